/*
 * Robolectric tests drive ProductActivity against a ShopServer that each test starts on a free
 * port and publishes through the "shop.server" system property. Every test opens the screen with a
 * product id and waits until either the details layout or the retry view is shown. It then checks
 * views by ViewIds, cart rows stored in Realm, toasts, started intents and dialogs. The helpers
 * idle() and waitFor() advance the main looper so that work posted by network callbacks runs
 * before the next assertion. post() queries the same server directly to confirm what a comment
 * submission stored.
 */
package ir.prinenor.shopmorrche.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.data.actions.CartRepository;
import app.data.model.TimeOfDay;
import app.databinding.ViewIds;
import app.navigation.PriceFormatter;
import app.ui.CartViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.brotherjing.galleryview.GalleryView;
import io.realm.Realm;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.Wait;
import ir.prinenor.shopmorrche.other.MyRetryView;
import ir.prinenor.shopmorrche.view.CustomNumberPicker;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ShopServer;

/** The product page (job 7), adding to the cart, the comment dialog (job 8) and the gallery (job 9). */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() then reports where the server
        // listens; the screen reaches it only through the property set on the next line.
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        new CartRepository(app);
        // Clears rows left by earlier tests, so the cart is empty and the picker starts at 1.
        Realm.getDefaultInstance().deleteAll();
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test class never points at this stopped server.
        System.clearProperty("shop.server");
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void detailsOfAProductWithTwoColoursAndADiscount() {
        ProductActivity activity = open(103);
        assertEquals("گوشی موبایل نمونه A1", text(activity, ViewIds.productDetails_title_textView));
        assertEquals(2, adapter(activity, ViewIds.productDetails_colors_recyclerView).getItemCount());
        // The first colour is preselected: 8,500,000 less 500,000, shown with a 5% discount.
        assertTrue(text(activity, ViewIds.productDetails_colorName_textView).endsWith("مشکی"));
        assertEquals(price(activity, 8000000), text(activity, ViewIds.productDetails_price_textView));
        assertEquals(price(activity, 8500000), text(activity, ViewIds.productDetails_regularPrice_textView));
        // 500,000 of 8,500,000 is about 5.9%, so the expected "5%" means the percentage is cut
        // down, not rounded.
        assertEquals("5%", text(activity, ViewIds.productDetails_discountPercent_textView));
        assertTrue(activity.findViewById(ViewIds.productDetails_discountPercent_textView).isShown());
        assertTrue(activity.findViewById(ViewIds.productDetails_addToCart_button).isEnabled());
        // Three features as name/value pairs, the first page of comments, more to come.
        assertEquals(6, adapter(activity, ViewIds.productDetails_features_recyclerView).getItemCount());
        assertEquals(3, adapter(activity, ViewIds.productDetails_comments_recyclerView).getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.productDetails_moreComments_textView).getVisibility());
        assertEquals(3, adapter(activity, ViewIds.productImagesView_recyclerView).getItemCount());
        // Ratings 0,1,2,5,8 from the catalogue plus the stored comments (5, 4, 3, 4): 84 / 20,
        // shown truncated to two decimals.
        assertEquals(4.2f, ((RatingBar) activity.findViewById(ViewIds.productDetails_totalRating_ratingBar)).getRating(), 0f);
        // The expected text is built with the same truncation in float arithmetic, so any float
        // rounding in 4.2f * 100 affects both sides alike.
        assertEquals(String.valueOf((int) (4.2f * 100) / 100f), text(activity, ViewIds.productDetails_ratingAverage_textView));
        assertEquals("7", text(activity, ViewIds.ratingDetails_3_textView));
    }

    @Test
    public void tabsSwitchTheSectionBelowThePrices() {
        ProductActivity activity = open(103);
        assertTrue(activity.findViewById(ViewIds.productDetails_technicalSpecifications_layout).isShown());
        activity.findViewById(ViewIds.productDetails_review_autofitTextView).performClick();
        // Drains the main looper so the review's HTML is in place before its text is read.
        idle();
        assertTrue(activity.findViewById(ViewIds.productDetails_review_htmlTextView).isShown());
        assertTrue(text(activity, ViewIds.productDetails_review_htmlTextView).contains("باتری"));
        assertFalse(activity.findViewById(ViewIds.productDetails_technicalSpecifications_layout).isShown());
        activity.findViewById(ViewIds.productDetails_comments_autofitTextView).performClick();
        assertTrue(activity.findViewById(ViewIds.productDetails_comments_recyclerView).isShown());
        assertFalse(activity.findViewById(ViewIds.productDetails_review_layout).isShown());
    }

    @Test
    public void colourChangeUpdatesPriceAndAvailability() {
        // Product 101 has two colours; the second one is out of stock.
        ProductActivity activity = open(101);
        assertEquals(price(activity, 225000), text(activity, ViewIds.productDetails_price_textView));
        assertEquals("10%", text(activity, ViewIds.productDetails_discountPercent_textView));
        // The blue shirt is out of stock.
        clickItem(activity, ViewIds.productDetails_colors_recyclerView, 1);
        assertTrue(text(activity, ViewIds.productDetails_colorName_textView).endsWith("آبی"));
        assertEquals(activity.getString(R.string.notAvailable), text(activity, ViewIds.productDetails_price_textView));
        assertFalse(activity.findViewById(ViewIds.productDetails_addToCart_button).isEnabled());
        // For an unavailable colour both the crossed-out price and the discount badge are removed
        // from layout, not only hidden.
        assertEquals(View.GONE, activity.findViewById(ViewIds.productDetails_regularPrice_textView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.productDetails_discountPercent_textView).getVisibility());
        clickItem(activity, ViewIds.productDetails_colors_recyclerView, 0);
        assertEquals(price(activity, 225000), text(activity, ViewIds.productDetails_price_textView));
        assertTrue(activity.findViewById(ViewIds.productDetails_addToCart_button).isEnabled());
    }

    @Test
    public void moreCommentsAppendsTheNextPageThenStops() {
        ProductActivity activity = open(103);
        RecyclerView.Adapter<?> comments = adapter(activity, ViewIds.productDetails_comments_recyclerView);
        // The comments tab is selected first, so the comment list and its more control are the
        // visible section.
        activity.findViewById(ViewIds.productDetails_comments_autofitTextView).performClick();
        activity.findViewById(ViewIds.productDetails_moreComments_textView).performClick();
        // The second page adds exactly one comment, taking the count from 3 to 4.
        waitFor(() -> comments.getItemCount() == 4);
        // The appended entry is read back from the activity's productModel.images list at index 3,
        // the fourth position.
        assertEquals("علی", activity.productModel.images.get(3).getAuthor());
        View more = activity.findViewById(ViewIds.productDetails_moreComments_textView);
        // The control is expected back once the page has loaded, before it is tapped again.
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        // The next page is empty: the control goes away.
        more.performClick();
        waitFor(() -> more.getVisibility() == View.GONE);
        assertEquals(4, comments.getItemCount());
    }

    @Test
    public void addToCartStoresThePickedQuantity() {
        ProductActivity activity = open(103);
        CustomNumberPicker picker = activity.findViewById(ViewIds.productDetails_customNumberPicker);
        // A product not yet in the cart starts at quantity 1.
        assertEquals(1, picker.getValue());
        // The taps go 1 → 2 → 3 → 2 → 3, which checks that minus steps back as well.
        picker.getAddImageView().performClick();
        picker.getAddImageView().performClick();
        picker.getMinusImageView().performClick();
        picker.getAddImageView().performClick();
        assertEquals(3, picker.getValue());
        activity.findViewById(ViewIds.productDetails_addToCart_button).performClick();
        TimeOfDay row = Realm.getDefaultInstance().where(TimeOfDay.class).equalTo("productId", 103).findFirst();
        // 1031 is the id of the preselected first colour, so the row records the colour that was
        // showing.
        assertEquals(1031, row.getColorId());
        assertEquals(3, row.getCount());
        // The cart count is 1 for one stored row, even though that row holds 3 items.
        assertEquals(Integer.valueOf(1), CartViewModel.getCartCount().getValue());
        assertEquals("به سبد خرید افزوده شد.", toastText());
        // Opened again, the picker starts at the quantity in the cart.
        assertEquals(3, ((CustomNumberPicker) open(103).findViewById(ViewIds.productDetails_customNumberPicker)).getValue());
    }

    @Test
    public void commentFormRejectsShortNameAndBadEmailThenPosts() throws Exception {
        ProductActivity activity = open(103);
        activity.findViewById(ViewIds.productDetails_addNewComment_button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The form fields are found by their position under the author field's parent: 0 close
        // icon, 2 name, 3 email, 4 comment, 5 send button. Reordering the dialog layout breaks
        // these casts.
        ViewGroup form = (ViewGroup) dialog.findViewById(ViewIds.productCommentDialog_author_editText).getParent();
        EditText name = (EditText) form.getChildAt(2);
        EditText email = (EditText) form.getChildAt(3);
        EditText comment = (EditText) form.getChildAt(4);
        Button send = (Button) form.getChildAt(5);
        // The close icon stands apart from the dialog's white background.
        assertNotEquals(Color.WHITE, ((ImageView) form.getChildAt(0)).getImageTintList().getDefaultColor());
        // Two characters fail the name length rule, and an address with no "@" fails the email
        // rule, while the comment text passes.
        name.setText("Al");
        email.setText("reader-at-mail");
        comment.setText("گوشی خوبی است");
        send.performClick();
        idle();
        assertEquals(app.getString(R.string.nameIsShort), String.valueOf(name.getError()));
        assertEquals(app.getString(R.string.emailIsNotValid), String.valueOf(email.getError()));
        assertEquals(null, comment.getError());
        // After a failed check the dialog stays open, so the user can correct the fields.
        assertTrue(dialog.isShowing());
        name.setText("Reader");
        email.setText("reader@mail.ir");
        send.performClick();
        // The dialog closes only after the post succeeds, which takes a network round trip, hence
        // the wait.
        waitFor(() -> !dialog.isShowing());
        assertEquals("نظر شما ثبت شد", toastText());
        // Queries the server directly with last_comment set high and expects the new comment first
        // in the returned list.
        JsonObject stored = post("get_product_comments=true&product_id=103&last_comment=100000")
                .getAsJsonObject("data").getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("Reader", stored.get("author").getAsString());
        assertEquals("گوشی خوبی است", stored.get("comment").getAsString());
        // The rating bar was never touched, and the stored rating is expected to be 5.
        assertEquals(5.0f, stored.get("rating").getAsFloat(), 0f);
    }

    @Test
    public void galleryOpensAtTheTappedImageAndBackClosesIt() {
        ProductActivity activity = open(103);
        // Tapping thumbnail 2 makes it the main image, and the main image's click carries that
        // index.
        clickItem(activity, ViewIds.productImagesView_recyclerView, 2);
        activity.findViewById(ViewIds.productImagesView_mainImage_imageView).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> images = intent.getStringArrayListExtra("images");
        assertEquals(3, images.size());
        assertEquals(2, intent.getIntExtra("index", -1));
        // The gallery is built from the captured intent, so it receives exactly the "images" list
        // and "index" the product page sent.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        GalleryView view = gallery.findViewById(ViewIds.gallery);
        assertEquals(3, view.getAdapter().getCount());
        assertEquals(2, view.getCurrentItem());
        gallery.findViewById(ViewIds.toolbar_back_imageView).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        int closed;
        // Binding and closing a socket yields a port on which nothing listens, so the screen's
        // request is refused at once.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("shop.server", "http://127.0.0.1:" + closed + "/");
        ProductActivity activity = open(103);
        View retry = activity.findViewById(ViewIds.productDetails_myRetryView);
        assertTrue(retry.isShown());
        assertFalse(activity.findViewById(ViewIds.productDetails_layout).isShown());
        // The property is restored before the retry tap, and the test expects the retry request to
        // use the working address.
        System.setProperty("shop.server", server.url());
        ((MyRetryView) retry).getButton().performClick();
        View layout = activity.findViewById(ViewIds.productDetails_layout);
        waitFor(layout::isShown);
        assertFalse(retry.isShown());
        assertEquals("گوشی موبایل نمونه A1", text(activity, ViewIds.productDetails_title_textView));
    }

    @Test
    public void unknownProductShowsTheServersMessageAndRetry() {
        // Id 999 is not in the server's catalogue, and the assertion checks only that some toast
        // text appears.
        ProductActivity activity = open(999);
        assertTrue(activity.findViewById(ViewIds.productDetails_myRetryView).isShown());
        assertNotNull(toastText());
    }

    // ------------------------------------------------------------------ helpers

    private ProductActivity open(int id) {
        Intent intent = new Intent(app, ProductActivity.class).putExtra("id", id);
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        View layout = activity.findViewById(ViewIds.productDetails_layout);
        View retry = activity.findViewById(ViewIds.productDetails_myRetryView);
        // Waits for either outcome, so tests that expect a failure also get the activity back.
        waitFor(() -> layout.isShown() || retry.isShown());
        return activity;
    }

    private static void idle() {
        // Advancing the clock by 20 ms also runs tasks posted with short delays, not only those
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier condition) {
        Wait.waitFor(condition);
        // Once Wait.waitFor returns, idle() runs the UI work that the satisfied condition's
        // callback posted.
        idle();
    }

    private static String text(ProductActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView.Adapter<?> adapter(ProductActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    private static String price(ProductActivity activity, long amount) {
        // Builds the text exactly as the screen is expected to show it: grouped digits, a space,
        // then the currency unit string.
        return new PriceFormatter().formatThousands(amount) + " " + activity.getString(R.string.priceUnit);
    }

    private static void clickItem(ProductActivity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static String toastText() {
        // Returns null when no toast has been shown, which lets callers assert on absence.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : findText(toast.getView());
    }

    private static String findText(View view) {
        // Depth-first search returning the first TextView's text, whatever layout the toast uses.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        return null;
    }

    private JsonObject post(String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url()).openConnection();
        // Enabling output makes HttpURLConnection send a POST with the form as its body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // A key field comes first, ahead of the caller's form fields.
            out.write(("key=&" + form).getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
