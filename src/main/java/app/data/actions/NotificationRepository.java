/*
 * Opens the default Realm for notifications (PushMessage) and counts the unread ones. It also
 * provides a comparator that orders messages from newest to oldest. The constructor must complete
 * first, since countUnread and MarkAllReadTransaction both read the realm field.
 */
package app.data.actions;

import android.content.Context;

import app.data.model.PushMessage;

import io.realm.RealmQuery;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmConfiguration;
import io.realm.Realm;

import java.util.Comparator;

public final class NotificationRepository {


    public final Context context;
    /**
     * Default Realm opened in the constructor and read directly by MarkAllReadTransaction.
     */
    public Realm realm;

    /**
     * Counts rows whose isRead is false, narrowed from long to int.
     */
    public final int countUnread() {
        Realm db = this.realm;
        db.checkIfValid();
        RealmQuery query = new RealmQuery(db, PushMessage.class);
        Intrinsics.checkParameterIsNotNull(query, "this.where(T::class.java)");
        query.equalTo("isRead", Boolean.valueOf(false));
        return (int) query.count();
    }

	/**
	 * A null context fails with a Kotlin null-parameter exception. Otherwise this sets the same
	 * default configuration as the other repositories, erasing data rather than migrating on
	 * schema change.
	 */
	public NotificationRepository(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.context = context;
        Realm.init(this.context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.deleteRealmIfMigrationNeeded();
        RealmConfiguration copy = builder.build();
        Realm.setDefaultConfiguration(copy);
        Realm instance = Realm.getDefaultInstance();
        Intrinsics.checkParameterIsNotNull(instance, "Realm.getDefaultInstance()");
        this.realm = instance;

    }

	/**
	 * Inner class, so creating one requires a NotificationRepository instance; a null message in
	 * either position throws.
	 */
	public final class TimestampComparator implements Comparator {
        @Override
        public int compare(Object o1Obj, Object o2Obj) {
            PushMessage o1 = (PushMessage)o1Obj;
            PushMessage o2 = (PushMessage)o2Obj;
            if (o1 == null) {
                Intrinsics.checkNotNullParameter(null, "o1");
                throw null;
            }
            if (o2 == null) {
                Intrinsics.checkNotNullParameter(null, "o2");
                throw null;
            }
            // Newest first
            long date2 = o2.getDate();
            long date1 = o1.getDate();
            // Example: dates 200 for o1 and 100 for o2 give -1, so o1 sorts first; equal dates
            // give 0.
            return date2 < date1 ? -1 : (date2 == date1 ? 0 : 1);
        }
    }


}
