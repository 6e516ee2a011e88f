package app.binding;

import app.ui.CommentPresenter;

/**
 * Copies the comment input into the model. 12 is the id that onChangeReviewModel maps to bit 0x80.
 * With no model set, the text is not stored.
 */
public class CommentChangeListener implements b.k.g_2 {
    public final ReviewBindingImpl binding_;
    public CommentChangeListener(ReviewBindingImpl binding) {
        binding_ = binding;
    }

    @Override
    public void a() {
        String androidxDatabindingAdaptersTextViewBindingGetTextReviewCommentInputAndroidwidgetEditText = a.a.a.a.c_2.c(binding_.commentInput_);
        CommentPresenter reviewModel = binding_.reviewModel;
        if (reviewModel != null) {
            reviewModel.comment = androidxDatabindingAdaptersTextViewBindingGetTextReviewCommentInputAndroidwidgetEditText;
            reviewModel.notifyPropertyChanged(12);
        }
    }
}
