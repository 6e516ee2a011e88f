/*
 * Walks CartActivity from the cart through the customer form to the payment dialog under
 * Robolectric. shop.server and shop.gateway both point at one ShopServer, so invoice calls and the
 * online gateway share it. Each test starts from a cart with one product line of quantity 2 and
 * saved states and cities. It opens the dialog through openPaymentDialog, presses pay, and then
 * watches cart.step, the last toast, started intents and the invoice that details reads from the
 * server. An online payment is finished by passing the callback-scheme URI back through
 * controller.newIntent. The static PaymentGateway and RequestDispatcher state is reset in start
 * and stop.
 */
package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.cart.EmptyCheckoutCallbacks;
import app.cart.PaymentResultListener;
import app.content.fetch.InvoiceService;
import app.data.actions.CartRepository;
import app.data.model.IranCities;
import app.data.model.PaymentResult;
import app.databinding.ViewIds;
import app.payment.gateway.PaymentGateway;
import app.payment.gateway.PaymentResponseListener;
import app.payment.gateway.RequestDispatcher;
import app.ui.CartViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tokopedia.expandable.ExpandableOptionRadio;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubs.server.ShopServer;

/**
 * Job 13, payment from the cart's payment dialog (step 3): cash on delivery, and online through the
 * gateway stand-in (request, browser intent, return link, verification, result).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShopServer server;
    /**
     * Kept so that returnFromGateway can deliver intents and stop can destroy the screen.
     */
    private ActivityController<CartActivity> controller;
    private CartActivity cart;

    @Before
    public void start() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        System.setProperty("shop.gateway", server.url());
        // The static instances are cleared so that the next use creates new ones rather than
        // reusing an earlier test's.
        PaymentGateway.instance = null;
        RequestDispatcher.instance = null;
        new CartRepository(context);
        Realm.getDefaultInstance().deleteAll();
        // Product 101 in its first colour (250000 less 25000), twice.
        new CartRepository(context).updateItem(101, 1011, 2);
        // The customer form's states and cities, saved as MainActivity saves them at start.
        new InvoiceService(context, new EmptyCheckoutCallbacks()).fetchCities(true);
        // Waits until at least one state is saved before any screen that reads them is opened.
        waitFor(() -> new IranCities().loadSavedStates(context).size() > 0);
    }

    @After
    public void stop() {
        // the payment result is a static LiveData: a screen left open would also handle the next test's result
        if (controller != null) controller.pause().stop().destroy();
        // The queue is static and exists only once a request was made, hence the null check.
        if (RequestDispatcher.queue != null) RequestDispatcher.queue.stop();
        server.stop();
        System.clearProperty("shop.server");
        System.clearProperty("shop.gateway");
    }

    @Test
    public void cashOnDeliveryPaysTheInvoiceAndShowsIt() throws Exception {
        // Cash on delivery reaches step 4 without any browser. Invoice 1001 is the one this order
        // creates on the fresh server, and status 1 is what the server then reports for it.
        openPaymentDialog(ViewIds.cart_paymentDialog_payingHomeDoor_expandableOptionRadio);
        pay();
        waitFor(() -> cart.step == 4);
        assertEquals(View.VISIBLE, cart.findViewById(ViewIds.cart_invoice_customInvoiceView).getVisibility());
        // The cart must be empty once the invoice is shown.
        assertEquals(0, new CartRepository(context).count());
        JsonObject invoice = invoice(1001);
        assertEquals(1, invoice.get("status").getAsInt());
        // the toolbar badge follows the emptied cart
        assertEquals("0", ((TextView) cart.findViewById(ViewIds.navItem_counter_textView)).getText().toString());
    }

    @Test
    public void noMethodChosenSendsNothing() throws Exception {
        // Option 0 clicks no radio, so no method is chosen.
        openPaymentDialog(0);
        pay();
        // Waits for that exact toast text. It then idles a second so that any late request would
        // show before asserting that the step is still 3 and nothing was started.
        waitFor(() -> "\u06cc\u06a9\u06cc \u0627\u0632 \u0631\u0648\u0634\u200c\u0647\u0627\u06cc \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.".equals(lastToast()));
        idle(1);
        assertEquals(3, cart.step);
        assertNull(shadowOf(cart).getNextStartedActivity());
        // choosing cash afterwards pays the invoice
        ((ExpandableOptionRadio) cart.findViewById(ViewIds.cart_paymentDialog_payingHomeDoor_expandableOptionRadio)).getCheckable().performClick();
        pay();
        waitFor(() -> cart.step == 4);
        assertEquals(1, invoice(1001).get("status").getAsInt());
    }

    @Test
    public void cashOnDeliveryAfterAnEarlierAttemptSendsTheCurrentPayment() throws Exception {
        openPaymentDialog(ViewIds.cart_paymentDialog_payingHomeDoor_expandableOptionRadio);
        // the payment an earlier, failed attempt left behind
        CartActivity.setPaymentJson(cart, "[{\"type\":\"online\",\"price\":\"1\",\"trackingCode\":5,\"cartNumber\":\"\",\"date\":\"\"}]");
        pay();
        waitFor(() -> cart.step == 4);
        assertTrue(cart.getPaymentJson(), cart.getPaymentJson().contains("\"type\":\"paying_home_door\",\"price\":\"" + cart.calculateInvoice().orderDate + "\""));
    }

    @Test
    public void verificationWithoutRefIdReportsAFailedPayment() throws Exception {
        // Drives the verification reply directly with Status 100 and no ref id field. The result
        // then read from CartViewModel must be pending and not successful.
        new PaymentResponseListener(new PaymentGateway(context), PaymentResultListener.INSTANCE).onSuccess(new JSONObject("{\"Status\":100}"), server.url());
        // Runs whatever the listener posted to the main looper before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        PaymentResult result = CartViewModel.getCartItems().getValue();
        assertTrue(result.pending);
        assertFalse(result.success);
    }

    @Test
    public void onlinePaymentOpensTheGatewayAndUnpaidReturnFails() throws Exception {
        String authority = requestOnlinePayment();
        returnFromGateway("Authority=" + authority + "&Status=OK");
        // The authority was never marked paid, so the return fails with the failed toast and the
        // step stays at 3.
        waitFor(() -> cart.getString(ir.prinenor.shopmorrche.R.string.paymentFailed).equals(lastToast()));
        assertEquals(3, cart.step);
        // the failed payment cancels its invoice
        waitFor(() -> details(1001).toString().contains("این فاکتور لغو شده است"));
    }

    @Test
    public void paidAuthorityShowsSuccessAndSendsTheOnlinePayment() throws Exception {
        String authority = requestOnlinePayment();
        // Marks this authority paid on the gateway so that its verification succeeds.
        server.gateway().setPaid(authority);
        returnFromGateway("Authority=" + authority + "&Status=OK");
        waitFor(() -> cart.step == 4);
        assertEquals(cart.getString(ir.prinenor.shopmorrche.R.string.paymentSuccess), lastToast());
        JsonObject invoice = invoice(1001);
        assertEquals(1, invoice.get("status").getAsInt());
        assertEquals(0, new CartRepository(context).count());
    }

    @Test
    public void mismatchedAuthorityOrStatusNokFails() throws Exception {
        String authority = requestOnlinePayment();
        server.gateway().setPaid(authority);
        // A different authority fails even though the requested one is paid.
        returnFromGateway("Authority=A1&Status=OK");
        waitFor(() -> cart.getString(ir.prinenor.shopmorrche.R.string.paymentFailed).equals(lastToast()));
        // Cleared so that the next wait cannot match the first failure's toast.
        ShadowToast.reset();
        // The right authority with Status NOK must fail too.
        returnFromGateway("Authority=" + authority + "&Status=NOK");
        waitFor(() -> cart.getString(ir.prinenor.shopmorrche.R.string.paymentFailed).equals(lastToast()));
        assertEquals(3, cart.step);
    }

    // Requests an online payment and returns the Authority of the gateway page the browser opened.
    private String requestOnlinePayment() throws Exception {
        openPaymentDialog(ViewIds.cart_paymentDialog_zarinPal_expandableOptionRadio);
        pay();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent browser = shadowOf(cart).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri page = browser.getData();
        // The page path is pg/StartPay/ followed by the authority, so the last path segment is the
        // authority.
        assertTrue(page.toString().startsWith(server.url() + "pg/StartPay/"));
        return page.getLastPathSegment();
    }

    private void returnFromGateway(String query) throws Exception {
        // Hands the callback-scheme URI with the given query to the running CartActivity as a new
        // intent, the way the browser's return link would.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(cart.getString(ir.prinenor.shopmorrche.R.string.zarinPalCallBackScheme) + "?" + query)));
    }

    // Cart -> customer form -> payment dialog, choosing the given option (0: none).
    private void openPaymentDialog(int option) throws Exception {
        // Kept in the controller field for returnFromGateway and for teardown.
        controller = Robolectric.buildActivity(CartActivity.class).setup().visible();
        cart = controller.get();
        // The continue button is clicked only after the cart content is visible, then step 2 is
        // awaited.
        waitFor(() -> cart.findViewById(ViewIds.cart_content_layout).getVisibility() == View.VISIBLE);
        cart.findViewById(ViewIds.cart_continue_customProgressButton).performClick();
        waitFor(() -> cart.step == 2);
        // Two idle seconds let the step finish before the form fields are found and filled.
        idle(2);
        ((EditText) cart.findViewById(ViewIds.cart_customerName_editText)).setText("Sara Ahmadi");
        ((EditText) cart.findViewById(ViewIds.cart_customerMobile_editText)).setText("09121234567");
        ((EditText) cart.findViewById(ViewIds.cart_customerAddress_editText)).setText("Tehran, Azadi street 12");
        cart.findViewById(ViewIds.cart_continue_customProgressButton).performClick();
        // Step 3 is the payment dialog, where the option radios live.
        waitFor(() -> cart.step == 3);
        idle(2);
        if (option != 0) ((ExpandableOptionRadio) cart.findViewById(option)).getCheckable().performClick();
    }

    private void pay() {
        // The pay control is a custom progress button, so the click goes to its inner button view.
        cart.findViewById(ViewIds.cart_paymentDialog_payment_customProgressButton).findViewById(ViewIds.progressButtonView_button).performClick();
    }

    /**
     * Posts the get_invoice_details and invoice_id form fields straight to the server root,
     * without the app, and parses the whole reply. IO failures are rethrown unchecked so that
     * waitFor lambdas can call it.
     */
    private JsonObject details(int id) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.url()).openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(("key=&get_invoice_details=true&invoice_id=" + id).getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JsonObject invoice(int id) {
        // Asserts success with the whole reply as the message, then unwraps data.invoice.
        JsonObject reply = details(id);
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply.getAsJsonObject("data").getAsJsonObject("invoice");
    }

    /**
     * Returns null when no toast was shown. Otherwise it returns the text of the last child of the
     * toast's view, which is where the message sits in this layout.
     */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        ViewGroup layout = (ViewGroup) toast.getView();
        return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
