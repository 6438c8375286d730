/*
 * Stand-in for Realm's RealmResults (Realm is not served, and its native core cannot load on a
 * JVM): the rows a query matched, read as managed objects.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

/**
 * These rows are fixed when the query runs, unlike Realm's RealmResults, which update live.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(BaseRealm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }
}
