/*
 * Maps the PromoBonus model onto one row of the Realm table named "PromoBonus" with six columns: a
 * link to a ProductSelectorDB row, a required boolean, three nullable strings and a nullable
 * integer. Each managed instance holds a ProxyState (Realm, row, default-value settings) and a
 * PromoBonusColumnInfo (column keys), and every accessor reads or writes the row through them. The
 * static helpers build objects from JSON, copy unmanaged graphs into a Realm, bulk-insert them,
 * and make detached copies. These helpers share identity caches keyed by source object, so each
 * source object is written or copied once and cyclic links terminate. The link column is always
 * handed to the ProductSelectorDB proxy's matching helper.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB;
import io.prirerel.pos.data.db.entities.promos.PromoBonus;
import io.realm.internal.ColumnInfo;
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
 * Managed subclass of PromoBonus: instances are created only through newProxyInstance, which
 * supplies the row they wrap, and the overridden accessors turn field reads and writes into column
 * operations on that row.
 */
public class io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy extends PromoBonus
    implements RealmObjectProxy, io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface {

  /**
   * Caches the native column key of each PromoBonus property so accessors do not look columns up
   * by name on every call; one instance is shared by all proxies of a schema and is copied when a
   * mutable or immutable variant is needed.
   */
  static final class PromoBonusColumnInfo extends ColumnInfo {
    long productSelectorColKey;
    long applyToSameColKey;
    long discountPercentColKey;
    long fixedPriceColKey;
    long fixedSellPriceColKey;
    long presentQuantityColKey;

    /**
     * Resolves all six column keys from the live schema; the capacity 6 passed to the base class
     * matches the six addColumnDetails calls below, so adding a property means changing both.
     */
    PromoBonusColumnInfo(OsSchemaInfo schemaInfo) {
      super(6);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PromoBonus");
      // The Java field name and the internal column name are the same string for every property
      // here, so renaming a field in the model changes the stored column name too.
      this.productSelectorColKey = addColumnDetails("productSelector", "productSelector", objectSchemaInfo);
      this.applyToSameColKey = addColumnDetails("applyToSame", "applyToSame", objectSchemaInfo);
      this.discountPercentColKey = addColumnDetails("discountPercent", "discountPercent", objectSchemaInfo);
      this.fixedPriceColKey = addColumnDetails("fixedPrice", "fixedPrice", objectSchemaInfo);
      this.fixedSellPriceColKey = addColumnDetails("fixedSellPrice", "fixedSellPrice", objectSchemaInfo);
      this.presentQuantityColKey = addColumnDetails("presentQuantity", "presentQuantity", objectSchemaInfo);
    }

    /**
     * Copy constructor: the base class copies its own state, then copy(src, this) transfers the
     * six keys, so a copy resolves exactly the same columns as its source.
     */
    PromoBonusColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      // Hands the mutable flag to the base class while keeping all six keys, which lets the schema
      // hold a frozen or mutable snapshot of the same mapping.
      return new PromoBonusColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts assume the pair really are PromoBonusColumnInfo instances; passing another
      // table's ColumnInfo throws ClassCastException.
      final PromoBonusColumnInfo src = (PromoBonusColumnInfo) rawSrc;
      final PromoBonusColumnInfo dst = (PromoBonusColumnInfo) rawDst;
      dst.productSelectorColKey = src.productSelectorColKey;
      dst.applyToSameColKey = src.applyToSameColKey;
      dst.discountPercentColKey = src.discountPercentColKey;
      dst.fixedPriceColKey = src.fixedPriceColKey;
      dst.fixedSellPriceColKey = src.fixedSellPriceColKey;
      dst.presentQuantityColKey = src.presentQuantityColKey;
    }
  }

  /**
   * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
   * every schema check compares against the same description.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields stay null until realm$injectObjectContext runs; every accessor dereferences them
   * without a check.
   */
  private PromoBonusColumnInfo columnInfo;
  private ProxyState<PromoBonus> proxyState;

  /**
   * proxyState must already be non-null when this body runs, or this line throws
   * NullPointerException; after it runs, setters stop taking the under-construction branch and
   * start validating the Realm on each call.
   */
  io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Pulls the Realm, row, column info, default-value flag and excluded fields from the
   * thread-local object context that newProxyInstance fills just before construction. The early
   * return makes a second call harmless, so the first injected context is kept.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (PromoBonusColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<PromoBonus>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public ProductSelectorDB realmGet$productSelector() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.productSelectorColKey)) {
      return null;
    }
    return (ProductSelectorDB) proxyState.getRealm$realm().get(ProductSelectorDB.class, proxyState.getRow$realm().getLink(columnInfo.productSelectorColKey), false, Collections.<String>emptyList());
  }

  /**
   * Two modes: during construction it writes as a default value and obeys the context's
   * default-value settings; afterwards it checks the Realm and writes the link directly. A null
   * value clears the link in both modes.
   */
  @Override
  public void realmSet$productSelector(ProductSelectorDB value) {
    if (proxyState.isUnderConstruction()) {
      // newProxyInstance sets acceptDefaultValue to false, so field initializers running on an
      // existing row are dropped here and cannot overwrite stored data.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Only this link setter consults the exclude list; createOrUpdateUsingJsonObject adds
      // "productSelector" to it when the JSON supplies one, so no default selector is stored and
      // then replaced.
      if (proxyState.getExcludeFields$realm().contains("productSelector")) {
        return;
      }
      // A link can only point at a managed row, so an unmanaged default selector is first copied
      // into this Realm and the managed copy is linked instead.
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        value = realm.copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.productSelectorColKey);
      } else {
        // Rejects a value that is not a valid managed object of this Realm before its object key
        // is used.
        proxyState.checkValidObject(value);
        // The trailing true marks this write as a default value rather than a user change.
        row.getTable().setLink(columnInfo.productSelectorColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.productSelectorColKey);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.productSelectorColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  @Override
  public boolean realmGet$applyToSame() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.applyToSameColKey);
  }

  @Override
  public void realmSet$applyToSame(boolean value) {
    // Unlike the link setter, this path ignores the exclude list; it only checks whether default
    // values are accepted.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.applyToSameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.applyToSameColKey, value);
  }

  @Override
  public String realmGet$discountPercent() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.discountPercentColKey);
  }

  @Override
  public void realmSet$discountPercent(String value) {
    // A null argument becomes an explicit column null in both branches instead of being skipped.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.discountPercentColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.discountPercentColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.discountPercentColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.discountPercentColKey, value);
    }
  }

  @Override
  public String realmGet$fixedPrice() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fixedPriceColKey);
  }

  @Override
  public void realmSet$fixedPrice(String value) {
    // During construction a null writes a default null; otherwise the string is stored as a
    // default value, and after construction the same choice is made with a Realm check first.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.fixedPriceColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.fixedPriceColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fixedPriceColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.fixedPriceColKey, value);
    }
  }

  @Override
  public String realmGet$fixedSellPrice() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fixedSellPriceColKey);
  }

  @Override
  public void realmSet$fixedSellPrice(String value) {
    // Mirrors the fixedPrice setter: default-value writes while under construction, checked writes
    // afterwards, null stored as an explicit column null.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.fixedSellPriceColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.fixedSellPriceColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fixedSellPriceColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.fixedSellPriceColKey, value);
    }
  }

  @Override
  public Integer realmGet$presentQuantity() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.presentQuantityColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.presentQuantityColKey);
  }

  @Override
  public void realmSet$presentQuantity(Integer value) {
    // Integer values are widened to long for the integer column; null becomes a column null in
    // both modes.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.presentQuantityColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.presentQuantityColKey, row.getObjectKey(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.presentQuantityColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.presentQuantityColKey, value);
    }
  }

  /**
   * Describes the table the model expects: six persisted properties and no computed ones, with
   * only applyToSame marked required, which is why its setters and JSON readers reject null while
   * all other columns accept it.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PromoBonus", 6, 0);
    // The link target is named by its internal class name "ProductSelectorDB", which must match
    // that model's table name.
    builder.addPersistedLinkProperty("productSelector", RealmFieldType.OBJECT, "ProductSelectorDB");
    builder.addPersistedProperty("applyToSame", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("discountPercent", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("fixedPrice", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("fixedSellPrice", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("presentQuantity", RealmFieldType.INTEGER, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Column keys depend on the opened file's schema, so this is called per schema rather than
   * cached statically like the expected schema info.
   */
  public static PromoBonusColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new PromoBonusColumnInfo(schemaInfo);
  }

  /**
   * Always creates a new row, since the model has no primary key; the update flag only travels on
   * to the nested selector. Keys absent from the JSON leave the model's default values, a JSON
   * null clears nullable fields, and a null applyToSame throws IllegalArgumentException.
   */
  public static PromoBonus createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Capacity 1 because the link is the only field that can be excluded here.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("productSelector")) {
      excludeFields.add("productSelector");
    }
    // Creates the managed row with default values applied, except for the excluded link, so the
    // proxy returned is already under construction-free and accepts ordinary setter calls.
    PromoBonus obj = realm.createObjectInternal(PromoBonus.class, true, excludeFields);

    final io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) obj;
    if (json.has("productSelector")) {
      if (json.isNull("productSelector")) {
        objProxy.realmSet$productSelector(null);
      } else {
        // The nested object is created or updated through the selector proxy's own JSON helper,
        // and the result is then linked.
        ProductSelectorDB productSelectorObj = io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("productSelector"), update);
        objProxy.realmSet$productSelector(productSelectorObj);
      }
    }
    if (json.has("applyToSame")) {
      if (json.isNull("applyToSame")) {
        // Thrown before anything is written for this key; fields set from earlier keys stay on the
        // already created row.
        throw new IllegalArgumentException("Trying to set non-nullable field 'applyToSame' to null.");
      } else {
        objProxy.realmSet$applyToSame((boolean) json.getBoolean("applyToSame"));
      }
    }
    if (json.has("discountPercent")) {
      if (json.isNull("discountPercent")) {
        objProxy.realmSet$discountPercent(null);
      } else {
        objProxy.realmSet$discountPercent((String) json.getString("discountPercent"));
      }
    }
    if (json.has("fixedPrice")) {
      if (json.isNull("fixedPrice")) {
        objProxy.realmSet$fixedPrice(null);
      } else {
        objProxy.realmSet$fixedPrice((String) json.getString("fixedPrice"));
      }
    }
    if (json.has("fixedSellPrice")) {
      if (json.isNull("fixedSellPrice")) {
        objProxy.realmSet$fixedSellPrice(null);
      } else {
        objProxy.realmSet$fixedSellPrice((String) json.getString("fixedSellPrice"));
      }
    }
    if (json.has("presentQuantity")) {
      if (json.isNull("presentQuantity")) {
        objProxy.realmSet$presentQuantity(null);
      } else {
        objProxy.realmSet$presentQuantity((int) json.getInt("presentQuantity"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged PromoBonus and only writes it with
   * copyToRealm after the closing brace, so no PromoBonus row exists if reading fails partway.
   */
  public static PromoBonus createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    final PromoBonus obj = new PromoBonus();
    final io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("productSelector")) {
        // The null token must be consumed with skipValue before moving on, otherwise the next
        // nextName call would find a value instead of a name.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$productSelector(null);
        } else {
          // The reader is positioned at the nested object, which the selector helper consumes
          // completely before this loop continues.
          ProductSelectorDB productSelectorObj = io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$productSelector(productSelectorObj);
        }
      } else if (name.equals("applyToSame")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // The null is consumed first, then the error is raised for the required column.
          throw new IllegalArgumentException("Trying to set non-nullable field 'applyToSame' to null.");
        } else {
          objProxy.realmSet$applyToSame((boolean) reader.nextBoolean());
        }
      } else if (name.equals("discountPercent")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$discountPercent(null);
        } else {
          objProxy.realmSet$discountPercent((String) reader.nextString());
        }
      } else if (name.equals("fixedPrice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$fixedPrice(null);
        } else {
          objProxy.realmSet$fixedPrice((String) reader.nextString());
        }
      } else if (name.equals("fixedSellPrice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$fixedSellPrice(null);
        } else {
          objProxy.realmSet$fixedSellPrice((String) reader.nextString());
        }
      } else if (name.equals("presentQuantity")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$presentQuantity(null);
        } else {
          // nextInt reads the number (or a numeric string) and fails for values outside int range.
          objProxy.realmSet$presentQuantity((int) reader.nextInt());
        }
      } else {
        // Unknown keys are skipped along with their whole value, nested objects included, so extra
        // JSON fields are tolerated.
        reader.skipValue();
      }
    }
    reader.endObject();
    // copyToRealm copies the whole unmanaged graph, including the selector linked above, and
    // returns the managed proxy.
    return realm.copyToRealm(obj);
  }

  private static io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy newProxyInstance(
      BaseRealm realm, Row row) {
    // Default values are not applied to the new proxy
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Default values are turned off and nothing is excluded, so the new proxy reflects exactly
    // what the row holds.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(PromoBonus.class), false, Collections.<String> emptyList());
    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy obj = new io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy();
    // Clearing the thread-local context after construction keeps a later, unrelated construction
    // from picking up this row.
    objectContext.clear();
    return obj;
  }

  /**
   * Returns the object unchanged when it is already a live, non-frozen proxy of the same Realm
   * file, and returns an earlier copy from the cache; anything else, including frozen objects and
   * objects from another file, is copied.
   */
  public static PromoBonus copyOrUpdate(Realm realm, PromoBonusColumnInfo columnInfo,
      PromoBonus object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        // A live object from a Realm on another thread is refused outright rather than read across
        // threads.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // Same thread but a different file falls through to copy, producing a new row in this
        // Realm.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (PromoBonus) cachedRealmObject;
    }
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Copies scalar columns through OsObjectBuilder in one creation step, then resolves the link,
   * reusing cached copies so shared or cyclic references end up pointing at one row.
   */
  public static PromoBonus copy(Realm realm, PromoBonusColumnInfo columnInfo,
      PromoBonus newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Checked again here because callers may enter copy directly without going through
    // copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (PromoBonus) cachedRealmObject;
    }

    final io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface realmObjectSource = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) newObject;

    Table table = realm.getTable(PromoBonus.class);
    // The import flags given by the caller are passed to the builder unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addBoolean(columnInfo.applyToSameColKey, realmObjectSource.realmGet$applyToSame());
    builder.addString(columnInfo.discountPercentColKey, realmObjectSource.realmGet$discountPercent());
    builder.addString(columnInfo.fixedPriceColKey, realmObjectSource.realmGet$fixedPrice());
    builder.addString(columnInfo.fixedSellPriceColKey, realmObjectSource.realmGet$fixedSellPrice());
    builder.addInteger(columnInfo.presentQuantityColKey, realmObjectSource.realmGet$presentQuantity());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally set the field that references another Realm object
    ProductSelectorDB productSelectorObj = realmObjectSource.realmGet$productSelector();
    if (productSelectorObj == null) {
      realmObjectCopy.realmSet$productSelector(null);
    } else {
      // If two PromoBonus objects share one selector, the first copy puts it in the cache and the
      // second reuses it, so only one selector row is created.
      ProductSelectorDB cacheproductSelector = (ProductSelectorDB) cache.get(productSelectorObj);
      if (cacheproductSelector != null) {
        realmObjectCopy.realmSet$productSelector(cacheproductSelector);
      } else {
        realmObjectCopy.realmSet$productSelector(io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.ProductSelectorDBColumnInfo) realm.getSchema().getColumnInfo(ProductSelectorDB.class), productSelectorObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Fast insert without creating proxies: an object already managed by this Realm returns its
   * existing key; otherwise a new row is made and filled directly through native setters. Null
   * fields are skipped, so those columns keep the fresh row's initial value.
   */
  public static long insert(Realm realm, PromoBonus object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if ((proxy.realmGet$proxyState().getRealm$realm() != null)
          && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(PromoBonus.class);
    long tableNativePtr = table.getNativePtr();
    PromoBonusColumnInfo columnInfo = (PromoBonusColumnInfo) realm.getSchema().getColumnInfo(PromoBonus.class);
    // A fresh row is created every time, since the table has no primary key to match an existing
    // one.
    long key = OsObject.createRow(table);
    // The new key is cached before recursing into the selector, so a cycle that leads back to this
    // object finds the key instead of inserting it again.
    cache.put(object, key);
    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) object;

    ProductSelectorDB productSelectorObj = objProxy.realmGet$productSelector();
    if (productSelectorObj != null) {
      Long cacheproductSelector = cache.get(productSelectorObj);
      if (cacheproductSelector == null) {
        // Nested inserts share the same cache, so a selector referenced by several bonuses is
        // inserted once.
        cacheproductSelector = io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insert(realm, productSelectorObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.productSelectorColKey, key, cacheproductSelector, false);
    }
    // applyToSame is always written because it is a primitive boolean; the false flag marks these
    // as ordinary, non-default writes.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.applyToSameColKey, key, objProxy.realmGet$applyToSame(), false);
    String realmGet$discountPercent = objProxy.realmGet$discountPercent();
    if (realmGet$discountPercent != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discountPercentColKey, key, realmGet$discountPercent, false);
    }
    String realmGet$fixedPrice = objProxy.realmGet$fixedPrice();
    if (realmGet$fixedPrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fixedPriceColKey, key, realmGet$fixedPrice, false);
    }
    String realmGet$fixedSellPrice = objProxy.realmGet$fixedSellPrice();
    if (realmGet$fixedSellPrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fixedSellPriceColKey, key, realmGet$fixedSellPrice, false);
    }
    Integer realmGet$presentQuantity = objProxy.realmGet$presentQuantity();
    if (realmGet$presentQuantity != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.presentQuantityColKey, key, realmGet$presentQuantity, false);
    }
    return key;
  }

  /**
   * Bulk variant of insert: column info and the native table pointer are looked up once for the
   * whole iterator, and each object gets the same treatment as the single-object insert.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(PromoBonus.class);
    long tableNativePtr = table.getNativePtr();
    PromoBonusColumnInfo columnInfo = (PromoBonusColumnInfo) realm.getSchema().getColumnInfo(PromoBonus.class);
    while (objects.hasNext()) {
      PromoBonus object = (PromoBonus) objects.next();
      // Objects already written earlier in this call, or reached as a nested link, are skipped, so
      // a repeated entry in the iterator still yields one row.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if ((proxy.realmGet$proxyState().getRealm$realm() != null)
            && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A proxy already managed by this Realm is only recorded with its existing key; no new
          // row is made.
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long key = OsObject.createRow(table);
      cache.put(object, key);
      io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) object;

      // The selector link is resolved through the shared cache, inserting the selector only when
      // it has no key yet.
      ProductSelectorDB productSelectorObj = objProxy.realmGet$productSelector();
      if (productSelectorObj != null) {
        Long cacheproductSelector = cache.get(productSelectorObj);
        if (cacheproductSelector == null) {
          cacheproductSelector = io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insert(realm, productSelectorObj, cache);
        }
        table.setLink(columnInfo.productSelectorColKey, key, cacheproductSelector, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.applyToSameColKey, key, objProxy.realmGet$applyToSame(), false);
      String realmGet$discountPercent = objProxy.realmGet$discountPercent();
      if (realmGet$discountPercent != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.discountPercentColKey, key, realmGet$discountPercent, false);
      }
      String realmGet$fixedPrice = objProxy.realmGet$fixedPrice();
      if (realmGet$fixedPrice != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.fixedPriceColKey, key, realmGet$fixedPrice, false);
      }
      String realmGet$fixedSellPrice = objProxy.realmGet$fixedSellPrice();
      if (realmGet$fixedSellPrice != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.fixedSellPriceColKey, key, realmGet$fixedSellPrice, false);
      }
      Integer realmGet$presentQuantity = objProxy.realmGet$presentQuantity();
      if (realmGet$presentQuantity != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.presentQuantityColKey, key, realmGet$presentQuantity, false);
      }
    }
  }

  /**
   * Same flow as insert, except that null fields are written as explicit nulls and a missing
   * selector clears the link, and nested selectors go through insertOrUpdate. A new row is still
   * created here, because nothing identifies an existing PromoBonus row to update.
   */
  public static long insertOrUpdate(Realm realm, PromoBonus object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if ((proxy.realmGet$proxyState().getRealm$realm() != null)
          && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(PromoBonus.class);
    long tableNativePtr = table.getNativePtr();
    PromoBonusColumnInfo columnInfo = (PromoBonusColumnInfo) realm.getSchema().getColumnInfo(PromoBonus.class);
    long key = OsObject.createRow(table);
    cache.put(object, key);
    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) object;

    ProductSelectorDB productSelectorObj = objProxy.realmGet$productSelector();
    if (productSelectorObj != null) {
      Long cacheproductSelector = cache.get(productSelectorObj);
      if (cacheproductSelector == null) {
        // Delegates to the selector proxy's insertOrUpdate, which decides for itself whether to
        // update an existing selector row.
        cacheproductSelector = io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insertOrUpdate(realm, productSelectorObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.productSelectorColKey, key, cacheproductSelector, false);
    } else {
      // With no selector, the link column is cleared explicitly instead of being left alone as
      // insert does.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.productSelectorColKey, key);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.applyToSameColKey, key, objProxy.realmGet$applyToSame(), false);
    String realmGet$discountPercent = objProxy.realmGet$discountPercent();
    if (realmGet$discountPercent != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.discountPercentColKey, key, realmGet$discountPercent, false);
    } else {
      // Writing an explicit null keeps the column in step with the source object even when the
      // source value is null.
      Table.nativeSetNull(tableNativePtr, columnInfo.discountPercentColKey, key, false);
    }
    String realmGet$fixedPrice = objProxy.realmGet$fixedPrice();
    if (realmGet$fixedPrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fixedPriceColKey, key, realmGet$fixedPrice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fixedPriceColKey, key, false);
    }
    String realmGet$fixedSellPrice = objProxy.realmGet$fixedSellPrice();
    if (realmGet$fixedSellPrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fixedSellPriceColKey, key, realmGet$fixedSellPrice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fixedSellPriceColKey, key, false);
    }
    Integer realmGet$presentQuantity = objProxy.realmGet$presentQuantity();
    if (realmGet$presentQuantity != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.presentQuantityColKey, key, realmGet$presentQuantity, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.presentQuantityColKey, key, false);
    }
    return key;
  }

  /**
   * Bulk form of insertOrUpdate, with the same cache rules as the bulk insert: cached objects and
   * proxies already in this Realm are skipped, and everything else gets a new row with every
   * column written.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(PromoBonus.class);
    long tableNativePtr = table.getNativePtr();
    PromoBonusColumnInfo columnInfo = (PromoBonusColumnInfo) realm.getSchema().getColumnInfo(PromoBonus.class);
    while (objects.hasNext()) {
      PromoBonus object = (PromoBonus) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if ((proxy.realmGet$proxyState().getRealm$realm() != null)
            && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long key = OsObject.createRow(table);
      cache.put(object, key);
      io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface objProxy = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) object;

      // Nested selectors are written with insertOrUpdate and share this call's cache.
      ProductSelectorDB productSelectorObj = objProxy.realmGet$productSelector();
      if (productSelectorObj != null) {
        Long cacheproductSelector = cache.get(productSelectorObj);
        if (cacheproductSelector == null) {
          cacheproductSelector = io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insertOrUpdate(realm, productSelectorObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.productSelectorColKey, key, cacheproductSelector, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.productSelectorColKey, key);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.applyToSameColKey, key, objProxy.realmGet$applyToSame(), false);
      String realmGet$discountPercent = objProxy.realmGet$discountPercent();
      if (realmGet$discountPercent != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.discountPercentColKey, key, realmGet$discountPercent, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.discountPercentColKey, key, false);
      }
      String realmGet$fixedPrice = objProxy.realmGet$fixedPrice();
      if (realmGet$fixedPrice != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.fixedPriceColKey, key, realmGet$fixedPrice, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.fixedPriceColKey, key, false);
      }
      String realmGet$fixedSellPrice = objProxy.realmGet$fixedSellPrice();
      if (realmGet$fixedSellPrice != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.fixedSellPriceColKey, key, realmGet$fixedSellPrice, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.fixedSellPriceColKey, key, false);
      }
      Integer realmGet$presentQuantity = objProxy.realmGet$presentQuantity();
      if (realmGet$presentQuantity != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.presentQuantityColKey, key, realmGet$presentQuantity, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.presentQuantityColKey, key, false);
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed object down to maxDepth levels of links. With maxDepth
   * 1, the bonus at depth 0 and its selector at depth 1 are copied, while links from the selector
   * at depth 2 come back null. A null source or a depth past the limit yields null.
   */
  public static PromoBonus createDetachedCopy(PromoBonus realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }

    // Check if object is already cached
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    PromoBonus unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new PromoBonus();
      // Caching before copying fields lets a cycle back to this object return the same unmanaged
      // instance instead of recursing forever.
      cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (PromoBonus) cachedObject.object;
      }
      unmanagedObject = (PromoBonus) cachedObject.object;
      // Seen first at depth 2 and now at depth 1, minDepth drops to 1 and the fields below are
      // copied again, so deeper links get one more level of copying.
      cachedObject.minDepth = currentDepth;
    }
    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface unmanagedCopy = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) unmanagedObject;
    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface realmSource = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface) realmObject;

    // Deep copy of productSelector
    unmanagedCopy.realmSet$productSelector(io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.createDetachedCopy(realmSource.realmGet$productSelector(), currentDepth + 1, maxDepth, cache));

    // Copy of applyToSame
    unmanagedCopy.realmSet$applyToSame(realmSource.realmGet$applyToSame());

    // Copy of discountPercent
    unmanagedCopy.realmSet$discountPercent(realmSource.realmGet$discountPercent());

    // Copy of fixedPrice
    unmanagedCopy.realmSet$fixedPrice(realmSource.realmGet$fixedPrice());

    // Copy of fixedSellPrice
    unmanagedCopy.realmSet$fixedSellPrice(realmSource.realmGet$fixedSellPrice());

    // Copy of presentQuantity
    unmanagedCopy.realmSet$presentQuantity(realmSource.realmGet$presentQuantity());

    // The returned object has no Realm attached, so later changes to it do not reach the database
    // until it is copied back.
    return unmanagedObject;
  }

  @Override
  public String toString() {
    // A deleted or closed-Realm object prints a fixed marker instead of throwing from the getters
    // below.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("PromoBonus = proxy[");
    stringBuilder.append("{productSelector:");
    // Only the link's type name is printed, never the selector's contents, which keeps output
    // short and avoids walking the linked graph.
    stringBuilder.append(realmGet$productSelector() != null ? "ProductSelectorDB" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{applyToSame:");
    stringBuilder.append(realmGet$applyToSame());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discountPercent:");
    // Each getter runs twice here, once for the null test and once for the value, and each call
    // reads the row again.
    stringBuilder.append(realmGet$discountPercent() != null ? realmGet$discountPercent() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fixedPrice:");
    stringBuilder.append(realmGet$fixedPrice() != null ? realmGet$fixedPrice() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fixedSellPrice:");
    stringBuilder.append(realmGet$fixedSellPrice() != null ? realmGet$fixedSellPrice() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{presentQuantity:");
    stringBuilder.append(realmGet$presentQuantity() != null ? realmGet$presentQuantity() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash combines Realm path, table name and object key, so two proxies for the same row
    // hash alike whatever their field values are.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into 32 bits by XORing its halves; for key 5 the upper half is 0, so
    // the term is 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy aPromoBonus = (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy)o;

    BaseRealm otherRealm = aPromoBonus.proxyState.getRealm$realm();
    BaseRealm thisRealm = proxyState.getRealm$realm();
    String path1 = thisRealm.getPath();
    String path2 = otherRealm.getPath();
    if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
    // A frozen and a live proxy of the same row count as different objects.
    if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
    // Frozen snapshots taken at different versions of the same row also differ.
    if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aPromoBonus.proxyState.getRow$realm().getTable().getName();
    if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

    return proxyState.getRow$realm().getObjectKey() == aPromoBonus.proxyState.getRow$realm().getObjectKey();
  }

  /**
   * Returns the same internal class name used by the schema builder and the column-info lookup.
   */
  public static String getSimpleClassName() {
    return "PromoBonus";
  }

  /**
   * Holds the internal class name as a compile-time constant, for code that needs the name without
   * loading this proxy class.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "PromoBonus";
  }
}
