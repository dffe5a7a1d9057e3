/*
 * Maps CustomerDB objects onto rows of a Realm table and back. The proxy subclass reads and writes
 * every field straight through a native Row, using column keys held in CustomerDBColumnInfo and
 * the Realm, row and flags held in ProxyState. Static methods bring data in from unmanaged
 * objects, JSONObject trees or JsonReader streams, and createDetachedCopy turns a managed row back
 * into a plain object. A proxy takes its Realm and row from the thread's BaseRealm.objectContext,
 * which callers here set just before the constructor runs and clear right after. Identity maps
 * passed between methods keep each source object tied to one row while nested CustomerAddress
 * lists recurse, and id is the primary key throughout.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.prirerel.pos.data.db.entities.customer.CustomerAddress;
import io.prirerel.pos.data.db.entities.customer.CustomerDB;
import io.realm.exceptions.RealmException;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one CustomerDB row. Its getters and setters go to the database instead of to the
 * fields of the superclass. The per-instance state is the ProxyState and the column info, filled
 * by realm$injectObjectContext, plus two lazily built list wrappers. Everything static in the
 * class works on a Realm passed in by the caller and touches no instance state.
 */
@SuppressWarnings("all")
public class io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy extends CustomerDB
    implements RealmObjectProxy, io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface {

    /**
     * Package-private, so instances come only from the factory paths in this class, each of which
     * fills the thread's object context first. Marking construction finished moves every setter
     * off its under-construction path, which only writes values flagged as defaults, and onto the
     * normal path that checks the Realm and writes the row directly.
     */
    io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info, default-value flag and excluded fields that
     * a factory method placed in the thread-local object context. The column info is cast to
     * CustomerDBColumnInfo, so the context must have been set with the info for the CustomerDB
     * table or the cast fails.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A non-null proxyState means the proxy is already bound, so a second call returns at once
        // and never rebinds it to whatever the context now holds.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so this read only sees what a factory method set on the
        // current thread, and it must run before that method clears the context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CustomerDBColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CustomerDB>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so the schema
     * this proxy expects is fixed for the process.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Reads the primary key from the row. checkIfValid runs before each read so a closed or
     * invalid Realm is caught before the native row is touched.
     */
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction the call is dropped
     * quietly, and after that any call fails, whatever the value.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is ignored.
            return;
        }

        // The validity check runs first, so on an invalid Realm the caller gets that error and not
        // the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the nullable string column straight from the row. Nothing is cached, so each call
     * returns the value as it stands now.
     */
    @Override
    public String realmGet$fullPhoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullPhoneNumberColKey);
    }

    /**
     * Every nullable string setter in this class follows the same two paths. While the proxy is
     * under construction, the value is written through the Table with the default flag set to
     * true, and only if the context accepted defaults. After construction it checks the Realm and
     * writes through the Row. On either path null clears the cell instead of storing a string.
     */
    @Override
    public void realmSet$fullPhoneNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the factory passed acceptDefaultValue false, values assigned by the CustomerDB
            // field initialisers during construction are dropped, so the row keeps what the object
            // builder already wrote.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this write as a default value rather than an explicit
                // user write.
                row.getTable().setNull(columnInfo.fullPhoneNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fullPhoneNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction, writes go through the Row, which is only valid inside a write
        // transaction on the owning Realm's thread. The validity check guards the native call.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullPhoneNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullPhoneNumberColKey, value);
    }

    /**
     * Nullable string column; the read goes through the row on each call, like the other string
     * getters.
     */
    @Override
    public String realmGet$countryCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryCodeColKey);
    }

    /**
     * Same two-path pattern as realmSet$fullPhoneNumber, applied to the countryCode column. Null
     * is stored as a null cell.
     */
    @Override
    public void realmSet$countryCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryCodeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryCodeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryCodeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryCodeColKey, value);
    }

    /**
     * Reads the countryCodeLetters column, which the schema declares nullable, so callers must
     * handle null.
     */
    @Override
    public String realmGet$countryCodeLetters() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryCodeLettersColKey);
    }

    /**
     * Same construction-versus-managed split as the other string setters, for countryCodeLetters.
     * A null value clears the cell rather than failing.
     */
    @Override
    public void realmSet$countryCodeLetters(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryCodeLettersColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryCodeLettersColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryCodeLettersColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryCodeLettersColKey, value);
    }

    /**
     * Reads the nullable phoneNumber column; nothing is cached on the proxy.
     */
    @Override
    public String realmGet$phoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneNumberColKey);
    }

    /**
     * Writes phoneNumber by the shared two-path pattern. Null becomes a null cell on both paths.
     */
    @Override
    public void realmSet$phoneNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneNumberColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneNumberColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneNumberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneNumberColKey, value);
    }

    /**
     * Reads the nullable firstName column from the row on each call.
     */
    @Override
    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstNameColKey);
    }

    /**
     * Writes firstName by the shared two-path pattern; during construction it takes effect only
     * when defaults are accepted.
     */
    @Override
    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.firstNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.firstNameColKey, value);
    }

    /**
     * Reads the nullable lastName column from the row on each call.
     */
    @Override
    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameColKey);
    }

    /**
     * Writes lastName by the shared two-path pattern. Null clears the cell.
     */
    @Override
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastNameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameColKey, value);
    }

    /**
     * Reads the nullable avatarUrl column from the row on each call.
     */
    @Override
    public String realmGet$avatarUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.avatarUrlColKey);
    }

    /**
     * Writes avatarUrl by the shared two-path pattern. Null clears the cell.
     */
    @Override
    public void realmSet$avatarUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.avatarUrlColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.avatarUrlColKey, value);
    }

    /**
     * The column is a nullable integer stored as a 64-bit long, and the Java type is Integer, so
     * null and number must be told apart before reading.
     */
    @Override
    public Integer realmGet$dayOfBirth() {
        proxyState.getRealm$realm().checkIfValid();
        // Checking isNull first is what lets a null cell come back as a null Integer. Reading the
        // long straight away would not show that the cell was empty.
        if (proxyState.getRow$realm().isNull(columnInfo.dayOfBirthColKey)) {
            return null;
        }
        // Narrows the stored long to int. Values written through this proxy come from an Integer,
        // so they fit in the int range.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dayOfBirthColKey);
    }

    /**
     * Integer setter for a nullable long column. On both paths a null argument becomes a null
     * cell, and any other value is unboxed and widened to long.
     */
    @Override
    public void realmSet$dayOfBirth(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dayOfBirthColKey, row.getObjectKey(), true);
                return;
            }
            // The Integer is unboxed and widened to long for the table write. For example, 15 is
            // stored as 15L.
            row.getTable().setLong(columnInfo.dayOfBirthColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dayOfBirthColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.dayOfBirthColKey, value);
    }

    /**
     * Same null-aware read as dayOfBirth: a null cell gives null, anything else is narrowed from
     * long to int.
     */
    @Override
    public Integer realmGet$monthOfBirth() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.monthOfBirthColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.monthOfBirthColKey);
    }

    /**
     * Same nullable Integer write pattern as dayOfBirth, applied to the monthOfBirth column.
     */
    @Override
    public void realmSet$monthOfBirth(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.monthOfBirthColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.monthOfBirthColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.monthOfBirthColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.monthOfBirthColKey, value);
    }

    /**
     * Same null-aware read as dayOfBirth, for yearOfBirth; a stored 1990L comes back as Integer
     * 1990.
     */
    @Override
    public Integer realmGet$yearOfBirth() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.yearOfBirthColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.yearOfBirthColKey);
    }

    /**
     * Same nullable Integer write pattern as dayOfBirth, applied to the yearOfBirth column.
     */
    @Override
    public void realmSet$yearOfBirth(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yearOfBirthColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.yearOfBirthColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearOfBirthColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.yearOfBirthColKey, value);
    }

    /**
     * loyaltyPoints is a required string column, so for a valid row this read does not yield null.
     */
    @Override
    public String realmGet$loyaltyPoints() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loyaltyPointsColKey);
    }

    /**
     * Unlike the other string setters, null is rejected with IllegalArgumentException on both
     * paths, because the schema marks this column required. When defaults are not accepted during
     * construction, the early return comes before the null check, so a null value in that case is
     * ignored rather than rejected.
     */
    @Override
    public void realmSet$loyaltyPoints(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'loyaltyPoints' to null.");
            }
            row.getTable().setString(columnInfo.loyaltyPointsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'loyaltyPoints' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.loyaltyPointsColKey, value);
    }

    /**
     * Primitive long column marked required in the schema, so there is no null handling on read or
     * write.
     */
    @Override
    public long realmGet$loyaltyProgramId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.loyaltyProgramIdColKey);
    }

    /**
     * Takes a primitive, so null cannot reach the column. It uses the same construction and
     * managed split as the other setters, minus the null branch.
     */
    @Override
    public void realmSet$loyaltyProgramId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.loyaltyProgramIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.loyaltyProgramIdColKey, value);
    }

    @Override
    public String realmGet$externalProgramId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.externalProgramIdColKey);
    }

    @Override
    public void realmSet$externalProgramId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.externalProgramIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.externalProgramIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.externalProgramIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.externalProgramIdColKey, value);
    }

    /**
     * Returns a live RealmList over the row's integer list. The wrapper is built on first call and
     * then reused, so every call on this proxy returns the same list instance.
     */
    @Override
    public RealmList<Long> realmGet$cohorts() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (cohortsRealmList != null) {
            return cohortsRealmList;
        } else {
            // INTEGER_LIST tells the native side which list type to open, and it must match the
            // schema entry built for cohorts.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.cohortsColKey, RealmFieldType.INTEGER_LIST);
            cohortsRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return cohortsRealmList;
        }
    }

    /**
     * Replaces the whole contents of the cohorts list. During construction the call is skipped
     * when defaults are not accepted, or when the factory put cohorts in the excluded fields.
     * Otherwise the existing elements are removed and the new ones appended in order.
     */
    @Override
    public void realmSet$cohorts(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds cohorts to the excluded fields when the JSON
            // carries that key, so the initialiser's value is not written and the JSON list is
            // applied afterwards.
            if (proxyState.getExcludeFields$realm().contains("cohorts")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.cohortsColKey, RealmFieldType.INTEGER_LIST);
        // Clearing comes first, so passing null leaves an empty list and not the old contents.
        osList.removeAll();
        if (value == null) {
            return;
        }
        Iterator<Long> valueIt = value.iterator();
        while (valueIt.hasNext()) {
            Long element = valueIt.next();
            // The list allows null elements, since the schema entry for cohorts is not required,
            // so a null Long is stored as a null entry instead of failing on unboxing.
            if (element == null) {
                osList.addNull();
            } else {
                osList.addLong(element.longValue());
            }
        }
    }

    @Override
    public String realmGet$gender() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.genderColKey);
    }

    @Override
    public void realmSet$gender(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.genderColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.genderColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.genderColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.genderColKey, value);
    }

    /**
     * Returns the live link list of CustomerAddress rows, built once on first call and cached like
     * the cohorts wrapper.
     */
    @Override
    public RealmList<CustomerAddress> realmGet$addresses() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (addressesRealmList != null) {
            return addressesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addressesColKey);
            addressesRealmList = new RealmList<CustomerAddress>(CustomerAddress.class, osList, proxyState.getRealm$realm());
            return addressesRealmList;
        }
    }

    /**
     * Points the addresses link list at the given objects. During construction, unmanaged
     * addresses are first copied into the Realm, since a link can only target a managed row. After
     * that, each element must be a valid managed object of this Realm, which checkValidObject
     * enforces.
     */
    @Override
    public void realmSet$addresses(RealmList<CustomerAddress> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("addresses")) {
                return;
            }
            // Only an unmanaged list is rebuilt. A managed RealmList is used as it is, because its
            // elements are already rows.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CustomerAddress> original = value;
                value = new RealmList<CustomerAddress>();
                for (CustomerAddress item : original) {
                    // Null entries and already-managed addresses are kept as they are; only plain
                    // objects go through copyToRealm, which creates new rows for them.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here both paths write the native list: construction with an accepted value, and
        // ordinary managed calls.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addressesColKey);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CustomerAddress linkedObject = value.get(i);
                // checkValidObject rejects an element that is unmanaged, invalid or from another
                // Realm before its row key is read through the proxy cast. For example, with 3
                // stored links and 3 new ones, each index is overwritten in place by setRow.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Sizes differ or value is null: every link is removed, then the new keys are
            // appended. For example, 3 stored links and 2 new ones give one removeAll followed by
            // two addRow calls; null leaves the list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            Iterator<CustomerAddress> objectItt = value.iterator();
            while (objectItt.hasNext()) {
                CustomerAddress linkedObject = objectItt.next();
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Exposes the proxy's Realm and row binding to the library and to the static helpers here,
     * which use it to detect objects already managed by the target Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this proxy expects: its class name, 17 persisted properties and no
     * computed ones. The boolean flags on each addPersistedProperty call are, in order, primary
     * key, indexed and required. If a field is added or removed, this schema, the count, the
     * column info and every copy and insert path must change together.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 17 must equal the number of properties added below, and it matches the column
        // slots reserved in CustomerDBColumnInfo.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CustomerDB", 17, 0);
        // id is the primary key, indexed and required, which is why every create and insert path
        // looks rows up by it.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("fullPhoneNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryCodeLetters", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("phoneNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("firstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avatarUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("dayOfBirth", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("monthOfBirth", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("yearOfBirth", RealmFieldType.INTEGER, false, false, false);
        // loyaltyPoints and loyaltyProgramId are the only required non-key columns. That is why
        // their setters and the JSON readers reject null for them.
        builder.addPersistedProperty("loyaltyPoints", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("loyaltyProgramId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("externalProgramId", RealmFieldType.STRING, false, false, false);
        // A value list of integers. The false flag leaves its elements nullable, matching the null
        // handling in realmSet$cohorts and the insert loops.
        builder.addPersistedValueListProperty("cohorts", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedProperty("gender", RealmFieldType.STRING, false, false, false);
        // A list of links to rows of the CustomerAddress table, so that table must also exist in
        // the same schema.
        builder.addPersistedLinkProperty("addresses", RealmFieldType.LIST, "CustomerAddress");
        return builder.build();
    }

    /**
     * Returns the shared schema built at class load; callers receive the same instance every time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys for this class against an actual schema. Proxies and the static helpers
     * read keys only from the result.
     */
    public static CustomerDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CustomerDBColumnInfo(schemaInfo);
    }

    /**
     * Internal table class name, the same string used by the schema builder and the column info
     * lookup.
     */
    public static String getSimpleClassName() {
        return "CustomerDB";
    }

    /**
     * Holds the internal class name as a compile-time constant for code that needs it without
     * going through a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CustomerDB";
    }

    /**
     * Creates or updates one CustomerDB from a JSONObject. With update true and a non-null id
     * already in the table, the existing row is reused; otherwise a new row is created with the
     * JSON id. Only keys present in the JSON are written, so an absent key leaves the existing
     * value or the default, while an explicit JSON null clears nullable fields. Address objects
     * are handled recursively with the same update flag.
     */
    @SuppressWarnings("cast")
    public static CustomerDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 fits the two list fields, cohorts and addresses, the only names ever added
        // here.
        final List<String> excludeFields = new ArrayList<String>(2);
        CustomerDB obj = null;
        // A missing or null id skips the lookup, leaving rowIndex at -1 so the create branch below
        // runs.
        if (update) {
            Table table = realm.getTable(CustomerDB.class);
            CustomerDBColumnInfo columnInfo = (CustomerDBColumnInfo) realm.getSchema().getColumnInfo(CustomerDB.class);
            long pkColumnKey = columnInfo.idColKey;
            // -1 marks a missing row
            long rowIndex = -1L;
            // json.getLong throws JSONException when the id is present but not numeric. A null id
            // never reaches it.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The row is bound through the thread's object context so the proxy
                    // constructor can pick it up. The finally block clears the context even if
                    // construction throws, so stale state cannot leak into the next proxy made on
                    // this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CustomerDB.class), false, Collections.<String> emptyList());
                    obj = new io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when no row matched. The JSON must still carry an id
        // key: a key with a null value creates the object with a null primary key, and a missing
        // key throws.
        if (obj == null) {
            // Listing a list field as excluded stops createObjectInternal from applying its
            // default value, because the JSON list is written later in this method anyway.
            if (json.has("cohorts")) {
                excludeFields.add("cohorts");
            }
            if (json.has("addresses")) {
                excludeFields.add("addresses");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // Passes a null primary key value. Whether that is accepted is decided by
                    // createObjectInternal against the required id column.
                    obj = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy) realm.createObjectInternal(CustomerDB.class, null, true, excludeFields);
                } else {
                    obj = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy) realm.createObjectInternal(CustomerDB.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Both branches above produce a proxy, so the interface cast works whether the object was
        // found or created.
        final io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) obj;
        // Each scalar block follows one pattern: a missing key changes nothing, a JSON null calls
        // the setter with null, and anything else is read with the matching typed getter.
        if (json.has("fullPhoneNumber")) {
            if (json.isNull("fullPhoneNumber")) {
                objProxy.realmSet$fullPhoneNumber(null);
            } else {
                objProxy.realmSet$fullPhoneNumber(json.getString("fullPhoneNumber"));
            }
        }
        if (json.has("countryCode")) {
            if (json.isNull("countryCode")) {
                objProxy.realmSet$countryCode(null);
            } else {
                objProxy.realmSet$countryCode(json.getString("countryCode"));
            }
        }
        if (json.has("countryCodeLetters")) {
            if (json.isNull("countryCodeLetters")) {
                objProxy.realmSet$countryCodeLetters(null);
            } else {
                objProxy.realmSet$countryCodeLetters(json.getString("countryCodeLetters"));
            }
        }
        if (json.has("phoneNumber")) {
            if (json.isNull("phoneNumber")) {
                objProxy.realmSet$phoneNumber(null);
            } else {
                objProxy.realmSet$phoneNumber(json.getString("phoneNumber"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                objProxy.realmSet$firstName(null);
            } else {
                objProxy.realmSet$firstName(json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                objProxy.realmSet$lastName(null);
            } else {
                objProxy.realmSet$lastName(json.getString("lastName"));
            }
        }
        if (json.has("avatarUrl")) {
            if (json.isNull("avatarUrl")) {
                objProxy.realmSet$avatarUrl(null);
            } else {
                objProxy.realmSet$avatarUrl(json.getString("avatarUrl"));
            }
        }
        // getInt throws JSONException when the value cannot be read as a number. A JSON null sets
        // the column to null.
        if (json.has("dayOfBirth")) {
            if (json.isNull("dayOfBirth")) {
                objProxy.realmSet$dayOfBirth(null);
            } else {
                objProxy.realmSet$dayOfBirth((int) json.getInt("dayOfBirth"));
            }
        }
        if (json.has("monthOfBirth")) {
            if (json.isNull("monthOfBirth")) {
                objProxy.realmSet$monthOfBirth(null);
            } else {
                objProxy.realmSet$monthOfBirth((int) json.getInt("monthOfBirth"));
            }
        }
        if (json.has("yearOfBirth")) {
            if (json.isNull("yearOfBirth")) {
                objProxy.realmSet$yearOfBirth(null);
            } else {
                objProxy.realmSet$yearOfBirth((int) json.getInt("yearOfBirth"));
            }
        }
        // A JSON null here goes to realmSet$loyaltyPoints, which rejects null because the column
        // is required.
        if (json.has("loyaltyPoints")) {
            if (json.isNull("loyaltyPoints")) {
                objProxy.realmSet$loyaltyPoints(null);
            } else {
                objProxy.realmSet$loyaltyPoints(json.getString("loyaltyPoints"));
            }
        }
        // The null check throws before any setter call, because loyaltyProgramId is a primitive
        // required column with no null form.
        if (json.has("loyaltyProgramId")) {
            if (json.isNull("loyaltyProgramId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'loyaltyProgramId' to null.");
            } else {
                objProxy.realmSet$loyaltyProgramId((long) json.getLong("loyaltyProgramId"));
            }
        }
        if (json.has("externalProgramId")) {
            if (json.isNull("externalProgramId")) {
                objProxy.realmSet$externalProgramId(null);
            } else {
                objProxy.realmSet$externalProgramId(json.getString("externalProgramId"));
            }
        }
        // Always called. Whether the JSON has a cohorts key, and what to do with it, is left to
        // ProxyUtils.setRealmListWithJsonObject.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$cohorts(), json, "cohorts");
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                objProxy.realmSet$gender(null);
            } else {
                objProxy.realmSet$gender(json.getString("gender"));
            }
        }
        // A JSON null goes through realmSet$addresses(null), which empties the link list. An array
        // replaces the list contents entirely.
        if (json.has("addresses")) {
            if (json.isNull("addresses")) {
                objProxy.realmSet$addresses(null);
            } else {
                // Clearing first means the array replaces the old links rather than adding to
                // them. An empty array leaves no addresses.
                objProxy.realmGet$addresses().clear();
                JSONArray array = json.getJSONArray("addresses");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated through the CustomerAddress proxy with
                    // the same update flag, then linked in array order.
                    CustomerAddress item = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$addresses().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged CustomerDB, then copies it into the
     * Realm in one step. Unlike the JSONObject path it never looks up an existing row, so it
     * always goes through copyToRealm. The id is required and may not be null, and unknown keys
     * are skipped. The stream must be positioned at the start of an object.
     */
    @SuppressWarnings("cast")
    public static CustomerDB createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain CustomerDB rather than a proxy, so the values read are held in memory until
        // copyToRealm at the end.
        final CustomerDB obj = new CustomerDB();
        final io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Fields are matched by exact key name, so keys may arrive in any order. A repeated
            // key overwrites the earlier value.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id is read. A null id has already thrown, so a JSON
                // null never counts as a present key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("fullPhoneNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fullPhoneNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fullPhoneNumber(null);
                }
            } else if (name.equals("countryCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$countryCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$countryCode(null);
                }
            } else if (name.equals("countryCodeLetters")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$countryCodeLetters((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$countryCodeLetters(null);
                }
            } else if (name.equals("phoneNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$phoneNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$phoneNumber(null);
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$firstName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$firstName(null);
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastName(null);
                }
            } else if (name.equals("avatarUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$avatarUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$avatarUrl(null);
                }
            } else if (name.equals("dayOfBirth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dayOfBirth((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dayOfBirth(null);
                }
            } else if (name.equals("monthOfBirth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$monthOfBirth((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$monthOfBirth(null);
                }
            } else if (name.equals("yearOfBirth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$yearOfBirth((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$yearOfBirth(null);
                }
            } else if (name.equals("loyaltyPoints")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loyaltyPoints((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loyaltyPoints(null);
                }
            } else if (name.equals("loyaltyProgramId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'loyaltyProgramId' to null.");
                } else {
                    objProxy.realmSet$loyaltyProgramId((long) reader.nextLong());
                }
            } else if (name.equals("externalProgramId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$externalProgramId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$externalProgramId(null);
                }
            } else if (name.equals("cohorts")) {
                objProxy.realmSet$cohorts(ProxyUtils.createRealmListWithJsonStream(Long.class, reader));
            } else if (name.equals("gender")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gender((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gender(null);
                }
            } else if (name.equals("addresses")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$addresses(null);
                } else {
                    objProxy.realmSet$addresses(new RealmList<CustomerAddress>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CustomerAddress item = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$addresses().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys have their whole value skipped, nested objects and arrays included,
                // so the reader stays in step for the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check waits until the whole object has been read, so a stream whose id comes last is
        // still accepted.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the filled plain object, with its address list, into managed rows and
        // returns the managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy over an existing row by filling the thread's object context, running the
     * constructor so realm$injectObjectContext picks the values up, then clearing the context.
     * acceptDefaultValue is false, so field initialisers run during construction do not write into
     * the row.
     */
    private static io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CustomerDB.class), false, Collections.<String>emptyList());
        io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy obj = new io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying an object into this Realm. A live proxy of the same Realm file is
     * returned as it is, and one from another thread is rejected. Objects already handled in this
     * operation come from the cache. With update true, an existing row with the same id is
     * overwritten through update; otherwise copy creates a new row. Frozen objects skip the first
     * block and are copied like plain objects.
     */
    public static CustomerDB copyOrUpdate(Realm realm, CustomerDBColumnInfo columnInfo, CustomerDB object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen proxy is not treated as managed here; it falls through and is copied as if it
        // were unmanaged.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Objects are tied to the thread of their Realm, so mixing threads fails before
                // any data is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in the target Realm, so no
                // copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for this operation. A hit ends
        // the call early, which keeps shared or cyclic references to one row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CustomerDB) cachedRealmObject;
        }

        CustomerDB realmObject = null;
        boolean canUpdate = update;
        // With update true the id is looked up. If no row matches, canUpdate drops to false and
        // the object is created through copy instead.
        if (canUpdate) {
            Table table = realm.getTable(CustomerDB.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
            // -1 from findFirstLong means no row has this id.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy();
                    // The proxy is cached before update runs, so nested objects that point back to
                    // this customer resolve to the same row instead of being copied again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, update true with id 7 already stored goes to update; update false, or id 7
        // not stored, goes to copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from a source object. The scalar fields and cohorts are collected in an
     * OsObjectBuilder and written in one createNewObject call. Address links are set afterwards,
     * because their targets may themselves need copying first. Returns a cached result when this
     * source was already copied in the same operation.
     */
    public static CustomerDB copy(Realm realm, CustomerDBColumnInfo columnInfo, CustomerDB newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CustomerDB) cachedRealmObject;
        }

        io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface realmObjectSource = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) newObject;

        Table table = realm.getTable(CustomerDB.class);
        // The import flags go to the builder, which applies them when it writes the collected
        // values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$id());
        builder.addString(columnInfo.fullPhoneNumberColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$fullPhoneNumber());
        builder.addString(columnInfo.countryCodeColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$countryCode());
        builder.addString(columnInfo.countryCodeLettersColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$countryCodeLetters());
        builder.addString(columnInfo.phoneNumberColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$phoneNumber());
        builder.addString(columnInfo.firstNameColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$lastName());
        builder.addString(columnInfo.avatarUrlColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$avatarUrl());
        builder.addInteger(columnInfo.dayOfBirthColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$dayOfBirth());
        builder.addInteger(columnInfo.monthOfBirthColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$monthOfBirth());
        builder.addInteger(columnInfo.yearOfBirthColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$yearOfBirth());
        builder.addString(columnInfo.loyaltyPointsColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$loyaltyPoints());
        builder.addInteger(columnInfo.loyaltyProgramIdColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$loyaltyProgramId());
        builder.addString(columnInfo.externalProgramIdColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$externalProgramId());
        builder.addLongList(columnInfo.cohortsColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$cohorts());
        builder.addString(columnInfo.genderColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$gender());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before the address loop means an address path that leads back to this customer
        // reuses this row instead of creating another.
        cache.put(newObject, realmObjectCopy);

        // Finally add any object fields that needs to be handled separately because they are either
        // Realm lists or reference other objects
        RealmList<CustomerAddress> addressesList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$addresses();
        // A null source list leaves the new row's address list as created. A non-null one is
        // cleared first, then filled in source order.
        if (addressesList != null) {
            RealmList<CustomerAddress> addressesRealmList = realmObjectCopy.realmGet$addresses();
            addressesRealmList.clear();
            for (int i = 0; i < addressesList.size(); i++) {
                CustomerAddress associatedaddresses = addressesList.get(i);
                // Addresses already copied in this operation are linked directly; all others go
                // through the CustomerAddress proxy's copyOrUpdate with the same update flag.
                CustomerAddress cachecustomerAddress = (CustomerAddress) cache.get(associatedaddresses);
                if (cachecustomerAddress != null) {
                    addressesRealmList.add(cachecustomerAddress);
                } else {
                    // Column info for CustomerAddress is looked up from the Realm schema, because
                    // the caller passed only this class's column info.
                    addressesRealmList.add(io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.CustomerAddressColumnInfo) realm.getSchema().getColumnInfo(CustomerAddress.class), associatedaddresses, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object through low-level native table calls without building any proxy, and
     * returns the new row's object key. An object already managed by this Realm file just returns
     * its key. A fresh row is created for the id, and only non-null values are written, so
     * nullable columns left null keep the new row's initial state. Address objects are inserted
     * recursively.
     */
    public static long insert(Realm realm, CustomerDB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            // Unlike copyOrUpdate, there is no thread check here; a live proxy with a matching
            // path counts as already inserted.
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CustomerDB.class);
        long tableNativePtr = table.getNativePtr();
        CustomerDBColumnInfo columnInfo = (CustomerDBColumnInfo) realm.getSchema().getColumnInfo(CustomerDB.class);
        long pkColumnKey = columnInfo.idColKey;
        // The id is boxed from a primitive long, so primaryKeyValue is never null and the lookup
        // below always runs.
        Object primaryKeyValue = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
        } else {
            // An id already in the table is not reused here. The value is handed to
            // throwDuplicatePrimaryKeyException, which is where insert parts ways with
            // insertOrUpdate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any links are written, so address inserts that meet this customer again
        // can use its row key from the cache.
        cache.put(object, rowIndex);
        String realmGet$fullPhoneNumber = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$fullPhoneNumber();
        // The trailing false marks each native write as an explicit value rather than a default.
        if (realmGet$fullPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullPhoneNumberColKey, rowIndex, realmGet$fullPhoneNumber, false);
        }
        String realmGet$countryCode = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$countryCode();
        if (realmGet$countryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, realmGet$countryCode, false);
        }
        String realmGet$countryCodeLetters = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$countryCodeLetters();
        if (realmGet$countryCodeLetters != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryCodeLettersColKey, rowIndex, realmGet$countryCodeLetters, false);
        }
        String realmGet$phoneNumber = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
        }
        String realmGet$firstName = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        }
        String realmGet$avatarUrl = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$avatarUrl();
        if (realmGet$avatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlColKey, rowIndex, realmGet$avatarUrl, false);
        }
        Number realmGet$dayOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$dayOfBirth();
        if (realmGet$dayOfBirth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dayOfBirthColKey, rowIndex, realmGet$dayOfBirth.longValue(), false);
        }
        Number realmGet$monthOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$monthOfBirth();
        if (realmGet$monthOfBirth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.monthOfBirthColKey, rowIndex, realmGet$monthOfBirth.longValue(), false);
        }
        Number realmGet$yearOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$yearOfBirth();
        if (realmGet$yearOfBirth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.yearOfBirthColKey, rowIndex, realmGet$yearOfBirth.longValue(), false);
        }
        String realmGet$loyaltyPoints = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$loyaltyPoints();
        if (realmGet$loyaltyPoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loyaltyPointsColKey, rowIndex, realmGet$loyaltyPoints, false);
        }
        // Written unconditionally because loyaltyProgramId is a primitive and can never be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.loyaltyProgramIdColKey, rowIndex, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$loyaltyProgramId(), false);
        String realmGet$externalProgramId = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$externalProgramId();
        if (realmGet$externalProgramId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalProgramIdColKey, rowIndex, realmGet$externalProgramId, false);
        }

        // Elements are appended to the list of the freshly created row. A null source list adds
        // nothing, and null elements become null entries.
        RealmList<Long> cohortsList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$cohorts();
        if (cohortsList != null) {
            // An OsList is opened over the new row's list column by row index, so values can be
            // appended without a proxy.
            OsList cohortsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cohortsColKey);
            for (Long cohortsItem : cohortsList) {
                if (cohortsItem == null) {
                    cohortsOsList.addNull();
                } else {
                    cohortsOsList.addLong(cohortsItem.longValue());
                }
            }
        }
        String realmGet$gender = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$gender();
        if (realmGet$gender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderColKey, rowIndex, realmGet$gender, false);
        }

        // For each address, an object key from the cache is used when the address was already
        // inserted in this call; otherwise CustomerAddress insert creates the row and returns its
        // key.
        RealmList<CustomerAddress> addressesList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$addresses();
        if (addressesList != null) {
            Long cacheItemIndexaddresses;
            OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
            for (CustomerAddress addressesItem : addressesList) {
                // The cache maps source objects to row keys, so one address object listed twice,
                // or shared with another customer, is inserted only once.
                cacheItemIndexaddresses = cache.get(addressesItem);
                if (cacheItemIndexaddresses == null) {
                    cacheItemIndexaddresses = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insert(realm, addressesItem, cache);
                }
                addressesOsList.addRow(cacheItemIndexaddresses);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer and column info are resolved once for the whole
     * iterator, then each object goes through the same steps as the single insert. Objects already
     * in the cache are skipped, so a customer repeated in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CustomerDB.class);
        long tableNativePtr = table.getNativePtr();
        CustomerDBColumnInfo columnInfo = (CustomerDBColumnInfo) realm.getSchema().getColumnInfo(CustomerDB.class);
        long pkColumnKey = columnInfo.idColKey;
        CustomerDB object = null;
        while (objects.hasNext()) {
            object = (CustomerDB) objects.next();
            // Covers objects inserted earlier in this batch, or reached before as links from other
            // objects in the same operation.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A live proxy of the same file is recorded with its existing key and skipped; no
                // fields are rewritten.
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$fullPhoneNumber = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$fullPhoneNumber();
            if (realmGet$fullPhoneNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullPhoneNumberColKey, rowIndex, realmGet$fullPhoneNumber, false);
            }
            String realmGet$countryCode = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$countryCode();
            if (realmGet$countryCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, realmGet$countryCode, false);
            }
            String realmGet$countryCodeLetters = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$countryCodeLetters();
            if (realmGet$countryCodeLetters != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryCodeLettersColKey, rowIndex, realmGet$countryCodeLetters, false);
            }
            String realmGet$phoneNumber = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$phoneNumber();
            if (realmGet$phoneNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
            }
            String realmGet$firstName = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
            }
            String realmGet$lastName = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
            }
            String realmGet$avatarUrl = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$avatarUrl();
            if (realmGet$avatarUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlColKey, rowIndex, realmGet$avatarUrl, false);
            }
            Number realmGet$dayOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$dayOfBirth();
            if (realmGet$dayOfBirth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.dayOfBirthColKey, rowIndex, realmGet$dayOfBirth.longValue(), false);
            }
            Number realmGet$monthOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$monthOfBirth();
            if (realmGet$monthOfBirth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.monthOfBirthColKey, rowIndex, realmGet$monthOfBirth.longValue(), false);
            }
            Number realmGet$yearOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$yearOfBirth();
            if (realmGet$yearOfBirth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.yearOfBirthColKey, rowIndex, realmGet$yearOfBirth.longValue(), false);
            }
            String realmGet$loyaltyPoints = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$loyaltyPoints();
            if (realmGet$loyaltyPoints != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.loyaltyPointsColKey, rowIndex, realmGet$loyaltyPoints, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.loyaltyProgramIdColKey, rowIndex, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$loyaltyProgramId(), false);
            String realmGet$externalProgramId = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$externalProgramId();
            if (realmGet$externalProgramId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.externalProgramIdColKey, rowIndex, realmGet$externalProgramId, false);
            }

            RealmList<Long> cohortsList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$cohorts();
            if (cohortsList != null) {
                OsList cohortsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cohortsColKey);
                for (Long cohortsItem : cohortsList) {
                    if (cohortsItem == null) {
                        cohortsOsList.addNull();
                    } else {
                        cohortsOsList.addLong(cohortsItem.longValue());
                    }
                }
            }
            String realmGet$gender = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$gender();
            if (realmGet$gender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.genderColKey, rowIndex, realmGet$gender, false);
            }

            RealmList<CustomerAddress> addressesList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$addresses();
            if (addressesList != null) {
                Long cacheItemIndexaddresses;
                OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
                for (CustomerAddress addressesItem : addressesList) {
                    cacheItemIndexaddresses = cache.get(addressesItem);
                    if (cacheItemIndexaddresses == null) {
                        cacheItemIndexaddresses = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insert(realm, addressesItem, cache);
                    }
                    addressesOsList.addRow(cacheItemIndexaddresses);
                }
            }

        }
    }

    /**
     * Upserts one object through native calls and returns its row key. An existing row with the
     * same id is reused rather than rejected, and every column is written, with null values stored
     * as explicit nulls, so the row ends up matching the source object fully. Lists are replaced,
     * and address objects are upserted recursively.
     */
    public static long insertOrUpdate(Realm realm, CustomerDB object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CustomerDB.class);
        long tableNativePtr = table.getNativePtr();
        CustomerDBColumnInfo columnInfo = (CustomerDBColumnInfo) realm.getSchema().getColumnInfo(CustomerDB.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = -1L;
        Object primaryKeyValue = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row. A match falls through and has its fields overwritten
        // below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$fullPhoneNumber = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$fullPhoneNumber();
        // The else branch stores null explicitly, because the row may already hold an older value
        // that must not survive the update.
        if (realmGet$fullPhoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullPhoneNumberColKey, rowIndex, realmGet$fullPhoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullPhoneNumberColKey, rowIndex, false);
        }
        String realmGet$countryCode = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$countryCode();
        if (realmGet$countryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, realmGet$countryCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, false);
        }
        String realmGet$countryCodeLetters = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$countryCodeLetters();
        if (realmGet$countryCodeLetters != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryCodeLettersColKey, rowIndex, realmGet$countryCodeLetters, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeLettersColKey, rowIndex, false);
        }
        String realmGet$phoneNumber = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, false);
        }
        String realmGet$firstName = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
        }
        String realmGet$lastName = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
        }
        String realmGet$avatarUrl = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$avatarUrl();
        if (realmGet$avatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlColKey, rowIndex, realmGet$avatarUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarUrlColKey, rowIndex, false);
        }
        Number realmGet$dayOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$dayOfBirth();
        if (realmGet$dayOfBirth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dayOfBirthColKey, rowIndex, realmGet$dayOfBirth.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayOfBirthColKey, rowIndex, false);
        }
        Number realmGet$monthOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$monthOfBirth();
        if (realmGet$monthOfBirth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.monthOfBirthColKey, rowIndex, realmGet$monthOfBirth.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.monthOfBirthColKey, rowIndex, false);
        }
        Number realmGet$yearOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$yearOfBirth();
        if (realmGet$yearOfBirth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.yearOfBirthColKey, rowIndex, realmGet$yearOfBirth.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearOfBirthColKey, rowIndex, false);
        }
        String realmGet$loyaltyPoints = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$loyaltyPoints();
        if (realmGet$loyaltyPoints != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loyaltyPointsColKey, rowIndex, realmGet$loyaltyPoints, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loyaltyPointsColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.loyaltyProgramIdColKey, rowIndex, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$loyaltyProgramId(), false);
        String realmGet$externalProgramId = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$externalProgramId();
        if (realmGet$externalProgramId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalProgramIdColKey, rowIndex, realmGet$externalProgramId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.externalProgramIdColKey, rowIndex, false);
        }
        // Opened on the target row whether or not the source list is null, so the old values can
        // be cleared in every case.
        OsList cohortsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cohortsColKey);
        // Clearing before appending turns this into full replacement: old values [1,2] with new
        // values [3] end as [3], and a null source list ends empty.
        cohortsOsList.removeAll();
        RealmList<Long> cohortsList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$cohorts();
        if (cohortsList != null) {
            for (Long cohortsItem : cohortsList) {
                if (cohortsItem == null) {
                    cohortsOsList.addNull();
                } else {
                    cohortsOsList.addLong(cohortsItem.longValue());
                }
            }
        }
        String realmGet$gender = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$gender();
        if (realmGet$gender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderColKey, rowIndex, realmGet$gender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genderColKey, rowIndex, false);
        }

        // Opened before the size check, because that check compares the source list with the
        // number of links already stored.
        OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
        RealmList<CustomerAddress> addressesList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$addresses();
        // With equal sizes each link is overwritten in place by index, so an unchanged list of 2
        // addresses costs two setRow calls and no removals.
        if (addressesList != null && addressesList.size() == addressesOsList.size()) {
            // Lists of equal length are updated element by element.
            int objectCount = addressesList.size();
            for (int i = 0; i < objectCount; i++) {
                CustomerAddress addressesItem = addressesList.get(i);
                Long cacheItemIndexaddresses = cache.get(addressesItem);
                if (cacheItemIndexaddresses == null) {
                    cacheItemIndexaddresses = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insertOrUpdate(realm, addressesItem, cache);
                }
                addressesOsList.setRow(i, cacheItemIndexaddresses);
            }
        } else {
            // A size mismatch or a null source clears every link first; a null source then leaves
            // the list empty.
            addressesOsList.removeAll();
            if (addressesList != null) {
                for (CustomerAddress addressesItem : addressesList) {
                    Long cacheItemIndexaddresses = cache.get(addressesItem);
                    if (cacheItemIndexaddresses == null) {
                        cacheItemIndexaddresses = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insertOrUpdate(realm, addressesItem, cache);
                    }
                    addressesOsList.addRow(cacheItemIndexaddresses);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Table, pointer and column info are resolved once, then each
     * object not yet in the cache gets the same full overwrite as the single-object form. Live
     * proxies of the same file are recorded with their existing key and left untouched.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CustomerDB.class);
        long tableNativePtr = table.getNativePtr();
        CustomerDBColumnInfo columnInfo = (CustomerDBColumnInfo) realm.getSchema().getColumnInfo(CustomerDB.class);
        long pkColumnKey = columnInfo.idColKey;
        CustomerDB object = null;
        while (objects.hasNext()) {
            object = (CustomerDB) objects.next();
            // Skips objects already written in this call, so a repeated customer in the iterator
            // is upserted only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = -1L;
            Object primaryKeyValue = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$fullPhoneNumber = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$fullPhoneNumber();
            if (realmGet$fullPhoneNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fullPhoneNumberColKey, rowIndex, realmGet$fullPhoneNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fullPhoneNumberColKey, rowIndex, false);
            }
            String realmGet$countryCode = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$countryCode();
            if (realmGet$countryCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, realmGet$countryCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, false);
            }
            String realmGet$countryCodeLetters = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$countryCodeLetters();
            if (realmGet$countryCodeLetters != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryCodeLettersColKey, rowIndex, realmGet$countryCodeLetters, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeLettersColKey, rowIndex, false);
            }
            String realmGet$phoneNumber = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$phoneNumber();
            if (realmGet$phoneNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, false);
            }
            String realmGet$firstName = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColKey, rowIndex, realmGet$firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColKey, rowIndex, false);
            }
            String realmGet$lastName = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColKey, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColKey, rowIndex, false);
            }
            String realmGet$avatarUrl = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$avatarUrl();
            if (realmGet$avatarUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlColKey, rowIndex, realmGet$avatarUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.avatarUrlColKey, rowIndex, false);
            }
            Number realmGet$dayOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$dayOfBirth();
            if (realmGet$dayOfBirth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.dayOfBirthColKey, rowIndex, realmGet$dayOfBirth.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dayOfBirthColKey, rowIndex, false);
            }
            Number realmGet$monthOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$monthOfBirth();
            if (realmGet$monthOfBirth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.monthOfBirthColKey, rowIndex, realmGet$monthOfBirth.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.monthOfBirthColKey, rowIndex, false);
            }
            Number realmGet$yearOfBirth = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$yearOfBirth();
            if (realmGet$yearOfBirth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.yearOfBirthColKey, rowIndex, realmGet$yearOfBirth.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.yearOfBirthColKey, rowIndex, false);
            }
            String realmGet$loyaltyPoints = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$loyaltyPoints();
            if (realmGet$loyaltyPoints != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.loyaltyPointsColKey, rowIndex, realmGet$loyaltyPoints, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.loyaltyPointsColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.loyaltyProgramIdColKey, rowIndex, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$loyaltyProgramId(), false);
            String realmGet$externalProgramId = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$externalProgramId();
            if (realmGet$externalProgramId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.externalProgramIdColKey, rowIndex, realmGet$externalProgramId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.externalProgramIdColKey, rowIndex, false);
            }
            OsList cohortsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cohortsColKey);
            cohortsOsList.removeAll();
            RealmList<Long> cohortsList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$cohorts();
            if (cohortsList != null) {
                for (Long cohortsItem : cohortsList) {
                    if (cohortsItem == null) {
                        cohortsOsList.addNull();
                    } else {
                        cohortsOsList.addLong(cohortsItem.longValue());
                    }
                }
            }
            String realmGet$gender = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$gender();
            if (realmGet$gender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.genderColKey, rowIndex, realmGet$gender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.genderColKey, rowIndex, false);
            }

            OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
            RealmList<CustomerAddress> addressesList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) object).realmGet$addresses();
            if (addressesList != null && addressesList.size() == addressesOsList.size()) {
                // Lists of equal length are updated element by element.
                int objectCount = addressesList.size();
                for (int i = 0; i < objectCount; i++) {
                    CustomerAddress addressesItem = addressesList.get(i);
                    Long cacheItemIndexaddresses = cache.get(addressesItem);
                    if (cacheItemIndexaddresses == null) {
                        cacheItemIndexaddresses = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insertOrUpdate(realm, addressesItem, cache);
                    }
                    addressesOsList.setRow(i, cacheItemIndexaddresses);
                }
            } else {
                addressesOsList.removeAll();
                if (addressesList != null) {
                    for (CustomerAddress addressesItem : addressesList) {
                        Long cacheItemIndexaddresses = cache.get(addressesItem);
                        if (cacheItemIndexaddresses == null) {
                            cacheItemIndexaddresses = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insertOrUpdate(realm, addressesItem, cache);
                        }
                        addressesOsList.addRow(cacheItemIndexaddresses);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed customer, following address links down to maxDepth.
     * Scalars and cohorts are always copied. At currentDepth equal to maxDepth the addresses are
     * set to null, and past maxDepth, or for a null input, the result is null. The cache keeps one
     * copy per source object and records the shallowest depth it was reached at, so shared
     * addresses are copied once.
     */
    public static CustomerDB createDetachedCopy(CustomerDB realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 the customer is copied at depth 0 with addresses null; a
        // call at depth 1 in that case returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cache hit means this row was already copied in this traversal, possibly from a deeper
        // path that stopped early.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CustomerDB unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CustomerDB();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CustomerDB) cachedObject.object;
            }
            // Reached only when the object is now seen at a shallower depth than before. For
            // example, first met at depth 2 and now at depth 1. The same instance is filled again
            // and its depth lowered, so links cut off before can now be followed.
            unmanagedObject = (CustomerDB) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface unmanagedCopy = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) unmanagedObject;
        io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface realmSource = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$fullPhoneNumber(realmSource.realmGet$fullPhoneNumber());
        unmanagedCopy.realmSet$countryCode(realmSource.realmGet$countryCode());
        unmanagedCopy.realmSet$countryCodeLetters(realmSource.realmGet$countryCodeLetters());
        unmanagedCopy.realmSet$phoneNumber(realmSource.realmGet$phoneNumber());
        unmanagedCopy.realmSet$firstName(realmSource.realmGet$firstName());
        unmanagedCopy.realmSet$lastName(realmSource.realmGet$lastName());
        unmanagedCopy.realmSet$avatarUrl(realmSource.realmGet$avatarUrl());
        unmanagedCopy.realmSet$dayOfBirth(realmSource.realmGet$dayOfBirth());
        unmanagedCopy.realmSet$monthOfBirth(realmSource.realmGet$monthOfBirth());
        unmanagedCopy.realmSet$yearOfBirth(realmSource.realmGet$yearOfBirth());
        unmanagedCopy.realmSet$loyaltyPoints(realmSource.realmGet$loyaltyPoints());
        unmanagedCopy.realmSet$loyaltyProgramId(realmSource.realmGet$loyaltyProgramId());
        unmanagedCopy.realmSet$externalProgramId(realmSource.realmGet$externalProgramId());
        // A new unmanaged list is filled with the source values, so the copy does not share the
        // managed list and stays readable after the Realm closes.
        unmanagedCopy.realmSet$cohorts(new RealmList<Long>());
        unmanagedCopy.realmGet$cohorts().addAll(realmSource.realmGet$cohorts());
        unmanagedCopy.realmSet$gender(realmSource.realmGet$gender());

        // Deep copy of addresses
        if (currentDepth == maxDepth) {
            // At the depth limit, links are cut off by setting the list to null rather than to an
            // empty list, so it is clear that they were not loaded.
            unmanagedCopy.realmSet$addresses(null);
        } else {
            RealmList<CustomerAddress> managedaddressesList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObject).realmGet$addresses();
            RealmList<CustomerAddress> unmanagedaddressesList = new RealmList<CustomerAddress>();
            unmanagedCopy.realmSet$addresses(unmanagedaddressesList);
            // Each address is copied one level deeper, through the CustomerAddress proxy's own
            // detached-copy method with the same shared cache.
            int nextDepth = currentDepth + 1;
            int size = managedaddressesList.size();
            for (int i = 0; i < size; i++) {
                CustomerAddress item = io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.createDetachedCopy(managedaddressesList.get(i), nextDepth, maxDepth, cache);
                unmanagedaddressesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, address links
     * included. Values are gathered in an OsObjectBuilder and written by one updateExistingObject
     * call. Returns the same proxy it was given, which copyOrUpdate cached already.
     */
    static CustomerDB update(Realm realm, CustomerDBColumnInfo columnInfo, CustomerDB realmObject, CustomerDB newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface realmObjectTarget = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObject;
        io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface realmObjectSource = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) newObject;
        Table table = realm.getTable(CustomerDB.class);
        // The import flags go to the builder, which applies them when the existing object is
        // updated.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$id());
        builder.addString(columnInfo.fullPhoneNumberColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$fullPhoneNumber());
        builder.addString(columnInfo.countryCodeColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$countryCode());
        builder.addString(columnInfo.countryCodeLettersColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$countryCodeLetters());
        builder.addString(columnInfo.phoneNumberColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$phoneNumber());
        builder.addString(columnInfo.firstNameColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$firstName());
        builder.addString(columnInfo.lastNameColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$lastName());
        builder.addString(columnInfo.avatarUrlColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$avatarUrl());
        builder.addInteger(columnInfo.dayOfBirthColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$dayOfBirth());
        builder.addInteger(columnInfo.monthOfBirthColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$monthOfBirth());
        builder.addInteger(columnInfo.yearOfBirthColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$yearOfBirth());
        builder.addString(columnInfo.loyaltyPointsColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$loyaltyPoints());
        builder.addInteger(columnInfo.loyaltyProgramIdColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$loyaltyProgramId());
        builder.addString(columnInfo.externalProgramIdColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$externalProgramId());
        builder.addLongList(columnInfo.cohortsColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$cohorts());
        builder.addString(columnInfo.genderColKey, ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$gender());

        // Each address is resolved to a managed object first, taken from the cache or copied with
        // update forced to true, because the builder can only link rows that already exist.
        RealmList<CustomerAddress> addressesList = ((io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxyInterface) realmObjectSource).realmGet$addresses();
        if (addressesList != null) {
            RealmList<CustomerAddress> addressesManagedCopy = new RealmList<CustomerAddress>();
            for (int i = 0; i < addressesList.size(); i++) {
                CustomerAddress addressesItem = addressesList.get(i);
                CustomerAddress cachecustomerAddress = (CustomerAddress) cache.get(addressesItem);
                if (cachecustomerAddress != null) {
                    addressesManagedCopy.add(cachecustomerAddress);
                } else {
                    // Update is forced to true here whatever the caller's flag, so addresses whose
                    // ids already exist are updated instead of duplicated.
                    addressesManagedCopy.add(io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.CustomerAddressColumnInfo) realm.getSchema().getColumnInfo(CustomerAddress.class), addressesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.addressesColKey, addressesManagedCopy);
        } else {
            // A null source list becomes an empty list, so the update removes every existing
            // address link instead of leaving them in place.
            builder.addObjectList(columnInfo.addressesColKey, new RealmList<CustomerAddress>());
        }

        // Nothing is written to the row until this call; every field collected above is applied to
        // the existing object at once.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Renders the row's current values as a bracketed list of name:value pairs, reading each one
     * through the proxy getters. Lists are shown only by size, for example
     * {cohorts:RealmList<Long>[3]}. Nullable fields print the word null when empty. The required
     * loyaltyPoints and primitive loyaltyProgramId are appended as read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below checks the Realm and would throw on a deleted
        // row or a closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CustomerDB = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullPhoneNumber:");
        stringBuilder.append(realmGet$fullPhoneNumber() != null ? realmGet$fullPhoneNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryCode:");
        stringBuilder.append(realmGet$countryCode() != null ? realmGet$countryCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryCodeLetters:");
        stringBuilder.append(realmGet$countryCodeLetters() != null ? realmGet$countryCodeLetters() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneNumber:");
        stringBuilder.append(realmGet$phoneNumber() != null ? realmGet$phoneNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarUrl:");
        stringBuilder.append(realmGet$avatarUrl() != null ? realmGet$avatarUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayOfBirth:");
        stringBuilder.append(realmGet$dayOfBirth() != null ? realmGet$dayOfBirth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{monthOfBirth:");
        stringBuilder.append(realmGet$monthOfBirth() != null ? realmGet$monthOfBirth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearOfBirth:");
        stringBuilder.append(realmGet$yearOfBirth() != null ? realmGet$yearOfBirth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loyaltyPoints:");
        stringBuilder.append(realmGet$loyaltyPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loyaltyProgramId:");
        stringBuilder.append(realmGet$loyaltyProgramId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externalProgramId:");
        stringBuilder.append(realmGet$externalProgramId() != null ? realmGet$externalProgramId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cohorts:");
        stringBuilder.append("RealmList<Long>[");
        // Only the size is printed, so the string stays short however many values the list holds.
        stringBuilder.append(realmGet$cohorts().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(realmGet$gender() != null ? realmGet$gender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addresses:");
        stringBuilder.append("RealmList<CustomerAddress>[");
        stringBuilder.append(realmGet$addresses().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm file path, table name and object key with the usual 17 and 31 scheme, so
     * proxies of one row in one file hash alike. The frozen state and version, which equals also
     * compares, are left out; equal objects still always share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by xoring its high and low halves, so keys that differ
        // only in their upper bits still change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share a class, the Realm file path, the frozen state,
     * the Realm version, the table and the object key. It compares row identity, not field values.
     * Two proxies of the same row read at different versions are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy aCustomerDB = (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCustomerDB.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy of the same row are treated as different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version must match too, so snapshots of one row taken at different transaction
        // versions do not compare equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCustomerDB.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test is the row's object key, which identifies the row within its table.
        if (proxyState.getRow$realm().getObjectKey() != aCustomerDB.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Column keys of the bound table, set by realm$injectObjectContext and read by every getter
     * and setter; it stays null until the proxy is bound.
     */
    private CustomerDBColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields. Null until bound, and the
     * early return in realm$injectObjectContext depends on that.
     */
    private ProxyState<CustomerDB> proxyState;
    /**
     * Lazily built wrappers reused across getter calls so callers always see the same live list.
     * Both stay null until the matching getter runs.
     */
    private RealmList<Long> cohortsRealmList;
    private RealmList<CustomerAddress> addressesRealmList;

    /**
     * Table column keys for CustomerDB, resolved by property name from a Realm schema. Proxies and
     * the static helpers read keys from here instead of hard-coding column positions. There is one
     * field per persisted property, and the constructor, the copy method and the schema builder
     * must all list the same 17 properties.
     */
    static final class CustomerDBColumnInfo extends ColumnInfo {
        long idColKey;
        long fullPhoneNumberColKey;
        long countryCodeColKey;
        long countryCodeLettersColKey;
        long phoneNumberColKey;
        long firstNameColKey;
        long lastNameColKey;
        long avatarUrlColKey;
        long dayOfBirthColKey;
        long monthOfBirthColKey;
        long yearOfBirthColKey;
        long loyaltyPointsColKey;
        long loyaltyProgramIdColKey;
        long externalProgramIdColKey;
        long cohortsColKey;
        long genderColKey;
        long addressesColKey;

        /**
         * Looks up the CustomerDB object schema and resolves each property's column key by name.
         * The super call reserves room for 17 entries to match.
         */
        CustomerDBColumnInfo(OsSchemaInfo schemaInfo) {
            // 17 matches the number of addColumnDetails calls below and the property count in the
            // schema builder.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CustomerDB");
            // Both arguments are the same because each Java field name equals its stored column
            // name in this class.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.fullPhoneNumberColKey = addColumnDetails("fullPhoneNumber", "fullPhoneNumber", objectSchemaInfo);
            this.countryCodeColKey = addColumnDetails("countryCode", "countryCode", objectSchemaInfo);
            this.countryCodeLettersColKey = addColumnDetails("countryCodeLetters", "countryCodeLetters", objectSchemaInfo);
            this.phoneNumberColKey = addColumnDetails("phoneNumber", "phoneNumber", objectSchemaInfo);
            this.firstNameColKey = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameColKey = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.avatarUrlColKey = addColumnDetails("avatarUrl", "avatarUrl", objectSchemaInfo);
            this.dayOfBirthColKey = addColumnDetails("dayOfBirth", "dayOfBirth", objectSchemaInfo);
            this.monthOfBirthColKey = addColumnDetails("monthOfBirth", "monthOfBirth", objectSchemaInfo);
            this.yearOfBirthColKey = addColumnDetails("yearOfBirth", "yearOfBirth", objectSchemaInfo);
            this.loyaltyPointsColKey = addColumnDetails("loyaltyPoints", "loyaltyPoints", objectSchemaInfo);
            this.loyaltyProgramIdColKey = addColumnDetails("loyaltyProgramId", "loyaltyProgramId", objectSchemaInfo);
            this.externalProgramIdColKey = addColumnDetails("externalProgramId", "externalProgramId", objectSchemaInfo);
            this.cohortsColKey = addColumnDetails("cohorts", "cohorts", objectSchemaInfo);
            this.genderColKey = addColumnDetails("gender", "gender", objectSchemaInfo);
            this.addressesColKey = addColumnDetails("addresses", "addresses", objectSchemaInfo);
        }

        /**
         * Builds a copy of existing column info, mutable or not as requested; the super call
         * handles the shared state and the local copy fills in the keys.
         */
        CustomerDBColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class clone this info without knowing the concrete type, keeping the
         * CustomerDB-specific keys.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CustomerDBColumnInfo(this, mutable);
        }

        /**
         * Copies every column key from src to dst. Both must be CustomerDBColumnInfo, or the casts
         * fail. A field left out here would keep a stale key in the copy, so this list must cover
         * all 17 fields.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CustomerDBColumnInfo src = (CustomerDBColumnInfo) rawSrc;
            final CustomerDBColumnInfo dst = (CustomerDBColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.fullPhoneNumberColKey = src.fullPhoneNumberColKey;
            dst.countryCodeColKey = src.countryCodeColKey;
            dst.countryCodeLettersColKey = src.countryCodeLettersColKey;
            dst.phoneNumberColKey = src.phoneNumberColKey;
            dst.firstNameColKey = src.firstNameColKey;
            dst.lastNameColKey = src.lastNameColKey;
            dst.avatarUrlColKey = src.avatarUrlColKey;
            dst.dayOfBirthColKey = src.dayOfBirthColKey;
            dst.monthOfBirthColKey = src.monthOfBirthColKey;
            dst.yearOfBirthColKey = src.yearOfBirthColKey;
            dst.loyaltyPointsColKey = src.loyaltyPointsColKey;
            dst.loyaltyProgramIdColKey = src.loyaltyProgramIdColKey;
            dst.externalProgramIdColKey = src.externalProgramIdColKey;
            dst.cohortsColKey = src.cohortsColKey;
            dst.genderColKey = src.genderColKey;
            dst.addressesColKey = src.addressesColKey;
        }
    }
}
