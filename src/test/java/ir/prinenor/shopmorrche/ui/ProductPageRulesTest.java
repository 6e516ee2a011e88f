/*
 * Checks rules of the product page under Robolectric: how CustomNumberPicker counts on clicks and
 * while held, how the review text collapses and expands, and how the page recovers from a refused
 * comment or a failed comments page. Each page test opens ProductActivity for product 103, with
 * its data coming from a ShopServer started for that test. Time is moved with idleFor on the main
 * looper, which runs the picker's repeated steps and any work the views post. The picker test
 * needs no server and builds the view on its own.
 */
package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.ReviewLayoutRunnable;
import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.view.CustomNumberPicker;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** The rules the product page rests on: the quantity picker, the review's show more/less, errors. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("shop.server");
    }

    @Test
    public void pickerStepsByOneNeverBelowOneAndRepeatsWhileHeld() {
        CustomNumberPicker picker = new CustomNumberPicker(app, null);
        // Minus at 1 stays at 1, the floor for clicks.
        picker.getMinusImageView().performClick();
        assertEquals(1, picker.getValue());
        picker.getAddImageView().performClick();
        assertEquals(2, picker.getValue());
        // Held down, the add button steps every 50 ms until it is released.
        picker.getAddImageView().performLongClick();
        idleFor(200);
        long now = SystemClock.uptimeMillis();
        // ACTION_UP ends the hold, so 200 more ms must leave the value unchanged.
        picker.getAddImageView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        int held = picker.getValue();
        assertEquals(6, held);
        idleFor(200);
        assertEquals(held, picker.getValue());
        // a cancelled gesture (a scrolling parent takes it) stops either button as a release does
        for (View button : new View[]{picker.getAddImageView(), picker.getMinusImageView()}) {
            button.performLongClick();
            idleFor(100);
            // The value is read right after the cancel, and the 200 ms that follow must not change
            // it.
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            held = picker.getValue();
            idleFor(200);
            assertEquals(held, picker.getValue());
        }
        // An empty field reads as 0, below the floor that clicks keep. Add from 0 then gives 1.
        picker.getEditText().setText("");
        assertEquals(0, picker.getValue());
        picker.getAddImageView().performClick();
        assertEquals(1, picker.getValue());
    }

    @Test
    public void longReviewCollapsesAndTogglesBetweenMoreAndLess() {
        ProductActivity activity = open(103);
        // The click opens the review section, and 20 ms lets its posted work run.
        activity.findViewById(ViewIds.productDetails_review_autofitTextView).performClick();
        idleFor(20);
        View review = activity.findViewById(ViewIds.productDetails_review_htmlTextView);
        View overlay = activity.findViewById(ViewIds.productDetails_reviewOverLay_view);
        TextView toggle = activity.findViewById(ViewIds.productDetails_review_showMoreOrLess_textView);
        float density = app.getResources().getDisplayMetrics().density;
        // Heights are in pixels, so the 400 dp layout and the 128 dp collapsed height are both
        // scaled by density. For example, at density 2 the view is laid out at 800 px and 256 px
        // is expected. The runnable is run by hand so the height is applied at once.
        review.layout(0, 0, 500, (int) (400 * density));
        new ReviewLayoutRunnable(activity).run();
        assertEquals((int) (128 * density), review.getLayoutParams().height);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // The first click expands to WRAP_CONTENT and hides the overlay; the second restores the
        // collapsed height and overlay. Both labels are compared as fixed text.
        toggle.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, review.getLayoutParams().height);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("نمایش کمتر", toggle.getText().toString());
        toggle.performClick();
        assertEquals((int) (128 * density), review.getLayoutParams().height);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("نمایش متن", toggle.getText().toString());
    }

    @Test
    public void refusedCommentShowsTheMessageAndKeepsTheDialog() {
        ProductActivity activity = open(103);
        activity.findViewById(ViewIds.productDetails_addNewComment_button).performClick();
        idleFor(20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The form is reached through the author field's parent and then by child index: 1 is the
        // rating, 2 to 4 the text fields, 5 the send button. The test depends on that order.
        ViewGroup form = (ViewGroup) dialog.findViewById(ViewIds.productCommentDialog_author_editText).getParent();
        // No stars: the stand-in refuses a rating outside 1 to 5.
        ((RatingBar) form.getChildAt(1)).setRating(0);
        ((EditText) form.getChildAt(2)).setText("Reader");
        ((EditText) form.getChildAt(3)).setText("reader@mail.ir");
        ((EditText) form.getChildAt(4)).setText("بدون امتیاز");
        Button send = (Button) form.getChildAt(5);
        send.performClick();
        // Waits until ProductPageTest.toastText() is non-null, then compares it with the refusal
        // message.
        waitFor(() -> ProductPageTest.toastText() != null);
        assertEquals("امتیاز باید بین ۱ و ۵ باشد", ProductPageTest.toastText());
        idleFor(20);
        // The dialog stays open and the send button stays visible after the refusal.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, send.getVisibility());
    }

    @Test
    public void failedCommentsPageRestoresTheMoreControl() {
        ProductActivity activity = open(103);
        // Stopped after the page has loaded, so only the next comments page fails.
        server.stop();
        TextView more = activity.findViewById(ViewIds.productDetails_moreComments_textView);
        View progress = activity.findViewById(ViewIds.productDetails_moreComments_progressBar);
        more.performClick();
        // Right after the click, before any reply, the control hides and the progress bar shows.
        assertEquals(View.INVISIBLE, more.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.getVisibility());
        // After the failure, the list still holds the 3 comments from the first load.
        assertEquals(3, ((RecyclerView) activity.findViewById(ViewIds.productDetails_comments_recyclerView)).getAdapter().getItemCount());
    }

    private ProductActivity open(int id) {
        Intent intent = new Intent(app, ProductActivity.class).putExtra("id", id);
        // Built for the given product id, passed as the id extra.
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        View layout = activity.findViewById(ViewIds.productDetails_layout);
        // Returns only once the details layout and all its ancestors are visible.
        waitFor(layout::isShown);
        return activity;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
