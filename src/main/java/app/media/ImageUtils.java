/*
 * Static helpers for an image-editing app, with no instance state. Header parsers read image type
 * and orientation from one marked stream that is reset after each parser. Other helpers scale,
 * rotate and tile bitmaps, map ints to work states, backoff policies and network types, decode
 * serialized content-URI triggers, request permissions, do RecyclerView scrollbar math and build
 * preset filter lists. Nothing is shared between calls except the two static trace fields at the
 * end, which isTraceEnabled fills lazily and reuses.
 */
package app.media;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Trace;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;

import app.editor.model.FilterItem;
import app.editor.permission.PermissionArrays;
import app.util.StringHelper;

import androidx.work.WorkInfo;
import androidx.recyclerview.widget.OrientationHelper;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.PaintBuilder;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.renderer.FlowerColorWheelRenderer;
import com.flask.colorpicker.renderer.SimpleColorWheelRenderer;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.datatransport.cct.CctTransportBackend;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ImageUtils {

  /**
   * Returns UNKNOWN for a null stream. Otherwise it makes sure the stream can be marked, sets the
   * mark at the current position and lets each parser look at the same starting bytes.
   */
  public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers,
      InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Streams that cannot mark are wrapped in a buffered stream backed by the pool. The parsers
    // depend on reset(), which needs a mark.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // The read limit bounds how many bytes a parser may consume while reset() can still return to
    // the mark.
    is.mark(5242880);
    return getImageTypeFromParsers(parsers, is);
  }

  /**
   * Expects the stream to be marked already, because every parser's read is undone with reset().
   * The first parser that answers something other than UNKNOWN wins. An empty list, or a list
   * where every parser answers UNKNOWN, gives UNKNOWN.
   */
  public static ImageHeaderParser.ImageType getImageTypeFromParsers(
          List<ImageHeaderParser> parsers, InputStream is) throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser.ImageType type;
      try {
        type = parsers.get(i).getType(is);
      } finally {
        // Resetting in finally puts the stream back at the mark even when a parser throws, so the
        // next caller or parser starts from the same byte.
        is.reset();
      }
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Same mark-and-wrap setup as getImageType, but asks for an orientation. -1 means no parser
   * found one.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
      com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      // A null stream has no orientation.
      return -1;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    is.mark(5242880);
    return findOrientation(parsers, is, byteArrayPool);
  }

  /**
   * Walks the parsers in list order and resets the marked stream after each one. The first value
   * other than -1 is returned. With an empty list, or when every parser gives -1, the result is
   * -1.
   */
  public static int findOrientation(List<ImageHeaderParser> parsers, InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool)
      throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      int orientation;
      try {
        orientation = parsers.get(i).getOrientation(is, byteArrayPool);
      } finally {
        is.reset();
      }
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  /**
   * Each of the four log helpers passes its tag through prefixTag, so all entries share that
   * prefix.
   */
  public static void logInfo(String DEBUG_TAG, String msg) {
    Log.i(prefixTag(DEBUG_TAG), msg);
  }

  /**
   * String.format uses the default locale, so number formatting in messages can vary by device.
   */
  public static void logDebug(@NonNull String DEBUG_TAG, @NonNull String format, Object arg) {
    Log.d(prefixTag(DEBUG_TAG), String.format(format, arg));
  }

  public static void logDebugFormatted(@NonNull String DEBUG_TAG, @NonNull String format, Object... args) {
    Log.d(prefixTag(DEBUG_TAG), String.format(format, args));
  }

  public static void logError(String DEBUG_TAG, String msg, Throwable throwable) {
    Log.e(prefixTag(DEBUG_TAG), msg, throwable);
  }

  /**
   * Decides whether app tracing is on. It first tries Trace.isEnabled() directly, and only while
   * no reflective method is cached. If that call is missing at link time, it looks up
   * TRACE_TAG_APP and isTagEnabled once by reflection and keeps them in the static fields. Every
   * later call then goes straight to the reflective call.
   */
  @SuppressLint("NewApi")
  public static boolean isTraceEnabled() {
    try {
      // Once isTagEnabledMethod has been set, this direct attempt is skipped on every later call.
      if (isTagEnabledMethod == null) {
        return Trace.isEnabled();
      }
    } catch (NoSuchMethodError | NoClassDefFoundError ignored) {
      // Trace.isEnabled() is missing on this platform; fall back to reflection.
    }

    // Stays false when reflection fails for any reason other than the invoked method throwing.
    boolean traceEnabled = false;
    try {
      if (isTagEnabledMethod == null) {
        // The tag is read before the method is looked up. If the field lookup fails, neither cache
        // is set and the lookup is retried on the next call.
        traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
        isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
      }
      traceEnabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
    } catch (Exception exception) {
      // An exception thrown inside isTagEnabled is rethrown: as is when unchecked, wrapped
      // otherwise. Lookup and access failures are only logged.
      if (exception instanceof InvocationTargetException) {
        Throwable cause = exception.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        } else {
          throw new RuntimeException(cause);
        }
      }
      Log.v("Trace", "Unable to call isTagEnabled via reflection", exception);
    }

    return traceEnabled;
  }

  /*
  * Whether the uri is a content uri of the media store.
  * */
  public static boolean isMediaStoreUri(@Nullable Uri uri) {
    // A null uri gives false. Both the content scheme and the media store authority must match
    // exactly.
    return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
        && MediaStore.AUTHORITY.equals(uri.getAuthority());
  }

  /**
   * Sends the request and follows redirect urls until no redirect is returned or
   * {@code maxNumRequests} requests have been made.
   */

  public static <TRequest, TResponse, TException extends Throwable> TResponse followRedirects(
      int maxNumRequests,
      TRequest request,
      com.google.android.datatransport.runtime.retries.Function<TRequest, TResponse, TException> transportFunc,
      com.google.android.datatransport.runtime.retries.RetryStrategy<TRequest, TResponse> requestModifier) throws TException {
    // With a limit below 1, exactly one request is sent and redirects are not followed.
    if (maxNumRequests < 1) {
      return transportFunc.apply(request);
    }

    TResponse response;
    // Sends at most maxNumRequests requests. For example, with a limit of 3 and a response that
    // always redirects: the first send leaves 2, the second leaves 1, and the third send ends the
    // loop. The third response is returned even though it carries a redirect. A response without
    // redirectUrl ends the loop at once.
    do {
      response = transportFunc.apply(request);
      CctTransportBackend.HttpRequest req = (CctTransportBackend.HttpRequest) request;
      CctTransportBackend.HttpResponse resp = (CctTransportBackend.HttpResponse) response;
      if (resp.redirectUrl != null) {
        logDebug(
            "CctTransportBackend", "Following redirect to: %s",resp.redirectUrl);
        // The redirected request keeps the previous request body and key and only swaps the URL.
        request = (TRequest) new CctTransportBackend.HttpRequest(resp.redirectUrl, req.requestBody, req.apiKey);
      } else {
        request = null;
      }
    }
    while(request != null && --maxNumRequests >= 1);
    return response;
  }

  /**
   * Multiplies by the display density and truncates toward zero. For example, 10 dp at density
   * 2.625 gives 26.25, which becomes 26 px.
   */
  public static int dpToPx(Context context, int dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) ((float) dp * scale);
  }

  /**
   * Draws the source onto a new ARGB_8888 bitmap of exactly width by height, scaled about the
   * origin on each axis separately. Aspect ratio is not kept: 200x100 to 100x100 uses scaleX 0.5
   * and scaleY 1. The filter flag smooths the result. The source bitmap is left untouched.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
    Bitmap resize = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    float scaleX = (float) width / bitmap.getWidth();
    float scaleY = (float) height / bitmap.getHeight();
    Matrix scaleMatrix = new Matrix();
    scaleMatrix.setScale(scaleX, scaleY, 0, 0);
    Canvas canvas = new Canvas(resize);
    canvas.setMatrix(scaleMatrix);
    canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
    return resize;
  }

  /**
   * Without alpha, the mask clears the top byte and six digits are printed. For example,
   * 0x80FF0000 gives "#FF0000" without alpha and "#80FF0000" with it.
   */
  public static String toHexColor(int color, boolean hasAlphaChannel) {
    int withAlphaColor = (hasAlphaChannel)?0xFFFFFFFF:0x00FFFFFF;

    return String.format((hasAlphaChannel)?"#%08X":"#%06X", (0xFFFFFFFF & color & withAlphaColor)).toUpperCase();
  }

  /**
   * Maps 0..1 to 0..255 with rounding. For example, 0.5 gives round(127.5) = 128. Values outside
   * 0..1 are not clamped.
   */
  public static int alphaToByte(final float alpha) {
    return Math.round(alpha * 255);
  }

  /**
   * Builds a matrix for orientation codes 2 to 8. Code 2 mirrors horizontally, 3 rotates 180, 6
   * rotates 90, 8 rotates -90, and 4, 5 and 7 rotate and then mirror. Any other code, including -1
   * from findOrientation, returns the source as is.
   */
  public static Bitmap rotateBitmap(Bitmap sourceBitmap, int orientation) {
    Matrix matrix = new Matrix();
    switch (orientation) {
      case 2:
        matrix.setScale(-1, 1);
        break;
      case 3:
        matrix.setRotate(180);
        break;
      case 4:
        matrix.setRotate(180);
        matrix.postScale(-1, 1);
        break;
      case 5:
        matrix.setRotate(90);
        matrix.postScale(-1, 1);
        break;
      case 6:
        matrix.setRotate(90);
        break;
      case 7:
        matrix.setRotate(-90);
        matrix.postScale(-1, 1);
        break;
      case 8:
        matrix.setRotate(-90);
        break;
      default:
        // No new bitmap is made on this path, so the source stays valid and is not recycled.
        return sourceBitmap;
    }
    try {
      Bitmap bmRotated = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
      // After a successful rotation the source is recycled, so callers must use only the returned
      // bitmap.
      sourceBitmap.recycle();
      return bmRotated;
    }
    catch (OutOfMemoryError e) {
      e.printStackTrace();
      // On out-of-memory the result is null and the source has not been recycled, so callers must
      // handle null.
      return null;
    }
  }

  /**
   * Inverse of stateToInt: codes 0 to 5 map to ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED and
   * CANCELLED. Any other code throws IllegalArgumentException.
   */
  public static WorkInfo.State toWorkState(int state) {
    switch(state) {
      case 1: return WorkInfo.State.RUNNING;
      case 2: return WorkInfo.State.SUCCEEDED;
      case 3: return WorkInfo.State.FAILED;
      case 4: return WorkInfo.State.BLOCKED;
      case 5: return WorkInfo.State.CANCELLED;
      case 0: return WorkInfo.State.ENQUEUED;
    }
    throw new IllegalArgumentException(StringHelper.concatIntString(
        "Could not convert ", state, " to State"));
  }

  /**
   * 0 is EXPONENTIAL and 1 is LINEAR. Anything else throws IllegalArgumentException.
   */
  public static BackoffPolicy toBackoffPolicy(int policy) {
    switch(policy) {
      case 1: return BackoffPolicy.LINEAR;
      case 0: return BackoffPolicy.EXPONENTIAL;
    }
    throw new IllegalArgumentException(StringHelper.concatIntString(
        "Could not convert ", policy, " to BackoffPolicy"));
  }

  /**
   * Gives the same codes that toWorkState reads back, so the round trip returns the original
   * state. Changing either switch alone breaks that.
   */
  public static int stateToInt(WorkInfo.State state) {
    switch(state) {
      case ENQUEUED: return 0;
      case RUNNING: return 1;
      case SUCCEEDED: return 2;
      case FAILED: return 3;
      case BLOCKED: return 4;
      case CANCELLED: return 5;
    }
    throw new IllegalArgumentException("Could not convert " + state + " to int");
  }

  /**
   * Codes 0 to 4 map to NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING and METERED. Other codes
   * throw IllegalArgumentException.
   */
  public static NetworkType toNetworkType(int networkType) {
    switch(networkType) {
      case 1: return NetworkType.CONNECTED;
      case 2: return NetworkType.UNMETERED;
      case 0: return NetworkType.NOT_REQUIRED;
      case 3: return NetworkType.NOT_ROAMING;
      case 4: return NetworkType.METERED;
    }
    throw new IllegalArgumentException(StringHelper.concatIntString(
        "Could not convert ", networkType, " to NetworkType"));
  }

  public static PaintBuilder.PaintHolder newPaintHolder() {
    return new PaintBuilder.PaintHolder(null);
  }

  /**
   * Builds a 2x2 tile with white cells on the diagonal and light gray cells on the other diagonal,
   * repeated in both directions.
   */
  public static Shader createCheckerboardShader(int size) {
    // Rounds down to an even size with a floor of 8. For example, 15 becomes 14, and 5 becomes 4
    // and then 8.
    size = Math.max(8, size / 2 * 2);
    Paint paint = newPaintHolder().paint;

    Bitmap tile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas tileCanvas = new Canvas(tile);
    // Half of an even size, so the four cells cover the tile exactly. For example, size 14 gives
    // cells of 7.
    int block = Math.round(size / 2f);
    for (int i = 0; i < 2; i++) {
      for (int j = 0; j < 2; j++) {
        if ((i + j) % 2 == 0) {
          paint.setColor(0xffffffff);
        } else {
          paint.setColor(0xffd0d0d0);
        }
        tileCanvas.drawRect(block * i, block * j, block * (i + 1), block * (j + 1), paint);
      }
    }

    return new BitmapShader(tile, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
  }

  /**
   * Reads an int count followed by that many pairs of a UTF string for the URI and a boolean for
   * descendants. Null input gives an empty trigger set. A count of zero or below adds nothing.
   */
  public static androidx.work.ContentUriTriggers deserializeData(byte[] encodedData) {
    androidx.work.ContentUriTriggers contentUriTriggers = new androidx.work.ContentUriTriggers();
    if (encodedData == null) {
      return contentUriTriggers;
    }

    ByteArrayInputStream inputStream = new ByteArrayInputStream(encodedData);
    ObjectInputStream objectInputStream = null;
    try {
      objectInputStream = new ObjectInputStream(inputStream);
      int count = objectInputStream.readInt();
      while (count > 0) {
        Uri uri = Uri.parse(objectInputStream.readUTF());
        boolean isTriggeredForDescendants = objectInputStream.readBoolean();
        contentUriTriggers.add(uri, isTriggeredForDescendants);
        count--;
      }
    } catch (IOException e) {
      // A read error is only printed. The triggers read before the failure are still returned.
      e.printStackTrace();
    } finally {
      // Both streams are closed whether or not reading succeeded, and each close error is printed
      // separately.
      if (objectInputStream != null) {
        try {
          objectInputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return contentUriTriggers;
  }

  /**
   * Chooses by enum ordinal, not by constant: ordinal 0 gives the flower renderer and ordinal 1
   * the simple renderer. Reordering the enum changes the result, and any other ordinal throws
   * IllegalArgumentException.
   */
  public static ColorWheelRenderer createWheel(ColorPickerView.WHEEL_TYPE wheelType) {
    switch (wheelType.ordinal()) {
      case 1:
        return new SimpleColorWheelRenderer();

      case 0:
        return new FlowerColorWheelRenderer();

      default:
        throw new IllegalArgumentException("wrong WHEEL_TYPE");
    }
  }

  /**
   * Integer.MIN_VALUE is rejected on either axis. Otherwise the width must be at most 512 and the
   * height at most 384.
   */
  public static boolean isValidSize(int width, int height) {
    return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
        && width <= 512 && height <= 384;
  }

  public static boolean isActivityAlive(Activity activity) {
    if (activity == null) {
      return true;
    }

    // For a non-null activity, it counts as alive only when it is neither destroyed nor finishing.
    return !(activity.isDestroyed() || activity.isFinishing());
  }

  public static <T> ObjectAnimator createPathAnimator(
      T target,
      Property<T, PointF> property,
      Path path) {
    // A null converter with a Path makes the animator move the PointF property through the path's
    // points, so the property type must be PointF.
    return ObjectAnimator.ofObject(
        target,
        property,
        null,
        path);
  }

  /**
   * str1 must be as long as str2 or exactly one character longer; otherwise it throws
   * IllegalArgumentException. Characters alternate, starting with str1. For example, "ace" and
   * "bd" give "abcde".
   */
  public static String interleaveStrings(String str1, String str2) {
    int delta = str1.length() - str2.length();
    if (delta < 0 || delta > 1) throw new IllegalArgumentException("Invalid input received");
    StringBuilder sb = new StringBuilder(str1.length() + str2.length());
    for (int i = 0; i < str1.length(); i++) {
      sb.append(str1.charAt(i));
      if (str2.length() > i) {
        sb.append(str2.charAt(i));
      }
    }

    return sb.toString();
  }

  /**
   * Reads "language" from the private "locale_country" preferences. If nothing is saved, it falls
   * back to the device's default language.
   */
  public static String getSavedLanguage(Context context) {
    SharedPreferences preference = context.getSharedPreferences("locale_country",  0);
    String savedLanguage = preference.getString("language", Locale.getDefault().getLanguage());
    return savedLanguage;
  }

  public static void checkArgument(boolean condition, String message) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * Returns true when camera permission is already granted. Otherwise it starts a request with
   * code 1 and returns false, and the answer arrives later through the activity's permission
   * callback.
   */
  public static boolean checkCameraPermissionForActivity(final Activity activity) {
    boolean result = true;
    if (androidx.core.content.ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      result = false;
    }

    if (!result) {
      androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionArrays.CAMERA_PERMISSIONS, 1);
    }
    return result;
  }

  /**
   * Same as the activity version, but the request goes through the fragment, so the result is
   * delivered to the fragment with code 1.
   */
  public static boolean checkCameraPermissionForFragment(final androidx.fragment.app.Fragment fragment) {
    boolean result = true;
    if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      result = false;
    }

    if (!result) {
      fragment.requestPermissions(PermissionArrays.CAMERA_PERMISSIONS, 1);
    }
    return result;
  }

  /**
   * Checks write-storage permission. When it is missing, it requests STORAGE_PERMISSIONS with code
   * 3 and returns false.
   */
  public static boolean checkStoragePermissionForFragment(final androidx.fragment.app.Fragment fragment) {
    boolean result = true;
    if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      result = false;
    }

    if (!result) {
      fragment.requestPermissions(PermissionArrays.STORAGE_PERMISSIONS, 3);
    }
    return result;
  }

  public static int computeItemCountBetween(
      RecyclerView.State state,
      OrientationHelper helper,
      View startChild,
      View endChild,
      RecyclerView.LayoutManager layoutManager,
      boolean smoothScrollbarEnabled) {
    // All three compute methods return 0 when layoutManager.getChildCount() or state.getItemCount() is zero, or when
    // either child is missing.
    if (layoutManager.getChildCount() == 0
        || state.getItemCount() == 0
        || startChild == null
        || endChild == null) {
      return 0;
    }

    // Without smooth scrolling the result is a count of adapter positions, including both ends.
    // For example, positions 3 and 7 give 5.
    if (!smoothScrollbarEnabled) {
      return Math.abs(layoutManager.getPosition(startChild)
          - layoutManager.getPosition(endChild)) + 1;
    }

    // With smooth scrolling the result is pixels, not items: the decorated span from the start
    // child's start to the end child's end, capped at helper.getTotalSpace().
    final int laidOutArea = helper.getDecoratedEnd(endChild)
        - helper.getDecoratedStart(startChild);
    return Math.min(helper.getTotalSpace(), laidOutArea);
  }

  public static int computeScrollRangeBetween(RecyclerView.State state,
      OrientationHelper helper,
      View startChild,
      View endChild,
      RecyclerView.LayoutManager layoutManager,
      boolean smoothScrollbarEnabled) {
    if (layoutManager.getChildCount() == 0
        || state.getItemCount() == 0
        || startChild == null
        || endChild == null) {
      return 0;
    }

    // Without smooth scrolling the range is simply the item count, which pairs with the
    // position-based offset and extent.
    if (!smoothScrollbarEnabled) {
      return state.getItemCount();
    }

    final int laidOutArea = helper.getDecoratedEnd(endChild)
        - helper.getDecoratedStart(startChild);
    // Number of adapter positions between the two children, including both ends, used to estimate
    // the average size per position.
    final int laidOutRange = Math.abs(layoutManager.getPosition(startChild)
        - layoutManager.getPosition(endChild)) + 1;
    // The area per laid-out position is scaled by state.getItemCount(). For example, an area of 600 over 5
    // positions with state.getItemCount() of 20 gives 600 / 5 * 20 = 2400.
    return (int) ((float) laidOutArea / laidOutRange * state.getItemCount());
  }

  public static int computeScrollOffsetBetween(
      RecyclerView.State state,
      OrientationHelper helper,
      View startChild,
      View endChild,
      RecyclerView.LayoutManager layoutManager,
      boolean smoothScrollbarEnabled,
      boolean reverseLayout) {
    if (layoutManager.getChildCount() == 0
        || state.getItemCount() == 0
        || startChild == null
        || endChild == null) {
      return 0;
    }

    final int minPosition = Math.min(layoutManager.getPosition(startChild),
        layoutManager.getPosition(endChild));
    final int maxPosition = Math.max(layoutManager.getPosition(startChild),
        layoutManager.getPosition(endChild));
    // In reverse layout the count is taken from the far end. For example, with state.getItemCount() of 20 and
    // positions 12 to 15, reverse gives 20 - 15 - 1 = 4, while forward gives 12.
    final int itemsBefore = reverseLayout
        ? Math.max(0, state.getItemCount() - maxPosition - 1)
        : Math.max(0, minPosition);

    if (!smoothScrollbarEnabled) {
      return itemsBefore;
    }

    // abs keeps the area positive when the end child sits before the start child on screen.
    final int laidOutArea = Math.abs(helper.getDecoratedEnd(endChild)
        - helper.getDecoratedStart(startChild));
    final int laidOutRange = Math.abs(layoutManager.getPosition(startChild)
        - layoutManager.getPosition(endChild)) + 1;

    // For example, an area of 600 over 5 positions gives 120 per position. With 12 items before
    // and a start child at -30 with zero padding, the offset is 12 * 120 + 30 = 1470.
    final float avgSizePerRow = (float) laidOutArea / laidOutRange;

    // The smooth offset is the whole positions before the visible range times the average size per
    // position, plus how far the start child sits from helper.getStartAfterPadding().
    return Math.round(itemsBefore * avgSizePerRow + (helper.getStartAfterPadding()
        - helper.getDecoratedStart(startChild)));
  }

  /**
   * Null, empty or whitespace-only paths give false, and any exception from the file check also
   * gives false.
   */
  public static boolean fileExists(String path) {
    if (path != null && path.trim().length() > 0) {
      boolean exists;
      try {
        exists = new File(path).exists();
      } catch (Exception e) {
        return false;
      }
      return exists;
    }
    return false;
  }

  /**
   * When neither the plain nor the quoted name is found, getColumnIndexOrThrow throws
   * IllegalArgumentException.
   */
  public static int getColumnIndex(Cursor cursor, String name) {
    int columnIndex = cursor.getColumnIndex(name);
    if (columnIndex >= 0) {
      return columnIndex;
    }
    // Fall back to the backtick-quoted column name
    return cursor.getColumnIndexOrThrow("`" + name + "`");
  }

  public static String formatDate(Date date, String pattern) {
    // Creates a new formatter on each call, so no formatter is shared between threads. It uses the
    // default locale.
    return new SimpleDateFormat(pattern).format(date);
  }

  /**
   * Builds 29 entries, all with category 2: an "ORI" entry with an empty filter string and the
   * extra true flag, then dust textures 1 to 28. Each texture entry's filter string ends in a {0}
   * token.
   */
  public static List<FilterItem> getDustList() {
    ArrayList<FilterItem> list = new ArrayList<>();
    list.add(new FilterItem(2, "file:///android_asset/ic_original.webp", "", "ORI",
        Color.parseColor("#e09f04"), true, 100));
    for (int i = 1; i <= 28; i++) {
      list.add(new FilterItem(2, StringHelper.concatIntString("file:///android_asset/dust/dust_", i, ".webp"),
          StringHelper.concatIntString("#unpack @krblend sr dust/dust_", i, ".webp {0}"),
          StringHelper.concatIntString("D", i, ""), Color.parseColor("#07af6a"), 100));
    }
    return list;
  }

  /**
   * Builds 50 entries, all with category 0: ORI, 5 Lomo, 10 Retro, 10 Cube, 6 Euro, 10 Vignette
   * and 8 B&W. The extra true flag is passed for ORI and for the last entry of the Lomo, Retro,
   * Cube and Euro groups only.
   */
  public static List<FilterItem> getFilterList() {
    ArrayList<FilterItem> list = new ArrayList<>();
    list.add(new FilterItem(0, "file:///android_asset/ic_original.webp", "", "ORI",
        Color.parseColor("#ce0e0e"), true, 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/lomo_01.webp", "@adjust lut filter/lomo1.webp {0}",
        "Lomo 01", Color.parseColor("#0e71ce"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/lomo_02.webp", "@adjust lut filter/lomo2.webp {0}",
        "Lomo 02", Color.parseColor("#0e71ce"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/lomo_03.webp", "@adjust lut filter/lomo3.webp {0}",
        "Lomo 03", Color.parseColor("#0e71ce"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/lomo_04.webp", "@adjust lut filter/lomo4.webp {0}",
        "Lomo 04", Color.parseColor("#0e71ce"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/lomo_05.webp", "@adjust lut filter/lomo5.webp {0}",
        "Lomo 05", Color.parseColor("#0e71ce"), true, 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_01.webp", "@adjust lut filter/retro1.webp {0}",
        "Retro 01", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_02.webp", "@adjust lut filter/retro2.webp {0}",
        "Retro 02", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_03.webp", "@adjust lut filter/retro3.webp {0}",
        "Retro 03", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_04.webp", "@adjust lut filter/retro4.webp {0}",
        "Retro 04", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_05.webp", "@adjust lut filter/retro5.webp {0}",
        "Retro 05", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_06.webp", "@adjust lut filter/retro6.webp {0}",
        "Retro 06", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_07.webp", "@adjust lut filter/retro7.webp {0}",
        "Retro 07", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_08.webp", "@adjust lut filter/retro8.webp {0}",
        "Retro 08", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_09.webp", "@adjust lut filter/retro9.webp {0}",
        "Retro 09", Color.parseColor("#1ABC9C"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/retro_10.webp", "@adjust lut filter/retro10.webp {0}",
        "Retro 10", Color.parseColor("#1ABC9C"), true, 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_01.webp", "@adjust lut filter/cube1.webp {0}",
        "Cube 01", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_02.webp", "@adjust lut filter/cube2.webp {0}",
        "Cube 02", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_03.webp", "@adjust lut filter/cube3.webp {0}",
        "Cube 03", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_04.webp", "@adjust lut filter/cube4.webp {0}",
        "Cube 04", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_05.webp", "@adjust lut filter/cube5.webp {0}",
        "Cube 05", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_06.webp", "@adjust lut filter/cube6.webp {0}",
        "Cube 06", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_07.webp", "@adjust lut filter/cube7.webp {0}",
        "Cube 07", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_08.webp", "@adjust lut filter/cube8.webp {0}",
        "Cube 08", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_09.webp", "@adjust lut filter/cube9.webp {0}",
        "Cube 09", Color.parseColor("#fb28f4"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/cube_10.webp", "@adjust lut filter/cube10.webp {0}",
        "Cube 10", Color.parseColor("#fb28f4"), true, 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/euro_01.webp", "@adjust lut filter/euro01.webp {0}",
        "Euro 01", Color.parseColor("#ffa200"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/euro_02.webp", "@adjust lut filter/euro02.webp {0}",
        "Euro 02", Color.parseColor("#ffa200"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/euro_03.webp", "@adjust lut filter/euro03.webp {0}",
        "Euro 03", Color.parseColor("#ffa200"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/euro_04.webp", "@adjust lut filter/euro04.webp {0}",
        "Euro 04", Color.parseColor("#ffa200"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/euro_05.webp", "@adjust lut filter/euro05.webp {0}",
        "Euro 05", Color.parseColor("#ffa200"), 100));
    list.add(new FilterItem(0, "file:///android_asset/filter/euro_06.webp", "@adjust lut filter/euro06.webp {0}",
        "Euro 06", Color.parseColor("#ffa200"), true, 100));
    // Each vignette entry pairs LUT a1 to a10 with the same fixed vignette step.
    for (int i = 1; i <= 10; i++) {
      list.add(new FilterItem(0, StringHelper.concatIntString("file:///android_asset/filter/vignette_", i, ".webp"),
          StringHelper.concatIntString("@adjust lut filter/a", i, ".webp @vignette 0.1 0.9 {0}"),
          StringHelper.concatInt("Vignette ", i), Color.parseColor("#00a8ff"), 100));
    }
    // The LUT files are a68 to a75, while the thumbnails and labels are numbered 1 to 8 through
    // number = i - 67. For example, i = 68 uses LUT a68 with thumbnail BW1 and label B&W 1.
    for (int i = 68; i <= 75; i++) {
      int number = i - 67;
      String thumbnail = StringHelper.concatIntString("file:///android_asset/filter/BW", number, ".webp");
      list.add(new FilterItem(0, thumbnail, StringHelper.concatIntString("@adjust lut filter/a", i, ".webp {0}"),
          StringHelper.concatInt("B&W ", number), Color.parseColor("#AA98DB"), 100));
    }
    return list;
  }

  /**
   * Category 3, and every entry, ORI included, uses 40 as the last argument instead of 100.
   */
  public static List<FilterItem> getGradientList() {
    ArrayList<FilterItem> list = new ArrayList<>();
    list.add(new FilterItem(3, "file:///android_asset/ic_original.webp", "", "ORI",
        Color.parseColor("#dc8a16"), true, 40));
    // Runs from 0 to 22, so there are 23 gradients plus ORI, 24 entries in all.
    for (int i = 0; i <= 22; i++) {
      list.add(new FilterItem(3, StringHelper.concatIntString("file:///android_asset/gradient/gradient", i, ".webp"),
          StringHelper.concatIntString("#unpack @krblend sr gradient/gradient", i, ".webp {0}"),
          StringHelper.concatIntString("G", i, ""), Color.parseColor("#e412e7"), 40));
    }
    return list;
  }

  /**
   * Category 1. ORI passes 100 as the last argument and the 28 light textures pass 80.
   */
  public static List<FilterItem> getLightList() {
    ArrayList<FilterItem> list = new ArrayList<>();
    list.add(new FilterItem(1, "file:///android_asset/ic_original.webp", "", "ORI",
        Color.parseColor("#e09f04"), true, 100));
    for (int i = 1; i <= 28; i++) {
      list.add(new FilterItem(1, StringHelper.concatIntString("file:///android_asset/light/", i, ".webp"),
          StringHelper.concatIntString("#unpack @krblend sr light/", i, ".webp {0}"),
          StringHelper.concatIntString("L", i, ""), Color.parseColor("#17cff6"), 80));
    }
    return list;
  }

  /**
   * Category 4, with 11 dark, 13 plain and 9 light masks after ORI, 34 entries in all. Mask
   * entries use the "hl" blend and pass 25 as the last argument.
   */
  public static List<FilterItem> getMaskList() {
    ArrayList<FilterItem> list = new ArrayList<>();
    list.add(new FilterItem(4, "file:///android_asset/ic_original.webp", "", "ORI",
        Color.parseColor("#0471e0"), true, 100));
    for (int i = 1; i <= 11; i++) {
      list.add(new FilterItem(4, StringHelper.concatIntString("file:///android_asset/mask/mask_dark", i, ".webp"),
          StringHelper.concatIntString("#unpack @krblend hl mask/mask_dark", i, ".webp {0}"),
          StringHelper.concatIntString("M", i, ""), Color.parseColor("#8f78e3"), 25));
    }
    // Each group restarts its index at 1 with the same "M" prefix, so the three groups produce
    // overlapping labels.
    for (int i = 1; i <= 13; i++) {
      list.add(new FilterItem(4, StringHelper.concatIntString("file:///android_asset/mask/mask_", i, ".webp"),
          StringHelper.concatIntString("#unpack @krblend hl mask/mask_", i, ".webp {0}"),
          StringHelper.concatIntString("M", i, ""), Color.parseColor("#8f78e3"), 25));
    }
    for (int i = 1; i <= 9; i++) {
      list.add(new FilterItem(4, StringHelper.concatIntString("file:///android_asset/mask/mask_light", i, ".webp"),
          StringHelper.concatIntString("#unpack @krblend hl mask/mask_light", i, ".webp {0}"),
          StringHelper.concatIntString("M", i, ""), Color.parseColor("#8f78e3"), 25));
    }
    return list;
  }

  /**
   * Used by every log helper above, so changing it changes the tag of every log entry they write.
   */
  public static String prefixTag(String tag) {
    return StringHelper.concatStrings("TransportRuntime.", tag);
  }

  /**
   * Cache for isTraceEnabled. It stays null until the direct Trace.isEnabled() call fails to link.
   * After that it holds isTagEnabled, and traceTagApp holds the tag value passed to it.
   */
  public static Method isTagEnabledMethod;
  public static long traceTagApp;
}
