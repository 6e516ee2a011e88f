/*
 * Realm transaction that deletes every cart row; it holds no state, so the single shared INSTANCE
 * serves all callers.
 */
package app.data.actions;

import app.data.model.TimeOfDay;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;

public final class ClearCartTransaction implements Realm.Transaction {

    /**
     * Pass this to executeTransaction instead of creating new instances.
     */
    public static final ClearCartTransaction INSTANCE = new ClearCartTransaction();

	@Override
    public final void execute(Realm it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        it.checkIfValid();
        RealmQuery query = new RealmQuery(it, TimeOfDay.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        // No condition is added before findAll(), unlike in DeleteCartItemTransaction.
        query.findAll().deleteAllFromRealm();
    }


}
