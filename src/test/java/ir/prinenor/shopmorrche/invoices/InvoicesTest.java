/*
 * Runs the saved-invoices list and the invoice details screen in Robolectric against a ShopServer.
 * Invoices are first created on the server by posting save_new_invoice directly. The list learns
 * their ids from a JSON array saved under the shared_invoices preference, and the activities then
 * fetch from the server named by shop.server. Expected prices are read back through
 * get_invoice_details rather than hard-coded. The tests cover newest-first order, removing a row
 * with and without undo, opening details, the status texts, and the empty, failing and unknown
 * cases.
 */
package ir.prinenor.shopmorrche.invoices;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.CustomerOrder;
import app.navigation.PriceFormatter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.InvoiceDetailsActivity;
import ir.prinenor.shopmorrche.ui.InvoicesListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer;

/** Job 14: the saved invoices list (remove with undo) and an invoice's details, against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void startShop() throws IOException {
        // Each test gets its own server, and the property points both the activities and post at
        // it.
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
    }

    @After
    public void stopShop() {
        server.stop();
        // Cleared so that no later test reaches a stopped server.
        System.clearProperty("shop.server");
    }

    @Test
    public void listShowsTheSavedInvoicesNewestFirst() throws Exception {
        // Ids are saved oldest first, and the first row is expected to show the last saved
        // invoice.
        int first = saveInvoice("علی"), second = saveInvoice("مریم");
        saveIds("[" + first + "," + second + "]");
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        // Waits until both rows are laid out, not just loaded, because rows are read by child
        // index.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("مریم", text(row, R.id.invoiceItem_name_textView));
        assertEquals(context.getString(R.string.waitingForPayment), text(row, R.id.invoiceItem_status_textView));
        // The expected total is the server's own payable_amount, formatted with the same
        // PriceFormatter and unit the row should use.
        long payable = details(second).get("payable_amount").getAsLong();
        assertEquals(new PriceFormatter().formatThousands(payable) + " " + context.getString(R.string.priceUnit),
                text(row, R.id.invoiceItem_totalPrice_textView));
        assertEquals("علی", text(list.getChildAt(1), R.id.invoiceItem_name_textView));
    }

    @Test
    public void removeWithoutUndoDropsTheInvoiceFromTheSavedIds() throws Exception {
        int first = saveInvoice("علی"), second = saveInvoice("مریم");
        saveIds("[" + first + "," + second + "]");
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // Removes the top row, which holds the second invoice.
        list.getChildAt(0).findViewById(R.id.invoiceItem_trash_imageView).performClick();
        // Polled, because the saved ids change only after the removal goes through.
        waitFor(() -> savedIds().equals("[" + first + "]"));
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("علی", text(list.getChildAt(0), R.id.invoiceItem_name_textView));
    }

    @Test
    public void undoKeepsTheInvoice() throws Exception {
        int first = saveInvoice("علی"), second = saveInvoice("مریم");
        saveIds("[" + first + "," + second + "]");
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        row.findViewById(R.id.invoiceItem_trash_imageView).performClick();
        // Lets the looper switch the row to its removed panel before that panel is checked.
        idle(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, row.findViewById(R.id.invoiceItem_removed_layout).getVisibility());
        row.findViewById(R.id.invoiceItem_cancelRemove_textView).performClick();
        long end = System.currentTimeMillis() + 4500;   // past the 3 s undo window
        while (System.currentTimeMillis() < end) idle(Duration.ofMillis(500));
        // Had the undo not cancelled the removal, the second id would have been dropped by now.
        assertEquals("[" + first + "," + second + "]", savedIds());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingACardOpensItsDetailsWithItsProducts() throws Exception {
        int id = saveInvoice("مریم");
        saveIds("[" + id + "]");
        InvoicesListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.invoiceItem_cardView).performClick();
        // Robolectric records the started intent instead of launching it, so the details activity
        // is built from it here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceDetailsActivity.class.getName(), next.getComponent().getClassName());

        InvoiceDetailsActivity details = Robolectric.buildActivity(InvoiceDetailsActivity.class, next).setup().get();
        View invoice = details.findViewById(R.id.invoice_customInvoiceView);
        waitFor(() -> invoice.getVisibility() == View.VISIBLE);
        PriceFormatter format = new PriceFormatter();
        // The invoice number is shown in Persian digits.
        assertEquals(format.toPersianDigits(String.valueOf(id)), text(invoice, R.id.invoice_factorNumber_textView));
        assertEquals("مریم", text(invoice, R.id.invoice_customerName_textView));
        assertEquals("خیابان یک", text(invoice, R.id.invoice_address_textView));
        // Fetched from the server so the paid amount matches whatever the server computed.
        JsonObject saved = details(id);
        assertEquals(format.formatThousands(saved.get("payable_amount").getAsLong()) + " " + context.getString(R.string.priceUnit),
                text(invoice, R.id.invoice_paidAmount_textView));
        // one row: number, title, colour, count, unit price, discount, final price, total
        List<String> cells = texts(invoice.findViewById(R.id.invoice_details_tableView), R.id.cell_textview);
        // Product 101 at 250000 with 25000 off gives 225000 each, and two of them total 450000.
        assertEquals(List.of("1", "پیراهن مردانه نخی", "سفید", "2", format.formatThousands(250000),
                format.formatThousands(25000), format.formatThousands(225000), format.formatThousands(450000)), cells);
    }

    @Test
    public void eachStatusCodeHasItsText() {
        InvoicesListActivity activity = openList();
        // With no saved ids, the initial load settles on the empty state before orders are handed
        // to onItemsUpdated directly.
        waitFor(() -> activity.findViewById(R.id.recyclerView_nothingFound_textView).getVisibility() == View.VISIBLE);
        ArrayList<CustomerOrder> orders = new ArrayList<>();
        // Status codes 0 to 5, one per order, with ids 1 to 6.
        for (int status = 0; status <= 5; status++) orders.add(new CustomerOrder(status + 1, "x", 1000L, status));
        activity.onItemsUpdated(orders);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Listed in status-code order, so index i holds the expected text for status i.
        int[] texts = {R.string.waitingForPayment, R.string.onHold, R.string.confirmed, R.string.inProgress, R.string.posted, R.string.completed};
        for (int i = 0; i < 6; i++) {
            // Scrolled first, since only bound positions have a view holder; the wait lets the
            // layout bind it.
            list.scrollToPosition(i);
            int position = i;
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            assertEquals(context.getString(texts[i]), text(list.findViewHolderForAdapterPosition(i).itemView, R.id.invoiceItem_status_textView));
        }
    }

    @Test
    public void noSavedInvoicesShowsNothingFound() {
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        // Looked up from the RecyclerView's grandparent, which holds both the list and the empty
        // text.
        View nothingFound = ((View) list.getParent().getParent()).findViewById(R.id.recyclerView_nothingFound_textView);
        waitFor(() -> nothingFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void listFailureShowsRetryAndRetryLoadsAgain() throws Exception {
        saveIds("[" + saveInvoice("مریم") + "]");
        // Nothing is expected to answer on port 1, so the first load fails and the retry panel
        // shows.
        System.setProperty("shop.server", "http://127.0.0.1:1/");
        InvoicesListActivity activity = openList();
        View retry = activity.findViewById(R.id.recyclerView_myRetryView);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // The real address is restored before the retry click, so only the second load can
        // succeed.
        System.setProperty("shop.server", server.url());
        retry.findViewById(R.id.retry_button).performClick();   // the panel hands its click to its button
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
    }

    @Test
    public void detailsFailureShowsRetryAndRetryLoadsAgain() throws Exception {
        int id = saveInvoice("مریم");
        System.setProperty("shop.server", "http://127.0.0.1:1/");
        Intent intent = new Intent(context, InvoiceDetailsActivity.class).putExtra(context.getString(R.string.shared_id), id);
        InvoiceDetailsActivity activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, intent).setup().get();
        View retry = activity.findViewById(R.id.invoice_myRetryView);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        System.setProperty("shop.server", server.url());
        retry.findViewById(R.id.retry_button).performClick();   // the panel hands its click to its button
        View invoice = activity.findViewById(R.id.invoice_customInvoiceView);
        waitFor(() -> invoice.getVisibility() == View.VISIBLE);
        assertEquals("مریم", text(invoice, R.id.invoice_customerName_textView));
    }

    @Test
    public void unknownInvoiceShowsRetry() {
        // Id 99 is not expected to exist on a fresh server, so the details cannot load.
        Intent intent = new Intent(context, InvoiceDetailsActivity.class).putExtra(context.getString(R.string.shared_id), 99);
        InvoiceDetailsActivity activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, intent).setup().get();
        View retry = activity.findViewById(R.id.invoice_myRetryView);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.invoice_customInvoiceView).getVisibility());
    }

    // ------------------------------------------------------------ helpers

    private InvoicesListActivity openList() {
        return Robolectric.buildActivity(InvoicesListActivity.class).setup().get();
    }

    private void saveIds(String ids) {
        // commit writes synchronously, so the activity built next already reads these ids.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.shared_invoices), ids).commit();
    }

    private String savedIds() {
        // Defaults to an empty JSON array, the same form saveIds writes.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.shared_invoices), "[]");
    }

    /** Registers an invoice on the stand-in as the checkout does (two of product 101 in white) and returns its id. */
    private int saveInvoice(String name) throws IOException {
        String customer = "{\"name\":\"" + name + "\",\"phone\":\"09120000000\",\"state\":\"تهران\",\"city\":\"تهران\","
                + "\"address\":\"خیابان یک\",\"delivery_time\":{\"id\":1,\"start_date\":0,\"end_date\":0}}";
        JsonObject reply = post("save_new_invoice", "customer", customer, "details", "{}",
                "products", "[{\"product_id\":101,\"color_id\":1011,\"count\":2}]", "coupons", "[]");
        return reply.getAsJsonObject("data").get("invoice_id").getAsInt();
    }

    private JsonObject details(int id) throws IOException {
        return post("get_invoice_details", "invoice_id", String.valueOf(id)).getAsJsonObject("data").getAsJsonObject("invoice");
    }

    private JsonObject post(String action, String... fields) throws IOException {
        // Every request carries an empty key and the action name set to true, followed by the
        // fields.
        StringBuilder body = new StringBuilder("key=&" + action + "=true");
        // fields must alternate names and values. Each value is URL-encoded; names are appended as
        // given.
        for (int i = 0; i < fields.length; i += 2)
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        HttpURLConnection http = (HttpURLConnection) new URL(server.url()).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any reply without success true fails the test, with the whole reply as the message.
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of every view with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // The root is checked before its children, giving a depth-first pre-order, which is the
        // layout order the table cells are compared in.
        if (root.getId() == id) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    static void idle(Duration step) {
        // Moves the looper's clock on by step; the real sleep lets network threads deliver in the
        // meantime.
        shadowOf(Looper.getMainLooper()).idleFor(step);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
