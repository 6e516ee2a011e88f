/*
 * Click listener for a message row. Target is the MessagesAdapter.MessageViewHolder and secondary
 * the PushMessage. The kind chooses between starting the row's remove animation by message id and
 * opening the message's link by type and destination.
 */
package app.invoice.ui;

import android.view.View;

import app.data.model.PushMessage;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Read through getters on each click, so the current id and link values are used, not those at
     * construction.
     */
    public final Object secondary;
    public final Object target;

    public ItemClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.secondary = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        // Kinds 0 and 1 run identical code, as do kinds 2 and 3.
        if (i == 0) {
            ((MessagesAdapter.MessageViewHolder) this.target).startRemoveAnimation(((PushMessage) this.secondary).getId());
        } else if (i == 1) {
            ((MessagesAdapter.MessageViewHolder) this.target).startRemoveAnimation(((PushMessage) this.secondary).getId());
        } else if (i == 2) {
            ((MessagesAdapter.MessageViewHolder) this.target).openLink(((PushMessage) this.secondary).getLinkType(), ((PushMessage) this.secondary).getLinkTo());
        } else if (i == 3) {
            ((MessagesAdapter.MessageViewHolder) this.target).openLink(((PushMessage) this.secondary).getLinkType(), ((PushMessage) this.secondary).getLinkTo());
        } else {
            // Any other kind throws NullPointerException on click.
            throw null;
        }
    }
}
