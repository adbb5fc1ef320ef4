/*
 * Checks, under Robolectric, that starting the app registers its native modules and opens the
 * launcher activity. launch finds the launch intent through the package manager of the application
 * that Robolectric built from the manifest, loads that activity class and drives it through setup;
 * the other test files call it as their shared start-up. The test then reads the state left
 * behind: bootstrap classes in the V8 runtime, module infos in KrollModule's static registry, the
 * activity in front in TiApplication, and the log.
 */
package com.valnovia.app4legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does: the manifest's Application, then the activity that the launcher
 * intent resolves to. With -Drobolectric.logging=stdout this is also the app's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class App4legalStartTest
{
	/** Opens the activity that the manifest's launcher intent resolves to. */
	public static Activity launch() throws ClassNotFoundException
	{
		Application app = RuntimeEnvironment.getApplication();
		// Returns null when the manifest declares no launcher activity, and the next line would
		// then fail with a NullPointerException.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
			Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume, so whatever the activity sets on resume is visible
		// to the caller once this returns.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void startsTheApplicationModulesAndLauncherActivity() throws Exception
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof App4legalApplication);

		// Map.equals ignores order even between two LinkedHashMaps, so this checks only which id
		// maps to which bootstrap class.
		Map<String, String> bootstraps = new LinkedHashMap<>();
		((V8Runtime) KrollRuntime.getInstance()).getExternalModules()
			.forEach((id, bootstrap) -> bootstraps.put(id, bootstrap.getName()));
		Map<String, String> expected = new LinkedHashMap<>();
		expected.put("dk.napp.drawer", "dk.napp.drawer.NappdrawerBootstrap");
		expected.put("com.tripvi.drawerlayout", "com.tripvi.drawerlayout.DrawerlayoutBootstrap");
		expected.put("se.ixbenor.imagecropper", "se.ixbenor.imagecropper.TiImageCropperBootstrap");
		expected.put("ti.imagepicker", "ti.imagepicker.ImagepickerBootstrap");
		expected.put("titutorial.audiorecorder", "titutorial.audiorecorder.AudiorecorderBootstrap");
		assertEquals(expected, bootstraps);

		// The list comparison is ordered: KrollModule keeps infos in a LinkedHashMap keyed by id,
		// so this checks the order of registration, and a second info under the same id replaces
		// the first in its old place.
		List<String> modules = new ArrayList<>();
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			modules.add(info.getId() + " " + info.getName() + " " + info.getVersion());
		}
		assertEquals(List.of("dk.napp.drawer nappslide 2.0.2", "com.tripvi.drawerlayout drawerlayout 3.0.1",
			"se.ixbenor.imagecropper TiImageCropper 2.0.0", "ti.imagepicker imagepicker 3.0.1",
			"titutorial.audiorecorder audiorecorder 1.0.0"), modules);

		Activity activity = launch();
		assertTrue(activity instanceof App4legalActivity);
		assertFalse(activity.isFinishing());
		// Holds only while the activity is resumed, since a pause clears the current activity.
		assertSame(activity, TiApplication.getAppCurrentActivity());

		// Any message under the TiApplication tag counts if it contains both the name and the
		// version string.
		assertTrue(ShadowLog.getLogsForTag("TiApplication").stream()
			.anyMatch(log -> log.msg.contains("App4Legal") && log.msg.contains("4.11.3")));
	}
}
