/*
 * Uses the local stores directly, with no server. It covers CartRepository rows and the row count
 * it publishes through CartViewModel, FavoriteRepository ids, and NotificationRepository's insert,
 * mark-read and delete transactions plus its newest-first comparator. @Before builds a
 * CartRepository and then empties the default Realm, so row ids and counts start fresh in every
 * test.
 */
package app.data.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;



import app.data.model.PushMessage;
import app.data.model.TimeOfDay;
import app.ui.CartViewModel;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The cart, favourites and messages stores, used as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyStore() {
        new CartRepository(context);
        Realm.getDefaultInstance().deleteAll();
    }

    @Test
    public void cartRowAddedChangedAndRemovedAtZero() {
        CartRepository cart = new CartRepository(context);
        // The arguments are product id, colour id and count, as the row getters below confirm.
        cart.updateItem(5, 2, 3);
        cart.updateItem(6, 1, 1);
        // The published count is the number of rows, 2, not the units, 3 + 1.
        assertEquals(Integer.valueOf(2), CartViewModel.getCartCount().getValue());
        // The same product and colour update the existing row in place instead of adding a second
        // one.
        cart.updateItem(5, 2, 4);
        ArrayList<TimeOfDay> rows = cart.getAllItems();
        assertEquals(2, rows.size());
        // Row order is not relied on, so the row is picked by product id.
        TimeOfDay row = rows.get(0).getProductId() == 5 ? rows.get(0) : rows.get(1);
        assertEquals(4, row.getCount());
        assertEquals(2, row.getColorId());
        // A count of 0 deletes the row, and the published count drops to 1.
        cart.updateItem(5, 2, 0);
        assertEquals(1, cart.count());
        assertEquals(Integer.valueOf(1), CartViewModel.getCartCount().getValue());
        // A new row takes the next id after the largest one.
        cart.updateItem(7, 1, 1);
        // The first two rows got ids 1 and 2; with id 1 deleted, the new row gets 3, one past the
        // largest remaining id, not the freed 1.
        int maxId = 0;
        for (TimeOfDay r : cart.getAllItems()) maxId = Math.max(maxId, r.getId());
        assertEquals(3, maxId);
    }

    @Test
    public void negativeQuantityChangesNothing() {
        CartRepository cart = new CartRepository(context);
        cart.updateItem(5, 2, 1);
        // Set to a value no real update would publish, to show that a negative count publishes
        // nothing.
        CartViewModel.getCartCount().setValue(99);
        cart.updateItem(5, 2, -1);
        assertEquals(1, cart.getAllItems().get(0).getCount());
        assertEquals(Integer.valueOf(99), CartViewModel.getCartCount().getValue());
    }

    @Test
    public void favouriteSetAndCleared() {
        FavoriteRepository favorites = new FavoriteRepository(context);
        favorites.setFavorite(12, true);
        // Setting the same id twice leaves a single entry.
        favorites.setFavorite(12, true);
        favorites.setFavorite(30, true);
        ArrayList<Integer> ids = favorites.getIds();
        // Sorted first, because getIds' order is not relied on.
        Collections.sort(ids);
        assertEquals(java.util.Arrays.asList(12, 30), ids);
        favorites.setFavorite(12, false);
        assertEquals(java.util.Arrays.asList(30), favorites.getIds());
    }

    @Test
    public void messagesStoredCountedMarkedReadAndDeleted() {
        NotificationRepository messages = new NotificationRepository(context);
        // Both messages start unread, as countUnread then shows.
        messages.realm.executeTransaction(new InsertNotificationTransaction(message(1, 100)));
        messages.realm.executeTransaction(new InsertNotificationTransaction(message(2, 300)));
        assertEquals(2, messages.countUnread());
        messages.realm.executeTransaction(new MarkAllReadTransaction(messages));
        assertEquals(0, messages.countUnread());
        // Deletes by message id 1, which should leave only id 2.
        messages.realm.executeTransaction(new DeleteNotificationTransaction(1));
        ArrayList<PushMessage> left = new ArrayList<>(messages.realm.where(PushMessage.class).findAll());
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getId());
        // Newest first.
        ArrayList<PushMessage> two = new ArrayList<>();
        two.add(message(3, 100));
        two.add(message(4, 500));
        // TimestampComparator is an inner class, so it is created on the repository instance.
        Collections.sort(two, messages.new TimestampComparator());
        assertTrue(two.get(0).getDate() > two.get(1).getDate());
    }

    private static PushMessage message(int id, long date) {
        // Only id and date vary. The date is the fifth argument, the value getDate returns.
        return new PushMessage(id, "t" + id, "m" + id, "", date, "", "", "", "", false, 0);
    }
}
