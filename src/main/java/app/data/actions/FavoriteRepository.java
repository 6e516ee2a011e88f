/*
 * Stores favorites as PositionedRealmBase rows in the default Realm. getIds reads them back, and
 * setFavorite adds or removes one entry through RealmWriteTask. The constructor opens the Realm
 * and must run before either method, since both read the realm field. Writes happen only when the
 * requested state differs from what is stored.
 */
package app.data.actions;

import android.content.Context;

import app.data.model.PositionedRealmBase;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmConfiguration;
import io.realm.Realm;
import io.realm.RealmResults;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FavoriteRepository {


    public final Context context;
    /**
     * Default Realm opened in the constructor and shared by both methods.
     */
    public Realm realm;

    /**
     * Returns getPosition() of every stored row in query order. This is a different field from the
     * "id" field that setFavorite matches on.
     */
    public final ArrayList<Integer> getIds() {
        Realm db = this.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, PositionedRealmBase.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        RealmResults results = query.findAll();
        Collection<Integer> collection = new ArrayList<>();
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            collection.add(Integer.valueOf(((PositionedRealmBase) value).getPosition()));
        }
        return (ArrayList<Integer>) collection;
    }

    /**
     * Setting true on an existing id, or false on a missing one, writes nothing. Example: id 5
     * stored and state false runs mode 0; id 9 absent and state true runs mode 1.
     */
    public final void setFavorite(int id, boolean state) {
        Realm db = this.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, PositionedRealmBase.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        query.equalTo("id", Integer.valueOf(id));
        // Existence only; duplicate rows for one id still count as a single existing entry.
        boolean exists = query.count() > 0L;
        // Mode 0 removes an existing entry, mode 1 adds a missing one
        if (exists) {
            if (!state) {
                Realm removeRealm = this.realm;
                RealmWriteTask task = new RealmWriteTask(0, id);
                removeRealm.executeTransaction(task);
            }
        } else if (state) {
            Realm addRealm = this.realm;
            Realm.Transaction task2 = new RealmWriteTask(1, id);
            addRealm.executeTransaction(task2);
        }
    }

	/**
	 * A null context fails here with a Kotlin null-parameter exception. The default configuration
	 * is set here the same way as in the other repositories, erasing data rather than migrating
	 * when the schema changes.
	 */
	public FavoriteRepository(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.context = context;
        Realm.init(this.context);
        RealmConfiguration.Builder builder =
				new RealmConfiguration.Builder();
        builder.deleteRealmIfMigrationNeeded();
        RealmConfiguration copy = builder.build();
        Realm.setDefaultConfiguration(copy);
        Realm instance = Realm.getDefaultInstance();
        Intrinsics.checkParameterIsNotNull(instance, "Realm.getDefaultInstance()");
        this.realm = instance;

    }


}
