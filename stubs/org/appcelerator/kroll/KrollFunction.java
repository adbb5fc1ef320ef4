// Stand-in for the Titanium framework's script function, which the script engine hands in.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction
{
	void callAsync(KrollObject krollObject, HashMap args);
}
