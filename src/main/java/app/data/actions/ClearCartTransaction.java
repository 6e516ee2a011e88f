package app.data.actions;

import app.data.model.TimeOfDay;

import io.realm.RealmQuery;

import runtime.jvm.checks.NullCheckHelper;

import storage.db.Database;

public final class ClearCartTransaction implements Database.Transaction {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final ClearCartTransaction INSTANCE = new ClearCartTransaction();

	@Override
    public final void execute(Database it) {
        NullCheckHelper.checkParameterIsNotNull(it, "it");
        it.checkIfValid();
        RealmQuery query = new RealmQuery(it, TimeOfDay.class);
        NullCheckHelper.checkParameterIsNotNull(query, "this.where(T::class.java)");
        // No condition is added before b(), unlike in DeleteCartItemTransaction.
        query.b().deleteAll();
    }


}
