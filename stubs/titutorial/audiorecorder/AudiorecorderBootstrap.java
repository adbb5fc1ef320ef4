// Stand-in for the third-party Titanium module titutorial.audiorecorder (audio recorder): its
// bootstrap, which the runtime is handed by class; the stand-in runtime has no engine to boot it
// into.
package titutorial.audiorecorder;

public final class AudiorecorderBootstrap
{
}
