/*
 * Shows the push messages stored in the Realm held by NotificationRepository as a vertical list.
 * onCreate reads every PushMessage, copies and sorts them with the repository's
 * TimestampComparator, fills the adapter's list and picks the list or nothing-found state.
 * onStart, which Android calls after onCreate and again on each restart, runs
 * MarkAllReadTransaction inside a Realm transaction. It then posts the recomputed unread count to
 * the badge counter in CounterViewModel. There is no retry path: the data is read directly, not
 * fetched.
 */
package ir.prinenor.shopmorrche.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import app.databinding.ViewIds;
import app.data.actions.MarkAllReadTransaction;
import app.data.actions.NotificationRepository;
import app.data.model.PushMessage;
import app.cart.ListBaseActivity;
import app.invoice.ui.MessagesAdapter;
import app.ui.CounterViewModel;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * A {@link ListBaseActivity} subclass. Loads the stored messages and displays them.
 */
public final class MessagesListActivity extends ListBaseActivity {

    public HashMap viewCache;
    /**
     * Shared with the adapter and only appended to. onCreate runs once per activity instance, so
     * entries are not doubled.
     */
    public final ArrayList<PushMessage> messages = new ArrayList<>();
    public final MessagesAdapter messagesAdapter = new MessagesAdapter(this.messages);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.messagesAdapter);

        // Shown before the read, then replaced at once by the list or the empty state below.
        showProgress();

        NotificationRepository notificationRepository = new NotificationRepository(getContext());
        Realm realm = notificationRepository.realm;
        // Throws if this Realm instance is not usable, for example if it is already closed.
        realm.checkIfValid();
        // Queries every stored PushMessage with no filter.
        RealmQuery query = new RealmQuery<>(realm, PushMessage.class);
        RealmResults results = query.findAll();
        ArrayList<PushMessage> notifications = new ArrayList<>();
        // Results are copied into a plain ArrayList so that Collections.sort can reorder them.
        for (PushMessage message : (RealmResults<PushMessage>) results) {
            notifications.add(message);
        }
        // TimestampComparator is an inner class, so it has to be created through a repository
        // instance.
        Collections.sort(notifications, notificationRepository.new TimestampComparator());

        this.messages.addAll(notifications);
        this.messagesAdapter.notifyDataSetChanged();

        // An empty store shows the nothing-found state. Otherwise the sorted list is shown.
        if (notifications.size() == 0)
            showNothingFound();
        else
            showProducts();

    }

    @Override
    public void onStart() {

        super.onStart();

        // A new repository is created on each start, separate from the one used in onCreate.
        final NotificationRepository repository = new NotificationRepository(getContext());

        // Mark all notifications as read and update the unread counter
        repository.realm.executeTransaction(new MarkAllReadTransaction(repository));
        // The count is read after the transaction, so the badge reflects the messages just marked.
        CounterViewModel.getBadgeCount().postValue(Integer.valueOf(repository.countUnread()));

    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
