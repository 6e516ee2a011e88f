package app.data.actions;

import android.content.Context;

import app.data.model.PositionedRealmBase;

import io.realm.RealmQuery;

import runtime.jvm.checks.NullCheckHelper;

import storage.db.Configuration2;
import storage.db.Database;
import storage.db.Defaults;
import storage.db.QueryResults;

import unnamed.RealmWriteTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FavoriteRepository {


    public final Context context;
    public Database realm;

    /**
     * Returns each row's getPosition() value, in result order, as a new list.
     */
    public final ArrayList<Integer> getIds() {
        Database db = this.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, PositionedRealmBase.class);
        NullCheckHelper.checkParameterIsNotNull(query, "this.where(T::class.java)");
        QueryResults results = query.b();
        Collection<Integer> collection = new ArrayList<>();
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            collection.add(Integer.valueOf(((PositionedRealmBase) value).getPosition()));
        }
        return (ArrayList<Integer>) collection;
    }

    public final void setFavorite(int id, boolean state) {
        Database db = this.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, PositionedRealmBase.class);
        NullCheckHelper.checkParameterIsNotNull(query, "this.where(T::class.java)");
        query.a("id", Integer.valueOf(id));
        // Any result above 0 counts as present.
        boolean exists = query.a() > 0L;
        // Mode 0 removes an existing entry, mode 1 adds a missing one
        if (exists) {
            // Writes only when state differs from presence; true for a present id or false for a
            // missing one does nothing.
            if (!state) {
                Database removeRealm = this.realm;
                RealmWriteTask task = new RealmWriteTask(0, id);
                removeRealm.executeTransaction(task);
            }
        } else if (state) {
            Database addRealm = this.realm;
            Database.Transaction task2 = new RealmWriteTask(1, id);
            addRealm.executeTransaction(task2);
        }
    }

	/**
	 * Replaces the default configuration like the other repositories before taking the default
	 * instance.
	 */
	public FavoriteRepository(Context context) {
        if (context == null) {
            NullCheckHelper.throwParameterIsNullException("context");
            throw null;
        }
        this.context = context;
        Database.init(this.context);
        Configuration2.ConfigurationBuilder builder =
				new Configuration2.ConfigurationBuilder(Defaults.DIRECTORY);
        builder.applyDefaults();
        Configuration2 copy = builder.build();
        Database.setDefaultConfiguration(copy);
        Database instance = Database.getDefaultInstance();
        NullCheckHelper.checkParameterIsNotNull(instance, "Realm.getDefaultInstance()");
        this.realm = instance;

    }


}
