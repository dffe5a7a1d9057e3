/*
 * Maps rows of the `product` table to ProductRoom objects and back for the abstract ProductDao,
 * using Room's runtime helpers over one RoomDatabase. Writes go through four statement holders
 * built in the constructor (an insert adapter, an update adapter keyed on localId, a stock update
 * and a delete-all), plus two statements assembled per call for id lists, and each write method
 * runs inside its own transaction so a failure rolls the whole call back. The entity reads bind
 * their arguments to a pooled RoomSQLiteQuery, look up the 38 column indexes by name once, then
 * copy each row field by field into a new ProductRoom, turning 0/1 integers into booleans and
 * passing the productProperties and tags text through two converter instances. Every read closes
 * its cursor and releases its pooled query in a finally block, so callers get plain objects that
 * no longer depend on the database.
 */
package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.prirerel.pos.data.db.room.conventers.ProductPropertyListConventer;
import io.prirerel.pos.data.db.room.conventers.StringListConventer;
import io.prirerel.pos.data.db.room.entities.inventory.ProductRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete ProductDao for the `product` table. It owns its statement holders and converter
 * instances but keeps no row data between calls, so every method reads or writes the database
 * afresh and two calls never see a cached result.
 */
public final class ProductDao_Impl extends ProductDao {
  /**
   * Database that every statement and query here runs against. The adapters and shared statements
   * built in the constructor are tied to this same instance, which is why a transaction begun on
   * it covers the writes they perform.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the per-entity binder. It is built once in the constructor and
   * reused by insertProducts, which binds and executes it once for every entity in the list on the
   * same compiled statement.
   */
  private final EntityInsertionAdapter<ProductRoom> __insertionAdapterOfProductRoom;

  /**
   * One converter instance shared by both binders and by every entity read. The productProperties
   * column holds whatever text fromPropertyList produces, so reads must turn it back with
   * toPropertyList on the same kind of converter to rebuild the list; changing one side alone
   * makes stored rows unreadable.
   */
  private final ProductPropertyListConventer __productPropertyListConventer = new ProductPropertyListConventer();

  /**
   * Converter for the tags column, shared the same way as the property converter: fromStringList
   * on the write side, toStringList on the read side. Both sides must agree on the text format or
   * previously stored tags will not decode.
   */
  private final StringListConventer __stringListConventer = new StringListConventer();

  /**
   * Holds the UPDATE text keyed on localId and its binder, used by updateProducts. Although the
   * adapter type can serve deletes as well, only an UPDATE query is supplied here, so it never
   * removes rows.
   */
  private final EntityDeletionOrUpdateAdapter<ProductRoom> __updateAdapterOfProductRoom;

