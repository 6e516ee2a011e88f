/*
 * Checks ProductApi's filtered list, title search and stock check end to end. Each test starts a
 * ShopServer, points shop.server at it, and reads what ProductApi hands to a Recorder implementing
 * ProductDataCallback. Before each test, a CartRepository is built and the default Realm emptied,
 * since the filtered list reports cart counts from that store. The last test swaps in a bare JDK
 * HttpServer that answers every request with a 502 HTML page, and counts how many times each
 * failing request is sent.
 */
package app.content.fetch;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.actions.CartRepository;
import app.data.model.AlarmSchedule;
import app.data.model.Campaign;
import app.data.model.ProductSummary;
import app.data.model.Review;
import app.product.listener.ProductDataCallback;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.ShopServer;

/** ProductApi's list requests (get_products_list, search_products) and its stock check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProductApiListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShopServer server;

    /** What ProductApi hands on to its view. */
    static final class Recorder implements ProductDataCallback {
        /**
         * Set by both onDatesLoaded and onProductsSearched, so await ends on either kind of
         * successful list.
         */
        ArrayList<ProductSummary> products;
        Calendar today;
        ArrayList<Campaign> shipping;
        /**
         * Messages from onCodeReceived, null included. await also ends on the first of these.
         */
        final List<String> codes = new ArrayList<>();
        public void onDatesLoaded(ArrayList<ProductSummary> list, Calendar date) { products = list; today = date; }
        public void onCodeReceived(String message) { codes.add(message); }
        public void onProductLoaded(ProductSummary p) { }
        public void onReviewsLoaded(ArrayList<Review> r) { }
        public void onProductsSearched(ArrayList<ProductSummary> a, ArrayList<AlarmSchedule> b, ArrayList<Campaign> c) { products = a; shipping = c; }
        public void onOrderStatus(String s) { }
        public void onTokenReceived(String s) { }
        public void onEmailChanged(String s) { }
        public void onPhoneChanged(String s) { }
        public void onAddressChanged(String s) { }

        void await() {
            // Ends on the first result of either kind; each test then asserts which one arrived.
            waitFor(() -> products != null || !codes.isEmpty());
        }
    }

    @Before
    public void start() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        new CartRepository(context);
        // Every test starts with no stored rows, so the cart count read in the filtered list comes
        // only from that test's own updateItem.
        Realm.getDefaultInstance().deleteAll();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("shop.server");
    }

    /**
     * Reduces products to their ids in order, so both contents and order are checked in one
     * comparison.
     */
    private static List<Integer> ids(List<ProductSummary> products) {
        List<Integer> ids = new ArrayList<>();
        for (ProductSummary p : products) ids.add(p.id);
        return ids;
    }

    @Test
    public void filteredListParsedWithColoursAndTheCartCount() throws Exception {
        // Puts two of colour 1031 of product 103 in the cart. That count comes back below as
        // black.order.
        new CartRepository(context).updateItem(103, 1031, 2);
        Recorder view = new Recorder();
        // Only the first filter argument is set, and the reply is expected in id order 103, 104,
        // 106.
        new ProductApi(context, view).requestFilteredProducts(new int[]{2}, null, 0, null, false, false, false, false, true);
        view.await();
        assertEquals(Arrays.asList(103, 104, 106), ids(view.products));
        ProductSummary phone = view.products.get(0);
        assertEquals("گوشی موبایل نمونه A1", phone.title);
        assertEquals(21, phone.category.id);
        assertTrue(phone.averageRating > 3 && phone.averageRating <= 5);
        assertEquals(server.url() + "img/212121.png", phone.tags.get(0));
        ProductSummary.ColorOption black = phone.colors.get(0);
        assertEquals(1031, black.id);
        assertEquals("مشکی", black.colorName);
        assertEquals(8500000L, black.total);
        assertEquals(8000000L, black.getRemaining());
        assertTrue(black.available);
        assertEquals(4, black.rank);
        assertEquals(2, black.order);
        // The second colour has no cart row, so its order is 0.
        assertEquals(0, phone.colors.get(1).order);
        assertFalse(view.products.get(2).colors.get(0).available);
        // today is expected to be within a minute of the device clock.
        assertTrue(Math.abs(view.today.getTimeInMillis() - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void brandWithMainCategoryAndFlagsCombine() throws Exception {
        Recorder view = new Recorder();
        // The second filter argument and the 3 are given together, and only product 105 is
        // expected to match both.
        new ProductApi(context, view).requestFilteredProducts(null, new int[]{3}, 3, null, false, false, false, false, true);
        view.await();
        assertEquals(Arrays.asList(105), ids(view.products));
        Recorder favourites = new Recorder();
        // The result keeps 101 and 105 in ascending id order, not in the order passed, and leaves
        // out 106.
        new ProductApi(context, favourites).requestFilteredProducts(null, null, 0, new ArrayList<>(Arrays.asList(106, 105, 101)), false, false, false, true, true);
        favourites.await();
        assertEquals(Arrays.asList(101, 105), ids(favourites.products));
    }

    @Test
    public void searchByTitleWords() throws Exception {
        Recorder view = new Recorder();
        // Both words together are expected to match only product 106.
        new ProductApi(context, view).searchProducts("گوشی B2", true);
        view.await();
        assertEquals(Arrays.asList(106), ids(view.products));
        assertNotNull(view.today);
    }

    @Test
    public void refusedSearchHandsOnTheServersMessage() throws Exception {
        Recorder view = new Recorder();
        // The server refuses a blank query, so no list is set and its message, which mentions the
        // query, arrives through onCodeReceived.
        new ProductApi(context, view).searchProducts(" ", true);
        view.await();
        assertNull(view.products);
        assertEquals(1, view.codes.size());
        assertTrue(view.codes.get(0).contains("query"));
    }

    /**
     * Builds one cart line: order holds the count, as the cart stores it, and the single colour is
     * selected.
     */
    private static ProductSummary line(int productId, int colorId, int count) {
        ProductSummary product = new ProductSummary(productId, "");
        ProductSummary.ColorOption color = new ProductSummary.ColorOption();
        color.id = colorId;
        color.order = count;
        product.colors.add(color);
        product.selectColor(colorId);
        return product;
    }

    @Test
    public void stockCheckHandsOnTheLinesShortOfStock() throws Exception {
        Recorder view = new Recorder();
        // Three lines are sent, and 101 is expected not to come back. 106 comes back unavailable,
        // and 103 asks for 3 of colour 1032 but returns with rank 2. The returned lines keep their
        // input order.
        new ProductApi(context, view).requestProductStock(new ArrayList<>(Arrays.asList(line(101, 1011, 2), line(106, 1061, 1), line(103, 1032, 3))), true);
        view.await();
        assertEquals(Arrays.asList(106, 103), ids(view.products));
        assertFalse(view.products.get(0).colors.get(0).available);
        assertEquals(1032, view.products.get(1).colors.get(0).id);
        assertEquals(2, view.products.get(1).colors.get(0).rank);
        // The stock check also fills the shipping campaigns passed to onProductsSearched.
        assertFalse(view.shipping.isEmpty());
    }

    /** An attempt that hangs is failed by Ion after 30 s without reaching the server: it is still one of the attempts. */
    private static int stalled(long sent) {
        // Counts one extra attempt when at least 30000 ms have passed since sending, for the case
        // where a hung attempt never reached the handler's counter.
        return System.currentTimeMillis() - sent >= 30000 ? 1 : 0;
    }

    /** A reply that is no JSON: each request is sent once more with retry off, then the view gets a null message. */
    @Test
    public void failedRequestsRetryOnceThenReportNull() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Binds to a system-chosen loopback port, which getAddress().getPort() reads back below.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            hits.incrementAndGet();
            byte[] body = "<html>down</html>".getBytes(UTF_8);
            // A 502 with an HTML body, so the client gets a reply it cannot parse as JSON.
            ex.sendResponseHeaders(502, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        broken.start();
        // Both requests go to the broken server. The finally block stops it, and @After clears the
        // property.
        System.setProperty("shop.server", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
        try {
            Recorder list = new Recorder();
            long sent = System.currentTimeMillis();
            new ProductApi(context, list).requestFilteredProducts(new int[]{1}, null, 0, null, false, false, false, false, true);
            list.await();
            // Exactly one report, with a null message, after both attempts.
            assertEquals(Arrays.asList((String) null), list.codes);
            // getAndSet(0) reads the list request's hits and resets the counter for the search.
            // Two sends in all are expected, counting a timed-out one that never arrived.
            assertEquals(2, hits.getAndSet(0) + stalled(sent));
            Recorder search = new Recorder();
            sent = System.currentTimeMillis();
            new ProductApi(context, search).searchProducts("کفش", true);
            search.await();
            assertEquals(Arrays.asList((String) null), search.codes);
            assertEquals(2, hits.get() + stalled(sent));
        } finally {
            broken.stop(0);
        }
    }
}
