/*
 * Runs on each edit of the email input. It copies the text into the bound CommentPresenter's email
 * and notifies property 13, which ReviewBindingImpl turns into dirty bit 0x20. With no presenter
 * the edit is ignored.
 */
package app.binding;

import app.ui.CommentPresenter;

public class EmailChangeListener implements androidx.databinding.InverseBindingListener {
    public final ReviewBindingImpl binding_;
    public EmailChangeListener(ReviewBindingImpl binding) {
        binding_ = binding;
    }

    @Override
    public void onChange() {
        String email = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding_.emailInput_);
        CommentPresenter reviewModel = binding_.reviewModel;
        if (reviewModel != null) {
            reviewModel.email = email;
            reviewModel.notifyPropertyChanged(13);
        }
    }
}
