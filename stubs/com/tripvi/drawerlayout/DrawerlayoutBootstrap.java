// Stand-in for the third-party Titanium module com.tripvi.drawerlayout (DrawerLayout): its
// bootstrap, which the runtime is handed by class; the stand-in runtime has no engine to boot it
// into.
package com.tripvi.drawerlayout;

public final class DrawerlayoutBootstrap
{
}
