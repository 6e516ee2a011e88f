package app.data.actions;

import app.data.model.PushMessage;

import io.realm.RealmQuery;

import runtime.jvm.checks.NullCheckHelper;

import storage.db.Database;

public final class DeleteNotificationTransaction implements Database.Transaction {

    public final int notificationId;

	@Override
    public final void execute(Database it) {
        NullCheckHelper.checkParameterIsNotNull(it, "it");
        it.checkIfValid();
        RealmQuery query = new RealmQuery(it, PushMessage.class);
        NullCheckHelper.checkParameterIsNotNull(query, "this.where(T::class.java)");
        // Only the id condition is set; other fields play no part.
        query.a("id", Integer.valueOf(notificationId));
        query.b().deleteAll();
    }

	/**
	 * Stores only the id, so deleting needs no loaded PushMessage.
	 */
	public DeleteNotificationTransaction(int notificationId) {
        this.notificationId = notificationId;
    }


}
