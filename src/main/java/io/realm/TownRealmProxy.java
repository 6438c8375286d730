/*
 * Maps the Town model onto the Realm table class_Town, which has a nullable string column name and
 * a link-list column townOptions. initTable creates that table when it is absent. validateTable
 * checks an existing file against the same shape and returns the column indices, and the proxy's
 * accessors read and write their row through those indices. The constructor casts the ColumnInfo
 * it receives to TownColumnInfo, so that info has to come from validateTable. Every accessor calls
 * realm.checkIfValid before it touches the row.
 */
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

import nl.selvalia.cak.models.Town;
import nl.selvalia.cak.models.TownOption;

public class TownRealmProxy extends Town
    implements RealmObjectProxy {

    private final TownColumnInfo columnInfo;

    TownRealmProxy(ColumnInfo columnInfo) {
        // The cast expects the TownColumnInfo built by validateTable; a ColumnInfo of any other
        // class throws ClassCastException here.
        this.columnInfo = (TownColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        // A null name becomes a null cell, which the column accepts because initTable adds it as
        // nullable and validateTable requires that.
        if (value == null) {
            row.setNull(columnInfo.nameIndex);
        } else {
            row.setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public RealmList<TownOption> getTownOptions() {
        realm.checkIfValid();
        // The list reads and writes the links stored in this row.
        return new RealmList<TownOption>(TownOption.class, row.getLinkList(columnInfo.townOptionsIndex), realm);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // The table is created only when it is absent. An existing table is returned as it is, so
        // a changed shape is caught by validateTable, not here.
        if (!transaction.hasTable("class_Town")) {
            Table table = transaction.getTable("class_Town");
            table.addColumn(RealmFieldType.STRING, "name", true);
            // The linked TownOption rows live in their own table, which must exist as well.
            TownOptionRealmProxy.initTable(transaction);
            table.addColumn(RealmFieldType.LIST, "townOptions", false);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_Town");
    }

    public static TownColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Town")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Town class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Town");
        // Exactly two columns are accepted, before any names are compared. For example, a file
        // with name, townOptions and one more column reports expected 2 but was 3.
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects name to type for columns 0 and 1, so the checks below find each field by name
        // whatever its column order.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability check below needs nameIndex.
        final TownColumnInfo columnInfo = new TownColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // name must be nullable, matching the column that initTable adds.
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("townOptions")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'townOptions' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("townOptions") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'TownOption' for field 'townOptions' in existing Realm file.");
        }
        return columnInfo;
    }

    /**
     * Resolves each field's column index by name once, so the accessors index the row directly on
     * every call.
     */
    static final class TownColumnInfo extends ColumnInfo {
        public final long nameIndex;
        public final long townOptionsIndex;

        TownColumnInfo(String path, Table table) {
            // Besides the two fields, the indices are registered by field name in the base class's
            // map; capacity 2 matches the two fields.
            Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.nameIndex = getValidColumnIndex(path, table, "Town", "name");
            indicesMap.put("name", this.nameIndex);
            this.townOptionsIndex = getValidColumnIndex(path, table, "Town", "townOptions");
            indicesMap.put("townOptions", this.townOptionsIndex);

            setIndicesMap(indicesMap);
        }
    }
}
