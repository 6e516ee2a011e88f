package ir.prinenor.shopmorrche.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.actions.CartRepository;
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

import java.util.function.BooleanSupplier;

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
        cart.realm.executeTransaction(realm -> realm.delete(TimeOfDay.class));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("shop.server");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static CartActivity open() throws InterruptedException {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().visible().get();
        waitFor(() -> activity.findViewById(ViewIds.cart_content_layout).getVisibility() == View.VISIBLE
                || activity.findViewById(ViewIds.cart_nothingFound_textView).getVisibility() == View.VISIBLE
                || activity.findViewById(ViewIds.cart_myRetryView).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(CartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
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
    }
}
