/*
 * Realm transaction that deletes the notifications (PushMessage) whose id equals the value given
 * at construction.
 */
package app.data.actions;

import app.data.model.PushMessage;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;

public final class DeleteNotificationTransaction implements Realm.Transaction {

    public final int notificationId;

	@Override
    public final void execute(Realm it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        it.checkIfValid();
        RealmQuery query = new RealmQuery(it, PushMessage.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        query.equalTo("id", Integer.valueOf(notificationId));
        // An id with no match leaves the table unchanged and throws nothing.
        query.findAll().deleteAllFromRealm();
    }

	public DeleteNotificationTransaction(int notificationId) {
        this.notificationId = notificationId;
    }


}
