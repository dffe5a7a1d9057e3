package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.prirerel.pos.data.db.room.conventers.OrderItemPropertyListConventer;
import io.prirerel.pos.data.db.room.conventers.StringListConventer;
import io.prirerel.pos.data.db.room.entities.order.OrderItemRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Room-generated implementations that read order items by order uid and delete orders by uid or remote id.
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl extends OrderDao {
  private final StringListConventer __stringListConventer = new StringListConventer();

  private final OrderItemPropertyListConventer __orderItemPropertyListConventer = new OrderItemPropertyListConventer();

  private final RoomDatabase __db;

  @Override
  public List<OrderItemRoom> getOrderItemsByOrderUid(String orderUid) {
    // A column compared with "=" to NULL is never true in SQL, so a null orderUid returns an empty
    // list rather than items with no order.
    final String _sql = "SELECT * FROM order_item WHERE orderUid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderUid);
    }
    // Throws if called from a coroutine-held transaction on another thread, which would otherwise
    // deadlock on the blocking beginTransaction below.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is not cancellable (null signal) and is not copied to memory (false), so it
      // must stay open until the loop ends and be closed in the finally below.
      final Cursor __cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column index is looked up once by name, so the table's column order can change
        // without breaking the loop. A missing column throws here, before any row is read.
        final int _cursorIndexOfOrderUid = CursorUtil.getColumnIndexOrThrow(__cursor, "orderUid");
        final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(__cursor, "remoteId");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(__cursor, "uid");
        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(__cursor, "productId");
        final int _cursorIndexOfDecimalQuantity = CursorUtil.getColumnIndexOrThrow(__cursor, "decimalQuantity");
        final int _cursorIndexOfPriceBeforePromoAppliance = CursorUtil.getColumnIndexOrThrow(__cursor, "priceBeforePromoAppliance");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(__cursor, "price");
        final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(__cursor, "buyPrice");
        final int _cursorIndexOfOrderItemName = CursorUtil.getColumnIndexOrThrow(__cursor, "orderItemName");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(__cursor, "description");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(__cursor, "image");
        final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(__cursor, "remarks");
        final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(__cursor, "pin");
        final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(__cursor, "discountPercent");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(__cursor, "categoryId");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(__cursor, "categoryName");
        final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(__cursor, "discountAmount");
        final int _cursorIndexOfKitchenId = CursorUtil.getColumnIndexOrThrow(__cursor, "kitchenId");
        final int _cursorIndexOfOrderItemProperties = CursorUtil.getColumnIndexOrThrow(__cursor, "orderItemProperties");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(__cursor, "tags");
        final int _cursorIndexOfSetMeal = CursorUtil.getColumnIndexOrThrow(__cursor, "setMeal");
        final int _cursorIndexOfVoucherCode = CursorUtil.getColumnIndexOrThrow(__cursor, "voucherCode");
        final int _cursorIndexOfVoucherName = CursorUtil.getColumnIndexOrThrow(__cursor, "voucherName");
        final int _cursorIndexOfUsedByPromotion = CursorUtil.getColumnIndexOrThrow(__cursor, "usedByPromotion");
        final int _cursorIndexOfPromoGift = CursorUtil.getColumnIndexOrThrow(__cursor, "promoGift");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(__cursor, "status");
        final int _cursorIndexOfLoyaltyEnabled = CursorUtil.getColumnIndexOrThrow(__cursor, "loyaltyEnabled");
        final int _cursorIndexOfCashbackEnabled = CursorUtil.getColumnIndexOrThrow(__cursor, "cashbackEnabled");
        final int _cursorIndexOfLegalEntityId = CursorUtil.getColumnIndexOrThrow(__cursor, "legalEntityId");
        final int _cursorIndexOfLegalEntityName = CursorUtil.getColumnIndexOrThrow(__cursor, "legalEntityName");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(__cursor, "menuId");
        final int _cursorIndexOfUktzet = CursorUtil.getColumnIndexOrThrow(__cursor, "uktzet");
        final int _cursorIndexOfVoucherDiscount = CursorUtil.getColumnIndexOrThrow(__cursor, "voucherDiscount");
        final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(__cursor, "split");
        final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(__cursor, "merge");
        final int _cursorIndexOfPromoDiscount = CursorUtil.getColumnIndexOrThrow(__cursor, "promoDiscount");
        final int _cursorIndexOfLocalUnsyncedOperation = CursorUtil.getColumnIndexOrThrow(__cursor, "localUnsyncedOperation");
        final int _cursorIndexOfMigratedToUid = CursorUtil.getColumnIndexOrThrow(__cursor, "migratedToUid");
        final int _cursorIndexOfPromoBunchUid = CursorUtil.getColumnIndexOrThrow(__cursor, "promoBunchUid");
        final int _cursorIndexOfNotForDelivery = CursorUtil.getColumnIndexOrThrow(__cursor, "notForDelivery");
        final int _cursorIndexOfTaxGroupIds = CursorUtil.getColumnIndexOrThrow(__cursor, "taxGroupIds");
        final int _cursorIndexOfTaxGroupValues = CursorUtil.getColumnIndexOrThrow(__cursor, "taxGroupValues");
        final int _cursorIndexOfEnterWeightManuallyDisabled = CursorUtil.getColumnIndexOrThrow(__cursor, "enterWeightManuallyDisabled");
        final int _cursorIndexOfWeightedProduct = CursorUtil.getColumnIndexOrThrow(__cursor, "weightedProduct");
        final int _cursorIndexOfExciseBarcodes = CursorUtil.getColumnIndexOrThrow(__cursor, "exciseBarcodes");
        final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(__cursor, "sku");
        final int _cursorIndexOfDivisible = CursorUtil.getColumnIndexOrThrow(__cursor, "divisible");
        final int _cursorIndexOfFreshVoid = CursorUtil.getColumnIndexOrThrow(__cursor, "freshVoid");
        // The initial capacity is the row count, so the list does not resize while it is filled.
        // With no matching rows the loop never runs and an empty, non-null list is returned.
        final List<OrderItemRoom> _result = new ArrayList<OrderItemRoom>(__cursor.getCount());
        while (__cursor.moveToNext()) {
          final OrderItemRoom _item;
          _item = new OrderItemRoom();
          final String _tmpOrderUid;
          if (__cursor.isNull(_cursorIndexOfOrderUid)) {
            _tmpOrderUid = null;
          } else {
            _tmpOrderUid = __cursor.getString(_cursorIndexOfOrderUid);
          }
          _item.setOrderUid(_tmpOrderUid);
          final Long _tmpRemoteId;
          if (__cursor.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = __cursor.getLong(_cursorIndexOfRemoteId);
          }
          _item.setRemoteId(_tmpRemoteId);
          final String _tmpUid;
          if (__cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = __cursor.getString(_cursorIndexOfUid);
          }
          _item.setUid(_tmpUid);
          final Long _tmpProductId;
          if (__cursor.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = __cursor.getLong(_cursorIndexOfProductId);
          }
          _item.setProductId(_tmpProductId);
          final String _tmpDecimalQuantity;
          if (__cursor.isNull(_cursorIndexOfDecimalQuantity)) {
            _tmpDecimalQuantity = null;
          } else {
            _tmpDecimalQuantity = __cursor.getString(_cursorIndexOfDecimalQuantity);
          }
          _item.setDecimalQuantity(_tmpDecimalQuantity);
          final String _tmpPriceBeforePromoAppliance;
          if (__cursor.isNull(_cursorIndexOfPriceBeforePromoAppliance)) {
            _tmpPriceBeforePromoAppliance = null;
          } else {
            _tmpPriceBeforePromoAppliance = __cursor.getString(_cursorIndexOfPriceBeforePromoAppliance);
          }
          _item.setPriceBeforePromoAppliance(_tmpPriceBeforePromoAppliance);
          final String _tmpPrice;
          if (__cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = __cursor.getString(_cursorIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
          final String _tmpBuyPrice;
          if (__cursor.isNull(_cursorIndexOfBuyPrice)) {
            _tmpBuyPrice = null;
          } else {
            _tmpBuyPrice = __cursor.getString(_cursorIndexOfBuyPrice);
          }
          _item.setBuyPrice(_tmpBuyPrice);
          final String _tmpOrderItemName;
          if (__cursor.isNull(_cursorIndexOfOrderItemName)) {
            _tmpOrderItemName = null;
          } else {
            _tmpOrderItemName = __cursor.getString(_cursorIndexOfOrderItemName);
          }
          _item.setOrderItemName(_tmpOrderItemName);
          final String _tmpDescription;
          if (__cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = __cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmpImage;
          if (__cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = __cursor.getString(_cursorIndexOfImage);
          }
          _item.setImage(_tmpImage);
          final String _tmpRemarks;
          if (__cursor.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null;
          } else {
            _tmpRemarks = __cursor.getString(_cursorIndexOfRemarks);
          }
          _item.setRemarks(_tmpRemarks);
          final String _tmpPin;
          if (__cursor.isNull(_cursorIndexOfPin)) {
            _tmpPin = null;
          } else {
            _tmpPin = __cursor.getString(_cursorIndexOfPin);
          }
          _item.setPin(_tmpPin);
          final String _tmpDiscountPercent;
          if (__cursor.isNull(_cursorIndexOfDiscountPercent)) {
            _tmpDiscountPercent = null;
          } else {
            _tmpDiscountPercent = __cursor.getString(_cursorIndexOfDiscountPercent);
          }
          _item.setDiscountPercent(_tmpDiscountPercent);
          final Long _tmpCategoryId;
          if (__cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = __cursor.getLong(_cursorIndexOfCategoryId);
          }
          _item.setCategoryId(_tmpCategoryId);
          final String _tmpCategoryName;
          if (__cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = __cursor.getString(_cursorIndexOfCategoryName);
          }
          _item.setCategoryName(_tmpCategoryName);
          final String _tmpDiscountAmount;
          if (__cursor.isNull(_cursorIndexOfDiscountAmount)) {
            _tmpDiscountAmount = null;
          } else {
            _tmpDiscountAmount = __cursor.getString(_cursorIndexOfDiscountAmount);
          }
          _item.setDiscountAmount(_tmpDiscountAmount);
          final Long _tmpKitchenId;
          if (__cursor.isNull(_cursorIndexOfKitchenId)) {
            _tmpKitchenId = null;
          } else {
            _tmpKitchenId = __cursor.getLong(_cursorIndexOfKitchenId);
          }
          _item.setKitchenId(_tmpKitchenId);
          // The properties column holds serialized text. The converter builds the list from it and
          // is handed null when the column is NULL.
          final String _tmp;
          if (__cursor.isNull(_cursorIndexOfOrderItemProperties)) {
            _tmp = null;
          } else {
            _tmp = __cursor.getString(_cursorIndexOfOrderItemProperties);
          }
          _item.setOrderItemProperties(__orderItemPropertyListConventer.toPropertyList(_tmp));
          // The tags column is likewise stored as one string and turned into a list by the
          // converter. A NULL column is passed through as null.
          final String _tmp_1;
          if (__cursor.isNull(_cursorIndexOfTags)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = __cursor.getString(_cursorIndexOfTags);
          }
          _item.setTags(__stringListConventer.toStringList(_tmp_1));
          // setMeal is read as a nullable Integer so the item can tell false (0) apart from
          // unknown (NULL). Any non-zero value counts as true, so 1 and 2 both read as true.
          final Integer _tmp_2;
          if (__cursor.isNull(_cursorIndexOfSetMeal)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = __cursor.getInt(_cursorIndexOfSetMeal);
          }
          _item.setSetMeal(_tmp_2 == null ? null : _tmp_2 != 0);
          final String _tmpVoucherCode;
          if (__cursor.isNull(_cursorIndexOfVoucherCode)) {
            _tmpVoucherCode = null;
          } else {
            _tmpVoucherCode = __cursor.getString(_cursorIndexOfVoucherCode);
          }
          _item.setVoucherCode(_tmpVoucherCode);
          final String _tmpVoucherName;
          if (__cursor.isNull(_cursorIndexOfVoucherName)) {
            _tmpVoucherName = null;
          } else {
            _tmpVoucherName = __cursor.getString(_cursorIndexOfVoucherName);
          }
          _item.setVoucherName(_tmpVoucherName);
          // Unlike setMeal, this flag and the other primitive booleans below are read without a
          // null check. A NULL stored value reads as 0 and becomes false.
          final boolean _tmpUsedByPromotion;
          _tmpUsedByPromotion = __cursor.getInt(_cursorIndexOfUsedByPromotion) != 0;
          _item.setUsedByPromotion(_tmpUsedByPromotion);
          final boolean _tmpPromoGift;
          _tmpPromoGift = __cursor.getInt(_cursorIndexOfPromoGift) != 0;
          _item.setPromoGift(_tmpPromoGift);
          final String _tmpStatus;
          if (__cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = __cursor.getString(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final boolean _tmpLoyaltyEnabled;
          _tmpLoyaltyEnabled = __cursor.getInt(_cursorIndexOfLoyaltyEnabled) != 0;
          _item.setLoyaltyEnabled(_tmpLoyaltyEnabled);
          final boolean _tmpCashbackEnabled;
          _tmpCashbackEnabled = __cursor.getInt(_cursorIndexOfCashbackEnabled) != 0;
          _item.setCashbackEnabled(_tmpCashbackEnabled);
          // legalEntityId and menuId are primitive longs, so a NULL in either column becomes 0
          // instead of null.
          final long _tmpLegalEntityId;
          _tmpLegalEntityId = __cursor.getLong(_cursorIndexOfLegalEntityId);
          _item.setLegalEntityId(_tmpLegalEntityId);
          final String _tmpLegalEntityName;
          if (__cursor.isNull(_cursorIndexOfLegalEntityName)) {
            _tmpLegalEntityName = null;
          } else {
            _tmpLegalEntityName = __cursor.getString(_cursorIndexOfLegalEntityName);
          }
          _item.setLegalEntityName(_tmpLegalEntityName);
          final long _tmpMenuId;
          _tmpMenuId = __cursor.getLong(_cursorIndexOfMenuId);
          _item.setMenuId(_tmpMenuId);
          final String _tmpUktzet;
          if (__cursor.isNull(_cursorIndexOfUktzet)) {
            _tmpUktzet = null;
          } else {
            _tmpUktzet = __cursor.getString(_cursorIndexOfUktzet);
          }
          _item.setUktzet(_tmpUktzet);
          final String _tmpVoucherDiscount;
          if (__cursor.isNull(_cursorIndexOfVoucherDiscount)) {
            _tmpVoucherDiscount = null;
          } else {
            _tmpVoucherDiscount = __cursor.getString(_cursorIndexOfVoucherDiscount);
          }
          _item.setVoucherDiscount(_tmpVoucherDiscount);
          final boolean _tmpSplit;
          _tmpSplit = __cursor.getInt(_cursorIndexOfSplit) != 0;
          _item.setSplit(_tmpSplit);
          final boolean _tmpMerge;
          _tmpMerge = __cursor.getInt(_cursorIndexOfMerge) != 0;
          _item.setMerge(_tmpMerge);
          final String _tmpPromoDiscount;
          if (__cursor.isNull(_cursorIndexOfPromoDiscount)) {
            _tmpPromoDiscount = null;
          } else {
            _tmpPromoDiscount = __cursor.getString(_cursorIndexOfPromoDiscount);
          }
          _item.setPromoDiscount(_tmpPromoDiscount);
          final boolean _tmpLocalUnsyncedOperation;
          _tmpLocalUnsyncedOperation = __cursor.getInt(_cursorIndexOfLocalUnsyncedOperation) != 0;
          _item.setLocalUnsyncedOperation(_tmpLocalUnsyncedOperation);
          final String _tmpMigratedToUid;
          if (__cursor.isNull(_cursorIndexOfMigratedToUid)) {
            _tmpMigratedToUid = null;
          } else {
            _tmpMigratedToUid = __cursor.getString(_cursorIndexOfMigratedToUid);
          }
          _item.setMigratedToUid(_tmpMigratedToUid);
          final String _tmpPromoBunchUid;
          if (__cursor.isNull(_cursorIndexOfPromoBunchUid)) {
            _tmpPromoBunchUid = null;
          } else {
            _tmpPromoBunchUid = __cursor.getString(_cursorIndexOfPromoBunchUid);
          }
          _item.setPromoBunchUid(_tmpPromoBunchUid);
          final boolean _tmpNotForDelivery;
          _tmpNotForDelivery = __cursor.getInt(_cursorIndexOfNotForDelivery) != 0;
          _item.setNotForDelivery(_tmpNotForDelivery);
          final String _tmpTaxGroupIds;
          if (__cursor.isNull(_cursorIndexOfTaxGroupIds)) {
            _tmpTaxGroupIds = null;
          } else {
            _tmpTaxGroupIds = __cursor.getString(_cursorIndexOfTaxGroupIds);
          }
          _item.setTaxGroupIds(_tmpTaxGroupIds);
          final String _tmpTaxGroupValues;
          if (__cursor.isNull(_cursorIndexOfTaxGroupValues)) {
            _tmpTaxGroupValues = null;
          } else {
            _tmpTaxGroupValues = __cursor.getString(_cursorIndexOfTaxGroupValues);
          }
          _item.setTaxGroupValues(_tmpTaxGroupValues);
          final boolean _tmpEnterWeightManuallyDisabled;
          _tmpEnterWeightManuallyDisabled = __cursor.getInt(_cursorIndexOfEnterWeightManuallyDisabled) != 0;
          _item.setEnterWeightManuallyDisabled(_tmpEnterWeightManuallyDisabled);
          final boolean _tmpWeightedProduct;
          _tmpWeightedProduct = __cursor.getInt(_cursorIndexOfWeightedProduct) != 0;
          _item.setWeightedProduct(_tmpWeightedProduct);
          final String _tmpExciseBarcodes;
          if (__cursor.isNull(_cursorIndexOfExciseBarcodes)) {
            _tmpExciseBarcodes = null;
          } else {
            _tmpExciseBarcodes = __cursor.getString(_cursorIndexOfExciseBarcodes);
          }
          _item.setExciseBarcodes(_tmpExciseBarcodes);
          final String _tmpSku;
          if (__cursor.isNull(_cursorIndexOfSku)) {
            _tmpSku = null;
          } else {
            _tmpSku = __cursor.getString(_cursorIndexOfSku);
          }
          _item.setSku(_tmpSku);
          final boolean _tmpDivisible;
          _tmpDivisible = __cursor.getInt(_cursorIndexOfDivisible) != 0;
          _item.setDivisible(_tmpDivisible);
          final boolean _tmpFreshVoid;
          _tmpFreshVoid = __cursor.getInt(_cursorIndexOfFreshVoid) != 0;
          _item.setFreshVoid(_tmpFreshVoid);
          _result.add(_item);
        }
        // Marks the read as successful only after every row has been mapped. If mapping throws
        // part way, the transaction still ends in the outer finally without being marked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released before the transaction ends, because this
        // finally is nested inside the one that calls endTransaction.
        __cursor.close();
        // Returns the RoomSQLiteQuery to Room's shared pool for reuse, so _statement must not be
        // touched after this line.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Builds one DELETE with a placeholder for each uid. For example, three uids give "DELETE FROM
  // order_table WHERE uid in (?,?,?)".
  @Override
  public void deleteOrders(List<String> uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM order_table WHERE uid in (");
    final int _inputSize = uids.size();
    // The number of placeholders must equal the list size, because arguments are bound by position
    // starting at 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled from SQL built for this exact size, so it is used once and not
    // cached.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uids) {
      // A null entry is bound as NULL. NULL never matches in an IN list, so it deletes nothing and
      // only takes up a position.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction starts, so only the delete itself runs inside it. The
    // number of rows deleted is not returned.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same pattern as deleteOrders, but it matches on the numeric remoteId column. For example, [5,
  // 9] gives "WHERE remoteId in (?,?)" with 5 bound at index 1 and 9 at index 2.
  @Override
  public void deleteOrdersByRemoteIds(List<Long> remoteIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM order_table WHERE remoteId in (");
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each Long is unboxed when bound with bindLong. Null entries are bound as NULL first, so
    // unboxing never sees a null.
    for (Long _item : remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Lists converter classes that must be supplied to the database from outside. This one is empty
  // because both converters used here are created directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
