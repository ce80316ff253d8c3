package app.picker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.listener.PhotoHost;
import app.picker.model.Photo;

import com.valledex.vintagecamera.util.picker.PhotoPickerActivity;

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
        PhotoAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Photo photo = this.photo;
        // host must be set and must be a PhotoPickerActivity.PhotoHostImpl. Otherwise the cast or
        // the call below throws when a photo is tapped.
        PhotoHost host = adapter.host;
        // Position lookup in the owning RecyclerView; the result is not used
        if (holder.s != null) {
            RecyclerView recyclerView = holder.r;
            if (recyclerView != null) {
                RecyclerView.Adapter ownerAdapter = recyclerView.getAdapter();
                if (ownerAdapter != null) {
                    holder.r.H(holder);
                }
            }
        }
        adapter.selectedPaths.size();
        adapter.selectedPaths.contains(photo.path);
        ((PhotoPickerActivity.PhotoHostImpl) host).outer.onPhotoSelected(photo);
    }
}
