// Stand-in for the third-party Titanium module titutorial.audiorecorder (audio recorder): only the
// start hook the app calls.
package titutorial.audiorecorder;

import org.appcelerator.titanium.TiApplication;

public final class AudiorecorderModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
