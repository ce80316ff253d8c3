/*
 * Saves a bitmap as a full-quality JPEG with a timestamp name and returns the path it built, or
 * null on failure. The target folder is kept in FileUtil's shared static storagePath, so later
 * calls reuse it until the folder disappears. Up to Android Q the file is written straight to that
 * folder. Above Q it is inserted through MediaStore into DCIM/VintageCamera, while the returned
 * string is still the path under storagePath.
 */
package imagesave;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import org.wysaid.myUtils.FileUtil;

public class ImageSaver extends FileUtil {
    public static final int DEFAULT_FLAGS = 0;

    public static String saveBitmap(Bitmap bitmap, Context context) {
            // The folder is worked out while d is null, and again when it no longer exists, so a
            // deleted folder is made anew.
            if(FileUtil.storagePath == null || !new File(FileUtil.storagePath).exists()) {
                // Up to Q the folder sits at the storage root; above Q it is nested under DCIM.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    FileUtil.storagePath = FileUtil.externalStorageDirectory.getAbsolutePath() + "/" + FileUtil.defaultFolder;
                } else {
                    FileUtil.storagePath = FileUtil.externalStorageDirectory.getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + File.separator + FileUtil.defaultFolder;
                }
                File folder = new File(FileUtil.storagePath);
                // When the folder neither exists nor can be made, files go to the package files
                // directory instead, and that path is kept for later calls.
                if (!(folder.exists() || folder.mkdirs())) {
                    FileUtil.storagePath = FileUtil.packageFilesDirectory;
                }
            }

            String dir = FileUtil.storagePath;

            Log.d("TAG", "saveBitmap: "+dir);

            // Locale.ENGLISH keeps the digits ASCII even after the default locale changes. The
            // milliseconds keep two saves in the same second apart.
            String t = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
            // The name is eight date digits, six time digits and three millisecond digits joined
            // by underscores, followed by .jpg.
            String filepath = dir + "/" + t + ".jpg";


            Log.i("libCGE_java", "saving Bitmap : " + filepath);

            try {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    // try-with-resources closes the stream even if compress or flush fails.
                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filepath))) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    }
                } else {
                    // Only a display name and a relative folder are given, and MediaStore picks
                    // the actual file, so the filepath returned below does not name this copy.
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    String fileName = t + ".jpg";
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                    // The folder is the fixed name VintageCamera, not FileUtil.defaultFolder.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "VintageCamera");
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null insert result or stream throws NullPointerException, caught below
                    // like an IOException.
                    Objects.requireNonNull(imageUri);
                    OutputStream bos = resolver.openOutputStream(imageUri);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    Objects.requireNonNull(bos);
                    bos.close();
                }

                // On the MediaStore branch this logs the built path, not the inserted URI.
                Log.i("libCGE_java", "Bitmap " + filepath + " saved!");
            } catch (IOException | NullPointerException e) {
                filepath = null;
                Log.e("libCGE_java", "Err when saving bitmap...");
                e.printStackTrace();
            }

            // Null when saving failed, otherwise the built path.
            return filepath;
    }

}
