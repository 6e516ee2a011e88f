/*
 * Runs the home-screen presenters (VitrinePresenter, UpdateManager, InvoiceService) against a
 * ShopServer started fresh for each test, and checks what they hand to recording callbacks.
 * @Before points the shop.server system property at the new server's URL, and @After stops the
 * server and clears the property. Replies arrive off the test thread, so every check first uses
 * waitFor, which runs the main looper until the recorder shows a result. updateRules skips the
 * network entirely: it feeds JSON straight into UpdateCheckCallback after seeding the dismissal
 * keys in the default SharedPreferences.
 */
package app.content.fetch;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.data.model.ProductSummary;
import app.data.model.Router;
import app.data.model.SearchOptions;
import app.product.listener.VitrineCallback;
import app.product.listener.ShopActionListener;
import app.product.listener.UpdateCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.ShopServer;

/** The home screen's requests (vitrine, update check, cancel) through the app's presenters and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeRequestsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        // The address is read back from server.url() rather than fixed, so each test uses whatever
        // port start(0) bound.
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that no later test reaches a stopped server through a leftover property.
        System.clearProperty("shop.server");
    }

    /** Records what the vitrine callback hands on. */
    static final class VitrineView implements VitrineCallback {
        /**
         * Stays null until onVitrineLoaded runs, and the tests poll it as the sign of success, so
         * even an empty list ends the wait.
         */
        ArrayList<Router> sections;
        /**
         * Messages are kept exactly as given, null included; the server-down test expects a null
         * entry.
         */
        final List<String> errors = new ArrayList<>();

        @Override
        public void onVitrineLoaded(ArrayList<Router> sections) {
            this.sections = sections;
        }

        @Override
        public void onFailure(String message) {
            errors.add(message);
        }
    }

    /** Records what the update callbacks hand on. */
    static final class UpdateView implements UpdateCallback {
        /**
         * Holds only the latest reply. updateRules overwrites it with each callback call and reads
         * it right after.
         */
        final AtomicReference<SearchOptions> update = new AtomicReference<>();
        final List<String> failures = new ArrayList<>();

        @Override
        public void onUpdateChecked(SearchOptions response) {
            update.set(response);
        }

        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onUpdateFailed(String message) {
            failures.add(message);
        }

        @Override
        public void onFileReady(File compressedImage) {
        }
    }

    @Test
    public void vitrineParsesEverySectionType() throws Exception {
        VitrineView view = new VitrineView();
        new VitrinePresenter(context, view).fetchVitrine(true);
        // Waits only for success. If the request fails instead, sections stays null and waitFor
        // fails at its 40 s limit.
        waitFor(() -> view.sections != null);
        // The server's vitrine is expected to produce exactly 11 sections. The indices below pin
        // the parsed fields of several of them, while sections 6, 7 and 9 are covered only by this
        // count.
        assertEquals(11, view.sections.size());

        Router slideshow = view.sections.get(0);
        assertEquals(2, slideshow.selectedId);
        assertEquals("2:1", slideshow.url);
        assertEquals(3, slideshow.items.size());
        Router.RouteItem product = slideshow.items.get(0);
        assertEquals(3, product.type);
        assertEquals(103, product.targetId);
        // Only the suffix is compared, because the prefix comes from the server address, which
        // changes with every run.
        assertTrue(product.image.endsWith("img/3949ab.png"));
        assertEquals(10, slideshow.items.get(1).type);
        Router.RouteItem site = slideshow.items.get(2);
        assertEquals(11, site.type);
        // A site item's link is expected to be the server's own base URL, so it is compared with
        // server.url() rather than a literal.
        assertEquals(server.url(), site.url);

        Router tags = view.sections.get(1);
        assertEquals(4, tags.selectedId);
        // Only the first four items are checked in order, so a longer list still passes.
        int[] tagTypes = {2, 9, 12, 4};
        for (int i = 0; i < tagTypes.length; i++) assertEquals(tagTypes[i], tags.items.get(i).type);

        Router newest = view.sections.get(2);
        assertEquals(1, newest.selectedId);
        assertEquals(5, newest.sortType);
        assertFalse(newest.products.isEmpty());
        ProductSummary first = newest.products.get(0);
        assertFalse(first.colors.isEmpty());
        // The first tag of a product in this section is expected to be an image path.
        assertTrue(first.tags.get(0).contains("/img/"));

        Router banners = view.sections.get(3);
        assertEquals(3, banners.selectedId);
        assertEquals("16:9", banners.url);
        assertEquals(1, banners.items.get(0).layout);
        assertEquals(2, banners.items.get(2).layout);

        Router phones = view.sections.get(4);
        assertEquals(2, phones.sortType);
        assertEquals(21, phones.pageIndex);
        assertEquals(5, view.sections.get(5).selectedId);
        assertEquals(1, view.sections.get(8).sortType);
        assertEquals(4, view.sections.get(10).sortType);
        assertTrue(view.errors.isEmpty());
    }

    @Test
    public void serverDownRetriesOnceThenReportsFailure() throws Exception {
        // Stopping the server before the request leaves nothing answering at the property's
        // address, so every attempt fails.
        server.stop();
        VitrineView view = new VitrineView();
        new VitrinePresenter(context, view).fetchVitrine(true);
        waitFor(() -> !view.errors.isEmpty());
        // After the first error arrives, the looper is drained once more so that any late second
        // report would be counted. Exactly one error means the retry happened before the report,
        // not after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.errors.size());
        // The failure reaches the view with a null message, not a text.
        assertNull(view.errors.get(0));
        assertNull(view.sections);

        UpdateView updates = new UpdateView();
        // The update check goes through the same failing server. Only that a failure arrived and
        // no reply was set is asserted.
        new UpdateManager(context, updates).checkForUpdate(true);
        waitFor(() -> !updates.failures.isEmpty());
        assertNull(updates.update.get());
        // A new server is assigned so that @After stops a running one rather than the one already
        // stopped above.
        server = ShopServer.start(0);
    }

    @Test
    public void successFalseHandsTheServersMessageOn() throws Exception {
        AtomicReference<String> shown = new AtomicReference<>();
        // A dynamic proxy implements the listener, so only onQueryChanged needs handling; every
        // other method returns null.
        ShopActionListener listener = (ShopActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ShopActionListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onQueryChanged")) shown.set((String) args[0]);
                    return null;
                });
        InvoiceService service = new InvoiceService(context, listener);
        // The server is expected to refuse this id with success false, and its message then
        // reaches onQueryChanged.
        service.cancelInvoice(999999, true);
        waitFor(() -> shown.get() != null);
        // Only that a non-empty text arrived is checked, not its wording.
        assertTrue(shown.get().length() > 0);
    }

    @Test
    public void updateCheckReadsTheLatestVersion() throws Exception {
        UpdateView view = new UpdateView();
        new UpdateManager(context, view).checkForUpdate(true);
        waitFor(() -> view.update.get() != null);
        SearchOptions update = view.update.get();
        assertEquals(2, update.page);
        assertEquals("1.1.0", update.query);
        assertEquals(0, update.total);
        assertEquals(4096L, update.timestamp);
        // The download link is expected as an absolute URL under the server's address.
        assertEquals(server.url() + "files/shop-update.apk", update.sortOrder);
        assertEquals(2, update.selectedTags.size());
        assertFalse(update.loading);
        // exhausted true with loading false matches what updateRules shows for an optional update
        // that is not hidden.
        assertTrue(update.exhausted);
    }

    /** The rules of the update check: remembered dismissal, its one-day limit, and the essential branch. */
    @Test
    public void updateRules() {
        UpdateView view = new UpdateView();
        UpdateManager manager = new UpdateManager(context, view);
        // A one-element array in the shape the update check receives. essential_version 0 marks
        // the offered version 2 as optional.
        String optional = "[{\"version\":2,\"version_name\":\"1.1.0\",\"essential_version\":0,\"file_size\":10,\"download\":\"x\",\"last_changes\":[]}]";
        // The same reply with essential_version raised to 2, the offered version, which takes the
        // essential branch.
        String essential = optional.replace("\"essential_version\":0", "\"essential_version\":2");

        // A dismissal is remembered as a version plus the time it was made. commit writes
        // synchronously, so the callback sees it at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("dismissed_version", 2).putLong("dismiss_update_date", System.currentTimeMillis()).commit();
        // The callback is called directly with parsed JSON and no request. The result reaches the
        // view within this call, which is why no waitFor follows.
        new UpdateCheckCallback<>(manager, true).onCompleted(null, (JsonArray) JsonParser.parseString(optional));
        // The same version, dismissed within the day, stays hidden: exhausted is false.
        assertFalse(view.update.get().exhausted);

        // an essential update shows even when dismissed, and cannot be put off
        new UpdateCheckCallback<>(manager, true).onCompleted(null, (JsonArray) JsonParser.parseString(essential));
        // The essential reply shows despite the same dismissal, with loading also true.
        assertTrue(view.update.get().exhausted);
        assertTrue(view.update.get().loading);

        // a dismissal older than a day, or of another version, no longer hides it
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("dismiss_update_date", System.currentTimeMillis() - 86400001L).commit();
        new UpdateCheckCallback<>(manager, true).onCompleted(null, (JsonArray) JsonParser.parseString(optional));
        assertTrue(view.update.get().exhausted);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("dismissed_version", 1).putLong("dismiss_update_date", System.currentTimeMillis()).commit();
        // Version 1 dismissed today does not match offered version 2, so the offer shows again.
        new UpdateCheckCallback<>(manager, true).onCompleted(null, (JsonArray) JsonParser.parseString(optional));
        assertTrue(view.update.get().exhausted);
        assertNotNull(view.update.get().sortOrder);
    }
}
