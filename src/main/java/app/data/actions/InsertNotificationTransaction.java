/*
 * Realm transaction that writes one prepared PushMessage with insertOrUpdate, which replaces a
 * stored row whose primary key matches.
 */
package app.data.actions;

import app.data.model.PushMessage;

import io.realm.Realm;

public final class InsertNotificationTransaction implements Realm.Transaction {

    public final PushMessage notification;

	@Override
    public final void execute(Realm it) {
        it.insertOrUpdate(notification);
    }

	public InsertNotificationTransaction(PushMessage notification) {
        this.notification = notification;
    }


}
