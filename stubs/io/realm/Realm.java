/*
 * Stand-in for Realm's Realm (Realm is not served, and its native core cannot load on a JVM).
 * Each configuration path has one in-memory store, shared by every instance opened on it, so
 * each app instance keeps its own data. Writes happen inside a transaction; cancelling it
 * restores every table as it was when the transaction began.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;

import java.util.HashMap;
import java.util.Map;

public final class Realm extends BaseRealm {

    /**
     * Stores live only in this class's memory, one per path, not in a file.
     */
    private static final Map<String, ImplicitTransaction> stores = new HashMap<String, ImplicitTransaction>();
    private static RealmConfiguration defaultConfiguration;

    private Realm(ImplicitTransaction transaction) {
        super(transaction);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        String path = defaultConfiguration.getPath();
        synchronized (stores) {
            ImplicitTransaction store = stores.get(path);
            if (store == null) {
                store = new ImplicitTransaction(path);
                stores.put(path, store);
            }
            // A new instance on each call, where Realm hands back one reference-counted instance
            // per thread; closing one here leaves the others open.
            return new Realm(store);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz, getTable(clazz).getRows());
    }

    public void beginTransaction() {
        checkIfValid();
        transaction.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        transaction.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        transaction.cancel();
    }

    /**
     * Removes every object of the model.
     */
    public void clear(Class<? extends RealmObject> clazz) {
        transaction.checkInTransaction();
        getTable(clazz).clear();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        transaction.checkInTransaction();
        return get(clazz, getTable(clazz).addEmptyRow());
    }
}
