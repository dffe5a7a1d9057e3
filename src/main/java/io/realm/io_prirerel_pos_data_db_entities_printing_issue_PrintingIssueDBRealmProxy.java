/*
 * Maps the PrintingIssueDB model onto a Realm table with six scalar columns and one list of longs,
 * and moves data between managed rows, unmanaged Java objects and JSON. Each instance reads and
 * writes its row through proxyState and the column keys held in PrintingIssueDBColumnInfo.
 * realm$injectObjectContext takes both from the thread-local object context, which
 * newProxyInstance fills just before construction and clears just after. The static methods copy
 * an unmanaged object into a Realm (copyOrUpdate, copy), write rows directly through native table
 * calls (insert, insertOrUpdate), build objects from JSON, and make detached copies back out. The
 * schema description, built once at class load, must name the same seven properties that the
 * column info looks up by name.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB;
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
 * Subclass used in place of PrintingIssueDB when an object is managed. Every getter reads from the
 * row and every setter writes to it, rather than using the Java fields of the model.
 */
public class io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy extends PrintingIssueDB
    implements RealmObjectProxy, io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface {

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys for this table in the Realm that owns the object. realm$injectObjectContext fills
   * it, and every accessor reads it.
   */
  private PrintingIssueDBColumnInfo columnInfo;
  /**
   * Stays null until realm$injectObjectContext runs. It then holds the Realm, the row, the
   * default-value flag and the names of excluded fields, all consulted by the setters during
   * construction.
   */
  private ProxyState<PrintingIssueDB> proxyState;
  /**
   * Wrapper around the row's integer list, built on first use. Keeping it means repeated
   * realmGet$printersIds calls return the same RealmList instance.
   */
  private RealmList<Long> printersIdsRealmList;

  io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy() {
    // proxyState must already be set here, so realm$injectObjectContext has to have run earlier in
    // construction; otherwise this line throws NullPointerException. After it, setters stop taking
    // the construction-time default-value path.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returns early once proxyState is set, so a second call cannot swap the row or column info of
    // an existing proxy.
    if (this.proxyState != null) {
      return;
    }
    // Reads the per-thread context that newProxyInstance fills with objectContext.set. The cast to
    // PrintingIssueDBColumnInfo assumes that context was prepared for this class.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (PrintingIssueDBColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<PrintingIssueDB>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Copied from the context so the realmSet$ methods can decide during construction whether
    // model defaults are written to the row or dropped.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$orderUID() {
    // Checks that the Realm is still usable before each read, so a bad access fails here rather
    // than inside the native row call.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderUIDColKey);
  }

  @Override
  public void realmSet$orderUID(String value) {
    // During construction the value is written only if the context accepts default values.
    // newProxyInstance passes false, so proxies it builds keep whatever the row already stores.
    if (proxyState.isUnderConstruction()) {
      // default value of the field was already set on model creation.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
        // The trailing true marks the write as a default value. The null branch exists because
        // orderUID is a nullable string column.
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.getTable().setNull(columnInfo.orderUIDColKey, row.getObjectKey(), true);
        } else {
          row.getTable().setString(columnInfo.orderUIDColKey, row.getObjectKey(), value, true);
        }
      return;
    }

    // Once construction is over, the Realm is checked first. A null then clears the column with
    // setNull, and any other value overwrites it.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.orderUIDColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.orderUIDColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$printingType() {
    // Reads the nullable printingType column; a stored null comes back as Java null.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.printingTypeColKey);
  }

  @Override
  public void realmSet$printingType(String value) {
    // Follows the same three-way choice as realmSet$orderUID: skip, write as a default during
    // construction, or write normally after the validity check.
    if (proxyState.isUnderConstruction()) {
      // default value of the field was already set on model creation.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.getTable().setNull(columnInfo.printingTypeColKey, row.getObjectKey(), true);
        } else {
          row.getTable().setString(columnInfo.printingTypeColKey, row.getObjectKey(), value, true);
        }
      return;
    }

    // Normal path: null clears the column, and any other string replaces it.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.printingTypeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.printingTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdTimestamp() {
    proxyState.getRealm$realm().checkIfValid();
    // The column is a required integer, so the value comes back as a plain long with no null case.
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdTimestampColKey);
  }

  @Override
  public void realmSet$createdTimestamp(long value) {
    // No null branch is needed: a primitive long cannot be null, and the column is declared
    // required.
    if (proxyState.isUnderConstruction()) {
      // default value of the field was already set on model creation.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
        Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.createdTimestampColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Plain overwrite of the stored long once the Realm has been checked.
    proxyState.getRow$realm().setLong(columnInfo.createdTimestampColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$orderDtoSnapshot() {
    proxyState.getRealm$realm().checkIfValid();
    // Returns the stored orderDtoSnapshot text as is, or null when the column is null.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderDtoSnapshotColKey);
  }

  @Override
  public void realmSet$orderDtoSnapshot(String value) {
    // Same construction-time rule as the other string setters: the write happens only when default
    // values are accepted.
    if (proxyState.isUnderConstruction()) {
      // default value of the field was already set on model creation.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.getTable().setNull(columnInfo.orderDtoSnapshotColKey, row.getObjectKey(), true);
        } else {
          row.getTable().setString(columnInfo.orderDtoSnapshotColKey, row.getObjectKey(), value, true);
        }
      return;
    }

    // Normal path for orderDtoSnapshot: null clears the column, anything else overwrites it.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.orderDtoSnapshotColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.orderDtoSnapshotColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$fiscalPrinterIp() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the nullable fiscalPrinterIp string column.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fiscalPrinterIpColKey);
  }

  @Override
  public void realmSet$fiscalPrinterIp(String value) {
    // During construction, writes only when defaults are accepted, and marks the write as a
    // default.
    if (proxyState.isUnderConstruction()) {
      // default value of the field was already set on model creation.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.getTable().setNull(columnInfo.fiscalPrinterIpColKey, row.getObjectKey(), true);
        } else {
          row.getTable().setString(columnInfo.fiscalPrinterIpColKey, row.getObjectKey(), value, true);
        }
      return;
    }

    // After construction: validity check, then either setNull or setString.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fiscalPrinterIpColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.fiscalPrinterIpColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$taxGroup() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the nullable taxGroup string column.
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taxGroupColKey);
  }

  @Override
  public void realmSet$taxGroup(String value) {
    // Same construction-time handling as the other string setters.
    if (proxyState.isUnderConstruction()) {
      // default value of the field was already set on model creation.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
        Row row = proxyState.getRow$realm();
        if (value == null) {
          row.getTable().setNull(columnInfo.taxGroupColKey, row.getObjectKey(), true);
        } else {
          row.getTable().setString(columnInfo.taxGroupColKey, row.getObjectKey(), value, true);
        }
      return;
    }

    // After construction: validity check, then either setNull or setString for taxGroup.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.taxGroupColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.taxGroupColKey, value);
  }

  @Override
  public RealmList<Long> realmGet$printersIds() {
    // The validity check runs even when the cached list is returned.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (printersIdsRealmList != null) {
      return printersIdsRealmList;
    } else {
      // The first call fetches the INTEGER_LIST column and wraps it. Because the RealmList is
      // backed by the row's list, later changes to the row show through it.
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.printersIdsColKey, RealmFieldType.INTEGER_LIST);
      printersIdsRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
      return printersIdsRealmList;
    }
  }

  @Override
  public void realmSet$printersIds(RealmList<Long> value) {
    // Unlike the scalar setters, a construction-time call that passes both checks does not return.
    // It falls through to the normal write below.
    if (proxyState.isUnderConstruction()) {
      // default value of the field was already set on model creation.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Skipping here keeps the model's default list out of the row when
      // createOrUpdateUsingJsonObject has named printersIds as excluded. That method fills the
      // list from JSON afterwards.
      if (proxyState.getExcludeFields$realm().contains("printersIds")) {
        return;
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    // Writes go through the row's own list, not through printersIdsRealmList.
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.printersIdsColKey, RealmFieldType.INTEGER_LIST);
    // Clearing first means the call replaces the stored contents instead of appending. Passing
    // null therefore leaves an empty list, not a null one.
    osList.removeAll();
    if (value == null) {
      return;
    }
    int objects = value.size();
    // Copies element by element. For example, value [4, null, 9] becomes a stored list holding 4,
    // a null entry and 9.
    for (int i = 0; i < objects; i++) {
      Long linkedObject = value.get(i);
      if (linkedObject == null) {
        osList.addNull();
      } else {
        osList.addLong(((long) linkedObject));
      }
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares seven persisted properties and zero computed ones. The class name must match the
    // one PrintingIssueDBColumnInfo looks up.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PrintingIssueDB", 7, 0);
    // The three flags are primary key, indexed and required. No property is a primary key, and
    // only createdTimestamp is required, which is why both JSON readers throw on a null timestamp.
    builder.addPersistedProperty("orderUID", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("printingType", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("createdTimestamp", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("orderDtoSnapshot", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("fiscalPrinterIp", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("taxGroup", RealmFieldType.STRING, false, false, false);
    // The false leaves list elements nullable, which is why every list writer here stores null
    // items with addNull.
    builder.addPersistedValueListProperty("printersIds", RealmFieldType.INTEGER_LIST, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column keys for this class from the given schema; see PrintingIssueDBColumnInfo.
   */
  public static PrintingIssueDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new PrintingIssueDBColumnInfo(schemaInfo);
  }

  public static PrintingIssueDB createOrUpdateUsingJsonObject(Realm realm,
      JSONObject json, boolean update) throws JSONException {
    // Marking printersIds as excluded keeps the constructor's default list out of the new row when
    // the JSON supplies its own list.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("printersIds")) {
      excludeFields.add("printersIds");
    }
    // Creates the managed row at once with default values accepted. Each JSON field is then
    // applied through the proxy setters below.
    PrintingIssueDB obj = realm.createObjectInternal(PrintingIssueDB.class, true, excludeFields);
    final io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) obj;
    // A key missing from the JSON leaves whatever the new row already holds. A JSON null stores
    // null for the string fields.
    if (json.has("orderUID")) {
      if (json.isNull("orderUID")) {
        objProxy.realmSet$orderUID(null);
      } else {
        objProxy.realmSet$orderUID((String) json.getString("orderUID"));
      }
    }
    if (json.has("printingType")) {
      if (json.isNull("printingType")) {
        objProxy.realmSet$printingType(null);
      } else {
        objProxy.realmSet$printingType((String) json.getString("printingType"));
      }
    }
    // A JSON null for createdTimestamp throws IllegalArgumentException, since the column is
    // required.
    if (json.has("createdTimestamp")) {
      if (json.isNull("createdTimestamp")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createdTimestamp' to null.");
      } else {
        objProxy.realmSet$createdTimestamp((long) json.getLong("createdTimestamp"));
      }
    }
    if (json.has("orderDtoSnapshot")) {
      if (json.isNull("orderDtoSnapshot")) {
        objProxy.realmSet$orderDtoSnapshot(null);
      } else {
        objProxy.realmSet$orderDtoSnapshot((String) json.getString("orderDtoSnapshot"));
      }
    }
    if (json.has("fiscalPrinterIp")) {
      if (json.isNull("fiscalPrinterIp")) {
        objProxy.realmSet$fiscalPrinterIp(null);
      } else {
        objProxy.realmSet$fiscalPrinterIp((String) json.getString("fiscalPrinterIp"));
      }
    }
    if (json.has("taxGroup")) {
      if (json.isNull("taxGroup")) {
        objProxy.realmSet$taxGroup(null);
      } else {
        objProxy.realmSet$taxGroup((String) json.getString("taxGroup"));
      }
    }
    // Runs whether or not the key is present. It passes ProxyUtils the managed list and the JSON
    // under the printersIds key.
    ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$printersIds(), json, "printersIds");
    return obj;
  }

  @SuppressWarnings("cast")
  public static PrintingIssueDB createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Values are gathered in a plain unmanaged object and copied into the Realm only at the end. A
    // parse failure partway through therefore writes nothing.
    PrintingIssueDB obj = new PrintingIssueDB();
    final io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("orderUID")) {
        // Peeking first matters because nextString would fail on a JSON null token. The null is
        // consumed with skipValue before the field is set to null.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$orderUID((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$orderUID(null);
        }
      } else if (name.equals("printingType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$printingType((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$printingType(null);
        }
      } else if (name.equals("createdTimestamp")) {
        if (reader.peek() == JsonToken.NULL) {
          // The null token is consumed before the throw, so the reader is not left in the middle
          // of a value.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'createdTimestamp' to null.");
        } else {
          objProxy.realmSet$createdTimestamp((long) reader.nextLong());
        }
      } else if (name.equals("orderDtoSnapshot")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$orderDtoSnapshot((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$orderDtoSnapshot(null);
        }
      } else if (name.equals("fiscalPrinterIp")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$fiscalPrinterIp((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$fiscalPrinterIp(null);
        }
      } else if (name.equals("taxGroup")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$taxGroup((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$taxGroup(null);
        }
      } else if (name.equals("printersIds")) {
        // The list is parsed from the stream into a Long RealmList and handed to the setter.
        objProxy.realmSet$printersIds(ProxyUtils.createRealmListWithJsonStream(Long.class, reader));
      } else {
        // Unknown names are skipped, so extra JSON fields do not stop the parse.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Returns the managed copy that copyToRealm produces, not the unmanaged object built above.
    return realm.copyToRealm(obj);
  }

  private static io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Passing false for default values and an empty exclude list keeps the new proxy's constructor
    // from overwriting the row's stored values.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(PrintingIssueDB.class), false, Collections.<String> emptyList());
    io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy obj = new io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy();
    // Clearing after construction keeps a later proxy built on this thread from picking up this
    // row or its column info.
    objectContext.clear();
    return obj;
  }

  public static PrintingIssueDB copyOrUpdate(Realm realm, PrintingIssueDBColumnInfo columnInfo,
      PrintingIssueDB object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen objects skip this check and are copied like unmanaged ones; only live managed objects
    // can take the early returns.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        // A managed object from a Realm on another thread is rejected outright.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already lives in this Realm, so it is returned
        // unchanged and nothing is written.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to copies made earlier in the same operation, so an object
    // reached twice yields a single copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (PrintingIssueDB) cachedRealmObject;
    }

    // The schema declares no primary key, so there is no existing row to look up and copy always
    // adds a new one.
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static PrintingIssueDB copy(Realm realm, PrintingIssueDBColumnInfo columnInfo,
      PrintingIssueDB newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // copy is public and can be called directly, so it repeats the cache lookup itself.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (PrintingIssueDB) cachedRealmObject;
    }

    io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface realmObjectSource = (io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) newObject;

    // All seven values are staged in OsObjectBuilder, so the row is created in one step with every
    // column set.
    Table table = realm.getTable(PrintingIssueDB.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.orderUIDColKey, realmObjectSource.realmGet$orderUID());
    builder.addString(columnInfo.printingTypeColKey, realmObjectSource.realmGet$printingType());
    builder.addInteger(columnInfo.createdTimestampColKey, realmObjectSource.realmGet$createdTimestamp());
    builder.addString(columnInfo.orderDtoSnapshotColKey, realmObjectSource.realmGet$orderDtoSnapshot());
    builder.addString(columnInfo.fiscalPrinterIpColKey, realmObjectSource.realmGet$fiscalPrinterIp());
    builder.addString(columnInfo.taxGroupColKey, realmObjectSource.realmGet$taxGroup());
    builder.addLongList(columnInfo.printersIdsColKey, realmObjectSource.realmGet$printersIds());

    // Create the underlying object and cache it
    Row row = builder.createNewObject();
    // Wraps the new row in a proxy through newProxyInstance, so the row's values are not
    // overwritten by defaults.
    io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    // Keyed by the source object, so later references to that source in the same operation reuse
    // this proxy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object straight to the table without building a proxy and returns the new row's
   * key. An object already managed by this Realm just returns its existing key.
   */
  public static long insert(Realm realm, PrintingIssueDB object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      // The Realm-null check covers objects whose proxy state has no Realm, so getPath is not
      // called on null.
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(PrintingIssueDB.class);
    long tableNativePtr = table.getNativePtr();
    PrintingIssueDBColumnInfo columnInfo = (PrintingIssueDBColumnInfo) realm.getSchema().getColumnInfo(PrintingIssueDB.class);
    long objKey = OsObject.createRow(table);
    // The key is cached before fields are written, so the caller's map already holds this object
    // during the writes that follow.
    cache.put(object, objKey);
    String realmGet$orderUID = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$orderUID();
    // Null strings are skipped rather than written, leaving whatever the new row holds. The final
    // false marks each write as not a default value.
    if (realmGet$orderUID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.orderUIDColKey, objKey, realmGet$orderUID, false);
    }
    String realmGet$printingType = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$printingType();
    if (realmGet$printingType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.printingTypeColKey, objKey, realmGet$printingType, false);
    }
    // createdTimestamp is always written, since a primitive long has no null case.
    Table.nativeSetLong(tableNativePtr, columnInfo.createdTimestampColKey, objKey, ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$createdTimestamp(), false);
    String realmGet$orderDtoSnapshot = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$orderDtoSnapshot();
    if (realmGet$orderDtoSnapshot != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.orderDtoSnapshotColKey, objKey, realmGet$orderDtoSnapshot, false);
    }
    String realmGet$fiscalPrinterIp = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$fiscalPrinterIp();
    if (realmGet$fiscalPrinterIp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fiscalPrinterIpColKey, objKey, realmGet$fiscalPrinterIp, false);
    }
    String realmGet$taxGroup = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$taxGroup();
    if (realmGet$taxGroup != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.taxGroupColKey, objKey, realmGet$taxGroup, false);
    }

    RealmList<Long> printersIdsList = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$printersIds();
    // A null list writes nothing, so the row's list stays empty. Null items inside the list become
    // null entries.
    if (printersIdsList != null) {
      OsList printersIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.printersIdsColKey);
      for (Long printersIdsItem : printersIdsList) {
        if (printersIdsItem == null) {
          printersIdsOsList.addNull();
        } else {
          printersIdsOsList.addLong(printersIdsItem);
        }
      }
    }

    return objKey;
  }

  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    // The table, its native pointer and the column info are fetched once and reused for every
    // object in the loop.
    Table table = realm.getTable(PrintingIssueDB.class);
    long tableNativePtr = table.getNativePtr();
    PrintingIssueDBColumnInfo columnInfo = (PrintingIssueDBColumnInfo) realm.getSchema().getColumnInfo(PrintingIssueDB.class);
    PrintingIssueDB object = null;
    while (objects.hasNext()) {
      object = (PrintingIssueDB) objects.next();
      // Objects already in the cache, from earlier in the iterator or from an earlier call sharing
      // the map, are skipped, so each object is written once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy objProxy = (RealmObjectProxy) object;
          if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this Realm is recorded under its existing key and not
            // written again.
            cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        // Every other object gets a new row and is cached before its fields are written, as in the
        // single insert.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$orderUID = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$orderUID();
        if (realmGet$orderUID != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.orderUIDColKey, objKey, realmGet$orderUID, false);
        }
        String realmGet$printingType = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$printingType();
        if (realmGet$printingType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.printingTypeColKey, objKey, realmGet$printingType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdTimestampColKey, objKey, ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$createdTimestamp(), false);
        String realmGet$orderDtoSnapshot = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$orderDtoSnapshot();
        if (realmGet$orderDtoSnapshot != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.orderDtoSnapshotColKey, objKey, realmGet$orderDtoSnapshot, false);
        }
        String realmGet$fiscalPrinterIp = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$fiscalPrinterIp();
        if (realmGet$fiscalPrinterIp != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fiscalPrinterIpColKey, objKey, realmGet$fiscalPrinterIp, false);
        }
        String realmGet$taxGroup = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$taxGroup();
        if (realmGet$taxGroup != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.taxGroupColKey, objKey, realmGet$taxGroup, false);
        }

        RealmList<Long> printersIdsList = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$printersIds();
        if (printersIdsList != null) {
          OsList printersIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.printersIdsColKey);
          for (Long printersIdsItem : printersIdsList) {
            if (printersIdsItem == null) {
              printersIdsOsList.addNull();
            } else {
              printersIdsOsList.addLong(printersIdsItem);
            }
          }
        }

      }
    }
  }

  /**
   * Follows the single insert, but writes nulls explicitly and clears the list before filling it.
   * With no primary key, the row written is always a new one.
   */
  public static long insertOrUpdate(Realm realm, PrintingIssueDB object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(PrintingIssueDB.class);
    long tableNativePtr = table.getNativePtr();
    PrintingIssueDBColumnInfo columnInfo = (PrintingIssueDBColumnInfo) realm.getSchema().getColumnInfo(PrintingIssueDB.class);
    long objKey = OsObject.createRow(table);
    cache.put(object, objKey);
    String realmGet$orderUID = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$orderUID();
    if (realmGet$orderUID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.orderUIDColKey, objKey, realmGet$orderUID, false);
    } else {
      // Unlike insert, null is written explicitly, so the column ends up null whatever the row
      // held.
      Table.nativeSetNull(tableNativePtr, columnInfo.orderUIDColKey, objKey, false);
    }
    String realmGet$printingType = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$printingType();
    if (realmGet$printingType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.printingTypeColKey, objKey, realmGet$printingType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.printingTypeColKey, objKey, false);
    }
    // The required timestamp is written unconditionally, as in insert.
    Table.nativeSetLong(tableNativePtr, columnInfo.createdTimestampColKey, objKey, ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$createdTimestamp(), false);
    String realmGet$orderDtoSnapshot = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$orderDtoSnapshot();
    if (realmGet$orderDtoSnapshot != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.orderDtoSnapshotColKey, objKey, realmGet$orderDtoSnapshot, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.orderDtoSnapshotColKey, objKey, false);
    }
    String realmGet$fiscalPrinterIp = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$fiscalPrinterIp();
    if (realmGet$fiscalPrinterIp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fiscalPrinterIpColKey, objKey, realmGet$fiscalPrinterIp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fiscalPrinterIpColKey, objKey, false);
    }
    String realmGet$taxGroup = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$taxGroup();
    if (realmGet$taxGroup != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.taxGroupColKey, objKey, realmGet$taxGroup, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.taxGroupColKey, objKey, false);
    }

    OsList printersIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.printersIdsColKey);
    // Clearing first makes the stored list match the source exactly; a null source list leaves it
    // empty.
    printersIdsOsList.removeAll();
    RealmList<Long> printersIdsList = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$printersIds();
    if (printersIdsList != null) {
      for (Long printersIdsItem : printersIdsList) {
        if (printersIdsItem == null) {
          printersIdsOsList.addNull();
        } else {
          printersIdsOsList.addLong(printersIdsItem);
        }
      }
    }

    return objKey;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    // Per-object work matches the single insertOrUpdate; only the lookups below are shared across
    // the batch.
    Table table = realm.getTable(PrintingIssueDB.class);
    long tableNativePtr = table.getNativePtr();
    PrintingIssueDBColumnInfo columnInfo = (PrintingIssueDBColumnInfo) realm.getSchema().getColumnInfo(PrintingIssueDB.class);
    PrintingIssueDB object = null;
    while (objects.hasNext()) {
      object = (PrintingIssueDB) objects.next();
      // Skips objects already cached, so duplicates in the iterator are written once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy objProxy = (RealmObjectProxy) object;
          if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Already-managed objects in this Realm are recorded with their key instead of getting
            // a new row.
            cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$orderUID = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$orderUID();
        if (realmGet$orderUID != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.orderUIDColKey, objKey, realmGet$orderUID, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.orderUIDColKey, objKey, false);
        }
        String realmGet$printingType = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$printingType();
        if (realmGet$printingType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.printingTypeColKey, objKey, realmGet$printingType, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.printingTypeColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdTimestampColKey, objKey, ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$createdTimestamp(), false);
        String realmGet$orderDtoSnapshot = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$orderDtoSnapshot();
        if (realmGet$orderDtoSnapshot != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.orderDtoSnapshotColKey, objKey, realmGet$orderDtoSnapshot, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.orderDtoSnapshotColKey, objKey, false);
        }
        String realmGet$fiscalPrinterIp = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$fiscalPrinterIp();
        if (realmGet$fiscalPrinterIp != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fiscalPrinterIpColKey, objKey, realmGet$fiscalPrinterIp, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.fiscalPrinterIpColKey, objKey, false);
        }
        String realmGet$taxGroup = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$taxGroup();
        if (realmGet$taxGroup != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.taxGroupColKey, objKey, realmGet$taxGroup, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.taxGroupColKey, objKey, false);
        }

        // Clearing the new row's list before filling keeps the result equal to the source list, as
        // in the single insertOrUpdate.
        OsList printersIdsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.printersIdsColKey);
        printersIdsOsList.removeAll();
        RealmList<Long> printersIdsList = ((io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) object).realmGet$printersIds();
        if (printersIdsList != null) {
          for (Long printersIdsItem : printersIdsList) {
            if (printersIdsItem == null) {
              printersIdsOsList.addNull();
            } else {
              printersIdsOsList.addLong(printersIdsItem);
            }
          }
        }

      }
    }
  }

  /**
   * Copies a managed object into a plain PrintingIssueDB. It returns null past maxDepth or for
   * null input. The cache keys each managed object to its copy and the shallowest depth seen.
   */
  public static PrintingIssueDB createDetachedCopy(PrintingIssueDB realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    PrintingIssueDB unmanagedObject;
    // For example, with maxDepth 3, an object first copied at depth 2 and met again at depth 1 is
    // refilled and its minDepth lowered to 1. Met again at depth 2 or deeper, the cached copy is
    // returned untouched.
    if (cachedObject == null) {
      // Object not cached, create a new one
      unmanagedObject = new PrintingIssueDB();
      // The copy is cached before its fields are filled, so a repeat visit during this call finds
      // it.
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Object is already in cache. Check if it's up to date
      if (currentDepth >= cachedObject.minDepth) {
        return (PrintingIssueDB) cachedObject.object;
      } else {
        unmanagedObject = (PrintingIssueDB) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface unmanagedCopy = (io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) unmanagedObject;
    io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface realmSource = (io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxyInterface) realmObject;
    // Each scalar is read through the source's getters and set on the plain object, so the copy no
    // longer reads from the Realm.
    unmanagedCopy.realmSet$orderUID(realmSource.realmGet$orderUID());
    unmanagedCopy.realmSet$printingType(realmSource.realmGet$printingType());
    unmanagedCopy.realmSet$createdTimestamp(realmSource.realmGet$createdTimestamp());
    unmanagedCopy.realmSet$orderDtoSnapshot(realmSource.realmGet$orderDtoSnapshot());
    unmanagedCopy.realmSet$fiscalPrinterIp(realmSource.realmGet$fiscalPrinterIp());
    unmanagedCopy.realmSet$taxGroup(realmSource.realmGet$taxGroup());

    // Deep copy of printersIds
    unmanagedCopy.realmSet$printersIds(new RealmList<Long>());
    // The values are copied into a fresh unmanaged list, so later changes to the managed list do
    // not reach the copy.
    unmanagedCopy.realmGet$printersIds().addAll(realmSource.realmGet$printersIds());

    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An object that is no longer valid prints a fixed text instead of having its columns read.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("PrintingIssueDB = proxy[");
    stringBuilder.append("{orderUID:");
    // Null strings print as the word null.
    stringBuilder.append(realmGet$orderUID() != null ? realmGet$orderUID() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{printingType:");
    stringBuilder.append(realmGet$printingType() != null ? realmGet$printingType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdTimestamp:");
    stringBuilder.append(realmGet$createdTimestamp());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderDtoSnapshot:");
    stringBuilder.append(realmGet$orderDtoSnapshot() != null ? realmGet$orderDtoSnapshot() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fiscalPrinterIp:");
    stringBuilder.append(realmGet$fiscalPrinterIp() != null ? realmGet$fiscalPrinterIp() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{taxGroup:");
    stringBuilder.append(realmGet$taxGroup() != null ? realmGet$taxGroup() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{printersIds:");
    // Only the list size is printed, not the ids. For example, three ids give RealmList<Long>[3].
    stringBuilder.append("RealmList<Long>[").append(realmGet$printersIds().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // copyOrUpdate, insert and insertOrUpdate read this to tell whether an object is managed and
    // by which Realm.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Identity comes from the Realm path, the table name and the object key, not from field
    // values. Two rows holding the same data hash differently.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int by XOR of its high and low halves. For example, key 5 gives
    // 5, and key 2^32 gives 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another instance of exactly this proxy class can be equal.
    if (o == null || getClass() != o.getClass()) return false;

    io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy aPrintingIssueDB = (io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy)o;

    final BaseRealm realm = proxyState.getRealm$realm();
    final BaseRealm otherRealm = aPrintingIssueDB.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
    // Frozen and live objects never compare equal, and neither do objects read at different Realm
    // versions, even for the same row.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aPrintingIssueDB.proxyState.getRow$realm().getTable().getName();
    // The table names must match, with two null names counting as a match.
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    // Once the Realm and table match, equality comes down to the same object key.
    if (proxyState.getRow$realm().getObjectKey() != aPrintingIssueDB.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }

  public static String getSimpleClassName() {
    // Returns the fixed internal class name, the same text the schema and ClassNameHelper use.
    return "PrintingIssueDB";
  }

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "PrintingIssueDB";
  }

  /**
   * Holds one column key per property of the PrintingIssueDB schema. Accessors and writers pass
   * these keys to Row, Table and OsList calls.
   */
  static final class PrintingIssueDBColumnInfo extends ColumnInfo {
    long orderUIDColKey;
    long printingTypeColKey;
    long createdTimestampColKey;
    long orderDtoSnapshotColKey;
    long fiscalPrinterIpColKey;
    long taxGroupColKey;
    long printersIdsColKey;

    PrintingIssueDBColumnInfo(OsSchemaInfo schemaInfo) {
      // Seven matches the number of columns added below.
      super(7);
      // addColumnDetails finds each property by name in this schema and returns its column key.
      // Adding a property needs a field above, a line here and a line in copy.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PrintingIssueDB");
      this.orderUIDColKey = addColumnDetails("orderUID", "orderUID", objectSchemaInfo);
      this.printingTypeColKey = addColumnDetails("printingType", "printingType", objectSchemaInfo);
      this.createdTimestampColKey = addColumnDetails("createdTimestamp", "createdTimestamp", objectSchemaInfo);
      this.orderDtoSnapshotColKey = addColumnDetails("orderDtoSnapshot", "orderDtoSnapshot", objectSchemaInfo);
      this.fiscalPrinterIpColKey = addColumnDetails("fiscalPrinterIp", "fiscalPrinterIp", objectSchemaInfo);
      this.taxGroupColKey = addColumnDetails("taxGroup", "taxGroup", objectSchemaInfo);
      this.printersIdsColKey = addColumnDetails("printersIds", "printersIds", objectSchemaInfo);
    }

    PrintingIssueDBColumnInfo(ColumnInfo src, boolean mutable) {
      // The superclass copies its own state first; copy then carries over the seven keys.
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      // Produces a copy with the requested mutability and the same column keys.
      return new PrintingIssueDBColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts assume the arguments are PrintingIssueDBColumnInfo. Every key field must be
      // listed below, or that key is not carried over to the copy.
      final PrintingIssueDBColumnInfo src = (PrintingIssueDBColumnInfo) rawSrc;
      final PrintingIssueDBColumnInfo dst = (PrintingIssueDBColumnInfo) rawDst;
      dst.orderUIDColKey = src.orderUIDColKey;
      dst.printingTypeColKey = src.printingTypeColKey;
      dst.createdTimestampColKey = src.createdTimestampColKey;
      dst.orderDtoSnapshotColKey = src.orderDtoSnapshotColKey;
      dst.fiscalPrinterIpColKey = src.fiscalPrinterIpColKey;
      dst.taxGroupColKey = src.taxGroupColKey;
      dst.printersIdsColKey = src.printersIdsColKey;
    }
  }
}
