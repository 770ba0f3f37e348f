/*
 * Maps DownloadContentsObject onto rows of the Realm table "class_DownloadContentsObject", so that
 * each managed instance reads and writes its 25 fields straight from a table row instead of from
 * Java fields. The nested column-info class looks up every column index once and hands them to the
 * proxy, whose getters and setters then go through the inherited realm and row fields. Static
 * helpers cover the rest of the life cycle: initTable creates the schema and validateTable checks
 * an existing one and yields the column info. Other helpers build or upsert objects from JSON,
 * copy plain objects into the Realm keyed by mobileKey, and make detached copies. A proxy can only
 * be used after its realm and row have been assigned, and every accessor first checks that the
 * realm is still valid.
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

import net.garvotro.mobile.download.DownloadContentsObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of DownloadContentsObject: every accessor is overridden to go to the table row,
 * so the superclass's own storage is bypassed for managed objects. Instances are made with a
 * column info object, and then have realm and row assigned by the static helpers below.
 */
public class DownloadContentsObjectRealmProxy extends DownloadContentsObject
    implements RealmObjectProxy {

    /**
     * Holds the column index of every persisted field for one opened table, so accessors never
     * look up columns by name. It is built in validateTable from the file path and the existing
     * table, and each index is fetched with the class name and field name that getValidColumnIndex
     * receives.
     */
    static final class DownloadContentsObjectColumnInfo extends ColumnInfo {
        /**
         * Each index field holds the table column position of the same-named model field; all are
         * final and set exactly once in the constructor, in the same order the columns are
         * declared in initTable.
         */
        public final long cntsNidIndex;
        public final long chNidIndex;
        public final long verSeqIndex;
        public final long mobileKeyIndex;
        public final long cntsTitleIndex;
        public final long ctgrNmIndex;
        public final long rlsStrDtmIndex;
        public final long rlsEndDtmIndex;
        public final long cntsTypCdIndex;
        public final long cntsTypNmIndex;
        public final long fileSizeIndex;
        public final long fileDtmIndex;
        public final long fileNmIndex;
        public final long cntsKeyIndex;
        public final long prgsContIndex;
        public final long prgsCmptYnIndex;
        public final long prgsRtIndex;
        public final long lastPlayLocFgrIndex;
        public final long userNidIndex;
        public final long scormMvoIndex;
        public final long scormPrgsMvoIndex;
        public final long cntsStsCdIndex;
        public final long cntsStsNmIndex;
        public final long useYnIndex;
        public final long viewSeCdIndex;

        DownloadContentsObjectColumnInfo(String path, Table table) {
            // Collects name-to-index pairs alongside the typed fields so the base class can also
            // resolve columns by field name; sized for the 25 fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(25);
            // Every lookup passes the same class name with a different field name; the resulting
            // index is both stored in the typed field and recorded in the map under that field
            // name.
            this.cntsNidIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "cntsNid");
            indicesMap.put("cntsNid", this.cntsNidIndex);
            this.chNidIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "chNid");
            indicesMap.put("chNid", this.chNidIndex);
            this.verSeqIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "verSeq");
            indicesMap.put("verSeq", this.verSeqIndex);
            this.mobileKeyIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "mobileKey");
            indicesMap.put("mobileKey", this.mobileKeyIndex);
            this.cntsTitleIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "cntsTitle");
            indicesMap.put("cntsTitle", this.cntsTitleIndex);
            this.ctgrNmIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "ctgrNm");
            indicesMap.put("ctgrNm", this.ctgrNmIndex);
            this.rlsStrDtmIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "rlsStrDtm");
            indicesMap.put("rlsStrDtm", this.rlsStrDtmIndex);
            this.rlsEndDtmIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "rlsEndDtm");
            indicesMap.put("rlsEndDtm", this.rlsEndDtmIndex);
            this.cntsTypCdIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "cntsTypCd");
            indicesMap.put("cntsTypCd", this.cntsTypCdIndex);
            this.cntsTypNmIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "cntsTypNm");
            indicesMap.put("cntsTypNm", this.cntsTypNmIndex);
            this.fileSizeIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "fileSize");
            indicesMap.put("fileSize", this.fileSizeIndex);
            this.fileDtmIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "fileDtm");
            indicesMap.put("fileDtm", this.fileDtmIndex);
            this.fileNmIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "fileNm");
            indicesMap.put("fileNm", this.fileNmIndex);
            this.cntsKeyIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "cntsKey");
            indicesMap.put("cntsKey", this.cntsKeyIndex);
            this.prgsContIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "prgsCont");
            indicesMap.put("prgsCont", this.prgsContIndex);
            this.prgsCmptYnIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "prgsCmptYn");
            indicesMap.put("prgsCmptYn", this.prgsCmptYnIndex);
            this.prgsRtIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "prgsRt");
            indicesMap.put("prgsRt", this.prgsRtIndex);
            this.lastPlayLocFgrIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "lastPlayLocFgr");
            indicesMap.put("lastPlayLocFgr", this.lastPlayLocFgrIndex);
            this.userNidIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "userNid");
            indicesMap.put("userNid", this.userNidIndex);
            this.scormMvoIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "scormMvo");
            indicesMap.put("scormMvo", this.scormMvoIndex);
            this.scormPrgsMvoIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "scormPrgsMvo");
            indicesMap.put("scormPrgsMvo", this.scormPrgsMvoIndex);
            this.cntsStsCdIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "cntsStsCd");
            indicesMap.put("cntsStsCd", this.cntsStsCdIndex);
            this.cntsStsNmIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "cntsStsNm");
            indicesMap.put("cntsStsNm", this.cntsStsNmIndex);
            this.useYnIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "useYn");
            indicesMap.put("useYn", this.useYnIndex);
            this.viewSeCdIndex = getValidColumnIndex(path, table, "DownloadContentsObject", "viewSeCd");
            indicesMap.put("viewSeCd", this.viewSeCdIndex);

            // Hands the completed name-to-index map to the base ColumnInfo; it must come after all
            // 25 lookups so the map is complete when it is registered.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices for this proxy's table, cast once in the constructor so the accessors can
     * read typed fields such as cntsNidIndex without a lookup per call.
     */
    private final DownloadContentsObjectColumnInfo columnInfo;
    /**
     * Persisted field names in column order, identical to the order columns are added in initTable
     * and looked up in the column-info constructor; wrapped as unmodifiable so getFieldNames can
     * return the shared list directly.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cntsNid");
        fieldNames.add("chNid");
        fieldNames.add("verSeq");
        fieldNames.add("mobileKey");
        fieldNames.add("cntsTitle");
        fieldNames.add("ctgrNm");
        fieldNames.add("rlsStrDtm");
        fieldNames.add("rlsEndDtm");
        fieldNames.add("cntsTypCd");
        fieldNames.add("cntsTypNm");
        fieldNames.add("fileSize");
        fieldNames.add("fileDtm");
        fieldNames.add("fileNm");
        fieldNames.add("cntsKey");
        fieldNames.add("prgsCont");
        fieldNames.add("prgsCmptYn");
        fieldNames.add("prgsRt");
        fieldNames.add("lastPlayLocFgr");
        fieldNames.add("userNid");
        fieldNames.add("scormMvo");
        fieldNames.add("scormPrgsMvo");
        fieldNames.add("cntsStsCd");
        fieldNames.add("cntsStsNm");
        fieldNames.add("useYn");
        fieldNames.add("viewSeCd");
        // The list is frozen after all 25 names are added; any new field must be appended here as
        // well as in initTable, validateTable and the column-info class to keep the four in step.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes the generic ColumnInfo and casts it, so passing column info for any other model class
     * fails with a ClassCastException here. The constructor leaves realm and row unset; callers in
     * this class assign both immediately after construction, before any accessor is used.
     */
    DownloadContentsObjectRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DownloadContentsObjectColumnInfo) columnInfo;
    }

    /**
     * Reads a nullable integer column: checkIfValid runs first so a closed or invalid realm fails
     * before the row is touched. The isNull test comes before getLong because a long cannot
     * express a missing value, and a null cell would otherwise come back as a number.
     */
    @SuppressWarnings("cast")
    public Integer getCntsNid() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.cntsNidIndex)) {
            return null;
        }
        // The stored value is a long and is narrowed to int, so values outside the int range wrap;
        // for example a stored 4294967297 (2^32 + 1) would be returned as 1.
        return (int) row.getLong(columnInfo.cntsNidIndex);
    }

    /**
     * A null argument clears the cell with setNull, which is allowed because initTable creates
     * this column as nullable; any other value is widened to long, so every int round-trips
     * unchanged.
     */
    public void setCntsNid(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cntsNidIndex);
            return;
        }
        row.setLong(columnInfo.cntsNidIndex, (long) value);
    }

    /**
     * Same nullable-integer read as getCntsNid, applied to the chNid column: null when the cell is
     * empty, otherwise the stored long narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer getChNid() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.chNidIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.chNidIndex);
    }

    /**
     * Mirrors setCntsNid for chNid: null clears the cell, other values are stored as long.
     */
    public void setChNid(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.chNidIndex);
            return;
        }
        row.setLong(columnInfo.chNidIndex, (long) value);
    }

    /**
     * Reads verSeq with the same null check and long-to-int narrowing as the other integer
     * columns.
     */
    @SuppressWarnings("cast")
    public Integer getVerSeq() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.verSeqIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.verSeqIndex);
    }

    /**
     * Writes verSeq; null is stored as an empty cell rather than as zero, so a later read
     * distinguishes the two.
     */
    public void setVerSeq(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.verSeqIndex);
            return;
        }
        row.setLong(columnInfo.verSeqIndex, (long) value);
    }

    /**
     * Returns the primary key string with no null branch, since the column is created non-nullable
     * and the setter below refuses null.
     */
    public String getMobileKey() {
        realm.checkIfValid();
        return row.getString(columnInfo.mobileKeyIndex);
    }

    /**
     * Guards the only non-nullable column: null is rejected with IllegalArgumentException before
     * the row is written, which keeps the primary key column free of nulls. The JSON helpers rely
     * on this check, because a JSON null for mobileKey ends up here.
     */
    public void setMobileKey(String value) {
        realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field mobileKey to null.");
        }
        row.setString(columnInfo.mobileKeyIndex, value);
    }

    /**
     * String columns need no isNull branch: getString is used directly and the getter hands back
     * whatever the row holds, including null for an empty cell.
     */
    public String getCntsTitle() {
        realm.checkIfValid();
        return row.getString(columnInfo.cntsTitleIndex);
    }

    /**
     * Nullable string setter pattern shared by every column except mobileKey: null goes to setNull
     * and returns early, anything else is written with setString.
     */
    public void setCntsTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cntsTitleIndex);
            return;
        }
        row.setString(columnInfo.cntsTitleIndex, value);
    }

    /**
     * Reads ctgrNm straight from the row after the validity check.
     */
    public String getCtgrNm() {
        realm.checkIfValid();
        return row.getString(columnInfo.ctgrNmIndex);
    }

    /**
     * Writes ctgrNm; null clears the cell, which validateTable requires to be nullable.
     */
    public void setCtgrNm(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ctgrNmIndex);
            return;
        }
        row.setString(columnInfo.ctgrNmIndex, value);
    }

    /**
     * rlsStrDtm is kept as a plain string; no date parsing or formatting happens here, so the
     * stored text is exactly what was set.
     */
    public String getRlsStrDtm() {
        realm.checkIfValid();
        return row.getString(columnInfo.rlsStrDtmIndex);
    }

    /**
     * Stores rlsStrDtm verbatim; any format rules are up to the caller.
     */
    public void setRlsStrDtm(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.rlsStrDtmIndex);
            return;
        }
        row.setString(columnInfo.rlsStrDtmIndex, value);
    }

    /**
     * Reads rlsEndDtm as a raw string in the same way as rlsStrDtm.
     */
    public String getRlsEndDtm() {
        realm.checkIfValid();
        return row.getString(columnInfo.rlsEndDtmIndex);
    }

    /**
     * Writes rlsEndDtm verbatim, clearing the cell on null.
     */
    public void setRlsEndDtm(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.rlsEndDtmIndex);
            return;
        }
        row.setString(columnInfo.rlsEndDtmIndex, value);
    }

    /**
     * Reads cntsTypCd from its string column.
     */
    public String getCntsTypCd() {
        realm.checkIfValid();
        return row.getString(columnInfo.cntsTypCdIndex);
    }

    /**
     * Writes cntsTypCd; null is stored as an empty cell.
     */
    public void setCntsTypCd(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cntsTypCdIndex);
            return;
        }
        row.setString(columnInfo.cntsTypCdIndex, value);
    }

    /**
     * Reads cntsTypNm from its string column.
     */
    public String getCntsTypNm() {
        realm.checkIfValid();
        return row.getString(columnInfo.cntsTypNmIndex);
    }

    /**
     * Writes cntsTypNm; null is stored as an empty cell.
     */
    public void setCntsTypNm(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cntsTypNmIndex);
            return;
        }
        row.setString(columnInfo.cntsTypNmIndex, value);
    }

    /**
     * fileSize is persisted as a string column, not a number, so any arithmetic on it needs
     * parsing by the caller.
     */
    public String getFileSize() {
        realm.checkIfValid();
        return row.getString(columnInfo.fileSizeIndex);
    }

    /**
     * Stores fileSize text unchanged; the column type is STRING in both initTable and
     * validateTable.
     */
    public void setFileSize(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fileSizeIndex);
            return;
        }
        row.setString(columnInfo.fileSizeIndex, value);
    }

    /**
     * Reads fileDtm as raw text.
     */
    public String getFileDtm() {
        realm.checkIfValid();
        return row.getString(columnInfo.fileDtmIndex);
    }

    /**
     * Writes fileDtm, clearing the cell on null.
     */
    public void setFileDtm(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fileDtmIndex);
            return;
        }
        row.setString(columnInfo.fileDtmIndex, value);
    }

    /**
     * Reads fileNm from its string column.
     */
    public String getFileNm() {
        realm.checkIfValid();
        return row.getString(columnInfo.fileNmIndex);
    }

    /**
     * Writes fileNm; null is stored as an empty cell.
     */
    public void setFileNm(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fileNmIndex);
            return;
        }
        row.setString(columnInfo.fileNmIndex, value);
    }

    /**
     * Reads cntsKey; unlike mobileKey this column is nullable and carries no index or key role.
     */
    public String getCntsKey() {
        realm.checkIfValid();
        return row.getString(columnInfo.cntsKeyIndex);
    }

    /**
     * Writes cntsKey; null is accepted here, unlike setMobileKey.
     */
    public void setCntsKey(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cntsKeyIndex);
            return;
        }
        row.setString(columnInfo.cntsKeyIndex, value);
    }

    /**
     * Reads prgsCont as text.
     */
    public String getPrgsCont() {
        realm.checkIfValid();
        return row.getString(columnInfo.prgsContIndex);
    }

    /**
     * Writes prgsCont, clearing the cell on null.
     */
    public void setPrgsCont(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.prgsContIndex);
            return;
        }
        row.setString(columnInfo.prgsContIndex, value);
    }

    /**
     * prgsCmptYn is a string column, so the getter returns text rather than a boolean.
     */
    public String getPrgsCmptYn() {
        realm.checkIfValid();
        return row.getString(columnInfo.prgsCmptYnIndex);
    }

    /**
     * Writes prgsCmptYn verbatim; no value is checked or normalised.
     */
    public void setPrgsCmptYn(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.prgsCmptYnIndex);
            return;
        }
        row.setString(columnInfo.prgsCmptYnIndex, value);
    }

    /**
     * prgsRt is one of the five integer columns; the same null check and narrowing cast as
     * getCntsNid apply.
     */
    @SuppressWarnings("cast")
    public Integer getPrgsRt() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.prgsRtIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.prgsRtIndex);
    }

    /**
     * Writes prgsRt as a long, or clears it on null.
     */
    public void setPrgsRt(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.prgsRtIndex);
            return;
        }
        row.setLong(columnInfo.prgsRtIndex, (long) value);
    }

    /**
     * Reads lastPlayLocFgr as a nullable Integer; an empty cell returns null rather than 0.
     */
    @SuppressWarnings("cast")
    public Integer getLastPlayLocFgr() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.lastPlayLocFgrIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.lastPlayLocFgrIndex);
    }

    /**
     * Writes lastPlayLocFgr; null and 0 stay distinct because null uses setNull.
     */
    public void setLastPlayLocFgr(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lastPlayLocFgrIndex);
            return;
        }
        row.setLong(columnInfo.lastPlayLocFgrIndex, (long) value);
    }

    /**
     * userNid is stored as a string even though cntsNid and chNid are integer columns.
     */
    public String getUserNid() {
        realm.checkIfValid();
        return row.getString(columnInfo.userNidIndex);
    }

    /**
     * Writes userNid, clearing the cell on null.
     */
    public void setUserNid(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.userNidIndex);
            return;
        }
        row.setString(columnInfo.userNidIndex, value);
    }

    /**
     * Reads scormMvo as raw text.
     */
    public String getScormMvo() {
        realm.checkIfValid();
        return row.getString(columnInfo.scormMvoIndex);
    }

    /**
     * Writes scormMvo; null is stored as an empty cell.
     */
    public void setScormMvo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.scormMvoIndex);
            return;
        }
        row.setString(columnInfo.scormMvoIndex, value);
    }

    /**
     * Reads scormPrgsMvo as raw text.
     */
    public String getScormPrgsMvo() {
        realm.checkIfValid();
        return row.getString(columnInfo.scormPrgsMvoIndex);
    }

    /**
     * Writes scormPrgsMvo; null is stored as an empty cell.
     */
    public void setScormPrgsMvo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.scormPrgsMvoIndex);
            return;
        }
        row.setString(columnInfo.scormPrgsMvoIndex, value);
    }

    /**
     * Reads cntsStsCd from its string column.
     */
    public String getCntsStsCd() {
        realm.checkIfValid();
        return row.getString(columnInfo.cntsStsCdIndex);
    }

    /**
     * Writes cntsStsCd; null is stored as an empty cell.
     */
    public void setCntsStsCd(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cntsStsCdIndex);
            return;
        }
        row.setString(columnInfo.cntsStsCdIndex, value);
    }

    /**
     * Reads cntsStsNm from its string column.
     */
    public String getCntsStsNm() {
        realm.checkIfValid();
        return row.getString(columnInfo.cntsStsNmIndex);
    }

    /**
     * Writes cntsStsNm; null is stored as an empty cell.
     */
    public void setCntsStsNm(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cntsStsNmIndex);
            return;
        }
        row.setString(columnInfo.cntsStsNmIndex, value);
    }

    /**
     * useYn is text rather than a boolean; the getter returns whatever string was stored.
     */
    public String getUseYn() {
        realm.checkIfValid();
        return row.getString(columnInfo.useYnIndex);
    }

    /**
     * Writes useYn verbatim, clearing the cell on null.
     */
    public void setUseYn(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.useYnIndex);
            return;
        }
        row.setString(columnInfo.useYnIndex, value);
    }

    /**
     * Reads viewSeCd, the last of the 25 columns.
     */
    public String getViewSeCd() {
        realm.checkIfValid();
        return row.getString(columnInfo.viewSeCdIndex);
    }

    /**
     * Writes viewSeCd; null is stored as an empty cell.
     */
    public void setViewSeCd(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.viewSeCdIndex);
            return;
        }
        row.setString(columnInfo.viewSeCdIndex, value);
    }

    /**
     * Creates the schema only when the table is absent: it adds all 25 columns in the order of
     * FIELD_NAMES, with mobileKey the single non-nullable column. It then puts a search index on
     * mobileKey and makes it the primary key. If the table already exists it is returned as is,
     * with no column checks; validateTable does those.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DownloadContentsObject")) {
            // getTable is called after hasTable returned false, so the returned table is fresh and
            // empty; the addColumn calls below then define its layout from scratch.
            Table table = transaction.getTable("class_DownloadContentsObject");
            // The third argument is the nullability flag; true for the three leading integer
            // columns means the Integer getters can return null.
            table.addColumn(RealmFieldType.INTEGER, "cntsNid", true);
            table.addColumn(RealmFieldType.INTEGER, "chNid", true);
            table.addColumn(RealmFieldType.INTEGER, "verSeq", true);
            // mobileKey is created with nullable false, matching the setter that throws on null
            // and the validateTable check that rejects a nullable mobileKey column.
            table.addColumn(RealmFieldType.STRING, "mobileKey", false);
            table.addColumn(RealmFieldType.STRING, "cntsTitle", true);
            table.addColumn(RealmFieldType.STRING, "ctgrNm", true);
            table.addColumn(RealmFieldType.STRING, "rlsStrDtm", true);
            table.addColumn(RealmFieldType.STRING, "rlsEndDtm", true);
            table.addColumn(RealmFieldType.STRING, "cntsTypCd", true);
            table.addColumn(RealmFieldType.STRING, "cntsTypNm", true);
            table.addColumn(RealmFieldType.STRING, "fileSize", true);
            table.addColumn(RealmFieldType.STRING, "fileDtm", true);
            table.addColumn(RealmFieldType.STRING, "fileNm", true);
            table.addColumn(RealmFieldType.STRING, "cntsKey", true);
            table.addColumn(RealmFieldType.STRING, "prgsCont", true);
            table.addColumn(RealmFieldType.STRING, "prgsCmptYn", true);
            table.addColumn(RealmFieldType.INTEGER, "prgsRt", true);
            table.addColumn(RealmFieldType.INTEGER, "lastPlayLocFgr", true);
            table.addColumn(RealmFieldType.STRING, "userNid", true);
            table.addColumn(RealmFieldType.STRING, "scormMvo", true);
            table.addColumn(RealmFieldType.STRING, "scormPrgsMvo", true);
            table.addColumn(RealmFieldType.STRING, "cntsStsCd", true);
            table.addColumn(RealmFieldType.STRING, "cntsStsNm", true);
            table.addColumn(RealmFieldType.STRING, "useYn", true);
            table.addColumn(RealmFieldType.STRING, "viewSeCd", true);
            // The column is found by name rather than by position, so this step does not depend on
            // how many columns were added before mobileKey.
            table.addSearchIndex(table.getColumnIndex("mobileKey"));
            // Makes mobileKey the primary key; findFirstString in the upsert helpers later reads
            // this column index back through getPrimaryKey.
            table.setPrimaryKey("mobileKey");
            return table;
        }
        // An existing table is returned untouched, so a file created with an older layout still
        // needs validateTable or a migration.
        return transaction.getTable("class_DownloadContentsObject");
    }

    /**
     * Checks that an existing table matches this class exactly and returns the column info the
     * proxies need. The first mismatch stops it with a RealmMigrationNeededException carrying the
     * file path; checks run table first, then column count, then for each field presence, type and
     * nullability. mobileKey must additionally be non-nullable, the primary key and indexed.
     */
    public static DownloadContentsObjectColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DownloadContentsObject")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The DownloadContentsObject class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DownloadContentsObject");
        // The count must be exactly 25: a file with one extra column fails here even when all 25
        // expected columns are present and correct.
        final long expectedColumnCount = 25;
        if (table.getColumnCount() != expectedColumnCount) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected " + expectedColumnCount + " but was " + table.getColumnCount());
        }
        // Builds a name-to-type map over columns 0 to 24; because the count check passed, this
        // covers every column, and the containsKey tests below use it to detect a missing field.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < expectedColumnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks because the isColumnNullable tests
        // below take indices from it rather than by name.
        final DownloadContentsObjectColumnInfo columnInfo = new DownloadContentsObjectColumnInfo(transaction.getPath(), table);

        // Three checks per integer field: the name must exist, the type must be INTEGER, and the
        // column must be nullable, because the getter returns Integer and the setter writes null.
        if (!columnTypes.containsKey("cntsNid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cntsNid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cntsNid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'cntsNid' in existing Realm file.");
        }
        // A non-nullable integer column fails here, since setCntsNid(null) could not be stored in
        // it.
        if (!table.isColumnNullable(columnInfo.cntsNidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cntsNid' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'cntsNid' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("chNid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chNid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chNid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'chNid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.chNidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chNid' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'chNid' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("verSeq")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'verSeq' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("verSeq") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'verSeq' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.verSeqIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'verSeq' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'verSeq' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // mobileKey gets five checks instead of three: presence, STRING type, non-nullability,
        // primary key and search index.
        if (!columnTypes.containsKey("mobileKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mobileKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mobileKey") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mobileKey' in existing Realm file.");
        }
        // The nullability test is inverted for mobileKey: a nullable column fails, matching
        // initTable's nullable false and the setter's refusal of null.
        if (table.isColumnNullable(columnInfo.mobileKeyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mobileKey' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'mobileKey' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, so this compares it with mobileKey's position; a
        // table keyed on any other column, or with no key, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("mobileKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'mobileKey' in existing Realm file. Add @PrimaryKey.");
        }
        // The index must exist as well as the key, so a file where only the primary key was set
        // still fails validation.
        if (!table.hasSearchIndex(table.getColumnIndex("mobileKey"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'mobileKey' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // String fields other than mobileKey all follow the same three checks, with nullability
        // required because their setters store null.
        if (!columnTypes.containsKey("cntsTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cntsTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cntsTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cntsTitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cntsTitleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cntsTitle' is required. Either set @Required to field 'cntsTitle' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("ctgrNm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ctgrNm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ctgrNm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ctgrNm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ctgrNmIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ctgrNm' is required. Either set @Required to field 'ctgrNm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("rlsStrDtm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rlsStrDtm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rlsStrDtm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'rlsStrDtm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rlsStrDtmIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'rlsStrDtm' is required. Either set @Required to field 'rlsStrDtm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("rlsEndDtm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rlsEndDtm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rlsEndDtm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'rlsEndDtm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rlsEndDtmIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'rlsEndDtm' is required. Either set @Required to field 'rlsEndDtm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cntsTypCd")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cntsTypCd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cntsTypCd") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cntsTypCd' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cntsTypCdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cntsTypCd' is required. Either set @Required to field 'cntsTypCd' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cntsTypNm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cntsTypNm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cntsTypNm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cntsTypNm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cntsTypNmIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cntsTypNm' is required. Either set @Required to field 'cntsTypNm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fileSize")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fileSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileSize") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fileSize' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileSizeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fileSize' is required. Either set @Required to field 'fileSize' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fileDtm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fileDtm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileDtm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fileDtm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileDtmIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fileDtm' is required. Either set @Required to field 'fileDtm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fileNm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fileNm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fileNm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fileNm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fileNmIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fileNm' is required. Either set @Required to field 'fileNm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cntsKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cntsKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cntsKey") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cntsKey' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cntsKeyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cntsKey' is required. Either set @Required to field 'cntsKey' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("prgsCont")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'prgsCont' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("prgsCont") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'prgsCont' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.prgsContIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'prgsCont' is required. Either set @Required to field 'prgsCont' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("prgsCmptYn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'prgsCmptYn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("prgsCmptYn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'prgsCmptYn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.prgsCmptYnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'prgsCmptYn' is required. Either set @Required to field 'prgsCmptYn' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // prgsRt and lastPlayLocFgr are the integer fields in the middle of the layout and use the
        // INTEGER type check rather than STRING.
        if (!columnTypes.containsKey("prgsRt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'prgsRt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("prgsRt") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'prgsRt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.prgsRtIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'prgsRt' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'prgsRt' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("lastPlayLocFgr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastPlayLocFgr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastPlayLocFgr") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'lastPlayLocFgr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastPlayLocFgrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastPlayLocFgr' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'lastPlayLocFgr' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("userNid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userNid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userNid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userNid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.userNidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'userNid' is required. Either set @Required to field 'userNid' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("scormMvo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scormMvo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scormMvo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'scormMvo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.scormMvoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'scormMvo' is required. Either set @Required to field 'scormMvo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("scormPrgsMvo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'scormPrgsMvo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scormPrgsMvo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'scormPrgsMvo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.scormPrgsMvoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'scormPrgsMvo' is required. Either set @Required to field 'scormPrgsMvo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cntsStsCd")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cntsStsCd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cntsStsCd") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cntsStsCd' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cntsStsCdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cntsStsCd' is required. Either set @Required to field 'cntsStsCd' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cntsStsNm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cntsStsNm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cntsStsNm") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cntsStsNm' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cntsStsNmIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cntsStsNm' is required. Either set @Required to field 'cntsStsNm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("useYn")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'useYn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("useYn") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'useYn' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.useYnIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'useYn' is required. Either set @Required to field 'useYn' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("viewSeCd")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'viewSeCd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viewSeCd") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'viewSeCd' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.viewSeCdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'viewSeCd' is required. Either set @Required to field 'viewSeCd' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only if every field passed; the returned indices become each proxy's columnInfo
        // through the constructor.
        return columnInfo;
    }

    /**
     * Must stay identical to the name used in initTable and validateTable, since all three refer
     * to the same table by this string.
     */
    public static String getTableName() {
        return "class_DownloadContentsObject";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot alter the field order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or upserts one object from a JSONObject. With update true and a non-null mobileKey,
     * the table is searched by primary key and a matching row is wrapped in a new proxy. Otherwise
     * a new row is created, keyed by mobileKey when the JSON has one. Afterwards only keys present
     * in the JSON are written, so an upsert leaves absent fields with their stored values.
     */
    @SuppressWarnings("cast")
    public static DownloadContentsObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DownloadContentsObject obj = null;
        if (update) {
            Table table = realm.getTable(DownloadContentsObject.class);
            // The key column comes from the table's own primary key setting rather than a fixed
            // index, so it always points to mobileKey in a table that passed validateTable.
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("mobileKey")) {
                // findFirstString returns -1 when no row holds this key; for example, an update
                // with mobileKey "a" and no such row falls through and a new row is created below.
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("mobileKey"));
                if (rowIndex != -1L) {
                    // The found row is wrapped in a fresh proxy with the schema's column info;
                    // realm and row must be set on the next two lines before any setter runs.
                    obj = new DownloadContentsObjectRealmProxy(realm.schema.getColumnInfo(DownloadContentsObject.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when the JSON key is null or absent, or when no matching
        // row exists; the new object is created with the key so that it lands in the key column at
        // creation.
        if (obj == null) {
            if (json.has("mobileKey")) {
                if (json.isNull("mobileKey")) {
                    // A JSON null key is passed through as a null key; if creation succeeds, the
                    // later setMobileKey(null) call throws IllegalArgumentException.
                    obj = realm.createObject(DownloadContentsObject.class, null);
                } else {
                    obj = realm.createObject(DownloadContentsObject.class, json.getString("mobileKey"));
                }
            } else {
                // Without a mobileKey entry the object is created without a key value, and the
                // field loop below never touches mobileKey.
                obj = realm.createObject(DownloadContentsObject.class);
            }
        }
        // has and isNull separate three cases: key absent leaves the field unchanged, explicit
        // null clears it, and any other value is converted and stored. For example,
        // {"mobileKey":"a","prgsRt":null} applied to an existing row clears prgsRt and keeps its
        // old cntsTitle.
        if (json.has("cntsNid")) {
            if (json.isNull("cntsNid")) {
                obj.setCntsNid(null);
            } else {
                // JSONObject.getInt coerces numbers and numeric strings, so "12" and 12.7 both
                // become 12, while text such as "abc" throws JSONException.
                obj.setCntsNid((int) json.getInt("cntsNid"));
            }
        }
        if (json.has("chNid")) {
            if (json.isNull("chNid")) {
                obj.setChNid(null);
            } else {
                obj.setChNid((int) json.getInt("chNid"));
            }
        }
        if (json.has("verSeq")) {
            if (json.isNull("verSeq")) {
                obj.setVerSeq(null);
            } else {
                obj.setVerSeq((int) json.getInt("verSeq"));
            }
        }
        // mobileKey is written again even though the row was just found or created with it; for a
        // non-null key the value is the same, and a JSON null reaches setMobileKey(null), which
        // throws.
        if (json.has("mobileKey")) {
            if (json.isNull("mobileKey")) {
                obj.setMobileKey(null);
            } else {
                // JSONObject.getString coerces non-string values to text, so a numeric key such as
                // 42 is stored as "42".
                obj.setMobileKey((String) json.getString("mobileKey"));
            }
        }
        if (json.has("cntsTitle")) {
            if (json.isNull("cntsTitle")) {
                obj.setCntsTitle(null);
            } else {
                obj.setCntsTitle((String) json.getString("cntsTitle"));
            }
        }
        if (json.has("ctgrNm")) {
            if (json.isNull("ctgrNm")) {
                obj.setCtgrNm(null);
            } else {
                obj.setCtgrNm((String) json.getString("ctgrNm"));
            }
        }
        if (json.has("rlsStrDtm")) {
            if (json.isNull("rlsStrDtm")) {
                obj.setRlsStrDtm(null);
            } else {
                obj.setRlsStrDtm((String) json.getString("rlsStrDtm"));
            }
        }
        if (json.has("rlsEndDtm")) {
            if (json.isNull("rlsEndDtm")) {
                obj.setRlsEndDtm(null);
            } else {
                obj.setRlsEndDtm((String) json.getString("rlsEndDtm"));
            }
        }
        if (json.has("cntsTypCd")) {
            if (json.isNull("cntsTypCd")) {
                obj.setCntsTypCd(null);
            } else {
                obj.setCntsTypCd((String) json.getString("cntsTypCd"));
            }
        }
        if (json.has("cntsTypNm")) {
            if (json.isNull("cntsTypNm")) {
                obj.setCntsTypNm(null);
            } else {
                obj.setCntsTypNm((String) json.getString("cntsTypNm"));
            }
        }
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                obj.setFileSize(null);
            } else {
                obj.setFileSize((String) json.getString("fileSize"));
            }
        }
        if (json.has("fileDtm")) {
            if (json.isNull("fileDtm")) {
                obj.setFileDtm(null);
            } else {
                obj.setFileDtm((String) json.getString("fileDtm"));
            }
        }
        if (json.has("fileNm")) {
            if (json.isNull("fileNm")) {
                obj.setFileNm(null);
            } else {
                obj.setFileNm((String) json.getString("fileNm"));
            }
        }
        if (json.has("cntsKey")) {
            if (json.isNull("cntsKey")) {
                obj.setCntsKey(null);
            } else {
                obj.setCntsKey((String) json.getString("cntsKey"));
            }
        }
        if (json.has("prgsCont")) {
            if (json.isNull("prgsCont")) {
                obj.setPrgsCont(null);
            } else {
                obj.setPrgsCont((String) json.getString("prgsCont"));
            }
        }
        if (json.has("prgsCmptYn")) {
            if (json.isNull("prgsCmptYn")) {
                obj.setPrgsCmptYn(null);
            } else {
                obj.setPrgsCmptYn((String) json.getString("prgsCmptYn"));
            }
        }
        // prgsRt is read with getInt like the other integer fields; an explicit JSON null clears
        // it instead of storing 0.
        if (json.has("prgsRt")) {
            if (json.isNull("prgsRt")) {
                obj.setPrgsRt(null);
            } else {
                obj.setPrgsRt((int) json.getInt("prgsRt"));
            }
        }
        if (json.has("lastPlayLocFgr")) {
            if (json.isNull("lastPlayLocFgr")) {
                obj.setLastPlayLocFgr(null);
            } else {
                obj.setLastPlayLocFgr((int) json.getInt("lastPlayLocFgr"));
            }
        }
        if (json.has("userNid")) {
            if (json.isNull("userNid")) {
                obj.setUserNid(null);
            } else {
                obj.setUserNid((String) json.getString("userNid"));
            }
        }
        if (json.has("scormMvo")) {
            if (json.isNull("scormMvo")) {
                obj.setScormMvo(null);
            } else {
                obj.setScormMvo((String) json.getString("scormMvo"));
            }
        }
        if (json.has("scormPrgsMvo")) {
            if (json.isNull("scormPrgsMvo")) {
                obj.setScormPrgsMvo(null);
            } else {
                obj.setScormPrgsMvo((String) json.getString("scormPrgsMvo"));
            }
        }
        if (json.has("cntsStsCd")) {
            if (json.isNull("cntsStsCd")) {
                obj.setCntsStsCd(null);
            } else {
                obj.setCntsStsCd((String) json.getString("cntsStsCd"));
            }
        }
        if (json.has("cntsStsNm")) {
            if (json.isNull("cntsStsNm")) {
                obj.setCntsStsNm(null);
            } else {
                obj.setCntsStsNm((String) json.getString("cntsStsNm"));
            }
        }
        if (json.has("useYn")) {
            if (json.isNull("useYn")) {
                obj.setUseYn(null);
            } else {
                obj.setUseYn((String) json.getString("useYn"));
            }
        }
        if (json.has("viewSeCd")) {
            if (json.isNull("viewSeCd")) {
                obj.setViewSeCd(null);
            } else {
                obj.setViewSeCd((String) json.getString("viewSeCd"));
            }
        }
        // The returned object is the managed proxy from the lookup or from createObject, with
        // every present JSON field applied.
        return obj;
    }

    /**
     * Reads one JSON object from a stream and always creates a new row, with no primary-key
     * lookup, whatever mobileKey the stream holds. Fields are applied in the order they appear: a
     * name that appears twice keeps its last value, and unknown names are skipped.
     */
    @SuppressWarnings("cast")
    public static DownloadContentsObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before reading and without a key argument; mobileKey is only set
        // later if the stream contains it.
        DownloadContentsObject obj = realm.createObject(DownloadContentsObject.class);
        // beginObject requires the next token to be an object start; for any other JSON shape the
        // reader throws before a field is read.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cntsNid")) {
                // A JSON null has to be consumed with skipValue before setting null; otherwise the
                // null token stays in the stream and the next nextName call fails.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCntsNid(null);
                } else {
                    // JsonReader.nextInt also accepts a numeric string, but throws
                    // NumberFormatException for a value that is not an exact int, such as 1.5.
                    obj.setCntsNid((int) reader.nextInt());
                }
            } else if (name.equals("chNid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setChNid(null);
                } else {
                    obj.setChNid((int) reader.nextInt());
                }
            } else if (name.equals("verSeq")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVerSeq(null);
                } else {
                    obj.setVerSeq((int) reader.nextInt());
                }
            } else if (name.equals("mobileKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null mobileKey in the stream reaches setMobileKey(null), which throws
                    // IllegalArgumentException after the row has already been created.
                    obj.setMobileKey(null);
                } else {
                    // A string key is written with setMobileKey after creation, so the value
                    // enters the primary key column only at this point.
                    obj.setMobileKey((String) reader.nextString());
                }
            } else if (name.equals("cntsTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCntsTitle(null);
                } else {
                    obj.setCntsTitle((String) reader.nextString());
                }
            } else if (name.equals("ctgrNm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCtgrNm(null);
                } else {
                    obj.setCtgrNm((String) reader.nextString());
                }
            } else if (name.equals("rlsStrDtm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRlsStrDtm(null);
                } else {
                    obj.setRlsStrDtm((String) reader.nextString());
                }
            } else if (name.equals("rlsEndDtm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRlsEndDtm(null);
                } else {
                    obj.setRlsEndDtm((String) reader.nextString());
                }
            } else if (name.equals("cntsTypCd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCntsTypCd(null);
                } else {
                    obj.setCntsTypCd((String) reader.nextString());
                }
            } else if (name.equals("cntsTypNm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCntsTypNm(null);
                } else {
                    obj.setCntsTypNm((String) reader.nextString());
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFileSize(null);
                } else {
                    obj.setFileSize((String) reader.nextString());
                }
            } else if (name.equals("fileDtm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFileDtm(null);
                } else {
                    obj.setFileDtm((String) reader.nextString());
                }
            } else if (name.equals("fileNm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFileNm(null);
                } else {
                    obj.setFileNm((String) reader.nextString());
                }
            } else if (name.equals("cntsKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCntsKey(null);
                } else {
                    obj.setCntsKey((String) reader.nextString());
                }
            } else if (name.equals("prgsCont")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPrgsCont(null);
                } else {
                    obj.setPrgsCont((String) reader.nextString());
                }
            } else if (name.equals("prgsCmptYn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPrgsCmptYn(null);
                } else {
                    obj.setPrgsCmptYn((String) reader.nextString());
                }
            } else if (name.equals("prgsRt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPrgsRt(null);
                } else {
                    obj.setPrgsRt((int) reader.nextInt());
                }
            } else if (name.equals("lastPlayLocFgr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLastPlayLocFgr(null);
                } else {
                    obj.setLastPlayLocFgr((int) reader.nextInt());
                }
            } else if (name.equals("userNid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUserNid(null);
                } else {
                    obj.setUserNid((String) reader.nextString());
                }
            } else if (name.equals("scormMvo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setScormMvo(null);
                } else {
                    obj.setScormMvo((String) reader.nextString());
                }
            } else if (name.equals("scormPrgsMvo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setScormPrgsMvo(null);
                } else {
                    obj.setScormPrgsMvo((String) reader.nextString());
                }
            } else if (name.equals("cntsStsCd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCntsStsCd(null);
                } else {
                    obj.setCntsStsCd((String) reader.nextString());
                }
            } else if (name.equals("cntsStsNm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCntsStsNm(null);
                } else {
                    obj.setCntsStsNm((String) reader.nextString());
                }
            } else if (name.equals("useYn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUseYn(null);
                } else {
                    obj.setUseYn((String) reader.nextString());
                }
            } else if (name.equals("viewSeCd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setViewSeCd(null);
                } else {
                    obj.setViewSeCd((String) reader.nextString());
                }
            } else {
                // Names not in the schema are skipped, including any nested object or array under
                // them, so unknown keys never abort parsing.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object, for example
        // for the next element of an enclosing array.
        reader.endObject();
        return obj;
    }

    /**
     * Puts a plain or foreign object into this Realm. An object already managed by a Realm with
     * the same path is returned unchanged. With update true it searches the key column for the
     * object's mobileKey: a match is overwritten by update, and no match falls back to copy. The
     * cache records source-to-managed mappings so callers can reuse results.
     */
    public static DownloadContentsObject copyOrUpdate(Realm realm, DownloadContentsObject object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Matching is by file path only; an object from another Realm file, or an unmanaged one
        // whose realm is null, goes on to be copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        DownloadContentsObject realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DownloadContentsObject.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The key is checked before lookup, so an update with a null mobileKey throws at once
            // instead of searching for null.
            if (object.getMobileKey() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getMobileKey());
            if (rowIndex != -1L) {
                realmObject = new DownloadContentsObjectRealmProxy(realm.schema.getColumnInfo(DownloadContentsObject.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is added before update runs, so a lookup of this source during
                // the same copy pass finds the existing row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row matched the key, so the object is inserted instead; for example,
                // mobileKey "x" absent from the table leads to copy, which creates row "x".
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts a new row keyed by newObject's mobileKey and copies all 25 fields from it. Reading
     * through getters means the source can be a plain instance or a proxy. The cache maps the
     * source to the new managed object before the fields are written.
     */
    public static DownloadContentsObject copy(Realm realm, DownloadContentsObject newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The key is given at creation so the row is born with its primary key; copying another
        // row with a key already in the table depends on createObject's handling of duplicates.
        DownloadContentsObject realmObject = realm.createObject(DownloadContentsObject.class, newObject.getMobileKey());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCntsNid(newObject.getCntsNid());
        realmObject.setChNid(newObject.getChNid());
        realmObject.setVerSeq(newObject.getVerSeq());
        // Rewrites the key with the value used at creation, keeping the same setter order as the
        // other fields.
        realmObject.setMobileKey(newObject.getMobileKey());
        realmObject.setCntsTitle(newObject.getCntsTitle());
        realmObject.setCtgrNm(newObject.getCtgrNm());
        realmObject.setRlsStrDtm(newObject.getRlsStrDtm());
        realmObject.setRlsEndDtm(newObject.getRlsEndDtm());
        realmObject.setCntsTypCd(newObject.getCntsTypCd());
        realmObject.setCntsTypNm(newObject.getCntsTypNm());
        realmObject.setFileSize(newObject.getFileSize());
        realmObject.setFileDtm(newObject.getFileDtm());
        realmObject.setFileNm(newObject.getFileNm());
        realmObject.setCntsKey(newObject.getCntsKey());
        realmObject.setPrgsCont(newObject.getPrgsCont());
        realmObject.setPrgsCmptYn(newObject.getPrgsCmptYn());
        realmObject.setPrgsRt(newObject.getPrgsRt());
        realmObject.setLastPlayLocFgr(newObject.getLastPlayLocFgr());
        realmObject.setUserNid(newObject.getUserNid());
        realmObject.setScormMvo(newObject.getScormMvo());
        realmObject.setScormPrgsMvo(newObject.getScormPrgsMvo());
        realmObject.setCntsStsCd(newObject.getCntsStsCd());
        realmObject.setCntsStsNm(newObject.getCntsStsNm());
        realmObject.setUseYn(newObject.getUseYn());
        realmObject.setViewSeCd(newObject.getViewSeCd());
        return realmObject;
    }

    /**
     * Makes an unmanaged copy of a managed object, honoring a depth limit and a shared cache. It
     * returns null when the object is null or currentDepth exceeds maxDepth; for example, maxDepth
     * 0 copies at depth 0 but returns null at depth 1. A cached copy is reused when this visit is
     * not shallower than its recorded depth. Otherwise the cached copy is refilled and its depth
     * lowered.
     */
    public static DownloadContentsObject createDetachedCopy(DownloadContentsObject realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        DownloadContentsObject unmanagedObject;
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DownloadContentsObject)cachedObject.object;
            }
            unmanagedObject = (DownloadContentsObject)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new plain instance is cached with the current depth before its fields are filled,
            // so later visits to the same source object find it.
            unmanagedObject = new DownloadContentsObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // Each value is read through the proxy getters, which check realm validity; the copy then
        // holds plain values and no longer follows the row.
        unmanagedObject.setCntsNid(realmObject.getCntsNid());
        unmanagedObject.setChNid(realmObject.getChNid());
        unmanagedObject.setVerSeq(realmObject.getVerSeq());
        unmanagedObject.setMobileKey(realmObject.getMobileKey());
        unmanagedObject.setCntsTitle(realmObject.getCntsTitle());
        unmanagedObject.setCtgrNm(realmObject.getCtgrNm());
        unmanagedObject.setRlsStrDtm(realmObject.getRlsStrDtm());
        unmanagedObject.setRlsEndDtm(realmObject.getRlsEndDtm());
        unmanagedObject.setCntsTypCd(realmObject.getCntsTypCd());
        unmanagedObject.setCntsTypNm(realmObject.getCntsTypNm());
        unmanagedObject.setFileSize(realmObject.getFileSize());
        unmanagedObject.setFileDtm(realmObject.getFileDtm());
        unmanagedObject.setFileNm(realmObject.getFileNm());
        unmanagedObject.setCntsKey(realmObject.getCntsKey());
        unmanagedObject.setPrgsCont(realmObject.getPrgsCont());
        unmanagedObject.setPrgsCmptYn(realmObject.getPrgsCmptYn());
        unmanagedObject.setPrgsRt(realmObject.getPrgsRt());
        unmanagedObject.setLastPlayLocFgr(realmObject.getLastPlayLocFgr());
        unmanagedObject.setUserNid(realmObject.getUserNid());
        unmanagedObject.setScormMvo(realmObject.getScormMvo());
        unmanagedObject.setScormPrgsMvo(realmObject.getScormPrgsMvo());
        unmanagedObject.setCntsStsCd(realmObject.getCntsStsCd());
        unmanagedObject.setCntsStsNm(realmObject.getCntsStsNm());
        unmanagedObject.setUseYn(realmObject.getUseYn());
        unmanagedObject.setViewSeCd(realmObject.getViewSeCd());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed object except mobileKey, which already matches
     * because the row was found by that key in copyOrUpdate. Null values in newObject clear the
     * matching cells, so fields are replaced, not merged.
     */
    static DownloadContentsObject update(Realm realm, DownloadContentsObject realmObject, DownloadContentsObject newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCntsNid(newObject.getCntsNid());
        realmObject.setChNid(newObject.getChNid());
        realmObject.setVerSeq(newObject.getVerSeq());
        realmObject.setCntsTitle(newObject.getCntsTitle());
        realmObject.setCtgrNm(newObject.getCtgrNm());
        realmObject.setRlsStrDtm(newObject.getRlsStrDtm());
        realmObject.setRlsEndDtm(newObject.getRlsEndDtm());
        realmObject.setCntsTypCd(newObject.getCntsTypCd());
        realmObject.setCntsTypNm(newObject.getCntsTypNm());
        realmObject.setFileSize(newObject.getFileSize());
        realmObject.setFileDtm(newObject.getFileDtm());
        realmObject.setFileNm(newObject.getFileNm());
        realmObject.setCntsKey(newObject.getCntsKey());
        realmObject.setPrgsCont(newObject.getPrgsCont());
        realmObject.setPrgsCmptYn(newObject.getPrgsCmptYn());
        realmObject.setPrgsRt(newObject.getPrgsRt());
        realmObject.setLastPlayLocFgr(newObject.getLastPlayLocFgr());
        realmObject.setUserNid(newObject.getUserNid());
        realmObject.setScormMvo(newObject.getScormMvo());
        realmObject.setScormPrgsMvo(newObject.getScormPrgsMvo());
        realmObject.setCntsStsCd(newObject.getCntsStsCd());
        realmObject.setCntsStsNm(newObject.getCntsStsNm());
        realmObject.setUseYn(newObject.getUseYn());
        realmObject.setViewSeCd(newObject.getViewSeCd());
        return realmObject;
    }

    /**
     * Lists every field as {name:value} inside "DownloadContentsObject = [" and "]", separated by
     * commas, with empty fields shown as null. For example, a row with cntsNid 5 and empty chNid
     * starts "DownloadContentsObject = [{cntsNid:5},{chNid:null},".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns a fixed text for an invalid object instead of calling getters that would fail
        // their validity checks.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DownloadContentsObject = [");
        stringBuilder.append("{cntsNid:");
        stringBuilder.append(getCntsNid() != null ? getCntsNid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chNid:");
        stringBuilder.append(getChNid() != null ? getChNid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verSeq:");
        stringBuilder.append(getVerSeq() != null ? getVerSeq() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobileKey:");
        // mobileKey is appended without a null branch because the column cannot hold null.
        stringBuilder.append(getMobileKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cntsTitle:");
        stringBuilder.append(getCntsTitle() != null ? getCntsTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ctgrNm:");
        stringBuilder.append(getCtgrNm() != null ? getCtgrNm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rlsStrDtm:");
        stringBuilder.append(getRlsStrDtm() != null ? getRlsStrDtm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rlsEndDtm:");
        stringBuilder.append(getRlsEndDtm() != null ? getRlsEndDtm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cntsTypCd:");
        stringBuilder.append(getCntsTypCd() != null ? getCntsTypCd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cntsTypNm:");
        stringBuilder.append(getCntsTypNm() != null ? getCntsTypNm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(getFileSize() != null ? getFileSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileDtm:");
        stringBuilder.append(getFileDtm() != null ? getFileDtm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileNm:");
        stringBuilder.append(getFileNm() != null ? getFileNm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cntsKey:");
        stringBuilder.append(getCntsKey() != null ? getCntsKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prgsCont:");
        stringBuilder.append(getPrgsCont() != null ? getPrgsCont() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prgsCmptYn:");
        stringBuilder.append(getPrgsCmptYn() != null ? getPrgsCmptYn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prgsRt:");
        stringBuilder.append(getPrgsRt() != null ? getPrgsRt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastPlayLocFgr:");
        stringBuilder.append(getLastPlayLocFgr() != null ? getLastPlayLocFgr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userNid:");
        stringBuilder.append(getUserNid() != null ? getUserNid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scormMvo:");
        stringBuilder.append(getScormMvo() != null ? getScormMvo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scormPrgsMvo:");
        stringBuilder.append(getScormPrgsMvo() != null ? getScormPrgsMvo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cntsStsCd:");
        stringBuilder.append(getCntsStsCd() != null ? getCntsStsCd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cntsStsNm:");
        stringBuilder.append(getCntsStsNm() != null ? getCntsStsNm() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useYn:");
        stringBuilder.append(getUseYn() != null ? getUseYn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewSeCd:");
        stringBuilder.append(getViewSeCd() != null ? getViewSeCd() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, meaning realm path, table name and row index, rather than field
     * values, so two proxies on the same row hash alike while two rows with equal fields usually
     * do not. The values are combined with the 17/31 scheme, and the row index is folded from 64
     * to 32 bits by XOR of its halves; for index 5 the folded value is 5.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing, matching the null-tolerant
        // comparisons in equals.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row: same class, same realm path,
     * same table name and same row index. Field contents are never compared, which keeps equals
     * consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares runtime classes, so a plain DownloadContentsObject is never equal to a proxy,
        // even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        DownloadContentsObjectRealmProxy aDownloadContentsObject = (DownloadContentsObjectRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aDownloadContentsObject.realm.getPath();
        // Null-safe path comparison: two null paths count as equal, and one null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDownloadContentsObject.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name, so the same index in a
        // different table or file does not match.
        if (row.getIndex() != aDownloadContentsObject.row.getIndex()) return false;

        return true;
    }

}
