/*
 * Lets JavaScript crop an image with a native crop screen. open stores the caller's callbacks and
 * launches CropImageActivity for a square crop. onResult then sends the cropped bitmap to success,
 * the crop error message to error, or a plain notice to cancel; onError reports exceptions to
 * error. The callbacks live in fields, so each open replaces those of the previous call, and a
 * result is delivered to whichever callbacks were set last.
 */
package se.ixbenor.imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class TiImageCropperModule extends KrollModule implements TiActivityResultHandler {
  // Standard Debugging variables
  private static final String LCAT = "TiImageCropperModule";
  private static final boolean DBG = TiConfig.LOGD;

  /**
   * All three are replaced on every open. A key missing from options leaves its field null, and
   * every delivery path skips a null callback.
   */
  private KrollFunction successCallback;
  private KrollFunction cancelCallback;
  private KrollFunction errorCallback;

  /**
   * Static startup hook that the application invokes by reflection; it only logs.
   */
  public static void onAppCreate(TiApplication app) {
    Log.d(LCAT, "inside onAppCreate");
  }

  @Override
  public void onResult(Activity activity, int requestCode, int resultCode, Intent data) {
    Log.i(LCAT, "onResult Called");
    
   
    // Results for any other request code are ignored.
    if (requestCode == Crop.REQUEST_CROP) {
      // This is called on crop
      if (resultCode == Activity.RESULT_OK) {
        Bitmap bitmap = null;

        try {
          // The bitmap is loaded from the Uri that Crop.getOutput reads from the result intent.
          // Any failure goes to onError, and no success response is sent.
          bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Crop.getOutput(data));
        } catch (Exception e) {
          onError(activity, requestCode, e);
          return;
        }

        KrollDict response = new KrollDict();
        // The bitmap is wrapped as an image blob, and every response built here carries this
        // module as source.
        response.put("image", TiBlob.blobFromImage(bitmap));
        response.put("source", this);

        if (successCallback != null) {
          successCallback.callAsync(getKrollObject(), response);
        }
      } else if (resultCode == Crop.RESULT_ERROR) {
        // There was an error. Show message to user and return error callback
        Toast.makeText(activity, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();

        // The toast is shown even when no error callback is set; only the callback call is
        // conditional.
        if(errorCallback != null) {
          KrollDict response = new KrollDict();

          response.put("error", Crop.getError(data).getMessage());
          response.put("source", this);

          errorCallback.callAsync(getKrollObject(), response);
        }
      } else if (resultCode == Activity.RESULT_CANCELED) {
        if(cancelCallback != null) {
          KrollDict response = new KrollDict();

          response.put("source", this);

          cancelCallback.callAsync(getKrollObject(), response);
        }
      }
    }
  }

  @Override
  public void onError(Activity activity, int requestCode, Exception e) {
    Log.i(LCAT, "onError Called");
    // Used both for a failed bitmap load and for an image without a native path. With no error
    // callback, only the fact that onError ran is logged; the message itself is not.
    if(errorCallback != null) {
      KrollDict response = new KrollDict();

      response.put("error", e.getMessage());
      response.put("source", this);

      errorCallback.callAsync(getKrollObject(), response);
    }
  }

  /**
   * Reads the callbacks and image from options, then launches the crop activity; an image with no
   * native path goes to the error callback instead. The result arrives in onResult with this
   * module as handler. The current activity must implement
   * TiActivitySupport or the cast fails.
   */
  public void open(KrollDict options) {
    final Activity activity = TiApplication.getAppCurrentActivity();
    final TiActivitySupport activitySupport = (TiActivitySupport) activity;

    // Callbacks are set before the image is checked, so an early error from this call reaches the
    // new error callback.
    successCallback = getCallback(options, "success");
    cancelCallback = getCallback(options, "cancel");
    errorCallback = getCallback(options, "error");

    TiBlob imageBlob = getImageData(options, "image");

    // The native path is required to build the input Uri below.
    if (imageBlob.getNativePath() == null) {
      onError(activity, Crop.REQUEST_CROP, new IllegalArgumentException("Image has no native path"));
      return;
    }

    Uri inputUri = Uri.parse(imageBlob.getNativePath());
    // The output file name is always the same, so each crop overwrites the previous result in the
    // cache directory.
    Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));

    Intent intent = new Intent();
    intent.setData(inputUri);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    // Both aspect extras are 1, which requests a square crop.
    intent.putExtra("aspect_x", 1);
    intent.putExtra("aspect_y", 1);

    // size bounds both dimensions equally; for example, size 512 sets max_x and max_y to 512.
    // Without it, no max extras are sent.
    if(options.containsKeyAndNotNull("size")) {
      Log.i(LCAT, "Setting size to:" + options.getInt("size").toString());

      intent.putExtra("max_x", options.getInt("size"));
      intent.putExtra("max_y", options.getInt("size"));
    }

    intent.setClass(activity, CropImageActivity.class);

    // The request code matches the one onResult checks, and this module is registered as the
    // handler that receives the result.
    activitySupport.launchActivityForResult(intent, Crop.REQUEST_CROP, this);
  }

  /**
   * Returns null and logs when the key is absent. A present value that is not a KrollFunction
   * fails the cast with ClassCastException.
   */
  private KrollFunction getCallback(KrollDict options, String callback_name) {
    KrollFunction callback = null;

    if(options.containsKey(callback_name)) {
      callback = (KrollFunction) options.get(callback_name);
    } else {
      Log.e(LCAT, "Callback not found:" + callback_name);
    }

    return callback;
  }

  /**
   * Same lookup as getCallback, cast to TiBlob; an absent key gives null.
   */
  private TiBlob getImageData(KrollDict options, String image_name) {
    TiBlob image = null;

    if(options.containsKey(image_name)) {
      image = (TiBlob) options.get(image_name);
    } else {
      Log.e(LCAT, "Image not found: " + image_name);
    }

    return image;
  }
}
