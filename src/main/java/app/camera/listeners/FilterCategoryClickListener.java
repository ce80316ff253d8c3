package app.camera.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valledex.vintagecamera.activity.CameraActivity;

import app.editor.model.FilterItem;
import app.media.ImageUtils;

import java.util.List;

import net.mediastudio.analogcam.vintagecamera.R;

/**
 * Handles selection of a filter category (icon/chip in the bottom filter bar).
 * 
 * Responsibilities:
 * - Toggle UI state for the selected category and deselect others
 * - Show/hide the corresponding RecyclerView for that category
 * - Update the intensity slider visibility and progress based on the current effect
 * - Cancel a pending auto-hide of the filter list
 * 
 * Animations are delegated to slideUp()/slideDown() of the hosting Activity.
 */
public final class FilterCategoryClickListener implements View.OnClickListener {
    
    /** The parent filter category view containing both icon and text label. */
    public final CameraActivity.FilterTab parent;
    
    /** The drawable resource ID for the selected state icon. */
    public final int position;
    
    /**
     * Constructor.
     *
     * @param parent      the filter category view that contains both icon and text
     * @param position    the drawable resource ID to show when selected
     */
    public FilterCategoryClickListener(CameraActivity.FilterTab parent, int position) {
        this.parent = parent;
        this.position = position;
    }
    
