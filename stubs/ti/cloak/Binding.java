// Stand-in for the framework's native asset-key library (ti.cloak). The key lives only in the
// native library, which is not here, so no key is ever given.
package ti.cloak;

public final class Binding
{
	public static byte[] getKey(byte[] salt)
	{
		throw new RuntimeException("The asset key is only in the native ti.cloak library, which is not here");
	}
}
