/*
 * Realm transaction that sets isRead to true on every unread notification. It reads them through
 * NotificationRepository's realm field, so that repository must be constructed before the
 * transaction runs.
 */
package app.data.actions;

import app.data.model.PushMessage;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;

public final class MarkAllReadTransaction implements Realm.Transaction {

    public final NotificationRepository repository;

	@Override
    public final void execute(Realm it) {
        // Queries the repository's Realm rather than the Realm passed in as it.
        Realm db = this.repository.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, PushMessage.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        // Only unread rows are touched, so running this again with no new messages changes
        // nothing.
        query.equalTo("isRead", Boolean.valueOf(false));
        RealmResults results = query.findAll();
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            PushMessage message = (PushMessage) element;
            // Each result is a managed object, so the flag change is stored when the enclosing
            // transaction commits.
            message.setRead(true);
        }
    }

	public MarkAllReadTransaction(NotificationRepository repository) {
        this.repository = repository;
    }


}
