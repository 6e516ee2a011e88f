/*
 * Runs when the rating bar changes. It stores the bar's float rating in the presenter and notifies
 * property 6, dirty bit 0x4. The rebind for that bit skips setRating when the bar already shows
 * the value.
 */
package app.binding;

import app.ui.CommentPresenter;

public class RatingChangeListener implements androidx.databinding.InverseBindingListener {
    public final ReviewBindingImpl binding_;

    public RatingChangeListener(ReviewBindingImpl binding) {
        binding_ = binding;
    }

    @Override
    public void onChange() {
        float reviewModelRatingFloat = binding_.ratingBar_.getRating();
        CommentPresenter reviewModel = binding_.reviewModel;
        if (reviewModel != null) {reviewModel.rating = reviewModelRatingFloat;
            reviewModel.notifyPropertyChanged(6);
        }
    }
}
