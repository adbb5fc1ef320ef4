// Stand-in for the Titanium framework's Application: keeps the app info and the framework
// activity in front; it has no script engine.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

import org.appcelerator.kroll.common.Log;

public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";

	static Activity currentActivity;

	protected ITiAppInfo appInfo;

	public static Activity getAppCurrentActivity()
	{
		return currentActivity;
	}

	protected void postAppInfo()
	{
		Log.i(TAG, "Application: " + appInfo.getName() + " (" + appInfo.getId() + ") version "
			+ appInfo.getVersion() + ", deploy type " + appInfo.getDeployType());
	}

	protected void postOnCreate()
	{
	}
}
