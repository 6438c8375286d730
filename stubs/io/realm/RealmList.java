/*
 * Stand-in for Realm's RealmList (Realm is not served, and its native core cannot load on a JVM):
 * a managed object's list field, backed by the links stored in its row.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<Row> links;
    private final BaseRealm realm;

    RealmList(Class<E> clazz, List<Row> links, BaseRealm realm) {
        this.clazz = clazz;
        this.links = links;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.get(clazz, links.get(location));
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return links.size();
    }

    /**
     * Only objects managed by the same Realm can be linked, and only inside a transaction.
     */
    @Override
    public void add(int location, E object) {
        realm.transaction.checkInTransaction();
        // A null object throws NullPointerException here, unlike Realm, which rejects null with
        // IllegalArgumentException.
        if (object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            throw new IllegalArgumentException("Only objects managed by this Realm can be added.");
        }
        links.add(location, object.row);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<E>(realm, clazz, links);
    }
}
