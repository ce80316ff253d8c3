// Stand-in for the GL camera library's file utility: where saved pictures go.
package e.a.b;

import android.os.Environment;

import java.io.File;

public class a_2 {
    /** Storage root. */
    public static File a = Environment.getExternalStorageDirectory();
    /** Folder name under the root. */
    public static String b = Environment.DIRECTORY_PICTURES;
    /** Fallback directory when the folder cannot be made. */
    public static String c = a.getAbsolutePath();
    /** Directory in use, worked out on first save. */
    public static String d;
}
