package app.picker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.listener.PhotoSelectListener;
import app.picker.model.Photo;

/**
 * Click handler for one photo tile. It captures the holder and the photo at bind time.
 */
public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoAdapter adapter;

    public final PhotoAdapter.PhotoViewHolder holder;

    public final Photo photo;

    public PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, Photo photo) {
        this.adapter = adapter;
        this.holder = holder;
        this.photo = photo;
    }

    @Override
    public final void onClick(View view) {
        // photoSelectListener must be set (PhotoPickerActivity does it), otherwise the call below
        // throws when a photo is tapped.
        PhotoSelectListener listener = adapter.photoSelectListener;
        // Position lookup in the owning RecyclerView; the result is not used
        holder.getAdapterPosition();
        adapter.selectedPaths.size();
        adapter.selectedPaths.contains(photo.path);
        listener.onPhotoSelected(photo);
    }
}
