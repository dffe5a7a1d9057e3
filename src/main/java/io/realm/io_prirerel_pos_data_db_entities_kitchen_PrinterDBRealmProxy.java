package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PrinterDB so a managed object can be used wherever a PrinterDB is expected, with each
 * overridden realmGet$ and realmSet$ accessor reading or writing the backing row. Once
 * constructed, an instance stays tied to the single row and Realm instance recorded in proxyState.
 */
public class io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy extends PrinterDB
        implements RealmObjectProxy, io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface {

    /**
     * Holds one native column key per persisted field, resolved by name from the runtime schema,
     * so renaming a field means changing its string both here and in
     * createExpectedObjectSchemaInfo.
     */
    static final class PrinterDBColumnInfo extends ColumnInfo {
        /**
         * Each key is only meaningful for the schema it was read from; accessors hand it unchanged
         * to Row and Table calls.
         */
        long idColKey;
        long uidColKey;
        long printerNameColKey;
        long printerProducerColKey;
        long printerTypeColKey;
        long printerConnectionTypeColKey;
        long printerSeriesNameColKey;
        long printerSeriesCodeColKey;
        long printerTargetColKey;
        long useFastDataTransferColKey;
        long perItemPrintingColKey;
        long kitchenIdColKey;
        /**
         * Addresses a list-of-strings column, which is read and written through getValueList and
         * OsList rather than getString and setString.
         */
        long tableZonesColKey;
        long paperWidthColKey;
        long encodingColKey;
        long bluetoothUUIDColKey;
        long fastBitmapPrintingColKey;

        /**
         * Looks up the "PrinterDB" object schema once and resolves every key from it; the 17 given
         * to super matches the number of addColumnDetails calls below, so a new field needs both a
         * new call and a higher count.
         */
        PrinterDBColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PrinterDB");
            // The first name is the one used from Java and the second the name looked up in the
            // object schema; every pair in this class is identical.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.printerNameColKey = addColumnDetails("printerName", "printerName", objectSchemaInfo);
            this.printerProducerColKey = addColumnDetails("printerProducer", "printerProducer", objectSchemaInfo);
            this.printerTypeColKey = addColumnDetails("printerType", "printerType", objectSchemaInfo);
            this.printerConnectionTypeColKey = addColumnDetails("printerConnectionType", "printerConnectionType", objectSchemaInfo);
            this.printerSeriesNameColKey = addColumnDetails("printerSeriesName", "printerSeriesName", objectSchemaInfo);
            this.printerSeriesCodeColKey = addColumnDetails("printerSeriesCode", "printerSeriesCode", objectSchemaInfo);
            this.printerTargetColKey = addColumnDetails("printerTarget", "printerTarget", objectSchemaInfo);
            this.useFastDataTransferColKey = addColumnDetails("useFastDataTransfer", "useFastDataTransfer", objectSchemaInfo);
            this.perItemPrintingColKey = addColumnDetails("perItemPrinting", "perItemPrinting", objectSchemaInfo);
            this.kitchenIdColKey = addColumnDetails("kitchenId", "kitchenId", objectSchemaInfo);
            this.tableZonesColKey = addColumnDetails("tableZones", "tableZones", objectSchemaInfo);
            this.paperWidthColKey = addColumnDetails("paperWidth", "paperWidth", objectSchemaInfo);
            this.encodingColKey = addColumnDetails("encoding", "encoding", objectSchemaInfo);
            this.bluetoothUUIDColKey = addColumnDetails("bluetoothUUID", "bluetoothUUID", objectSchemaInfo);
            this.fastBitmapPrintingColKey = addColumnDetails("fastBitmapPrinting", "fastBitmapPrinting", objectSchemaInfo);
        }

        /**
         * Duplicates an existing column info: super copies the base details with the requested
         * mutability, and copy(src, this) then copies the 17 keys of this class.
         */
        PrinterDBColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a duplicate of these keys with the requested mutability by going through the
         * copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PrinterDBColumnInfo(this, mutable);
        }

        /**
         * Both casts assume PrinterDBColumnInfo instances and throw ClassCastException for any
         * other ColumnInfo; each key must be listed here, since a field left out would keep
         * whatever value the destination already held.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PrinterDBColumnInfo src = (PrinterDBColumnInfo) rawSrc;
            final PrinterDBColumnInfo dst = (PrinterDBColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.uidColKey = src.uidColKey;
            dst.printerNameColKey = src.printerNameColKey;
            dst.printerProducerColKey = src.printerProducerColKey;
            dst.printerTypeColKey = src.printerTypeColKey;
            dst.printerConnectionTypeColKey = src.printerConnectionTypeColKey;
            dst.printerSeriesNameColKey = src.printerSeriesNameColKey;
            dst.printerSeriesCodeColKey = src.printerSeriesCodeColKey;
            dst.printerTargetColKey = src.printerTargetColKey;
            dst.useFastDataTransferColKey = src.useFastDataTransferColKey;
            dst.perItemPrintingColKey = src.perItemPrintingColKey;
            dst.kitchenIdColKey = src.kitchenIdColKey;
            dst.tableZonesColKey = src.tableZonesColKey;
            dst.paperWidthColKey = src.paperWidthColKey;
            dst.encodingColKey = src.encodingColKey;
            dst.bluetoothUUIDColKey = src.bluetoothUUIDColKey;
            dst.fastBitmapPrintingColKey = src.fastBitmapPrintingColKey;
        }
    }

    /**
     * Built once when the class is initialised and then handed out unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext and taken from the same context as the row, so
     * the keys always belong to the schema of the bound Realm.
     */
    private PrinterDBColumnInfo columnInfo;
    /**
     * Remains null until realm$injectObjectContext runs; that method uses a non-null value as its
     * already-injected marker.
     */
    private ProxyState<PrinterDB> proxyState;
    /**
     * Lazily created view of the tableZones column, built on the first realmGet$tableZones call
     * and reused on every later call.
     */
    private RealmList<String> tableZonesRealmList;

    /**
     * proxyState is only assigned in realm$injectObjectContext, so that method must have run
     * before this body, or the call throws NullPointerException; marking construction finished
     * switches every setter from the default-value path to the normal checked write path.
     */
    io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the current thread's object context into this proxy. The early return makes any
     * second call a no-op, so a proxy keeps the row it was first bound to. The context must have
     * been filled beforehand, as newProxyInstance does, because nothing here checks that its realm
     * or row is set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread and holds the realm, row, column info, default-value flag and
        // exclusion list chosen by whoever is creating this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context carrying PrinterDB's column info, which newProxyInstance
        // ensures by looking it up with getColumnInfo(PrinterDB.class).
        this.columnInfo = (PrinterDBColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PrinterDB>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings only matter while isUnderConstruction is true; the setters read them
        // to decide whether a write made during construction is kept or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Nullable integer column: checkIfValid first rejects a closed Realm or use from the wrong
     * thread, then isNull is tested because getLong has no way to report null; a null cell returns
     * null, a stored 42 returns Long 42.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Has two paths. During construction the write goes straight to the table flagged as a default
     * value, and is dropped entirely when the context does not accept defaults, as when
     * newProxyInstance wraps an existing row whose stored values must survive. After construction
     * the Realm is checked and the write goes through the row, where null clears the nullable
     * column.
     */
    @Override
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the value as a default rather than an explicit user
                // write.
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Normal path after construction, reached only once setConstructionFinished has run.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
        }
    }

    /**
     * uid is declared required in the schema, so unlike id there is no isNull check and the string
     * is returned as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
    }

    /**
     * Rejects null with IllegalArgumentException on both paths. During construction that check is
     * only reached when defaults are accepted; when they are not, the method returns first and a
     * null is silently ignored.
     */
    @Override
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
            }
            row.getTable().setString(columnInfo.uidColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
        } else {
            proxyState.getRow$realm().setString(columnInfo.uidColKey, value);
        }
    }

    /**
     * Nullable string column; a null cell is returned as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$printerName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerNameColKey);
    }

    /**
     * Same two-path pattern as realmSet$id, with null stored as a null cell instead of being
     * rejected.
     */
    @Override
    public void realmSet$printerName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.printerNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerNameColKey, value);
        }
    }

    /**
     * Nullable string column, returned as stored, null included.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$printerProducer() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerProducerColKey);
    }

    /**
     * Same pattern as realmSet$printerName: null clears the column, any other string is stored as
     * given.
     */
    @Override
    public void realmSet$printerProducer(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerProducerColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.printerProducerColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerProducerColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerProducerColKey, value);
        }
    }

    /**
     * Nullable string column read directly from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$printerType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerTypeColKey);
    }

    /**
     * Writes during construction are flagged as defaults and dropped when the context does not
     * accept them; later writes are checked and go through the row.
     */
    @Override
    public void realmSet$printerType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.printerTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerTypeColKey, value);
        }
    }

    /**
     * Nullable string column; no conversion or trimming is applied on read.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$printerConnectionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerConnectionTypeColKey);
    }

    /**
     * Same pattern as the other nullable string setters, keyed by printerConnectionTypeColKey.
     */
    @Override
    public void realmSet$printerConnectionType(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerConnectionTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.printerConnectionTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerConnectionTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerConnectionTypeColKey, value);
        }
    }

    /**
     * Nullable string column read from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$printerSeriesName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerSeriesNameColKey);
    }

    /**
     * Null is allowed on both paths and stored as a null cell.
     */
    @Override
    public void realmSet$printerSeriesName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerSeriesNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.printerSeriesNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerSeriesNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerSeriesNameColKey, value);
        }
    }

    /**
     * Nullable string column read from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$printerSeriesCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerSeriesCodeColKey);
    }

    /**
     * Same pattern as the other nullable string setters, keyed by printerSeriesCodeColKey.
     */
    @Override
    public void realmSet$printerSeriesCode(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerSeriesCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.printerSeriesCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerSeriesCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerSeriesCodeColKey, value);
        }
    }

    /**
     * Nullable string column read from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$printerTarget() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printerTargetColKey);
    }

    /**
     * Null is allowed on both paths and stored as a null cell.
     */
    @Override
    public void realmSet$printerTarget(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printerTargetColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.printerTargetColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printerTargetColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.printerTargetColKey, value);
        }
    }

    /**
     * Required boolean column, so getBoolean always has a value to return and no null check is
     * needed.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$useFastDataTransfer() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.useFastDataTransferColKey);
    }

    /**
     * No null branch because the parameter is a primitive; during construction the value is
     * written with the default flag, otherwise through the row after a validity check.
     */
    @Override
    public void realmSet$useFastDataTransfer(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.useFastDataTransferColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.useFastDataTransferColKey, value);
    }

    /**
     * Required boolean column returned as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$perItemPrinting() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.perItemPrintingColKey);
    }

    /**
     * Same pattern as realmSet$useFastDataTransfer, keyed by perItemPrintingColKey.
     */
    @Override
    public void realmSet$perItemPrinting(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.perItemPrintingColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.perItemPrintingColKey, value);
    }

    /**
     * Nullable integer column: isNull is tested first so a null cell comes back as null instead of
     * a number.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$kitchenId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.kitchenIdColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.kitchenIdColKey);
    }

    /**
     * Same two-path pattern as realmSet$id; null clears the nullable column.
     */
    @Override
    public void realmSet$kitchenId(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kitchenIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.kitchenIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kitchenIdColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.kitchenIdColKey, value);
        }
    }

    /**
     * Returns a RealmList wrapping the native list of the bound row, so it is a live view: later
     * changes to the stored list show through it and changes made through it go to the database.
     * The checkIfValid call guards both the first and every cached return.
     */
    @Override
    public RealmList<String> realmGet$tableZones() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tableZonesRealmList != null) {
            return tableZonesRealmList;
        } else {
            // STRING_LIST must match the type declared for tableZones in
            // createExpectedObjectSchemaInfo.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.tableZonesColKey, RealmFieldType.STRING_LIST);
            tableZonesRealmList = new RealmList<String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return tableZonesRealmList;
        }
    }

    /**
     * Replaces the whole stored list with the given contents. During construction it adds a second
     * filter on top of the default-value flag: the write is dropped when "tableZones" is in the
     * excluded fields, which createOrUpdateUsingJsonObject sets when the JSON carries that key, so
     * a construction-time write does not touch a list the import fills afterwards.
     */
    @Override
    public void realmSet$tableZones(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tableZones")) {
                return;
            }
        }

        // Unlike the scalar setters, a construction-time write that passes both filters takes this
        // same path and is not flagged as a default.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.tableZonesColKey, RealmFieldType.STRING_LIST);
        // The list is emptied before the null check, so passing null leaves an empty list: with
        // ["A","B"] stored, null gives [] and ["C", null] gives ["C", null].
        osList.removeAll();
        if (value == null) {
            return;
        }
        for(String item: value) {
            // Null elements are kept as null entries, matching the nullable element type declared
            // for this list in the schema.
            if (item == null) {
                osList.addNull();
            }
            else {
                osList.addString(item);
            }
        }
    }

    /**
     * Nullable string column read from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paperWidth() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paperWidthColKey);
    }

    /**
     * Null is allowed on both paths and stored as a null cell.
     */
    @Override
    public void realmSet$paperWidth(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paperWidthColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.paperWidthColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paperWidthColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paperWidthColKey, value);
        }
    }

    /**
     * Nullable string column read from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$encoding() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.encodingColKey);
    }

    /**
     * Same pattern as the other nullable string setters, keyed by encodingColKey.
     */
    @Override
    public void realmSet$encoding(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.encodingColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.encodingColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.encodingColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.encodingColKey, value);
        }
    }

    /**
     * Nullable string column read from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$bluetoothUUID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bluetoothUUIDColKey);
    }

    /**
     * Null is allowed on both paths and stored as a null cell.
     */
    @Override
    public void realmSet$bluetoothUUID(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bluetoothUUIDColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.bluetoothUUIDColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bluetoothUUIDColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bluetoothUUIDColKey, value);
        }
    }

    /**
     * Required boolean column returned as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$fastBitmapPrinting() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.fastBitmapPrintingColKey);
    }

    /**
     * Same pattern as the other boolean setters, keyed by fastBitmapPrintingColKey.
     */
    @Override
    public void realmSet$fastBitmapPrinting(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.fastBitmapPrintingColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.fastBitmapPrintingColKey, value);
    }

    /**
     * Declares the schema the stored table must have: 17 persisted properties and 0 computed ones.
     * The three flags after each type are primary key, indexed and required, so this object has no
     * primary key and no indexed column.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PrinterDB", 17, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, false);
        // uid is the only required string, which is why its setter and the JSON import reject
        // null.
        builder.addPersistedProperty("uid", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("printerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("printerProducer", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("printerType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("printerConnectionType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("printerSeriesName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("printerSeriesCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("printerTarget", RealmFieldType.STRING, false, false, false);
        // The three boolean columns are required; a JSON null for any of them throws instead of
        // becoming false.
        builder.addPersistedProperty("useFastDataTransfer", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("perItemPrinting", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("kitchenId", RealmFieldType.INTEGER, false, false, false);
        // The final false declares the list elements nullable, matching the addNull calls used
        // when the list is written.
        builder.addPersistedValueListProperty("tableZones", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("paperWidth", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("encoding", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bluetoothUUID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fastBitmapPrinting", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation, so callers always receive the
     * same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column info each call, resolving keys against the schema passed in.
     */
    public static PrinterDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PrinterDBColumnInfo(schemaInfo);
    }

    /**
     * Same name as the object schema looked up in PrinterDBColumnInfo and declared in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "PrinterDB";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PrinterDB";
    }

    /**
     * Creates one new managed PrinterDB, then applies each key present in the JSON. Absent keys
     * leave the field as the object was created; a present null sets the field to null or throws
     * for non-nullable fields. The org.json getters throw JSONException when a value cannot be
     * converted. For example {"printerName":null,"useFastDataTransfer":true} sets printerName to
     * null and the flag to true and leaves everything else as created.
     */
    @SuppressWarnings("cast")
    public static PrinterDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
            throws JSONException {
        // Capacity 1 because tableZones is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("tableZones")) {
            excludeFields.add("tableZones");
        }
        // Passing true accepts default values, so writes made while the proxy is constructed are
        // kept, except for tableZones when it is listed in excludeFields.
        PrinterDB obj = realm.createObjectInternal(PrinterDB.class, true, excludeFields);

        // The cast holds because createObjectInternal returns a proxy implementing the accessor
        // interface.
        final io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((long) json.getLong("id"));
            }
        }
        // A JSON null for uid reaches realmSet$uid, which throws IllegalArgumentException; by then
        // the row has already been created.
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("printerName")) {
            if (json.isNull("printerName")) {
                objProxy.realmSet$printerName(null);
            } else {
                objProxy.realmSet$printerName((String) json.getString("printerName"));
            }
        }
        if (json.has("printerProducer")) {
            if (json.isNull("printerProducer")) {
                objProxy.realmSet$printerProducer(null);
            } else {
                objProxy.realmSet$printerProducer((String) json.getString("printerProducer"));
            }
        }
        if (json.has("printerType")) {
            if (json.isNull("printerType")) {
                objProxy.realmSet$printerType(null);
            } else {
                objProxy.realmSet$printerType((String) json.getString("printerType"));
            }
        }
        if (json.has("printerConnectionType")) {
            if (json.isNull("printerConnectionType")) {
                objProxy.realmSet$printerConnectionType(null);
            } else {
                objProxy.realmSet$printerConnectionType((String) json.getString("printerConnectionType"));
            }
        }
        if (json.has("printerSeriesName")) {
            if (json.isNull("printerSeriesName")) {
                objProxy.realmSet$printerSeriesName(null);
            } else {
                objProxy.realmSet$printerSeriesName((String) json.getString("printerSeriesName"));
            }
        }
        if (json.has("printerSeriesCode")) {
            if (json.isNull("printerSeriesCode")) {
                objProxy.realmSet$printerSeriesCode(null);
            } else {
                objProxy.realmSet$printerSeriesCode((String) json.getString("printerSeriesCode"));
            }
        }
        if (json.has("printerTarget")) {
            if (json.isNull("printerTarget")) {
                objProxy.realmSet$printerTarget(null);
            } else {
                objProxy.realmSet$printerTarget((String) json.getString("printerTarget"));
            }
        }
        // Explicit JSON null for a required boolean is rejected rather than mapped to false.
        if (json.has("useFastDataTransfer")) {
            if (json.isNull("useFastDataTransfer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'useFastDataTransfer' to null.");
            } else {
                objProxy.realmSet$useFastDataTransfer((boolean) json.getBoolean("useFastDataTransfer"));
            }
        }
        // Same rule as useFastDataTransfer: null throws, any other value is read with getBoolean.
        if (json.has("perItemPrinting")) {
            if (json.isNull("perItemPrinting")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'perItemPrinting' to null.");
            } else {
                objProxy.realmSet$perItemPrinting((boolean) json.getBoolean("perItemPrinting"));
            }
        }
        // Nullable integer: null clears the column, otherwise the value is read with getLong.
        if (json.has("kitchenId")) {
            if (json.isNull("kitchenId")) {
                objProxy.realmSet$kitchenId(null);
            } else {
                objProxy.realmSet$kitchenId((long) json.getLong("kitchenId"));
            }
        }
        // Delegated to ProxyUtils with the key name, and called whether or not the key is present;
        // the list passed in is the live list of the new row.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$tableZones(), json, "tableZones");
        if (json.has("paperWidth")) {
            if (json.isNull("paperWidth")) {
                objProxy.realmSet$paperWidth(null);
            } else {
                objProxy.realmSet$paperWidth((String) json.getString("paperWidth"));
            }
        }
        if (json.has("encoding")) {
            if (json.isNull("encoding")) {
                objProxy.realmSet$encoding(null);
            } else {
                objProxy.realmSet$encoding((String) json.getString("encoding"));
            }
        }
        if (json.has("bluetoothUUID")) {
            if (json.isNull("bluetoothUUID")) {
                objProxy.realmSet$bluetoothUUID(null);
            } else {
                objProxy.realmSet$bluetoothUUID((String) json.getString("bluetoothUUID"));
            }
        }
        // Same null rule as the other required boolean fields.
        if (json.has("fastBitmapPrinting")) {
            if (json.isNull("fastBitmapPrinting")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fastBitmapPrinting' to null.");
            } else {
                objProxy.realmSet$fastBitmapPrinting((boolean) json.getBoolean("fastBitmapPrinting"));
            }
        }
        // Returns the managed proxy created above, not an unmanaged object.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged PrinterDB and copies it into the
     * Realm at the end. Keys may come in any order; a repeated key is applied each time, so its
     * last value wins. Fields whose keys never appear keep the values PrinterDB starts with.
     */
    @SuppressWarnings("cast")
    public static PrinterDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain PrinterDB rather than a proxy, so the setters below act on the unmanaged object
        // and no database write happens until copyToRealm.
        PrinterDB obj = new PrinterDB();
        final io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the JSON null token; without it the reader would still sit on
                // the value and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("uid")) {
                // A null uid is passed on to the unmanaged object here; the required-column rule
                // only applies once the object is copied into the Realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                } else {
                    objProxy.realmSet$uid((String) reader.nextString());
                }
            } else if (name.equals("printerName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$printerName(null);
                } else {
                    objProxy.realmSet$printerName((String) reader.nextString());
                }
            } else if (name.equals("printerProducer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$printerProducer(null);
                } else {
                    objProxy.realmSet$printerProducer((String) reader.nextString());
                }
            } else if (name.equals("printerType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$printerType(null);
                } else {
                    objProxy.realmSet$printerType((String) reader.nextString());
                }
            } else if (name.equals("printerConnectionType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$printerConnectionType(null);
                } else {
                    objProxy.realmSet$printerConnectionType((String) reader.nextString());
                }
            } else if (name.equals("printerSeriesName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$printerSeriesName(null);
                } else {
                    objProxy.realmSet$printerSeriesName((String) reader.nextString());
                }
            } else if (name.equals("printerSeriesCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$printerSeriesCode(null);
                } else {
                    objProxy.realmSet$printerSeriesCode((String) reader.nextString());
                }
            } else if (name.equals("printerTarget")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$printerTarget(null);
                } else {
                    objProxy.realmSet$printerTarget((String) reader.nextString());
                }
            } else if (name.equals("useFastDataTransfer")) {
                // The null is consumed before throwing, but the object being built is abandoned
                // either way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'useFastDataTransfer' to null.");
                } else {
                    objProxy.realmSet$useFastDataTransfer((boolean) reader.nextBoolean());
                }
            } else if (name.equals("perItemPrinting")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'perItemPrinting' to null.");
                } else {
                    objProxy.realmSet$perItemPrinting((boolean) reader.nextBoolean());
                }
            } else if (name.equals("kitchenId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$kitchenId(null);
                } else {
                    objProxy.realmSet$kitchenId((long) reader.nextLong());
                }
            } else if (name.equals("tableZones")) {
                // ProxyUtils parses the array into a RealmList that is then stored on the
                // unmanaged object.
                objProxy.realmSet$tableZones(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("paperWidth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$paperWidth(null);
                } else {
                    objProxy.realmSet$paperWidth((String) reader.nextString());
                }
            } else if (name.equals("encoding")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$encoding(null);
                } else {
                    objProxy.realmSet$encoding((String) reader.nextString());
                }
            } else if (name.equals("bluetoothUUID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bluetoothUUID(null);
                } else {
                    objProxy.realmSet$bluetoothUUID((String) reader.nextString());
                }
            } else if (name.equals("fastBitmapPrinting")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fastBitmapPrinting' to null.");
                } else {
                    objProxy.realmSet$fastBitmapPrinting((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra fields in the input are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for any caller
        // reading further.
        reader.endObject();
        // copyToRealm creates the row and returns the managed copy; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local context so that realm$injectObjectContext binds the new proxy to this
     * row, then clears it so no later construction picks up the same row. Passing false for
     * accepting defaults drops writes made during construction, so the stored values survive; the
     * exclusion list is empty.
     */
    private static io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore AutoCloseable warning because this variable managed and closed later in this method.
        // noinspection resource
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PrinterDB.class), false, Collections.<String> emptyList());
        io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy obj = new io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed PrinterDB for the given object. A live managed object on the same thread
     * and same Realm file is returned unchanged, one from another thread is rejected, and anything
     * else is looked up in the cache or copied as a new row.
     */
    public static PrinterDB copyOrUpdate(Realm realm, PrinterDBColumnInfo columnInfo, PrinterDB object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm realm$realm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (realm$realm != null) {
                // Objects bound to a Realm instance on another thread cannot be read here, so they
                // are rejected with IllegalArgumentException.
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file means the object already lives in this Realm; a managed object from a
                // different file on the same thread falls through and is copied.
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied earlier in the same operation returns that copy, so an object
        // reached twice produces one row.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (PrinterDB) realmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes all 17 columns of the source through one OsObjectBuilder and creates the row in a
     * single step. Nullable values, nulls included, are handed to the builder unchanged. The cache
     * check at the top covers direct callers that skip copyOrUpdate.
     */
    public static PrinterDB copy(Realm realm, PrinterDBColumnInfo columnInfo, PrinterDB newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PrinterDB) cachedRealmObject;
        }

        // The source is read through the accessor interface, so it may be an unmanaged PrinterDB
        // or a proxy from another Realm.
        final io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface realmObjectSource = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) newObject;

        Table table = realm.getTable(PrinterDB.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.uidColKey, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.printerNameColKey, realmObjectSource.realmGet$printerName());
        builder.addString(columnInfo.printerProducerColKey, realmObjectSource.realmGet$printerProducer());
        builder.addString(columnInfo.printerTypeColKey, realmObjectSource.realmGet$printerType());
        builder.addString(columnInfo.printerConnectionTypeColKey, realmObjectSource.realmGet$printerConnectionType());
        builder.addString(columnInfo.printerSeriesNameColKey, realmObjectSource.realmGet$printerSeriesName());
        builder.addString(columnInfo.printerSeriesCodeColKey, realmObjectSource.realmGet$printerSeriesCode());
        builder.addString(columnInfo.printerTargetColKey, realmObjectSource.realmGet$printerTarget());
        builder.addBoolean(columnInfo.useFastDataTransferColKey, realmObjectSource.realmGet$useFastDataTransfer());
        builder.addBoolean(columnInfo.perItemPrintingColKey, realmObjectSource.realmGet$perItemPrinting());
        builder.addInteger(columnInfo.kitchenIdColKey, realmObjectSource.realmGet$kitchenId());
        // The whole list is handed to the builder in one call.
        builder.addStringList(columnInfo.tableZonesColKey, realmObjectSource.realmGet$tableZones());
        builder.addString(columnInfo.paperWidthColKey, realmObjectSource.realmGet$paperWidth());
        builder.addString(columnInfo.encodingColKey, realmObjectSource.realmGet$encoding());
        builder.addString(columnInfo.bluetoothUUIDColKey, realmObjectSource.realmGet$bluetoothUUID());
        builder.addBoolean(columnInfo.fastBitmapPrintingColKey, realmObjectSource.realmGet$fastBitmapPrinting());

        // The row only exists after createNewObject; newProxyInstance then wraps it without
        // replaying construction-time writes.
        Row row = builder.createNewObject();
        io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so later lookups in the same operation return this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row with direct native calls and returns its object key. An
     * object already managed by this Realm file returns its existing key without writing anything.
     * Null fields are skipped, so those columns keep whatever the new row has.
     */
    public static long insert(Realm realm, PrinterDB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Frozen objects and objects from other Realm files fail this test and get a new row.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PrinterDB.class);
        long tableNativePtr = table.getNativePtr();
        PrinterDBColumnInfo columnInfo = (PrinterDBColumnInfo) realm.getSchema().getColumnInfo(PrinterDB.class);
        // A new row is created on every call; no existing row is matched since the schema has no
        // primary key.
        long objKey = OsObject.createRow(table);
        // The key is cached before the fields are written, mapping the source object to its new
        // row.
        cache.put(object, objKey);
        io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface printerDBRealmProxyInterface = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) object;
        Long realmGet$id = printerDBRealmProxyInterface.realmGet$id();
        // A null id is skipped rather than written as null, unlike insertOrUpdate.
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        }
        String realmGet$uid = printerDBRealmProxyInterface.realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
        }
        String realmGet$printerName = printerDBRealmProxyInterface.realmGet$printerName();
        if (realmGet$printerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerNameColKey, objKey, realmGet$printerName, false);
        }
        String realmGet$printerProducer = printerDBRealmProxyInterface.realmGet$printerProducer();
        if (realmGet$printerProducer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerProducerColKey, objKey, realmGet$printerProducer, false);
        }
        String realmGet$printerType = printerDBRealmProxyInterface.realmGet$printerType();
        if (realmGet$printerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerTypeColKey, objKey, realmGet$printerType, false);
        }
        String realmGet$printerConnectionType = printerDBRealmProxyInterface.realmGet$printerConnectionType();
        if (realmGet$printerConnectionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerConnectionTypeColKey, objKey, realmGet$printerConnectionType, false);
        }
        String realmGet$printerSeriesName = printerDBRealmProxyInterface.realmGet$printerSeriesName();
        if (realmGet$printerSeriesName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerSeriesNameColKey, objKey, realmGet$printerSeriesName, false);
        }
        String realmGet$printerSeriesCode = printerDBRealmProxyInterface.realmGet$printerSeriesCode();
        if (realmGet$printerSeriesCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerSeriesCodeColKey, objKey, realmGet$printerSeriesCode, false);
        }
        String realmGet$printerTarget = printerDBRealmProxyInterface.realmGet$printerTarget();
        if (realmGet$printerTarget != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerTargetColKey, objKey, realmGet$printerTarget, false);
        }
        // Boolean flags are always written since a primitive cannot be null; the trailing false
        // marks these as explicit writes, not defaults.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useFastDataTransferColKey, objKey, printerDBRealmProxyInterface.realmGet$useFastDataTransfer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.perItemPrintingColKey, objKey, printerDBRealmProxyInterface.realmGet$perItemPrinting(), false);
        Long realmGet$kitchenId = printerDBRealmProxyInterface.realmGet$kitchenId();
        if (realmGet$kitchenId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.kitchenIdColKey, objKey, realmGet$kitchenId, false);
        }
        // A null source list leaves the row's list untouched; otherwise each element is appended,
        // null elements included.
        RealmList<String> realmGet$tableZones = printerDBRealmProxyInterface.realmGet$tableZones();
        if (realmGet$tableZones != null) {
            // getUncheckedRow skips row validation; objKey was just created, so it refers to an
            // existing row.
            OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.tableZonesColKey);
            for (String str : realmGet$tableZones) {
                if (str == null) {
                    osList.addNull();
                } else {
                    osList.addString(str);
                }
            }
        }
        String realmGet$paperWidth = printerDBRealmProxyInterface.realmGet$paperWidth();
        if (realmGet$paperWidth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paperWidthColKey, objKey, realmGet$paperWidth, false);
        }
        String realmGet$encoding = printerDBRealmProxyInterface.realmGet$encoding();
        if (realmGet$encoding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.encodingColKey, objKey, realmGet$encoding, false);
        }
        String realmGet$bluetoothUUID = printerDBRealmProxyInterface.realmGet$bluetoothUUID();
        if (realmGet$bluetoothUUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bluetoothUUIDColKey, objKey, realmGet$bluetoothUUID, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fastBitmapPrintingColKey, objKey, printerDBRealmProxyInterface.realmGet$fastBitmapPrinting(), false);
        return objKey;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once for all
     * objects. Objects already in the cache are skipped, so an iterator yielding a, b, a creates
     * two rows and the second a is ignored.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PrinterDB.class);
        long tableNativePtr = table.getNativePtr();
        PrinterDBColumnInfo columnInfo = (PrinterDBColumnInfo) realm.getSchema().getColumnInfo(PrinterDB.class);
        // Reassigned on each iteration; only the current element is used.
        PrinterDB object = null;
        while (objects.hasNext()) {
            object = (PrinterDB) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this Realm file is recorded with its existing key
                        // and no row is written.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // From here on the loop body matches the single-object insert, including skipping
                // null fields.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface printerDBRealmProxyInterface = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) object;
                Long realmGet$id = printerDBRealmProxyInterface.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
                }
                String realmGet$uid = printerDBRealmProxyInterface.realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
                }
                String realmGet$printerName = printerDBRealmProxyInterface.realmGet$printerName();
                if (realmGet$printerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerNameColKey, objKey, realmGet$printerName, false);
                }
                String realmGet$printerProducer = printerDBRealmProxyInterface.realmGet$printerProducer();
                if (realmGet$printerProducer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerProducerColKey, objKey, realmGet$printerProducer, false);
                }
                String realmGet$printerType = printerDBRealmProxyInterface.realmGet$printerType();
                if (realmGet$printerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerTypeColKey, objKey, realmGet$printerType, false);
                }
                String realmGet$printerConnectionType = printerDBRealmProxyInterface.realmGet$printerConnectionType();
                if (realmGet$printerConnectionType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerConnectionTypeColKey, objKey, realmGet$printerConnectionType, false);
                }
                String realmGet$printerSeriesName = printerDBRealmProxyInterface.realmGet$printerSeriesName();
                if (realmGet$printerSeriesName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerSeriesNameColKey, objKey, realmGet$printerSeriesName, false);
                }
                String realmGet$printerSeriesCode = printerDBRealmProxyInterface.realmGet$printerSeriesCode();
                if (realmGet$printerSeriesCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerSeriesCodeColKey, objKey, realmGet$printerSeriesCode, false);
                }
                String realmGet$printerTarget = printerDBRealmProxyInterface.realmGet$printerTarget();
                if (realmGet$printerTarget != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerTargetColKey, objKey, realmGet$printerTarget, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useFastDataTransferColKey, objKey, printerDBRealmProxyInterface.realmGet$useFastDataTransfer(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.perItemPrintingColKey, objKey, printerDBRealmProxyInterface.realmGet$perItemPrinting(), false);
                Long realmGet$kitchenId = printerDBRealmProxyInterface.realmGet$kitchenId();
                if (realmGet$kitchenId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.kitchenIdColKey, objKey, realmGet$kitchenId, false);
                }
                RealmList<String> realmGet$tableZones = printerDBRealmProxyInterface.realmGet$tableZones();
                if (realmGet$tableZones != null) {
                    OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.tableZonesColKey);
                    for (String str : realmGet$tableZones) {
                        if (str == null) {
                            osList.addNull();
                        } else {
                            osList.addString(str);
                        }
                    }
                }
                String realmGet$paperWidth = printerDBRealmProxyInterface.realmGet$paperWidth();
                if (realmGet$paperWidth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paperWidthColKey, objKey, realmGet$paperWidth, false);
                }
                String realmGet$encoding = printerDBRealmProxyInterface.realmGet$encoding();
                if (realmGet$encoding != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.encodingColKey, objKey, realmGet$encoding, false);
                }
                String realmGet$bluetoothUUID = printerDBRealmProxyInterface.realmGet$bluetoothUUID();
                if (realmGet$bluetoothUUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bluetoothUUIDColKey, objKey, realmGet$bluetoothUUID, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.fastBitmapPrintingColKey, objKey, printerDBRealmProxyInterface.realmGet$fastBitmapPrinting(), false);
            }
        }
    }

    /**
     * Writes one object as a new row and returns its key, like insert but with two differences:
     * every nullable column is written explicitly, with null when the source holds null, and the
     * list is cleared before being filled. An object already managed by this Realm file returns
     * its existing key untouched.
     */
    public static long insertOrUpdate(Realm realm, PrinterDB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PrinterDB.class);
        long tableNativePtr = table.getNativePtr();
        PrinterDBColumnInfo columnInfo = (PrinterDBColumnInfo) realm.getSchema().getColumnInfo(PrinterDB.class);
        // A new row is created here as well; nothing in this method looks up an existing row to
        // update.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface printerDBRealmProxyInterface = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) object;
        Long realmGet$id = printerDBRealmProxyInterface.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
        } else {
            // Explicit null instead of a skip, so the column is set even when the source value is
            // missing.
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
        }
        String realmGet$uid = printerDBRealmProxyInterface.realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, objKey, false);
        }
        String realmGet$printerName = printerDBRealmProxyInterface.realmGet$printerName();
        if (realmGet$printerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerNameColKey, objKey, realmGet$printerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerNameColKey, objKey, false);
        }
        String realmGet$printerProducer = printerDBRealmProxyInterface.realmGet$printerProducer();
        if (realmGet$printerProducer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerProducerColKey, objKey, realmGet$printerProducer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerProducerColKey, objKey, false);
        }
        String realmGet$printerType = printerDBRealmProxyInterface.realmGet$printerType();
        if (realmGet$printerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerTypeColKey, objKey, realmGet$printerType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerTypeColKey, objKey, false);
        }
        String realmGet$printerConnectionType = printerDBRealmProxyInterface.realmGet$printerConnectionType();
        if (realmGet$printerConnectionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerConnectionTypeColKey, objKey, realmGet$printerConnectionType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerConnectionTypeColKey, objKey, false);
        }
        String realmGet$printerSeriesName = printerDBRealmProxyInterface.realmGet$printerSeriesName();
        if (realmGet$printerSeriesName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerSeriesNameColKey, objKey, realmGet$printerSeriesName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerSeriesNameColKey, objKey, false);
        }
        String realmGet$printerSeriesCode = printerDBRealmProxyInterface.realmGet$printerSeriesCode();
        if (realmGet$printerSeriesCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerSeriesCodeColKey, objKey, realmGet$printerSeriesCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerSeriesCodeColKey, objKey, false);
        }
        String realmGet$printerTarget = printerDBRealmProxyInterface.realmGet$printerTarget();
        if (realmGet$printerTarget != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printerTargetColKey, objKey, realmGet$printerTarget, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printerTargetColKey, objKey, false);
        }
        // Both boolean flags are written unconditionally, as in insert.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useFastDataTransferColKey, objKey, printerDBRealmProxyInterface.realmGet$useFastDataTransfer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.perItemPrintingColKey, objKey, printerDBRealmProxyInterface.realmGet$perItemPrinting(), false);
        Long realmGet$kitchenId = printerDBRealmProxyInterface.realmGet$kitchenId();
        if (realmGet$kitchenId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.kitchenIdColKey, objKey, realmGet$kitchenId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kitchenIdColKey, objKey, false);
        }
        // The list is opened and cleared whether or not the source list is null, so a null source
        // leaves the row with an empty list.
        OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.tableZonesColKey);
        osList.removeAll();
        RealmList<String> realmGet$tableZones = printerDBRealmProxyInterface.realmGet$tableZones();
        if (realmGet$tableZones != null) {
            for (String str : realmGet$tableZones) {
                if (str == null) {
                    osList.addNull();
                } else {
                    osList.addString(str);
                }
            }
        }
        String realmGet$paperWidth = printerDBRealmProxyInterface.realmGet$paperWidth();
        if (realmGet$paperWidth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paperWidthColKey, objKey, realmGet$paperWidth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.paperWidthColKey, objKey, false);
        }
        String realmGet$encoding = printerDBRealmProxyInterface.realmGet$encoding();
        if (realmGet$encoding != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.encodingColKey, objKey, realmGet$encoding, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.encodingColKey, objKey, false);
        }
        String realmGet$bluetoothUUID = printerDBRealmProxyInterface.realmGet$bluetoothUUID();
        if (realmGet$bluetoothUUID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bluetoothUUIDColKey, objKey, realmGet$bluetoothUUID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bluetoothUUIDColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fastBitmapPrintingColKey, objKey, printerDBRealmProxyInterface.realmGet$fastBitmapPrinting(), false);
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate sharing one table lookup across the iterator; cached and
     * already-managed objects are skipped exactly as in the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PrinterDB.class);
        long tableNativePtr = table.getNativePtr();
        PrinterDBColumnInfo columnInfo = (PrinterDBColumnInfo) realm.getSchema().getColumnInfo(PrinterDB.class);
        PrinterDB object = null;
        while (objects.hasNext()) {
            object = (PrinterDB) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // The rest of the loop body matches the single-object insertOrUpdate, writing
                // nulls explicitly and clearing the list first.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface printerDBRealmProxyInterface = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) object;
                Long realmGet$id = printerDBRealmProxyInterface.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objKey, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, objKey, false);
                }
                String realmGet$uid = printerDBRealmProxyInterface.realmGet$uid();
                if (realmGet$uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, objKey, false);
                }
                String realmGet$printerName = printerDBRealmProxyInterface.realmGet$printerName();
                if (realmGet$printerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerNameColKey, objKey, realmGet$printerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerNameColKey, objKey, false);
                }
                String realmGet$printerProducer = printerDBRealmProxyInterface.realmGet$printerProducer();
                if (realmGet$printerProducer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerProducerColKey, objKey, realmGet$printerProducer, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerProducerColKey, objKey, false);
                }
                String realmGet$printerType = printerDBRealmProxyInterface.realmGet$printerType();
                if (realmGet$printerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerTypeColKey, objKey, realmGet$printerType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerTypeColKey, objKey, false);
                }
                String realmGet$printerConnectionType = printerDBRealmProxyInterface.realmGet$printerConnectionType();
                if (realmGet$printerConnectionType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerConnectionTypeColKey, objKey, realmGet$printerConnectionType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerConnectionTypeColKey, objKey, false);
                }
                String realmGet$printerSeriesName = printerDBRealmProxyInterface.realmGet$printerSeriesName();
                if (realmGet$printerSeriesName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerSeriesNameColKey, objKey, realmGet$printerSeriesName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerSeriesNameColKey, objKey, false);
                }
                String realmGet$printerSeriesCode = printerDBRealmProxyInterface.realmGet$printerSeriesCode();
                if (realmGet$printerSeriesCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerSeriesCodeColKey, objKey, realmGet$printerSeriesCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerSeriesCodeColKey, objKey, false);
                }
                String realmGet$printerTarget = printerDBRealmProxyInterface.realmGet$printerTarget();
                if (realmGet$printerTarget != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printerTargetColKey, objKey, realmGet$printerTarget, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printerTargetColKey, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useFastDataTransferColKey, objKey, printerDBRealmProxyInterface.realmGet$useFastDataTransfer(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.perItemPrintingColKey, objKey, printerDBRealmProxyInterface.realmGet$perItemPrinting(), false);
                Long realmGet$kitchenId = printerDBRealmProxyInterface.realmGet$kitchenId();
                if (realmGet$kitchenId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.kitchenIdColKey, objKey, realmGet$kitchenId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.kitchenIdColKey, objKey, false);
                }
                OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.tableZonesColKey);
                osList.removeAll();
                RealmList<String> realmGet$tableZones = printerDBRealmProxyInterface.realmGet$tableZones();
                if (realmGet$tableZones != null) {
                    for (String str : realmGet$tableZones) {
                        if (str == null) {
                            osList.addNull();
                        } else {
                            osList.addString(str);
                        }
                    }
                }
                String realmGet$paperWidth = printerDBRealmProxyInterface.realmGet$paperWidth();
                if (realmGet$paperWidth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.paperWidthColKey, objKey, realmGet$paperWidth, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paperWidthColKey, objKey, false);
                }
                String realmGet$encoding = printerDBRealmProxyInterface.realmGet$encoding();
                if (realmGet$encoding != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.encodingColKey, objKey, realmGet$encoding, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.encodingColKey, objKey, false);
                }
                String realmGet$bluetoothUUID = printerDBRealmProxyInterface.realmGet$bluetoothUUID();
                if (realmGet$bluetoothUUID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bluetoothUUIDColKey, objKey, realmGet$bluetoothUUID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bluetoothUUIDColKey, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.fastBitmapPrintingColKey, objKey, printerDBRealmProxyInterface.realmGet$fastBitmapPrinting(), false);
            }
        }
    }

    /**
     * Copies a managed PrinterDB into a new unmanaged one, using the cache to reuse copies and
     * track the shallowest depth at which each source was seen. Returns null for a null source or
     * when currentDepth exceeds maxDepth. The copy holds plain values taken at call time and does
     * not follow later database changes.
     */
    public static PrinterDB createDetachedCopy(PrinterDB realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, with maxDepth 1 a call at depth 2 returns null, while calls at depth 0 or 1
        // go on.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PrinterDB unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PrinterDB();
            // The first visit records the current depth as the minimum depth for this source.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, a copy cached at minDepth 1 is returned as is at depth 2, but at
                // depth 0 its fields are filled again below and minDepth becomes 0.
                return (PrinterDB) cachedObject.object;
            }
            // The cached object is refilled in place, so earlier references to it see the
            // refreshed values.
            unmanagedObject = (PrinterDB) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface unmanagedCopy = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) unmanagedObject;
        io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface realmSource = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$printerName(realmSource.realmGet$printerName());
        unmanagedCopy.realmSet$printerProducer(realmSource.realmGet$printerProducer());
        unmanagedCopy.realmSet$printerType(realmSource.realmGet$printerType());
        unmanagedCopy.realmSet$printerConnectionType(realmSource.realmGet$printerConnectionType());
        unmanagedCopy.realmSet$printerSeriesName(realmSource.realmGet$printerSeriesName());
        unmanagedCopy.realmSet$printerSeriesCode(realmSource.realmGet$printerSeriesCode());
        unmanagedCopy.realmSet$printerTarget(realmSource.realmGet$printerTarget());
        unmanagedCopy.realmSet$useFastDataTransfer(realmSource.realmGet$useFastDataTransfer());
        unmanagedCopy.realmSet$perItemPrinting(realmSource.realmGet$perItemPrinting());
        unmanagedCopy.realmSet$kitchenId(realmSource.realmGet$kitchenId());

        // A new standalone list is filled with addAll so the copy does not share the managed live
        // list; its contents are the elements present at this moment.
        unmanagedCopy.realmSet$tableZones(new RealmList<String>());
        unmanagedCopy.realmGet$tableZones().addAll(realmSource.realmGet$tableZones());

        unmanagedCopy.realmSet$paperWidth(realmSource.realmGet$paperWidth());
        unmanagedCopy.realmSet$encoding(realmSource.realmGet$encoding());
        unmanagedCopy.realmSet$bluetoothUUID(realmSource.realmGet$bluetoothUUID());
        unmanagedCopy.realmSet$fastBitmapPrinting(realmSource.realmGet$fastBitmapPrinting());

        return unmanagedObject;
    }

    /**
     * Builds a one-line description of every field, reading each through its getter.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed Realm makes the proxy invalid, and this branch returns a fixed
        // text instead of letting the getters throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PrinterDB = proxy[");
        stringBuilder.append("{id:");
        // Nullable fields print as "null" when empty; uid and the booleans are appended directly.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerName:");
        stringBuilder.append(realmGet$printerName() != null ? realmGet$printerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerProducer:");
        stringBuilder.append(realmGet$printerProducer() != null ? realmGet$printerProducer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerType:");
        stringBuilder.append(realmGet$printerType() != null ? realmGet$printerType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerConnectionType:");
        stringBuilder.append(realmGet$printerConnectionType() != null ? realmGet$printerConnectionType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerSeriesName:");
        stringBuilder.append(realmGet$printerSeriesName() != null ? realmGet$printerSeriesName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerSeriesCode:");
        stringBuilder.append(realmGet$printerSeriesCode() != null ? realmGet$printerSeriesCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printerTarget:");
        stringBuilder.append(realmGet$printerTarget() != null ? realmGet$printerTarget() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useFastDataTransfer:");
        stringBuilder.append(realmGet$useFastDataTransfer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{perItemPrinting:");
        stringBuilder.append(realmGet$perItemPrinting());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kitchenId:");
        stringBuilder.append(realmGet$kitchenId() != null ? realmGet$kitchenId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tableZones:");
        // The list is shown by size only, for example "RealmList<String>[3]" for three zones.
        stringBuilder.append("RealmList<String>[").append(realmGet$tableZones().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paperWidth:");
        stringBuilder.append(realmGet$paperWidth() != null ? realmGet$paperWidth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{encoding:");
        stringBuilder.append(realmGet$encoding() != null ? realmGet$encoding() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bluetoothUUID:");
        stringBuilder.append(realmGet$bluetoothUUID() != null ? realmGet$bluetoothUUID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fastBitmapPrinting:");
        stringBuilder.append(realmGet$fastBitmapPrinting());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and object key with the usual multiply-by-31 scheme.
     * Version and frozen state are left out, so two proxies that equals treats as equal always
     * hash the same.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        // With a null path and table name the result before the key is 31 * (31 * 17) = 16337, so
        // object key 5 gives 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves; key 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share the Realm path, frozen state, version, table name
     * and object key. The getClass check means a plain PrinterDB is never equal to a proxy, and
     * proxies for the same row read at different versions are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy aPrinterDB = (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy)o;

        BaseRealm otherRealm = aPrinterDB.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs separates a frozen snapshot from a live view, or from a snapshot
        // taken at another version, of the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aPrinterDB.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // Checked last; after the path and table match, the object key alone identifies the row.
        if (proxyState.getRow$realm().getObjectKey() != aPrinterDB.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
