package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.Typefaces;
import app.ui.UpdateInfo;

/**
 * Binding for a dialog whose state is an UpdateInfo and whose style is a Typefaces. The subclass
 * passes the constructor arguments by position, so reordering parameters of the same type silently
 * swaps views.
 */
public abstract class DialogBinding extends ViewDataBinding {
    public DialogBinding(Object component, View root, int localFieldCount, Button positiveButton, Guideline buttonGuideline, TextView titleText, TextView messageText, TextView priceText, TextView statusText, Button negativeButton) {
        super(component, root, localFieldCount);
        this.positiveButton = positiveButton;
        titleText_ = titleText;
        messageText_ = messageText;
        priceText_ = priceText;
        statusText_ = statusText;
        this.negativeButton = negativeButton;
    }

    public final Button positiveButton;
    public final TextView titleText_;
    public final TextView messageText_;
    public final TextView priceText_;
    public final TextView statusText_;
    public final Button negativeButton;
    public UpdateInfo dialogState;
    public Typefaces dialogStyle;
    public abstract void setDialogState(UpdateInfo dialogState);
    public abstract void setDialogStyle(Typefaces dialogStyle);
}
