/*
 * Drives the push-message flow under Robolectric. Each test feeds Firebase data bundles into
 * MyFirebaseMessagingService through receive, then checks three things: the Realm store of
 * PushMessage rows, the static badge count in CounterViewModel, and what the notification,
 * MessagesListActivity and its drawer show over that store. State shared between tests is the
 * Realm store, which emptyStore wipes before every test, and the static badge LiveData, which
 * aStartShowsTheStoredUnreadCount replaces. Checks that depend on work the app finishes later
 * either poll with waitFor or idle the main looper, since the service, the list and the drawer do
 * not update synchronously.
 */
package ir.prinenor.shopmorrche.invoices;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static ir.prinenor.shopmorrche.invoices.InvoicesTest.idle;
import static ir.prinenor.shopmorrche.invoices.InvoicesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.data.actions.NotificationRepository;
import app.data.model.PushMessage;
import app.ui.CounterViewModel;

import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.service.MyFirebaseMessagingService;
import ir.prinenor.shopmorrche.ui.InvoicesListActivity;
import ir.prinenor.shopmorrche.ui.MessagesListActivity;
import ir.prinenor.shopmorrche.ui.ProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.ShopServer;
import java.util.List;

/** Jobs 15 and 16: a push message is stored, counted and notified; the messages list shows, expands, deletes and opens links. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * The application context is shared by the service, the repositories and the preference
     * lookups, so they all read the same Realm and the same default preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in emptyStore, so every test sends to a freshly created service.
     */
    private MyFirebaseMessagingService service;

    @Before
    public void emptyStore() {
        // Deleting all PushMessage rows before the service is built makes each test start from an
        // empty store; dataMessageIsStoredCountedAndNotified relies on this when it expects the
        // first message to get id 1.
        Realm realm = new NotificationRepository(context).realm;
        realm.executeTransaction(r -> r.delete(PushMessage.class));
        // create() runs the service's onCreate before the tests call onMessageReceived or
        // onNewToken on it.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @Test
    public void dataMessageIsStoredCountedAndNotified() throws Exception {
        // The date goes in as "60" and comes back as 60000L, so the service stores the sent value
        // multiplied by 1000.
        receive("data_type", "message", "title", "تخفیف تازه", "message", "تا جمعه", "date", "60");
        List<PushMessage> stored = stored();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getId());
        assertEquals("تخفیف تازه", stored.get(0).getTitle());
        assertEquals(60000L, stored.get(0).getDate());
        assertFalse(stored.get(0).isRead());
        // One unread message gives a badge of 1 and the second gives 2, so each stored message
        // raises the count by one.
        assertEquals(Integer.valueOf(1), CounterViewModel.getBadgeCount().getValue());

        // Robolectric's NotificationManager shadow records every notification posted, so this list
        // holds exactly what the service posted.
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("تخفیف تازه", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("new_message", posted.get(0).getChannelId());
        // The notification's PendingIntent is unwrapped to the Intent it would start, which must
        // target MessagesListActivity.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MessagesListActivity.class.getName(), opens.getComponent().getClassName());

        // This message carries only a title and is still stored, so a title is enough when
        // data_type is "message".
        receive("data_type", "message", "title", "دومی");
        assertEquals(2, stored().size());
        assertEquals(Integer.valueOf(2), CounterViewModel.getBadgeCount().getValue());
    }

    @Test
    public void otherDataIsNotStored() throws Exception {
        // A different data_type and, on the next line, a missing one both leave the store empty:
        // only "message" creates a row.
        receive("data_type", "update", "title", "x");
        receive("title", "y");
        assertEquals(0, stored().size());
    }

    @Test
    public void newTokenIsSaved() {
        // onNewToken is called directly on the test thread, and the token must land in the default
        // shared preferences under "firebase_token".
        service.onNewToken("token-1");
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(context).getString("firebase_token", ""));
    }

    @Test
    public void listShowsNewestFirstAndOpeningMarksAllRead() throws Exception {
        // The dates 100 and then 200 make the second message the newer one, so it must be drawn in
        // the first row even though it was received last.
        receive("data_type", "message", "title", "قدیمی", "date", "100");
        receive("data_type", "message", "title", "تازه", "date", "200");
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("تازه", text(list.getChildAt(0), R.id.messageItem_title_textView));
        assertEquals("قدیمی", text(list.getChildAt(1), R.id.messageItem_title_textView));
        // Opening the list resets the badge to 0 and marks every stored row read.
        assertEquals(Integer.valueOf(0), CounterViewModel.getBadgeCount().getValue());
        for (PushMessage m : stored()) assertTrue(m.isRead());
    }

    @Test
    public void tapExpandsARowAndTapAgainFoldsIt() throws Exception {
        receive("data_type", "message", "title", "تازه", "message", "متن کامل");
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // The first click on the card swaps the normal layout for the selected layout, which holds
        // the full message text; the second click swaps back.
        list.getChildAt(0).findViewById(R.id.messageItem_cardView).performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.messageItem_selected_layout).getVisibility() == View.VISIBLE);
        assertEquals("متن کامل", text(list.getChildAt(0), R.id.messageSelectedItem_message_textView));
        list.getChildAt(0).findViewById(R.id.messageItem_cardView).performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.messageItem_normal_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deleteWithoutUndoRemovesTheMessage() throws Exception {
        receive("data_type", "message", "title", "اول", "date", "100");
        receive("data_type", "message", "title", "دوم", "date", "200");
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // The first row is the message dated 200, so deleting it must leave the one dated 100.
        list.getChildAt(0).findViewById(R.id.messageItem_trash_imageView).performClick();
        // The row leaves the store only after a delay, so the test polls instead of asserting at
        // once.
        waitFor(() -> stored().size() == 1);
        assertEquals("اول", stored().get(0).getTitle());
        // Both the adapter count and the laid-out children must drop to 1 before the remaining row
        // is read, or the old view could still be there.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("اول", text(list.getChildAt(0), R.id.messageItem_title_textView));
    }

    @Test
    public void deleteWithUndoKeepsTheMessage() throws Exception {
        receive("data_type", "message", "title", "اول");
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // The row view is kept because the undo control sits inside the same row that was marked
        // for removal.
        View row = list.getChildAt(0);
        row.findViewById(R.id.messageItem_trash_imageView).performClick();
        // The 400 ms idle lets the row show its undo control before it is tapped.
        idle(Duration.ofMillis(400));
        row.findViewById(R.id.messageItem_cancelRemove_textView).performClick();
        // Idling in 500 ms steps against wall-clock time runs both main-looper delays and
        // real-time delays of the undo timer before the store is checked.
        long end = System.currentTimeMillis() + 4500;   // past the 3 s undo window
        while (System.currentTimeMillis() < end) idle(Duration.ofMillis(500));
        assertEquals(1, stored().size());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aLinkOpensItsScreen() throws Exception {
        // link_type "product" with link "101" must become a ProductActivity intent with the int
        // extra "id" set to 101, so the link text is read as a number.
        receive("data_type", "message", "title", "پیراهن", "link_type", "product", "link", "101", "link_title", "دیدن کالا");
        MessagesListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        TextView link = list.getChildAt(0).findViewById(R.id.messageItem_link_textView);
        assertEquals("دیدن کالا", link.getText().toString());
        link.performClick();
        // getNextStartedActivity returns the intent the click started, without running that
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("id", 0));
    }

    @Test
    public void aMessageImageIsLoaded() throws Exception {
        // Port 0 lets the server choose a free port, and server.url() then gives the base the
        // image URL is built on.
        ShopServer server = ShopServer.start(0);
        try {
            receive("data_type", "message", "title", "عکس", "image", server.url() + "img/ff0000.png");
            RecyclerView list = openList().findViewById(R.id.recyclerView);
            waitFor(() -> list.getChildCount() == 1);
            ImageView image = list.getChildAt(0).findViewById(R.id.messageItem_imageView);
            assertEquals(View.VISIBLE, image.getVisibility());
            // The drawable turns into a BitmapDrawable only after the image has been fetched and
            // decoded, hence the poll.
            waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            server.stop();
        }
    }

    @Test
    public void messageWithoutLinkShowsNoLink() throws Exception {
        receive("data_type", "message", "title", "بی‌پیوند");
        RecyclerView list = openList().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // With no link fields the link view is GONE, not just empty.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.messageItem_link_textView).getVisibility());
    }

    @Test
    public void theDrawerCountsUnreadMessagesAndOpensTheScreens() throws Exception {
        // The list is opened before the message arrives, so the drawer counter must follow a
        // message received while the screen is showing.
        MessagesListActivity activity = openList();
        receive("data_type", "message", "title", "تازه");
        RecyclerView drawer = activity.findViewById(R.id.navigationView_recyclerView);
        waitFor(() -> "1".equals(text(drawerRow(drawer, R.string.nav_messages), R.id.navItem_counter_textView)));
        assertEquals(View.VISIBLE, drawerRow(drawer, R.string.nav_messages).findViewById(R.id.navItem_counter_textView).getVisibility());
        // Tapping the invoices row must select its background, leave the about-us row unselected
        // and start InvoicesListActivity.
        drawerRow(drawer, R.string.nav_invoices).findViewById(R.id.navItem_item_layout).performClick();
        idle(Duration.ofMillis(500));
        assertTrue(drawerRow(drawer, R.string.nav_invoices).findViewById(R.id.navItem_background_layout).isSelected());
        assertFalse(drawerRow(drawer, R.string.nav_about_us).findViewById(R.id.navItem_background_layout).isSelected());
        assertEquals(InvoicesListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tapping the messages row from the messages screen still starts a new
        // MessagesListActivity.
        drawerRow(drawer, R.string.nav_messages).findViewById(R.id.navItem_item_layout).performClick();
        idle(Duration.ofMillis(500));
        assertEquals(MessagesListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A new process has no count posted yet: the drawer reads the stored unread messages. */
    @Test
    public void aStartShowsTheStoredUnreadCount() throws Exception {
        receive("data_type", "message", "title", "تازه");
        // An empty LiveData has no posted count, so the drawer can only show "1" by reading the
        // unread row from the store.
        CounterViewModel.badgeCount = new MutableLiveData<>();
        RecyclerView drawer = Robolectric.buildActivity(InvoicesListActivity.class).setup().get().findViewById(R.id.navigationView_recyclerView);
        waitFor(() -> "1".equals(text(drawerRow(drawer, R.string.nav_messages), R.id.navItem_counter_textView)));
    }

    @Test
    public void noMessagesShowsNothingFound() {
        MessagesListActivity activity = openList();
        // emptyStore has left no messages, so the list shows its nothing-found text as soon as
        // setup returns.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView_nothingFound_textView).getVisibility());
    }

    // ------------------------------------------------------------ helpers

    /** Hands a data message to the service on a worker thread, as Firebase does, then runs what it posted. */
    private void receive(String... keyValues) throws InterruptedException {
        // keyValues alternates key and value; an odd length throws ArrayIndexOutOfBoundsException
        // on the last key.
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        // The RemoteMessage is built straight from the Bundle, and onMessageReceived runs off the
        // main thread, as Firebase delivers messages.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        worker.start();
        // join waits for the service's own work; the 10 ms idle then runs anything it posted to
        // the main looper.
        worker.join();
        idle(Duration.ofMillis(10));
    }

    /**
     * Matches rows by their title text against the string resource, so only rows currently laid
     * out are found, and a missing one fails with its title in the message.
     */
    private View drawerRow(RecyclerView drawer, int title) {
        for (int i = 0; i < drawer.getChildCount(); i++)
            if (context.getString(title).equals(text(drawer.getChildAt(i), R.id.navItem_title_textView))) return drawer.getChildAt(i);
        throw new AssertionError("no drawer row " + context.getString(title));
    }

    private List<PushMessage> stored() {
        // Reads every stored PushMessage, read or unread, through a new NotificationRepository.
        return new NotificationRepository(context).realm.where(PushMessage.class).findAll();
    }

    private MessagesListActivity openList() {
        // setup() takes the activity through create, start and resume, so its list and drawer are
        // live when it is returned.
        return Robolectric.buildActivity(MessagesListActivity.class).setup().get();
    }
}
