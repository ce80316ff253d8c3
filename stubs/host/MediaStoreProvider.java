// Host stand-in for the device's media store (authority "media"), which Android provides and the
// host (Robolectric) does not. It lists the image files under external storage with the standard
// MediaStore columns, newest first, keeping only the mime types named in the selection arguments
// when the selection asks about mime_type; an id uri lists that one file. insert (RELATIVE_PATH +
// DISPLAY_NAME) creates the file under external storage and returns its id uri, which opens for
// reading or writing. Nothing in the manifest names it: tests and the start command register it,
// e.g. Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.ImageColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {ImageColumns._ID, ImageColumns.DATA, ImageColumns.DISPLAY_NAME,
            ImageColumns.MIME_TYPE, ImageColumns.SIZE, ImageColumns.DATE_ADDED, ImageColumns.DATE_MODIFIED,
            ImageColumns.DATE_TAKEN, ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME,
            ImageColumns.RELATIVE_PATH};

    /** Files by id - 1; a file gets its id when first listed or inserted. */
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri path is ignored except for a trailing id, so every collection uri under the
        // authority, a video one included, lists the same image files.
        File root = Environment.getExternalStorageDirectory();
        List<File> found = new ArrayList<>();
        scan(root, root, found);
        // Results are always newest first, with ties broken by path in descending order. sortOrder
        // is never read, unlike the real media store, which sorts as asked.
        found.sort(Comparator.comparingLong(File::lastModified).reversed().thenComparing(Comparator.reverseOrder()));
        List<String> mimeTypes = new ArrayList<>();
        // Only the mime-type arguments of the selection are used. The rest of the selection is
        // ignored, unlike the real store, which applies it as SQL.
        if (selection != null && selection.contains(ImageColumns.MIME_TYPE) && selectionArgs != null) {
            for (String arg : selectionArgs) {
                if (arg != null && arg.contains("/")) {
                    mimeTypes.add(arg.replace("*", "").replace("%", ""));
                }
            }
        }
        long id = idOf(uri);
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (File file : found) {
            Map<String, Object> row = row(root, file);
            if (id >= 0 && id != (long) row.get(ImageColumns._ID)) {
                continue;
            }
            if (!mimeTypes.isEmpty() && !matches((String) row.get(ImageColumns.MIME_TYPE), mimeTypes)) {
                continue;
            }
            Object[] values = new Object[cursor.getColumnCount()];
            for (int n = 0; n < values.length; n++) {
                values[n] = row.get(cursor.getColumnName(n));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        long id = idOf(uri);
        return id > 0 && id <= files.size() ? mimeType(files.get((int) id - 1)) : "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(ImageColumns.DISPLAY_NAME);
        if (name == null) {
            return null;
        }
        String relativePath = values.getAsString(ImageColumns.RELATIVE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(),
                relativePath == null ? Environment.DIRECTORY_PICTURES : relativePath);
        File file = new File(dir, name);
        try {
            if (!(dir.isDirectory() || dir.mkdirs()) || !(file.exists() || file.createNewFile())) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(uri, register(file));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = idOf(uri);
        if (id <= 0 || id > files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(files.get((int) id - 1), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * This removes nothing and reports 0, unlike the real store, which deletes the matching rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * This changes nothing and reports 0, where the real store updates the matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private void scan(File root, File dir, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (name.startsWith(".") || (dir.equals(root) && name.equals("Android"))) {
                continue;
            }
            if (child.isDirectory()) {
                scan(root, child, found);
            } else if (mimeType(child) != null) {
                found.add(child);
            }
        }
    }

    private Map<String, Object> row(File root, File file) {
        File parent = file.getParentFile();
        String relative = parent.getAbsolutePath().substring(root.getAbsolutePath().length());
        Map<String, Object> row = new HashMap<>();
        row.put(ImageColumns._ID, register(file));
        row.put(ImageColumns.DATA, file.getAbsolutePath());
        row.put(ImageColumns.DISPLAY_NAME, file.getName());
        row.put(ImageColumns.MIME_TYPE, mimeType(file));
        row.put(ImageColumns.SIZE, file.length());
        row.put(ImageColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(ImageColumns.DATE_MODIFIED, file.lastModified() / 1000);
        row.put(ImageColumns.DATE_TAKEN, file.lastModified());
        row.put(ImageColumns.BUCKET_ID, (long) parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        row.put(ImageColumns.BUCKET_DISPLAY_NAME, parent.getName());
        row.put(ImageColumns.RELATIVE_PATH, relative.isEmpty() ? "" : relative.substring(1) + "/");
        return row;
    }

    /**
     * Ids live only in this provider instance, so they start again from 1 with a new provider,
     * unlike the real store's persistent row ids.
     */
    private long register(File file) {
        int index = files.indexOf(file);
        if (index < 0) {
            files.add(file);
            index = files.size() - 1;
        }
        return index + 1;
    }

    private static long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private static boolean matches(String mimeType, List<String> wanted) {
        for (String type : wanted) {
            if (type.endsWith("/") ? mimeType.startsWith(type) : mimeType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static String mimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + extension;
            default:
                return null;
        }
    }
}
