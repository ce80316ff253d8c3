/*
 * Handles a tap on an adjustment tool row: it marks the row selected, moves the host activity's
 * DegreeSeekBar to the item's default on its degree scale, and rebinds all rows.
 */
package app.editor.adapter;

import android.view.View;

import com.valledex.vintagecamera.activity.DegreeSeekBar;
import com.valledex.vintagecamera.activity.EditPhotoActivity;

public final class DegreeClickListener implements View.OnClickListener {

    public final AdjustToolAdapter.ToolViewHolder holder;

    public DegreeClickListener(AdjustToolAdapter.ToolViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AdjustToolAdapter adapter = holder.adapter;

        adapter.selectedPosition = holder.getAdapterPosition();


        ToolHost toolListener = adapter.callback;
        AdjustToolAdapter.ToolItem selected = adapter.items.get(adapter.selectedPosition);

        // The host must be an EditPhotoActivity, or this cast throws ClassCastException.
        DegreeSeekBar seekBar = ((EditPhotoActivity) toolListener).adjustSeekBar;

        // map the item's default value onto the -50..50 degree scale
        float width = (selected.defaultValue - selected.minValue);
        float degController = ((selected.maxValue - (selected.minValue + selected.maxValue) / 2)) / 50f;

        // degController is half the range divided by 50, so Brightness (-1, 0, 1) gives 1 / 0.02 -
        // 50 = 0, and Sharpen (0, 0, 10) gives 0 / 0.1 - 50 = -50.
        int degrees = (int) (width / degController) - 50;

        seekBar.setCurrentDegrees(degrees);
        adapter.notifyDataSetChanged();
    }
}
