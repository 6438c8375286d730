/*
 * Stand-in for Realm's ImplicitTransaction (Realm is not served, and its native core cannot load
 * on a JVM): the in-memory store of one path, its tables by name, and its write transaction.
 * Beginning one saves every table's rows and values; cancelling puts them back.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ImplicitTransaction {

    private final String path;
    private final Map<String, Table> tables = new HashMap<String, Table>();
    private Map<Table, List<Row>> savedRows;
    private Map<Row, Object[]> savedValues;

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The table of that name, created empty when missing.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public boolean isInTransaction() {
        return savedRows != null;
    }

    public void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void begin() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        savedRows = new IdentityHashMap<Table, List<Row>>();
        savedValues = new IdentityHashMap<Row, Object[]>();
        for (Table table : tables.values()) {
            savedRows.put(table, new ArrayList<Row>(table.rows));
            for (Row row : table.rows) {
                savedValues.put(row, row.copyValues());
            }
        }
    }

    public void commit() {
        checkInTransaction();
        savedRows = null;
        savedValues = null;
    }

    public void cancel() {
        checkInTransaction();
        for (Table table : tables.values()) {
            List<Row> rows = savedRows.get(table);
            table.rows = rows != null ? rows : new ArrayList<Row>();
        }
        for (Map.Entry<Row, Object[]> saved : savedValues.entrySet()) {
            saved.getKey().values = saved.getValue();
        }
        savedRows = null;
        savedValues = null;
    }
}
