/*
 * Realm transaction that, by mode, either deletes the PositionedRealmBase rows with a given id or
 * creates a new row with that id as primary key. Realm runs execute with an open database inside a
 * write transaction, so the mode and id must be set at construction.
 */
package app.data.actions;

import app.data.model.PositionedRealmBase;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmQuery;

public final class RealmWriteTask implements Realm.Transaction {
    public final int itemId;
    public final int mode;

    public RealmWriteTask(int mode, int itemId) {
        this.mode = mode;
        this.itemId = itemId;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm database) {
        int i = this.mode;
        if (i == 0) {
            // Deletes the entries with this id
            Intrinsics.checkExpressionValueIsNotNull(database, "it");
            // Throws if the Realm instance is closed or not usable on this thread, before any
            // query is built.
            database.checkIfValid();
            RealmQuery realmQuery = new RealmQuery(database, PositionedRealmBase.class);
            Intrinsics.checkExpressionValueIsNotNull(realmQuery, "this.where(T::class.java)");
            realmQuery.equalTo("id", Integer.valueOf(this.itemId));
            // Removes every row whose id matches; with no match the result is empty and nothing is
            // deleted.
            realmQuery.findAll().deleteAllFromRealm();
        } else if (i == 1) {
            // Creates an entry with this id as primary key
            Integer num = Integer.valueOf(this.itemId);
            // Realm refuses a duplicate primary key, so creating an id that already exists throws
            // instead of updating the row.
            database.createObject(PositionedRealmBase.class, num);
        } else {
            // Any mode other than 0 or 1 throws NullPointerException inside the transaction.
            throw null;
        }
    }
}
