/*
 * Builds a full ProductSummary from a product-detail reply and delivers it to the view. When the
 * success flag is true, it reads the product's id, title, rating and category. It then fills, in
 * order, the colour options, the image strings, the embedded comments, a five-slot rating
 * histogram, a name-to-answer feature map and a router of similar products, and finally calls
 * onProductLoaded. A false flag passes the server message to onTokenReceived. A missing result
 * either re-requests the same product id with false or sends null.
 */
package app.content.fetch;

import app.data.model.CategoryItem;
import app.data.model.ProductSummary;
import app.data.model.Review;
import app.data.model.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import ir.prinenor.shopmorrche.R;

import java.util.Map;

public final class ProductDetailCallback<T> implements FutureCallback {

    /**
     * Supplies the context for string-resource JSON keys, parseProducts for the similar list, and
     * the view that gets the result.
     */
    public final ProductApi view;
    public final boolean retry;
    /**
     * Stored so that a retry fetches the same product.
     */
    public final int productId;

    @Override
    public void onCompleted(Exception ex, Object result) {
        JsonObject it = (JsonObject) result;
        if (it != null) {
            if (it.get(view.context.getString(R.string.shared_success)).getAsBoolean()) {
                JsonObject data = it.get(view.context.getString(R.string.shared_data)).getAsJsonObject();
                JsonObject productObject = data.get(view.context.getString(R.string.shared_product)).getAsJsonObject();

                // Only id and title go through the constructor; every other field is assigned
                // after it.
                ProductSummary product = new ProductSummary(productObject.get(view.context.getString(R.string.shared_id)).getAsInt(), productObject.get(view.context.getString(R.string.shared_title)).getAsString());
                product.averageRating = productObject.get(view.context.getString(R.string.shared_rating)).getAsFloat();
                // The category is built from its numeric id alone.
                product.category = new CategoryItem(productObject.get(view.context.getString(R.string.shared_category)).getAsInt());

                JsonArray colorsJsonArray = productObject.get(view.context.getString(R.string.shared_colors)).getAsJsonArray();
                int count = colorsJsonArray.size();

                for (int index = 0; index < count; index++) {
                    JsonObject productColorObject = colorsJsonArray.get(index).getAsJsonObject();
                    // Each colour carries an id, a code, a name, a regular price and a discount
                    // (both read as longs) and a stock flag. Colours are appended in server order
                    // to whatever the colors list already holds.
                    ProductSummary.ColorOption colorOption = new ProductSummary.ColorOption(productColorObject.get(view.context.getString(R.string.shared_id)).getAsInt(), productColorObject.get(view.context.getString(R.string.shared_color_code)).getAsString(), productColorObject.get(view.context.getString(R.string.shared_color_name)).getAsString(), productColorObject.get(view.context.getString(R.string.shared_regular_price)).getAsLong(), productColorObject.get(view.context.getString(R.string.shared_discount)).getAsLong(), productColorObject.get(view.context.getString(R.string.shared_in_stock)).getAsBoolean());
                    product.colors.add(colorOption);
                }

                product.subtitle = productObject.get(view.context.getString(R.string.shared_description)).getAsString();
                product.description = productObject.get(view.context.getString(R.string.shared_review)).getAsString();

                JsonArray productImagesJsonArray = productObject.get(view.context.getString(R.string.shared_images)).getAsJsonArray();
                count = productImagesJsonArray.size();

                // Image entries must be plain strings; they are added to product.tags in server
                // order.
                for (int index = 0; index < count; index++) { product.tags.add(productImagesJsonArray.get(index).getAsString()); }

                JsonArray productCommentsJsonArray = productObject.get(view.context.getString(R.string.shared_comments)).getAsJsonArray();
                Router similarRouter;
                count = productCommentsJsonArray.size();

                for (int index = 0; index < count; index++) {
                    JsonObject commentJsonObject = productCommentsJsonArray.get(index).getAsJsonObject();
                    // the date arrives in seconds
                    Review comment = new Review(commentJsonObject.get(view.context.getString(R.string.shared_id)).getAsInt(), commentJsonObject.get(view.context.getString(R.string.shared_author)).getAsString(), commentJsonObject.get(view.context.getString(R.string.shared_date)).getAsLong() * 1000, commentJsonObject.get(view.context.getString(R.string.shared_rating)).getAsFloat(), commentJsonObject.get(view.context.getString(R.string.shared_comment)).getAsString());
                    // Embedded comments are collected in product.images; for example, a date of
                    // 1,600,000,000 seconds is stored as 1,600,000,000,000 milliseconds.
                    product.images.add(comment);
                }

                // The more-comments flag is stored in product.selected.
                product.selected = productObject.get(view.context.getString(R.string.shared_more_comments)).getAsBoolean();
                JsonArray ratingDetailsJsonArray = productObject.get(view.context.getString(R.string.shared_rating_details)).getAsJsonArray();
                // Starting from five zeroed slots means a rating_details array shorter than five
                // leaves the missing counts at zero; the loop below relies on there being at most
                // five entries, since index five or more has no slot.
                product.ratingCounts = new int[]{0, 0, 0, 0, 0};
                count = ratingDetailsJsonArray.size();
                for (int index = 0; index < count; index++) {
                    // Entry i is written to slot i, so the counts keep the server's ordering.
                    product.getRatingCounts()[index] = ratingDetailsJsonArray.get(index).getAsInt();
                }

                JsonArray featuresJsonArray = productObject.get(view.context.getString(R.string.shared_features)).getAsJsonArray();
                Map extras;
                String answer;

                count = featuresJsonArray.size();
                for (int index = 0; index < count; index++) {
                    JsonObject featureJsonObject = featuresJsonArray.get(index).getAsJsonObject();
                    // Each feature is stored under its name with its answer text; a repeated name
                    // replaces the earlier answer, as Map.put does.
                    extras = product.getExtras();
                    answer = featureJsonObject.get(view.context.getString(R.string.shared_answer)).getAsString();
                    extras.put(featureJsonObject.get(view.context.getString(R.string.shared_name)).getAsString(), answer);
                }

                JsonArray similarProductsJsonArray = productObject.get(view.context.getString(R.string.shared_similar_products)).getAsJsonArray();
                // The similar-products router is built fresh each time, with selected id 1, sort
                // type 0 and a fixed title. Its products come from the presenter's shared parser.
                similarRouter = new Router();
                similarRouter.selectedId = 1;
                similarRouter.title = "محصولات مشابه";
                similarRouter.setSortType(0);
                similarRouter.products = view.parseProducts(similarProductsJsonArray);
                product.router = similarRouter;

                // The view receives the product only after every section above has been filled in.
                view.view.onProductLoaded(product);
            } else
                view.view.onTokenReceived(it.get(view.context.getString(R.string.shared_message)).getAsString());
        } else {
            if (ex != null) ex.printStackTrace();
            // The repeat request asks for the same product id with false as its last argument;
            // with retry false, the view gets null instead.
            if (retry)
                view.requestProductDetails(productId, false);
            else
                view.view.onTokenReceived(null);
        }
    }


    public ProductDetailCallback(ProductApi presenter, boolean retry, int productId) {
        this.view = presenter;
        this.retry = retry;
        this.productId = productId;
    }
}
