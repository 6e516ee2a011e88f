/*
 * Drives MainActivity and UpdateActivity under Robolectric against a ShopServer started fresh
 * before each test, whose address reaches the app through the shop.server system property. Each
 * test opens the home screen through launchMain, which returns once either the vitrine list or its
 * retry view is visible. The tests then click views and read the intents that the shadow activity
 * records to see which screen would open next. Tests that stop the server cover the failure paths.
 * The update tests follow the dialog shown after the home screen's update check into
 * UpdateActivity's download of the file.
 */
package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cart.UpdateDialogListener;
import app.content.fetch.VitrineLoadCallback;
import app.content.fetch.VitrinePresenter;
import app.data.model.SearchOptions;
import app.invoice.ui.VitrineAdapter;
import app.ui.dialog.UpdateDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import br.com.mauker.materialsearchview.MaterialSearchView;

import ir.prinenor.shopmorrche.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubs.server.ShopServer;

/** The home screen against the stand-in server: vitrine, retry, search, update dialog and download. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * A new instance is made for each test, so this starts null. Tests that stop and restart the
     * server replace it, so stopServer always acts on the latest one.
     */
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed here. Tests read the real address back through url() and port(), never
        // from a fixed number.
        server = ShopServer.start(0);
        // Set before any activity is built so that the app's requests reach this server. The retry
        // test sets it again after a restart.
        System.setProperty("shop.server", server.url());
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is read as a static field, hence get(null). Clearing it in every test means the
        // provider's roots are built again from the current test's context, which the install URI
        // check depends on.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        // Stays null when ShopServer.start threw in startServer, so the check avoids a second
        // exception hiding the first. Clearing the property keeps the next test from seeing this
        // test's address.
        if (server != null) server.stop();
        System.clearProperty("shop.server");
    }

    private MainActivity launchMain() throws InterruptedException {
        // The activity is made visible so that its views can be clicked, measured and found by
        // position.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Ends on whichever view turns visible first, so callers must check which one it was, as
        // the retry test does.
        waitFor(() -> list.getVisibility() == View.VISIBLE || activity.findViewById(R.id.recyclerView_myRetryView).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void vitrineShowsEverySectionFromTheServer() throws Exception {
        MainActivity activity = launchMain();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The server's vitrine has 11 sections; the types below check only the first six of them.
        assertEquals(11, activity.vitrineAdapter.getItemCount());
        // slideshow, tags, products, banners, products, icons, ...
        int[] types = {2, 4, 1, 3, 1, 5};
        for (int i = 0; i < types.length; i++) assertEquals(types[i], activity.vitrineAdapter.getItemViewType(i));
        // The list is measured and laid out by hand at 1080 by 20000 px so every section gets a
        // bound view holder. With a short height, later positions would not be bound and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ViewPager slides = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemSlideshow_sliderView);
        assertEquals(3, slides.getAdapter().getCount());
        RecyclerView tags = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_recyclerView);
        assertEquals(4, tags.getAdapter().getItemCount());
        VitrineAdapter.ProductsListViewHolder products = (VitrineAdapter.ProductsListViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("جدیدترین‌ها", ((TextView) products.list.findViewById(R.id.productsListView_title_textView)).getText().toString());
        assertTrue(((RecyclerView) products.list.findViewById(R.id.productsListView_recyclerView)).getAdapter().getItemCount() > 0);

        // "show more" of the newest products opens their list
        products.list.findViewById(R.id.productsListView_showMore_textView).performClick();
        // The looper is advanced 400 ms before reading, which covers any delayed work the click
        // posts. getNextStartedActivity also removes the intent it returns, so each check below
        // sees only the intent from its own click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new_products", next.getStringExtra("type"));

        // a tag opens its category
        RecyclerView.ViewHolder tag = tags.findViewHolderForAdapterPosition(0);
        tag.itemView.findViewById(R.id.tagItem_layout).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("category", next.getStringExtra("type"));
        // Tag 0 in the server data carries category id 21.
        assertEquals(21, next.getIntExtra("id", 0));

        // a banner, an icon and a slide open theirs
        RecyclerView banners = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_recyclerView);
        banners.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bannerItem_imageView).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(105, next.getIntExtra("id", 0));
        RecyclerView icons = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item_recyclerView);
        icons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iconItem_imageview).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", 0));
        slides.getChildAt(0).performClick();
        // Only the target class is checked for the slide, not any extra.
        assertEquals(ProductActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a favourite toggled in a product row refreshes the vitrine a second later
        boolean[] refreshed = {false};
        // onChanged fires on a full notifyDataSetChanged and not on item-range notifications, so
        // the flag records a whole reload of the vitrine.
        activity.vitrineAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        RecyclerView row = products.list.findViewById(R.id.productsListView_recyclerView);
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.productItem_heart_imageView).performClick();
        // 1100 ms covers the one-second delay with a margin. With less, the flag could still be
        // false when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(refreshed[0]);
    }

    @Test
    public void failedFetchShowsRetryAndRetryLoads() throws Exception {
        // With the server down before launch, the first vitrine fetch fails and launchMain returns
        // on the retry view.
        server.stop();
        MainActivity activity = launchMain();
        View retry = activity.findViewById(R.id.recyclerView_myRetryView);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(0, activity.vitrineAdapter.getItemCount());

        // The new server gets its own port, so the property is set again before the retry click.
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        retry.findViewById(R.id.retry_button).performClick();
        // Waits on the count rather than on visibility, since a count of 11 means the retry's load
        // has completed.
        waitFor(() -> activity.vitrineAdapter.getItemCount() == 11);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // a reply with success false shows its message and the retry view
        JsonObject refused = JsonParser.parseString("{\"success\":false,\"message\":\"کلید نامعتبر است\",\"data\":{}}").getAsJsonObject();
        // The callback is driven directly with a null error and a reply whose success is false,
        // with no network involved. The retry view must come back and the reply's message must be
        // shown as a toast.
        new VitrineLoadCallback<>(new VitrinePresenter(activity, activity), false).onCompleted(null, refused);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Child 1 of the toast's layout holds the message text; this check depends on that child
        // order.
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
        assertEquals("کلید نامعتبر است", toast.getText().toString());
    }

    @Test
    public void searchOpensTheProductListOfTypeSearch() throws Exception {
        MainActivity activity = launchMain();
        MaterialSearchView search = activity.findViewById(R.id.productsList_searchView);
        // Clicking the toolbar icon must open the search view before a query can be set.
        activity.findViewById(R.id.toolbar_search_imageView).performClick();
        assertTrue(search.isOpen());
        // The second argument submits the query. The search must close the view and start
        // ProductsListActivity of type search, carrying the query.
        search.setQuery("گوشی", true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("search", next.getStringExtra("type"));
        assertEquals("گوشی", next.getStringExtra("query"));
        assertFalse(search.isOpen());

        // the query became a suggestion, and tapping it fills the field without searching
        activity.findViewById(R.id.toolbar_search_imageView).performClick();
        // MaterialSearchView's suggestion list and field are found by class through first, not by
        // id.
        ListView suggestions = first(search, ListView.class);
        // Position 0 with a null view and id 0 picks the first suggestion, which is the query just
        // submitted.
        suggestions.performItemClick(null, 0, 0);
        assertEquals("گوشی", first(search, EditText.class).getText().toString());
        assertTrue(search.isOpen());
        // Null means the suggestion tap started nothing after the search intent was taken above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Searches depth-first, in pre-order. Returns the view itself if it is an instance of type, so
     * subclasses match too. Otherwise it returns the first match among the children in child
     * order, or null when there is none.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void updateDialogShowsAndItsDismissalIsRemembered() throws Exception {
        MainActivity activity = launchMain();
        // The dialog follows the update check, which is separate from the vitrine load, so it is
        // waited for on its own.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView info = dialog.findViewById(R.id.updateDialog_moreInfoSmall_textView);
        assertTrue(info.getText().toString().contains("1.1.0"));
        assertTrue(info.getText().toString().contains("کیلو بایت"));
        assertTrue(((TextView) dialog.findViewById(R.id.updateDialog_lastChanges_textView)).getText().toString().contains("رفع اشکال سبد خرید"));

        dialog.findViewById(R.id.updateDialog_cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Cancelling an optional update stores 2 under dismissed_version, and 0 is the default
        // read when nothing was stored. The activity must stay open.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("dismissed_version", 0));

        // the next start asks again but shows no dialog for the dismissed version
        ShadowDialog.reset();
        MainActivity again = launchMain();
        waitFor(() -> again.vitrineAdapter.getItemCount() == 11);
        // The extra 500 ms lets any dialog posted after the check appear. A dialog that exists but
        // is not showing also passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void essentialUpdateCannotBePutOff() throws Exception {
        MainActivity activity = launchMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The server's update dialog is dismissed first, so the dialog from onUpdateChecked is the
        // latest one.
        ShadowDialog.getLatestDialog().dismiss();
        // SearchOptions carries the update info: page is the version that would be stored. Unlike
        // the optional one in the next test, this one also sets total, loading and exhausted, and
        // with these set the dialog shows the outdated message.
        SearchOptions essential = new SearchOptions();
        essential.page = 3;
        essential.total = 3;
        essential.loading = true;
        essential.exhausted = true;
        activity.onUpdateChecked(essential);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_is_outdated_message),
                ((TextView) dialog.findViewById(R.id.updateDialog_newVersionAvailable_textView)).getText().toString());
        // Cancel on this dialog finishes the activity and stores nothing, so dismissed_version
        // stays at its default 0.
        dialog.findViewById(R.id.updateDialog_cancel_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("dismissed_version", 0));
    }

    @Test
    public void aCancelListenerWaitsForTheCancel() throws Exception {
        MainActivity activity = launchMain();
        SearchOptions optional = new SearchOptions();
        optional.page = 3;
        // Built by hand with an optional update whose page is 3, with the update listener attached
        // so that cancelling goes through it.
        UpdateDialog dialog = new UpdateDialog(activity, optional);
        dialog.updateListener = new UpdateDialogListener(activity, optional);
        boolean[] told = {false};
        // Showing the dialog must neither call this listener nor store anything. Only cancel()
        // does both: it calls the listener and stores 3, the page, as dismissed_version.
        dialog.setOnCancelListener(d -> told[0] = true);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(dialog.isShowing() && !told[0]);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("dismissed_version", 0));
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(!dialog.isShowing() && told[0]);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("dismissed_version", 0));
    }

    @Test
    public void updateOkOpensTheUpdateScreenWhichDownloadsTheFile() throws Exception {
        MainActivity activity = launchMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // OK starts UpdateActivity and finishes the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.updateDialog_ok_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The intent recorded from MainActivity is reused, so UpdateActivity gets the extras the
        // dialog put in.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().visible().get();
        // peek leaves the intent in place for the get call below.
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The file is saved as update.apk in the external cache and exposed under external_cache
        // by the app's FileProvider authority. This is why startServer clears the provider's
        // cache, so the root belongs to this test's context.
        assertEquals("content://ir.prinenor.shopmorrche.fileprovider/external_cache/update.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The server serves 4096 bytes. The volume text is then expected to contain 4.0, which
        // matches 4096 divided by 1024.
        assertEquals(4096, new File(update.getExternalCacheDir(), "update.apk").length());
        waitFor(() -> "100 %".equals(((TextView) update.findViewById(R.id.update_percent_textView)).getText().toString()));
        assertTrue(((TextView) update.findViewById(R.id.update_volume_textView)).getText().toString().contains("4.0"));
        assertEquals(View.INVISIBLE, update.findViewById(R.id.update_retry_button).getVisibility());
    }

    @Test
    public void failedDownloadOffersRetryWhichCompletesIt() throws Exception {
        // The port is kept so that the restarted server listens at the same address as the url
        // extra.
        int port = server.port();
        // Built by hand with the extras UpdateActivity reads: version name, size and download url.
        Intent intent = new Intent()
                .putExtra("version_name", "1.1.0").putExtra("size", 4096L)
                .putExtra("url", server.url() + "files/shop-update.apk");
        // Stopped before the activity is built, so the first download fails and shows the retry
        // button in place of the progress bar.
        server.stop();
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().visible().get();
        View retry = update.findViewById(R.id.update_retry_button);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, update.findViewById(R.id.update_roundCornerProgressBar).getVisibility());

        server = ShopServer.start(port);
        // a download that Ion times out after 30 s (the stall) offers the retry once more
        for (int attempt = 1; attempt <= 2 && shadowOf(update).peekNextStartedActivity() == null; attempt++) {
            retry.performClick();
            waitFor(() -> retry.getVisibility() != View.VISIBLE);
            waitFor(() -> shadowOf(update).peekNextStartedActivity() != null || retry.getVisibility() == View.VISIBLE);
        }
        // Passes only if one of the rounds produced the install intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(update).getNextStartedActivity().getAction());
    }
}