  /**
   * Reusable compiled statement for rewriting the three stock columns of rows with a given id.
   * updateProductStock borrows it with acquire and hands it back with release so repeated calls
   * can reuse the compiled SQL instead of compiling it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductStock;

  /**
   * Reusable compiled statement that empties the product table. deleteProducts borrows and returns
   * it the same way as the stock statement, so it is compiled at most once while it is not in use
   * elsewhere.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProducts;

  /**
   * Builds every statement holder against the given database. No SQL is compiled here: each holder
   * only supplies its text through createQuery, which is consulted when the statement is first
   * acquired, so constructing the DAO does not touch the database.
   */
  public ProductDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass: createQuery gives the SQL and bind fills it for one entity. When a list
    // is inserted, the adapter acquires one compiled statement, calls bind and executes it for
    // each entity in order, then releases it.
    this.__insertionAdapterOfProductRoom = new EntityInsertionAdapter<ProductRoom>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind below: localId is 1, id
        // is 2, and productSettingId is 38. Adding, removing or moving a column means renumbering
        // every bind call to match. OR ABORT makes a constraint clash, such as a duplicate key,
        // fail the statement with an exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `product` (`localId`,`id`,`uid`,`categoryId`,`categoryName`,`name`,`price`,`buyPrice`,`status`,`image`,`description`,`merchantId`,`kitchenId`,`productProperties`,`tags`,`compulsory`,`setMeal`,`useCount`,`loyaltyEnabled`,`cashbackEnabled`,`orderNumber`,`legalEntityId`,`legalEntityName`,`availableInStock`,`menuId`,`uktzet`,`divisible`,`notForDelivery`,`sku`,`weightedProduct`,`taxGroupIds`,`taxGroupValues`,`enterWeightManuallyEnabled`,`posEnabled`,`stockForItem`,`stock`,`lowStock`,`productSettingId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes one ProductRoom into placeholders 1 to 38 in the same order as the column list.
      // Nullable fields get bindNull when absent, fields bound without a check are written
      // directly, and booleans become 1 or 0 because SQLite has no separate boolean type.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ProductRoom entity) {
        // localId is nullable text. A row stored with NULL here can never be matched later by
        // updateProducts, because its WHERE clause compares localId with = and NULL equals nothing
        // in SQL.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLocalId());
        }
        // id is bound with no null check because the entity exposes it as a primitive long, so
        // whatever value the field holds at insert time is stored, and the stock, id and id-list
        // methods later find the row by this number.
        statement.bindLong(2, entity.getId());
        if (entity.getUid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUid());
        }
        // categoryId is a nullable Long. A null becomes SQL NULL, which the categoryId filters in
        // getProductsByCategoryId, getProductsPosEnabledByCategoryId, getProductsByCategoryIds and
        // the count method never match, so such a product appears only in the unfiltered reads.
        if (entity.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategoryName());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        // price and buyPrice are kept as text, not numbers, so the stored value is exactly the
        // string the entity holds; no rounding, parsing or currency handling happens at this layer
        // in either direction.
        if (entity.getPrice() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrice());
        }
        if (entity.getBuyPrice() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBuyPrice());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStatus());
        }
        if (entity.getImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImage());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDescription());
        }
        if (entity.getMerchantId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getMerchantId());
        }
        if (entity.getKitchenId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getKitchenId());
        }
        // The property list is stored as one text column via the converter. Whatever the converter
        // returns is written as is, and if it returns null the column is stored as NULL rather
        // than as an empty string.
        final String _tmp = __productPropertyListConventer.fromPropertyList(entity.getProductProperties());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        // Tags take the same path through the string-list converter; a null result from
        // fromStringList is stored as NULL in column 15.
        final String _tmp_1 = __stringListConventer.fromStringList(entity.getTags());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        // compulsory is a nullable Boolean, so three states survive the round trip: null becomes
        // NULL, true becomes 1 and false becomes 0. The reads turn NULL back into null, so a
        // missing value is not confused with false.
        final Integer _tmp_2;
        if (entity.getCompulsory() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getCompulsory() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        // setMeal uses the same three-state mapping as compulsory, keeping null distinct from
        // false in column 17.
        final Integer _tmp_3;
        if (entity.getSetMeal() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getSetMeal() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        // useCount is nullable, so a missing count is stored as NULL rather than 0, and the reads
        // give back null for it instead of a zero.
        if (entity.getUseCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUseCount());
        }
        // loyaltyEnabled and cashbackEnabled are bound without a null check, so these columns
        // always receive 1 or 0 from this binder and never NULL; the reads treat any non-zero
        // value as true.
        final int _tmp_4 = entity.getLoyaltyEnabled() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        final int _tmp_5 = entity.getCashbackEnabled() ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        // orderNumber and legalEntityId, like menuId below, are bound without null checks, so
        // every inserted row gets a number in these columns taken straight from the entity.
        statement.bindLong(21, entity.getOrderNumber());
        statement.bindLong(22, entity.getLegalEntityId());
        if (entity.getLegalEntityName() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLegalEntityName());
        }
        // availableInStock is stored as 1 or 0 in column 24 with no null case, matching the
        // primitive read of the same column.
        final int _tmp_6 = entity.getAvailableInStock() ? 1 : 0;
        statement.bindLong(24, _tmp_6);
        statement.bindLong(25, entity.getMenuId());
        if (entity.getUktzet() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getUktzet());
        }
        final int _tmp_7 = entity.getDivisible() ? 1 : 0;
        statement.bindLong(27, _tmp_7);
        final int _tmp_8 = entity.getNotForDelivery() ? 1 : 0;
        statement.bindLong(28, _tmp_8);
        if (entity.getSku() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSku());
        }
        final int _tmp_9 = entity.getWeightedProduct() ? 1 : 0;
        statement.bindLong(30, _tmp_9);
        // Tax group ids and values are single strings here, unlike tags and properties, which go
        // through converters; any list structure inside these strings is left to the code that
        // builds and reads them.
        if (entity.getTaxGroupIds() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getTaxGroupIds());
        }
        if (entity.getTaxGroupValues() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getTaxGroupValues());
        }
        final int _tmp_10 = entity.getEnterWeightManuallyEnabled() ? 1 : 0;
        statement.bindLong(33, _tmp_10);
        final int _tmp_11 = entity.getPosEnabled() ? 1 : 0;
        statement.bindLong(34, _tmp_11);
        // stockForItem is the flag that updateProductStock also rewrites later, together with
        // stock and lowStock, which are bound next as placeholders 36 and 37.
        final int _tmp_12 = entity.getStockForItem() ? 1 : 0;
        statement.bindLong(35, _tmp_12);
        // stock and lowStock are nullable text, matching the String parameters of
        // updateProductStock, so both write paths store them in the same form.
        if (entity.getStock() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getStock());
        }
        if (entity.getLowStock() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getLowStock());
        }
        // productSettingId is the last placeholder, 38; the number of ? marks in the INSERT text
        // must equal this highest index or the statement fails when bound.
        if (entity.getProductSettingId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getProductSettingId());
        }
      }
    };
    // Update adapter. When given a list, it acquires one compiled statement, binds each entity in
    // turn and runs the UPDATE once per entity, summing the number of changed rows.
    this.__updateAdapterOfProductRoom = new EntityDeletionOrUpdateAdapter<ProductRoom>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET lists the same 38 columns in the same order as the INSERT, so placeholders 1 to 38
        // line up with the insert binder, and placeholder 39 is the WHERE localId. Rows are found
        // by localId, not by id, and localId itself is rewritten with the same value it is matched
        // on. OR ABORT fails the statement on a constraint clash.
        return "UPDATE OR ABORT `product` SET `localId` = ?,`id` = ?,`uid` = ?,`categoryId` = ?,`categoryName` = ?,`name` = ?,`price` = ?,`buyPrice` = ?,`status` = ?,`image` = ?,`description` = ?,`merchantId` = ?,`kitchenId` = ?,`productProperties` = ?,`tags` = ?,`compulsory` = ?,`setMeal` = ?,`useCount` = ?,`loyaltyEnabled` = ?,`cashbackEnabled` = ?,`orderNumber` = ?,`legalEntityId` = ?,`legalEntityName` = ?,`availableInStock` = ?,`menuId` = ?,`uktzet` = ?,`divisible` = ?,`notForDelivery` = ?,`sku` = ?,`weightedProduct` = ?,`taxGroupIds` = ?,`taxGroupValues` = ?,`enterWeightManuallyEnabled` = ?,`posEnabled` = ?,`stockForItem` = ?,`stock` = ?,`lowStock` = ?,`productSettingId` = ? WHERE `localId` = ?";
      }

      // Binds placeholders 1 to 38 exactly as the insert binder does, then binds localId a second
      // time at 39 for the WHERE clause. Any change to the SET list must be mirrored here and in
      // the insert binder to keep the numbering in step.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ProductRoom entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLocalId());
        }
        // id is rewritten from the entity too, so passing an entity whose id was changed moves
        // that row to the new id while its localId stays the same.
        statement.bindLong(2, entity.getId());
        if (entity.getUid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUid());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategoryName());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrice());
        }
        if (entity.getBuyPrice() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBuyPrice());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStatus());
        }
        if (entity.getImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getImage());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDescription());
        }
        if (entity.getMerchantId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getMerchantId());
        }
        if (entity.getKitchenId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getKitchenId());
        }
        // The list converters run again on every update, so the stored text for properties and
        // tags is rebuilt from the entity's current lists even when only other fields changed.
        final String _tmp = __productPropertyListConventer.fromPropertyList(entity.getProductProperties());
        if (_tmp == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp);
        }
        final String _tmp_1 = __stringListConventer.fromStringList(entity.getTags());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getCompulsory() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getCompulsory() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getSetMeal() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getSetMeal() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_3);
        }
        if (entity.getUseCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getUseCount());
        }
        final int _tmp_4 = entity.getLoyaltyEnabled() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        final int _tmp_5 = entity.getCashbackEnabled() ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        statement.bindLong(21, entity.getOrderNumber());
        statement.bindLong(22, entity.getLegalEntityId());
        if (entity.getLegalEntityName() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getLegalEntityName());
        }
        final int _tmp_6 = entity.getAvailableInStock() ? 1 : 0;
        statement.bindLong(24, _tmp_6);
        statement.bindLong(25, entity.getMenuId());
        if (entity.getUktzet() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getUktzet());
        }
        final int _tmp_7 = entity.getDivisible() ? 1 : 0;
        statement.bindLong(27, _tmp_7);
        final int _tmp_8 = entity.getNotForDelivery() ? 1 : 0;
        statement.bindLong(28, _tmp_8);
        if (entity.getSku() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSku());
        }
        final int _tmp_9 = entity.getWeightedProduct() ? 1 : 0;
        statement.bindLong(30, _tmp_9);
        if (entity.getTaxGroupIds() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getTaxGroupIds());
        }
        if (entity.getTaxGroupValues() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getTaxGroupValues());
        }
        final int _tmp_10 = entity.getEnterWeightManuallyEnabled() ? 1 : 0;
        statement.bindLong(33, _tmp_10);
        final int _tmp_11 = entity.getPosEnabled() ? 1 : 0;
        statement.bindLong(34, _tmp_11);
        final int _tmp_12 = entity.getStockForItem() ? 1 : 0;
        statement.bindLong(35, _tmp_12);
        if (entity.getStock() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getStock());
        }
        if (entity.getLowStock() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getLowStock());
        }
        if (entity.getProductSettingId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, entity.getProductSettingId());
        }
        // WHERE key: the entity's localId. A null localId binds NULL, and localId = NULL is never
        // true in SQL, so that entity updates no row and raises no error; an unknown localId
        // likewise changes nothing.
        if (entity.getLocalId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getLocalId());
        }
      }
    };
    // Partial update that rewrites only the three stock columns of matching rows and leaves the
    // other 35 columns as they are, unlike the update adapter, which rewrites all 38.
    this.__preparedStmtOfUpdateProductStock = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order: 1 stockForItem, 2 stock, 3 lowStock, 4 the id that selects rows. The
        // filter is on id, not localId, so every row holding that id is changed.
        final String _query = "UPDATE product SET stockForItem = ?, stock = ?, lowStock = ? WHERE id = ?";
        return _query;
      }
    };
    // Delete-all statement with no WHERE clause; executing it removes every row of product in one
    // step.
    this.__preparedStmtOfDeleteProducts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because there is no filter, this statement takes no arguments, and deleteProducts binds
        // nothing before running it.
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction: either every entity is written or, if any insert
   * aborts, none are and the exception reaches the caller. An empty list runs no INSERT and
   * commits an empty transaction.
   */
  @Override
  public void insertProducts(final List<ProductRoom> productRooms) {
    // Room's guard that this blocking call is not made while a suspending transaction is active on
    // this database; it throws in that case before any work starts.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction first means the inserts for the whole list share one commit instead
    // of committing row by row.
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT once per entity, in list order; an aborted insert throws out
      // of here before setTransactionSuccessful is reached.
      __insertionAdapterOfProductRoom.insert(productRooms);
      // Reached only when all inserts succeeded; without this mark, endTransaction rolls back
      // every row inserted so far in this call.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is closed on both paths: committed if marked successful,
      // rolled back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity's row by localId inside one transaction. Entities that match no row are
   * skipped silently, while an aborted update rolls back the changes made for the whole list.
   */
  @Override
  public void updateProducts(final List<ProductRoom> productRooms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed, which this void method drops, so
      // callers cannot tell how many entities actually matched a row.
      __updateAdapterOfProductRoom.handleMultiple(productRooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the three stock columns for rows whose id equals productId, inside its own transaction,
   * using the shared compiled statement rather than building SQL per call.
   */
  @Override
  public void updateProductStock(final long productId, final boolean stockForItem, final String stock,
      final String lowStock) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be handed back with release, done in the
    // finally below; if it were not, the holder would stay marked as busy and later calls would
    // compile a fresh copy each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductStock.acquire();
    int _argIndex = 1;
    // The flag is stored as 1 or 0, the same encoding the entity reads decode with != 0.
    final int _tmp = stockForItem ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null stock stores SQL NULL, which the reads map back to a null String; an empty string
    // would be stored as an empty string instead.
    if (stock == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stock);
    }
    _argIndex = 3;
    if (lowStock == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lowStock);
    }
    _argIndex = 4;
    // Last placeholder, 4, is the WHERE id. For example productId 42 with stockForItem true, stock
    // "5" and lowStock null binds 1, "5", NULL, 42 in that order.
    _stmt.bindLong(_argIndex, productId);
    // The transaction begins after binding, since binding only touches the statement object and
    // not the database.
    __db.beginTransaction();
    try {
      // Runs the UPDATE; an id with no row changes nothing and throws nothing, and the changed-row
      // count is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back to its holder
      // even when the update throws.
      __preparedStmtOfUpdateProductStock.release(_stmt);
    }
  }

  /**
   * Empties the product table in one transaction, reusing the shared DELETE statement; afterwards
   * every read here returns an empty list, null or 0.
   */
  @Override
  public void deleteProducts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProducts.acquire();
    __db.beginTransaction();
    try {
      // Deletes all rows at once; on an empty table it succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement lets the next deleteProducts call reuse the compiled SQL.
      __preparedStmtOfDeleteProducts.release(_stmt);
    }
  }

  /**
   * Returns every product whose categoryId equals the argument, in whatever order SQLite yields
   * them, as a fresh list; with no match the list is empty, never null.
   */
  @Override
  public List<ProductRoom> getProductsByCategoryId(final long categoryId) {
    // A NULL categoryId never equals the bound value, so products without a category never appear
    // in this result.
    final String _sql = "SELECT * FROM product WHERE categoryId =?";
    // Takes a pooled query object sized for one argument. It must go back to the pool via release,
    // done in the finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null means no cancellation signal;
    // the cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the row loop, so each row is read by
      // number. A column missing from the result throws here, before any row is read, which
      // exposes a mismatch between the table and this mapping.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenId");
      final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "productProperties");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsory");
      final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "setMeal");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useCount");
      final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyEnabled");
      final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackEnabled");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityId");
      final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityName");
      final int _cursorIndexOfAvailableInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInStock");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(_cursor, "uktzet");
      final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(_cursor, "divisible");
      final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "notForDelivery");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedProduct");
      final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupIds");
      final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupValues");
      final int _cursorIndexOfEnterWeightManuallyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enterWeightManuallyEnabled");
      final int _cursorIndexOfPosEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "posEnabled");
      final int _cursorIndexOfStockForItem = CursorUtil.getColumnIndexOrThrow(_cursor, "stockForItem");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfLowStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStock");
      final int _cursorIndexOfProductSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettingId");
      // Sized to the row count so adding rows does not need to grow the list; an empty result
      // gives an empty list.
      final List<ProductRoom> _result = new ArrayList<ProductRoom>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops when
      // none is left.
      while (_cursor.moveToNext()) {
        final ProductRoom _item;
        // A new entity per row; all 38 setters below run for every row, so no value carries over
        // from one row to the next.
        _item = new ProductRoom();
        final String _tmpLocalId;
        // Nullable columns are checked with isNull first, so a stored NULL becomes Java null
        // rather than being read as a value.
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item.setLocalId(_tmpLocalId);
        final long _tmpId;
        // id is read without a null check because the entity field it fills is primitive.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        // Nullable Long: the isNull check keeps a missing category as null instead of turning it
        // into a number.
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpBuyPrice;
        if (_cursor.isNull(_cursorIndexOfBuyPrice)) {
          _tmpBuyPrice = null;
        } else {
          _tmpBuyPrice = _cursor.getString(_cursorIndexOfBuyPrice);
        }
        _item.setBuyPrice(_tmpBuyPrice);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _item.setMerchantId(_tmpMerchantId);
        final Long _tmpKitchenId;
        if (_cursor.isNull(_cursorIndexOfKitchenId)) {
          _tmpKitchenId = null;
        } else {
          _tmpKitchenId = _cursor.getLong(_cursorIndexOfKitchenId);
        }
        _item.setKitchenId(_tmpKitchenId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProductProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProductProperties);
        }
        // The converter turns the stored text back into the property list; for a NULL column it
        // receives null and decides itself what list, if any, to return.
        _item.setProductProperties(__productPropertyListConventer.toPropertyList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are rebuilt the same way through the string-list converter, from the text that
        // fromStringList wrote.
        _item.setTags(__stringListConventer.toStringList(_tmp_1));
        final Boolean _tmpCompulsory;
        final Integer _tmp_2;
        // Three-state read: NULL gives null, 0 gives false and any other integer gives true, so a
        // stored 2 reads as true.
        if (_cursor.isNull(_cursorIndexOfCompulsory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCompulsory);
        }
        if (_tmp_2 == null) {
          _tmpCompulsory = null;
        } else {
          _tmpCompulsory = _tmp_2 != 0;
        }
        _item.setCompulsory(_tmpCompulsory);
        final Boolean _tmpSetMeal;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSetMeal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSetMeal);
        }
        if (_tmp_3 == null) {
          _tmpSetMeal = null;
        } else {
          _tmpSetMeal = _tmp_3 != 0;
        }
        _item.setSetMeal(_tmpSetMeal);
        final Long _tmpUseCount;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUseCount = null;
        } else {
          _tmpUseCount = _cursor.getLong(_cursorIndexOfUseCount);
        }
        _item.setUseCount(_tmpUseCount);
        // Primitive booleans are read without a null check, and any non-zero value counts as true.
        final boolean _tmpLoyaltyEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoyaltyEnabled);
        _tmpLoyaltyEnabled = _tmp_4 != 0;
        _item.setLoyaltyEnabled(_tmpLoyaltyEnabled);
        final boolean _tmpCashbackEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCashbackEnabled);
        _tmpCashbackEnabled = _tmp_5 != 0;
        _item.setCashbackEnabled(_tmpCashbackEnabled);
        final int _tmpOrderNumber;
        // orderNumber is read as an int while id, legalEntityId and menuId are read as long, each
        // matching the type its setter takes.
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final long _tmpLegalEntityId;
        _tmpLegalEntityId = _cursor.getLong(_cursorIndexOfLegalEntityId);
        _item.setLegalEntityId(_tmpLegalEntityId);
        final String _tmpLegalEntityName;
        if (_cursor.isNull(_cursorIndexOfLegalEntityName)) {
          _tmpLegalEntityName = null;
        } else {
          _tmpLegalEntityName = _cursor.getString(_cursorIndexOfLegalEntityName);
        }
        _item.setLegalEntityName(_tmpLegalEntityName);
        final boolean _tmpAvailableInStock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableInStock);
        _tmpAvailableInStock = _tmp_6 != 0;
        _item.setAvailableInStock(_tmpAvailableInStock);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        _item.setMenuId(_tmpMenuId);
        final String _tmpUktzet;
        if (_cursor.isNull(_cursorIndexOfUktzet)) {
          _tmpUktzet = null;
        } else {
          _tmpUktzet = _cursor.getString(_cursorIndexOfUktzet);
        }
        _item.setUktzet(_tmpUktzet);
        final boolean _tmpDivisible;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDivisible);
        _tmpDivisible = _tmp_7 != 0;
        _item.setDivisible(_tmpDivisible);
        final boolean _tmpNotForDelivery;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotForDelivery);
        _tmpNotForDelivery = _tmp_8 != 0;
        _item.setNotForDelivery(_tmpNotForDelivery);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item.setSku(_tmpSku);
        final boolean _tmpWeightedProduct;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWeightedProduct);
        _tmpWeightedProduct = _tmp_9 != 0;
        _item.setWeightedProduct(_tmpWeightedProduct);
        final String _tmpTaxGroupIds;
        if (_cursor.isNull(_cursorIndexOfTaxGroupIds)) {
          _tmpTaxGroupIds = null;
        } else {
          _tmpTaxGroupIds = _cursor.getString(_cursorIndexOfTaxGroupIds);
        }
        _item.setTaxGroupIds(_tmpTaxGroupIds);
        final String _tmpTaxGroupValues;
        if (_cursor.isNull(_cursorIndexOfTaxGroupValues)) {
          _tmpTaxGroupValues = null;
        } else {
          _tmpTaxGroupValues = _cursor.getString(_cursorIndexOfTaxGroupValues);
        }
        _item.setTaxGroupValues(_tmpTaxGroupValues);
        final boolean _tmpEnterWeightManuallyEnabled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnterWeightManuallyEnabled);
        _tmpEnterWeightManuallyEnabled = _tmp_10 != 0;
        _item.setEnterWeightManuallyEnabled(_tmpEnterWeightManuallyEnabled);
        final boolean _tmpPosEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPosEnabled);
        _tmpPosEnabled = _tmp_11 != 0;
        _item.setPosEnabled(_tmpPosEnabled);
        final boolean _tmpStockForItem;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStockForItem);
        _tmpStockForItem = _tmp_12 != 0;
        _item.setStockForItem(_tmpStockForItem);
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        _item.setStock(_tmpStock);
        final String _tmpLowStock;
        if (_cursor.isNull(_cursorIndexOfLowStock)) {
          _tmpLowStock = null;
        } else {
          _tmpLowStock = _cursor.getString(_cursorIndexOfLowStock);
        }
        _item.setLowStock(_tmpLowStock);
        final Long _tmpProductSettingId;
        if (_cursor.isNull(_cursorIndexOfProductSettingId)) {
          _tmpProductSettingId = null;
        } else {
          _tmpProductSettingId = _cursor.getLong(_cursorIndexOfProductSettingId);
        }
        _item.setProductSettingId(_tmpProductSettingId);
        _result.add(_item);
      }
      // The list is fully built before return, so closing the cursor below does not affect the
      // entities handed back.
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getProductsByCategoryId, but keeps only the rows of that category whose
   * posEnabled flag is set.
   */
  @Override
  public List<ProductRoom> getProductsPosEnabledByCategoryId(final long categoryId) {
    // AND posEnabled is true for any non-zero value; rows holding 0 or NULL are dropped. With
    // categoryId 3, a row with categoryId 3 and posEnabled 1 is kept, and one with posEnabled 0 is
    // not.
    final String _sql = "SELECT * FROM product WHERE categoryId =? AND posEnabled";
    // One argument, the category id; the posEnabled test needs no placeholder because it compares
    // the column with nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    // Runs the filtered query; both conditions are applied inside SQLite, so rows failing either
    // never reach the loop below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved again for this call rather than shared with other methods, since each
      // call gets its own cursor.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenId");
      final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "productProperties");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsory");
      final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "setMeal");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useCount");
      final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyEnabled");
      final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackEnabled");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityId");
      final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityName");
      final int _cursorIndexOfAvailableInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInStock");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(_cursor, "uktzet");
      final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(_cursor, "divisible");
      final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "notForDelivery");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedProduct");
      final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupIds");
      final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupValues");
      final int _cursorIndexOfEnterWeightManuallyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enterWeightManuallyEnabled");
      final int _cursorIndexOfPosEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "posEnabled");
      final int _cursorIndexOfStockForItem = CursorUtil.getColumnIndexOrThrow(_cursor, "stockForItem");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfLowStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStock");
      final int _cursorIndexOfProductSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettingId");
      // Capacity comes from the filtered row count, so it counts only POS-enabled rows of the
      // category.
      final List<ProductRoom> _result = new ArrayList<ProductRoom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductRoom _item;
        _item = new ProductRoom();
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item.setLocalId(_tmpLocalId);
        final long _tmpId;
        // id comes straight from the row; together with the category filter it identifies which
        // enabled product each entity stands for.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        // categoryName is read from this row itself; nothing here joins another table, so it holds
        // whatever text was stored with the product.
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpBuyPrice;
        if (_cursor.isNull(_cursorIndexOfBuyPrice)) {
          _tmpBuyPrice = null;
        } else {
          _tmpBuyPrice = _cursor.getString(_cursorIndexOfBuyPrice);
        }
        _item.setBuyPrice(_tmpBuyPrice);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        // merchantId and kitchenId are nullable Longs; a NULL in either stays null on the entity.
        _item.setMerchantId(_tmpMerchantId);
        final Long _tmpKitchenId;
        if (_cursor.isNull(_cursorIndexOfKitchenId)) {
          _tmpKitchenId = null;
        } else {
          _tmpKitchenId = _cursor.getLong(_cursorIndexOfKitchenId);
        }
        _item.setKitchenId(_tmpKitchenId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProductProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProductProperties);
        }
        // Properties go through the converter for every matched row, so the cost of decoding grows
        // with the number of enabled products in the category.
        _item.setProductProperties(__productPropertyListConventer.toPropertyList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(__stringListConventer.toStringList(_tmp_1));
        final Boolean _tmpCompulsory;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompulsory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCompulsory);
        }
        if (_tmp_2 == null) {
          _tmpCompulsory = null;
        } else {
          _tmpCompulsory = _tmp_2 != 0;
        }
        _item.setCompulsory(_tmpCompulsory);
        final Boolean _tmpSetMeal;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSetMeal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSetMeal);
        }
        if (_tmp_3 == null) {
          _tmpSetMeal = null;
        } else {
          _tmpSetMeal = _tmp_3 != 0;
        }
        _item.setSetMeal(_tmpSetMeal);
        final Long _tmpUseCount;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUseCount = null;
        } else {
          _tmpUseCount = _cursor.getLong(_cursorIndexOfUseCount);
        }
        _item.setUseCount(_tmpUseCount);
        final boolean _tmpLoyaltyEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoyaltyEnabled);
        _tmpLoyaltyEnabled = _tmp_4 != 0;
        _item.setLoyaltyEnabled(_tmpLoyaltyEnabled);
        final boolean _tmpCashbackEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCashbackEnabled);
        _tmpCashbackEnabled = _tmp_5 != 0;
        _item.setCashbackEnabled(_tmpCashbackEnabled);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final long _tmpLegalEntityId;
        _tmpLegalEntityId = _cursor.getLong(_cursorIndexOfLegalEntityId);
        _item.setLegalEntityId(_tmpLegalEntityId);
        final String _tmpLegalEntityName;
        if (_cursor.isNull(_cursorIndexOfLegalEntityName)) {
          _tmpLegalEntityName = null;
        } else {
          _tmpLegalEntityName = _cursor.getString(_cursorIndexOfLegalEntityName);
        }
        _item.setLegalEntityName(_tmpLegalEntityName);
        final boolean _tmpAvailableInStock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableInStock);
        _tmpAvailableInStock = _tmp_6 != 0;
        _item.setAvailableInStock(_tmpAvailableInStock);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        _item.setMenuId(_tmpMenuId);
        final String _tmpUktzet;
        if (_cursor.isNull(_cursorIndexOfUktzet)) {
          _tmpUktzet = null;
        } else {
          _tmpUktzet = _cursor.getString(_cursorIndexOfUktzet);
        }
        _item.setUktzet(_tmpUktzet);
        final boolean _tmpDivisible;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDivisible);
        _tmpDivisible = _tmp_7 != 0;
        _item.setDivisible(_tmpDivisible);
        final boolean _tmpNotForDelivery;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotForDelivery);
        _tmpNotForDelivery = _tmp_8 != 0;
        _item.setNotForDelivery(_tmpNotForDelivery);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item.setSku(_tmpSku);
        final boolean _tmpWeightedProduct;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWeightedProduct);
        _tmpWeightedProduct = _tmp_9 != 0;
        _item.setWeightedProduct(_tmpWeightedProduct);
        final String _tmpTaxGroupIds;
        if (_cursor.isNull(_cursorIndexOfTaxGroupIds)) {
          _tmpTaxGroupIds = null;
        } else {
          _tmpTaxGroupIds = _cursor.getString(_cursorIndexOfTaxGroupIds);
        }
        _item.setTaxGroupIds(_tmpTaxGroupIds);
        final String _tmpTaxGroupValues;
        if (_cursor.isNull(_cursorIndexOfTaxGroupValues)) {
          _tmpTaxGroupValues = null;
        } else {
          _tmpTaxGroupValues = _cursor.getString(_cursorIndexOfTaxGroupValues);
        }
        _item.setTaxGroupValues(_tmpTaxGroupValues);
        final boolean _tmpEnterWeightManuallyEnabled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnterWeightManuallyEnabled);
        _tmpEnterWeightManuallyEnabled = _tmp_10 != 0;
        _item.setEnterWeightManuallyEnabled(_tmpEnterWeightManuallyEnabled);
        final boolean _tmpPosEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPosEnabled);
        _tmpPosEnabled = _tmp_11 != 0;
        // Every entity returned by this method has posEnabled true, because the WHERE clause only
        // lets non-zero values through.
        _item.setPosEnabled(_tmpPosEnabled);
        final boolean _tmpStockForItem;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStockForItem);
        _tmpStockForItem = _tmp_12 != 0;
        _item.setStockForItem(_tmpStockForItem);
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        _item.setStock(_tmpStock);
        final String _tmpLowStock;
        if (_cursor.isNull(_cursorIndexOfLowStock)) {
          _tmpLowStock = null;
        } else {
          _tmpLowStock = _cursor.getString(_cursorIndexOfLowStock);
        }
        _item.setLowStock(_tmpLowStock);
        final Long _tmpProductSettingId;
        if (_cursor.isNull(_cursorIndexOfProductSettingId)) {
          _tmpProductSettingId = null;
        } else {
          _tmpProductSettingId = _cursor.getLong(_cursorIndexOfProductSettingId);
        }
        _item.setProductSettingId(_tmpProductSettingId);
        _result.add(_item);
      }
      // Empty when the category has no POS-enabled products or does not exist; callers cannot tell
      // these two cases apart from the result.
      return _result;
    } finally {
      // The cursor and pooled query are released in the same order as in the other reads, whatever
      // happened in the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the products whose categoryId is any of the given ids. The SQL text is built per call
   * because the number of placeholders depends on the list size.
   */
  @Override
  public List<ProductRoom> getProductsByCategoryIds(final List<Long> categoryIds) {
    // A fresh builder per call; the finished text is used for this query only.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM product WHERE categoryId in (");
    // size() is called on the list here, so a null list throws before any query runs.
    final int _inputSize = categoryIds.size();
    // appendPlaceholders writes one ? per id, separated by commas; for three ids the text becomes
    // SELECT * FROM product WHERE categoryId in (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per id and none besides. With an empty list the count is 0 and the IN list is
    // empty, which matches no row, so the result is an empty list.
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to exactly the number of placeholders written above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order from index 1. A null element binds NULL, which equals no categoryId,
    // and duplicates repeat a value without duplicating result rows.
    for (Long _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // Advancing the index after each element keeps binding aligned with the placeholders: the
      // nth id goes to placeholder n.
      _argIndex++;
    }
    // The guard runs after binding but before the query, so a misplaced call fails before any
    // database work.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenId");
      final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "productProperties");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsory");
      final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "setMeal");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useCount");
      final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyEnabled");
      final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackEnabled");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityId");
      final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityName");
      final int _cursorIndexOfAvailableInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInStock");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(_cursor, "uktzet");
      final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(_cursor, "divisible");
      final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "notForDelivery");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedProduct");
      final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupIds");
      final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupValues");
      final int _cursorIndexOfEnterWeightManuallyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enterWeightManuallyEnabled");
      final int _cursorIndexOfPosEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "posEnabled");
      final int _cursorIndexOfStockForItem = CursorUtil.getColumnIndexOrThrow(_cursor, "stockForItem");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfLowStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStock");
      final int _cursorIndexOfProductSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettingId");
      // One entity per matching row, in SQLite's order; rows are not grouped by the order of
      // categoryIds.
      final List<ProductRoom> _result = new ArrayList<ProductRoom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductRoom _item_1;
        _item_1 = new ProductRoom();
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item_1.setLocalId(_tmpLocalId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_1.setUid(_tmpUid);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        // Each returned product's categoryId is one of the requested ids and is never null, since
        // NULL never satisfies IN.
        _item_1.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item_1.setCategoryName(_tmpCategoryName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item_1.setPrice(_tmpPrice);
        final String _tmpBuyPrice;
        if (_cursor.isNull(_cursorIndexOfBuyPrice)) {
          _tmpBuyPrice = null;
        } else {
          _tmpBuyPrice = _cursor.getString(_cursorIndexOfBuyPrice);
        }
        _item_1.setBuyPrice(_tmpBuyPrice);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item_1.setStatus(_tmpStatus);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item_1.setImage(_tmpImage);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _item_1.setMerchantId(_tmpMerchantId);
        final Long _tmpKitchenId;
        if (_cursor.isNull(_cursorIndexOfKitchenId)) {
          _tmpKitchenId = null;
        } else {
          _tmpKitchenId = _cursor.getLong(_cursorIndexOfKitchenId);
        }
        _item_1.setKitchenId(_tmpKitchenId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProductProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProductProperties);
        }
        // Properties are decoded per row exactly as in the single-category reads, so an entity
        // looks the same whichever method loaded it.
        _item_1.setProductProperties(__productPropertyListConventer.toPropertyList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        }
        _item_1.setTags(__stringListConventer.toStringList(_tmp_1));
        final Boolean _tmpCompulsory;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompulsory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCompulsory);
        }
        if (_tmp_2 == null) {
          _tmpCompulsory = null;
        } else {
          _tmpCompulsory = _tmp_2 != 0;
        }
        // compulsory keeps its null state through this read as through every other one.
        _item_1.setCompulsory(_tmpCompulsory);
        final Boolean _tmpSetMeal;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSetMeal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSetMeal);
        }
        if (_tmp_3 == null) {
          _tmpSetMeal = null;
        } else {
          _tmpSetMeal = _tmp_3 != 0;
        }
        _item_1.setSetMeal(_tmpSetMeal);
        final Long _tmpUseCount;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUseCount = null;
        } else {
          _tmpUseCount = _cursor.getLong(_cursorIndexOfUseCount);
        }
        _item_1.setUseCount(_tmpUseCount);
        final boolean _tmpLoyaltyEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoyaltyEnabled);
        _tmpLoyaltyEnabled = _tmp_4 != 0;
        _item_1.setLoyaltyEnabled(_tmpLoyaltyEnabled);
        final boolean _tmpCashbackEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCashbackEnabled);
        _tmpCashbackEnabled = _tmp_5 != 0;
        _item_1.setCashbackEnabled(_tmpCashbackEnabled);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item_1.setOrderNumber(_tmpOrderNumber);
        final long _tmpLegalEntityId;
        _tmpLegalEntityId = _cursor.getLong(_cursorIndexOfLegalEntityId);
        _item_1.setLegalEntityId(_tmpLegalEntityId);
        final String _tmpLegalEntityName;
        if (_cursor.isNull(_cursorIndexOfLegalEntityName)) {
          _tmpLegalEntityName = null;
        } else {
          _tmpLegalEntityName = _cursor.getString(_cursorIndexOfLegalEntityName);
        }
        _item_1.setLegalEntityName(_tmpLegalEntityName);
        final boolean _tmpAvailableInStock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableInStock);
        _tmpAvailableInStock = _tmp_6 != 0;
        // availableInStock is decoded from 1 or 0; there is no null case because the column is
        // read as a primitive.
        _item_1.setAvailableInStock(_tmpAvailableInStock);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        _item_1.setMenuId(_tmpMenuId);
        final String _tmpUktzet;
        if (_cursor.isNull(_cursorIndexOfUktzet)) {
          _tmpUktzet = null;
        } else {
          _tmpUktzet = _cursor.getString(_cursorIndexOfUktzet);
        }
        _item_1.setUktzet(_tmpUktzet);
        final boolean _tmpDivisible;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDivisible);
        _tmpDivisible = _tmp_7 != 0;
        _item_1.setDivisible(_tmpDivisible);
        final boolean _tmpNotForDelivery;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotForDelivery);
        _tmpNotForDelivery = _tmp_8 != 0;
        _item_1.setNotForDelivery(_tmpNotForDelivery);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item_1.setSku(_tmpSku);
        final boolean _tmpWeightedProduct;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWeightedProduct);
        _tmpWeightedProduct = _tmp_9 != 0;
        _item_1.setWeightedProduct(_tmpWeightedProduct);
        final String _tmpTaxGroupIds;
        if (_cursor.isNull(_cursorIndexOfTaxGroupIds)) {
          _tmpTaxGroupIds = null;
        } else {
          _tmpTaxGroupIds = _cursor.getString(_cursorIndexOfTaxGroupIds);
        }
        _item_1.setTaxGroupIds(_tmpTaxGroupIds);
        final String _tmpTaxGroupValues;
        if (_cursor.isNull(_cursorIndexOfTaxGroupValues)) {
          _tmpTaxGroupValues = null;
        } else {
          _tmpTaxGroupValues = _cursor.getString(_cursorIndexOfTaxGroupValues);
        }
        _item_1.setTaxGroupValues(_tmpTaxGroupValues);
        final boolean _tmpEnterWeightManuallyEnabled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnterWeightManuallyEnabled);
        _tmpEnterWeightManuallyEnabled = _tmp_10 != 0;
        _item_1.setEnterWeightManuallyEnabled(_tmpEnterWeightManuallyEnabled);
        final boolean _tmpPosEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPosEnabled);
        _tmpPosEnabled = _tmp_11 != 0;
        _item_1.setPosEnabled(_tmpPosEnabled);
        final boolean _tmpStockForItem;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStockForItem);
        _tmpStockForItem = _tmp_12 != 0;
        _item_1.setStockForItem(_tmpStockForItem);
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        _item_1.setStock(_tmpStock);
        final String _tmpLowStock;
        if (_cursor.isNull(_cursorIndexOfLowStock)) {
          _tmpLowStock = null;
        } else {
          _tmpLowStock = _cursor.getString(_cursorIndexOfLowStock);
        }
        _item_1.setLowStock(_tmpLowStock);
        final Long _tmpProductSettingId;
        if (_cursor.isNull(_cursorIndexOfProductSettingId)) {
          _tmpProductSettingId = null;
        } else {
          _tmpProductSettingId = _cursor.getLong(_cursorIndexOfProductSettingId);
        }
        _item_1.setProductSettingId(_tmpProductSettingId);
        _result.add(_item_1);
      }
      // An empty or all-null id list gives an empty result, not null.
      return _result;
    } finally {
      // Cleanup matches the other reads: cursor first, then the pooled query, on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the whole product table into memory at once; every row becomes an entity before the list
   * is returned, so the cost grows with table size.
   */
  @Override
  public List<ProductRoom> getProducts() {
    // No filter and no ORDER BY, so the rows come back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM product";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenId");
      final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "productProperties");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsory");
      final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "setMeal");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useCount");
      final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyEnabled");
      final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackEnabled");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityId");
      final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityName");
      final int _cursorIndexOfAvailableInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInStock");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(_cursor, "uktzet");
      final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(_cursor, "divisible");
      final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "notForDelivery");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedProduct");
      final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupIds");
      final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupValues");
      final int _cursorIndexOfEnterWeightManuallyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enterWeightManuallyEnabled");
      final int _cursorIndexOfPosEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "posEnabled");
      final int _cursorIndexOfStockForItem = CursorUtil.getColumnIndexOrThrow(_cursor, "stockForItem");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfLowStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStock");
      final int _cursorIndexOfProductSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettingId");
      // Capacity equals the total number of rows in the table at query time.
      final List<ProductRoom> _result = new ArrayList<ProductRoom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductRoom _item;
        _item = new ProductRoom();
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        // localId may be null for rows inserted without one; such entities cannot be saved back
        // through updateProducts, because its WHERE clause never matches NULL.
        _item.setLocalId(_tmpLocalId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item.setPrice(_tmpPrice);
        final String _tmpBuyPrice;
        if (_cursor.isNull(_cursorIndexOfBuyPrice)) {
          _tmpBuyPrice = null;
        } else {
          _tmpBuyPrice = _cursor.getString(_cursorIndexOfBuyPrice);
        }
        _item.setBuyPrice(_tmpBuyPrice);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _item.setMerchantId(_tmpMerchantId);
        final Long _tmpKitchenId;
        if (_cursor.isNull(_cursorIndexOfKitchenId)) {
          _tmpKitchenId = null;
        } else {
          _tmpKitchenId = _cursor.getLong(_cursorIndexOfKitchenId);
        }
        _item.setKitchenId(_tmpKitchenId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProductProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProductProperties);
        }
        // Each row's property text is decoded independently; two rows with equal text still get
        // separate list objects from each converter call.
        _item.setProductProperties(__productPropertyListConventer.toPropertyList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(__stringListConventer.toStringList(_tmp_1));
        final Boolean _tmpCompulsory;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompulsory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCompulsory);
        }
        if (_tmp_2 == null) {
          _tmpCompulsory = null;
        } else {
          _tmpCompulsory = _tmp_2 != 0;
        }
        _item.setCompulsory(_tmpCompulsory);
        final Boolean _tmpSetMeal;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSetMeal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSetMeal);
        }
        if (_tmp_3 == null) {
          _tmpSetMeal = null;
        } else {
          _tmpSetMeal = _tmp_3 != 0;
        }
        _item.setSetMeal(_tmpSetMeal);
        final Long _tmpUseCount;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUseCount = null;
        } else {
          _tmpUseCount = _cursor.getLong(_cursorIndexOfUseCount);
        }
        _item.setUseCount(_tmpUseCount);
        final boolean _tmpLoyaltyEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoyaltyEnabled);
        _tmpLoyaltyEnabled = _tmp_4 != 0;
        _item.setLoyaltyEnabled(_tmpLoyaltyEnabled);
        final boolean _tmpCashbackEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCashbackEnabled);
        _tmpCashbackEnabled = _tmp_5 != 0;
        _item.setCashbackEnabled(_tmpCashbackEnabled);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        // orderNumber is copied as an int; this list is not sorted by it, since the query has no
        // ORDER BY.
        _item.setOrderNumber(_tmpOrderNumber);
        final long _tmpLegalEntityId;
        _tmpLegalEntityId = _cursor.getLong(_cursorIndexOfLegalEntityId);
        _item.setLegalEntityId(_tmpLegalEntityId);
        final String _tmpLegalEntityName;
        if (_cursor.isNull(_cursorIndexOfLegalEntityName)) {
          _tmpLegalEntityName = null;
        } else {
          _tmpLegalEntityName = _cursor.getString(_cursorIndexOfLegalEntityName);
        }
        _item.setLegalEntityName(_tmpLegalEntityName);
        final boolean _tmpAvailableInStock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableInStock);
        _tmpAvailableInStock = _tmp_6 != 0;
        _item.setAvailableInStock(_tmpAvailableInStock);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        // menuId is read as a primitive long with no null check.
        _item.setMenuId(_tmpMenuId);
        final String _tmpUktzet;
        if (_cursor.isNull(_cursorIndexOfUktzet)) {
          _tmpUktzet = null;
        } else {
          _tmpUktzet = _cursor.getString(_cursorIndexOfUktzet);
        }
        // uktzet is nullable text and is copied unchanged.
        _item.setUktzet(_tmpUktzet);
        final boolean _tmpDivisible;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDivisible);
        _tmpDivisible = _tmp_7 != 0;
        _item.setDivisible(_tmpDivisible);
        final boolean _tmpNotForDelivery;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotForDelivery);
        _tmpNotForDelivery = _tmp_8 != 0;
        _item.setNotForDelivery(_tmpNotForDelivery);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item.setSku(_tmpSku);
        final boolean _tmpWeightedProduct;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWeightedProduct);
        _tmpWeightedProduct = _tmp_9 != 0;
        _item.setWeightedProduct(_tmpWeightedProduct);
        final String _tmpTaxGroupIds;
        if (_cursor.isNull(_cursorIndexOfTaxGroupIds)) {
          _tmpTaxGroupIds = null;
        } else {
          _tmpTaxGroupIds = _cursor.getString(_cursorIndexOfTaxGroupIds);
        }
        _item.setTaxGroupIds(_tmpTaxGroupIds);
        final String _tmpTaxGroupValues;
        if (_cursor.isNull(_cursorIndexOfTaxGroupValues)) {
          _tmpTaxGroupValues = null;
        } else {
          _tmpTaxGroupValues = _cursor.getString(_cursorIndexOfTaxGroupValues);
        }
        _item.setTaxGroupValues(_tmpTaxGroupValues);
        final boolean _tmpEnterWeightManuallyEnabled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnterWeightManuallyEnabled);
        _tmpEnterWeightManuallyEnabled = _tmp_10 != 0;
        _item.setEnterWeightManuallyEnabled(_tmpEnterWeightManuallyEnabled);
        final boolean _tmpPosEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPosEnabled);
        _tmpPosEnabled = _tmp_11 != 0;
        _item.setPosEnabled(_tmpPosEnabled);
        final boolean _tmpStockForItem;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStockForItem);
        _tmpStockForItem = _tmp_12 != 0;
        _item.setStockForItem(_tmpStockForItem);
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        _item.setStock(_tmpStock);
        final String _tmpLowStock;
        if (_cursor.isNull(_cursorIndexOfLowStock)) {
          _tmpLowStock = null;
        } else {
          _tmpLowStock = _cursor.getString(_cursorIndexOfLowStock);
        }
        _item.setLowStock(_tmpLowStock);
        final Long _tmpProductSettingId;
        if (_cursor.isNull(_cursorIndexOfProductSettingId)) {
          _tmpProductSettingId = null;
        } else {
          _tmpProductSettingId = _cursor.getLong(_cursorIndexOfProductSettingId);
        }
        _item.setProductSettingId(_tmpProductSettingId);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, whether or not an exception
      // occurred.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one product from the table, or null when the table is empty.
   */
  @Override
  public ProductRoom getOneProduct() {
    // No ORDER BY, so which row comes back is left to SQLite and may differ between calls.
    final String _sql = "SELECT * FROM product LIMIT 1";
    // No arguments are bound; the pooled query is still taken and released like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenId");
      final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "productProperties");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsory");
      final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "setMeal");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useCount");
      final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyEnabled");
      final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackEnabled");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityId");
      final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityName");
      final int _cursorIndexOfAvailableInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInStock");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(_cursor, "uktzet");
      final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(_cursor, "divisible");
      final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "notForDelivery");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedProduct");
      final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupIds");
      final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupValues");
      final int _cursorIndexOfEnterWeightManuallyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enterWeightManuallyEnabled");
      final int _cursorIndexOfPosEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "posEnabled");
      final int _cursorIndexOfStockForItem = CursorUtil.getColumnIndexOrThrow(_cursor, "stockForItem");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfLowStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStock");
      final int _cursorIndexOfProductSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettingId");
      // Declared final and assigned on both branches below, so the language guarantees it is set
      // exactly once before return.
      final ProductRoom _result;
      // moveToFirst returns false on an empty result, which leads to the null return in the else
      // branch.
      if (_cursor.moveToFirst()) {
        // Only the first row is mapped; LIMIT 1 means there is no second row to read.
        _result = new ProductRoom();
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmpLocalId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
        final String _tmpBuyPrice;
        if (_cursor.isNull(_cursorIndexOfBuyPrice)) {
          _tmpBuyPrice = null;
        } else {
          _tmpBuyPrice = _cursor.getString(_cursorIndexOfBuyPrice);
        }
        _result.setBuyPrice(_tmpBuyPrice);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _result.setMerchantId(_tmpMerchantId);
        final Long _tmpKitchenId;
        if (_cursor.isNull(_cursorIndexOfKitchenId)) {
          _tmpKitchenId = null;
        } else {
          _tmpKitchenId = _cursor.getLong(_cursorIndexOfKitchenId);
        }
        _result.setKitchenId(_tmpKitchenId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProductProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProductProperties);
        }
        // Properties are decoded for the one returned row only, through the same converter as the
        // list reads.
        _result.setProductProperties(__productPropertyListConventer.toPropertyList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(__stringListConventer.toStringList(_tmp_1));
        final Boolean _tmpCompulsory;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompulsory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCompulsory);
        }
        if (_tmp_2 == null) {
          _tmpCompulsory = null;
        } else {
          _tmpCompulsory = _tmp_2 != 0;
        }
        _result.setCompulsory(_tmpCompulsory);
        final Boolean _tmpSetMeal;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSetMeal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSetMeal);
        }
        if (_tmp_3 == null) {
          _tmpSetMeal = null;
        } else {
          _tmpSetMeal = _tmp_3 != 0;
        }
        _result.setSetMeal(_tmpSetMeal);
        final Long _tmpUseCount;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUseCount = null;
        } else {
          _tmpUseCount = _cursor.getLong(_cursorIndexOfUseCount);
        }
        _result.setUseCount(_tmpUseCount);
        final boolean _tmpLoyaltyEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoyaltyEnabled);
        _tmpLoyaltyEnabled = _tmp_4 != 0;
        _result.setLoyaltyEnabled(_tmpLoyaltyEnabled);
        final boolean _tmpCashbackEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCashbackEnabled);
        _tmpCashbackEnabled = _tmp_5 != 0;
        _result.setCashbackEnabled(_tmpCashbackEnabled);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final long _tmpLegalEntityId;
        _tmpLegalEntityId = _cursor.getLong(_cursorIndexOfLegalEntityId);
        _result.setLegalEntityId(_tmpLegalEntityId);
        final String _tmpLegalEntityName;
        if (_cursor.isNull(_cursorIndexOfLegalEntityName)) {
          _tmpLegalEntityName = null;
        } else {
          _tmpLegalEntityName = _cursor.getString(_cursorIndexOfLegalEntityName);
        }
        _result.setLegalEntityName(_tmpLegalEntityName);
        final boolean _tmpAvailableInStock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableInStock);
        _tmpAvailableInStock = _tmp_6 != 0;
        _result.setAvailableInStock(_tmpAvailableInStock);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        _result.setMenuId(_tmpMenuId);
        final String _tmpUktzet;
        if (_cursor.isNull(_cursorIndexOfUktzet)) {
          _tmpUktzet = null;
        } else {
          _tmpUktzet = _cursor.getString(_cursorIndexOfUktzet);
        }
        _result.setUktzet(_tmpUktzet);
        final boolean _tmpDivisible;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDivisible);
        _tmpDivisible = _tmp_7 != 0;
        _result.setDivisible(_tmpDivisible);
        final boolean _tmpNotForDelivery;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotForDelivery);
        _tmpNotForDelivery = _tmp_8 != 0;
        _result.setNotForDelivery(_tmpNotForDelivery);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _result.setSku(_tmpSku);
        final boolean _tmpWeightedProduct;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWeightedProduct);
        _tmpWeightedProduct = _tmp_9 != 0;
        _result.setWeightedProduct(_tmpWeightedProduct);
        final String _tmpTaxGroupIds;
        if (_cursor.isNull(_cursorIndexOfTaxGroupIds)) {
          _tmpTaxGroupIds = null;
        } else {
          _tmpTaxGroupIds = _cursor.getString(_cursorIndexOfTaxGroupIds);
        }
        _result.setTaxGroupIds(_tmpTaxGroupIds);
        final String _tmpTaxGroupValues;
        if (_cursor.isNull(_cursorIndexOfTaxGroupValues)) {
          _tmpTaxGroupValues = null;
        } else {
          _tmpTaxGroupValues = _cursor.getString(_cursorIndexOfTaxGroupValues);
        }
        _result.setTaxGroupValues(_tmpTaxGroupValues);
        final boolean _tmpEnterWeightManuallyEnabled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnterWeightManuallyEnabled);
        _tmpEnterWeightManuallyEnabled = _tmp_10 != 0;
        _result.setEnterWeightManuallyEnabled(_tmpEnterWeightManuallyEnabled);
        final boolean _tmpPosEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPosEnabled);
        _tmpPosEnabled = _tmp_11 != 0;
        _result.setPosEnabled(_tmpPosEnabled);
        final boolean _tmpStockForItem;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStockForItem);
        _tmpStockForItem = _tmp_12 != 0;
        _result.setStockForItem(_tmpStockForItem);
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        _result.setStock(_tmpStock);
        final String _tmpLowStock;
        if (_cursor.isNull(_cursorIndexOfLowStock)) {
          _tmpLowStock = null;
        } else {
          _tmpLowStock = _cursor.getString(_cursorIndexOfLowStock);
        }
        _result.setLowStock(_tmpLowStock);
        final Long _tmpProductSettingId;
        if (_cursor.isNull(_cursorIndexOfProductSettingId)) {
          _tmpProductSettingId = null;
        } else {
          _tmpProductSettingId = _cursor.getLong(_cursorIndexOfProductSettingId);
        }
        _result.setProductSettingId(_tmpProductSettingId);
      } else {
        // Empty table: the caller receives null and must check for it.
        _result = null;
      }
      // The entity is detached from the cursor before the finally block closes it.
      return _result;
    } finally {
      // Closing happens even when a converter call above throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the first row whose id equals the argument and maps it, or returns null when no row
   * has that id.
   */
  @Override
  public ProductRoom getProductById(final long id) {
    // LIMIT 1 means that if several rows share an id only one is returned; with no ORDER BY, which
    // one is left to SQLite.
    final String _sql = "SELECT * FROM product WHERE id =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a number, so the comparison in SQL is numeric.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenId");
      final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "productProperties");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsory");
      final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "setMeal");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useCount");
      final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyEnabled");
      final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackEnabled");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityId");
      final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityName");
      final int _cursorIndexOfAvailableInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInStock");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(_cursor, "uktzet");
      final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(_cursor, "divisible");
      final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "notForDelivery");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedProduct");
      final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupIds");
      final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupValues");
      final int _cursorIndexOfEnterWeightManuallyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enterWeightManuallyEnabled");
      final int _cursorIndexOfPosEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "posEnabled");
      final int _cursorIndexOfStockForItem = CursorUtil.getColumnIndexOrThrow(_cursor, "stockForItem");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfLowStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStock");
      final int _cursorIndexOfProductSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettingId");
      final ProductRoom _result;
      // No row with that id means moveToFirst fails and the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = new ProductRoom();
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmpLocalId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The entity's id equals the requested id, since it was the filter.
        _result.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
        final String _tmpBuyPrice;
        if (_cursor.isNull(_cursorIndexOfBuyPrice)) {
          _tmpBuyPrice = null;
        } else {
          _tmpBuyPrice = _cursor.getString(_cursorIndexOfBuyPrice);
        }
        _result.setBuyPrice(_tmpBuyPrice);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _result.setMerchantId(_tmpMerchantId);
        final Long _tmpKitchenId;
        if (_cursor.isNull(_cursorIndexOfKitchenId)) {
          _tmpKitchenId = null;
        } else {
          _tmpKitchenId = _cursor.getLong(_cursorIndexOfKitchenId);
        }
        _result.setKitchenId(_tmpKitchenId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProductProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProductProperties);
        }
        _result.setProductProperties(__productPropertyListConventer.toPropertyList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(__stringListConventer.toStringList(_tmp_1));
        final Boolean _tmpCompulsory;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompulsory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCompulsory);
        }
        if (_tmp_2 == null) {
          _tmpCompulsory = null;
        } else {
          _tmpCompulsory = _tmp_2 != 0;
        }
        _result.setCompulsory(_tmpCompulsory);
        final Boolean _tmpSetMeal;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSetMeal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSetMeal);
        }
        if (_tmp_3 == null) {
          _tmpSetMeal = null;
        } else {
          _tmpSetMeal = _tmp_3 != 0;
        }
        _result.setSetMeal(_tmpSetMeal);
        final Long _tmpUseCount;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUseCount = null;
        } else {
          _tmpUseCount = _cursor.getLong(_cursorIndexOfUseCount);
        }
        _result.setUseCount(_tmpUseCount);
        final boolean _tmpLoyaltyEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoyaltyEnabled);
        _tmpLoyaltyEnabled = _tmp_4 != 0;
        _result.setLoyaltyEnabled(_tmpLoyaltyEnabled);
        final boolean _tmpCashbackEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCashbackEnabled);
        _tmpCashbackEnabled = _tmp_5 != 0;
        _result.setCashbackEnabled(_tmpCashbackEnabled);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final long _tmpLegalEntityId;
        _tmpLegalEntityId = _cursor.getLong(_cursorIndexOfLegalEntityId);
        _result.setLegalEntityId(_tmpLegalEntityId);
        final String _tmpLegalEntityName;
        if (_cursor.isNull(_cursorIndexOfLegalEntityName)) {
          _tmpLegalEntityName = null;
        } else {
          _tmpLegalEntityName = _cursor.getString(_cursorIndexOfLegalEntityName);
        }
        _result.setLegalEntityName(_tmpLegalEntityName);
        final boolean _tmpAvailableInStock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableInStock);
        _tmpAvailableInStock = _tmp_6 != 0;
        _result.setAvailableInStock(_tmpAvailableInStock);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        _result.setMenuId(_tmpMenuId);
        final String _tmpUktzet;
        if (_cursor.isNull(_cursorIndexOfUktzet)) {
          _tmpUktzet = null;
        } else {
          _tmpUktzet = _cursor.getString(_cursorIndexOfUktzet);
        }
        _result.setUktzet(_tmpUktzet);
        final boolean _tmpDivisible;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDivisible);
        _tmpDivisible = _tmp_7 != 0;
        _result.setDivisible(_tmpDivisible);
        final boolean _tmpNotForDelivery;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotForDelivery);
        _tmpNotForDelivery = _tmp_8 != 0;
        _result.setNotForDelivery(_tmpNotForDelivery);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _result.setSku(_tmpSku);
        final boolean _tmpWeightedProduct;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWeightedProduct);
        _tmpWeightedProduct = _tmp_9 != 0;
        _result.setWeightedProduct(_tmpWeightedProduct);
        final String _tmpTaxGroupIds;
        if (_cursor.isNull(_cursorIndexOfTaxGroupIds)) {
          _tmpTaxGroupIds = null;
        } else {
          _tmpTaxGroupIds = _cursor.getString(_cursorIndexOfTaxGroupIds);
        }
        _result.setTaxGroupIds(_tmpTaxGroupIds);
        final String _tmpTaxGroupValues;
        if (_cursor.isNull(_cursorIndexOfTaxGroupValues)) {
          _tmpTaxGroupValues = null;
        } else {
          _tmpTaxGroupValues = _cursor.getString(_cursorIndexOfTaxGroupValues);
        }
        _result.setTaxGroupValues(_tmpTaxGroupValues);
        final boolean _tmpEnterWeightManuallyEnabled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnterWeightManuallyEnabled);
        _tmpEnterWeightManuallyEnabled = _tmp_10 != 0;
        _result.setEnterWeightManuallyEnabled(_tmpEnterWeightManuallyEnabled);
        final boolean _tmpPosEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPosEnabled);
        _tmpPosEnabled = _tmp_11 != 0;
        _result.setPosEnabled(_tmpPosEnabled);
        final boolean _tmpStockForItem;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStockForItem);
        _tmpStockForItem = _tmp_12 != 0;
        _result.setStockForItem(_tmpStockForItem);
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        _result.setStock(_tmpStock);
        final String _tmpLowStock;
        if (_cursor.isNull(_cursorIndexOfLowStock)) {
          _tmpLowStock = null;
        } else {
          _tmpLowStock = _cursor.getString(_cursorIndexOfLowStock);
        }
        _result.setLowStock(_tmpLowStock);
        final Long _tmpProductSettingId;
        if (_cursor.isNull(_cursorIndexOfProductSettingId)) {
          _tmpProductSettingId = null;
        } else {
          _tmpProductSettingId = _cursor.getLong(_cursorIndexOfProductSettingId);
        }
        _result.setProductSettingId(_tmpProductSettingId);
      } else {
        // Missing id: null, the same result as an empty table in getOneProduct.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are released in the same order as in every other read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the first product whose sku equals the argument, or null when none matches.
   */
  @Override
  public ProductRoom getProductBySku(final String sku) {
    // LIMIT 1 keeps one row if several products share a sku, and without ORDER BY which one is
    // returned is up to SQLite.
    final String _sql = "SELECT * FROM product WHERE sku =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sku binds NULL, and sku = NULL is never true, so the lookup returns null even when
    // some rows have no sku.
    if (sku == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The comparison is plain text equality, so "ab" and "AB" are different skus unless the
      // column has a case-insensitive collation.
      _statement.bindString(_argIndex, sku);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenId");
      final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "productProperties");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsory");
      final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "setMeal");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useCount");
      final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyEnabled");
      final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackEnabled");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityId");
      final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityName");
      final int _cursorIndexOfAvailableInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInStock");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(_cursor, "uktzet");
      final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(_cursor, "divisible");
      final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "notForDelivery");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedProduct");
      final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupIds");
      final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupValues");
      final int _cursorIndexOfEnterWeightManuallyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enterWeightManuallyEnabled");
      final int _cursorIndexOfPosEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "posEnabled");
      final int _cursorIndexOfStockForItem = CursorUtil.getColumnIndexOrThrow(_cursor, "stockForItem");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfLowStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStock");
      final int _cursorIndexOfProductSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettingId");
      final ProductRoom _result;
      // No matching sku leads to the null branch at the end.
      if (_cursor.moveToFirst()) {
        _result = new ProductRoom();
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _result.setLocalId(_tmpLocalId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _result.setPrice(_tmpPrice);
        final String _tmpBuyPrice;
        if (_cursor.isNull(_cursorIndexOfBuyPrice)) {
          _tmpBuyPrice = null;
        } else {
          _tmpBuyPrice = _cursor.getString(_cursorIndexOfBuyPrice);
        }
        _result.setBuyPrice(_tmpBuyPrice);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _result.setImage(_tmpImage);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _result.setMerchantId(_tmpMerchantId);
        final Long _tmpKitchenId;
        if (_cursor.isNull(_cursorIndexOfKitchenId)) {
          _tmpKitchenId = null;
        } else {
          _tmpKitchenId = _cursor.getLong(_cursorIndexOfKitchenId);
        }
        _result.setKitchenId(_tmpKitchenId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProductProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProductProperties);
        }
        _result.setProductProperties(__productPropertyListConventer.toPropertyList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(__stringListConventer.toStringList(_tmp_1));
        final Boolean _tmpCompulsory;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompulsory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCompulsory);
        }
        if (_tmp_2 == null) {
          _tmpCompulsory = null;
        } else {
          _tmpCompulsory = _tmp_2 != 0;
        }
        _result.setCompulsory(_tmpCompulsory);
        final Boolean _tmpSetMeal;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSetMeal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSetMeal);
        }
        if (_tmp_3 == null) {
          _tmpSetMeal = null;
        } else {
          _tmpSetMeal = _tmp_3 != 0;
        }
        _result.setSetMeal(_tmpSetMeal);
        final Long _tmpUseCount;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUseCount = null;
        } else {
          _tmpUseCount = _cursor.getLong(_cursorIndexOfUseCount);
        }
        _result.setUseCount(_tmpUseCount);
        final boolean _tmpLoyaltyEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoyaltyEnabled);
        _tmpLoyaltyEnabled = _tmp_4 != 0;
        _result.setLoyaltyEnabled(_tmpLoyaltyEnabled);
        final boolean _tmpCashbackEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCashbackEnabled);
        _tmpCashbackEnabled = _tmp_5 != 0;
        _result.setCashbackEnabled(_tmpCashbackEnabled);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final long _tmpLegalEntityId;
        _tmpLegalEntityId = _cursor.getLong(_cursorIndexOfLegalEntityId);
        _result.setLegalEntityId(_tmpLegalEntityId);
        final String _tmpLegalEntityName;
        if (_cursor.isNull(_cursorIndexOfLegalEntityName)) {
          _tmpLegalEntityName = null;
        } else {
          _tmpLegalEntityName = _cursor.getString(_cursorIndexOfLegalEntityName);
        }
        _result.setLegalEntityName(_tmpLegalEntityName);
        final boolean _tmpAvailableInStock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableInStock);
        _tmpAvailableInStock = _tmp_6 != 0;
        _result.setAvailableInStock(_tmpAvailableInStock);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        _result.setMenuId(_tmpMenuId);
        final String _tmpUktzet;
        if (_cursor.isNull(_cursorIndexOfUktzet)) {
          _tmpUktzet = null;
        } else {
          _tmpUktzet = _cursor.getString(_cursorIndexOfUktzet);
        }
        _result.setUktzet(_tmpUktzet);
        final boolean _tmpDivisible;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDivisible);
        _tmpDivisible = _tmp_7 != 0;
        _result.setDivisible(_tmpDivisible);
        final boolean _tmpNotForDelivery;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotForDelivery);
        _tmpNotForDelivery = _tmp_8 != 0;
        _result.setNotForDelivery(_tmpNotForDelivery);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        // The entity's sku equals the requested one, since it was the filter.
        _result.setSku(_tmpSku);
        final boolean _tmpWeightedProduct;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWeightedProduct);
        _tmpWeightedProduct = _tmp_9 != 0;
        _result.setWeightedProduct(_tmpWeightedProduct);
        final String _tmpTaxGroupIds;
        if (_cursor.isNull(_cursorIndexOfTaxGroupIds)) {
          _tmpTaxGroupIds = null;
        } else {
          _tmpTaxGroupIds = _cursor.getString(_cursorIndexOfTaxGroupIds);
        }
        _result.setTaxGroupIds(_tmpTaxGroupIds);
        final String _tmpTaxGroupValues;
        if (_cursor.isNull(_cursorIndexOfTaxGroupValues)) {
          _tmpTaxGroupValues = null;
        } else {
          _tmpTaxGroupValues = _cursor.getString(_cursorIndexOfTaxGroupValues);
        }
        _result.setTaxGroupValues(_tmpTaxGroupValues);
        final boolean _tmpEnterWeightManuallyEnabled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnterWeightManuallyEnabled);
        _tmpEnterWeightManuallyEnabled = _tmp_10 != 0;
        _result.setEnterWeightManuallyEnabled(_tmpEnterWeightManuallyEnabled);
        final boolean _tmpPosEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPosEnabled);
        _tmpPosEnabled = _tmp_11 != 0;
        _result.setPosEnabled(_tmpPosEnabled);
        final boolean _tmpStockForItem;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStockForItem);
        _tmpStockForItem = _tmp_12 != 0;
        _result.setStockForItem(_tmpStockForItem);
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        _result.setStock(_tmpStock);
        final String _tmpLowStock;
        if (_cursor.isNull(_cursorIndexOfLowStock)) {
          _tmpLowStock = null;
        } else {
          _tmpLowStock = _cursor.getString(_cursorIndexOfLowStock);
        }
        _result.setLowStock(_tmpLowStock);
        final Long _tmpProductSettingId;
        if (_cursor.isNull(_cursorIndexOfProductSettingId)) {
          _tmpProductSettingId = null;
        } else {
          _tmpProductSettingId = _cursor.getLong(_cursorIndexOfProductSettingId);
        }
        _result.setProductSettingId(_tmpProductSettingId);
      } else {
        // Unknown or null sku: the caller gets null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the products whose id is among the given ids, with the SQL text built per call from
   * the list size, as in getProductsByCategoryIds.
   */
  @Override
  public List<ProductRoom> getProducstByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM product WHERE id in (");
    // size() is called here, so a null list throws before any query runs.
    final int _inputSize = ids.size();
    // One ? per id; two ids give WHERE id in (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No arguments besides the ids; an empty list yields an empty IN list, which matches no row.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // For ids [5, null, 8] the text is in (?,?,?) and 5, NULL, 8 are bound; the NULL matches
    // nothing, so only rows with id 5 or 8 can come back.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(_cursor, "kitchenId");
      final int _cursorIndexOfProductProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "productProperties");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCompulsory = CursorUtil.getColumnIndexOrThrow(_cursor, "compulsory");
      final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "setMeal");
      final int _cursorIndexOfUseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useCount");
      final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyEnabled");
      final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "cashbackEnabled");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityId");
      final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "legalEntityName");
      final int _cursorIndexOfAvailableInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInStock");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(_cursor, "uktzet");
      final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(_cursor, "divisible");
      final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "notForDelivery");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "weightedProduct");
      final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupIds");
      final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupValues");
      final int _cursorIndexOfEnterWeightManuallyEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enterWeightManuallyEnabled");
      final int _cursorIndexOfPosEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "posEnabled");
      final int _cursorIndexOfStockForItem = CursorUtil.getColumnIndexOrThrow(_cursor, "stockForItem");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfLowStock = CursorUtil.getColumnIndexOrThrow(_cursor, "lowStock");
      final int _cursorIndexOfProductSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSettingId");
      // One entity per matching row, in SQLite's order rather than the order of ids; ids with no
      // row are simply absent.
      final List<ProductRoom> _result = new ArrayList<ProductRoom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductRoom _item_1;
        _item_1 = new ProductRoom();
        final String _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        }
        _item_1.setLocalId(_tmpLocalId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The id read here is one of the requested ids, because only those rows pass the IN
        // filter.
        _item_1.setId(_tmpId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item_1.setUid(_tmpUid);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item_1.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item_1.setCategoryName(_tmpCategoryName);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        _item_1.setPrice(_tmpPrice);
        final String _tmpBuyPrice;
        if (_cursor.isNull(_cursorIndexOfBuyPrice)) {
          _tmpBuyPrice = null;
        } else {
          _tmpBuyPrice = _cursor.getString(_cursorIndexOfBuyPrice);
        }
        _item_1.setBuyPrice(_tmpBuyPrice);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item_1.setStatus(_tmpStatus);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item_1.setImage(_tmpImage);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _item_1.setMerchantId(_tmpMerchantId);
        final Long _tmpKitchenId;
        if (_cursor.isNull(_cursorIndexOfKitchenId)) {
          _tmpKitchenId = null;
        } else {
          _tmpKitchenId = _cursor.getLong(_cursorIndexOfKitchenId);
        }
        _item_1.setKitchenId(_tmpKitchenId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProductProperties)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProductProperties);
        }
        _item_1.setProductProperties(__productPropertyListConventer.toPropertyList(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTags);
        }
        _item_1.setTags(__stringListConventer.toStringList(_tmp_1));
        final Boolean _tmpCompulsory;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompulsory)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCompulsory);
        }
        if (_tmp_2 == null) {
          _tmpCompulsory = null;
        } else {
          _tmpCompulsory = _tmp_2 != 0;
        }
        _item_1.setCompulsory(_tmpCompulsory);
        final Boolean _tmpSetMeal;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSetMeal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfSetMeal);
        }
        if (_tmp_3 == null) {
          _tmpSetMeal = null;
        } else {
          _tmpSetMeal = _tmp_3 != 0;
        }
        _item_1.setSetMeal(_tmpSetMeal);
        final Long _tmpUseCount;
        if (_cursor.isNull(_cursorIndexOfUseCount)) {
          _tmpUseCount = null;
        } else {
          _tmpUseCount = _cursor.getLong(_cursorIndexOfUseCount);
        }
        _item_1.setUseCount(_tmpUseCount);
        final boolean _tmpLoyaltyEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfLoyaltyEnabled);
        _tmpLoyaltyEnabled = _tmp_4 != 0;
        _item_1.setLoyaltyEnabled(_tmpLoyaltyEnabled);
        final boolean _tmpCashbackEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCashbackEnabled);
        _tmpCashbackEnabled = _tmp_5 != 0;
        _item_1.setCashbackEnabled(_tmpCashbackEnabled);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item_1.setOrderNumber(_tmpOrderNumber);
        final long _tmpLegalEntityId;
        _tmpLegalEntityId = _cursor.getLong(_cursorIndexOfLegalEntityId);
        _item_1.setLegalEntityId(_tmpLegalEntityId);
        final String _tmpLegalEntityName;
        if (_cursor.isNull(_cursorIndexOfLegalEntityName)) {
          _tmpLegalEntityName = null;
        } else {
          _tmpLegalEntityName = _cursor.getString(_cursorIndexOfLegalEntityName);
        }
        _item_1.setLegalEntityName(_tmpLegalEntityName);
        final boolean _tmpAvailableInStock;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAvailableInStock);
        _tmpAvailableInStock = _tmp_6 != 0;
        _item_1.setAvailableInStock(_tmpAvailableInStock);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        _item_1.setMenuId(_tmpMenuId);
        final String _tmpUktzet;
        if (_cursor.isNull(_cursorIndexOfUktzet)) {
          _tmpUktzet = null;
        } else {
          _tmpUktzet = _cursor.getString(_cursorIndexOfUktzet);
        }
        _item_1.setUktzet(_tmpUktzet);
        final boolean _tmpDivisible;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDivisible);
        _tmpDivisible = _tmp_7 != 0;
        _item_1.setDivisible(_tmpDivisible);
        final boolean _tmpNotForDelivery;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotForDelivery);
        _tmpNotForDelivery = _tmp_8 != 0;
        _item_1.setNotForDelivery(_tmpNotForDelivery);
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item_1.setSku(_tmpSku);
        final boolean _tmpWeightedProduct;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfWeightedProduct);
        _tmpWeightedProduct = _tmp_9 != 0;
        _item_1.setWeightedProduct(_tmpWeightedProduct);
        final String _tmpTaxGroupIds;
        if (_cursor.isNull(_cursorIndexOfTaxGroupIds)) {
          _tmpTaxGroupIds = null;
        } else {
          _tmpTaxGroupIds = _cursor.getString(_cursorIndexOfTaxGroupIds);
        }
        _item_1.setTaxGroupIds(_tmpTaxGroupIds);
        final String _tmpTaxGroupValues;
        if (_cursor.isNull(_cursorIndexOfTaxGroupValues)) {
          _tmpTaxGroupValues = null;
        } else {
          _tmpTaxGroupValues = _cursor.getString(_cursorIndexOfTaxGroupValues);
        }
        _item_1.setTaxGroupValues(_tmpTaxGroupValues);
        final boolean _tmpEnterWeightManuallyEnabled;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfEnterWeightManuallyEnabled);
        _tmpEnterWeightManuallyEnabled = _tmp_10 != 0;
        _item_1.setEnterWeightManuallyEnabled(_tmpEnterWeightManuallyEnabled);
        final boolean _tmpPosEnabled;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPosEnabled);
        _tmpPosEnabled = _tmp_11 != 0;
        _item_1.setPosEnabled(_tmpPosEnabled);
        final boolean _tmpStockForItem;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfStockForItem);
        _tmpStockForItem = _tmp_12 != 0;
        _item_1.setStockForItem(_tmpStockForItem);
        final String _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock);
        }
        _item_1.setStock(_tmpStock);
        final String _tmpLowStock;
        if (_cursor.isNull(_cursorIndexOfLowStock)) {
          _tmpLowStock = null;
        } else {
          _tmpLowStock = _cursor.getString(_cursorIndexOfLowStock);
        }
        _item_1.setLowStock(_tmpLowStock);
        final Long _tmpProductSettingId;
        if (_cursor.isNull(_cursorIndexOfProductSettingId)) {
          _tmpProductSettingId = null;
        } else {
          _tmpProductSettingId = _cursor.getLong(_cursorIndexOfProductSettingId);
        }
        _item_1.setProductSettingId(_tmpProductSettingId);
        _result.add(_item_1);
      }
      // The result may hold fewer entities than ids were passed, or more if several rows share an
      // id.
      return _result;
    } finally {
      // Cleanup is the same as in the other reads, on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the products in one category without loading any entity, using the same categoryId =
   * filter as getProductsByCategoryId.
   */
  @Override
  public int getProductsCountByCategoryId(final long categoryId) {
    // COUNT(*) yields exactly one row even when nothing matches, so the count can be 0 without the
    // else branch being taken.
    final String _sql = "SELECT COUNT(*) FROM product WHERE categoryId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Products with a NULL categoryId are never counted, since NULL equals no bound value.
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        final int _result;
        // Column 0 is the only column of the COUNT query; three products in category 7 give 3.
        _result = _cursor.getInt(0);
        return _result;
      } else {
        // Reached only if the cursor has no row at all; it returns 0, the same as for an empty
        // category.
        return 0;
      }
    } finally {
      // The cursor is closed and the pooled query released in the same order as the entity reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets posEnabled to the same value for every row whose id is in productIds, using one UPDATE
   * statement inside a transaction.
   */
  @Override
  public void updateProductsPosAvailability(final boolean available, final List<Long> productIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The flag comes first as placeholder 1, before the id list.
    _stringBuilder.append("UPDATE product SET posEnabled = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id in (");
    // size() is taken on the list here, so a null list throws before anything is compiled.
    final int _inputSize = productIds.size();
    // One ? per id inside the IN list; the placeholder count always equals productIds.size().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call rather than taken from a shared holder, because its text changes with the
    // list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // true is stored as 1 and false as 0, the encoding that the AND posEnabled filter and the
    // entity reads expect.
    final int _tmp = available ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Ids start at index 2 because index 1 holds the flag. available true with ids [7, 9] binds 1,
    // 7, 9 into UPDATE product SET posEnabled = ? WHERE id in (?,?).
    _argIndex = 2;
    for (Long _item : productIds) {
      // A null id binds NULL, which matches no row, so it changes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction opens after binding, so the statement is fully bound before the database is
    // touched.
    __db.beginTransaction();
    try {
      // An empty productIds list leaves the IN list empty, so the statement runs but changes no
      // row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits when the update succeeded and rolls back when it threw.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose id is in the given list, in one statement inside a transaction.
   */
  @Override
  public void deleteProductsByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The id list is the whole filter; one ? per id is appended next.
    _stringBuilder.append("DELETE FROM product WHERE id in (");
    // size() on a null list throws here, before any SQL is compiled.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because the text depends on the list length, like the availability update.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound from index 1 in list order; a null element binds NULL and removes nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // All matching rows are removed at once; an empty list leaves an empty IN list, which
      // deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The deletion is committed only if it succeeded; otherwise endTransaction rolls it back.
      __db.endTransaction();
    }
  }

  /**
   * Lists extra converter classes this DAO expects the database to supply. It is empty because
   * both converters used here are created as fields of this class instead of being provided from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
