/*
 * Handles a reply that bundles stock for the requested items, delivery time slots and shipping
 * methods. When the success flag is true, it builds three lists in turn. It creates one
 * ProductSummary per stock entry, each with a single pre-selected colour, and one AlarmSchedule
 * per delivery slot, each with a Sunday-first list of seven day flags. It also creates one
 * Campaign per shipping method, each with its city ids, and all three lists go to
 * onProductsSearched together. A false flag sends the server message to onAddressChanged. A
 * missing result either repeats the stock request with the same items and false, or reports null.
 */
package app.content.fetch;

import app.data.model.AlarmSchedule;
import app.data.model.Campaign;
import app.data.model.ProductSummary;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

public final class ShopInfoCallback<T> implements FutureCallback {

    public final ProductApi view;
    public final boolean retry;
    /**
     * The raw list of requested items, stored only so that a retry can send them again.
     */
    public final ArrayList items;

    @Override
    public void onCompleted(Exception ex, Object result) {
        JsonObject it = (JsonObject) result;
        if (it != null) {
            if (it.get(view.context.getString(R.string.shared_success)).getAsBoolean()) {
                JsonObject data = it.get(view.context.getString(R.string.shared_data)).getAsJsonObject();
                ArrayList<ProductSummary> list = new ArrayList<>();
                JsonArray productsJsonArray = data.get(view.context.getString(R.string.shared_products)).getAsJsonArray();
                int count = productsJsonArray.size();

                for (int index = 0; index < count; index++) {
                    JsonObject productObject = productsJsonArray.get(index).getAsJsonObject();
                    // Stock entries carry no title, so each product gets an empty string and is
                    // identified by product_id alone.
                    ProductSummary product = new ProductSummary(productObject.get(view.context.getString(R.string.shared_product_id)).getAsInt(), "");
                    // A single colour holds the stock data: its id comes from color_id, available
                    // from in_stock, and the stock count goes into rank.
                    ProductSummary.ColorOption color = new ProductSummary.ColorOption();
                    color.id = productObject.get(view.context.getString(R.string.shared_color_id)).getAsInt();
                    color.available = productObject.get(view.context.getString(R.string.shared_in_stock)).getAsBoolean();
                    color.rank = productObject.get(view.context.getString(R.string.shared_stock)).getAsInt();
                    // Each stock product therefore ends up with exactly one colour, already
                    // selected.
                    color.selected = true;

                    product.colors.add(color);
                    list.add(product);
                }

                ArrayList<AlarmSchedule> deliveryTimes = new ArrayList<>();
                JsonArray deliveryTimesJsonArray = data.get(view.context.getString(R.string.shared_delivery_times)).getAsJsonArray();
                count = deliveryTimesJsonArray.size();

                for (int index = 0; index < count; index++) {
                    JsonObject deliveryTimeObject = deliveryTimesJsonArray.get(index).getAsJsonObject();
                    ArrayList<Boolean> daysOfWeek = new ArrayList<>();

                    // ArrayList.set only replaces existing elements, so the seven false entries
                    // must be present first; without them, the set calls below would throw
                    // IndexOutOfBoundsException.
                    for (int day = 0; day <= 6; day++) { daysOfWeek.add(false); }

                    JsonObject daysOfWeekObject = deliveryTimeObject.get(view.context.getString(R.string.shared_days_of_week)).getAsJsonObject();
                    // Index 0 is Sunday and index 6 is Saturday; for example, a slot open only on
                    // Monday and Friday yields false, true, false, false, false, true, false.
                    daysOfWeek.set(0, daysOfWeekObject.get(view.context.getString(R.string.shared_sunday)).getAsBoolean());

                    daysOfWeek.set(1, daysOfWeekObject.get(view.context.getString(R.string.shared_monday)).getAsBoolean());

                    daysOfWeek.set(2, daysOfWeekObject.get(view.context.getString(R.string.shared_tuesday)).getAsBoolean());

                    daysOfWeek.set(3, daysOfWeekObject.get(view.context.getString(R.string.shared_wednesday)).getAsBoolean());

                    daysOfWeek.set(4, daysOfWeekObject.get(view.context.getString(R.string.shared_thursday)).getAsBoolean());

                    daysOfWeek.set(5, daysOfWeekObject.get(view.context.getString(R.string.shared_friday)).getAsBoolean());

                    daysOfWeek.set(6, daysOfWeekObject.get(view.context.getString(R.string.shared_saturday)).getAsBoolean());

                    // Start and end are kept as the server's strings; no time parsing happens
                    // here.
                    deliveryTimes.add(new AlarmSchedule(deliveryTimeObject.get(view.context.getString(R.string.shared_id)).getAsInt(), deliveryTimeObject.get(view.context.getString(R.string.shared_title)).getAsString(), deliveryTimeObject.get(view.context.getString(R.string.shared_start)).getAsString(), deliveryTimeObject.get(view.context.getString(R.string.shared_end)).getAsString(), daysOfWeek));
                }

                ArrayList<Campaign> shippingMethods = new ArrayList<>();
                JsonArray shippingCostsJsonArray = data.get(view.context.getString(R.string.shared_shipping_methods)).getAsJsonArray();
                count = shippingCostsJsonArray.size();

                for (int index = 0; index < count; index++) {
                    JsonObject shippingCostObject = shippingCostsJsonArray.get(index).getAsJsonObject();
                    JsonArray citiesJsonArray = shippingCostObject.get(view.context.getString(R.string.shared_cities)).getAsJsonArray();
                    ArrayList<Integer> cities = new ArrayList<>();

                    // Each city is read as an int, in server order; an empty cities array gives an
                    // empty list.
                    for (JsonElement jsonElement : citiesJsonArray) {
                        cities.add(jsonElement.getAsInt());
                    }

                    // Amount and the minimum and maximum order amounts are read as longs and
                    // importance as an int, passed in the order id, title, amount, min, max,
                    // cities, importance.
                    shippingMethods.add(new Campaign(shippingCostObject.get(view.context.getString(R.string.shared_id)).getAsInt(), shippingCostObject.get(view.context.getString(R.string.shared_title)).getAsString(), shippingCostObject.get(view.context.getString(R.string.shared_amount)).getAsLong(), shippingCostObject.get(view.context.getString(R.string.shared_min_order_amount)).getAsLong(), shippingCostObject.get(view.context.getString(R.string.shared_max_order_amount)).getAsLong(), cities, shippingCostObject.get(view.context.getString(R.string.shared_importance)).getAsInt()));
                }

                // All three lists are delivered in one call, each in server order, once every
                // section has been parsed.
                view.view.onProductsSearched(list, deliveryTimes, shippingMethods);
            } else
                view.view.onAddressChanged(it.get(view.context.getString(R.string.shared_message)).getAsString());
        } else {
            if (ex != null) ex.printStackTrace();
            // The stock request is repeated with the same items and false as its last argument;
            // when retry is false, the view gets null.
            if (retry)
                view.requestProductStock(items, false);
            else
                view.view.onAddressChanged(null);
        }
    }


    public ShopInfoCallback(ProductApi presenter, boolean retry, ArrayList items) {
        this.view = presenter;
        this.retry = retry;
        this.items = items;
    }
}
