// Stand-in for the GL camera library's file utility: where saved pictures go.
package org.wysaid.myUtils;

import android.os.Environment;

import java.io.File;

public class FileUtil {
    /** Storage root. */
    public static File externalStorageDirectory = Environment.getExternalStorageDirectory();
    /** Folder name under the root. */
    public static String defaultFolder = Environment.DIRECTORY_PICTURES;
    /** Fallback directory when the folder cannot be made. */
    public static String packageFilesDirectory = externalStorageDirectory.getAbsolutePath();
    /** Directory in use, worked out on first save. */
    public static String storagePath;
}
