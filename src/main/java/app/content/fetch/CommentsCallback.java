/*
 * Handles the reply to a paged product-comments request. When the success flag is true, it turns
 * the comments array under data into Review objects and passes the list to the view. When the flag
 * is false, it forwards the server message instead. When no result arrives, it either repeats the
 * request with the same page and size or reports null.
 */
package app.content.fetch;

import app.data.model.Review;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

public final class CommentsCallback<T> implements FutureCallback {

    /**
     * Supplies the context used to resolve every JSON key from string resources, and holds the
     * view that receives the outcome.
     */
    public final ProductApi view;
    /**
     * When true, a missing result leads to a repeat request instead of an error report.
     */
    public final boolean retry;
    /**
     * Page and page size are stored only so that a retry asks for the same slice.
     */
    public final int page;
    public final int pageSize;

    @Override
    public void onCompleted(Exception ex, Object result) {
        JsonObject it = (JsonObject) result;
        if (it != null) {
            if (it.get(view.context.getString(R.string.shared_success)).getAsBoolean())
            {
                JsonObject data = it.get(view.context.getString(R.string.shared_data)).getAsJsonObject();
                JsonArray commentsJsonArray = data.get(view.context.getString(R.string.shared_comments)).getAsJsonArray();
                ArrayList<Review> list = new ArrayList<>();

                // Reviews keep the server's order; an empty array still reaches onReviewsLoaded as
                // an empty list.
                int count = commentsJsonArray.size();
                for (int index = 0; index < count; index++) {
                    JsonObject commentJsonObject = commentsJsonArray.get(index).getAsJsonObject();
                    // the date arrives in seconds
                    Review comment = new Review(commentJsonObject.get(view.context.getString(R.string.shared_id)).getAsInt(), commentJsonObject.get(view.context.getString(R.string.shared_author)).getAsString(), commentJsonObject.get(view.context.getString(R.string.shared_date)).getAsLong() * 1000, commentJsonObject.get(view.context.getString(R.string.shared_rating)).getAsFloat(), commentJsonObject.get(view.context.getString(R.string.shared_comment)).getAsString());
                    // A date of 1,500,000,000 seconds becomes 1,500,000,000,000 milliseconds; the
                    // multiplication is done on a long, so it stays in range.
                    list.add(comment);
                }
                view.view.onReviewsLoaded(list);
            } else
                view.view.onEmailChanged(it.get(view.context.getString(R.string.shared_message)).getAsString());
        } else {
            if (ex != null) ex.printStackTrace();
            // The repeat request passes false as its last argument; a callback built with retry
            // false sends null to the view instead.
            if (retry)
                view.requestProductComments(page, pageSize, false);
            else
                view.view.onEmailChanged(null);
        }
    }


    public CommentsCallback(ProductApi presenter, boolean retry, int page, int pageSize) {
        this.view = presenter;
        this.retry = retry;
        this.page = page;
        this.pageSize = pageSize;
    }
}
