/*
 * Abstract base of the review form binding. It keeps the name input and the two variables, a
 * CommentPresenter and a Typefaces style. ReviewBindingImpl holds the other views and implements
 * both setters.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.ui.CommentPresenter;
import app.ui.Typefaces;

public abstract class ReviewBinding extends ViewDataBinding {
    public ReviewBinding(Object component, View root, int localFieldCount, EditText nameInput) {
        super(component, root, localFieldCount);
        this.nameInput = nameInput;
    }

    public final EditText nameInput;
    public CommentPresenter reviewModel;
    public Typefaces reviewStyle;
    public abstract void setReviewModel(CommentPresenter reviewModel);
    public abstract void setTextStyle(Typefaces reviewStyle);
}
