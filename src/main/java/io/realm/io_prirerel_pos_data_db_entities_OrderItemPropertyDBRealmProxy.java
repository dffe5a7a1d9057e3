/*
 * Backs OrderItemPropertyDB objects with a row in a Realm table. Each realmGet$/realmSet$ accessor
 * reads or writes one column through a key held in OrderItemPropertyDBColumnInfo, and the options
 * link list goes through an OsList. Static helpers describe the expected schema, build objects
 * from JSON, copy unmanaged object graphs into a Realm, bulk-insert them, and make detached
 * copies. A proxy takes its Realm, row, column keys and default-value policy from the thread-local
 * object context, which newProxyInstance fills just before construction and clears right after.
 * The graph-walking helpers share an identity cache, so an object reached twice maps to one row or
 * one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.prirerel.pos.data.db.entities.OrderItemPropertyDB;
import io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB;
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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live view of one OrderItemPropertyDB row. The overridden accessors go to the row rather than the
 * inherited fields, so a value set on an unmanaged OrderItemPropertyDB and a value set on this
 * proxy are stored in different places.
 */
public class io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy extends OrderItemPropertyDB
    implements RealmObjectProxy, io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface {

  /**
   * Holds the column key of each of the ten persisted properties, looked up once from the schema
   * by name. Accessors and static helpers index the row with these keys, so a key left unset here
   * would make them address the wrong column.
   */
  static final class OrderItemPropertyDBColumnInfo extends ColumnInfo {
    long localIdColKey;
    long remoteIdColKey;
    long productPropertyIdColKey;
    long orderItemPropertyNameColKey;
    long orderItemPropertyStatusColKey;
    long radioColKey;
    long orderItemPropertyOptionsColKey;
    long compulsoryColKey;
    long stockEnabledColKey;
    long packingColKey;

    /**
     * Resolves keys from a live schema. super(10) sizes the base for ten columns, which has to
     * agree with the ten addColumnDetails calls below and the count given to the schema builder.
     */
    OrderItemPropertyDBColumnInfo(OsSchemaInfo schemaInfo) {
      super(10);
      // The lookup is by this exact name, which is also ClassNameHelper.INTERNAL_CLASS_NAME and
      // the name passed to the schema builder.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrderItemPropertyDB");
      this.localIdColKey = addColumnDetails("localId", "localId", objectSchemaInfo);
      this.remoteIdColKey = addColumnDetails("remoteId", "remoteId", objectSchemaInfo);
      this.productPropertyIdColKey = addColumnDetails("productPropertyId", "productPropertyId", objectSchemaInfo);
      this.orderItemPropertyNameColKey = addColumnDetails("orderItemPropertyName", "orderItemPropertyName", objectSchemaInfo);
      this.orderItemPropertyStatusColKey = addColumnDetails("orderItemPropertyStatus", "orderItemPropertyStatus", objectSchemaInfo);
      this.radioColKey = addColumnDetails("radio", "radio", objectSchemaInfo);
      this.orderItemPropertyOptionsColKey = addColumnDetails("orderItemPropertyOptions", "orderItemPropertyOptions", objectSchemaInfo);
      this.compulsoryColKey = addColumnDetails("compulsory", "compulsory", objectSchemaInfo);
      this.stockEnabledColKey = addColumnDetails("stockEnabled", "stockEnabled", objectSchemaInfo);
      this.packingColKey = addColumnDetails("packing", "packing", objectSchemaInfo);
    }

    /**
     * Copy constructor behind copy(boolean): the base copies its own state with the requested
     * mutability, then copy(src, this) carries over the ten keys.
     */
    OrderItemPropertyDBColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Both copy overrides have to be kept in step with the field list; a key field missing from
     * copy(src, dst) would stay at its default of zero in every copy.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new OrderItemPropertyDBColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // The casts assume both arguments are OrderItemPropertyDBColumnInfo; column info of another
      // class throws ClassCastException here.
      final OrderItemPropertyDBColumnInfo src = (OrderItemPropertyDBColumnInfo) rawSrc;
      final OrderItemPropertyDBColumnInfo dst = (OrderItemPropertyDBColumnInfo) rawDst;
      dst.localIdColKey = src.localIdColKey;
      dst.remoteIdColKey = src.remoteIdColKey;
      dst.productPropertyIdColKey = src.productPropertyIdColKey;
      dst.orderItemPropertyNameColKey = src.orderItemPropertyNameColKey;
      dst.orderItemPropertyStatusColKey = src.orderItemPropertyStatusColKey;
      dst.radioColKey = src.radioColKey;
      dst.orderItemPropertyOptionsColKey = src.orderItemPropertyOptionsColKey;
      dst.compulsoryColKey = src.compulsoryColKey;
      dst.stockEnabledColKey = src.stockEnabledColKey;
      dst.packingColKey = src.packingColKey;
    }
  }

  /**
   * Carries the class name used inside the Realm; getSimpleClassName returns it, and it matches
   * the name used by the schema builder and the column-info lookup.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "OrderItemPropertyDB";
  }

  /**
   * Built once when the class loads, so every call to getExpectedObjectSchemaInfo hands back the
   * same instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys for the Realm this proxy belongs to; assigned by realm$injectObjectContext from
   * the context, not by the constructor.
   */
  private OrderItemPropertyDBColumnInfo columnInfo;
  /**
   * Links the proxy to its Realm and row and records whether construction is still in progress.
   * Every accessor dereferences it, so it has to be set before any accessor runs.
   */
  private ProxyState<OrderItemPropertyDB> proxyState;
  /**
   * Lazily built wrapper for the options list; created by the first
   * realmGet$orderItemPropertyOptions and reused afterwards, so callers of one proxy share one
   * RealmList.
   */
  private RealmList<OrderItemPropertyOptionDB> orderItemPropertyOptionsRealmList;

  /**
   * The body needs proxyState already present. The only assignment is in
   * realm$injectObjectContext, which takes it from the context that newProxyInstance sets right
   * before calling this constructor. Marking construction finished moves the setters from the
   * default-value path to the normal checked write.
   */
  io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returns at once when already injected, so a second call cannot swap the row or column keys
    // of a proxy that is in use.
    if (this.proxyState != null) {
      return;
    }
    // Reads the per-thread context; the values copied below are whatever was last set on this
    // thread, so the call has to happen between objectContext.set and objectContext.clear.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (OrderItemPropertyDBColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<OrderItemPropertyDB>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // The default-value flag and the excluded field names are kept so that setters invoked during
    // construction can decide whether to write.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$localId() {
    // checkIfValid runs before the row is touched, so a closed Realm or a call from another thread
    // fails here rather than in the native read.
    proxyState.getRealm$realm().checkIfValid();
    // The row's getLong returns a primitive, so this null test is what lets an empty column come
    // back as null instead of as a number.
    if (proxyState.getRow$realm().isNull(columnInfo.localIdColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.localIdColKey);
  }

  @Override
  public void realmSet$localId(Long value) {
    // During construction, assignments come from the model's field initializers. If the context
    // refuses default values they are dropped so they do not overwrite the row; otherwise they go
    // straight to the table with the final flag set to true, skipping the validity check used
    // after construction.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.localIdColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.localIdColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    // After construction every write checks the Realm first; null clears the column and any other
    // value is stored as a long.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.localIdColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.localIdColKey, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$remoteId() {
    // Same null handling as realmGet$localId: a null column returns null, any stored value is
    // boxed to Long.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.remoteIdColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.remoteIdColKey);
  }

  @Override
  public void realmSet$remoteId(Long value) {
    // Follows the construction rules of realmSet$localId; the column is nullable in the schema, so
    // null is accepted on both paths.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.remoteIdColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.remoteIdColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.remoteIdColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.remoteIdColKey, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Long realmGet$productPropertyId() {
    // Nullable Long read, same pattern as the other id columns.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.productPropertyIdColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.productPropertyIdColKey);
  }

  @Override
  public void realmSet$productPropertyId(Long value) {
    // Same two paths as realmSet$localId, for the productPropertyId column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.productPropertyIdColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.productPropertyIdColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.productPropertyIdColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.productPropertyIdColKey, value);
    }
  }

  @Override
  public String realmGet$orderItemPropertyName() {
    // Strings need no separate null test: the row's getString returns null for a null column,
    // matching how the setter stores null.
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.orderItemPropertyNameColKey);
  }

  @Override
  public void realmSet$orderItemPropertyName(String value) {
    // Construction and normal paths match the Long setters, with setString for non-null values.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.orderItemPropertyNameColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.orderItemPropertyNameColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.orderItemPropertyNameColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.orderItemPropertyNameColKey, value);
    }
  }

  @Override
  public String realmGet$orderItemPropertyStatus() {
    // Read the same way as orderItemPropertyName.
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.orderItemPropertyStatusColKey);
  }

  @Override
  public void realmSet$orderItemPropertyStatus(String value) {
    // Same handling as realmSet$orderItemPropertyName, for the status column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.orderItemPropertyStatusColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.orderItemPropertyStatusColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.orderItemPropertyStatusColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.orderItemPropertyStatusColKey, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Boolean realmGet$radio() {
    // Booleans use the same boxed pattern as the Long columns, so radio has three states: null,
    // true and false.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.radioColKey)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.radioColKey);
  }

  @Override
  public void realmSet$radio(Boolean value) {
    // Same two write paths as the other nullable setters, using setBoolean.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.radioColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setBoolean(columnInfo.radioColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.radioColKey);
    } else {
      proxyState.getRow$realm().setBoolean(columnInfo.radioColKey, value);
    }
  }

  @Override
  public RealmList<OrderItemPropertyOptionDB> realmGet$orderItemPropertyOptions() {
    // Returns the cached RealmList when present; otherwise it wraps the row's link list once. The
    // list is live, so later changes to the row show through the same instance.
    proxyState.getRealm$realm().checkIfValid();
    if (orderItemPropertyOptionsRealmList != null) {
      return orderItemPropertyOptionsRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.orderItemPropertyOptionsColKey);
      orderItemPropertyOptionsRealmList = new RealmList<OrderItemPropertyOptionDB>(OrderItemPropertyOptionDB.class, osList, proxyState.getRealm$realm());
      return orderItemPropertyOptionsRealmList;
    }
  }

  @Override
  public void realmSet$orderItemPropertyOptions(RealmList<OrderItemPropertyOptionDB> value) {
    // During construction the setter exits when defaults are refused or the field is excluded.
    // Unlike the scalar setters, this path does not return afterwards but falls through to the
    // normal write below.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }

      // if the list contains unmanaged RealmObjects, convert them to managed.
      if (proxyState.getExcludeFields$realm().contains("orderItemPropertyOptions")) {
        // A field named in excludeFields, as createOrUpdateUsingJsonObject does for options
        // present in its JSON, is left untouched so the import can fill it afterwards.
        return;
      }
      // An unmanaged list is rebuilt because the link writes below need each element to have a row
      // already; managed and null elements are kept, and unmanaged ones are copied with
      // copyToRealm. Example: [managedA, unmanagedB] becomes [managedA, managed copy of B].
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<OrderItemPropertyOptionDB> original = value;
        value = new RealmList<OrderItemPropertyOptionDB>();
        for (OrderItemPropertyOptionDB item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // From here the list stored in the row is replaced by the given one, element by element, as
    // object keys.
    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.orderItemPropertyOptionsColKey);
    // When the sizes match each slot is overwritten in place; example: three stored links and a
    // new three-element list give setRow at 0, 1 and 2 with no removals.
    if (value != null && value.size() == osList.size()) {
      // For lists of equal lengths we are simply update all the values
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        OrderItemPropertyOptionDB linkedObject = value.get(i);
        // checkValidObject checks that the element can be linked from this row's Realm before its
        // row key is read.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    } else {
      // Any other size, or a null value, empties the stored list first; null leaves it empty,
      // otherwise the new elements are appended in order. Example: three stored links and a
      // two-element list give removeAll, then two addRow calls.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        OrderItemPropertyOptionDB linkedObject = (OrderItemPropertyOptionDB) value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Boolean realmGet$compulsory() {
    // Nullable Boolean read, same pattern as radio.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.compulsoryColKey)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.compulsoryColKey);
  }

  @Override
  public void realmSet$compulsory(Boolean value) {
    // Same write paths as realmSet$radio, for the compulsory column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.compulsoryColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setBoolean(columnInfo.compulsoryColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.compulsoryColKey);
    } else {
      proxyState.getRow$realm().setBoolean(columnInfo.compulsoryColKey, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Boolean realmGet$stockEnabled() {
    // Nullable Boolean read, same pattern as radio.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.stockEnabledColKey)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.stockEnabledColKey);
  }

  @Override
  public void realmSet$stockEnabled(Boolean value) {
    // Same write paths as realmSet$radio, for the stockEnabled column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.stockEnabledColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setBoolean(columnInfo.stockEnabledColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.stockEnabledColKey);
    } else {
      proxyState.getRow$realm().setBoolean(columnInfo.stockEnabledColKey, value);
    }
  }

  @Override
  public boolean realmGet$packing() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.packingColKey);
  }

  @Override
  public void realmSet$packing(boolean value) {
    // There is no null branch because the parameter is a primitive; the default-value rule during
    // construction is the same as for the other setters.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.packingColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.packingColKey, value);
  }

  /**
   * Describes the class as this code expects it: ten persisted properties and no computed ones.
   * The trailing flags of addPersistedProperty are primary key, indexed and required, so no column
   * is a primary key or indexed and only packing is required.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OrderItemPropertyDB", 10, 0);
    builder.addPersistedProperty("localId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("remoteId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("productPropertyId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("orderItemPropertyName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("orderItemPropertyStatus", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("radio", RealmFieldType.BOOLEAN, false, false, false);
    // A LIST link property whose elements are OrderItemPropertyOptionDB objects.
    builder.addPersistedLinkProperty("orderItemPropertyOptions", RealmFieldType.LIST, "OrderItemPropertyOptionDB");
    builder.addPersistedProperty("compulsory", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("stockEnabled", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("packing", RealmFieldType.BOOLEAN, false, false, true);
    return builder.build();
  }

  /**
   * Returns the instance built once at class load.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column keys for this class from the schema of an opened Realm.
   */
  public static OrderItemPropertyDBColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new OrderItemPropertyDBColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Creates a new managed object and fills it from the JSON keys that are present; absent keys
   * keep whatever the construction path wrote, and keys holding JSON null store null. The update
   * flag is only passed on to the nested option imports; this method itself always creates a new
   * object.
   */
  public static OrderItemPropertyDB createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // When the JSON carries options, the field is excluded during construction, so the model's
    // default list is not written before the imported list replaces it.
    ArrayList<String> excludeFields = new ArrayList<String>(1);
    if (json.has("orderItemPropertyOptions")) {
      excludeFields.add("orderItemPropertyOptions");
    }
    // Passing true accepts default values, so field initializers run through the setters'
    // construction path and land in the new row.
    final OrderItemPropertyDB obj = realm.createObjectInternal(OrderItemPropertyDB.class, true, excludeFields);
    final io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) obj;
    if (json.has("localId")) {
      if (json.isNull("localId")) {
        objProxy.realmSet$localId(null);
      } else {
        // getLong is cast and boxed to Long for the nullable setter; it throws JSONException when
        // the value cannot be read as a number.
        objProxy.realmSet$localId((long) json.getLong("localId"));
      }
    }
    if (json.has("remoteId")) {
      if (json.isNull("remoteId")) {
        objProxy.realmSet$remoteId(null);
      } else {
        objProxy.realmSet$remoteId((long) json.getLong("remoteId"));
      }
    }
    if (json.has("productPropertyId")) {
      if (json.isNull("productPropertyId")) {
        objProxy.realmSet$productPropertyId(null);
      } else {
        objProxy.realmSet$productPropertyId((long) json.getLong("productPropertyId"));
      }
    }
    if (json.has("orderItemPropertyName")) {
      if (json.isNull("orderItemPropertyName")) {
        objProxy.realmSet$orderItemPropertyName(null);
      } else {
        objProxy.realmSet$orderItemPropertyName((String) json.getString("orderItemPropertyName"));
      }
    }
    if (json.has("orderItemPropertyStatus")) {
      if (json.isNull("orderItemPropertyStatus")) {
        objProxy.realmSet$orderItemPropertyStatus(null);
      } else {
        objProxy.realmSet$orderItemPropertyStatus((String) json.getString("orderItemPropertyStatus"));
      }
    }
    if (json.has("radio")) {
      if (json.isNull("radio")) {
        objProxy.realmSet$radio(null);
      } else {
        objProxy.realmSet$radio((boolean) json.getBoolean("radio"));
      }
    }
    // Options are handled after radio; a JSON null goes through the list setter with null, which
    // empties the stored list.
    if (json.has("orderItemPropertyOptions")) {
      if (json.isNull("orderItemPropertyOptions")) {
        objProxy.realmSet$orderItemPropertyOptions(null);
      } else {
        // An array replaces the current contents: the managed list is cleared, then each element
        // is imported by the option proxy's own JSON method and appended in array order. Example:
        // an array of two objects leaves a list of exactly two links, whatever it held before.
        objProxy.realmGet$orderItemPropertyOptions().clear();
        JSONArray array = json.getJSONArray("orderItemPropertyOptions");
        for (int i = 0; i < array.length(); i++) {
          OrderItemPropertyOptionDB item = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$orderItemPropertyOptions().add(item);
        }
      }
    }
    if (json.has("compulsory")) {
      if (json.isNull("compulsory")) {
        objProxy.realmSet$compulsory(null);
      } else {
        objProxy.realmSet$compulsory((boolean) json.getBoolean("compulsory"));
      }
    }
    if (json.has("stockEnabled")) {
      if (json.isNull("stockEnabled")) {
        objProxy.realmSet$stockEnabled(null);
      } else {
        objProxy.realmSet$stockEnabled((boolean) json.getBoolean("stockEnabled"));
      }
    }
    if (json.has("packing")) {
      if (json.isNull("packing")) {
        // packing is required, so an explicit JSON null is rejected with IllegalArgumentException;
        // a missing key leaves the value written during construction.
        throw new IllegalArgumentException("Trying to set non-nullable field 'packing' to null.");
      } else {
        objProxy.realmSet$packing((boolean) json.getBoolean("packing"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into a plain unmanaged OrderItemPropertyDB, accepting
   * keys in any order, and only at the end copies it into the Realm with copyToRealm; the returned
   * value is that managed copy, not obj.
   */
  @SuppressWarnings("cast")
  public static OrderItemPropertyDB createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    final OrderItemPropertyDB obj = new OrderItemPropertyDB();
    final io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("localId")) {
        // A null token still has to be consumed with skipValue before null is stored; otherwise
        // the reader would stay on the null and the next nextName would fail.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$localId((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$localId(null);
        }
      } else if (name.equals("remoteId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$remoteId((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$remoteId(null);
        }
      } else if (name.equals("productPropertyId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$productPropertyId((long) reader.nextLong());
        } else {
          reader.skipValue();
          objProxy.realmSet$productPropertyId(null);
        }
      } else if (name.equals("orderItemPropertyName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$orderItemPropertyName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$orderItemPropertyName(null);
        }
      } else if (name.equals("orderItemPropertyStatus")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$orderItemPropertyStatus((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$orderItemPropertyStatus(null);
        }
      } else if (name.equals("radio")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$radio((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$radio(null);
        }
      } else if (name.equals("orderItemPropertyOptions")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$orderItemPropertyOptions(null);
        } else {
          // A fresh unmanaged RealmList is set first, then each array element is parsed by the
          // option proxy from the same reader and appended; beginArray and endArray bracket the
          // loop so the reader ends on the next key.
          objProxy.realmSet$orderItemPropertyOptions(new RealmList<OrderItemPropertyOptionDB>());
          reader.beginArray();
          while (reader.hasNext()) {
            OrderItemPropertyOptionDB item = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$orderItemPropertyOptions().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("compulsory")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$compulsory((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$compulsory(null);
        }
      } else if (name.equals("stockEnabled")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$stockEnabled((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$stockEnabled(null);
        }
      } else if (name.equals("packing")) {
        // packing is required, so a null token raises IllegalArgumentException instead of being
        // stored.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'packing' to null.");
        } else {
          objProxy.realmSet$packing((boolean) reader.nextBoolean());
        }
      } else {
        // Unknown keys are skipped whole, including nested objects or arrays, so extra fields in
        // the input are ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    return realm.copyToRealm(obj);
  }

  /**
   * Builds a proxy for an existing row: the Realm, row and column info are parked in the
   * thread-local context, the proxy is constructed and picks them up through
   * realm$injectObjectContext, and the context is cleared so a later construction on this thread
   * cannot inherit this row.
   */
  private static io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Default values are not accepted for the new proxy
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // With defaults refused, field initializers running during construction leave the row's stored
    // values alone; the empty list excludes nothing.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(OrderItemPropertyDB.class), false, Collections.<String> emptyList());
    io.realm.io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy obj = new io.realm.io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed OrderItemPropertyDB for object. A live proxy in a Realm on the same path
   * comes back unchanged, a live proxy from another thread is rejected with
   * IllegalArgumentException, and anything else, frozen objects included, is looked up in the
   * cache and otherwise copied.
   */
  public static OrderItemPropertyDB copyOrUpdate(Realm realm, OrderItemPropertyDBColumnInfo columnInfo, OrderItemPropertyDB object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Paths are compared instead of instances, so a proxy from another Realm instance of the
        // same file on this thread is also returned as it is.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects already copied in this operation to their managed copies, so a
    // second reference to the same source reuses one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (OrderItemPropertyDB) cachedRealmObject;
    }
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row for newObject even when update is true, as nothing here looks for an
   * existing row; update is only handed on to the nested copyOrUpdate calls and flags to the
   * object builder and those calls.
   */
  public static OrderItemPropertyDB copy(Realm realm, OrderItemPropertyDBColumnInfo columnInfo, OrderItemPropertyDB newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // copy is public, so it repeats the cache check that copyOrUpdate has already made.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (OrderItemPropertyDB) cachedRealmObject;
    }
    io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface realmObjectSource = (io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) newObject;
    Table table = realm.getTable(OrderItemPropertyDB.class);
    // Scalar values are collected in the builder and written together when createNewObject runs,
    // before any proxy for the row exists.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.localIdColKey, realmObjectSource.realmGet$localId());
    builder.addInteger(columnInfo.remoteIdColKey, realmObjectSource.realmGet$remoteId());
    builder.addInteger(columnInfo.productPropertyIdColKey, realmObjectSource.realmGet$productPropertyId());
    builder.addString(columnInfo.orderItemPropertyNameColKey, realmObjectSource.realmGet$orderItemPropertyName());
    builder.addString(columnInfo.orderItemPropertyStatusColKey, realmObjectSource.realmGet$orderItemPropertyStatus());
    builder.addBoolean(columnInfo.radioColKey, realmObjectSource.realmGet$radio());
    builder.addBoolean(columnInfo.compulsoryColKey, realmObjectSource.realmGet$compulsory());
    builder.addBoolean(columnInfo.stockEnabledColKey, realmObjectSource.realmGet$stockEnabled());
    builder.addBoolean(columnInfo.packingColKey, realmObjectSource.realmGet$packing());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    // newProxyInstance wraps the new row with default values refused, so the model's initializers
    // cannot overwrite what the builder stored.
    io.realm.io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add all fields that reference other Realm Objects, either directly or through a list
    RealmList<OrderItemPropertyOptionDB> orderItemPropertyOptionsList = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) newObject).realmGet$orderItemPropertyOptions();
    // A null source list leaves the new row's list as created. Otherwise the managed list is
    // cleared and refilled in source order, reusing any copy already in the cache and copying the
    // rest through the option proxy's copyOrUpdate.
    if (orderItemPropertyOptionsList != null) {
      RealmList<OrderItemPropertyOptionDB> orderItemPropertyOptionsManagedList = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) realmObjectCopy).realmGet$orderItemPropertyOptions();
      orderItemPropertyOptionsManagedList.clear();
      for (int i = 0; i < orderItemPropertyOptionsList.size(); i++) {
        OrderItemPropertyOptionDB orderItemPropertyOptionsItem = orderItemPropertyOptionsList.get(i);
        OrderItemPropertyOptionDB cacheorderItemPropertyOptions = (OrderItemPropertyOptionDB) cache.get(orderItemPropertyOptionsItem);
        if (cacheorderItemPropertyOptions != null) {
          orderItemPropertyOptionsManagedList.add(cacheorderItemPropertyOptions);
        } else {
          orderItemPropertyOptionsManagedList.add(io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.OrderItemPropertyOptionDBColumnInfo) realm.getSchema().getColumnInfo(OrderItemPropertyOptionDB.class), orderItemPropertyOptionsItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes object as a new row through low-level table calls and returns its object key. A live
   * proxy already in a Realm with the same path is not written again; its existing key is
   * returned.
   */
  public static long insert(Realm realm, OrderItemPropertyDB object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
      if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
        return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(OrderItemPropertyDB.class);
    long tableNativePtr = table.getNativePtr();
    OrderItemPropertyDBColumnInfo columnInfo = (OrderItemPropertyDBColumnInfo) realm.getSchema().getColumnInfo(OrderItemPropertyDB.class);
    // The new key goes into the cache before any link is followed, so a later encounter of the
    // same object in this operation reuses the key instead of inserting again.
    long rowKey = OsObject.createRow(table);
    cache.put(object, rowKey);
    // Null values are skipped, so those columns keep the value the fresh row was created with; the
    // trailing false marks these as ordinary writes rather than default values.
    Number realmGet$localId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$localId();
    if (realmGet$localId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.localIdColKey, rowKey, realmGet$localId.longValue(), false);
    }
    Number realmGet$remoteId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$remoteId();
    if (realmGet$remoteId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.remoteIdColKey, rowKey, realmGet$remoteId.longValue(), false);
    }
    Number realmGet$productPropertyId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$productPropertyId();
    if (realmGet$productPropertyId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.productPropertyIdColKey, rowKey, realmGet$productPropertyId.longValue(), false);
    }
    String realmGet$orderItemPropertyName = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyName();
    if (realmGet$orderItemPropertyName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.orderItemPropertyNameColKey, rowKey, realmGet$orderItemPropertyName, false);
    }
    String realmGet$orderItemPropertyStatus = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyStatus();
    if (realmGet$orderItemPropertyStatus != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.orderItemPropertyStatusColKey, rowKey, realmGet$orderItemPropertyStatus, false);
    }
    Boolean realmGet$radio = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$radio();
    if (realmGet$radio != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.radioColKey, rowKey, realmGet$radio, false);
    }

    // Options already in the cache reuse their row key; the others are inserted by the option
    // proxy and the returned key is linked. Links are appended in the source list's order.
    RealmList<OrderItemPropertyOptionDB> realmGet$orderItemPropertyOptions = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyOptions();
    if (realmGet$orderItemPropertyOptions != null) {
      OsList orderItemPropertyOptionsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.orderItemPropertyOptionsColKey);
      for (OrderItemPropertyOptionDB orderItemPropertyOptionsItem : realmGet$orderItemPropertyOptions) {
        Long cacheItemIndexorderItemPropertyOptions = cache.get(orderItemPropertyOptionsItem);
        if (cacheItemIndexorderItemPropertyOptions == null) {
          cacheItemIndexorderItemPropertyOptions = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insert(realm, orderItemPropertyOptionsItem, cache);
        }
        orderItemPropertyOptionsOsList.addRow(cacheItemIndexorderItemPropertyOptions);
      }
    }
    Boolean realmGet$compulsory = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$compulsory();
    if (realmGet$compulsory != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.compulsoryColKey, rowKey, realmGet$compulsory, false);
    }
    Boolean realmGet$stockEnabled = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$stockEnabled();
    if (realmGet$stockEnabled != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.stockEnabledColKey, rowKey, realmGet$stockEnabled, false);
    }
    // packing is written unconditionally because it is a primitive and the column is required.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.packingColKey, rowKey, ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$packing(), false);
    return rowKey;
  }

  /**
   * Batch form of insert: the table, its native pointer and the column keys are fetched once, then
   * each object not yet in the cache gets a new row. Objects already cached, including repeats
   * within the iterator, are skipped, so each distinct object is written once. Example: an
   * iterator yielding A, B, A creates two rows.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(OrderItemPropertyDB.class);
    long tableNativePtr = table.getNativePtr();
    OrderItemPropertyDBColumnInfo columnInfo = (OrderItemPropertyDBColumnInfo) realm.getSchema().getColumnInfo(OrderItemPropertyDB.class);
    OrderItemPropertyDB object = null;
    while (objects.hasNext()) {
      // The cast assumes the iterator yields only OrderItemPropertyDB instances; anything else
      // throws ClassCastException.
      object = (OrderItemPropertyDB) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
          final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
          // A live proxy already stored in this Realm's file only records its existing key, so
          // links from other objects in the batch can still find it.
          if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
            cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        // From here each object is written the same way as in the single-object insert.
        long rowKey = OsObject.createRow(table);
        cache.put(object, rowKey);
        Number realmGet$localId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.localIdColKey, rowKey, realmGet$localId.longValue(), false);
        }
        Number realmGet$remoteId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.remoteIdColKey, rowKey, realmGet$remoteId.longValue(), false);
        }
        Number realmGet$productPropertyId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$productPropertyId();
        if (realmGet$productPropertyId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.productPropertyIdColKey, rowKey, realmGet$productPropertyId.longValue(), false);
        }
        String realmGet$orderItemPropertyName = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyName();
        if (realmGet$orderItemPropertyName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.orderItemPropertyNameColKey, rowKey, realmGet$orderItemPropertyName, false);
        }
        String realmGet$orderItemPropertyStatus = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyStatus();
        if (realmGet$orderItemPropertyStatus != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.orderItemPropertyStatusColKey, rowKey, realmGet$orderItemPropertyStatus, false);
        }
        Boolean realmGet$radio = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$radio();
        if (realmGet$radio != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.radioColKey, rowKey, realmGet$radio, false);
        }

        RealmList<OrderItemPropertyOptionDB> realmGet$orderItemPropertyOptions = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyOptions();
        if (realmGet$orderItemPropertyOptions != null) {
          OsList orderItemPropertyOptionsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.orderItemPropertyOptionsColKey);
          for (OrderItemPropertyOptionDB orderItemPropertyOptionsItem : realmGet$orderItemPropertyOptions) {
            Long cacheItemIndexorderItemPropertyOptions = cache.get(orderItemPropertyOptionsItem);
            if (cacheItemIndexorderItemPropertyOptions == null) {
              cacheItemIndexorderItemPropertyOptions = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insert(realm, orderItemPropertyOptionsItem, cache);
            }
            orderItemPropertyOptionsOsList.addRow(cacheItemIndexorderItemPropertyOptions);
          }
        }
        Boolean realmGet$compulsory = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$compulsory();
        if (realmGet$compulsory != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.compulsoryColKey, rowKey, realmGet$compulsory, false);
        }
        Boolean realmGet$stockEnabled = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$stockEnabled();
        if (realmGet$stockEnabled != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.stockEnabledColKey, rowKey, realmGet$stockEnabled, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.packingColKey, rowKey, ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$packing(), false);
      }
    }
  }

  /**
   * Like insert, but null values are written as explicit nulls and the options list is
   * synchronised rather than only appended to, with nested options going through the option
   * proxy's insertOrUpdate. A new row is created for each object written, since there is no lookup
   * of an existing row.
   */
  public static long insertOrUpdate(Realm realm, OrderItemPropertyDB object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
      if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
        return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(OrderItemPropertyDB.class);
    long tableNativePtr = table.getNativePtr();
    OrderItemPropertyDBColumnInfo columnInfo = (OrderItemPropertyDBColumnInfo) realm.getSchema().getColumnInfo(OrderItemPropertyDB.class);
    long rowKey = OsObject.createRow(table);
    cache.put(object, rowKey);
    Number realmGet$localId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$localId();
    if (realmGet$localId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.localIdColKey, rowKey, realmGet$localId.longValue(), false);
    } else {
      // Writing null explicitly makes the stored column match the source instead of relying on the
      // fresh row's initial value.
      Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, rowKey, false);
    }
    Number realmGet$remoteId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$remoteId();
    if (realmGet$remoteId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.remoteIdColKey, rowKey, realmGet$remoteId.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowKey, false);
    }
    Number realmGet$productPropertyId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$productPropertyId();
    if (realmGet$productPropertyId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.productPropertyIdColKey, rowKey, realmGet$productPropertyId.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.productPropertyIdColKey, rowKey, false);
    }
    String realmGet$orderItemPropertyName = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyName();
    if (realmGet$orderItemPropertyName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.orderItemPropertyNameColKey, rowKey, realmGet$orderItemPropertyName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.orderItemPropertyNameColKey, rowKey, false);
    }
    String realmGet$orderItemPropertyStatus = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyStatus();
    if (realmGet$orderItemPropertyStatus != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.orderItemPropertyStatusColKey, rowKey, realmGet$orderItemPropertyStatus, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.orderItemPropertyStatusColKey, rowKey, false);
    }
    Boolean realmGet$radio = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$radio();
    if (realmGet$radio != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.radioColKey, rowKey, realmGet$radio, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.radioColKey, rowKey, false);
    }

    // The OsList wraps the new row's options column. When its length equals the source list each
    // slot is overwritten with setRow; otherwise it is emptied and refilled with addRow, and a
    // null source leaves it empty. Example: an empty source list against an empty column takes the
    // first branch and writes nothing.
    OsList orderItemPropertyOptionsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.orderItemPropertyOptionsColKey);
    RealmList<OrderItemPropertyOptionDB> realmGet$orderItemPropertyOptions = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyOptions();
    if (realmGet$orderItemPropertyOptions != null && realmGet$orderItemPropertyOptions.size() == orderItemPropertyOptionsOsList.size()) {
      int objectCount = realmGet$orderItemPropertyOptions.size();
      for (int i = 0; i < objectCount; i++) {
        OrderItemPropertyOptionDB orderItemPropertyOptionsItem = realmGet$orderItemPropertyOptions.get(i);
        // Cached options reuse their key; others are written by the option proxy's insertOrUpdate,
        // which also records them in the cache passed along.
        Long cacheItemIndexorderItemPropertyOptions = cache.get(orderItemPropertyOptionsItem);
        if (cacheItemIndexorderItemPropertyOptions == null) {
          cacheItemIndexorderItemPropertyOptions = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insertOrUpdate(realm, orderItemPropertyOptionsItem, cache);
        }
        orderItemPropertyOptionsOsList.setRow(i, cacheItemIndexorderItemPropertyOptions);
      }
    } else {
      orderItemPropertyOptionsOsList.removeAll();
      if (realmGet$orderItemPropertyOptions != null) {
        for (OrderItemPropertyOptionDB orderItemPropertyOptionsItem : realmGet$orderItemPropertyOptions) {
          Long cacheItemIndexorderItemPropertyOptions = cache.get(orderItemPropertyOptionsItem);
          if (cacheItemIndexorderItemPropertyOptions == null) {
            cacheItemIndexorderItemPropertyOptions = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insertOrUpdate(realm, orderItemPropertyOptionsItem, cache);
          }
          orderItemPropertyOptionsOsList.addRow(cacheItemIndexorderItemPropertyOptions);
        }
      }
    }

    Boolean realmGet$compulsory = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$compulsory();
    if (realmGet$compulsory != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.compulsoryColKey, rowKey, realmGet$compulsory, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.compulsoryColKey, rowKey, false);
    }
    Boolean realmGet$stockEnabled = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$stockEnabled();
    if (realmGet$stockEnabled != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.stockEnabledColKey, rowKey, realmGet$stockEnabled, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.stockEnabledColKey, rowKey, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.packingColKey, rowKey, ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$packing(), false);
    return rowKey;
  }

  /**
   * Batch form of insertOrUpdate with the same cache rules as the batch insert: cached objects are
   * skipped, same-file live proxies only record their key, and every other object gets a new row
   * whose nulls are written explicitly.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(OrderItemPropertyDB.class);
    long tableNativePtr = table.getNativePtr();
    OrderItemPropertyDBColumnInfo columnInfo = (OrderItemPropertyDBColumnInfo) realm.getSchema().getColumnInfo(OrderItemPropertyDB.class);
    OrderItemPropertyDB object = null;
    while (objects.hasNext()) {
      object = (OrderItemPropertyDB) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
          final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
          if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
            cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        long rowKey = OsObject.createRow(table);
        cache.put(object, rowKey);
        Number realmGet$localId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$localId();
        if (realmGet$localId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.localIdColKey, rowKey, realmGet$localId.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.localIdColKey, rowKey, false);
        }
        Number realmGet$remoteId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.remoteIdColKey, rowKey, realmGet$remoteId.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowKey, false);
        }
        Number realmGet$productPropertyId = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$productPropertyId();
        if (realmGet$productPropertyId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.productPropertyIdColKey, rowKey, realmGet$productPropertyId.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.productPropertyIdColKey, rowKey, false);
        }
        String realmGet$orderItemPropertyName = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyName();
        if (realmGet$orderItemPropertyName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.orderItemPropertyNameColKey, rowKey, realmGet$orderItemPropertyName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.orderItemPropertyNameColKey, rowKey, false);
        }
        String realmGet$orderItemPropertyStatus = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyStatus();
        if (realmGet$orderItemPropertyStatus != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.orderItemPropertyStatusColKey, rowKey, realmGet$orderItemPropertyStatus, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.orderItemPropertyStatusColKey, rowKey, false);
        }
        Boolean realmGet$radio = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$radio();
        if (realmGet$radio != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.radioColKey, rowKey, realmGet$radio, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.radioColKey, rowKey, false);
        }

        // Options are synchronised exactly as in the single-object insertOrUpdate.
        OsList orderItemPropertyOptionsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.orderItemPropertyOptionsColKey);
        RealmList<OrderItemPropertyOptionDB> realmGet$orderItemPropertyOptions = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$orderItemPropertyOptions();
        if (realmGet$orderItemPropertyOptions != null && realmGet$orderItemPropertyOptions.size() == orderItemPropertyOptionsOsList.size()) {
          int objectCount = realmGet$orderItemPropertyOptions.size();
          for (int i = 0; i < objectCount; i++) {
            OrderItemPropertyOptionDB orderItemPropertyOptionsItem = realmGet$orderItemPropertyOptions.get(i);
            Long cacheItemIndexorderItemPropertyOptions = cache.get(orderItemPropertyOptionsItem);
            if (cacheItemIndexorderItemPropertyOptions == null) {
              cacheItemIndexorderItemPropertyOptions = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insertOrUpdate(realm, orderItemPropertyOptionsItem, cache);
            }
            orderItemPropertyOptionsOsList.setRow(i, cacheItemIndexorderItemPropertyOptions);
          }
        } else {
          orderItemPropertyOptionsOsList.removeAll();
          if (realmGet$orderItemPropertyOptions != null) {
            for (OrderItemPropertyOptionDB orderItemPropertyOptionsItem : realmGet$orderItemPropertyOptions) {
              Long cacheItemIndexorderItemPropertyOptions = cache.get(orderItemPropertyOptionsItem);
              if (cacheItemIndexorderItemPropertyOptions == null) {
                cacheItemIndexorderItemPropertyOptions = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insertOrUpdate(realm, orderItemPropertyOptionsItem, cache);
              }
              orderItemPropertyOptionsOsList.addRow(cacheItemIndexorderItemPropertyOptions);
            }
          }
        }

        Boolean realmGet$compulsory = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$compulsory();
        if (realmGet$compulsory != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.compulsoryColKey, rowKey, realmGet$compulsory, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.compulsoryColKey, rowKey, false);
        }
        Boolean realmGet$stockEnabled = ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$stockEnabled();
        if (realmGet$stockEnabled != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.stockEnabledColKey, rowKey, realmGet$stockEnabled, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.stockEnabledColKey, rowKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.packingColKey, rowKey, ((io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) object).realmGet$packing(), false);
      }
    }
  }

  /**
   * Builds an unmanaged copy of realmObject, following the options list down to maxDepth; the
   * result is null when realmObject is null or currentDepth is past maxDepth. The shared cache
   * maps each managed object to its copy and the shallowest depth it was copied at, so shared or
   * cyclic references end up as the same unmanaged instance.
   */
  public static OrderItemPropertyDB createDetachedCopy(OrderItemPropertyDB realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    OrderItemPropertyDB unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new OrderItemPropertyDB();
      // The copy is cached before its fields are filled, so a cycle back to this object during the
      // list walk returns this instance instead of recursing without end.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // A copy made at the same or a shallower depth already holds at least as much of the
        // graph, so it is returned unchanged; example: cached at depth 1 and met again at depth 2,
        // the depth-1 copy is returned.
        return (OrderItemPropertyDB) cachedObject.object;
      }
      // Reached at a shallower depth than before, the existing instance is refilled so links cut
      // off earlier are copied; example: with maxDepth 2, an object first copied at depth 2 has a
      // null options list, and meeting it again at depth 1 rebuilds that list.
      unmanagedObject = (OrderItemPropertyDB) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface unmanagedCopy = (io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) unmanagedObject;
    io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface realmSource = (io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$localId(realmSource.realmGet$localId());
    unmanagedCopy.realmSet$remoteId(realmSource.realmGet$remoteId());
    unmanagedCopy.realmSet$productPropertyId(realmSource.realmGet$productPropertyId());
    unmanagedCopy.realmSet$orderItemPropertyName(realmSource.realmGet$orderItemPropertyName());
    unmanagedCopy.realmSet$orderItemPropertyStatus(realmSource.realmGet$orderItemPropertyStatus());
    unmanagedCopy.realmSet$radio(realmSource.realmGet$radio());

    // Deep copy of orderItemPropertyOptions
    if (currentDepth == maxDepth) {
      // At the depth limit the link list is not followed and is set to null, not to an empty list;
      // example: maxDepth 0 gives a root whose options are null.
      unmanagedCopy.realmSet$orderItemPropertyOptions(null);
    } else {
      RealmList<OrderItemPropertyOptionDB> managedorderItemPropertyOptionsList = realmSource.realmGet$orderItemPropertyOptions();
      RealmList<OrderItemPropertyOptionDB> unmanagedorderItemPropertyOptionsList = new RealmList<OrderItemPropertyOptionDB>();
      unmanagedCopy.realmSet$orderItemPropertyOptions(unmanagedorderItemPropertyOptionsList);
      // Elements are detached one level deeper, and whatever the option proxy returns is added, so
      // positions stay aligned with the managed list.
      int nextDepth = currentDepth + 1;
      int size = managedorderItemPropertyOptionsList.size();
      for (int i = 0; i < size; i++) {
        OrderItemPropertyOptionDB item = io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.createDetachedCopy(managedorderItemPropertyOptionsList.get(i), nextDepth, maxDepth, cache);
        unmanagedorderItemPropertyOptionsList.add(item);
      }
    }
    // The remaining scalars are copied after the list; packing goes through the primitive setter.
    unmanagedCopy.realmSet$compulsory(realmSource.realmGet$compulsory());
    unmanagedCopy.realmSet$stockEnabled(realmSource.realmGet$stockEnabled());
    unmanagedCopy.realmSet$packing(realmSource.realmGet$packing());

    return unmanagedObject;
  }

  @Override
  public String toString() {
    // An object that is no longer valid prints a fixed text instead of reading its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Each field prints as {name:value}, joined by commas inside proxy[ ]; nulls print as null and
    // the options list shows only its size, for example
    // {orderItemPropertyOptions:RealmList<OrderItemPropertyOptionDB>[2]}.
    StringBuilder stringBuilder = new StringBuilder("OrderItemPropertyDB = proxy[");
    stringBuilder.append("{localId:");
    stringBuilder.append(realmGet$localId() != null ? realmGet$localId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{remoteId:");
    stringBuilder.append(realmGet$remoteId() != null ? realmGet$remoteId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{productPropertyId:");
    stringBuilder.append(realmGet$productPropertyId() != null ? realmGet$productPropertyId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderItemPropertyName:");
    stringBuilder.append(realmGet$orderItemPropertyName() != null ? realmGet$orderItemPropertyName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderItemPropertyStatus:");
    stringBuilder.append(realmGet$orderItemPropertyStatus() != null ? realmGet$orderItemPropertyStatus() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{radio:");
    stringBuilder.append(realmGet$radio() != null ? realmGet$radio() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderItemPropertyOptions:");
    stringBuilder.append("RealmList<OrderItemPropertyOptionDB>[").append(realmGet$orderItemPropertyOptions().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{compulsory:");
    stringBuilder.append(realmGet$compulsory() != null ? realmGet$compulsory() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{stockEnabled:");
    stringBuilder.append(realmGet$stockEnabled() != null ? realmGet$stockEnabled() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{packing:");
    stringBuilder.append(realmGet$packing());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Gives static helpers and other proxies access to this object's Realm and row, as copyOrUpdate
   * and the list setter do through the RealmObjectProxy cast.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines Realm path, table name and object key with the usual 17 and 31 multipliers, so the
   * hash follows which row is viewed, not the field values.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long key is folded into an int by xoring its two halves; example: key 0x100000002 gives
    // 2 xor 1 = 3.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only when they view the same object key in the same table of the same
   * file, with the same frozen state and the same Realm version. hashCode leaves out the last two
   * checks, which only narrow equality, so equal proxies still hash alike.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass means an unmanaged OrderItemPropertyDB is never equal to a proxy, even
    // with identical values.
    if (o == null || getClass() != o.getClass()) return false;

    io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy aOrderItemPropertyDB = (io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy)o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = aOrderItemPropertyDB.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Realm instances at different versions make the proxies unequal even for the same row, so a
    // frozen snapshot does not equal a newer view of that row.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aOrderItemPropertyDB.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != aOrderItemPropertyDB.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
