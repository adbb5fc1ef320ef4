// Stand-in for the Titanium framework's build settings.
package org.appcelerator.kroll.common;

public final class TiConfig
{
	public static final boolean LOGD = true;
}
