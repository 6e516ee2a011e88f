/*
 * Abstract data binding for an update screen. It keeps the version, received, percent and size
 * texts, the action button and the progress bar, plus an UpdateInfo state and a Typefaces style
 * variable. UpdateBindingImpl implements the two setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.Typefaces;
import app.ui.UpdateInfo;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import ir.prinenor.shopmorrche.view.CustomShapeBlurView;

public abstract class UpdateBinding extends ViewDataBinding {
    /**
     * The content layout, logo image and blur background arrive in the constructor but are not
     * stored; only the six views that are bound become fields.
     */
    public UpdateBinding(Object component, View root, int localFieldCount, ConstraintLayout updateContent, TextView versionText, ImageView logoImage, TextView receivingText, TextView percentText, Button actionButton, RoundCornerProgressBar progressBar, CustomShapeBlurView backgroundImage, TextView volumeText) {
        super(component, root, localFieldCount);
        versionText_ = versionText;
        receivingText_ = receivingText;
        percentText_ = percentText;
        actionButton_ = actionButton;
        progressBar_ = progressBar;
        volumeText_ = volumeText;
    }

    public final TextView versionText_;
    public final TextView receivingText_;
    public final TextView percentText_;
    public final Button actionButton_;
    public final RoundCornerProgressBar progressBar_;
    public final TextView volumeText_;
    /**
     * These two fields hold the variables last passed to setUpdateState and setTextStyle.
     */
    public UpdateInfo updateState;
    public Typefaces textStyle;
    public abstract void setTextStyle(Typefaces textStyle);
    public abstract void setUpdateState(UpdateInfo updateState);
}
