// Stand-in for the Titanium framework's app-info interface: only what TiApplication reads.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getDeployType();

	String getId();

	String getName();

	String getVersion();
}
