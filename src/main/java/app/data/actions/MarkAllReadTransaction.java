package app.data.actions;

import app.data.model.PushMessage;

import io.realm.RealmQuery;

import runtime.jvm.checks.NullCheckHelper;

import storage.db.Database;
import storage.db.QueryResults;

import java.util.Iterator;

public final class MarkAllReadTransaction implements Database.Transaction {

    public final NotificationRepository repository;

	@Override
    public final void execute(Database it) {
        // Reads repository.realm when execute runs, not at construction, so the repository's
        // current field value is used.
        Database db = this.repository.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, PushMessage.class);
        NullCheckHelper.checkParameterIsNotNull(query, "this.where(T::class.java)");
        query.a("isRead", Boolean.valueOf(false));
        QueryResults results = query.b();
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            PushMessage message = (PushMessage) element;
            // Changed in place; nothing is inserted.
            message.setRead(true);
        }
    }

	public MarkAllReadTransaction(NotificationRepository repository) {
        this.repository = repository;
    }


}
