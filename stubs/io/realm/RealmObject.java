/*
 * Stand-in for Realm's RealmObject (Realm is not served, and its native core cannot load on a
 * JVM). The base of every model: a managed object carries the Realm that made it and its row.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected BaseRealm realm;
    protected Row row;

    /**
     * True for a managed object whose Realm is still open and whose row is still in its table.
     */
    public final boolean isValid() {
        return realm != null && !realm.isClosed() && row.isAttached();
    }
}
