// Stand-in for the Titanium framework's activity that launches others for a result.
package org.appcelerator.titanium.util;

import android.content.Intent;

public interface TiActivitySupport
{
	void launchActivityForResult(Intent intent, int requestCode, TiActivityResultHandler handler);
}
