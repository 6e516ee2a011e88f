/*
 * Runs on each edit of the name input. It copies the text into the bound CommentPresenter's name
 * and notifies property 3, which ReviewBindingImpl turns into dirty bit 0x8. With no presenter the
 * edit is ignored.
 */
package app.binding;

import app.ui.CommentPresenter;

public class NameChangeListener implements androidx.databinding.InverseBindingListener {
    public final ReviewBindingImpl binding_;

    public NameChangeListener(ReviewBindingImpl binding) {
        binding_ = binding;
    }

    @Override
    public void onChange() {
        String name = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding_.nameInput);
        CommentPresenter reviewModel = binding_.reviewModel;
        if (reviewModel != null) {
            reviewModel.name = name;
            reviewModel.notifyPropertyChanged(3);
        }
    }
}
