/*
 * Lists six image adjustment tools in a RecyclerView, each a ToolItem with a title, a plain icon,
 * a selected icon, and a min, default and max value. Only the row at selectedPosition is drawn
 * with its selected icon and the text_color_adjust color, and the rest use the plain icon and
 * white text. Each row's click goes to a DegreeClickListener. That listener writes
 * selectedPosition through the holder's adapter field, sets the host's seek bar from the item's
 * range, and rebinds every row.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.mediastudio.analogcam.vintagecamera.R;

public class AdjustToolAdapter extends RecyclerView.Adapter {
    public List<ToolItem> items;
    public ToolHost callback;
    /**
     * Starts at 0, so the first tool, Brightness, is highlighted before any tap;
     * DegreeClickListener overwrites it.
     */
    public int selectedPosition = 0;
    public Context context;

    public AdjustToolAdapter(Context context, ToolHost callback) {
        this.context = context;
        this.callback = callback;
        items = new ArrayList<>();
        // The arguments after the icons are min, default and max in that order: Brightness runs
        // from -1 to 1 starting at 0, and Vignette's default equals its max of 0.6.
        items.add(new ToolItem("Brightness", "brightness", context.getDrawable(R.drawable.ic_brightness), context.getDrawable(R.drawable.ic_brightness_selected), -1, 0, 1));
        items.add(new ToolItem("Contrast", "contrast", context.getDrawable(R.drawable.ic_contrast), context.getDrawable(R.drawable.ic_contrast_selected), 0.5f, 1, 1.5f));
        items.add(new ToolItem("Saturation", "saturation", context.getDrawable(R.drawable.ic_saturation), context.getDrawable(R.drawable.ic_saturation_selected), 0, 1, 2));
        items.add(new ToolItem("Vignette", "vignette", context.getDrawable(R.drawable.ic_vignette), context.getDrawable(R.drawable.ic_vignette_selected), 0, 0.6f, 0.6f));
        items.add(new ToolItem("Sharpen", "sharpen", context.getDrawable(R.drawable.ic_sharpen), context.getDrawable(R.drawable.ic_sharpen_selected), 0, 0, 10));
        items.add(new ToolItem("Temp", "whitebalance", context.getDrawable(R.drawable.ic_temperature), context.getDrawable(R.drawable.ic_temperature_selected), -1, 0, 1));
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.adjust_view, viewGroup, false);
        return new ToolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder viewHolder = (ToolViewHolder) holder;
        viewHolder.nameView.setText(items.get(position).title);
        Drawable baseDrawable;
        // The icon and the text color use the same selectedPosition test, so a row never shows the
        // selected icon with white text.
        if(selectedPosition != position) {
            baseDrawable = items.get(position).icon;
        } else {
            baseDrawable = items.get(position).selectedIcon;
        }
        viewHolder.iconView.setImageDrawable(baseDrawable);
        if(selectedPosition == position) {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_adjust));
        }else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one tool's range; value begins at defaultValue, and the key argument is not kept.
     */
    public static class ToolItem {
        public String title;
        public Drawable icon;

        public float defaultValue, minValue, maxValue;
        public float value;
        public Drawable selectedIcon;
        public ToolItem(String title, String key, Drawable icon, Drawable selectedIcon, float minValue, float defaultValue, float maxValue) {
            this.title = title;
            this.icon = icon;
            this.minValue = minValue;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            this.maxValue = maxValue;
            this.selectedIcon = selectedIcon;
        }
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the click listener the owning adapter, since the listener only receives the
         * holder.
         */
        final AdjustToolAdapter adapter = AdjustToolAdapter.this;
        public ImageView iconView;
        public TextView nameView;


        public ToolViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.tool_name);

            // The listener keeps the holder and reads its adapter position at click time, so a row
            // rebound to a new position still reports the right item.
            itemView.setOnClickListener(new DegreeClickListener(this));
        }

    }
}
