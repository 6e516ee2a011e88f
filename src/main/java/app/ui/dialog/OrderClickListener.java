/*
 * Sends a click to PhoneCallDialog's call handler for kind 0 or its SMS handler for kind 1,
 * passing the dialog held as target.
 */
package app.ui.dialog;

import android.view.View;

public final class OrderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OrderClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            PhoneCallDialog.onCallClicked((PhoneCallDialog) this.target);
        } else if (i == 1) {
            PhoneCallDialog.onSmsClicked((PhoneCallDialog) this.target);
        } else {
            // Any other kind fails only when clicked, with NullPointerException.
            throw null;
        }
    }
}
