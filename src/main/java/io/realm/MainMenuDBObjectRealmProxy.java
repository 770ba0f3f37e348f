/*
 * Binds a MainMenuDBObject to a Realm table row holding five nullable string columns.
 * validateTable checks an existing table's schema and builds the column-index holder that the
 * constructor takes; every getter and setter then calls realm.checkIfValid and goes to the row
 * through those indexes. Static helpers create the table, build managed objects from a JSONObject
 * or a JsonReader, copy objects into a Realm, and make unmanaged copies of managed ones. Equality
 * and hashing depend on Realm path, table name and row index, not on field values.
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

import net.garvotro.mobile.activity.view.MainMenuDBObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each override replaces the model's plain getter or setter with a read or write on the inherited
 * row, so values live in the Realm table rather than in Java fields.
 */
public class MainMenuDBObjectRealmProxy extends MainMenuDBObject
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the five fields, resolved once per table so accessors
     * never look columns up by name.
     */
    static final class MainMenuDBObjectColumnInfo extends ColumnInfo {

        public final long profileInfoIndex;
        public final long menuListIndex;
        public final long fvrtCtgrListIndex;
        public final long allCtgrListIndex;
        public final long crgGrpListIndex;

        /**
         * Each getValidColumnIndex call resolves one named column of table, and the same
         * name-to-index pairs go into indicesMap, which setIndicesMap hands to ColumnInfo once all
         * five are resolved.
         */
        MainMenuDBObjectColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.profileInfoIndex = getValidColumnIndex(path, table, "MainMenuDBObject", "profileInfo");
            indicesMap.put("profileInfo", this.profileInfoIndex);
            this.menuListIndex = getValidColumnIndex(path, table, "MainMenuDBObject", "menuList");
            indicesMap.put("menuList", this.menuListIndex);
            this.fvrtCtgrListIndex = getValidColumnIndex(path, table, "MainMenuDBObject", "fvrtCtgrList");
            indicesMap.put("fvrtCtgrList", this.fvrtCtgrListIndex);
            this.allCtgrListIndex = getValidColumnIndex(path, table, "MainMenuDBObject", "allCtgrList");
            indicesMap.put("allCtgrList", this.allCtgrListIndex);
            this.crgGrpListIndex = getValidColumnIndex(path, table, "MainMenuDBObject", "crgGrpList");
            indicesMap.put("crgGrpList", this.crgGrpListIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final MainMenuDBObjectColumnInfo columnInfo;

    /**
     * Names in the same order as the columns initTable adds; the list is unmodifiable, so callers
     * of getFieldNames share one instance they cannot change.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("profileInfo");
        fieldNames.add("menuList");
        fieldNames.add("fvrtCtgrList");
        fieldNames.add("allCtgrList");
        fieldNames.add("crgGrpList");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast requires a MainMenuDBObjectColumnInfo, such as the one validateTable returns; any
     * other ColumnInfo subclass throws ClassCastException here.
     */
    MainMenuDBObjectRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MainMenuDBObjectColumnInfo) columnInfo;
    }

    @Override
    public String getProfileInfo() {
        // Every getter and setter makes this call before touching row, so the Realm's validity
        // check always comes ahead of the column access.
        realm.checkIfValid();
        return row.getString(columnInfo.profileInfoIndex);
    }

    @Override
    public void setProfileInfo(String value) {
        realm.checkIfValid();
        // Null goes through setNull instead of setString; initTable creates every column nullable,
        // and the other four setters follow the same pattern.
        if (value == null) {
            row.setNull(columnInfo.profileInfoIndex);
            return;
        }
        row.setString(columnInfo.profileInfoIndex, value);
    }

    @Override
    public String getMenuList() {
        realm.checkIfValid();
        return row.getString(columnInfo.menuListIndex);
    }

    @Override
    public void setMenuList(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.menuListIndex);
            return;
        }
        row.setString(columnInfo.menuListIndex, value);
    }

    @Override
    public String getFvrtCtgrList() {
        realm.checkIfValid();
        return row.getString(columnInfo.fvrtCtgrListIndex);
    }

    @Override
    public void setFvrtCtgrList(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fvrtCtgrListIndex);
            return;
        }
        row.setString(columnInfo.fvrtCtgrListIndex, value);
    }

    @Override
    public String getAllCtgrList() {
        realm.checkIfValid();
        return row.getString(columnInfo.allCtgrListIndex);
    }

    @Override
    public void setAllCtgrList(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.allCtgrListIndex);
            return;
        }
        row.setString(columnInfo.allCtgrListIndex, value);
    }

    @Override
    public String getCrgGrpList() {
        realm.checkIfValid();
        return row.getString(columnInfo.crgGrpListIndex);
    }

    @Override
    public void setCrgGrpList(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.crgGrpListIndex);
            return;
        }
        row.setString(columnInfo.crgGrpListIndex, value);
    }

    /**
     * Adds the five nullable string columns only when the table is absent; an existing table is
     * returned as it is, and its columns are not compared here but in validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MainMenuDBObject")) {
            Table table = transaction.getTable("class_MainMenuDBObject");
            table.addColumn(RealmFieldType.STRING, "profileInfo", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "menuList", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "fvrtCtgrList", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "allCtgrList", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "crgGrpList", Table.NULLABLE);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_MainMenuDBObject");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: missing table, a column count
     * other than 5, a missing field, a non-STRING type, or a non-nullable column. On success it
     * returns the index holder the proxy constructor needs.
     */
    public static MainMenuDBObjectColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MainMenuDBObject")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MainMenuDBObject class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MainMenuDBObject");
        // The count is checked first so the loop below reads exactly columns 0 to 4; a table with
        // 6 columns fails here even if all five expected ones exist.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Keys types by column name, so the per-field checks below test presence and type by name,
        // whatever the column order.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The nullability checks below take their column indexes from this holder.
        final MainMenuDBObjectColumnInfo columnInfo = new MainMenuDBObjectColumnInfo(transaction.getPath(), table);

        // Each of the five fields passes the same three checks in the same order: present, STRING,
        // then nullable.
        if (!columnTypes.containsKey("profileInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profileInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("profileInfo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profileInfo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.profileInfoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'profileInfo' is required. Either set @Required to field 'profileInfo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("menuList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'menuList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("menuList") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'menuList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.menuListIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'menuList' is required. Either set @Required to field 'menuList' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("fvrtCtgrList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fvrtCtgrList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fvrtCtgrList") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fvrtCtgrList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fvrtCtgrListIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fvrtCtgrList' is required. Either set @Required to field 'fvrtCtgrList' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("allCtgrList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'allCtgrList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("allCtgrList") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'allCtgrList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.allCtgrListIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'allCtgrList' is required. Either set @Required to field 'allCtgrList' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("crgGrpList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'crgGrpList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("crgGrpList") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'crgGrpList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.crgGrpListIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'crgGrpList' is required. Either set @Required to field 'crgGrpList' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    /**
     * Same literal that initTable and validateTable use to find the table.
     */
    public static String getTableName() {
        return "class_MainMenuDBObject";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object on every call, and the update flag does not affect this method.
     * Only keys present in json are written: an explicit JSON null sets the column to null, while
     * an absent key leaves the column as createObject made it.
     */
    public static net.garvotro.mobile.activity.view.MainMenuDBObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        net.garvotro.mobile.activity.view.MainMenuDBObject obj = realm.createObject(net.garvotro.mobile.activity.view.MainMenuDBObject.class);
        if (json.has("profileInfo")) {
            if (json.isNull("profileInfo")) {
                obj.setProfileInfo(null);
            } else {
                obj.setProfileInfo(json.getString("profileInfo"));
            }
        }
        if (json.has("menuList")) {
            if (json.isNull("menuList")) {
                obj.setMenuList(null);
            } else {
                obj.setMenuList(json.getString("menuList"));
            }
        }
        if (json.has("fvrtCtgrList")) {
            if (json.isNull("fvrtCtgrList")) {
                obj.setFvrtCtgrList(null);
            } else {
                obj.setFvrtCtgrList(json.getString("fvrtCtgrList"));
            }
        }
        if (json.has("allCtgrList")) {
            if (json.isNull("allCtgrList")) {
                obj.setAllCtgrList(null);
            } else {
                obj.setAllCtgrList(json.getString("allCtgrList"));
            }
        }
        if (json.has("crgGrpList")) {
            if (json.isNull("crgGrpList")) {
                obj.setCrgGrpList(null);
            } else {
                obj.setCrgGrpList(json.getString("crgGrpList"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token: beginObject needs the reader at an object's start, and
     * endObject leaves it just past that object. Unknown names are consumed with skipValue, so
     * their values, nested ones included, do not throw the reader out of step.
     */
    public static net.garvotro.mobile.activity.view.MainMenuDBObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        net.garvotro.mobile.activity.view.MainMenuDBObject obj = realm.createObject(net.garvotro.mobile.activity.view.MainMenuDBObject.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("profileInfo")) {
                // A JSON null is consumed with skipValue, because nextString only accepts string
                // or number tokens; the column is then set to null explicitly.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProfileInfo(null);
                } else {
                    obj.setProfileInfo(reader.nextString());
                }
            } else if (name.equals("menuList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMenuList(null);
                } else {
                    obj.setMenuList(reader.nextString());
                }
            } else if (name.equals("fvrtCtgrList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFvrtCtgrList(null);
                } else {
                    obj.setFvrtCtgrList(reader.nextString());
                }
            } else if (name.equals("allCtgrList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAllCtgrList(null);
                } else {
                    obj.setAllCtgrList(reader.nextString());
                }
            } else if (name.equals("crgGrpList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCrgGrpList(null);
                } else {
                    obj.setCrgGrpList(reader.nextString());
                }
            } else {
                // Skips the whole value of any unrecognized name, so extra keys in the stream are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Anything not already managed by this Realm, whether unmanaged or from another Realm, is
     * copied as a new row; cache is passed on to copy.
     */
    public static net.garvotro.mobile.activity.view.MainMenuDBObject copyOrUpdate(Realm realm, net.garvotro.mobile.activity.view.MainMenuDBObject object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Objects already managed by this Realm are returned as they are.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Always creates a new row, and update is only passed through, not read. The source is put in
     * cache, mapped to its new managed counterpart, before any field is copied.
     */
    public static net.garvotro.mobile.activity.view.MainMenuDBObject copy(Realm realm, net.garvotro.mobile.activity.view.MainMenuDBObject newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        net.garvotro.mobile.activity.view.MainMenuDBObject realmObject = realm.createObject(net.garvotro.mobile.activity.view.MainMenuDBObject.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setProfileInfo(newObject.getProfileInfo());
        realmObject.setMenuList(newObject.getMenuList());
        realmObject.setFvrtCtgrList(newObject.getFvrtCtgrList());
        realmObject.setAllCtgrList(newObject.getAllCtgrList());
        realmObject.setCrgGrpList(newObject.getCrgGrpList());
        return realmObject;
    }

    /**
     * Returns null when realmObject is null or currentDepth exceeds maxDepth; with maxDepth 0,
     * only a call at depth 0 makes a copy. cache maps each managed object to its unmanaged copy
     * and the smallest depth it was copied at, so meeting it again at that depth or deeper returns
     * the earlier copy.
     */
    public static net.garvotro.mobile.activity.view.MainMenuDBObject createDetachedCopy(net.garvotro.mobile.activity.view.MainMenuDBObject realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        net.garvotro.mobile.activity.view.MainMenuDBObject unmanagedObject;
        CacheData<net.garvotro.mobile.activity.view.MainMenuDBObject> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return cachedObject.object;
            }
            // For example, cached at minDepth 3 and now met at depth 1: the same unmanaged
            // instance is refilled below and minDepth becomes 1.
            unmanagedObject = cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new net.garvotro.mobile.activity.view.MainMenuDBObject();
            // A new entry records the depth of its first encounter as minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setProfileInfo(realmObject.getProfileInfo());
        unmanagedObject.setMenuList(realmObject.getMenuList());
        unmanagedObject.setFvrtCtgrList(realmObject.getFvrtCtgrList());
        unmanagedObject.setAllCtgrList(realmObject.getAllCtgrList());
        unmanagedObject.setCrgGrpList(realmObject.getCrgGrpList());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object gets a fixed string before any getter runs. Otherwise the output looks
        // like MainMenuDBObject = [{profileInfo:a},{menuList:null},...], and a null field prints
        // the same as the string "null".
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MainMenuDBObject = [");
        stringBuilder.append("{profileInfo:");
        stringBuilder.append(getProfileInfo() != null ? getProfileInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{menuList:");
        stringBuilder.append(getMenuList() != null ? getMenuList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fvrtCtgrList:");
        stringBuilder.append(getFvrtCtgrList() != null ? getFvrtCtgrList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allCtgrList:");
        stringBuilder.append(getAllCtgrList() != null ? getAllCtgrList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{crgGrpList:");
        stringBuilder.append(getCrgGrpList() != null ? getCrgGrpList() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses row identity, not field values, so two proxies for the same row in the
        // same Realm file hash equally even after fields change.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Each part is folded in with 17 and 31; the row index's high 32 bits are XORed into its
        // low 32 before the cast, so index 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a plain MainMenuDBObject never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        MainMenuDBObjectRealmProxy aMainMenuDBObject = (MainMenuDBObjectRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aMainMenuDBObject.realm.getPath();
        // Null-aware comparison: two null paths count as equal, while one null and one non-null
        // differ.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMainMenuDBObject.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same row index in the same Realm path and table means the same stored row.
        if (row.getIndex() != aMainMenuDBObject.row.getIndex()) return false;

        return true;
    }

}
