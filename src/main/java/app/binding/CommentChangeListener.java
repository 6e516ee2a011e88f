/*
 * Copies the comment input's text into the bound CommentPresenter and notifies property 12.
 * ReviewBindingImpl maps that property to dirty bit 0x80, which rebinds this input. The edit is
 * dropped while no presenter is bound.
 */
package app.binding;

import app.ui.CommentPresenter;

public class CommentChangeListener implements androidx.databinding.InverseBindingListener {
    public final ReviewBindingImpl binding_;
    public CommentChangeListener(ReviewBindingImpl binding) {
        binding_ = binding;
    }

    @Override
    public void onChange() {
        String comment = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding_.commentInput_);
        CommentPresenter reviewModel = binding_.reviewModel;
        if (reviewModel != null) {
            reviewModel.comment = comment;
            reviewModel.notifyPropertyChanged(12);
        }
    }
}
