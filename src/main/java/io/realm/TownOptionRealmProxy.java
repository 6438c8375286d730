/*
 * Backs the TownOption model with a row in the class_TownOption table: each getter and setter
 * first checks that the owning realm is still valid, then reads or writes one column of the row.
 * Column positions come from TownOptionColumnInfo, which validateTable builds and the constructor
 * receives. initTable creates the five columns when the table is absent. The JSON readers, copy
 * and createDetachedCopy move data field by field through the same setters. String fields accept
 * null, while the float and int fields reject JSON null. Equality and hashing use realm path,
 * table name and row index, never field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.selvalia.cak.models.TownOption;

import org.json.JSONException;
import org.json.JSONObject;

public class TownOptionRealmProxy extends TownOption
    implements RealmObjectProxy {

    /**
     * Field names in the same order as the columns initTable adds; wrapped unmodifiable so the
     * single shared list that getFieldNames hands out cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("AOW");
        fieldNames.add("multiplePersons");
        fieldNames.add("maxEB");
        fieldNames.add("startingPoint");
        fieldNames.add("percentage");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices resolved by validateTable; every accessor reads its column position from here
     * rather than by name, so the proxy must be built with the info for the table its row belongs
     * to.
     */
    private final TownOptionColumnInfo columnInfo;

    /**
     * The cast requires a TownOptionColumnInfo; any other ColumnInfo subtype fails here with
     * ClassCastException.
     */
    TownOptionRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (TownOptionColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getAOW() {
        // Fails before touching the row if the realm can no longer be used; every accessor below
        // starts with the same check.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.AOWIndex);
    }

    @Override
    public void setAOW(String value) {
        realm.checkIfValid();
        // A null string is stored as a null cell, which the nullable column made by initTable and
        // demanded by validateTable permits.
        if (value == null) {
            row.setNull(columnInfo.AOWIndex);
        } else {
            row.setString(columnInfo.AOWIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getMultiplePersons() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.multiplePersonsIndex);
    }

    @Override
    public void setMultiplePersons(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.multiplePersonsIndex);
        } else {
            row.setString(columnInfo.multiplePersonsIndex, value);
        }
    }

    @Override
    public float getMaxEB() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.maxEBIndex);
    }

    @Override
    public void setMaxEB(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.maxEBIndex, (float) value);
    }

    @Override
    public int getStartingPoint() {
        realm.checkIfValid();
        // The column holds a long; setStartingPoint widens an int before storing, so values
        // written through this proxy always fit back into int.
        return (int) row.getLong(columnInfo.startingPointIndex);
    }

    @Override
    public void setStartingPoint(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.startingPointIndex, (long) value);
    }

    @Override
    public float getPercentage() {
        realm.checkIfValid();
        return (float) row.getFloat(columnInfo.percentageIndex);
    }

    @Override
    public void setPercentage(float value) {
        realm.checkIfValid();
        row.setFloat(columnInfo.percentageIndex, (float) value);
    }

    /**
     * Creates the five columns only when the table is absent; an existing table is returned
     * without any check of its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TownOption")) {
            Table table = transaction.getTable("class_TownOption");
            // The third argument is nullability: the two string columns are nullable, the float
            // and integer columns are not, matching the checks in validateTable.
            table.addColumn(RealmFieldType.STRING, "AOW", true);
            table.addColumn(RealmFieldType.STRING, "multiplePersons", true);
            table.addColumn(RealmFieldType.FLOAT, "maxEB", false);
            table.addColumn(RealmFieldType.INTEGER, "startingPoint", false);
            table.addColumn(RealmFieldType.FLOAT, "percentage", false);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_TownOption");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: table presence, then column
     * count, then each field's name, type and nullability in field order. On success the returned
     * indices are what the proxy constructor expects.
     */
    public static TownOptionColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TownOption")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TownOption class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TownOption");
        // Exactly five columns are required, so an extra column fails here even when all five
        // expected ones are present.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        // Maps each column name to its type so the checks below can find fields by name whatever
        // their column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because the nullability checks below need the column
        // indices it resolves.
        final TownOptionColumnInfo columnInfo = new TownOptionColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("AOW")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'AOW' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("AOW") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'AOW' in existing Realm file.");
        }
        // The string fields must map to nullable columns, since setAOW and setMultiplePersons
        // write null cells directly.
        if (!table.isColumnNullable(columnInfo.AOWIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'AOW' is required. Either set @Required to field 'AOW' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("multiplePersons")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'multiplePersons' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("multiplePersons") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'multiplePersons' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.multiplePersonsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'multiplePersons' is required. Either set @Required to field 'multiplePersons' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("maxEB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'maxEB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxEB") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'maxEB' in existing Realm file.");
        }
        // The primitive float and int fields need non-nullable columns, because their getters
        // return primitives and cannot report a null cell.
        if (table.isColumnNullable(columnInfo.maxEBIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'maxEB' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxEB' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("startingPoint")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startingPoint' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startingPoint") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'startingPoint' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.startingPointIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'startingPoint' does support null values in the existing Realm file. Use corresponding boxed type for field 'startingPoint' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("percentage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'percentage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("percentage") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'percentage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.percentageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'percentage' does support null values in the existing Realm file. Use corresponding boxed type for field 'percentage' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_TownOption";
    }

    /**
     * Returns the shared unmodifiable list built in the static block, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static TownOption createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new row is created on every call, then only keys present in the JSON are written; an
        // absent key leaves that column as the new row has it.
        TownOption obj = realm.createObject(TownOption.class);
        if (json.has("AOW")) {
            // An explicit JSON null clears the string field, unlike an absent key, which leaves it
            // as is.
            if (json.isNull("AOW")) {
                obj.setAOW(null);
            } else {
                obj.setAOW((String) json.getString("AOW"));
            }
        }
        if (json.has("multiplePersons")) {
            if (json.isNull("multiplePersons")) {
                obj.setMultiplePersons(null);
            } else {
                obj.setMultiplePersons((String) json.getString("multiplePersons"));
            }
        }
        if (json.has("maxEB")) {
            if (json.isNull("maxEB")) {
                // Null is rejected for the primitive fields; fields handled earlier in this method
                // may already have been written to the new row.
                throw new IllegalArgumentException("Trying to set non-nullable field maxEB to null.");
            } else {
                // JSON numbers are read as double and narrowed to float, so 0.1 is stored as the
                // nearest float, 0.1f.
                obj.setMaxEB((float) json.getDouble("maxEB"));
            }
        }
        if (json.has("startingPoint")) {
            if (json.isNull("startingPoint")) {
                throw new IllegalArgumentException("Trying to set non-nullable field startingPoint to null.");
            } else {
                obj.setStartingPoint((int) json.getInt("startingPoint"));
            }
        }
        if (json.has("percentage")) {
            if (json.isNull("percentage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field percentage to null.");
            } else {
                obj.setPercentage((float) json.getDouble("percentage"));
            }
        }
        return obj;
    }

    public static TownOption createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        TownOption obj = realm.createObject(TownOption.class);
        reader.beginObject();
        // Keys are handled in any order and unknown keys are skipped; a key that appears twice is
        // written twice, so the later value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("AOW")) {
                // The null token must be consumed with skipValue, otherwise the next nextName call
                // would meet a value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAOW(null);
                } else {
                    obj.setAOW((String) reader.nextString());
                }
            } else if (name.equals("multiplePersons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMultiplePersons(null);
                } else {
                    obj.setMultiplePersons((String) reader.nextString());
                }
            } else if (name.equals("maxEB")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field maxEB to null.");
                } else {
                    obj.setMaxEB((float) reader.nextDouble());
                }
            } else if (name.equals("startingPoint")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field startingPoint to null.");
                } else {
                    obj.setStartingPoint((int) reader.nextInt());
                }
            } else if (name.equals("percentage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field percentage to null.");
                } else {
                    obj.setPercentage((float) reader.nextDouble());
                }
            } else {
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject, leaving the reader after it so a caller can go
        // on to following tokens.
        reader.endObject();
        return obj;
    }

    public static TownOption copyOrUpdate(Realm realm, TownOption object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a realm with the same file path is returned as is; an
        // object whose realm is null, or that belongs to another path, is copied.
        if (object.realm != null) {
            final BaseRealm otherRealm = object.realm;
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        return copy(realm, object, update, cache);
    }

    public static TownOption copy(Realm realm, TownOption newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The source object is registered in cache, mapped to the new managed object, before any
        // field is copied.
        TownOption realmObject = realm.createObject(TownOption.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each field is copied through getters and setters, so the source may be a standalone
        // TownOption or a proxy reading from another realm.
        realmObject.setAOW(newObject.getAOW());
        realmObject.setMultiplePersons(newObject.getMultiplePersons());
        realmObject.setMaxEB(newObject.getMaxEB());
        realmObject.setStartingPoint(newObject.getStartingPoint());
        realmObject.setPercentage(newObject.getPercentage());
        return realmObject;
    }

    public static TownOption createDetachedCopy(TownOption realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Beyond maxDepth, or for a null input, no copy is made and null is returned.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        TownOption standaloneObject;
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        // Example: an object first copied at depth 3 and met again at depth 1 has its cached copy
        // refilled and minDepth lowered to 1; met afterwards at depth 2, 2 >= 1, so the cached
        // copy is returned untouched.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TownOption)cachedObject.object;
            } else {
                standaloneObject = (TownOption)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new standalone instance, tied to no realm, recorded with the depth at which it was
            // created.
            standaloneObject = new TownOption();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // All fields are strings or primitives, so the copy is the same at any depth; depth only
        // decides reuse above.
        standaloneObject.setAOW(((TownOption) realmObject).getAOW());
        standaloneObject.setMultiplePersons(((TownOption) realmObject).getMultiplePersons());
        standaloneObject.setMaxEB(((TownOption) realmObject).getMaxEB());
        standaloneObject.setStartingPoint(((TownOption) realmObject).getStartingPoint());
        standaloneObject.setPercentage(((TownOption) realmObject).getPercentage());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Every getter starts with checkIfValid, so an invalid object cannot be read; a fixed text
        // is returned instead.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TownOption = [");
        stringBuilder.append("{AOW:");
        // Null strings print as the word null, e.g. TownOption =
        // [{AOW:null},{multiplePersons:null},{maxEB:0.0},{startingPoint:0},{percentage:0.0}].
        stringBuilder.append(getAOW() != null ? getAOW() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{multiplePersons:");
        stringBuilder.append(getMultiplePersons() != null ? getMultiplePersons() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxEB:");
        stringBuilder.append(getMaxEB());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startingPoint:");
        stringBuilder.append(getStartingPoint());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{percentage:");
        stringBuilder.append(getPercentage());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, realm path, table name and row
        // index, so equal proxies hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // The usual 17 and 31 accumulation; the last step folds the 64-bit index into an int by
        // xoring its halves, so index 5 adds 5 and index 2^32 adds 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of exactly this proxy class can be equal, so a standalone
        // TownOption never equals a managed one even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        TownOptionRealmProxy aTownOption = (TownOptionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTownOption.realm.getPath();
        // Null-aware comparison, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTownOption.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table still require the same row index; field values are never compared.
        if (row.getIndex() != aTownOption.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each field, looked up once per table so accessors avoid name
     * lookups; the same indices are also passed to setIndicesMap keyed by field name.
     */
    static final class TownOptionColumnInfo extends ColumnInfo {
        public final long AOWIndex;
        public final long multiplePersonsIndex;
        public final long maxEBIndex;
        public final long startingPointIndex;
        public final long percentageIndex;

        TownOptionColumnInfo(String path, Table table) {
            // Capacity 5 matches the five fields; each index is kept both in its own final field
            // and in this map.
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.AOWIndex = getValidColumnIndex(path, table, "TownOption", "AOW");
            indicesMap.put("AOW", this.AOWIndex);
            this.multiplePersonsIndex = getValidColumnIndex(path, table, "TownOption", "multiplePersons");
            indicesMap.put("multiplePersons", this.multiplePersonsIndex);
            this.maxEBIndex = getValidColumnIndex(path, table, "TownOption", "maxEB");
            indicesMap.put("maxEB", this.maxEBIndex);
            this.startingPointIndex = getValidColumnIndex(path, table, "TownOption", "startingPoint");
            indicesMap.put("startingPoint", this.startingPointIndex);
            this.percentageIndex = getValidColumnIndex(path, table, "TownOption", "percentage");
            indicesMap.put("percentage", this.percentageIndex);

            setIndicesMap(indicesMap);
        }
    }
}
