// Stand-in for the third-party Titanium module dk.napp.drawer (Napp Drawer): only the start hook
// the app calls.
package dk.napp.drawer;

import org.appcelerator.titanium.TiApplication;

public final class NappdrawerModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
