// Stand-in for the third-party Titanium module ti.imagepicker (multi-image picker): its bootstrap,
// which the runtime is handed by class; the stand-in runtime has no engine to boot it into.
package ti.imagepicker;

public final class ImagepickerBootstrap
{
}
