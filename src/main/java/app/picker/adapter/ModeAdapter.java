/*
 * Reads matching images from the media store on a worker thread, groups them by bucket into
 * PhotoDirectory objects, and hands the result back to the main thread. That result refills the
 * shared directories list. The grid shows the folder at photoGridAdapter.currentDirectory. The
 * folder button toggles the folder list, and picking a folder moves that index, refreshes the
 * grid, hides the list and relabels the button. onCreate must run before onCreateView, because the
 * views bind adapters that onCreate creates.
 */
package app.picker.adapter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.model.Photo;
import app.picker.model.PhotoDirectory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mediastudio.analogcam.vintagecamera.R;

/**
 * The picker fragment: the device's images from the media store, grouped by folder, in a grid of
 * the "column" argument, with a folder switcher under it. The adapters exist from onCreate on, so
 * the activity can hook photoGridAdapter right after adding the fragment.
 */
public class ModeAdapter extends Fragment {
    /**
     * groupByFolder looks these columns up by name, so their order is free, but dropping one makes
     * getColumnIndexOrThrow throw.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    public List<PhotoDirectory> directories = new ArrayList<>();
    public PhotoAdapter photoGridAdapter;
    public DirectoryAdapter directoryAdapter;
    /**
     * This is the grid's span count, taken from the "column" argument with a default of 3.
     */
    public int column;
    /**
     * folderButton and folderList are null until onCreateView runs, which is why showCurrentName
     * checks folderButton first.
     */
    private TextView folderButton;
    private ListView folderList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws if the fragment was added without an arguments bundle.
        Bundle args = requireArguments();
        column = args.getInt("column", 3);
        RequestManager glideRequests = Glide.with(this);
        // Both adapters share the one directory list, so a single refill updates both.
        photoGridAdapter = new PhotoAdapter(requireContext(), glideRequests, directories,
                args.getStringArrayList("origin"), column);
        photoGridAdapter.cameraEnabled = args.getBoolean("camera", true);
        directoryAdapter = new DirectoryAdapter(glideRequests, directories);
        ContentResolver resolver = requireContext().getContentResolver();
        boolean gif = args.getBoolean("gif", false);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The media store is read off the main thread; the result is shown back on it.
        new Thread(() -> {
            List<PhotoDirectory> found = loadDirectories(resolver, gif);
            // The list is changed only inside this posted callback, on the main thread, where the
            // adapters read it.
            mainHandler.post(() -> showDirectories(found));
        }).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.__picker_fragment_photo_picker, container, false);
        RecyclerView photoGrid = view.findViewById(R.id.rv_photos);
        photoGrid.setLayoutManager(new GridLayoutManager(getContext(), column));
        photoGrid.setAdapter(photoGridAdapter);
        folderList = view.findViewById(R.id.lv_dirs);
        folderList.setAdapter(directoryAdapter);
        // The position indexes the same directories list that the DirectoryAdapter shows.
        folderList.setOnItemClickListener((parent, item, position, id) -> selectDirectory(position));
        folderButton = view.findViewById(R.id.button_dir);
        folderButton.setOnClickListener(v -> folderList.setVisibility(
                folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // This covers a load that finished before the view existed; otherwise showDirectories sets
        // the label later.
        showCurrentName();
        return view;
    }

    public void selectDirectory(int position) {
        photoGridAdapter.currentDirectory = position;
        photoGridAdapter.notifyDataSetChanged();
        folderList.setVisibility(View.GONE);
        showCurrentName();
    }

    private void showDirectories(List<PhotoDirectory> found) {
        // The list is refilled in place rather than replaced, because both adapters hold this
        // exact instance.
        directories.clear();
        directories.addAll(found);
        photoGridAdapter.notifyDataSetChanged();
        directoryAdapter.notifyDataSetChanged();
        showCurrentName();
    }

    private void showCurrentName() {
        if (folderButton != null && !directories.isEmpty()) {
            folderButton.setText(directories.get(photoGridAdapter.currentDirectory).name);
        }
    }

    // JPEG and PNG images (GIF too when asked), newest first.
    private static List<PhotoDirectory> loadDirectories(ContentResolver resolver, boolean gif) {
        String mime = MediaStore.Images.Media.MIME_TYPE + "=?";
        // There is one "mime_type=?" per type, so the placeholder count matches the types array:
        // two without GIF, three with it.
        String selection = mime + " or " + mime + (gif ? " or " + mime : "");
        String[] types = gif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"};
        // try-with-resources closes the cursor, and it skips closing when query returns null.
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection, types, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            return cursor == null ? new ArrayList<>() : groupByFolder(cursor);
        }
    }

    /**
     * One directory per bucket, in the order the rows first name it; its cover is its first row.
     */
    public static List<PhotoDirectory> groupByFolder(Cursor cursor) {
        // LinkedHashMap keeps first-seen order, so with the newest-first sort, the folder holding
        // the newest image comes first. For example, rows A1, B1, A2 give [A{A1, A2}, B{B1}], and
        // A1 is A's cover.
        Map<String, PhotoDirectory> byBucket = new LinkedHashMap<>();
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String bucket = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
            PhotoDirectory directory = byBucket.get(bucket);
            if (directory == null) {
                directory = new PhotoDirectory();
                // The name and the cover come from the first, newest row of each bucket.
                directory.name = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                directory.coverPath = path;
                byBucket.put(bucket, directory);
            }
            directory.photos.add(new Photo(path));
        }
        // The result is a fresh list, which showDirectories copies into the shared one.
        return new ArrayList<>(byBucket.values());
    }
}
