/*
 * Handles a tap on a tool row by switching the photo editor's bottom panel. The tapped row's
 * EditMode picks a branch. That branch slides down whatever panel the activity's currentMode
 * shows, then either opens the panel for the new mode or, on a second tap of the same tool, sets
 * currentMode to NONE. The effect modes share one effectRecyclerView and differ only in which
 * adapter is attached, while TIME and ADJUST have their own layouts. Afterwards the intensity
 * slider is set from currentEffect, and the adapter's selectedIndex is toggled for highlighting.
 */
package app.editor.adapter;

import static com.camera.app.mode.EditMode.ADJUST;
import static com.camera.app.mode.EditMode.DUST;
import static com.camera.app.mode.EditMode.FILTER;
import static com.camera.app.mode.EditMode.GRADIENT;
import static com.camera.app.mode.EditMode.LIGHT;
import static com.camera.app.mode.EditMode.MASK;
import static com.camera.app.mode.EditMode.NONE;
import static com.camera.app.mode.EditMode.TIME;

import android.view.View;

import com.valledex.vintagecamera.activity.EditPhotoActivity;

import java.util.Objects;

import com.camera.app.mode.EditMode;

public final class ToolClickListener implements View.OnClickListener {

    public final ToolAdapter.ToolViewHolder holder;

