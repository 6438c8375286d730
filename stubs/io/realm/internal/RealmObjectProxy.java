/*
 * Stand-in for Realm's RealmObjectProxy (Realm is not served, and its native core cannot load on
 * a JVM): marks a generated proxy; CacheData records a detached copy and the least depth at which
 * it was reached.
 */
package io.realm.internal;

import io.realm.RealmObject;

public interface RealmObjectProxy {

    class CacheData<E extends RealmObject> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
