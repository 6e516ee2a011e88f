package app.data.actions;

import app.data.model.TimeOfDay;

import io.realm.RealmQuery;

import runtime.jvm.checks.NullCheckHelper;

import storage.db.Database;

public final class DeleteCartItemTransaction implements Database.Transaction {

    public final int productId;
    public final int colorId;

	@Override
    public final void execute(Database it) {
        NullCheckHelper.checkParameterIsNotNull(it, "it");
        it.checkIfValid();
        RealmQuery query = new RealmQuery(it, TimeOfDay.class);
        NullCheckHelper.checkParameterIsNotNull(query, "this.where(T::class.java)");
        // Uses the same two-condition sequence as CartRepository.updateItem, so this targets the
        // row found there. Keep both in step.
        query.a("productId", Integer.valueOf(productId));
        query.b.a();
        query.a("colorId", Integer.valueOf(colorId));
        query.b().deleteAll();
    }

	/**
	 * Stores ids only; no TimeOfDay object is needed.
	 */
	public DeleteCartItemTransaction(int productId, int colorId) {
        this.productId = productId;
        this.colorId = colorId;
    }


}
