// Stand-in for the Titanium framework's native script object behind a proxy; it has no engine.
package org.appcelerator.kroll;

public class KrollObject
{
}
