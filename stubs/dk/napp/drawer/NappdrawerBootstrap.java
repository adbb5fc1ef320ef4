// Stand-in for the third-party Titanium module dk.napp.drawer (Napp Drawer): its bootstrap, which
// the runtime is handed by class; the stand-in runtime has no engine to boot it into.
package dk.napp.drawer;

public final class NappdrawerBootstrap
{
}
