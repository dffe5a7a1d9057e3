/*
 * Defines the SQLite schema behind OrdersRoomDatabase and hands out its four DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, open and validate
 * the five tables order_table, order_item, table, category and product. The framework invokes
 * those callbacks as the file is first created, migrated or opened. createInvalidationTracker
 * registers the same five table names so observers learn about writes, and clearAllTables empties
 * them inside one transaction. The DAO getters each lazily build one implementation bound to this
 * database, and getRequiredTypeConverters reports which converters those implementations expect.
 */
package io.prirerel.pos.data.db.room;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.prirerel.pos.data.db.room.daos.CategoryDao;
import io.prirerel.pos.data.db.room.daos.CategoryDao_Impl;
import io.prirerel.pos.data.db.room.daos.OrderDao;
import io.prirerel.pos.data.db.room.daos.OrderDao_Impl;
import io.prirerel.pos.data.db.room.daos.ProductDao;
import io.prirerel.pos.data.db.room.daos.ProductDao_Impl;
import io.prirerel.pos.data.db.room.daos.TableDao;
import io.prirerel.pos.data.db.room.daos.TableDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. The abstract OrdersRoomDatabase declares the DAO getters, and this
 * class supplies the schema callbacks, change tracking, table wipe and cached DAO instances.
 * Unchecked and deprecation warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrdersRoomDatabase_Impl extends OrdersRoomDatabase {

  // Cached order DAO, null until orderDao() first runs. volatile lets the unsynchronized first
  // check in the getter see an instance that another thread wrote inside the synchronized block.
  private volatile OrderDao _orderDao;

  // Cached table DAO, filled by tableDao() under the same double-checked scheme as _orderDao.
  private volatile TableDao _tableDao;

  // Cached category DAO, filled by categoryDao() under the same double-checked scheme.
  private volatile CategoryDao _categoryDao;

  // Cached product DAO, filled by productDao() under the same double-checked scheme.
  private volatile ProductDao _productDao;

  // Builds the SupportSQLiteOpenHelper from the configuration the database builder passes in. The
  // schema callbacks below are wrapped in a RoomOpenHelper, which becomes the callback of the
  // helper produced by the configured factory. Opening is lazy, so none of the callbacks run here;
  // they run on first access to a readable or writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 21902 is the schema version the delegate declares; the open helper compares it with the
    // version stored in the file to choose between create, upgrade and plain open. The two strings
    // after the delegate are the identity hash written into room_master_table and a second hash
    // that the helper also accepts when it checks an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21902) {
      // Runs for a new file, and again after dropAllTables during a destructive migration. IF NOT
      // EXISTS makes each statement a no-op when the table is already present. Every column here
      // must match onValidateSchema in name, declared type, NOT NULL flag and primary key
      // position, or validation reports a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Orders are keyed by the TEXT uid, so a local row can exist while remoteId is still null.
        // Columns such as serviceFee, discountAmount and formattedTotal are declared TEXT, not
        // REAL, and the NOT NULL INTEGER columns have no default, so every insert must supply
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_table` (`remoteId` INTEGER, `uid` TEXT NOT NULL, `businessDayNumber` INTEGER, `orderStatus` TEXT, `orderType` TEXT, `serviceFee` TEXT, `turnoverTax` TEXT, `deliveryFeeAmount` TEXT, `discountPercent` TEXT, `discountAmount` TEXT, `tableId` INTEGER, `createdTimestamp` INTEGER, `deliveredTimestamp` INTEGER, `updatedTimestamp` INTEGER, `orderStatusUpdatedTimestamp` INTEGER, `remarks` TEXT, `deliveryInfo` TEXT, `selfServiceUserId` INTEGER, `selfServiceUserMobile` TEXT, `customerId` INTEGER, `messengerPSID` TEXT, `localOrderOperations` TEXT, `guestsNumber` INTEGER NOT NULL, `delayedForUtcTimestamp` INTEGER NOT NULL, `cookingTimeMs` INTEGER NOT NULL, `deliveryStatus` TEXT, `deliveryService` TEXT, `deliveryServiceInfo` TEXT, `deliveryRiderName` TEXT, `deliveryRiderUsername` TEXT, `promotionId` INTEGER, `paymentInfos` TEXT, `rounding` TEXT, `firstTimer` INTEGER NOT NULL, `invoiceAccountantEmail` TEXT, `hostUserId` INTEGER NOT NULL, `posDiscountName` TEXT, `startCookingTimestamp` INTEGER NOT NULL, `lastActionUsername` TEXT, `lastActionUserHumanName` TEXT, `formattedTotal` TEXT, `paid` INTEGER NOT NULL, `split` INTEGER NOT NULL, `merge` INTEGER NOT NULL, `merchantId` INTEGER, `deliverySecondaryInfo` TEXT, `deliveryOrderId` TEXT, `curbsideMake` TEXT, `curbsideModel` TEXT, `curbsideColour` TEXT, `curbsideNumberPlate` TEXT, `curbsideRemarks` TEXT, `curbsideDinerInPlace` INTEGER NOT NULL, `fiscalCode` TEXT, `fiscalPrintingRequested` INTEGER NOT NULL, `deliveryDistanceKm` TEXT, `deliveryTimeMs` INTEGER NOT NULL, `curbsidePickupSlot` TEXT, `deliveryCoordinates` TEXT, `curbside` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Each item points to its order through orderUid, a foreign key to order_table.uid. ON
        // DELETE CASCADE removes an order's items along with it, and ON UPDATE CASCADE rewrites
        // orderUid when the order's uid changes; both work only while enforcement is on, which
        // onOpen switches on. orderUid is nullable and SQLite does not check a NULL foreign key,
        // so an item with no order is accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_item` (`orderUid` TEXT, `remoteId` INTEGER, `uid` TEXT NOT NULL, `productId` INTEGER, `decimalQuantity` TEXT NOT NULL, `priceBeforePromoAppliance` TEXT, `price` TEXT, `buyPrice` TEXT, `orderItemName` TEXT, `description` TEXT, `image` TEXT, `remarks` TEXT, `pin` TEXT, `discountPercent` TEXT NOT NULL, `categoryId` INTEGER, `categoryName` TEXT, `discountAmount` TEXT NOT NULL, `kitchenId` INTEGER, `orderItemProperties` TEXT, `tags` TEXT, `setMeal` INTEGER, `voucherCode` TEXT, `voucherName` TEXT, `usedByPromotion` INTEGER NOT NULL, `promoGift` INTEGER NOT NULL, `status` TEXT, `loyaltyEnabled` INTEGER NOT NULL, `cashbackEnabled` INTEGER NOT NULL, `legalEntityId` INTEGER NOT NULL, `legalEntityName` TEXT, `menuId` INTEGER NOT NULL, `uktzet` TEXT, `voucherDiscount` TEXT, `split` INTEGER NOT NULL, `merge` INTEGER NOT NULL, `promoDiscount` TEXT, `localUnsyncedOperation` INTEGER NOT NULL, `migratedToUid` TEXT, `promoBunchUid` TEXT, `notForDelivery` INTEGER NOT NULL, `taxGroupIds` TEXT, `taxGroupValues` TEXT, `enterWeightManuallyDisabled` INTEGER NOT NULL, `weightedProduct` INTEGER NOT NULL, `exciseBarcodes` TEXT, `sku` TEXT, `divisible` INTEGER NOT NULL, `freshVoid` INTEGER NOT NULL, PRIMARY KEY(`uid`), FOREIGN KEY(`orderUid`) REFERENCES `order_table`(`uid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // `table` is an SQL keyword, which is why the name is backquoted here and in every
        // statement that touches it. Rows are keyed by the INTEGER id alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table` (`id` INTEGER NOT NULL, `merchantId` INTEGER, `tableNo` TEXT, `zone` TEXT, `capacity` INTEGER, `updatedDate` INTEGER, `capacityUsed` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `name` TEXT, `orderNumber` INTEGER NOT NULL, `status` TEXT, `workingHours` TEXT, PRIMARY KEY(`id`))");
        // Products are keyed by the TEXT localId. The numeric id is a separate NOT NULL column
        // with no uniqueness constraint, so two rows may share an id as long as their localId
        // values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`localId` TEXT NOT NULL, `id` INTEGER NOT NULL, `uid` TEXT, `categoryId` INTEGER, `categoryName` TEXT, `name` TEXT, `price` TEXT, `buyPrice` TEXT, `status` TEXT, `image` TEXT, `description` TEXT, `merchantId` INTEGER, `kitchenId` INTEGER, `productProperties` TEXT, `tags` TEXT, `compulsory` INTEGER, `setMeal` INTEGER, `useCount` INTEGER, `loyaltyEnabled` INTEGER NOT NULL, `cashbackEnabled` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL, `legalEntityId` INTEGER NOT NULL, `legalEntityName` TEXT, `availableInStock` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `uktzet` TEXT, `divisible` INTEGER NOT NULL, `notForDelivery` INTEGER NOT NULL, `sku` TEXT, `weightedProduct` INTEGER NOT NULL, `taxGroupIds` TEXT, `taxGroupValues` TEXT, `enterWeightManuallyEnabled` INTEGER NOT NULL, `posEnabled` INTEGER NOT NULL, `stockForItem` INTEGER NOT NULL, `stock` TEXT, `lowStock` TEXT, `productSettingId` INTEGER, PRIMARY KEY(`localId`))");
        // Bookkeeping table that the open helper reads to confirm that the file was built for this
        // schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps the identity hash in a single row with a fixed id. INSERT OR REPLACE overwrites
        // that row instead of adding one, so repeated creation still leaves exactly one row. The
        // string must equal the first hash passed to RoomOpenHelper, or the identity check on open
        // rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8eb6f0ec4af8643ec40a73ef8e4f195a')");
      }

      // Used for destructive migration. Every entity table is dropped, and then the registered
      // callbacks are told through onDestructiveMigration. room_master_table is not dropped here;
      // its row is rewritten when createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `order_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_item`");
        _db.execSQL("DROP TABLE IF EXISTS `table`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        // mCallbacks holds the builder's RoomDatabase.Callback objects and is null when none were
        // added. The indexed loop visits them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a brand-new file and only forwards the event, so callbacks
      // already see the finished tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration, so the per-connection setup lives here.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class field that later transactions and queries go
        // through.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection. It runs before the callbacks
        // below, so any writes those callbacks make are tracked as well.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It removes the triggers that keep FTS tables in sync, so the
      // migration statements do not trip over them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to do here: onValidateSchema has already checked the migrated file by the time
      // this runs.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the schema the entities expect with what the file actually contains, one table at
      // a time: order_table, order_item, table, category, product. It stops at the first table
      // that differs and returns an invalid result naming that table, its entity class and both
      // definitions. Only when all five match does it return a valid result. The open helper runs
      // it after migrations, so a migration that forgets a column fails here rather than at query
      // time.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns of order_table, keyed by column name. The capacity 60 equals the number
        // of columns put below; it only sizes the map, so adding a column without changing the
        // number still works.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(60);
        // Column arguments are: name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value, and origin. remoteId is INTEGER, nullable, not a
        // key and has no default.
        _columnsOrder.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is the only primary key column, so its position is 1. The true NOT NULL flag matches
        // `uid` TEXT NOT NULL in createAllTables.
        _columnsOrder.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("businessDayNumber", new TableInfo.Column("businessDayNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderType", new TableInfo.Column("orderType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("serviceFee", new TableInfo.Column("serviceFee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("turnoverTax", new TableInfo.Column("turnoverTax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryFeeAmount", new TableInfo.Column("deliveryFeeAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("discountPercent", new TableInfo.Column("discountPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("discountAmount", new TableInfo.Column("discountAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("tableId", new TableInfo.Column("tableId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("createdTimestamp", new TableInfo.Column("createdTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveredTimestamp", new TableInfo.Column("deliveredTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("updatedTimestamp", new TableInfo.Column("updatedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderStatusUpdatedTimestamp", new TableInfo.Column("orderStatusUpdatedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryInfo", new TableInfo.Column("deliveryInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("selfServiceUserId", new TableInfo.Column("selfServiceUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("selfServiceUserMobile", new TableInfo.Column("selfServiceUserMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("messengerPSID", new TableInfo.Column("messengerPSID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("localOrderOperations", new TableInfo.Column("localOrderOperations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The first NOT NULL column after the key. true here has to line up with INTEGER NOT NULL
        // in the CREATE statement, or the comparison fails even when the stored data is fine.
        _columnsOrder.put("guestsNumber", new TableInfo.Column("guestsNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("delayedForUtcTimestamp", new TableInfo.Column("delayedForUtcTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("cookingTimeMs", new TableInfo.Column("cookingTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryStatus", new TableInfo.Column("deliveryStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryService", new TableInfo.Column("deliveryService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryServiceInfo", new TableInfo.Column("deliveryServiceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryRiderName", new TableInfo.Column("deliveryRiderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryRiderUsername", new TableInfo.Column("deliveryRiderUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("promotionId", new TableInfo.Column("promotionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("paymentInfos", new TableInfo.Column("paymentInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("rounding", new TableInfo.Column("rounding", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("firstTimer", new TableInfo.Column("firstTimer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("invoiceAccountantEmail", new TableInfo.Column("invoiceAccountantEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("hostUserId", new TableInfo.Column("hostUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("posDiscountName", new TableInfo.Column("posDiscountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("startCookingTimestamp", new TableInfo.Column("startCookingTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("lastActionUsername", new TableInfo.Column("lastActionUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("lastActionUserHumanName", new TableInfo.Column("lastActionUserHumanName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("formattedTotal", new TableInfo.Column("formattedTotal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("split", new TableInfo.Column("split", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("merge", new TableInfo.Column("merge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("merchantId", new TableInfo.Column("merchantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliverySecondaryInfo", new TableInfo.Column("deliverySecondaryInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryOrderId", new TableInfo.Column("deliveryOrderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("curbsideMake", new TableInfo.Column("curbsideMake", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("curbsideModel", new TableInfo.Column("curbsideModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("curbsideColour", new TableInfo.Column("curbsideColour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("curbsideNumberPlate", new TableInfo.Column("curbsideNumberPlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("curbsideRemarks", new TableInfo.Column("curbsideRemarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("curbsideDinerInPlace", new TableInfo.Column("curbsideDinerInPlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("fiscalCode", new TableInfo.Column("fiscalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("fiscalPrintingRequested", new TableInfo.Column("fiscalPrintingRequested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryDistanceKm", new TableInfo.Column("deliveryDistanceKm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryTimeMs", new TableInfo.Column("deliveryTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("curbsidePickupSlot", new TableInfo.Column("curbsidePickupSlot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryCoordinates", new TableInfo.Column("deliveryCoordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("curbside", new TableInfo.Column("curbside", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // order_table declares no foreign keys and no indices, so both expected sets are empty,
        // matching its CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
        // Bundles the expected definition under the table name so it can be compared as one value.
        final TableInfo _infoOrder = new TableInfo("order_table", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        final TableInfo _existingOrder = TableInfo.read(_db, "order_table");
        // The comparison covers name, columns and foreign keys. For example, a column that is
        // nullable TEXT in the file but expected as NOT NULL counts as a difference.
        if (!_infoOrder.equals(_existingOrder)) {
          // The message names the table and its entity class and prints both definitions, so the
          // differing column can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "order_table(io.prirerel.pos.data.db.room.entities.order.OrderRoom).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
        // Same check for order_item. Its 48 columns are listed in the same order as its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsOrderItem = new HashMap<String, TableInfo.Column>(48);
        _columnsOrderItem.put("orderUid", new TableInfo.Column("orderUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("decimalQuantity", new TableInfo.Column("decimalQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("priceBeforePromoAppliance", new TableInfo.Column("priceBeforePromoAppliance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("buyPrice", new TableInfo.Column("buyPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("orderItemName", new TableInfo.Column("orderItemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("discountPercent", new TableInfo.Column("discountPercent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("discountAmount", new TableInfo.Column("discountAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("kitchenId", new TableInfo.Column("kitchenId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("orderItemProperties", new TableInfo.Column("orderItemProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("setMeal", new TableInfo.Column("setMeal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("voucherCode", new TableInfo.Column("voucherCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("voucherName", new TableInfo.Column("voucherName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("usedByPromotion", new TableInfo.Column("usedByPromotion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("promoGift", new TableInfo.Column("promoGift", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("loyaltyEnabled", new TableInfo.Column("loyaltyEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("cashbackEnabled", new TableInfo.Column("cashbackEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("legalEntityId", new TableInfo.Column("legalEntityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("legalEntityName", new TableInfo.Column("legalEntityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("uktzet", new TableInfo.Column("uktzet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("voucherDiscount", new TableInfo.Column("voucherDiscount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("split", new TableInfo.Column("split", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("merge", new TableInfo.Column("merge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("promoDiscount", new TableInfo.Column("promoDiscount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("localUnsyncedOperation", new TableInfo.Column("localUnsyncedOperation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("migratedToUid", new TableInfo.Column("migratedToUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("promoBunchUid", new TableInfo.Column("promoBunchUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("notForDelivery", new TableInfo.Column("notForDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("taxGroupIds", new TableInfo.Column("taxGroupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("taxGroupValues", new TableInfo.Column("taxGroupValues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("enterWeightManuallyDisabled", new TableInfo.Column("enterWeightManuallyDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("weightedProduct", new TableInfo.Column("weightedProduct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("exciseBarcodes", new TableInfo.Column("exciseBarcodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("divisible", new TableInfo.Column("divisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("freshVoid", new TableInfo.Column("freshVoid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // order_item is the only table with a foreign key. The expected set holds exactly that
        // key, so a file without the constraint fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItem = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are: referenced table, ON DELETE action, ON UPDATE action, local columns,
        // referenced columns. orderUid in order_item maps to uid in order_table, with CASCADE for
        // both actions as in the CREATE statement.
        _foreignKeysOrderItem.add(new TableInfo.ForeignKey("order_table", "CASCADE", "CASCADE", Arrays.asList("orderUid"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesOrderItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderItem = new TableInfo("order_item", _columnsOrderItem, _foreignKeysOrderItem, _indicesOrderItem);
        final TableInfo _existingOrderItem = TableInfo.read(_db, "order_item");
        if (!_infoOrderItem.equals(_existingOrderItem)) {
          return new RoomOpenHelper.ValidationResult(false, "order_item(io.prirerel.pos.data.db.room.entities.order.OrderItemRoom).\n"
                  + " Expected:\n" + _infoOrderItem + "\n"
                  + " Found:\n" + _existingOrderItem);
        }
        // `table` check: seven columns, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("merchantId", new TableInfo.Column("merchantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("tableNo", new TableInfo.Column("tableNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("capacity", new TableInfo.Column("capacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("updatedDate", new TableInfo.Column("updatedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable.put("capacityUsed", new TableInfo.Column("capacityUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTable = new TableInfo("table", _columnsTable, _foreignKeysTable, _indicesTable);
        final TableInfo _existingTable = TableInfo.read(_db, "table");
        if (!_infoTable.equals(_existingTable)) {
          return new RoomOpenHelper.ValidationResult(false, "table(io.prirerel.pos.data.db.room.entities.inventory.TableRoom).\n"
                  + " Expected:\n" + _infoTable + "\n"
                  + " Found:\n" + _existingTable);
        }
        // category check: five columns, with id as the key and orderNumber as the only other NOT
        // NULL column.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("workingHours", new TableInfo.Column("workingHours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(io.prirerel.pos.data.db.room.entities.inventory.CategoryRoom).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // product check: 38 columns, matching the product CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(38);
        // localId, not id, holds primary key position 1, mirroring PRIMARY KEY(`localId`).
        _columnsProduct.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL but has position 0, so validation treats it as an ordinary column.
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("buyPrice", new TableInfo.Column("buyPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("merchantId", new TableInfo.Column("merchantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("kitchenId", new TableInfo.Column("kitchenId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productProperties", new TableInfo.Column("productProperties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("compulsory", new TableInfo.Column("compulsory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("setMeal", new TableInfo.Column("setMeal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("useCount", new TableInfo.Column("useCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("loyaltyEnabled", new TableInfo.Column("loyaltyEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("cashbackEnabled", new TableInfo.Column("cashbackEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("legalEntityId", new TableInfo.Column("legalEntityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("legalEntityName", new TableInfo.Column("legalEntityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("availableInStock", new TableInfo.Column("availableInStock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("uktzet", new TableInfo.Column("uktzet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("divisible", new TableInfo.Column("divisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("notForDelivery", new TableInfo.Column("notForDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("weightedProduct", new TableInfo.Column("weightedProduct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("taxGroupIds", new TableInfo.Column("taxGroupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("taxGroupValues", new TableInfo.Column("taxGroupValues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("enterWeightManuallyEnabled", new TableInfo.Column("enterWeightManuallyEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("posEnabled", new TableInfo.Column("posEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("stockForItem", new TableInfo.Column("stockForItem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("stock", new TableInfo.Column("stock", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("lowStock", new TableInfo.Column("lowStock", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productSettingId", new TableInfo.Column("productSettingId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(io.prirerel.pos.data.db.room.entities.inventory.ProductRoom).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8eb6f0ec4af8643ec40a73ef8e4f195a", "5f2efc174d0fbf2298476b71b0171498");
    // The helper configuration takes the context and file name from the database configuration,
    // with the RoomOpenHelper as its callback. Every create, upgrade and open on that file
    // therefore passes through the delegate above. A null name gives an in-memory database instead
    // of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the actual SQLite implementation; this method only
    // supplies the configuration and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes observers can follow. The two empty maps mean there are no
  // shadow tables and no views. The five names must match the tables created above, because the
  // tracker watches tables by these names.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order_table","order_item","table","category","product");
  }

  // Deletes every row of the five tables while keeping their structure, then checkpoints and
  // compacts the file. It does blocking disk work, hence the main-thread guard.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys is used only from API 21 (LOLLIPOP) on; on older versions the code
    // switches enforcement off instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // Deferring moves foreign key checks to commit time, so the deletes below cannot fail
      // halfway on a constraint. The setting lasts only until this transaction ends.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // While enforcement is on, deleting from order_table also cascades to that order's
      // order_item rows. The next statement then removes whatever items remain, including any with
      // a null orderUid.
      _db.execSQL("DELETE FROM `order_table`");
      _db.execSQL("DELETE FROM `order_item`");
      _db.execSQL("DELETE FROM `table`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `product`");
      // Marks the transaction as successful so endTransaction commits it. If any DELETE throws,
      // this line is skipped and all the deletions roll back together.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletions succeeded, so the transaction is always closed.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // In write-ahead log mode, a FULL checkpoint copies logged pages back into the main file so
      // the following VACUUM can shrink it. The returned cursor is closed at once because only the
      // side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still has an outer
      // transaction open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports through its static
  // getRequiredConverters. The base class uses this map to check the converters supplied to the
  // builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO; a DAO that needs no converters still gets an entry, with whatever list
    // its implementation returns.
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TableDao.class, TableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazily creates the order DAO on the first call and returns the same instance afterwards. The
  // unsynchronized check covers the common case. The second check inside the lock stops two
  // threads that both saw null from building two instances.
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      // All four getters lock the database object itself, so a first call to one getter can
      // briefly wait on a first call to another.
      synchronized(this) {
        if(_orderDao == null) {
          // The DAO is built with this database as its only argument.
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  // Same double-checked creation for the table DAO, cached in _tableDao.
  @Override
  public TableDao tableDao() {
    if (_tableDao != null) {
      return _tableDao;
    } else {
      synchronized(this) {
        if(_tableDao == null) {
          _tableDao = new TableDao_Impl(this);
        }
        return _tableDao;
      }
    }
  }

  // Same double-checked creation for the category DAO, cached in _categoryDao.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  // Same double-checked creation for the product DAO, cached in _productDao. Like the others, it
  // is built with this database object as its only argument.
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }
}
