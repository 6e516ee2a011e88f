/*
 * Exercises the category menu, category and brand screens under Robolectric against a local stub
 * shop server, checking their tabs, grid rows, the intents their taps start, their retry and empty
 * states, and how recycled rows keep their icons. Before each test a fresh server is started and
 * its URL is published in the "shop.server" system property, and after each test the server is
 * stopped and the property cleared. The static helpers work in a fixed order: open builds and
 * shows a screen, currentGrid waits for the shown page's rows, and title and tap then read or
 * click those rows by adapter position.
 */
package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.picture;
import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.model.CategoryGroup;
import app.data.model.CategoryItem;
import app.invoice.ui.BrandListAdapter;
import app.invoice.ui.CategoryAdapter;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.makeramen.roundedimageview.RoundedDrawable;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.server.ShopServer;

/** Job 10: categories menu -> category screen -> product list; brand screen -> product list; retry. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesAndBrandsTest {
    /**
     * A new server per test, so no test sees requests or state left by another.
     */
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        // The screens under test find the shop through this property, so it must be set before any
        // activity is opened.
        System.setProperty("shop.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a later test from reaching a server that has already
        // stopped.
        System.clearProperty("shop.server");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window, so views are measured and laid out and clicks on them are handled.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    static boolean shown(Activity activity, int id) {
        // Throws a NullPointerException if the screen's layout has no view with this id, rather
        // than reporting the view as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The grid of the pager's current page, once its rows are laid out. */
    static RecyclerView currentGrid(Activity activity) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewPager_rtlViewPager);
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) pager.getAdapter();
        // Pager fragments and their rows are created asynchronously, so the check is repeated
        // until the current page has a view and its RecyclerView has at least one laid-out child;
        // a page with an empty grid never satisfies it.
        waitFor(() -> {
            Fragment page = adapter.getPage(pager.getCurrentItem());
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildCount() > 0;
        });
        // The same lookup is done again after the wait, because the lambda cannot hand its result
        // back.
        return adapter.getPage(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    static String title(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // only works for rows currently on screen.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.categoryItem_title_textView)).getText().toString();
    }

    static Intent tap(Activity activity, RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the intent of the activity the click started, or null if the click started none,
        // which makes the callers' getComponent() fail.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String tabTitle(Activity activity, int position) {
        SmartTabLayout tabs = activity.findViewById(R.id.viewPagerTab);
        // Reads the text of the custom tab view, so the tab strip must already be populated when
        // it is called.
        return ((TextView) tabs.getTabAt(position).findViewById(R.id.customTab_title_textView)).getText().toString();
    }

    @Test
    public void menuThenCategoryThenProductList() throws Exception {
        Activity menu = open(CategoriesMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoriesMenuActivity.class));
        waitFor(() -> shown(menu, R.id.viewPager_rtlViewPager));
        ViewPager pager = menu.findViewById(R.id.viewPager_rtlViewPager);
        // The stub server's menu has two roots, one tab each.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("مد و پوشاک", tabTitle(menu, 0));
        assertEquals("دیجیتال", tabTitle(menu, 1));
        RecyclerView grid = currentGrid(menu);
        // The menu's tab shows only its top categories.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 is the second top category of the first tab.
        assertEquals("کیف و کفش", title(grid, 1));

        // Tapping a menu row only starts the category screen; the intent is captured and opened by
        // hand below.
        Intent toCategory = tap(menu, grid, 1);
        assertEquals(CategoryActivity.class.getName(), toCategory.getComponent().getClassName());
        // The tapped category's id 3 travels as "id", along with the whole category list of five
        // items under "categories".
        assertEquals(3, toCategory.getIntExtra("id", 0));
        ArrayList<CategoryItem> tree = toCategory.getParcelableArrayListExtra("categories");
        assertEquals(5, tree.size());

        // The screen is opened with the captured intent, so it starts from the extras the menu
        // passed rather than loading by itself.
        Activity category = open(CategoryActivity.class, toCategory);
        waitFor(() -> shown(category, R.id.viewPager_rtlViewPager));
        ViewPager categoryPager = category.findViewById(R.id.viewPager_rtlViewPager);
        assertEquals(2, categoryPager.getAdapter().getCount());
        // The tapped root's tab is the one shown.
        assertEquals(1, categoryPager.getCurrentItem());
        assertEquals("کیف و کفش", tabTitle(category, 1));
        RecyclerView children = currentGrid(category);
        // The tab of category 3 lists one child, and tapping it asks for a product list of type
        // "category" with the child's id 31.
        assertEquals(1, children.getAdapter().getItemCount());
        assertEquals("کفش", title(children, 0));

        Intent toList = tap(category, children, 0);
        assertEquals(ProductsListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("category", toList.getStringExtra("type"));
        assertEquals(31, toList.getIntExtra("id", 0));
    }

    @Test
    public void categoryScreenWithoutExtrasLoadsEveryRoot() throws Exception {
        // Without "id" or "categories" extras the screen fetches the categories itself and makes a
        // tab for each of the three roots, starting on the first.
        Activity category = open(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class));
        waitFor(() -> shown(category, R.id.viewPager_rtlViewPager));
        assertEquals(3, ((ViewPager) category.findViewById(R.id.viewPager_rtlViewPager)).getAdapter().getCount());
        RecyclerView children = currentGrid(category);
        assertEquals("پیراهن", title(children, 0));
        assertEquals("شلوار", title(children, 1));
    }

    @Test
    public void brandScreenOpensOnTheChosenTabAndListsTheBrand() throws Exception {
        // The extra "id" 2 selects which brand tab opens first; here it is the tab at index 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("id", 2);
        Activity brands = open(BrandActivity.class, intent);
        waitFor(() -> shown(brands, R.id.viewPager_rtlViewPager));
        ViewPager pager = brands.findViewById(R.id.viewPager_rtlViewPager);
        int tab = pager.getCurrentItem();
        assertEquals(1, tab);
        assertEquals("لوازم دیجیتال", tabTitle(brands, tab));
        RecyclerView grid = currentGrid(brands);
        // The expected title is read from the adapter's own list, so the test follows whatever
        // order the server returns the brands in.
        CategoryGroup brand = ((BrandListAdapter) grid.getAdapter()).brands.get(0);
        assertEquals(brand.title, title(grid, 0));
        Intent toList = tap(brands, grid, 0);
        assertEquals(ProductsListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals("brand", toList.getStringExtra("type"));
        assertEquals(brand.id, toList.getIntExtra("id", 0));
        // The product list also gets the tab's id 2 as "main_category", beside the brand's own id.
        assertEquals(2, toList.getIntExtra("main_category", 0));
    }

    @Test
    public void eachScreenShowsRetryAndRecovers() throws Exception {
        Class<?>[] screens = {CategoriesMenuActivity.class, CategoryActivity.class, BrandActivity.class};
        for (Class<?> screen : screens) {
            // Each screen is opened while the property points at a port where nothing listens, so
            // its first load fails.
            System.setProperty("shop.server", closedAddress());
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<Activity>) screen, new Intent(RuntimeEnvironment.getApplication(), screen));
            waitFor(() -> shown(activity, R.id.viewPager_myRetryView));
            // On failure only the retry view is visible: both the progress bar and the pager are
            // hidden.
            assertTrue(!shown(activity, R.id.viewPager_progressBar) && !shown(activity, R.id.viewPager_rtlViewPager));
            // The running server's address is restored before the retry click, so the reload goes
            // to a server that answers.
            System.setProperty("shop.server", server.url());
            ((MyRetryView) activity.findViewById(R.id.viewPager_myRetryView)).getButton().performClick();
            waitFor(() -> shown(activity, R.id.viewPager_rtlViewPager));
            // A recovered screen must have built at least one tab.
            assertTrue(((ViewPager) activity.findViewById(R.id.viewPager_rtlViewPager)).getAdapter().getCount() > 0);
        }
    }

    /** An address on this machine where nothing listens. */
    static String closedAddress() throws Exception {
        // Binding to port 0 on the loopback address lets the system pick a free port;
        // try-with-resources closes the socket on return, so the returned port then has no
        // listener.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void aServerRefusalShowsItsMessageAndRetry() throws Exception {
        // Each screen first loads normally, so the failure callbacks below are run against a
        // screen that already shows its pager.
        CategoriesMenuActivity menu = open(CategoriesMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoriesMenuActivity.class));
        waitFor(() -> shown(menu, R.id.viewPager_rtlViewPager));
        // The failure handlers are called directly with a message, as they would be for an error
        // reply from the server.
        menu.onMenuFailed("menu refused");
        BrandActivity brands = open(BrandActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class));
        waitFor(() -> shown(brands, R.id.viewPager_rtlViewPager));
        brands.onBrandsFailed("brands refused");
        CategoryActivity category = open(CategoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class));
        waitFor(() -> shown(category, R.id.viewPager_rtlViewPager));
        category.onCategoriesFailed("categories refused");
        // Each of the three refusals shows one toast with its message, three in all.
        assertEquals(3, ShadowToast.shownToastCount());
        for (Activity activity : new Activity[]{menu, brands, category}) {
            assertTrue(shown(activity, R.id.viewPager_myRetryView) && !shown(activity, R.id.viewPager_rtlViewPager));
        }
    }

    @Test
    public void noCategoriesShowsNothingFound() throws Exception {
        // An empty list is passed explicitly, which differs from having no extra: the screen then
        // has nothing to show and does not fetch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putParcelableArrayListExtra("categories", new ArrayList<CategoryItem>());
        Activity category = open(CategoryActivity.class, intent);
        waitFor(() -> shown(category, R.id.viewPager_nothingFound_textView));
        // Both the pager and the tab strip are hidden, leaving only the nothing-found text.
        assertTrue(!shown(category, R.id.viewPager_rtlViewPager) && !shown(category, R.id.viewPager_tabs_layout));
    }

    /** Shows twenty rows one at a time, the first with the late icon, and scrolls until the first row's holder shows another. */
    static RecyclerView.ViewHolder recycledFirstRow(RecyclerView.Adapter<?> adapter, Future<Bitmap> late) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new LinearLayoutManager(context));
        // With no cache of scrolled-off views, a holder leaving the screen goes straight back to
        // the pool and is rebound to a later position.
        grid.setItemViewCacheSize(0);
        grid.setAdapter(adapter);
        // A 50 px tall viewport lays out only the first rows, so the 600 px scroll below moves the
        // first holder off screen and it gets reused.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 50);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        grid.scrollBy(0, 600);
        // Proves the holder taken at position 0 is now bound to another row before the late icon
        // is allowed to land.
        assertTrue(first.getAdapterPosition() > 0);
        // Once the first row's image has loaded, idling the main looper runs any delivery of it to
        // views.
        waitFor(late::isDone);
        shadowOf(Looper.getMainLooper()).idle();
        return first;
    }

    /** A row scrolled off and rebound to another category or brand keeps that one's icon when the first one's arrives. */
    @Test
    public void recycledRowsKeepTheirOwnIcons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The bitmap every row except the first uses is fetched first, to be compared by identity
        // with what the recycled holder shows.
        Bitmap shoes = picture(context, server.url() + "img/8d6e63.png");
        ArrayList<CategoryItem> rows = new ArrayList<>();
        ArrayList<CategoryGroup> brands = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Only row 0 points at a different image, so a recycled holder showing anything but
            // the shared bitmap has received row 0's late image.
            rows.add(new CategoryItem(i, "کفش", server.url() + (i == 0 ? "img/8e24aa.png" : "img/8d6e63.png"), 0));
            brands.add(new CategoryGroup(i, "کفش", server.url() + (i == 0 ? "img/5e35b1.png" : "img/8d6e63.png"), new ArrayList<>()));
        }
        // The same check runs for a category adapter and a brand adapter, each with its own late
        // image future.
        RecyclerView.ViewHolder row = recycledFirstRow(new CategoryAdapter(context, rows), Ion.with(context).load(server.url() + "img/8e24aa.png").asBitmap());
        RecyclerView.ViewHolder brand = recycledFirstRow(new BrandListAdapter(context, brands), Ion.with(context).load(server.url() + "img/5e35b1.png").asBitmap());
        for (RecyclerView.ViewHolder holder : new RecyclerView.ViewHolder[]{row, brand}) {
            ImageView icon = holder.itemView.findViewById(R.id.categoryItem_roundedImageView);
            // assertSame demands the very Bitmap instance that picture returned, and the cast
            // assumes the icon's drawable is a RoundedDrawable.
            assertSame(shoes, ((RoundedDrawable) icon.getDrawable()).getSourceBitmap());
        }
    }
}
