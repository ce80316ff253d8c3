/*
 * Handles a tap on a filter row: it stores the row's adapter position as selectedPosition, passes
 * that item to the adapter's listener through onFilterSelected, then rebinds every row so the
 * highlight moves.
 */
package app.editor.adapter;

import android.view.View;

public final class EffectClickListener implements View.OnClickListener {

    public final FilterAdapter.FilterViewHolder holder;

    public EffectClickListener(FilterAdapter.FilterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FilterAdapter adapter = holder.adapter;
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.listener.onFilterSelected(adapter.items.get(adapter.selectedPosition));
        adapter.notifyDataSetChanged();
    }
}
