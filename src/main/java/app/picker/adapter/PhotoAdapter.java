/*
 * Positions map onto the current directory's photos, shifted by one when the camera tile occupies
 * position 0. Photo rows load a square, center-cropped bitmap one column wide, mark selection from
 * selectedPaths, and get a new PhotoClickListener on every bind. The camera row gets a fixed
 * drawable and a ForwardClickListener, set once when its holder is created. Pending Glide loads
 * are cleared when a holder is recycled.
 */
package app.picker.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.listener.PhotoSelectListener;
import app.picker.model.Photo;
import app.picker.model.PhotoDirectory;

import app.media.ImageUtils;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.mediastudio.analogcam.vintagecamera.R;

// Grid adapter for the photo picker: an optional camera tile followed by the photos of the current directory
public class PhotoAdapter extends PhotoBaseAdapter {
    /**
     * View-type ids returned by getItemViewType and checked in onBindViewHolder and
     * onCreateViewHolder.
     */
    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_NORMAL = 101;
    public boolean cameraEnabled = true;
    public RequestManager glideRequests;
    public PhotoSelectListener photoSelectListener = null;
    public View.OnClickListener forwardClickListener = null;
    public int itemWidth;
    public int columnCount = 3;

    /**
     * The directory list is kept by reference, so the caller's later changes show on the next
     * bind. The initial selection is copied into a new list, and a null selection leaves it empty.
     */
    public PhotoAdapter(Context context, RequestManager glideRequests, List<PhotoDirectory> photoDirectories, List<String> initialSelectedPhotos, int imageColumn) {
        this.directories = photoDirectories;
        this.glideRequests = glideRequests;
        setColumns(context, 3);
        setColumns(context, imageColumn);
        this.selectedPaths = new ArrayList<>();
        if (initialSelectedPhotos != null) {
            this.selectedPaths.addAll(initialSelectedPhotos);
        }
    }

    /**
     * Tiles split the display width evenly: on a 1080-pixel-wide display with 3 columns, itemWidth
     * is 360. A columnNum of 0 throws ArithmeticException. The "window" string is
     * Context.WINDOW_SERVICE.
     */
    public final void setColumns(Context context, int columnNum) {
        this.columnCount = columnNum;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        this.itemWidth = dm.widthPixels / columnNum;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public View selectedView;

        public PhotoViewHolder(View view) {
            super(view);
            this.photoView = view.findViewById(R.id.iv_photo);
            this.selectedView = view.findViewById(R.id.v_selected);
            this.selectedView.setVisibility(View.GONE);
        }
    }

    /**
     * The tile appears only in directory 0. With cameraEnabled false or any other directory,
     * positions map straight onto photos.
     */
    public boolean showsCameraTile() {
        return this.cameraEnabled && this.currentDirectory == 0;
    }

    @Override
    public int getItemCount() {
        // Emptiness is checked first because getCurrentPhotos would fail on an empty list. Its
        // clamping can move currentDirectory off 0, so showsCameraTile is read afterwards.
        // Example: 12 photos in directory 0 with the camera enabled give 13 items; no directories
        // with the tile give 1.
        int photosCount = this.directories.isEmpty() ? 0 : getCurrentPhotos().size();
        return showsCameraTile() ? photosCount + 1 : photosCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (showsCameraTile() && position == 0) {
            return TYPE_CAMERA;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        if (getItemViewType(position) == TYPE_NORMAL) {
            List<Photo> photos = getCurrentPhotos();
            // With the camera tile, position 5 shows photos.get(4).
            Photo photo = (showsCameraTile() ? photos.get(position - 1) : photos.get(position));
            Context context = photoViewHolder.photoView.getContext();
            // The image load is skipped when the hosting activity is no longer alive, but the
            // selection state and click listener below are still applied. Non-activity contexts
            // always load.
            if (context instanceof Activity ? ImageUtils.isActivityAlive((Activity) context) : true) {
                // Square target of itemWidth pixels, center-cropped, with a grey placeholder.
                // Setting these as defaults under the lock makes this manager's later loads use
                // them until the next replacement.
                RequestOptions simpleOptions = new RequestOptions();
                ((RequestOptions) simpleOptions.centerCrop()
                        .dontAnimate()
                        .override(this.itemWidth, this.itemWidth))
                        .placeholder(R.drawable.grey_background);
                synchronized (this.glideRequests) {
                    this.glideRequests.setDefaultRequestOptions(simpleOptions);
                }
                this.glideRequests
                        .asBitmap()
                        .load(new File(photo.path))
                        .thumbnail(0.5f)
                        .into(photoViewHolder.photoView);
            }
            // Both views take the selected state so their drawables can reflect it. The listener
            // is rebuilt on each bind so it captures this row's photo and holder.
            boolean selected = this.selectedPaths.contains(photo.path);
            photoViewHolder.selectedView.setSelected(selected);
            photoViewHolder.photoView.setSelected(selected);
            photoViewHolder.photoView.setOnClickListener(new PhotoClickListener(this, photoViewHolder, photo));
            return;
        }
        // Camera position: only the image is set here, because its scale type and listener were
        // fixed when the holder was created.
        photoViewHolder.photoView.setImageResource(R.drawable.black_border);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.__picker_item_photo, viewGroup, false));
        // RecyclerView reuses holders by view type, so camera holders are only bound at the camera
        // position and this setup happens once per holder.
        if (viewType == TYPE_CAMERA) {
            photoViewHolder.selectedView.setVisibility(View.GONE);
            photoViewHolder.photoView.setScaleType(ImageView.ScaleType.CENTER);
            photoViewHolder.photoView.setOnClickListener(new ForwardClickListener(this));
        }
        return photoViewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        Objects.requireNonNull(glideRequests);
        glideRequests.clear(photoViewHolder.photoView);
    }
}
