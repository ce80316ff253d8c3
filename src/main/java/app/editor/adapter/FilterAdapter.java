/*
 * Turns a list of FilterItem values into filter tiles. Each bound row shows the item's title on
 * its background color, a check mark only at selectedPosition, and a center-cropped Glide
 * thumbnail loaded from the item's uri. Two right margins are computed once in the constructor,
 * and each bind picks one from the item's lastItem flag. Every inflated row view gets an
 * EffectClickListener tied to its holder.
 */
package app.editor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.FilterItem;
import app.media.ImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;
import java.util.Objects;

import net.mediastudio.analogcam.vintagecamera.R;

public class FilterAdapter extends RecyclerView.Adapter {
    public int largeMargin;
    public Context context;
    public FilterSelectionListener listener;
    public List<FilterItem> items;
    /**
     * Row index that shows the check mark; it starts at 0, so the first filter is marked before
     * anything changes it.
     */
    public int selectedPosition = 0;
    public int smallMargin;

    public interface FilterSelectionListener {
        void onFilterSelected(FilterItem filterItem);
    }

    /**
     * Looks up the four child views of filter_item once per inflated row, so binds reuse them
     * instead of searching again.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        final FilterAdapter adapter = FilterAdapter.this;
        public ImageView checkView;
        public TextView nameView;
        public ImageView thumbView;
        public LinearLayout wrapLayout;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.thumbView = itemView.findViewById(R.id.filterView);
            this.nameView = itemView.findViewById(R.id.name);
            this.wrapLayout = itemView.findViewById(R.id.wrap);
            this.checkView = itemView.findViewById(R.id.check);
            itemView.setOnClickListener(new EffectClickListener(this));
        }
    }

    public FilterAdapter(Context context, FilterSelectionListener listener, List<FilterItem> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        // Right margins in pixels, computed once from 15 and 1 through ImageUtils.dpToPx with this
        // context; onBindViewHolder chooses between them per row.
        this.largeMargin = ImageUtils.dpToPx(context, 15);
        this.smallMargin = ImageUtils.dpToPx(context, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        viewHolder.nameView.setText(this.items.get(position).title);
        viewHolder.nameView.setBackgroundColor(this.items.get(position).backgroundColor);
        // Both branches are needed because holders are recycled: a row that once showed the check
        // would otherwise keep it at another position.
        if (this.selectedPosition == position) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkView.setVisibility(View.GONE);
        }
        RequestManager requestManager = Glide.with(this.context);
        // The stored uri string goes through Uri.parse and is loaded as a bitmap, center-cropped
        // to fill the thumbnail view.
        Uri imageUri = Uri.parse(this.items.get(position).uri);
        RequestBuilder asBitmap = requestManager.asBitmap().load(imageUri);
        Objects.requireNonNull(asBitmap);
        ((RequestBuilder) asBitmap.centerCrop()).into(viewHolder.thumbView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.wrapLayout.getLayoutParams();
        // Only an item flagged lastItem gets the wide margin, leaving space after the final tile;
        // every other item gets the narrow one.
        if (this.items.get(position).lastItem) {
            params.rightMargin = this.largeMargin;
        } else {
            params.rightMargin = this.smallMargin;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
