/*
 * Keeps adapter.selectedPosition, which all rows share, as a single index or -1 for none, and
 * refreshes each row whose highlight changes.
 */
package app.invoice.ui;

import android.view.View;

/**
 * Single selection toggle. Tapping the selected row clears the selection, and tapping another row
 * moves it there.
 */
public final class MessageSelectListener implements View.OnClickListener {
    public final MessagesAdapter.MessageViewHolder holder;

    public MessageSelectListener(MessagesAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.adapter.selectedPosition == holder.getAdapterPosition()) {
            holder.adapter.selectedPosition = -1;
        } else {
            int lastSelected = holder.adapter.selectedPosition;
            holder.adapter.selectedPosition = holder.getAdapterPosition();
            //notify last selected
            if (lastSelected >= 0) {
                holder.adapter.notifyItemChanged(lastSelected);
            }
        }

        // The tapped row is refreshed in both cases.
        holder.adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
