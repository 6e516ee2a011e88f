/*
 * Realm transaction that writes one prepared cart row with insertOrUpdate, which replaces a stored
 * row whose primary key matches.
 */
package app.data.actions;

import app.data.model.TimeOfDay;

import io.realm.Realm;

public final class InsertCartItemTransaction implements Realm.Transaction {

    public final TimeOfDay item;

	@Override
    public final void execute(Realm it) {
        it.insertOrUpdate(item);
    }

	public InsertCartItemTransaction(TimeOfDay item) {
        this.item = item;
    }


}
