package app.binding;

import app.ui.CommentPresenter;

/**
 * Copies the name input into the model. Property 3 maps to dirty bit 0x8 in onChangeReviewModel.
 * Without a model, nothing is stored.
 */
public class NameChangeListener implements b.k.g_2 {
    public final ReviewBindingImpl binding_;

    public NameChangeListener(ReviewBindingImpl binding) {
        binding_ = binding;
    }

    @Override
    public void a() {
        String androidxDatabindingAdaptersTextViewBindingGetTextReviewNameInputAndroidwidgetEditText = a.a.a.a.c_2.c(binding_.nameInput);
        CommentPresenter reviewModel = binding_.reviewModel;
        if (reviewModel != null) {
            reviewModel.name = androidxDatabindingAdaptersTextViewBindingGetTextReviewNameInputAndroidwidgetEditText;
            reviewModel.notifyPropertyChanged(3);
        }
    }
}
