/*
 * Robolectric tests open ProductsListActivity in each of its list modes and check which products
 * it shows. The product data comes from a ShopServer started per test on a free port and named by
 * the "shop.server" property. The list type is passed as a string resource value in the intent,
 * with the id, query or main-category extras beside it. open() builds the activity, makes it
 * visible, then waits until the progress bar hides. shownIds() reads the adapter's product list in
 * order, so each test compares exact ordered id lists. Favourites live in Realm through
 * FavoriteRepository and are cleared before each test.
 */
package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.picture;
import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.actions.FavoriteRepository;
import app.data.model.ProductSummary;
import app.databinding.ViewIds;
import app.invoice.ui.ProductAdapter;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.makeramen.roundedimageview.RoundedDrawable;

import io.realm.Realm;

import ir.prinenor.shopmorrche.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ShopServer;

/** The product list screen (PLAN jobs 5, 6, 18) against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsListActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
        // Created before Realm is used; deleteAll then removes favourites left by earlier tests.
        new FavoriteRepository(context);
        Realm.getDefaultInstance().deleteAll();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("shop.server");
    }

    private String s(int id) {
        return context.getString(id);
    }

    private Intent list(int type) {
        // Both the extra's key and its value are resource strings, so the screen matches the type
        // by text, not by resource id.
        return new Intent(context, ProductsListActivity.class).putExtra(s(R.string.shared_type), s(type));
    }

    /** Starts the screen and waits until it leaves its progress state. */
    private ProductsListActivity open(Intent intent) throws InterruptedException {
        ActivityController<ProductsListActivity> controller = Robolectric.buildActivity(ProductsListActivity.class, intent);
        // visible() attaches the window, so views get real sizes; the retry button width and the
        // rating height checks rely on this.
        ProductsListActivity activity = controller.setup().visible().get();
        waitWhileLoading(activity);
        return activity;
    }

    private void waitWhileLoading(ProductsListActivity activity) {
        // The progress bar's visibility is the only signal that loading has finished.
        waitFor(() -> !shown(activity, ViewIds.recyclerView_progressBar));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(ProductsListActivity activity, int id) {
        // Checks this view's own flag only, unlike isShown(), which also needs every parent to be
        // visible.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The ids of the products the grid shows, in order. */
    private static List<Integer> shownIds(ProductsListActivity activity) {
        RecyclerView grid = activity.findViewById(ViewIds.recyclerView);
        List<Integer> ids = new ArrayList<>();
        // A hidden grid yields an empty list, so the nothing-found and retry states compare as no
        // ids.
        if (!shown(activity, ViewIds.recyclerView)) return ids;
        for (ProductSummary product : ((ProductAdapter) grid.getAdapter()).products) ids.add(product.id);
        // Guards against the adapter's list and its reported count drifting apart.
        assertEquals(ids.size(), grid.getAdapter().getItemCount());
        return ids;
    }

    private static TextView firstTileTitle(ProductsListActivity activity) {
        RecyclerView grid = activity.findViewById(ViewIds.recyclerView);
        // Lays the grid out at a fixed 1080×1920, so child 0 exists and is the first tile; callers
        // also use this call only for that side effect.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(0).findViewById(ViewIds.productItem_title_textView);
    }

    /**
     * Native graphics gives real text metrics, which the rating button's line-height check needs.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryShowsItsTreesProducts() throws Exception {
        ProductsListActivity activity = open(list(R.string.shared_category).putExtra(s(R.string.shared_id), 1));
        assertEquals(Arrays.asList(101, 102), shownIds(activity));
        assertEquals("پیراهن مردانه نخی", firstTileTitle(activity).getText().toString());
        Button rating = ((View) firstTileTitle(activity).getParent()).findViewById(ViewIds.productItem_rating_button);
        // The button's content area, its height less top and bottom padding, must fit at least one
        // text line.
        assertTrue(rating.getHeight() - rating.getTotalPaddingTop() - rating.getTotalPaddingBottom() >= rating.getLineHeight());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.toolbar_search_imageView).getVisibility());
        ((View) firstTileTitle(activity).getParent()).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), page.getComponent().getClassName());
        // The tile passes its product id under the shared id key, here 101 for the first tile.
        assertEquals(101, page.getIntExtra(s(R.string.shared_id), 0));
    }

    @Test
    public void brandWithAndWithoutMainCategory() throws Exception {
        assertEquals(Arrays.asList(103, 104), shownIds(open(list(R.string.shared_brand).putExtra(s(R.string.shared_id), 1))));
        // Brand 3 narrowed to main category 2 leaves only 106.
        assertEquals(Arrays.asList(106), shownIds(open(list(R.string.shared_brand).putExtra(s(R.string.shared_id), 3)
                .putExtra(s(R.string.shared_main_category), 2))));
    }

    @Test
    public void flagListsInTheServersOrder() throws Exception {
        // Each flag list has its own order, so the screen must keep the server's order and not
        // sort by id.
        assertEquals(Arrays.asList(105, 103, 104, 102, 101, 106), shownIds(open(list(R.string.shared_new_products))));
        assertEquals(Arrays.asList(104, 101, 103, 102, 106), shownIds(open(list(R.string.shared_best_selling))));
        assertEquals(Arrays.asList(101, 103, 104, 105), shownIds(open(list(R.string.shared_sales))));
        assertEquals(Arrays.asList(103, 101, 104), shownIds(open(list(R.string.shared_sorted_products))));
    }

    /** Router type 4 sends the custom list type, which the screen requests with no filters: the whole catalogue. */
    @Test
    public void customListRequestsWithoutFilters() throws Exception {
        assertEquals(Arrays.asList(101, 102, 103, 104, 105, 106),
                shownIds(open(list(R.string.shared_custom_list).putExtra(s(R.string.shared_id), 1))));
    }

    @Test
    public void favouritesShowTheStoredIdsOrNothingFound() throws Exception {
        // With no stored favourites the screen shows nothing-found instead of an empty grid.
        ProductsListActivity empty = open(list(R.string.shared_favorites));
        assertTrue(shown(empty, ViewIds.recyclerView_nothingFound_textView));
        FavoriteRepository favorites = new FavoriteRepository(context);
        favorites.setFavorite(105, true);
        favorites.setFavorite(101, true);
        // Stored as 105 then 101 but expected as 101, 105, so the shown order is not the order the
        // favourites were added.
        assertEquals(Arrays.asList(101, 105), shownIds(open(list(R.string.shared_favorites))));
    }

    @Test
    public void searchShowsMatchesWithTheQueryAndBackCloses() throws Exception {
        ProductsListActivity activity = open(list(R.string.shared_search).putExtra(s(R.string.shared_query), "گوشی موبایل"));
        assertEquals(Arrays.asList(103, 106), shownIds(activity));
        assertTrue(shown(activity, ViewIds.recyclerView_notify_cardView));
        // The query banner sits above the grid, and the grid must start at or below the banner's
        // bottom so they don't overlap.
        assertTrue(activity.findViewById(ViewIds.recyclerView).getTop() >= activity.findViewById(ViewIds.recyclerView_notify_cardView).getBottom());
        assertEquals(s(R.string.search_2) + " گوشی موبایل",
                ((TextView) activity.findViewById(ViewIds.recyclerView_notify_textView)).getText().toString());
        activity.findViewById(ViewIds.recyclerView_closeNotify_imageView).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchWithNoMatchShowsNothingFound() throws Exception {
        ProductsListActivity activity = open(list(R.string.shared_search).putExtra(s(R.string.shared_query), "یخچال"));
        assertTrue(shown(activity, ViewIds.recyclerView_nothingFound_textView));
        // The grid is hidden, not just empty, when nothing matches.
        assertTrue(!shown(activity, ViewIds.recyclerView));
    }

    @Test
    public void localFilterNarrowsByTitleAndSearchBackRestores() throws Exception {
        ProductsListActivity activity = open(list(R.string.shared_category).putExtra(s(R.string.shared_id), 2));
        assertEquals(Arrays.asList(103, 104, 106), shownIds(activity));
        activity.findViewById(ViewIds.toolbar_search_imageView).performClick();
        MaterialSearchView search = activity.findViewById(ViewIds.productsList_searchView);
        assertTrue(search.isOpen());
        // Submitting the query filters the loaded category list by title.
        search.setQuery("هدفون", true);
        assertEquals(Arrays.asList(104), shownIds(activity));
        assertTrue(activity.isSearchOpen());
        assertEquals(s(R.string.search_2) + " هدفون",
                ((TextView) activity.findViewById(ViewIds.recyclerView_notify_textView)).getText().toString());
        // validateQuery applies a filter directly; "B2" matches only product 106's title.
        activity.validateQuery("B2");
        assertEquals(Arrays.asList(106), shownIds(activity));
        activity.validateQuery("یخچال");
        assertTrue(shown(activity, ViewIds.recyclerView_nothingFound_textView));
        // The search view is closed first, so the next back press acts on the screen's own filter
        // state.
        if (search.isOpen()) search.closeSearch();
        // The first back clears the filter and restores the full list; only the second one
        // finishes the screen.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        assertTrue(!activity.isSearchOpen());
        assertEquals(Arrays.asList(103, 104, 106), shownIds(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        // The port is kept so the server can be restarted where the "shop.server" property still
        // points.
        int port = server.port();
        server.stop();
        ProductsListActivity activity = open(list(R.string.shared_category).putExtra(s(R.string.shared_id), 3));
        assertTrue(shown(activity, ViewIds.recyclerView_myRetryView));
        assertTrue(activity.findViewById(ViewIds.retry_button).getWidth() > 0);
        server = ShopServer.start(port);
        activity.findViewById(ViewIds.retry_button).performClick();
        waitWhileLoading(activity);
        assertEquals(Arrays.asList(105), shownIds(activity));
    }

    @Test
    public void refusedRequestShowsRetry() throws Exception {
        // A query of one space is expected to end in the retry state, not in nothing-found.
        ProductsListActivity activity = open(list(R.string.shared_search).putExtra(s(R.string.shared_query), " "));
        assertTrue(shown(activity, ViewIds.recyclerView_myRetryView));
    }

    @Test
    public void heartTogglesTheStoredFavourite() throws Exception {
        ProductsListActivity activity = open(list(R.string.shared_category).putExtra(s(R.string.shared_id), 3));
        RecyclerView grid = activity.findViewById(ViewIds.recyclerView);
        // Called only for its layout pass, so grid child 0 exists.
        firstTileTitle(activity);
        View heart = grid.getChildAt(0).findViewById(ViewIds.productItem_heart_imageView);
        heart.performClick();
        assertEquals(Arrays.asList(105), new FavoriteRepository(context).getIds());
        // getCreatedFromResId tells which drawable resource the heart shows after the toggle.
        assertEquals(R.drawable.ic_heart_filled, shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList(105), shownIds(open(list(R.string.shared_favorites))));
        // The first screen's heart is still bound, and a second tap removes the stored favourite.
        heart.performClick();
        assertTrue(new FavoriteRepository(context).getIds().isEmpty());
        assertEquals(R.drawable.ic_heart, shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId());
    }

    /** A tile that the filter rebinds to another product keeps that product's picture when the first one's arrives. */
    @Test
    public void filteredTileKeepsItsOwnPicture() throws Exception {
        Bitmap headphones = picture(context, server.url() + "img/fafafa.png");
        ProductsListActivity activity = open(list(R.string.shared_category).putExtra(s(R.string.shared_id), 2));
        firstTileTitle(activity);
        // The filter rebinds the first tile from its earlier product to the headphones.
        activity.validateQuery("هدفون");
        View tile = (View) firstTileTitle(activity).getParent();
        // Loads the image that belonged to the tile's earlier product and waits for it, so any
        // stale delivery has happened before the check.
        Future<Bitmap> phone = Ion.with(context).load(server.url() + "img/212121.png").asBitmap();
        waitFor(phone::isDone);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame demands the very Bitmap fetched earlier, so the tile must still show the
        // headphones picture after the other image arrives.
        assertSame(headphones, ((RoundedDrawable) ((android.widget.ImageView) tile.findViewById(ViewIds.productItem_imageView)).getDrawable()).getSourceBitmap());
    }
}