    /**
     * Toggle selection visuals, reset other items, and display the related RecyclerView.
     * For 'Filter', the current effect is taken from the preset list.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        
        int position = this.position;
        
        // Only toggle selection state if the clicked item is NOT the "None" option.
        if (v.getId() != R.id.none) {
            // The selected flag of None is never toggled here; it keeps whatever value it already
            // had.
            parent.selected = !parent.selected; // Toggle selection state for non-None items
        }
        
        // Hide the filter list
        CameraActivity activity = parent.activity;
        // The list always slides down first; it slides up again at the end only if this category
        // ends up selected.
        activity.slideDown(activity.filterList);
        
        // Show the selected icon and highlight the text when selected
        if (parent.selected) {
            // Set before the loop, and the loop skips the selected parent, so this icon and color
            // survive.
            parent.icon.setImageResource(position);
            parent.label.setTextColor(ContextCompat.getColor(activity, R.color.text_wrap_function_selected));
        }
        
        // Iterate in all of the elements when a single element is clicked
        for (CameraActivity.FilterTab filterItem : activity.filterItems) {
            // If this item ends up deselected, every item is reset; otherwise all items except
            // this one are. At most one item stays selected.
            if (!parent.selected || parent != filterItem) {
                // Reset icon to original state
                filterItem.icon.setImageResource(filterItem.iconRes);
                // Set text color to white
                filterItem.label.setTextColor(ContextCompat.getColor(activity, R.color.white));
                // Set as unselected
                filterItem.selected = false;
            }
        }
        
        // Ids not listed here leave currentEffect and the adapter unchanged.
        switch (v.getId()) {
            
            case R.id.none:
                // Remove the filter
                activity.slideDown(activity.filterList);
                
                activity.initLabels(); // Reset the labels
                
                FilterItem newNoFilter = new FilterItem(); // "None" item
                // The empty key is what the check at the end treats as no effect, so the slider
                // stays hidden.
                newNoFilter.key = ""; // Set empty key to "None"
                
                activity.onFilterSelected(newNoFilter); // Apply the "None" Filter
                
                // Reset the selection index of all adapters
                activity.lightAdapter.selectedPosition = 0;
                // Each adapter restarts at item 0, so its items list must not be empty when its
                // category is next opened.
                activity.dustAdapter.selectedPosition = 0;
                activity.maskAdapter.selectedPosition = 0;
                activity.gradientAdapter.selectedPosition = 0;
                activity.filterAdapter.selectedPosition = 0;
                // Save the new effect
                activity.currentEffect = newNoFilter;
                // Hide the opacity slider
                activity.intensitySlider.setVisibility(View.GONE);
                
                break;
            
            case R.id.light:
                
                // The pending hide is cancelled first; otherwise that task could hide the list
                // that is shown here.
                if (parent.selected) {
                    // Cancel the pending hide of the filter list
                    activity.uiHandler.removeCallbacks(activity.hideFilterListTask);
                    // Make the filter list visible
                    activity.filterList.setVisibility(View.VISIBLE); // Make the filter list visible
                    // selectedPosition must be a valid index into items, or get throws.
                    activity.currentEffect = activity.lightAdapter.items.get(activity.lightAdapter.selectedPosition); // Get the last selected item
                    activity.filterList.setAdapter(activity.lightAdapter); // Set the adapter
                    activity.filterList.scrollToPosition(activity.getAdapterOffset(activity.lightAdapter)); // Scroll to saved position of selected item
                }
                
                break;
            
            case R.id.dust:
                
                if (parent.selected) {
                    // Cancel the pending hide of the filter list
                    activity.uiHandler.removeCallbacks(activity.hideFilterListTask);
                    // Make the filter list visible
                    activity.filterList.setVisibility(View.VISIBLE); // Make the filter list visible
                    activity.currentEffect = activity.dustAdapter.items.get(activity.dustAdapter.selectedPosition); // Get the last selected item
                    activity.filterList.setAdapter(activity.dustAdapter); // Set the adapter
                    activity.filterList.scrollToPosition(activity.getAdapterOffset(activity.dustAdapter)); // Scroll to saved position of selected item
                }
                
                break;
            
            case R.id.mask:
                
                if (parent.selected) {
                    // Cancel the pending hide of the filter list
                    activity.uiHandler.removeCallbacks(activity.hideFilterListTask);
                    // Make the filter list visible
                    activity.filterList.setVisibility(View.VISIBLE); // Make the filter list visible
                    activity.currentEffect = activity.maskAdapter.items.get(activity.maskAdapter.selectedPosition); // Get the last selected item
                    activity.filterList.setAdapter(activity.maskAdapter); // Set the adapter
                    activity.filterList.scrollToPosition(activity.getAdapterOffset(activity.maskAdapter)); // Scroll to saved position of selected item
                }
                
                break;
            
            case R.id.gradient:
                
                if (parent.selected) {
                    // Cancel the pending hide of the filter list
                    activity.uiHandler.removeCallbacks(activity.hideFilterListTask);
                    // Make the filter list visible
                    activity.filterList.setVisibility(View.VISIBLE); // Make the filter list visible
                    activity.currentEffect = activity.gradientAdapter.items.get(activity.gradientAdapter.selectedPosition); // Get the last selected item
                    activity.filterList.setAdapter(activity.gradientAdapter); // Set the adapter
                    activity.filterList.scrollToPosition(activity.getAdapterOffset(activity.gradientAdapter)); // Scroll to saved position of selected item
                }
                
                break;
            
            case R.id.filter:
                
                if (parent.selected) {
                    // Cancel the pending hide of the filter list
                    activity.uiHandler.removeCallbacks(activity.hideFilterListTask);
                    // Make the filter list visible
                    activity.filterList.setVisibility(View.VISIBLE);
                    
                    // Unlike the other cases, the effect comes from a freshly built preset list
                    // rather than the adapter, so filterAdapter.selectedPosition must also be a
                    // valid index into that list.
                    List<FilterItem> filters = ImageUtils.getFilterList(); // Create the filter presets
                    
                    int selectedIndex = activity.filterAdapter.selectedPosition; // Get the last selected position of all filters
                    activity.currentEffect = filters.get(selectedIndex); // Set the current effect to saved effect
                    activity.filterList.setAdapter(activity.filterAdapter); // Set the adapter
                    activity.filterList.scrollToPosition(activity.getAdapterOffset(activity.filterAdapter)); // Scroll to saved position of selected item
                }
                
                break;
        }
        
        if (parent.selected) {
            activity.slideUp(activity.filterList); // Show the filter list
            
            // The slider needs both a non-empty key and a non-zero id. Progress is position
            // divided by 100, e.g. 75 gives 0.75.
            if (!activity.currentEffect.key.isEmpty() && activity.currentEffect.id != 0) {
                activity.intensitySlider.setVisibility(View.VISIBLE);
                activity.intensitySlider.setProgress(activity.currentEffect.position / 100.0f); // Show the effect's intensity
            } else {
                activity.intensitySlider.setVisibility(View.GONE);
            }
        } else {
            // Hide the intensity slider
            activity.intensitySlider.setVisibility(View.GONE);
        }
    }
    
}
