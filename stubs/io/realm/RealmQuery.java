/*
 * Stand-in for Realm's RealmQuery (Realm is not served, and its native core cannot load on a
 * JVM): equality conditions on String fields over a table's rows or a list's links, evaluated
 * when a result is asked for.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Row> rows;
    private final List<Long> columns = new ArrayList<Long>();
    private final List<String> values = new ArrayList<String>();

    RealmQuery(BaseRealm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        columns.add(column);
        values.add(value);
        return this;
    }

    public long count() {
        return matches().size();
    }

    public E findFirst() {
        List<Row> matches = matches();
        return matches.isEmpty() ? null : realm.get(clazz, matches.get(0));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz, matches());
    }

    private List<Row> matches() {
        realm.checkIfValid();
        List<Row> matches = new ArrayList<Row>();
        for (Row row : rows) {
            boolean match = true;
            for (int i = 0; i < columns.size() && match; i++) {
                match = Objects.equals(row.getString(columns.get(i)), values.get(i));
            }
            if (match) {
                matches.add(row);
            }
        }
        return matches;
    }
}
