/*
 * Passes a tap on a CustomProgressButton to the button's own click listener only while its
 * progress bar is hidden. Taps made while progress is showing are dropped.
 */
package app.product.listener;

import android.view.View;

import ir.prinenor.shopmorrche.view.CustomProgressButton;

public final class ProgressButtonClickListener implements View.OnClickListener
{
    public final CustomProgressButton button;


    @Override
    public final void onClick(View view)
    {
        if (!button.isProgressBarShowing()) {
            View.OnClickListener listener = CustomProgressButton.getClickListener(button);
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }


    public ProgressButtonClickListener(CustomProgressButton button) {
        this.button = button;
    }
}
