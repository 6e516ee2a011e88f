package app.data.actions;

import android.content.Context;

import app.data.model.PushMessage;

import io.realm.RealmQuery;

import runtime.jvm.checks.NullCheckHelper;

import storage.db.Configuration2;
import storage.db.Database;
import storage.db.Defaults;

import java.util.Comparator;

public final class NotificationRepository {


    public final Context context;
    public Database realm;

    /**
     * Passes the isRead=false condition, the same field MarkAllReadTransaction sets to true. The
     * long result is narrowed to int.
     */
    public final int countUnread() {
        Database db = this.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, PushMessage.class);
        NullCheckHelper.checkParameterIsNotNull(query, "this.where(T::class.java)");
        query.a("isRead", Boolean.valueOf(false));
        return (int) query.a();
    }

	public NotificationRepository(Context context) {
        if (context == null) {
            NullCheckHelper.throwParameterIsNullException("context");
            throw null;
        }
        this.context = context;
        Database.init(this.context);
        Configuration2.ConfigurationBuilder builder = new Configuration2.ConfigurationBuilder(Defaults.DIRECTORY);
        builder.applyDefaults();
        Configuration2 copy = builder.build();
        Database.setDefaultConfiguration(copy);
        Database instance = Database.getDefaultInstance();
        NullCheckHelper.checkParameterIsNotNull(instance, "Realm.getDefaultInstance()");
        this.realm = instance;

    }

	/**
	 * Raw Comparator: any element that is not a PushMessage throws ClassCastException, and null
	 * elements throw too.
	 */
	public final class TimestampComparator implements Comparator {
        @Override
        public int compare(Object o1Obj, Object o2Obj) {
            PushMessage o1 = (PushMessage)o1Obj;
            PushMessage o2 = (PushMessage)o2Obj;
            if (o1 == null) {
                NullCheckHelper.throwParameterIsNullException("o1");
                throw null;
            }
            if (o2 == null) {
                NullCheckHelper.throwParameterIsNullException("o2");
                throw null;
            }
            // Newest first
            long date2 = o2.getDate();
            long date1 = o1.getDate();
            // Compares instead of subtracting, so large date gaps cannot overflow into a wrong
            // sign. With dates 9 and 5, 9 sorts first.
            return date2 < date1 ? -1 : (date2 == date1 ? 0 : 1);
        }
    }


}
