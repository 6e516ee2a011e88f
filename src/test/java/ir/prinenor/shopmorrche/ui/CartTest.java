/*
 * Tests CartActivity with carts written directly into CartRepository's Realm. It covers rows and
 * totals, quantity edits against stock, removal with an undo window, the empty and failed-load
 * states, the stock check on continue, and one row per colour. setUp starts a local ShopServer,
 * points shop.server at it, empties the stored cart and fetches the cities as a normal start
 * would. Every activity built through open is recorded in the static opened list and torn down
 * after the test, so no activity outlives its test. The helpers are static and package-visible so
 * other tests can reuse them.
 */
package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.EmptyCheckoutCallbacks;
import app.content.fetch.InvoiceService;
import app.data.actions.CartRepository;
import app.data.model.IranCities;
import app.data.model.TimeOfDay;
import app.databinding.ViewIds;
import app.navigation.PriceFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer;

/** Job 11: the cart (rows, totals, quantity, remove and undo, empty cart, stock shortage). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private ShopServer server;
    private CartRepository cart;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        cart = new CartRepository(RuntimeEnvironment.getApplication());
        // The cart rows are TimeOfDay objects (stored reads them through getAllItems), so deleting
        // them empties the cart.
        cart.realm.executeTransaction(realm -> realm.delete(TimeOfDay.class));
        fetchCities();
    }

    /** The cities, as the home screen fetches them at start. */
    static void fetchCities() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The empty callbacks report nothing, so completion is detected by the saved states
        // becoming non-empty rather than by a callback.
        new InvoiceService(context, new EmptyCheckoutCallbacks()).fetchCities(true);
        waitFor(() -> new IranCities().loadSavedStates(context).size() > 0);
    }

    void tearDownActivities() {
        // pause, stop and destroy run in lifecycle order to shut each activity down before the
        // server stops.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    @After
    public void tearDown() {
        tearDownActivities();
        server.stop();
        System.clearProperty("shop.server");
    }

    /**
     * Static so that the static open can record every controller it builds.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    static CartActivity open() throws InterruptedException {
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup().visible();
        opened.add(controller);
        CartActivity activity = controller.get();
        // Waits for whichever end state loading reaches: content, empty cart, or retry.
        waitFor(() -> activity.findViewById(ViewIds.cart_content_layout).getVisibility() == View.VISIBLE
                || activity.findViewById(ViewIds.cart_nothingFound_textView).getVisibility() == View.VISIBLE
                || activity.findViewById(ViewIds.cart_myRetryView).getVisibility() == View.VISIBLE);
        // The extra 500 ms idle lets the adapter bind its rows before tests read them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    static void click(CartActivity activity, int buttonId) {
        // The id names a progress button view, and the click goes to the button inside it.
        activity.findViewById(buttonId).findViewById(ViewIds.progressButtonView_button).performClick();
    }

    /**
     * Returns 0 when no row matches the product and colour pair, the same as a removed row.
     */
    static int stored(CartRepository cart, int productId, int colorId) {
        for (TimeOfDay row : cart.getAllItems())
            if (row.getProductId() == productId && row.getColorId() == colorId) return row.getCount();
        return 0;
    }

    static RecyclerView.ViewHolder row(CartActivity activity, int position) {
        // Returns null for a position that is not laid out.
        return ((RecyclerView) activity.findViewById(ViewIds.cart_recyclerView)).findViewHolderForAdapterPosition(position);
    }

    static String text(CartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsAndTotals() throws Exception {
        cart.updateItem(102, 1021, 2);
        cart.updateItem(104, 1041, 1);
        CartActivity activity = open();
        RecyclerView rows = activity.findViewById(ViewIds.cart_recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // 2 x 420,000 + 1 x (1,200,000 - 200,000)
        assertEquals(1840000L, activity.calculateInvoice().firstSeen);
        assertTrue(text(activity, ViewIds.cart_totalCartPrice_textView).contains(new PriceFormatter().formatThousands(1840000)));
        assertTrue(text(activity, ViewIds.cart_payableAmount_textView).contains(new PriceFormatter().formatThousands(1840000)));
        // the count in a row is drawn: its line and padding fit the height CartAdapter gives
        EditText count = row(activity, 0).itemView.findViewById(ViewIds.numberPickerView_count_editText);
        // The text line plus vertical padding must fit the view height so the count is not
        // clipped; NATIVE graphics mode gives real text measurement for this.
        assertTrue(count.getLayout().getHeight() + count.getPaddingTop() + count.getPaddingBottom() <= count.getHeight());
    }

    @Test
    public void quantityChangeUpdatesStoreAndTotals() throws Exception {
        cart.updateItem(102, 1021, 1);
        CartActivity activity = open();
        EditText count = row(activity, 0).itemView.findViewById(ViewIds.numberPickerView_count_editText);
        // Setting the text fires the row's listener, and the idle then runs the update it posts: 3
        // × 420,000 = 1,260,000 for both the row and the payable amount.
        count.setText("3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, stored(cart, 102, 1021));
        assertTrue(text(activity, ViewIds.cart_payableAmount_textView).contains(new PriceFormatter().formatThousands(1260000)));
        assertTrue(((TextView) row(activity, 0).itemView.findViewById(ViewIds.cartProductItem_totalPrice_textView))
                .getText().toString().contains(new PriceFormatter().formatThousands(1260000)));
        // 4 is above the stock of 3
        count.setText("4");
        shadowOf(Looper.getMainLooper()).idle();
        // With a stock of 3, the value 4 sets the inventory error on the field instead of storing
        // it.
        assertEquals(activity.getString(ir.prinenor.shopmorrche.R.string.inventoryIsNotEnough), count.getError());
    }

    @Test
    public void removeWaitsForUndoThenDropsTheRow() throws Exception {
        cart.updateItem(102, 1021, 1);
        cart.updateItem(104, 1041, 1);
        CartActivity activity = open();
        // undo within the 3 s keeps the row
        row(activity, 0).itemView.findViewById(ViewIds.cartProductItem_delete_imageView).performClick();
        // The 800 ms idle lets the row show its undo control before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        row(activity, 0).itemView.findViewById(ViewIds.cartProductItem_cancelRemove_textView).performClick();
        // Each pass waits one real second and idles one looper second, five seconds in all, so the
        // 3 s window passes whether its timer runs on real or looper time.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(2, activity.getCartAdapter().getItemCount());
        assertEquals(1, stored(cart, 102, 1021));
        // without undo the row leaves the list and the store
        row(activity, 0).itemView.findViewById(ViewIds.cartProductItem_delete_imageView).performClick();
        for (int i = 0; i < 5; i++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, activity.getCartAdapter().getItemCount());
        assertEquals(0, stored(cart, 102, 1021));
        // Only product 104 is left: 1,200,000 − 200,000 = 1,000,000.
        assertEquals(1000000L, activity.calculateInvoice().firstSeen);
        assertTrue(text(activity, ViewIds.cart_totalCartPrice_textView).contains(new PriceFormatter().formatThousands(1000000)));
    }

    @Test
    public void emptyCartShowsItsState() throws Exception {
        CartActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.cart_nothingFound_textView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.cart_content_layout).getVisibility());
    }

    @Test
    public void failedLoadShowsRetry() throws Exception {
        cart.updateItem(102, 1021, 1);
        // Stopping the server before open makes the load fail, so open ends on the retry view.
        server.stop();
        CartActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.cart_myRetryView).getVisibility());
    }

    @Test
    public void stockShortageKeepsTheCartStep() throws Exception {
        cart.updateItem(102, 1021, 5);
        CartActivity activity = open();
        // Continue with 5 requested against a stock of 3 stays on step 1 and reports the shortage.
        click(activity, ViewIds.cart_continue_customProgressButton);
        waitFor(() -> activity.getNavigationEnabled());
        assertEquals(1, activity.step);
        // The check writes the available stock, 3, into the selected colour's rank.
        assertEquals(3, activity.getInvoiceModel().items.get(0).getSelectedColor().rank);
        EditText count = row(activity, 0).itemView.findViewById(ViewIds.numberPickerView_count_editText);
        assertEquals(activity.getString(ir.prinenor.shopmorrche.R.string.inventoryIsNotEnough), count.getError());
        // enough stock goes on to the customer form
        count.setText("2");
        click(activity, ViewIds.cart_continue_customProgressButton);
        waitFor(() -> activity.step == 2);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.cart_transferData_include).getVisibility());
    }

    @Test
    public void twoColoursOfOneProductAreTwoRows() throws Exception {
        // Two colours of product 105 are stored as two rows, each with its own count.
        cart.updateItem(105, 1051, 1);
        cart.updateItem(105, 1052, 1);
        CartActivity activity = open();
        assertEquals(2, activity.getCartAdapter().getItemCount());
        assertEquals(1051, activity.getInvoiceModel().items.get(0).getSelectedColor().id);
        assertEquals(1052, activity.getInvoiceModel().items.get(1).getSelectedColor().id);
        assertEquals(1, stored(cart, 105, 1051));
        assertEquals(1, stored(cart, 105, 1052));
        // Each colour keeps its own price: 950,000 + 800,000 = 1,750,000.
        assertEquals(950000L + 800000L, activity.calculateInvoice().firstSeen);
    }
}
