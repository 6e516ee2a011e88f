// Stand-in for Realm's io.realm.RealmResults: the rows a query found, as a read-only list taken
// when findAll ran; the rows themselves are the stored objects.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    // Removes these rows from the store and empties this list. False when there was nothing to
    // remove.
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (rows.isEmpty()) {
            return false;
        }
        synchronized (realm.store) {
            for (E row : rows) {
                realm.rows(row.getClass()).removeIf(stored -> stored == row);
            }
        }
        rows.clear();
        return true;
    }
}
