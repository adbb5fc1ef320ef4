// Stand-in for the Titanium framework's root activity: loads the first script through the asset
// helper (it has no engine to run it), marks itself as the activity in front while resumed, and
// routes activity results to the handler that launched them.
package org.appcelerator.titanium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class TiRootActivity extends Activity implements TiActivitySupport
{
	private static final String TAG = "TiRootActivity";
	private static final String MAIN_SCRIPT = "Resources/ti.main.js";

	private final SparseArray<TiActivityResultHandler> resultHandlers = new SparseArray<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String script = KrollAssetHelper.readAsset(MAIN_SCRIPT);
		if (script != null) {
			Log.i(TAG, "Loaded " + MAIN_SCRIPT + ": " + script.length() + " characters");
		} else {
			Log.e(TAG, "Could not read " + MAIN_SCRIPT);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		TiApplication.currentActivity = this;
	}

	@Override
	protected void onPause()
	{
		if (TiApplication.currentActivity == this) {
			TiApplication.currentActivity = null;
		}
		super.onPause();
	}

	@Override
	public void launchActivityForResult(Intent intent, int requestCode, TiActivityResultHandler handler)
	{
		resultHandlers.put(requestCode, handler);
		try {
			startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			resultHandlers.remove(requestCode);
			handler.onError(this, requestCode, e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		TiActivityResultHandler handler = resultHandlers.get(requestCode);
		resultHandlers.remove(requestCode);
		if (handler != null) {
			handler.onResult(this, requestCode, resultCode, data);
		}
	}
}
