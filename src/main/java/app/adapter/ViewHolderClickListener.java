/*
 * Stores the tapped row's adapter position as ThemeAdapter.selectedPosition and rebinds every row.
 * A row with no adapter position stores RecyclerView.NO_POSITION.
 */
package app.adapter;

import android.view.View;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final ThemeAdapter.ThemeViewHolder holder;

    public ViewHolderClickListener(ThemeAdapter adapter, ThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
    }
}
