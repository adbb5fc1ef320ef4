// Stand-in for the third-party Titanium module com.tripvi.drawerlayout (DrawerLayout): only the
// start hook the app calls.
package com.tripvi.drawerlayout;

import org.appcelerator.titanium.TiApplication;

public final class DrawerlayoutModule
{
	public static void onAppCreate(TiApplication app)
	{
	}
}
