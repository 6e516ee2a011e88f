/*
 * Drives the checkout step of the cart screen under Robolectric against a local stub shop server:
 * coupons, form validation, state, city and delivery-time spinners, the payment dialog, and coupon
 * and shipping calculations. setUp starts a fresh server, publishes its URL in the "shop.server"
 * property, clears the stored TimeOfDay rows and the default preferences, and fetches cities
 * through CartTest. Each test starts from openForm, which fills the cart with a fixed set of items
 * and moves the screen to step 2, the customer form. Calculations are checked through
 * calculateInvoice(), whose lastSeen, lastUpdated and orderDate fields the assertions read as
 * coupon discount, shipping cost and payable amount.
 */
package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static ir.prinenor.shopmorrche.ui.CartTest.click;
import static ir.prinenor.shopmorrche.ui.CartTest.open;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.CityItemSelectedListener;
import app.data.actions.CartRepository;
import app.data.model.AlarmSchedule;
import app.data.model.Campaign;
import app.data.model.ReminderDraft;
import app.data.model.TimeOfDay;
import app.databinding.ViewIds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.ShopServer;

/** Job 12: checkout (coupons, customer form, city and delivery choices, registering the invoice). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private ShopServer server;
    /**
     * Used to put items in the cart and to reach its Realm directly; it is rebuilt for every test.
     */
    private CartRepository cart;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        cart = new CartRepository(RuntimeEnvironment.getApplication());
        // Removes every stored TimeOfDay row, so no test starts with rows saved by an earlier one.
        cart.realm.executeTransaction(realm -> realm.delete(TimeOfDay.class));
        CartTest.fetchCities();
        // Clearing the default preferences drops the saved customer and the "invoices" list, so
        // the invoice test can expect its new id at index 0 of that list.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().apply();
        // Cities are fetched a second time after the preferences are cleared, so the test starts
        // with a city list again.
        CartTest.fetchCities();
    }

    @After
    public void tearDown() {
        // Shuts down activities through a new CartTest instance, since this class does not extend
        // it.
        new CartTest().tearDownActivities();
        server.stop();
        System.clearProperty("shop.server");
    }

    /** Cart of 2 x product 101 colour 1011 (225,000 each, category 11) and 1 x 103 colour 1031 (8,000,000, category 21). */
    private CartActivity openForm() throws Exception {
        // 2 x 225,000 plus 1 x 8,000,000 makes a cart total of 8,450,000, the base of every amount
        // below.
        cart.updateItem(101, 1011, 2);
        cart.updateItem(103, 1031, 1);
        CartActivity activity = open();
        click(activity, ViewIds.cart_continue_customProgressButton);
        // Step 2 is the customer form, and the wait also covers the navigation re-enabling once
        // the step change has finished.
        waitFor(() -> activity.step == 2 && activity.getNavigationEnabled());
        // the saved city is restored 1 s after the form shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return activity;
    }

    private static void coupon(CartActivity activity, String code, boolean enterKey) throws Exception {
        EditText field = activity.findViewById(ViewIds.cart_coupon_editText);
        field.setText(code);
        // Pressing enter in the field and clicking the button are two routes to the same coupon
        // request; the tests use both.
        if (enterKey) field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        else click(activity, ViewIds.cart_coupon_customProgressButton);
        ir.prinenor.shopmorrche.view.CustomProgressButton button = activity.findViewById(ViewIds.cart_coupon_customProgressButton);
        // The button's progress bar disappearing marks the end of the server round trip, whatever
        // its answer.
        waitFor(() -> !button.isProgressBarShowing());
    }

    private static void type(CartActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void fillForm(CartActivity activity) {
        // Values that pass validateForm in formErrorsSendTheUserBackToTheForm: ten-digit postcode,
        // eleven-digit mobile, a well-formed email and an address longer than a single word.
        type(activity, ViewIds.cart_customerName_editText, "سارا رضایی");
        type(activity, ViewIds.cart_customerMobile_editText, "09121234567");
        type(activity, ViewIds.cart_customerEmail_editText, "sara@example.com");
        type(activity, ViewIds.cart_customerAddress_editText, "تهران، خیابان آزادی، پلاک ۱۲");
        type(activity, ViewIds.cart_customerPostCode_editText, "1234567890");
    }

    @Test
    public void couponAcceptedRefusedAndRemoved() throws Exception {
        CartActivity activity = openForm();
        // The stub server refuses this code, so no coupon is added.
        coupon(activity, "NOPE", false);
        assertEquals(0, activity.getInvoiceModel().coupons.size());
        coupon(activity, "OFF10", true);
        assertEquals(1, activity.getInvoiceModel().coupons.size());
        // 10 % of 8,450,000, capped at 500,000
        assertEquals(500000L, activity.calculateInvoice().lastSeen);
        // With a coupon on the invoice the apply button is disabled.
        assertFalse(activity.findViewById(ViewIds.cart_coupon_customProgressButton).isEnabled());
        // only one coupon per invoice
        activity.applyCoupon();
        assertEquals(1, activity.getInvoiceModel().coupons.size());
        RecyclerView coupons = activity.findViewById(ViewIds.cart_coupons_recyclerView);
        // Lets the coupon list bind its row before its cancel icon is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.couponItem_cancel_imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getInvoiceModel().coupons.size());
        // Removing the coupon brings the discount back to 0 and re-enables the apply button.
        assertEquals(0L, activity.calculateInvoice().lastSeen);
        assertTrue(activity.findViewById(ViewIds.cart_coupon_customProgressButton).isEnabled());
    }

    @Test
    public void formErrorsSendTheUserBackToTheForm() throws Exception {
        CartActivity activity = openForm();
        // The name is left blank and the other fields get values too short or badly formed, so
        // each of the five fields gets an error.
        type(activity, ViewIds.cart_customerMobile_editText, "0912");
        type(activity, ViewIds.cart_customerEmail_editText, "not-an-email");
        type(activity, ViewIds.cart_customerAddress_editText, "کوتاه");
        type(activity, ViewIds.cart_customerPostCode_editText, "123");
        assertFalse(activity.validateForm());
        assertNotNull(((EditText) activity.findViewById(ViewIds.cart_customerName_editText)).getError());
        assertNotNull(((EditText) activity.findViewById(ViewIds.cart_customerMobile_editText)).getError());
        assertNotNull(((EditText) activity.findViewById(ViewIds.cart_customerEmail_editText)).getError());
        assertNotNull(((EditText) activity.findViewById(ViewIds.cart_customerAddress_editText)).getError());
        assertNotNull(((EditText) activity.findViewById(ViewIds.cart_customerPostCode_editText)).getError());
        // continue keeps an invalid form open, and goes on once it is corrected
        click(activity, ViewIds.cart_continue_customProgressButton);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays on step 2 with navigation enabled, so the user can correct the form.
        assertEquals(2, activity.step);
        assertTrue(activity.getNavigationEnabled());
        fillForm(activity);
        assertTrue(activity.validateForm());
        click(activity, ViewIds.cart_continue_customProgressButton);
        waitFor(() -> activity.step == 3 && activity.getNavigationEnabled());
        // Going on to step 3 keeps what was typed in the form.
        assertEquals("سارا رضایی", ((EditText) activity.findViewById(ViewIds.cart_customerName_editText)).getText().toString());
    }

    @Test
    public void stateCityAndDeliveryChoices() throws Exception {
        CartActivity activity = openForm();
        Spinner states = activity.findViewById(ViewIds.cart_customerState_spinner);
        Spinner cities = activity.findViewById(ViewIds.cart_customerCity_spinner);
        // The stub server has two states; selecting the second one reloads the city spinner with
        // that state's cities.
        assertEquals(2, states.getAdapter().getCount());
        states.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("اصفهان", cities.getAdapter().getItem(0));
        assertEquals("کاشان", cities.getAdapter().getItem(1));
        // the delivery-time list shows exactly the times the invoice picks from
        Spinner days = activity.findViewById(ViewIds.cart_deliveryDay_spinner);
        Spinner times = activity.findViewById(ViewIds.cart_deliveryTime_spinner);
        assertEquals(3, days.getAdapter().getCount());
        // Seven false flags, so this added schedule is set on none of the days.
        ArrayList<Boolean> never = new ArrayList<>(Arrays.asList(false, false, false, false, false, false, false));
        ArrayList<AlarmSchedule> all = new ArrayList<>(activity.getDeliveryTimes());
        // The extra schedule goes in front of those the screen already has; which of them get
        // offered is left to the screen.
        all.add(0, new AlarmSchedule(9, "هرگز", "10:00:00", "11:00:00", never));
        activity.setDeliveryTimes(all);
        // Choosing a city is simulated by calling the listener directly with position 1, which
        // recomputes the delivery times the invoice offers.
        new CityItemSelectedListener(activity).onItemSelected(null, null, 1, 0);
        // The time spinner must hold exactly the labels of getAvailableDeliveryTimes, in the same
        // order.
        assertEquals(activity.getAvailableDeliveryTimes().size(), times.getAdapter().getCount());
        for (int i = 0; i < times.getAdapter().getCount(); i++)
            assertEquals(activity.getAvailableDeliveryTimes().get(i).label, times.getAdapter().getItem(i));
        // the choices are saved with the customer and restored on the next visit
        fillForm(activity);
        cities.setSelection(1);
        // Saving and then showing the form step again makes the screen restore the state, city and
        // fields from the saved customer.
        activity.saveCustomerInfo();
        activity.showCustomerInfoStep();
        // Two seconds covers the one-second delay before the saved city is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, states.getSelectedItemPosition());
        assertEquals(1, cities.getSelectedItemPosition());
        assertEquals("09121234567", ((EditText) activity.findViewById(ViewIds.cart_customerMobile_editText)).getText().toString());
    }

    @Test
    public void invoiceRegisteredAndItsIdSaved() throws Exception {
        CartActivity activity = openForm();
        fillForm(activity);
        ((Spinner) activity.findViewById(ViewIds.cart_customerCity_spinner)).setSelection(1);
        // Lets the city selection settle before continue is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(activity, ViewIds.cart_continue_customProgressButton);
        waitFor(() -> activity.step == 3 && activity.getNavigationEnabled());
        // the form refills the city list and restores the saved city 1 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // the payment dialog: its payable amount and button end up inside it
        View dialog = activity.findViewById(ViewIds.cart_paymentDialog_layout);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        for (int id : new int[]{ViewIds.cart_paymentDialog_payableAmount_textView, ViewIds.cart_paymentDialog_payment_customProgressButton}) {
            View view = activity.findViewById(id);
            // Each view must lie vertically within the dialog's bounds, not cut off below it.
            assertTrue(view.getY() >= dialog.getY() && view.getY() + view.getHeight() <= dialog.getY() + dialog.getHeight());
        }
        // online payment chosen: the invoice is registered, nothing is paid
        ((com.tokopedia.expandable.ExpandableOptionRadio) activity.findViewById(ViewIds.cart_paymentDialog_zarinPal_expandableOptionRadio)).getCheckable().performClick();
        // The payment button registers the invoice; with the online option chosen nothing is paid
        // in this test.
        click(activity, ViewIds.cart_paymentDialog_payment_customProgressButton);
        // A priority above 0 on the invoice model means the server answered with the new invoice's
        // id.
        waitFor(() -> activity.getInvoiceModel().priority > 0);
        int id = activity.getInvoiceModel().priority;
        String saved = PreferenceManager.getDefaultSharedPreferences(activity).getString("invoices", "[]");
        // The new id is saved as the first entry of the JSON array under "invoices"; the default
        // "[]" would make getInt(0) fail.
        assertEquals(id, new JSONArray(saved).getInt(0));
        // The invoice is read back from the stub server to check what was actually stored.
        JsonObject invoice = post("get_invoice_details=true&invoice_id=" + id).getAsJsonObject("data").getAsJsonObject("invoice");
        assertEquals("سارا رضایی", invoice.get("customer_name").getAsString());
        assertEquals("تهران", invoice.get("state").getAsString());
        // City index 1 of the first state, chosen before continuing, is the one stored with the
        // invoice.
        assertEquals("شهریار", invoice.get("city").getAsString());
        assertEquals(2, invoice.getAsJsonArray("products").size());
        assertEquals(0, invoice.get("status").getAsInt());
        // above 2,000,000 the free shipping rule wins, in the app as on the server
        assertEquals(0L, invoice.get("shipping_cost").getAsLong());
        assertEquals(0L, activity.calculateInvoice().lastUpdated);
        // The app's payable amount must equal the one the server stored.
        assertEquals(activity.calculateInvoice().orderDate, invoice.get("payable_amount").getAsLong());
    }

    @Test
    public void couponAndShippingRules() throws Exception {
        CartActivity activity = openForm();
        // The coupon list is changed in place and each calculateInvoice() call recomputes from it,
        // bypassing the server.
        ArrayList<ReminderDraft> coupons = activity.getInvoiceModel().coupons;
        // scope 0, percent, capped by maxDiscount
        coupons.add(draft(0, 0, 0, 10f, 0, 300000, 0));
        // 10 % of 8,450,000 is 845,000, which the 300,000 cap reduces to 300,000.
        assertEquals(300000L, activity.calculateInvoice().lastSeen);
        // scope 1: the first row of product 101 only (2 x 225,000), fixed amount capped at that price
        coupons.set(0, draft(1, 101, 1, 0f, 600000, 1000000, 0));
        // The fixed 600,000 is cut to that row's price 2 x 225,000 = 450,000, well under the
        // 1,000,000 cap.
        assertEquals(450000L, activity.calculateInvoice().lastSeen);
        // scope 2: category 21 (8,000,000), 5 %
        coupons.set(0, draft(2, 21, 0, 5f, 0, 1000000, 0));
        // 5 % of category 21's 8,000,000 is 400,000, under the 1,000,000 cap.
        assertEquals(400000L, activity.calculateInvoice().lastSeen);
        // the cart total must be above minPrice
        coupons.set(0, draft(0, 0, 1, 0f, 100000, 100000, 8450000));
        // The total 8,450,000 equals the minPrice 8,450,000 and so is not above it, giving no
        // discount.
        assertEquals(0L, activity.calculateInvoice().lastSeen);
        // Clearing the coupons keeps them out of the shipping and payable checks that follow.
        coupons.clear();

        ArrayList<Campaign> rules = new ArrayList<>();
        rules.add(new Campaign(1, "a", 30000, 0, 0, new ArrayList<>(), 0));
        rules.add(new Campaign(2, "b", 25000, 0, 0, new ArrayList<>(), 0));
        // The rules list is handed over once and then extended in place; every later
        // calculateInvoice() sees the added rules.
        activity.setDiscounts(rules);
        assertEquals(25000L, activity.calculateInvoice().lastUpdated);   // same priority: the cheaper
        rules.add(new Campaign(3, "c", 40000, 0, 0, new ArrayList<>(), 1));
        assertEquals(40000L, activity.calculateInvoice().lastUpdated);   // higher priority first
        rules.add(new Campaign(4, "d", 0, 0, 8000000, new ArrayList<>(), 5));
        // Rule 4 has the highest priority so far but 8,000,000 in its fifth argument, below the
        // 8,450,000 total, so the 40,000 rule still applies.
        assertEquals(40000L, activity.calculateInvoice().lastUpdated);   // above its maxPrice
        rules.add(new Campaign(5, "e", 5000, 0, 0, new ArrayList<>(Arrays.asList(201)), 9));
        // Rule 5 has the highest priority, 9, but is limited to city 201, which is not selected
        // yet.
        assertEquals(40000L, activity.calculateInvoice().lastUpdated);   // not the chosen city
        ((Spinner) activity.findViewById(ViewIds.cart_customerState_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After choosing the second state, rule 5's city applies and its 5,000 becomes the
        // shipping cost.
        assertEquals(5000L, activity.calculateInvoice().lastUpdated);
        // Payable amount is the 8,450,000 total plus 5,000 shipping, with no coupon left.
        assertEquals(8450000L + 5000L, activity.calculateInvoice().orderDate);
    }

    private static ReminderDraft draft(int scope, int scopeId, int type, float percent, long amount, long maxDiscount, long minPrice) {
        // The coupon rules are stored in ReminderDraft fields: scope in priority, scopeId in
        // repeatCount, type in status, percent in progress, amount in dueAt, maxDiscount in
        // createdAt and minPrice in updatedAt.
        ReminderDraft coupon = new ReminderDraft("T");
        coupon.priority = scope;
        coupon.repeatCount = scopeId;
        // In the calls above type 0 goes with a percent and type 1 with a fixed amount.
        coupon.status = type;
        coupon.progress = percent;
        coupon.dueAt = amount;
        coupon.createdAt = maxDiscount;
        coupon.updatedAt = minPrice;
        return coupon;
    }

    private JsonObject post(String form) throws Exception {
        // Sends a form-encoded POST straight to the stub server, as the app does, to read back
        // stored data.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url()).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // The server key is URL-encoded and put first; the caller's form is appended as given,
            // so its values must already be URL-safe.
            out.write(("key=" + URLEncoder.encode(ShopServer.KEY, "UTF-8") + "&" + form).getBytes(UTF_8));
        }
        // The whole reply is read as UTF-8 and parsed as one JSON object; an HTTP error status
        // makes getInputStream throw.
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
    }
}
