/*
 * Shared state for photo adapters. getCurrentPhotos resolves the directory index before reading
 * photos.
 */
package app.picker.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.model.Photo;
import app.picker.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

// Holds the photo directories, the current directory index and the selected photo paths
public abstract class PhotoBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int currentDirectory = 0;
    public List<PhotoDirectory> directories = new ArrayList<>();
    public List<String> selectedPaths = new ArrayList<>();

    public List<Photo> getCurrentPhotos() {
        int dirSize = this.directories.size();
        // An out-of-range index is clamped to the last directory: index 4 with 3 directories
        // becomes 2. An empty list gives -1, and get then throws.
        if (dirSize <= this.currentDirectory) {
            this.currentDirectory = this.directories.size() - 1;
        }
        return this.directories.get(this.currentDirectory).photos;
    }
}
