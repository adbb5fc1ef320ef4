/*
 * Starts the application process in a fixed order. It sets the app metadata, asset crypt and asset
 * cache, runs the TiApplication setup, then builds a V8 runtime with five native module bootstraps
 * registered by package name. After KrollRuntime.init, each of the same five modules has its
 * static onAppCreate hook called by reflection, and its descriptive module info is registered
 * after that. Any failure to load a class or run a hook is logged and rethrown unchecked, so
 * onCreate aborts rather than continuing with a module missing.
 */
package com.valnovia.app4legal;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetCache;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class App4legalApplication extends TiApplication
{

	private static final String TAG = "App4legalApplication";

	@Override
	public void onCreate() {
		// Assigned before super.onCreate and postAppInfo run, so both can already read this app's
		// metadata.
		appInfo = new App4legalAppInfo(this);
		// The asset crypt and cache are set up ahead of the base onCreate so they are in place
		// before the base setup runs; the cache takes this application as its context.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		KrollAssetCache.init(this);
		super.onCreate();

		postAppInfo();

		// A single runtime collects all five external module registrations and is passed to
		// KrollRuntime.init only after every one has been added.
		V8Runtime v8Runtime = new V8Runtime();
		Class module;

		// Each bootstrap is looked up by class name. A missing class throws
		// ClassNotFoundException, which is checked and so must be wrapped to leave onCreate.
		try {
			module = Class.forName("dk.napp.drawer.NappdrawerBootstrap");

			// The first argument is the module's package name, the same id used later in that
			// module's KrollModuleInfo.
			v8Runtime.addExternalModule("dk.napp.drawer", module);
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: dk.napp.drawer.NappdrawerBootstrap");
			// RuntimeExceptions are rethrown unchanged; anything else, including Errors such as a
			// failing static initialiser, is wrapped in a RuntimeException.
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		try {
			module = Class.forName("com.tripvi.drawerlayout.DrawerlayoutBootstrap");

			v8Runtime.addExternalModule("com.tripvi.drawerlayout", module);
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: com.tripvi.drawerlayout.DrawerlayoutBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		try {
			module = Class.forName("se.ixbenor.imagecropper.TiImageCropperBootstrap");

			v8Runtime.addExternalModule("se.ixbenor.imagecropper", module);
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: se.ixbenor.imagecropper.TiImageCropperBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		try {
			module = Class.forName("ti.imagepicker.ImagepickerBootstrap");

			v8Runtime.addExternalModule("ti.imagepicker", module);
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: ti.imagepicker.ImagepickerBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		// Bootstraps and hooks both run in the order nappdrawer, drawerlayout, imagecropper,
		// imagepicker, audiorecorder; the first failure stops all later ones.
		try {
			module = Class.forName("titutorial.audiorecorder.AudiorecorderBootstrap");

			v8Runtime.addExternalModule("titutorial.audiorecorder", module);
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: titutorial.audiorecorder.AudiorecorderBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		// Reached only when all five registrations succeeded, because any failure above has
		// already thrown.
		KrollRuntime.init(this, v8Runtime);
		postOnCreate();



		// onAppCreate must be a public method taking exactly one TiApplication, and it must be
		// static because it is invoked with a null receiver. A different signature raises
		// NoSuchMethodException; an instance method fails on the null target.
		try {
			Class<?> c = Class.forName("dk.napp.drawer.NappdrawerModule");
			c.getMethod("onAppCreate", new Class[] { TiApplication.class }).invoke(null, new Object[] { this });
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: dk.napp.drawer.NappdrawerModule.onAppCreate()");
			// Reflection wraps the hook's own exception in InvocationTargetException. Unwrapping
			// it means that, for example, an IllegalStateException thrown inside the hook is
			// rethrown as itself instead of as a wrapped cause.
			if (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		// Module info is registered only after this module's hook has returned without throwing.
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("nappslide", "dk.napp.drawer", "0f157d47-db5c-4891-8197-c851e8d329e0", "2.0.2", "Napp Drawer", "Jordan Sample", "MIT", "Napp ApS"));
		try {
			Class<?> c = Class.forName("com.tripvi.drawerlayout.DrawerlayoutModule");
			c.getMethod("onAppCreate", new Class[] { TiApplication.class }).invoke(null, new Object[] { this });
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: com.tripvi.drawerlayout.DrawerlayoutModule.onAppCreate()");
			if (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("drawerlayout", "com.tripvi.drawerlayout", "f0a61bb9-3c4d-457f-84c7-3980a13e3dd2", "3.0.1", "Native Android DrawerLayout for Titanium", "devhandle1, devhandle2", "MIT license", "Copyright (c) 2013 - 2014 by Tripvi Inc., 2015 - 2016 by Casey Sample"));
		try {
			Class<?> c = Class.forName("se.ixbenor.imagecropper.TiImageCropperModule");
			c.getMethod("onAppCreate", new Class[] { TiApplication.class }).invoke(null, new Object[] { this });
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: se.ixbenor.imagecropper.TiImageCropperModule.onAppCreate()");
			if (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("TiImageCropper", "se.ixbenor.imagecropper", "00000000-0000-0000-0000-000000000000", "2.0.0", "TiImageCropper", "Morgan Sample", "MIT", "Copyright (c) 2015 by Ixbenor AB"));
		try {
			Class<?> c = Class.forName("ti.imagepicker.ImagepickerModule");
			c.getMethod("onAppCreate", new Class[] { TiApplication.class }).invoke(null, new Object[] { this });
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: ti.imagepicker.ImagepickerModule.onAppCreate()");
			if (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("imagepicker", "ti.imagepicker", "0e233245-8692-4e70-bcec-00f3f1bb9014", "3.0.1", "Titanium Multi-Imagepicker module lets you select multiple images from its inbuilt gallery with lots of customization options", "Riley Sample", "Apache 2.0", "Copyright (c) 2017 by Riley Sample"));
		try {
			Class<?> c = Class.forName("titutorial.audiorecorder.AudiorecorderModule");
			c.getMethod("onAppCreate", new Class[] { TiApplication.class }).invoke(null, new Object[] { this });
		} catch (Throwable t) {
			Log.e(TAG, "Error invoking: titutorial.audiorecorder.AudiorecorderModule.onAppCreate()");
			if (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("audiorecorder", "titutorial.audiorecorder", "00000000-0000-0000-0000-000000000000", "1.0.0", "AudioRecorder", "Taylor Sample", "Specify your license", "Copyright (c) 2013 by Your Company"));
	}

	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
