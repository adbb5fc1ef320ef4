// Stand-in for the Titanium framework's blob: an image file or a Bitmap.
package org.appcelerator.titanium;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class TiBlob
{
	private final File file;
	private final Bitmap image;

	private TiBlob(File file, Bitmap image)
	{
		this.file = file;
		this.image = image;
	}

	public static TiBlob blobFromFile(File file)
	{
		return new TiBlob(file, null);
	}

	public static TiBlob blobFromImage(Bitmap image)
	{
		return new TiBlob(null, image);
	}

	/** The file's URI, or null for a blob that holds only a Bitmap. */
	public String getNativePath()
	{
		return (file != null) ? Uri.fromFile(file).toString() : null;
	}

	public Bitmap getImage()
	{
		return image;
	}
}
