// Stand-in for the third-party Titanium module ti.imagepicker (multi-image picker): only the start
// hook the app calls.
package ti.imagepicker;

import org.appcelerator.titanium.TiApplication;

public final class ImagepickerModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
