/*
 * Deletes the cart rows for one product and color pair inside whatever Realm transaction runs it;
 * CartRepository.updateItem uses it when a quantity is set to 0.
 */
package app.data.actions;

import app.data.model.TimeOfDay;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;

public final class DeleteCartItemTransaction implements Realm.Transaction {

    public final int productId;
    public final int colorId;

	@Override
    public final void execute(Realm it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        it.checkIfValid();
        RealmQuery query = new RealmQuery(it, TimeOfDay.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        query.equalTo("productId", Integer.valueOf(productId));
        query.and();
        query.equalTo("colorId", Integer.valueOf(colorId));
        // All matches are removed, so duplicate pairs go too; when nothing matches, the call
        // changes nothing.
        query.findAll().deleteAllFromRealm();
    }

	public DeleteCartItemTransaction(int productId, int colorId) {
        this.productId = productId;
        this.colorId = colorId;
    }


}
