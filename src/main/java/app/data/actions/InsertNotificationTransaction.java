package app.data.actions;

import app.data.model.PushMessage;

import storage.db.Database;

public final class InsertNotificationTransaction implements Database.Transaction {

    public final PushMessage notification;

	@Override
    public final void execute(Database it) {
        it.insertOrUpdate(notification);
    }

	/**
	 * Keeps the reference as passed; execute writes it with insertOrUpdate when the transaction
	 * runs.
	 */
	public InsertNotificationTransaction(PushMessage notification) {
        this.notification = notification;
    }


}
