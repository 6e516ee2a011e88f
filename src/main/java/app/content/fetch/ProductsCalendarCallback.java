/*
 * Handles the reply to a filtered product-list request. When the success flag is true, it passes
 * the products parsed by the presenter to onDatesLoaded, together with a Calendar set to the
 * server's current date. A false flag sends the server message to onCodeReceived. A missing result
 * either repeats the request with all the stored filter values and false, or reports null.
 */
package app.content.fetch;

import app.data.model.ProductSummary;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class ProductsCalendarCallback<T> implements FutureCallback {

    /**
     * Supplies the context for key lookups, parseProducts and the view that receives the outcome.
     */
    public final ProductApi view;
    public final boolean retry;
    /**
     * Every filter argument is stored unchanged so that a retry can rebuild the identical request.
     */
    public final int[] parentCategories;
    public final int[] brands;
    public final int currentCategory;
    public final ArrayList searchFilterIds;
    public final boolean showNewProducts;
    public final boolean specialProducts;
    public final boolean mostSoldProducts;
    public final boolean discountedProducts;

    @Override
    public void onCompleted(Exception ex, Object result) {
        JsonObject it = (JsonObject) result;
        if (it != null) {
            if (it.get(view.context.getString(R.string.shared_success)).getAsBoolean())
            {
                JsonObject data = it.get(view.context.getString(R.string.shared_data)).getAsJsonObject();
                JsonArray productsJsonArray = data.get(view.context.getString(R.string.shared_products)).getAsJsonArray();
                ArrayList<ProductSummary> products = view.parseProducts(productsJsonArray);

                // Calendar.getInstance starts at the device's current time in the default time
                // zone; setTimeInMillis then replaces that with the server's date.
                Calendar todayCalendar = Calendar.getInstance();
                // the date arrives in seconds
                todayCalendar.setTimeInMillis(data.get(view.context.getString(R.string.shared_today_date)).getAsLong() * 1000);
                // A today_date of 1,700,000,000 seconds sets the calendar to 1,700,000,000,000
                // milliseconds since the epoch, and that instant is what the view receives.
                view.view.onDatesLoaded(products, todayCalendar);
            } else
                view.view.onCodeReceived(it.get(view.context.getString(R.string.shared_message)).getAsString());
        } else {
            if (ex != null) ex.printStackTrace();
            // The retry passes the same nine filter values in the same order, with false in place
            // of the retry flag; when retry is false, the failure goes to the view as null.
            if (retry)
                view.requestFilteredProducts(parentCategories, brands, currentCategory, searchFilterIds, showNewProducts, specialProducts, mostSoldProducts, discountedProducts, false);
            else
                // reports the failure with the view's default message
                view.view.onCodeReceived(null);
        }
    }


    public ProductsCalendarCallback(ProductApi presenter, boolean retry, int[] parentCategories, int[] brands, int currentCategory, ArrayList searchFilterIds, boolean showNewProducts, boolean specialProducts, boolean mostSoldProducts, boolean discountedProducts) {
        this.view = presenter;
        this.retry = retry;
        this.parentCategories = parentCategories;
        this.brands = brands;
        this.currentCategory = currentCategory;
        this.searchFilterIds = searchFilterIds;
        this.showNewProducts = showNewProducts;
        this.specialProducts = specialProducts;
        this.mostSoldProducts = mostSoldProducts;
        this.discountedProducts = discountedProducts;
    }
}
