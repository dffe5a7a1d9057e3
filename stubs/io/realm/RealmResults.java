// Stands in for Realm Java's RealmResults: the rows a RealmQuery found in the in-memory store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * A fixed list, unlike Realm's results, which update live as the store changes.
 */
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

    /** Removes every row of these results from the store; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        boolean any = !rows.isEmpty();
        for (E row : rows) realm.store.remove(row);
        rows.clear();
        return any;
    }
}
