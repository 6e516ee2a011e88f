/*
 * Abstract data binding for a dialog layout. It keeps two buttons and four text views, plus two
 * binding variables: an UpdateInfo state and a Typefaces style. Concrete bindings implement the
 * two setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.Typefaces;
import app.ui.UpdateInfo;

public abstract class DialogBinding extends ViewDataBinding {
    /**
     * The Guideline argument is not stored, so only the listed buttons and texts can be reached
     * from the binding.
     */
    public DialogBinding(Object component, View root, int localFieldCount, Button positiveButton, Guideline buttonGuideline, TextView titleText, TextView messageText, TextView moreInfoText, TextView statusText, Button negativeButton) {
        super(component, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.moreInfoText = moreInfoText;
        this.statusText = statusText;
        this.negativeButton = negativeButton;
    }

    public final Button positiveButton;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView moreInfoText;
    public final TextView statusText;
    public final Button negativeButton;
    /**
     * These two fields hold the variables last passed to setUpdateState and setTextStyle.
     */
    public UpdateInfo dialogState;
    public Typefaces dialogStyle;
    public abstract void setUpdateState(UpdateInfo dialogState);
    public abstract void setTextStyle(Typefaces dialogStyle);
}
