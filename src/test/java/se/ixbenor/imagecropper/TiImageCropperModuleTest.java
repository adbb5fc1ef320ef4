/*
 * Drives TiImageCropperModule as a script would, with the app started by
 * App4legalStartTest.launch. Before each test a 120x80 blue PNG is written into the launcher's
 * files dir; open passes it with callbacks that record their name and argument map in calls and
 * responses. Results reach the module by handing a result to the launcher's shadow, which routes
 * it by request code to the handler the module registered. Only the success test runs the real
 * crop screen; the others make result intents or call onResult and onError directly.
 */
package se.ixbenor.imagecropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.soundcloud.android.crop.R;
import com.valnovia.app4legal.App4legalStartTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.titanium.TiBlob;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Does the script's part: makes the module and calls open with an image, a size and callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TiImageCropperModuleTest.PlatformMedia.class)
public class TiImageCropperModuleTest
{
	/** Replaces Robolectric's fake MediaStore bitmaps, so that getBitmap reads the file itself. */
	@Implements(MediaStore.Images.Media.class)
	public static class PlatformMedia
	{
	}

	/**
	 * calls and responses are parallel lists: index i of each comes from the same callback
	 * invocation.
	 */
	private final List<String> calls = new ArrayList<>();
	private final List<HashMap> responses = new ArrayList<>();
	private final TiImageCropperModule module = new TiImageCropperModule();
	private Activity launcher;
	private File image;

	private KrollFunction callback(String name)
	{
		// The module must pass its own KrollObject as the callback's receiver.
		return (krollObject, args) -> {
			assertSame(module.getKrollObject(), krollObject);
			calls.add(name);
			responses.add(args);
		};
	}

	@Before
	public void startAppAndWriteImage() throws Exception
	{
		launcher = App4legalStartTest.launch();
		// A blob from a file has a native path, the file's URI, which the started intent must
		// carry as its data.
		image = new File(launcher.getFilesDir(), "photo.png");
		Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(image)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Calls open as a script does and returns the intent that it started for a result. */
	private Intent open(boolean withErrorCallback)
	{
		KrollDict options = new KrollDict();
		options.put("image", TiBlob.blobFromFile(image));
		// The single size becomes both max_x and max_y of a 1:1 crop, as the success test checks.
		options.put("size", 50);
		options.put("success", callback("success"));
		options.put("cancel", callback("cancel"));
		if (withErrorCallback) {
			options.put("error", callback("error"));
		}
		module.open(options);
		// Each call takes the next recorded intent off the shadow's queue, so a later call with
		// nothing new started gives null.
		return shadowOf(launcher).getNextStartedActivityForResult().intent;
	}

	private static void idleMainLooper()
	{
		// Work that other threads post to the main looper shows up only when it is idled again, so
		// this idles twenty times with 25 ms sleeps, about half a second in all.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	@Test
	public void cropsThroughTheCropScreenAndReportsSuccess() throws Exception
	{
		Intent started = open(true);
		// The module writes the crop to "cropped" in the cache dir and passes that file's URI as
		// the output extra.
		File output = new File(launcher.getCacheDir(), "cropped");
		assertEquals(CropImageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Uri.fromFile(image), started.getData());
		assertEquals(Uri.fromFile(output), started.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(1, started.getIntExtra("aspect_x", 0));
		assertEquals(1, started.getIntExtra("aspect_y", 0));
		assertEquals(50, started.getIntExtra("max_x", 0));
		assertEquals(50, started.getIntExtra("max_y", 0));

		// The crop screen is built from the very intent the module started, so it sees the same
		// input, output and limits.
		Activity crop = Robolectric.buildActivity(CropImageActivity.class, started).setup().get();
		idleMainLooper();
		crop.findViewById(R.id.btn_done).performClick();
		// Saving finishes the activity only later, so this waits up to 40 rounds, about 20
		// seconds.
		for (int i = 0; i < 40 && !crop.isFinishing(); i++) {
			idleMainLooper();
		}
		assertTrue(crop.isFinishing());
		// The crop activity was built on its own, so its result reaches the launcher only through
		// receiveResult.
		shadowOf(launcher).receiveResult(started, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		assertEquals(List.of("success"), calls);
		assertSame(module, responses.get(0).get("source"));
		Bitmap cropped = ((TiBlob) responses.get(0).get("image")).getImage();
		// A 120x80 image cropped 1:1 and capped at 50 comes out at most 50x50, so only bounds are
		// checked.
		assertTrue(cropped.getWidth() <= 50 && cropped.getHeight() <= 50);
	}

	@Test
	public void reportsCropErrorsWithAToastAndTheErrorCallback()
	{
		Intent started = open(true);
		// The exception rides as a Serializable extra; its message is what both the toast and the
		// error callback show.
		Intent error = new Intent().putExtra("error", new IllegalStateException("cannot crop"));
		shadowOf(launcher).receiveResult(started, Crop.RESULT_ERROR, error);
		assertEquals("cannot crop", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("error"), calls);
		assertEquals("cannot crop", responses.get(0).get("error"));
		assertSame(module, responses.get(0).get("source"));

		// A crop screen that could not be started goes to the error callback too.
		module.onError(launcher, Crop.REQUEST_CROP, new ActivityNotFoundException("no crop screen"));
		assertEquals(List.of("error", "error"), calls);
		assertEquals("no crop screen", responses.get(1).get("error"));

		// A cropped image that cannot be read back is an error, not a success.
		Intent unreadable = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(launcher.getCacheDir(), "gone")));
		// open(true) starts a new request, and the result answers it with RESULT_OK and an output
		// file that was never written.
		shadowOf(launcher).receiveResult(open(true), Activity.RESULT_OK, unreadable);
		assertEquals(List.of("error", "error", "error"), calls);
		// Only presence is checked, since the message depends on how the read fails.
		assertNotNull(responses.get(2).get("error"));

		// An image held only in memory has no file to crop: error, no crop screen.
		KrollDict options = new KrollDict();
		// Decoding the PNG gives a blob with a Bitmap and no file, so getNativePath returns null.
		options.put("image", TiBlob.blobFromImage(BitmapFactory.decodeFile(image.getPath())));
		options.put("error", callback("error"));
		module.open(options);
		// Index 3, since three errors were recorded before this one.
		assertEquals("Image has no native path", responses.get(3).get("error"));
		assertNull(shadowOf(launcher).getNextStartedActivityForResult());

		// Without an error callback only the toast is shown.
		calls.clear();
		ShadowToast.reset();
		started = open(false);
		shadowOf(launcher).receiveResult(started, Crop.RESULT_ERROR, error);
		assertEquals("cannot crop", ShadowToast.getTextOfLatestToast());
		// With no "error" key no callback runs at all, not success or cancel in its place.
		assertEquals(List.of(), calls);
	}

	@Test
	public void reportsACancelledCrop()
	{
		// A cancelled crop comes back with no data intent.
		shadowOf(launcher).receiveResult(open(true), Activity.RESULT_CANCELED, null);
		assertEquals(List.of("cancel"), calls);
		assertSame(module, responses.get(0).get("source"));
	}

	@Test
	public void ignoresResultsForOtherRequests()
	{
		open(true);
		// Called directly, bypassing the root activity's routing, so the module itself must ignore
		// any request code other than Crop.REQUEST_CROP.
		module.onResult(launcher, Crop.REQUEST_CROP + 1, Activity.RESULT_OK, new Intent());
		module.onResult(launcher, Crop.REQUEST_CROP + 1, Activity.RESULT_CANCELED, null);
		assertEquals(List.of(), calls);
	}
}
