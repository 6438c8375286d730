/*
 * Stand-in for Realm's Table (Realm is not served, and its native core cannot load on a JVM):
 * named, typed columns and a list of rows, kept in memory.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class Table {

    final ImplicitTransaction transaction;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> nullableColumns = new ArrayList<Boolean>();
    List<Row> rows = new ArrayList<Row>();

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Realm's Table can add a column to a table that already holds rows, as migrations do; this
     * stub refuses unless the table is empty.
     */
    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        if (!rows.isEmpty()) {
            throw new IllegalStateException("Columns can only be added to an empty table.");
        }
        columnNames.add(name);
        columnTypes.add(type);
        nullableColumns.add(isNullable);
        return columnNames.size() - 1;
    }

    /**
     * The models here have no primary key, which "" stands for: nothing is enforced.
     */
    public void setPrimaryKey(String columnName) {
        // Realm's Table makes the named column the primary key; this stub never sets one and
        // throws for any non-empty name.
        if (!columnName.isEmpty()) {
            throw new UnsupportedOperationException("Primary keys are not supported.");
        }
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return nullableColumns.get((int) columnIndex);
    }

    /**
     * The column's index, or -1 when the table has no column of that name.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public List<Row> getRows() {
        return rows;
    }

    /**
     * Adds a row holding each column's default: null, 0, or an empty list of links.
     */
    public Row addEmptyRow() {
        transaction.checkInTransaction();
        Object[] values = new Object[columnNames.size()];
        for (int i = 0; i < values.length; i++) {
            RealmFieldType type = columnTypes.get(i);
            if (type == RealmFieldType.LIST) {
                values[i] = new ArrayList<Row>();
            } else if (type == RealmFieldType.INTEGER) {
                values[i] = 0L;
            } else if (type == RealmFieldType.FLOAT) {
                values[i] = 0f;
            } else if (!nullableColumns.get(i)) {
                values[i] = "";
            }
        }
        Row row = new Row(this, values);
        rows.add(row);
        return row;
    }

    public void clear() {
        transaction.checkInTransaction();
        rows.clear();
    }
}
