/*
 * Serves PhotoDirectory entries to an AdapterView and reuses convert views through a holder stored
 * as the view tag. Each getView call first replaces the RequestManager's default options. It then
 * loads the directory's coverPath into the cover image and writes the name and photo count.
 */
package app.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.picker.model.PhotoDirectory;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Objects;

import net.mediastudio.analogcam.vintagecamera.R;

// List adapter for the photo directories: cover image, name and photo count
public class DirectoryAdapter extends BaseAdapter {
    public List<PhotoDirectory> directories;
    public RequestManager glideRequests;

    public DirectoryAdapter(RequestManager glideRequests, List<PhotoDirectory> directories) {
        this.directories = directories;
        this.glideRequests = glideRequests;
    }

    @Override
    public int getCount() {
        return this.directories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the directory object's hashCode, so two directories with equal hashes
        // share an id.
        return (long) this.directories.get(position).hashCode();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        DirectoryViewHolder holder;
        // A null convert view means there is nothing to reuse: inflate a row and attach a new
        // holder as its tag. Otherwise, that tag already holds the holder for this view.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.__picker_item_directory, parent, false);
            holder = new DirectoryViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (DirectoryViewHolder) view.getTag();
        }
        PhotoDirectory directory = this.directories.get(pos);
        Objects.requireNonNull(holder);
        RequestOptions simpleOptions = new RequestOptions();
        ((RequestOptions) simpleOptions.dontAnimate().dontTransform()).override(800, 800);
        synchronized (this.glideRequests) {
            this.glideRequests.setDefaultRequestOptions(simpleOptions);
        }
        // thumbnail(0.1f) shows a tenth-size version while the full cover loads.
        this.glideRequests.asBitmap().load(directory.coverPath).thumbnail(0.1f).into(holder.coverView);
        holder.nameView.setText(directory.name);
        // Concatenating with an empty string turns the count into text; setText(int) would instead
        // treat the number as a string resource id.
        holder.countView.setText("" + directory.photos.size());
        return view;
    }

    public class DirectoryViewHolder {
        public ImageView coverView;
        public TextView countView;
        public TextView nameView;

        public DirectoryViewHolder(View view) {
            this.coverView = view.findViewById(R.id.iv_dir_cover);
            this.nameView = view.findViewById(R.id.tv_dir_name);
            this.countView = view.findViewById(R.id.tv_dir_count);
        }
    }
}
