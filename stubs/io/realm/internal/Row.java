/*
 * Stand-in for Realm's row type (Realm is not served, and its native core cannot load on a JVM):
 * one row of a table, read and written by column index. Writes need a transaction.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Row {

    private final Table table;
    Object[] values;

    Row(Table table, Object[] values) {
        this.table = table;
        this.values = values;
    }

    public Table getTable() {
        return table;
    }

    /**
     * The row's place in its table, or -1 once it has been removed.
     */
    public long getIndex() {
        return table.rows.indexOf(this);
    }

    public boolean isAttached() {
        return table.rows.contains(this);
    }

    public String getString(long columnIndex) {
        return (String) values[(int) columnIndex];
    }

    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    public void setNull(long columnIndex) {
        if (!table.isColumnNullable(columnIndex)) {
            throw new IllegalArgumentException("Field '" + table.getColumnName(columnIndex) + "' is not nullable.");
        }
        set(columnIndex, null);
    }

    public float getFloat(long columnIndex) {
        return (Float) values[(int) columnIndex];
    }

    public void setFloat(long columnIndex, float value) {
        set(columnIndex, value);
    }

    public long getLong(long columnIndex) {
        return (Long) values[(int) columnIndex];
    }

    public void setLong(long columnIndex, long value) {
        set(columnIndex, value);
    }

    /**
     * The live list of rows that this row's list column links to.
     */
    @SuppressWarnings("unchecked")
    public List<Row> getLinkList(long columnIndex) {
        return (List<Row>) values[(int) columnIndex];
    }

    private void set(long columnIndex, Object value) {
        table.transaction.checkInTransaction();
        values[(int) columnIndex] = value;
    }

    /**
     * A copy of the values in which every list of links is a list of its own.
     */
    @SuppressWarnings("unchecked")
    Object[] copyValues() {
        Object[] copy = values.clone();
        for (int i = 0; i < copy.length; i++) {
            if (copy[i] instanceof List) {
                copy[i] = new ArrayList<Row>((List<Row>) copy[i]);
            }
        }
        return copy;
    }
}
