/*
 * Stand-in for Realm's BaseRealm (Realm is not served, and its native core cannot load on a JVM).
 * One open instance over the in-memory store of its path. Managed objects are made through the
 * model's generated io.realm.<Model>RealmProxy: initTable, validateTable and its ColumnInfo
 * constructor.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRealm {

    final ImplicitTransaction transaction;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<Class<?>, ColumnInfo>();
    private boolean closed = false;

    BaseRealm(ImplicitTransaction transaction) {
        this.transaction = transaction;
    }

    public String getPath() {
        return transaction.getPath();
    }

    /**
     * Only the closed flag is checked, unlike Realm, which also throws when an instance is used on
     * a thread other than the one that opened it.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    boolean isClosed() {
        return closed;
    }

    /**
     * Closing only sets the flag; the path's store stays in memory for every other instance.
     */
    public void close() {
        closed = true;
    }

    /**
     * The model's table, created by its proxy when the store has none yet.
     */
    Table getTable(Class<? extends RealmObject> clazz) {
        checkIfValid();
        return (Table) callProxy(clazz, "initTable");
    }

    /**
     * A managed object of the model on the given row.
     */
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            getTable(clazz);
            columnInfo = (ColumnInfo) callProxy(clazz, "validateTable");
            columnInfos.put(clazz, columnInfo);
        }
        try {
            Constructor<?> constructor = proxyClass(clazz).getDeclaredConstructor(ColumnInfo.class);
            constructor.setAccessible(true);
            E object = clazz.cast(constructor.newInstance(columnInfo));
            object.realm = this;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.", e);
        }
    }

    private Object callProxy(Class<?> clazz, String method) {
        try {
            return proxyClass(clazz).getMethod(method, ImplicitTransaction.class).invoke(null, transaction);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.", e);
        }
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
    }
}
