// Stand-in for the Titanium framework's dictionary of script arguments.
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object>
{
	public boolean containsKeyAndNotNull(String key)
	{
		return get(key) != null;
	}

	public Integer getInt(String key)
	{
		return ((Number) get(key)).intValue();
	}
}
