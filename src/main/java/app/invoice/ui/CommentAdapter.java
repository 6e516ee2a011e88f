/*
 * Shows product reviews as rows: an avatar picked by rating, the author, the date rendered through
 * PersianDate, a rating bar and the review text. CommentHolder finds its views once and applies
 * fonts, using light for the date and regular for the username and text.
 */
package app.invoice.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Review;
import app.navigation.PersianDate;
import ir.prinenor.shopmorrche.R;
import app.util.ViewHelper;

import java.util.ArrayList;

public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, exactly as passed to the constructor, and the item count
     * reads it directly.
     */
    public final ArrayList<Review> comments;

    public CommentAdapter(ArrayList<Review> arrayList) {
        this.comments = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves all rows, so the view type is ignored.
        View inflate = ViewHelper.inflate(viewGroup, R.layout.item_product_comment, viewGroup, false);
        return new CommentHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommentHolder commentHolder = (CommentHolder) viewHolder;
        // The review for this holder is fetched through ViewHelper.getItem with the holder and the
        // list; the position parameter is not read directly.
        Review review = (Review) ViewHelper.getItem(commentHolder, this.comments, "comments[adapterPosition]");
        ImageView avatarView = commentHolder.avatarView;
        // A rating of 4.0 or more picks green, below 3.0 picks red, and anything from 3.0 up to
        // but not including 4.0 picks yellow; for example, 3.5 gives yellow and 2.9 gives red.
        float f = review.rating;
        // avatar colour follows the rating
        avatarView.setImageResource(f >= 4.0f ? R.drawable.user_avatar_green : f < 3.0f ? R.drawable.user_avatar_red : R.drawable.user_avatar_yellow);
        commentHolder.usernameView.setText(review.getAuthor());
        // The review's date goes into a new PersianDate and is shown as its toPersianString text.
        commentHolder.dateView.setText(new PersianDate(review.getDate()).toPersianString());
        // The same rating value drives both the avatar choice and the bar, so the two always
        // agree.
        commentHolder.ratingBar.setRating(review.rating);
        commentHolder.textView.setText(review.getText());
    }

    public final class CommentHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView dateView;
        public final RatingBar ratingBar;
        public final TextView textView;
        public final TextView usernameView;

        public CommentHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.commentItem_avatar_imageView);
            this.avatarView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.commentItem_username_textView);
            this.usernameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.commentItem_date_textView);
            this.dateView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.commentItem_ratingBar);
            this.ratingBar = (RatingBar) findViewById4;
            View findViewById5 = view.findViewById(R.id.commentItem_text_textView);
            this.textView = (TextView) findViewById5;
            Context context = view.getContext();
            // Light is applied to the date, and regular to the username and review text; the
            // rating bar and avatar take no font.
            Typeface lightTypeface =
                    ViewHelper.createTypeface(context, R.string.font_light, context.getAssets(),
                            "Typeface.createFromAsset\u2026ing(R.string.font_light))");
            Typeface regularTypeface =
                    ViewHelper.createTypeface(context, R.string.font_regular, context.getAssets(),
                            "Typeface.createFromAsset\u2026g(R.string.font_regular))");
            ViewHelper.createTypeface(context, R.string.font_bold, context.getAssets(),
                    "Typeface.createFromAsset\u2026ring(R.string.font_bold))");
            this.usernameView.setTypeface(regularTypeface);
            this.dateView.setTypeface(lightTypeface);
            this.textView.setTypeface(regularTypeface);
        }
    }
}
