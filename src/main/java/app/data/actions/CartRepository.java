/*
 * Keeps cart rows (TimeOfDay) in the default Realm, one row per product and color pair, and
 * reports the row count to CartViewModel after each change. The constructor opens the Realm and
 * must finish before any other method runs, since every method reads the realm field. updateItem
 * is the single entry point for writes. It chooses between DeleteCartItemTransaction and
 * InsertCartItemTransaction and then calls publishCount.
 */
package app.data.actions;

import android.content.Context;

import app.data.model.TimeOfDay;
import app.ui.CartViewModel;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmConfiguration;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CartRepository {


    public final Context context;
    /**
     * Default Realm opened in the constructor; every query and transaction in this class runs on
     * it.
     */
    public Realm realm;

    /**
     * Pushes the current row count into the shared cart counter held by CartViewModel; updateItem
     * calls this after handling any non-negative quantity.
     */
    public final void publishCount() {
        CartViewModel.getCartCount().setValue(Integer.valueOf(count()));
    }

    public final ArrayList<TimeOfDay> getAllItems() {
        Realm db = this.realm;
        // Fails fast if this Realm can no longer be used from the calling thread, before a query
        // is built on it.
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, TimeOfDay.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        RealmResults results = query.findAll();
        // Copies the query results into a plain list, so the list's size and order stay fixed even
        // if rows are later added or removed.
        Collection<TimeOfDay> collection = new ArrayList<>();
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            collection.add((TimeOfDay) value);
        }
        return (ArrayList<TimeOfDay>) collection;
    }

    public final int count() {
        Realm db = this.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, TimeOfDay.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        // The long count is narrowed to int for the counter.
        return (int) query.count();
    }

    /**
     * Negative quantities return without writing or publishing. Quantity 0 deletes an existing
     * pair. A changed quantity rewrites the row under its old id. A positive quantity for a
     * missing pair inserts a row with id max+1.
     */
    public final void updateItem(int productId, int colorId, int quantity) {
        if (quantity >= 0) {
            Realm db = this.realm;
            db.checkIfValid();
            RealmQuery query = new RealmQuery(db, TimeOfDay.class);
            Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
            query.equalTo("productId", Integer.valueOf(productId));
            query.and();
            query.equalTo("colorId", Integer.valueOf(colorId));
            TimeOfDay item = (TimeOfDay) query.findFirst();
            TimeOfDay newItem = null;
            // When the row exists with the same quantity, no branch matches and newItem stays
            // null, so nothing is written but the count is still published.
            if (item != null && quantity == 0)
                this.realm.executeTransaction(new DeleteCartItemTransaction(productId, colorId));
            else if (item != null && item.getCount() != quantity)
                newItem = new TimeOfDay(item.getId(), productId, colorId, quantity);
            else if (item == null && quantity > 0) {
                db.checkIfValid();
                RealmQuery idQuery = new RealmQuery(db, TimeOfDay.class);
                Intrinsics.checkParameterIsNotNull(idQuery, "this.where(T::class.java)");
                // Highest id among all cart rows, or null when the table is empty.
                Number maxId = idQuery.max("id");
                if (maxId == null)
                    maxId = 0;
                Intrinsics.checkParameterIsNotNull(maxId, "realm.where<CartModel>().max(\"id\") ?: 0");
                // Example: with rows holding ids 3 and 7, the new row gets id 8.
                newItem = new TimeOfDay(maxId.intValue() + 1, productId, colorId, quantity);
            }
            if (newItem != null)
                this.realm.executeTransaction(new InsertCartItemTransaction(newItem));
            // Also runs after a delete or a no-op, so observers always see the count taken after
            // this call.
            publishCount();
        }
    }

	public CartRepository(Context context) {
        // A null context fails here with a Kotlin null-parameter exception naming "context"; the
        // throw below is never reached.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.context = context;

        // Sets the process-wide default configuration on every construction.
        // deleteRealmIfMigrationNeeded makes Realm erase stored data rather than migrate when the
        // schema changes.
        Realm.init(this.context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.deleteRealmIfMigrationNeeded();
        RealmConfiguration copy = builder.build();
        Realm.setDefaultConfiguration(copy);
        Realm instance = Realm.getDefaultInstance();
        Intrinsics.checkParameterIsNotNull(instance, "Realm.getDefaultInstance()");
        this.realm = instance;

    }


}