    public ToolClickListener(ToolAdapter.ToolViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ToolAdapter adapter = holder.adapter;

        ToolAdapter.ToolSelectionListener toolListener = adapter.listener;
        // The category of the tapped row picks the branch. A category with no case below, such as
        // NONE, changes no panel and only reaches the slider and highlight code.
        EditMode selectedMode = adapter.tools.get(holder.getAdapterPosition()).category;
        // The adapter's listener must be the EditPhotoActivity; a null listener passes the cast
        // and is then stopped by requireNonNull with a NullPointerException.
        EditPhotoActivity activity = (EditPhotoActivity)toolListener;
        Objects.requireNonNull(activity);
        switch (selectedMode) {
            case FILTER:
                // The adapter is attached before any sliding, so the list already holds filters
                // when it slides up.
                activity.effectRecyclerView.setAdapter(activity.filterAdapter);
                // Only the panel of the current mode is closed, and the shared list only when the
                // mode is FILTER itself. Coming from MASK, GRADIENT, DUST or LIGHT, the list is
                // not slid down, and slideUp is called on it with its adapter already swapped.
                if (activity.currentMode == TIME)
                    activity.slideDown(activity.timerLayout);
                else if (activity.currentMode == ADJUST)
                    activity.slideDown(activity.adjustLayout);
                else if (activity.currentMode == FILTER)
                    activity.slideDown(activity.effectRecyclerView);

                // A second FILTER tap lands in the else branch: the list was slid down above, and
                // the mode becomes NONE.
                if (activity.currentMode != FILTER) {
                    activity.slideUp(activity.effectRecyclerView);
                    activity.currentMode = FILTER;
                    // The effect chosen last time in this adapter becomes current again, because
                    // selectedPosition survives closing the panel.
                    activity.currentEffect = activity.filterAdapter.items.get(activity.filterAdapter.selectedPosition);
                    activity.intensitySlider.setVisibility(View.VISIBLE);
                    activity.effectRecyclerView.scrollToPosition(activity.getSelectedPosition(activity.filterAdapter));
                } else {
                    activity.currentMode = NONE;
                    activity.intensitySlider.setVisibility(View.GONE);
                }
                break;

            case TIME:
                // Unlike the effect branches, any mode other than NONE, TIME and ADJUST slides the
                // shared list down before the time panel opens.
                if (activity.currentMode == TIME)
                    activity.slideDown(activity.timerLayout);
                else if (activity.currentMode == ADJUST)
                    activity.slideDown(activity.adjustLayout);
                else if (activity.currentMode != NONE)
                    activity.slideDown(activity.effectRecyclerView);
                if (activity.currentMode != TIME) {
                    activity.slideUp(activity.timerLayout);
                    activity.currentMode = TIME;
                } else
                    activity.currentMode = NONE;
                // The slider is hidden whether the panel opens or closes, and currentEffect is
                // left as it was.
                activity.intensitySlider.setVisibility(View.GONE);
                break;

            case ADJUST:
                if (activity.currentMode == TIME)
                    activity.slideDown(activity.timerLayout);
                else if (activity.currentMode == ADJUST)
                    activity.slideDown(activity.adjustLayout);
                else if (activity.currentMode != NONE)
                    activity.slideDown(activity.effectRecyclerView);

                if (activity.currentMode != ADJUST) {
                    activity.slideUp(activity.adjustLayout);
                    activity.currentMode = ADJUST;
                } else
                    activity.currentMode = NONE;
                activity.intensitySlider.setVisibility(View.GONE);
                break;
            case MASK:
                // MASK, GRADIENT, DUST and LIGHT repeat the FILTER pattern with their own adapter,
                // and each toggles off on a second tap of the same tool.
                activity.effectRecyclerView.setAdapter(activity.maskAdapter);

                if (activity.currentMode == TIME)
                    activity.slideDown(activity.timerLayout);
                else if (activity.currentMode == ADJUST)
                    activity.slideDown(activity.adjustLayout);
                else if (activity.currentMode == MASK)
                    activity.slideDown(activity.effectRecyclerView);

                if (activity.currentMode != MASK) {
                    activity.slideUp(activity.effectRecyclerView);
                    activity.currentMode = MASK;
                    activity.currentEffect = activity.maskAdapter.items.get(activity.maskAdapter.selectedPosition);
                    activity.intensitySlider.setVisibility(View.VISIBLE);
                    activity.effectRecyclerView.scrollToPosition(activity.getSelectedPosition(activity.maskAdapter));
                } else {
                    activity.currentMode = NONE;
                    activity.intensitySlider.setVisibility(View.GONE);
                }
                break;
            case GRADIENT:
                activity.effectRecyclerView.setAdapter(activity.gradientAdapter);
                if (activity.currentMode == TIME)
                    activity.slideDown(activity.timerLayout);
                else if (activity.currentMode == ADJUST)
                    activity.slideDown(activity.adjustLayout);
                else if (activity.currentMode == GRADIENT)
                    activity.slideDown(activity.effectRecyclerView);

                if (activity.currentMode != GRADIENT) {
                    activity.slideUp(activity.effectRecyclerView);
                    activity.currentMode = GRADIENT;
                    activity.currentEffect = activity.gradientAdapter.items.get(activity.gradientAdapter.selectedPosition);
                    activity.intensitySlider.setVisibility(View.VISIBLE);
                    activity.effectRecyclerView.scrollToPosition(activity.getSelectedPosition(activity.gradientAdapter));
                } else {
                    activity.currentMode = NONE;
                    activity.intensitySlider.setVisibility(View.GONE);
                }
                break;
            case DUST:
                activity.effectRecyclerView.setAdapter(activity.dustAdapter);
                if (activity.currentMode == TIME)
                    activity.slideDown(activity.timerLayout);
                else if (activity.currentMode == ADJUST)
                    activity.slideDown(activity.adjustLayout);
                else if (activity.currentMode == DUST)
                    activity.slideDown(activity.effectRecyclerView);

                if (activity.currentMode != DUST) {
                    activity.slideUp(activity.effectRecyclerView);
                    activity.currentMode = DUST;
                    activity.currentEffect = activity.dustAdapter.items.get(activity.dustAdapter.selectedPosition);
                    activity.intensitySlider.setVisibility(View.VISIBLE);
                    activity.effectRecyclerView.scrollToPosition(activity.getSelectedPosition(activity.dustAdapter));
                } else {
                    activity.currentMode = NONE;
                    activity.intensitySlider.setVisibility(View.GONE);
                }
                break;
            case LIGHT:
                activity.effectRecyclerView.setAdapter(activity.lightAdapter);

                if (activity.currentMode == TIME)
                    activity.slideDown(activity.timerLayout);
                else if (activity.currentMode == ADJUST)
                    activity.slideDown(activity.adjustLayout);
                else if (activity.currentMode == LIGHT)
                    activity.slideDown(activity.effectRecyclerView);

                if (activity.currentMode != LIGHT) {
                    activity.slideUp(activity.effectRecyclerView);
                    activity.currentMode = LIGHT;
                    activity.currentEffect = activity.lightAdapter.items.get(activity.lightAdapter.selectedPosition);
                    activity.intensitySlider.setVisibility(View.VISIBLE);
                    activity.effectRecyclerView.scrollToPosition(activity.getSelectedPosition(activity.lightAdapter));
                } else {
                    activity.currentMode = NONE;
                    activity.intensitySlider.setVisibility(View.GONE);
                }
        }


        //show tuner seekbar
        if (activity.currentEffect != null) {
            // position is read as a percentage, so 50 gives a progress of 0.5. This runs after
            // every branch, so after TIME or ADJUST the hidden slider still takes the last
            // effect's position.
            activity.intensitySlider.setProgress(activity.currentEffect.position / 100.0f);
            // This step can only hide the slider: an effect with an empty key or an id of 0 gets
            // no slider, even after its branch made it visible.
            if(activity.currentEffect.key.isEmpty() || activity.currentEffect.id == 0) {
                activity.intensitySlider.setVisibility(View.GONE);
            }
        }

        // Tapping the highlighted tool again clears the highlight to -1; any other tap moves it to
        // this row, so a selectedIndex of 2 followed by a tap on row 4 gives 4.
        if (adapter.selectedIndex == holder.getAdapterPosition())
            adapter.selectedIndex = -1;
        else
            adapter.selectedIndex = holder.getAdapterPosition();
        // Rebinds every row so both the old and the new highlight are redrawn.
        adapter.notifyDataSetChanged();

    }
}
