/*
 * Builds a fixed tool strip for the editor. The constructor fills seven ToolItem entries in
 * display order, and each bind shows the tool's name with either its normal or its selected icon
 * and label color, depending on whether the row index equals selectedIndex. Each row's wrapper
 * layout gets a ToolClickListener holding that row's holder. The ToolSelectionListener passed in
 * is only stored here and declares no methods.
 */
package app.editor.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.camera.app.mode.EditMode;

import net.mediastudio.analogcam.vintagecamera.R;

public class ToolAdapter extends RecyclerView.Adapter {
    public ToolSelectionListener listener;
    public List<ToolItem> tools = new ArrayList<>();
    /**
     * -1 matches no row, so nothing is highlighted until the index is set to one of 0..6 and the
     * row is rebound.
     */
    public int selectedIndex = -1;

    public interface ToolSelectionListener {
    }

    /**
     * One tool entry: its label, the two drawables swapped on selection, and the EditMode it
     * stands for.
     */
    public static class ToolItem {
        public String name;
        public int iconRes;
        public int selectedIconRes;
        public EditMode category;

        public ToolItem(String name, int iconRes, int selectedIconRes, EditMode category) {
            this.name = name;
            this.iconRes = iconRes;
            this.category = category;
            this.selectedIconRes = selectedIconRes;
        }
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        final ToolAdapter adapter = ToolAdapter.this;
        public ImageView iconView;
        public TextView labelView;
        public ConstraintLayout wrapView;

        public ToolViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.imgToolIcon);
            this.labelView = itemView.findViewById(R.id.txtTool);
            ConstraintLayout constraintLayout = itemView.findViewById(R.id.wrapTool);
            this.wrapView = constraintLayout;
            // The listener is attached once when the holder is created, not on each bind, so it
            // stays with the row view as it is rebound to other positions.
            constraintLayout.setOnClickListener(new ToolClickListener(this));
        }
    }

    public ToolAdapter(ToolSelectionListener listener) {
        this.listener = listener;
        // List order is display order: Filter is row 0 and Time is row 6, so selectedIndex values
        // refer to these positions.
        this.tools.add(new ToolItem("Filter", R.drawable.ic_filter, R.drawable.ic_filter_selected, EditMode.FILTER));
        this.tools.add(new ToolItem("Dust", R.drawable.ic_dust, R.drawable.ic_dust_selected, EditMode.DUST));
        this.tools.add(new ToolItem("Light", R.drawable.ic_light, R.drawable.ic_light_selected, EditMode.LIGHT));
        this.tools.add(new ToolItem("Mask", R.drawable.ic_mask, R.drawable.ic_mask_selected, EditMode.MASK));
        this.tools.add(new ToolItem("Gradient", R.drawable.ic_gradient, R.drawable.ic_gradient_selected, EditMode.GRADIENT));
        this.tools.add(new ToolItem("Adjust", R.drawable.ic_adjust, R.drawable.ic_adjust_selected, EditMode.ADJUST));
        this.tools.add(new ToolItem("Time", R.drawable.ic_calendar, R.drawable.ic_calendar_selected, EditMode.TIME));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder viewHolder = (ToolViewHolder) holder;
        ToolItem item = this.tools.get(position);
        viewHolder.labelView.setText(item.name);
        // Selected row: highlighted icon and #0e71ce label. The return keeps the default branch
        // below from overwriting them.
        if (position == this.selectedIndex) {
            viewHolder.iconView.setImageResource(item.selectedIconRes);
            viewHolder.labelView.setTextColor(Color.parseColor("#0e71ce"));
            return;
        }
        // Unselected rows reset both the icon and the white label. This clears any highlight left
        // on a recycled holder.
        viewHolder.iconView.setImageResource(item.iconRes);
        viewHolder.labelView.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.tools.size();
    }
}
