package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.prirerel.pos.data.db.room.conventers.OrderItemPropertyListConventer;
import io.prirerel.pos.data.db.room.conventers.PaymentConventer;
import io.prirerel.pos.data.db.room.conventers.StringListConventer;
import io.prirerel.pos.data.db.room.entities.order.OrderItemRoom;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OrderDao_Impl extends OrderDao {
  private final StringListConventer __stringListConventer = new StringListConventer();

  private final PaymentConventer __paymentConventer = new PaymentConventer();

  private final OrderItemPropertyListConventer __orderItemPropertyListConventer = new OrderItemPropertyListConventer();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderRoom> __insertionAdapterOfOrderRoom;

  private final EntityInsertionAdapter<OrderItemRoom> __insertionAdapterOfOrderItemRoom;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderRider;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCurbsideDinerInPlace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrdersWhereLocalOperationIsNull;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderRoom = new EntityInsertionAdapter<OrderRoom>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose primary key or unique column already exists is
        // deleted and written again, so a re-insert of an existing order overwrites every column
        // rather than failing.
        return "INSERT OR REPLACE INTO `order_table` (`remoteId`,`uid`,`businessDayNumber`,`orderStatus`,`orderType`,`serviceFee`,`turnoverTax`,`deliveryFeeAmount`,`discountPercent`,`discountAmount`,`tableId`,`createdTimestamp`,`deliveredTimestamp`,`updatedTimestamp`,`orderStatusUpdatedTimestamp`,`remarks`,`deliveryInfo`,`selfServiceUserId`,`selfServiceUserMobile`,`customerId`,`messengerPSID`,`localOrderOperations`,`guestsNumber`,`delayedForUtcTimestamp`,`cookingTimeMs`,`deliveryStatus`,`deliveryService`,`deliveryServiceInfo`,`deliveryRiderName`,`deliveryRiderUsername`,`promotionId`,`paymentInfos`,`rounding`,`firstTimer`,`invoiceAccountantEmail`,`hostUserId`,`posDiscountName`,`startCookingTimestamp`,`lastActionUsername`,`lastActionUserHumanName`,`formattedTotal`,`paid`,`split`,`merge`,`merchantId`,`deliverySecondaryInfo`,`deliveryOrderId`,`curbsideMake`,`curbsideModel`,`curbsideColour`,`curbsideNumberPlate`,`curbsideRemarks`,`curbsideDinerInPlace`,`fiscalCode`,`fiscalPrintingRequested`,`deliveryDistanceKm`,`deliveryTimeMs`,`curbsidePickupSlot`,`deliveryCoordinates`,`curbside`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderRoom value) {
        if (value.getRemoteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRemoteId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getBusinessDayNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBusinessDayNumber());
        }
        if (value.getOrderStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderStatus());
        }
        if (value.getOrderType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrderType());
        }
        if (value.getServiceFee() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceFee());
        }
        if (value.getTurnoverTax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTurnoverTax());
        }
        if (value.getDeliveryFeeAmount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeliveryFeeAmount());
        }
        if (value.getDiscountPercent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDiscountPercent());
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiscountAmount());
        }
        if (value.getTableId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTableId());
        }
        if (value.getCreatedTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCreatedTimestamp());
        }
        if (value.getDeliveredTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDeliveredTimestamp());
        }
        if (value.getUpdatedTimestamp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getUpdatedTimestamp());
        }
        if (value.getOrderStatusUpdatedTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOrderStatusUpdatedTimestamp());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRemarks());
        }
        if (value.getDeliveryInfo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeliveryInfo());
        }
        if (value.getSelfServiceUserId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getSelfServiceUserId());
        }
        if (value.getSelfServiceUserMobile() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSelfServiceUserMobile());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCustomerId());
        }
        if (value.getMessengerPSID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMessengerPSID());
        }
        // The string-list converter turns the list into one TEXT value; a null result is stored as
        // SQL NULL, which is what the delete-where-null statement below matches on.
        final String _tmp = __stringListConventer.fromStringList(value.getLocalOrderOperations());
        if (_tmp == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp);
        }
        // These getters return primitives, so the columns always get a number and never NULL; an
        // unset value is stored as whatever default the entity holds, such as 0.
        stmt.bindLong(23, value.getGuestsNumber());
        stmt.bindLong(24, value.getDelayedForUtcTimestamp());
        stmt.bindLong(25, value.getCookingTimeMs());
        if (value.getDeliveryStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDeliveryStatus());
        }
        if (value.getDeliveryService() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDeliveryService());
        }
        if (value.getDeliveryServiceInfo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDeliveryServiceInfo());
        }
        if (value.getDeliveryRiderName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDeliveryRiderName());
        }
        if (value.getDeliveryRiderUsername() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDeliveryRiderUsername());
        }
        if (value.getPromotionId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getPromotionId());
        }
        // The payment list is stored as one TEXT value through the converter, and a null result
        // becomes SQL NULL.
        final String _tmp_1 = __paymentConventer.fromPaymentInfoList(value.getPaymentInfos());
        if (_tmp_1 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_1);
        }
        if (value.getRounding() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRounding());
        }
        // SQLite has no boolean type, so flags are stored as INTEGER 1 or 0; true becomes 1 and
        // false becomes 0.
        final int _tmp_2 = value.getFirstTimer() ? 1 : 0;
        stmt.bindLong(34, _tmp_2);
        if (value.getInvoiceAccountantEmail() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getInvoiceAccountantEmail());
        }
        stmt.bindLong(36, value.getHostUserId());
        if (value.getPosDiscountName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPosDiscountName());
        }
        stmt.bindLong(38, value.getStartCookingTimestamp());
        if (value.getLastActionUsername() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLastActionUsername());
        }
        if (value.getLastActionUserHumanName() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLastActionUserHumanName());
        }
        if (value.getFormattedTotal() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getFormattedTotal());
        }
        final int _tmp_3 = value.getPaid() ? 1 : 0;
        stmt.bindLong(42, _tmp_3);
        final int _tmp_4 = value.getSplit() ? 1 : 0;
        stmt.bindLong(43, _tmp_4);
        final int _tmp_5 = value.getMerge() ? 1 : 0;
        stmt.bindLong(44, _tmp_5);
        if (value.getMerchantId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getMerchantId());
        }
        if (value.getDeliverySecondaryInfo() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getDeliverySecondaryInfo());
        }
        if (value.getDeliveryOrderId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getDeliveryOrderId());
        }
        if (value.getCurbsideMake() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getCurbsideMake());
        }
        if (value.getCurbsideModel() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getCurbsideModel());
        }
        if (value.getCurbsideColour() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCurbsideColour());
        }
        if (value.getCurbsideNumberPlate() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getCurbsideNumberPlate());
        }
        if (value.getCurbsideRemarks() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getCurbsideRemarks());
        }
        final int _tmp_6 = value.getCurbsideDinerInPlace() ? 1 : 0;
        stmt.bindLong(53, _tmp_6);
        if (value.getFiscalCode() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getFiscalCode());
        }
        final int _tmp_7 = value.getFiscalPrintingRequested() ? 1 : 0;
        stmt.bindLong(55, _tmp_7);
        if (value.getDeliveryDistanceKm() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getDeliveryDistanceKm());
        }
        stmt.bindLong(57, value.getDeliveryTimeMs());
        if (value.getCurbsidePickupSlot() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getCurbsidePickupSlot());
        }
        if (value.getDeliveryCoordinates() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getDeliveryCoordinates());
        }
        final int _tmp_8 = value.getCurbside() ? 1 : 0;
        stmt.bindLong(60, _tmp_8);
      }
    };
    this.__insertionAdapterOfOrderItemRoom = new EntityInsertionAdapter<OrderItemRoom>(__db) {
      @Override
      public String createQuery() {
        // Same INSERT OR REPLACE rule as for orders: an item with an existing key is replaced in
        // full, not merged.
        return "INSERT OR REPLACE INTO `order_item` (`orderUid`,`remoteId`,`uid`,`productId`,`decimalQuantity`,`priceBeforePromoAppliance`,`price`,`buyPrice`,`orderItemName`,`description`,`image`,`remarks`,`pin`,`discountPercent`,`categoryId`,`categoryName`,`discountAmount`,`kitchenId`,`orderItemProperties`,`tags`,`setMeal`,`voucherCode`,`voucherName`,`usedByPromotion`,`promoGift`,`status`,`loyaltyEnabled`,`cashbackEnabled`,`legalEntityId`,`legalEntityName`,`menuId`,`uktzet`,`voucherDiscount`,`split`,`merge`,`promoDiscount`,`localUnsyncedOperation`,`migratedToUid`,`promoBunchUid`,`notForDelivery`,`taxGroupIds`,`taxGroupValues`,`enterWeightManuallyDisabled`,`weightedProduct`,`exciseBarcodes`,`sku`,`divisible`,`freshVoid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItemRoom value) {
        if (value.getOrderUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderUid());
        }
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRemoteId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProductId());
        }
        if (value.getDecimalQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDecimalQuantity());
        }
        if (value.getPriceBeforePromoAppliance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPriceBeforePromoAppliance());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        if (value.getBuyPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBuyPrice());
        }
        if (value.getOrderItemName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrderItemName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImage());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemarks());
        }
        if (value.getPin() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPin());
        }
        if (value.getDiscountPercent() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDiscountPercent());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategoryName());
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDiscountAmount());
        }
        if (value.getKitchenId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getKitchenId());
        }
        // Item properties are flattened to one TEXT value by the converter; a null result is
        // stored as SQL NULL.
        final String _tmp = __orderItemPropertyListConventer.fromPropertyList(value.getOrderItemProperties());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        final String _tmp_1 = __stringListConventer.fromStringList(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        // Unlike the other flags, setMeal is nullable, so three states are kept: NULL for unknown,
        // 1 for true, 0 for false.
        final Integer _tmp_2 = value.getSetMeal() == null ? null : (value.getSetMeal() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_2);
        }
        if (value.getVoucherCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVoucherCode());
        }
        if (value.getVoucherName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVoucherName());
        }
        // Non-null flags always store 1 or 0 and never NULL.
        final int _tmp_3 = value.getUsedByPromotion() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4 = value.getPromoGift() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        if (value.getStatus() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStatus());
        }
        final int _tmp_5 = value.getLoyaltyEnabled() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        final int _tmp_6 = value.getCashbackEnabled() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        // Primitive ids are always bound as numbers, so these columns never hold NULL from this
        // adapter.
        stmt.bindLong(29, value.getLegalEntityId());
        if (value.getLegalEntityName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLegalEntityName());
        }
        stmt.bindLong(31, value.getMenuId());
        if (value.getUktzet() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getUktzet());
        }
        if (value.getVoucherDiscount() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getVoucherDiscount());
        }
        final int _tmp_7 = value.getSplit() ? 1 : 0;
        stmt.bindLong(34, _tmp_7);
        final int _tmp_8 = value.getMerge() ? 1 : 0;
        stmt.bindLong(35, _tmp_8);
        if (value.getPromoDiscount() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPromoDiscount());
        }
        final int _tmp_9 = value.getLocalUnsyncedOperation() ? 1 : 0;
        stmt.bindLong(37, _tmp_9);
        if (value.getMigratedToUid() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getMigratedToUid());
        }
        if (value.getPromoBunchUid() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPromoBunchUid());
        }
        final int _tmp_10 = value.getNotForDelivery() ? 1 : 0;
        stmt.bindLong(40, _tmp_10);
        if (value.getTaxGroupIds() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getTaxGroupIds());
        }
        if (value.getTaxGroupValues() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTaxGroupValues());
        }
        final int _tmp_11 = value.getEnterWeightManuallyDisabled() ? 1 : 0;
        stmt.bindLong(43, _tmp_11);
        final int _tmp_12 = value.getWeightedProduct() ? 1 : 0;
        stmt.bindLong(44, _tmp_12);
        if (value.getExciseBarcodes() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getExciseBarcodes());
        }
        if (value.getSku() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getSku());
        }
        final int _tmp_13 = value.getDivisible() ? 1 : 0;
        stmt.bindLong(47, _tmp_13);
        final int _tmp_14 = value.getFreshVoid() ? 1 : 0;
        stmt.bindLong(48, _tmp_14);
      }
    };
    // A SharedSQLiteStatement compiles its query once and hands the same statement to later
    // callers while it is not in use.
    this.__preparedStmtOfUpdateOrderRider = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery()
      {
        // Parameter order is username, name, then remoteId; only rows with that remoteId change,
        // and no row changes if none match.
        final String _query = "UPDATE order_table SET deliveryRiderUsername = ?, deliveryRiderName = ? WHERE remoteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCurbsideDinerInPlace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery()
      {
        // Seven parameters in this order: the dine-in flag, pickup slot, make, model, colour,
        // number plate, then remoteId as the filter.
        final String _query = "UPDATE order_table SET curbsideDinerInPlace = ?, curbsidePickupSlot = ?, curbsideMake = ?, curbsideModel = ?, curbsideColour = ?, curbsideNumberPlate = ? WHERE remoteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery()
      {
        // Deletes by local uid, not by remoteId; an unknown uid deletes nothing.
        final String _query = "DELETE FROM order_table WHERE uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrdersWhereLocalOperationIsNull = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery()
      {
        // Removes every order whose localOrderOperations column is NULL; per the insert adapter
        // that happens when the converter returns null for the operations list.
        final String _query = "DELETE FROM order_table WHERE localOrderOperations IS NULL";
        return _query;
      }
    };
  }

  @Override
  public void insertOrders(final List<OrderRoom> orderRooms) {
    // Room rejects this blocking call when it runs inside a transaction opened by a suspending
    // call, which would otherwise risk a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderRoom.insert(orderRooms);
      // Without this mark endTransaction rolls back, so an exception from insert leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, committed or rolled back, even when
      // insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any item rolls back the items
   * already written. An empty list commits nothing.
   */
  @Override
  public void insertOrderItems(final List<OrderItemRoom> orderItems) {
    // Each method checks first that it is not being called from inside a suspending transaction,
    // because it opens its own blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderItemRoom.insert(orderItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the rider name and username on one order. A null for either one clears that column.
   */
  @Override
  public void updateOrderRider(final long orderId, final String deliveryRiderName,
      final String deliveryRiderUsername) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderRider.acquire();
    // Bind indices are 1-based and must follow the placeholder order in the shared statement's
    // SQL: username, then name, then orderId last.
    int _argIndex = 2;
    if (deliveryRiderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deliveryRiderName);
    }
    _argIndex = 1;
    if (deliveryRiderUsername == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deliveryRiderUsername);
    }
    _argIndex = 3;
    // orderId is bound last, matching its position as the final placeholder.
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is handed back after the transaction ends, even on failure. Otherwise
      // the next acquire could not reuse it.
      __preparedStmtOfUpdateOrderRider.release(_stmt);
    }
  }

  /**
   * Stores the curbside vehicle details and the diner-in-place flag for one order. Each null
   * string clears its column.
   */
  @Override
  public void updateCurbsideDinerInPlace(final long orderId, final boolean dinerInPlace,
      final String slot, final String make, final String model, final String colour,
      final String numberPlate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurbsideDinerInPlace.acquire();
    int _argIndex = 1;
    // The flag is stored as 1 or 0. getOrderByUid reads any nonzero value back as true.
    _stmt.bindLong(_argIndex, dinerInPlace ? 1L : 0L);
    _argIndex = 3;
    if (make == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, make);
    }
    _argIndex = 4;
    if (model == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, model);
    }
    _argIndex = 5;
    if (colour == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, colour);
    }
    _argIndex = 6;
    if (numberPlate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, numberPlate);
    }
    _argIndex = 2;
    if (slot == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slot);
    }
    // orderId is the seventh and last placeholder. Adding a column to the update means renumbering
    // every index that follows it.
    _argIndex = 7;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the pooled statement is returned even if the update throws.
      __preparedStmtOfUpdateCurbsideDinerInPlace.release(_stmt);
    }
  }

  /**
   * Deletes by uid. A null uid is bound as SQL NULL instead of being rejected.
   */
  @Override
  public void deleteOrder(final String orderUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrder.acquire();
    int _argIndex = 1;
    if (orderUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db
          .setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrder.release(_stmt);
    }
  }

  /**
   * Takes no arguments, so nothing is bound before the statement runs.
   */
  @Override
  public void deleteOrdersWhereLocalOperationIsNull() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrdersWhereLocalOperationIsNull.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrdersWhereLocalOperationIsNull.release(_stmt);
    }
  }

  @Override
  public OrderRoom getOrderByUid(final String orderUid) {
    // Returns the order whose uid matches, or null if none does. The read runs inside a
    // transaction so the row is read in one consistent state.
    try {
      final String _sql = "SELECT * FROM order_table WHERE uid =?";
      // The second argument, 1, is the number of '?' placeholders in the SQL. It must stay equal
      // to the highest bind index used below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null uid is bound as SQL NULL rather than throwing.
      if (orderUid == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, orderUid);
      }
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order in order_table does not matter. A
          // column missing from the table makes this throw before any row is read, so renaming an
          // entity field without a schema change fails here.
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
          // serviceFee, turnoverTax and the discount columns are read as strings, not numbers.
          // Their text is passed to the entity exactly as stored.
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
          final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
          final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
          final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
          final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
          final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
          final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
          final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
          final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
          final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
          final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
          final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
          final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
          final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
          final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
          final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
          final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
          final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
          final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
          final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
          final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
          final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
          final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
          final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
          final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
          final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
          final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
          final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
          final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
          final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
          final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
          final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
          final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
          final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
          final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
          final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
          final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
          final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
          final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
          final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
          final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
          final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
          final OrderRoom _result;
          // Only the first row is mapped; any further rows with the same uid are ignored. An empty
          // result yields null.
          if (_cursor.moveToFirst()) {
            _result = new OrderRoom();
            final Long _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            }
            _result.setRemoteId(_tmpRemoteId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result.setUid(_tmpUid);
            final Long _tmpBusinessDayNumber;
            if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
              _tmpBusinessDayNumber = null;
            } else {
              _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
            }
            _result.setBusinessDayNumber(_tmpBusinessDayNumber);
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            _result.setOrderStatus(_tmpOrderStatus);
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            _result.setOrderType(_tmpOrderType);
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            _result.setServiceFee(_tmpServiceFee);
            final String _tmpTurnoverTax;
            if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
              _tmpTurnoverTax = null;
            } else {
              _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
            }
            _result.setTurnoverTax(_tmpTurnoverTax);
            final String _tmpDeliveryFeeAmount;
            if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
              _tmpDeliveryFeeAmount = null;
            } else {
              _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
            }
            _result.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
            final String _tmpDiscountPercent;
            if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
              _tmpDiscountPercent = null;
            } else {
              _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
            }
            _result.setDiscountPercent(_tmpDiscountPercent);
            final String _tmpDiscountAmount;
            if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
              _tmpDiscountAmount = null;
            } else {
              _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
            }
            _result.setDiscountAmount(_tmpDiscountAmount);
            final Long _tmpTableId;
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _tmpTableId = null;
            } else {
              _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
            }
            _result.setTableId(_tmpTableId);
            final Long _tmpCreatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
              _tmpCreatedTimestamp = null;
            } else {
              _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            }
            _result.setCreatedTimestamp(_tmpCreatedTimestamp);
            final Long _tmpDeliveredTimestamp;
            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
              _tmpDeliveredTimestamp = null;
            } else {
              _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
            }
            _result.setDeliveredTimestamp(_tmpDeliveredTimestamp);
            final Long _tmpUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
              _tmpUpdatedTimestamp = null;
            } else {
              _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
            }
            _result.setUpdatedTimestamp(_tmpUpdatedTimestamp);
            final Long _tmpOrderStatusUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
              _tmpOrderStatusUpdatedTimestamp = null;
            } else {
              _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
            }
            _result.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
            final String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmpRemarks = null;
            } else {
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            _result.setRemarks(_tmpRemarks);
            final String _tmpDeliveryInfo;
            if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
              _tmpDeliveryInfo = null;
            } else {
              _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
            }
            _result.setDeliveryInfo(_tmpDeliveryInfo);
            final Long _tmpSelfServiceUserId;
            if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
              _tmpSelfServiceUserId = null;
            } else {
              _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
            }
            _result.setSelfServiceUserId(_tmpSelfServiceUserId);
            final String _tmpSelfServiceUserMobile;
            if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
              _tmpSelfServiceUserMobile = null;
            } else {
              _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
            }
            _result.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
            final Long _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            _result.setCustomerId(_tmpCustomerId);
            final String _tmpMessengerPSID;
            if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
              _tmpMessengerPSID = null;
            } else {
              _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
            }
            _result.setMessengerPSID(_tmpMessengerPSID);
            final String _tmp;
            // The stored text, or null, is handed to the string-list converter. What a null or
            // empty text turns into is decided there.
            if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
            }
            _result.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
            // guestsNumber, delayedForUtcTimestamp and cookingTimeMs are read with no null check.
            // A NULL stored in these columns reads back as 0, not null.
            _result.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
            _result.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
            _result.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
            final String _tmpDeliveryStatus;
            if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
              _tmpDeliveryStatus = null;
            } else {
              _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
            }
            _result.setDeliveryStatus(_tmpDeliveryStatus);
            final String _tmpDeliveryService;
            if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
              _tmpDeliveryService = null;
            } else {
              _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
            }
            _result.setDeliveryService(_tmpDeliveryService);
            final String _tmpDeliveryServiceInfo;
            if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
              _tmpDeliveryServiceInfo = null;
            } else {
              _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
            }
            _result.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
            final String _tmpDeliveryRiderName;
            if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
              _tmpDeliveryRiderName = null;
            } else {
              _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
            }
            _result.setDeliveryRiderName(_tmpDeliveryRiderName);
            final String _tmpDeliveryRiderUsername;
            if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
              _tmpDeliveryRiderUsername = null;
            } else {
              _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
            }
            _result.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
            final Long _tmpPromotionId;
            if (_cursor.isNull(_cursorIndexOfPromotionId)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
            }
            _result.setPromotionId(_tmpPromotionId);
            final String _tmp_1;
            // paymentInfos is stored as a single text value and rebuilt into a list by the payment
            // converter. A null column value is passed to it unchanged.
            if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
            }
            _result.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
            final String _tmpRounding;
            if (_cursor.isNull(_cursorIndexOfRounding)) {
              _tmpRounding = null;
            } else {
              _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
            }
            _result.setRounding(_tmpRounding);
            final boolean _tmpFirstTimer;
            final int _tmp_2;
            // Booleans are stored as integers. Any nonzero value maps to true, so a stored 2 reads
            // as true and only 0 reads as false. The same rule applies to paid, split, merge,
            // curbsideDinerInPlace, fiscalPrintingRequested and curbside.
            _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
            _tmpFirstTimer = _tmp_2 != 0;
            _result.setFirstTimer(_tmpFirstTimer);
            final String _tmpInvoiceAccountantEmail;
            if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
              _tmpInvoiceAccountantEmail = null;
            } else {
              _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
            }
            _result.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
            // hostUserId is read as a primitive long, so a NULL in this column becomes 0.
            _result.setHostUserId(_cursor.getLong(_cursorIndexOfHostUserId));
            final String _tmpPosDiscountName;
            if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
              _tmpPosDiscountName = null;
            } else {
              _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
            }
            _result.setPosDiscountName(_tmpPosDiscountName);
            // startCookingTimestamp has no null check, so NULL reads as 0.
            _result.setStartCookingTimestamp(_cursor.getLong(_cursorIndexOfStartCookingTimestamp));
            final String _tmpLastActionUsername;
            if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
              _tmpLastActionUsername = null;
            } else {
              _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
            }
            _result.setLastActionUsername(_tmpLastActionUsername);
            final String _tmpLastActionUserHumanName;
            if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
              _tmpLastActionUserHumanName = null;
            } else {
              _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
            }
            _result.setLastActionUserHumanName(_tmpLastActionUserHumanName);
            final String _tmpFormattedTotal;
            if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
              _tmpFormattedTotal = null;
            } else {
              _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
            }
            _result.setFormattedTotal(_tmpFormattedTotal);
            final boolean _tmpPaid;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
            _tmpPaid = _tmp_3 != 0;
            _result.setPaid(_tmpPaid);
            final boolean _tmpSplit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
            _tmpSplit = _tmp_4 != 0;
            _result.setSplit(_tmpSplit);
            final boolean _tmpMerge;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
            _tmpMerge = _tmp_5 != 0;
            _result.setMerge(_tmpMerge);
            final Long _tmpMerchantId;
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _tmpMerchantId = null;
            } else {
              _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
            }
            _result.setMerchantId(_tmpMerchantId);
            final String _tmpDeliverySecondaryInfo;
            if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
              _tmpDeliverySecondaryInfo = null;
            } else {
              _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
            }
            _result.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
            final String _tmpDeliveryOrderId;
            if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
              _tmpDeliveryOrderId = null;
            } else {
              _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
            }
            _result.setDeliveryOrderId(_tmpDeliveryOrderId);
            final String _tmpCurbsideMake;
            if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
              _tmpCurbsideMake = null;
            } else {
              _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
            }
            _result.setCurbsideMake(_tmpCurbsideMake);
            final String _tmpCurbsideModel;
            if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
              _tmpCurbsideModel = null;
            } else {
              _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
            }
            _result.setCurbsideModel(_tmpCurbsideModel);
            final String _tmpCurbsideColour;
            if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
              _tmpCurbsideColour = null;
            } else {
              _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
            }
            _result.setCurbsideColour(_tmpCurbsideColour);
            final String _tmpCurbsideNumberPlate;
            if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
              _tmpCurbsideNumberPlate = null;
            } else {
              _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
            }
            _result.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
            final String _tmpCurbsideRemarks;
            if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
              _tmpCurbsideRemarks = null;
            } else {
              _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
            }
            _result.setCurbsideRemarks(_tmpCurbsideRemarks);
            final boolean _tmpCurbsideDinerInPlace;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
            _tmpCurbsideDinerInPlace = _tmp_6 != 0;
            _result.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            _result.setFiscalCode(_tmpFiscalCode);
            final boolean _tmpFiscalPrintingRequested;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
            _tmpFiscalPrintingRequested = _tmp_7 != 0;
            _result.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
            // deliveryDistanceKm is stored and read as text, not as a number.
            final String _tmpDeliveryDistanceKm;
            if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
              _tmpDeliveryDistanceKm = null;
            } else {
              _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
            }
            _result.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
            // deliveryTimeMs has no null check either; NULL reads as 0.
            _result.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
            final String _tmpCurbsidePickupSlot;
            if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
              _tmpCurbsidePickupSlot = null;
            } else {
              _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
            }
            _result.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
            final String _tmpDeliveryCoordinates;
            if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
              _tmpDeliveryCoordinates = null;
            } else {
              _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
            }
            _result.setDeliveryCoordinates(_tmpDeliveryCoordinates);
            final boolean _tmpCurbside;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
            _tmpCurbside = _tmp_8 != 0;
            _result.setCurbside(_tmpCurbside);
          } else {
            _result = null;
          }
          // Marked successful only after every column has been mapped. An exception above skips
          // this, and the transaction then ends without success.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws, so
          // neither leaks. The query object must not be used after release.
          _cursor.close();
          _statement.release();
        }
      } finally {
        // The transaction ends after the cursor is closed and the query released. It commits only
        // if setTransactionSuccessful was reached, so a failure while mapping leaves nothing
        // marked successful.
        __db.endTransaction();
      }
    } catch (Throwable undeclared$) {
      // Passes any failure on unchanged, without declaring it.
      throw rethrow$(undeclared$);
    }
  }

  /*
   * Runs the query in a transaction and maps the first matching row's columns
   * onto an OrderRoom, or returns null when no row matches.
   */
  @Override
  public OrderRoom getOrderByBusDayNumber(long busDayNumber) {
    // The outer try catches anything thrown by the query, the mapping or the transaction handling,
    // including checked exceptions. It sends each one through rethrow, so callers see the original
    // exception.
    try {
      // The parameter is bound with a placeholder rather than concatenated into the SQL, so the
      // value never changes the statement text.
      final String _sql = "SELECT * FROM order_table WHERE businessDayNumber =?";
      // The second argument is the number of ? placeholders in the SQL and must match it. Here
      // there is exactly one. Acquired statements come from a pool and are handed back by release
      // in the finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // SQLite bind indexes start at 1, not 0. The single placeholder is therefore index 1.
      int _argIndex = 1;
      _statement.bindLong(_argIndex, busDayNumber);
      // This must come before beginTransaction. It makes a blocking transaction fail fast when
      // called from inside a coroutine-style suspending transaction, instead of deadlocking on the
      // connection.
      __db.assertNotSuspendingTransaction();
      // The read runs inside a transaction so that all columns, including the converter-backed
      // ones, come from one consistent snapshot of the row. The begin must be paired with the
      // endTransaction in the outer finally, or the database connection stays locked.
      __db.beginTransaction();
      try {
        // Passing false means the cursor is used as returned, not copied into memory first. The
        // null argument means there is no cancellation signal, so the query cannot be cancelled
        // once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved by name before any row is read. If the table lacks one
          // of these columns, for example after a schema change without a migration, this throws
          // before any partial OrderRoom is built. Because the query is SELECT *, column order
          // does not matter, but every name listed here must exist.
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
          final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
          final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
          final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
          final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
          final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
          final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
          final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
          final int _cursorIndexOfLocalOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
          final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
          final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
          final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
          final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
          final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
          final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
          final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
          final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
          final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
          final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
          final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
          final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
          final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
          final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
          final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
          final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
          final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
          final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
          final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
          final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
          final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
          final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
          final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
          final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
          final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
          final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
          final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
          final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
          final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
          final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
          final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
          final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
          final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
          // Declared final and assigned on exactly one branch below: either a filled OrderRoom or
          // null.
          final OrderRoom _result;
          // Only the first row is read. If several orders share the same businessDayNumber, the
          // rest are silently ignored, and which one comes first is not fixed because the query
          // has no ORDER BY. When the cursor is empty the method returns null rather than
          // throwing, so callers must handle a missing order.
          if(_cursor.moveToFirst()) {
            // A fresh entity is created only when a row exists. It is filled through setters one
            // column at a time, so OrderRoom must have a no-argument constructor and a setter for
            // every mapped column.
            _result = new OrderRoom();
            final Long _tmpRemoteId;
            // Nullable numeric columns are checked with isNull first, because getLong on a NULL
            // returns 0. That would make "no remote id yet" look like id 0. The same pattern keeps
            // null distinct from 0 for tableId, the timestamps, customerId, promotionId and
            // merchantId.
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            }
            _result.setRemoteId(_tmpRemoteId);
            final String _tmpUid;
            // String columns are null-checked explicitly so a NULL stays null in the entity
            // instead of depending on how the cursor reports NULL for getString.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _result.setUid(_tmpUid);
            final Long _tmpBusinessDayNumber;
            if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
              _tmpBusinessDayNumber = null;
            } else {
              _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
            }
            _result.setBusinessDayNumber(_tmpBusinessDayNumber);
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            _result.setOrderStatus(_tmpOrderStatus);
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            _result.setOrderType(_tmpOrderType);
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            _result.setServiceFee(_tmpServiceFee);
            // Monetary and percentage values such as serviceFee, turnoverTax, the discounts, the
            // delivery fee and rounding are kept as strings exactly as stored. No numeric parsing
            // or rounding happens on read.
            final String _tmpTurnoverTax;
            if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
              _tmpTurnoverTax = null;
            } else {
              _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
            }
            _result.setTurnoverTax(_tmpTurnoverTax);
            final String _tmpDeliveryFeeAmount;
            if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
              _tmpDeliveryFeeAmount = null;
            } else {
              _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
            }
            _result.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
            final String _tmpDiscountPercent;
            if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
              _tmpDiscountPercent = null;
            } else {
              _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
            }
            _result.setDiscountPercent(_tmpDiscountPercent);
            final String _tmpDiscountAmount;
            if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
              _tmpDiscountAmount = null;
            } else {
              _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
            }
            _result.setDiscountAmount(_tmpDiscountAmount);
            final Long _tmpTableId;
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _tmpTableId = null;
            } else {
              _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
            }
            _result.setTableId(_tmpTableId);
            final Long _tmpCreatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
              _tmpCreatedTimestamp = null;
            } else {
              _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            }
            _result.setCreatedTimestamp(_tmpCreatedTimestamp);
            final Long _tmpDeliveredTimestamp;
            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
              _tmpDeliveredTimestamp = null;
            } else {
              _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
            }
            _result.setDeliveredTimestamp(_tmpDeliveredTimestamp);
            final Long _tmpUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
              _tmpUpdatedTimestamp = null;
            } else {
              _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
            }
            _result.setUpdatedTimestamp(_tmpUpdatedTimestamp);
            final Long _tmpOrderStatusUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
              _tmpOrderStatusUpdatedTimestamp = null;
            } else {
              _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
            }
            _result.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
            final String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmpRemarks = null;
            } else {
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            _result.setRemarks(_tmpRemarks);
            final String _tmpDeliveryInfo;
            if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
              _tmpDeliveryInfo = null;
            } else {
              _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
            }
            _result.setDeliveryInfo(_tmpDeliveryInfo);
            final Long _tmpSelfServiceUserId;
            if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
              _tmpSelfServiceUserId = null;
            } else {
              _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
            }
            _result.setSelfServiceUserId(_tmpSelfServiceUserId);
            final String _tmpSelfServiceUserMobile;
            if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
              _tmpSelfServiceUserMobile = null;
            } else {
              _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
            }
            _result.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
            final Long _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            _result.setCustomerId(_tmpCustomerId);
            final String _tmpMessengerPSID;
            if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
              _tmpMessengerPSID = null;
            } else {
              _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
            }
            _result.setMessengerPSID(_tmpMessengerPSID);
            final List<String> _tmpLocalOperations;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocalOperations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocalOperations);
            }
            // The converter is called even when the column is NULL, so it receives a null string.
            // What it returns in that case, null or an empty list, is decided by
            // StringListConventer, not here.
            _tmpLocalOperations = __stringListConventer.toStringList(_tmp);
            _result.setLocalOrderOperations(_tmpLocalOperations);
            // guestsNumber is read without a NULL check, as a primitive int. A NULL stored in this
            // column is read back as 0, so 0 guests and no value look the same here.
            _result.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
            // delayedForUtcTimestamp, like cookingTimeMs below, is a non-null long in the entity.
            // A NULL in the column becomes 0L. Code that treats 0 as "not delayed" or "not set"
            // depends on this.
            _result.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
            _result.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
            final String _tmpDeliveryStatus;
            if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
              _tmpDeliveryStatus = null;
            } else {
              _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
            }
            _result.setDeliveryStatus(_tmpDeliveryStatus);
            final String _tmpDeliveryService;
            if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
              _tmpDeliveryService = null;
            } else {
              _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
            }
            _result.setDeliveryService(_tmpDeliveryService);
            final String _tmpDeliveryServiceInfo;
            if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
              _tmpDeliveryServiceInfo = null;
            } else {
              _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
            }
            _result.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
            final String _tmpDeliveryRiderName;
            if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
              _tmpDeliveryRiderName = null;
            } else {
              _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
            }
            _result.setDeliveryRiderName(_tmpDeliveryRiderName);
            final String _tmpDeliveryRiderUsername;
            if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
              _tmpDeliveryRiderUsername = null;
            } else {
              _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
            }
            _result.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
            final Long _tmpPromotionId;
            if (_cursor.isNull(_cursorIndexOfPromotionId)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
            }
            _result.setPromotionId(_tmpPromotionId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
            }
            // As with localOrderOperations, a NULL paymentInfos column is passed to the converter
            // as null. The converter's handling of null decides whether the order ends up with no
            // payment list or an empty one.
            _result.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
            final String _tmpRounding;
            if (_cursor.isNull(_cursorIndexOfRounding)) {
              _tmpRounding = null;
            } else {
              _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
            }
            _result.setRounding(_tmpRounding);
            final boolean _tmpFirstTimer;
            final int _tmp_2;
            // Booleans are stored as SQLite integers. Any non-zero value reads as true, and 0
            // reads as false. A NULL reads as 0, so it also becomes false. The same rule applies
            // to paid, split, merge, curbsideDinerInPlace, fiscalPrintingRequested and curbside.
            _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
            _tmpFirstTimer = _tmp_2 != 0;
            _result.setFirstTimer(_tmpFirstTimer);
            final String _tmpInvoiceAccountantEmail;
            if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
              _tmpInvoiceAccountantEmail = null;
            } else {
              _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
            }
            _result.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
            // hostUserId is read as a primitive long with no NULL check, unlike the nullable Long
            // ids above. A missing host therefore appears as 0.
            _result.setHostUserId(_cursor.getLong(_cursorIndexOfHostUserId));
            final String _tmpPosDiscountName;
            if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
              _tmpPosDiscountName = null;
            } else {
              _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
            }
            _result.setPosDiscountName(_tmpPosDiscountName);
            // startCookingTimestamp is a primitive long, so an order that never started cooking
            // reads back as 0 rather than null.
            _result.setStartCookingTimestamp(_cursor.getLong(_cursorIndexOfStartCookingTimestamp));
            final String _tmpLastActionUsername;
            if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
              _tmpLastActionUsername = null;
            } else {
              _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
            }
            _result.setLastActionUsername(_tmpLastActionUsername);
            final String _tmpLastActionUserHumanName;
            if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
              _tmpLastActionUserHumanName = null;
            } else {
              _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
            }
            _result.setLastActionUserHumanName(_tmpLastActionUserHumanName);
            final String _tmpFormattedTotal;
            if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
              _tmpFormattedTotal = null;
            } else {
              _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
            }
            _result.setFormattedTotal(_tmpFormattedTotal);
            final boolean _tmpPaid;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
            _tmpPaid = _tmp_3 != 0;
            _result.setPaid(_tmpPaid);
            final boolean _tmpSplit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
            _tmpSplit = _tmp_4 != 0;
            _result.setSplit(_tmpSplit);
            final boolean _tmpMerge;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
            _tmpMerge = _tmp_5 != 0;
            _result.setMerge(_tmpMerge);
            final Long _tmpMerchantId;
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _tmpMerchantId = null;
            } else {
              _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
            }
            _result.setMerchantId(_tmpMerchantId);
            final String _tmpDeliverySecondaryInfo;
            if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
              _tmpDeliverySecondaryInfo = null;
            } else {
              _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
            }
            _result.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
            final String _tmpDeliveryOrderId;
            if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
              _tmpDeliveryOrderId = null;
            } else {
              _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
            }
            _result.setDeliveryOrderId(_tmpDeliveryOrderId);
            final String _tmpCurbsideMake;
            if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
              _tmpCurbsideMake = null;
            } else {
              _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
            }
            _result.setCurbsideMake(_tmpCurbsideMake);
            final String _tmpCurbsideModel;
            if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
              _tmpCurbsideModel = null;
            } else {
              _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
            }
            _result.setCurbsideModel(_tmpCurbsideModel);
            final String _tmpCurbsideColour;
            if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
              _tmpCurbsideColour = null;
            } else {
              _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
            }
            _result.setCurbsideColour(_tmpCurbsideColour);
            final String _tmpCurbsideNumberPlate;
            if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
              _tmpCurbsideNumberPlate = null;
            } else {
              _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
            }
            _result.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
            final String _tmpCurbsideRemarks;
            if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
              _tmpCurbsideRemarks = null;
            } else {
              _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
            }
            _result.setCurbsideRemarks(_tmpCurbsideRemarks);
            final boolean _tmpCurbsideDinerInPlace;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
            _tmpCurbsideDinerInPlace = _tmp_6 != 0;
            _result.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            _result.setFiscalCode(_tmpFiscalCode);
            final boolean _tmpFiscalPrintingRequested;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
            _tmpFiscalPrintingRequested = _tmp_7 != 0;
            _result.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
            // deliveryDistanceKm is stored and returned as text, not as a number. Any numeric use
            // must parse it elsewhere.
            final String _tmpDeliveryDistanceKm;
            if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
              _tmpDeliveryDistanceKm = null;
            } else {
              _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
            }
            _result.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
            // deliveryTimeMs is a primitive long; NULL in the column is read as 0 milliseconds.
            _result.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
            final String _tmpCurbsidePickupSlot;
            if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
              _tmpCurbsidePickupSlot = null;
            } else {
              _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
            }
            _result.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
            final String _tmpDeliveryCoordinates;
            if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
              _tmpDeliveryCoordinates = null;
            } else {
              _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
            }
            _result.setDeliveryCoordinates(_tmpDeliveryCoordinates);
            final boolean _tmpCurbside;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
            _tmpCurbside = _tmp_8 != 0;
            _result.setCurbside(_tmpCurbside);
          } else {
            // No matching row is not an error. The transaction is still marked successful and null
            // is returned.
            _result = null;
          }
          // Marking the transaction successful here, before the return, is what lets
          // endTransaction commit instead of roll back. It is reached only if every column was
          // read without throwing. Any exception during mapping skips this line, so the
          // transaction ends as a rollback.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed before the statement is released, because the statement is
          // returned to a shared pool on release. Both steps run even when mapping throws, and
          // both still run inside the transaction, which is ended only after them.
          _cursor.close();
          _statement.release();
        }
      } finally {
        // This always runs, on success, on no row, or on failure. It commits only if
        // setTransactionSuccessful was reached; otherwise the work is rolled back.
        __db.endTransaction();
      }
    } catch (Throwable thrown) {
      // passes any failure on unchanged, without declaring it
      throw rethrow(thrown);
    }
  }

  @Override
  public List<OrderRoom> getOrdersByUids(List<String> uids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at call time because its length depends on uids.size(); the SQL text
    // therefore differs for each list size.
    _stringBuilder.append("SELECT * FROM order_table WHERE uid in (");
    final int _inputSize = uids.size();
    // Writes exactly _inputSize comma-separated "?" markers, so with an empty list the query
    // becomes "uid in ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per placeholder; for three uids the SQL has three "?" and _argCount is 3.
    final int _argCount = 0 + _inputSize;
    // The statement comes from Room's shared pool and must go back through release() in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (String _item : uids) {
      // A null uid is bound as SQL NULL; since NULL never equals anything under IN, it matches no
      // row and does not cause an error.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Throws if called inside a coroutine-based transaction, where blocking work on this thread
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so that all rows are read from one consistent snapshot, even
    // if the cursor is filled in several windows.
    __db.beginTransaction();
    try {
      // The false argument leaves the cursor unwrapped, and the null argument means no
      // cancellation signal is used.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up once by name, not by position, so the mapping does not
        // depend on the column order of "SELECT *"; a missing column throws here before any row is
        // read.
        final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
        final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
        final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
        final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
        final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
        final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
        final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
        final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
        final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
        final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
        final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
        final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
        final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
        final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
        final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
        final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
        final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
        final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
        final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
        final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
        final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
        final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
        final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
        final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
        final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
        final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
        final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
        final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
        final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
        final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
        final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
        final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
        final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
        final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
        final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
        final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
        final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
        final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
        final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
        final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
        final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
        final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
        final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
        final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
        final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
        final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
        final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
        final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
        final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
        final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
        final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
        final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
        final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
        final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
        // The list is sized from the row count so it is not reallocated as rows are added.
        final List<OrderRoom> _result = new ArrayList<OrderRoom>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OrderRoom _item_1;
          _item_1 = new OrderRoom();
          final Long _tmpRemoteId;
          // Nullable columns are checked with isNull first, because getLong and getString on a
          // NULL cell would give 0 or null depending on type, which would lose the difference
          // between absent and zero.
          if (_cursor.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
          }
          _item_1.setRemoteId(_tmpRemoteId);
          final String _tmpUid;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
          }
          _item_1.setUid(_tmpUid);
          final Long _tmpBusinessDayNumber;
          if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
            _tmpBusinessDayNumber = null;
          } else {
            _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
          }
          _item_1.setBusinessDayNumber(_tmpBusinessDayNumber);
          final String _tmpOrderStatus;
          if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
            _tmpOrderStatus = null;
          } else {
            _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
          }
          _item_1.setOrderStatus(_tmpOrderStatus);
          final String _tmpOrderType;
          if (_cursor.isNull(_cursorIndexOfOrderType)) {
            _tmpOrderType = null;
          } else {
            _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
          }
          _item_1.setOrderType(_tmpOrderType);
          final String _tmpServiceFee;
          if (_cursor.isNull(_cursorIndexOfServiceFee)) {
            _tmpServiceFee = null;
          } else {
            _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
          }
          _item_1.setServiceFee(_tmpServiceFee);
          final String _tmpTurnoverTax;
          if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
            _tmpTurnoverTax = null;
          } else {
            _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
          }
          _item_1.setTurnoverTax(_tmpTurnoverTax);
          final String _tmpDeliveryFeeAmount;
          if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
            _tmpDeliveryFeeAmount = null;
          } else {
            _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
          }
          _item_1.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
          final String _tmpDiscountPercent;
          if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
            _tmpDiscountPercent = null;
          } else {
            _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
          }
          _item_1.setDiscountPercent(_tmpDiscountPercent);
          final String _tmpDiscountAmount;
          if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
            _tmpDiscountAmount = null;
          } else {
            _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
          }
          _item_1.setDiscountAmount(_tmpDiscountAmount);
          final Long _tmpTableId;
          if (_cursor.isNull(_cursorIndexOfTableId)) {
            _tmpTableId = null;
          } else {
            _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
          }
          _item_1.setTableId(_tmpTableId);
          final Long _tmpCreatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
            _tmpCreatedTimestamp = null;
          } else {
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
          }
          _item_1.setCreatedTimestamp(_tmpCreatedTimestamp);
          final Long _tmpDeliveredTimestamp;
          if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
            _tmpDeliveredTimestamp = null;
          } else {
            _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
          }
          _item_1.setDeliveredTimestamp(_tmpDeliveredTimestamp);
          final Long _tmpUpdatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
            _tmpUpdatedTimestamp = null;
          } else {
            _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
          }
          _item_1.setUpdatedTimestamp(_tmpUpdatedTimestamp);
          final Long _tmpOrderStatusUpdatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
            _tmpOrderStatusUpdatedTimestamp = null;
          } else {
            _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
          }
          _item_1.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
          final String _tmpRemarks;
          if (_cursor.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null;
          } else {
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
          }
          _item_1.setRemarks(_tmpRemarks);
          final String _tmpDeliveryInfo;
          if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
            _tmpDeliveryInfo = null;
          } else {
            _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
          }
          _item_1.setDeliveryInfo(_tmpDeliveryInfo);
          final Long _tmpSelfServiceUserId;
          if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
            _tmpSelfServiceUserId = null;
          } else {
            _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
          }
          _item_1.setSelfServiceUserId(_tmpSelfServiceUserId);
          final String _tmpSelfServiceUserMobile;
          if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
            _tmpSelfServiceUserMobile = null;
          } else {
            _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
          }
          _item_1.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
          final Long _tmpCustomerId;
          if (_cursor.isNull(_cursorIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
          }
          _item_1.setCustomerId(_tmpCustomerId);
          final String _tmpMessengerPSID;
          if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
            _tmpMessengerPSID = null;
          } else {
            _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
          }
          _item_1.setMessengerPSID(_tmpMessengerPSID);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
          }
          // The converter gets the raw string, or null, and builds the list; whatever it returns
          // for null is what the entity stores.
          _item_1.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
          // These primitive columns skip the null check, so a NULL cell is read as 0.
          _item_1.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
          _item_1.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
          _item_1.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
          final String _tmpDeliveryStatus;
          if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
            _tmpDeliveryStatus = null;
          } else {
            _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
          }
          _item_1.setDeliveryStatus(_tmpDeliveryStatus);
          final String _tmpDeliveryService;
          if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
            _tmpDeliveryService = null;
          } else {
            _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
          }
          _item_1.setDeliveryService(_tmpDeliveryService);
          final String _tmpDeliveryServiceInfo;
          if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
            _tmpDeliveryServiceInfo = null;
          } else {
            _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
          }
          _item_1.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
          final String _tmpDeliveryRiderName;
          if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
            _tmpDeliveryRiderName = null;
          } else {
            _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
          }
          _item_1.setDeliveryRiderName(_tmpDeliveryRiderName);
          final String _tmpDeliveryRiderUsername;
          if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
            _tmpDeliveryRiderUsername = null;
          } else {
            _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
          }
          _item_1.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
          final Long _tmpPromotionId;
          if (_cursor.isNull(_cursorIndexOfPromotionId)) {
            _tmpPromotionId = null;
          } else {
            _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
          }
          _item_1.setPromotionId(_tmpPromotionId);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
          }
          // Payment data is stored as one string column and rebuilt into a list here.
          _item_1.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
          final String _tmpRounding;
          if (_cursor.isNull(_cursorIndexOfRounding)) {
            _tmpRounding = null;
          } else {
            _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
          }
          _item_1.setRounding(_tmpRounding);
          final boolean _tmpFirstTimer;
          final int _tmp_2;
          // Booleans are stored as integers; any non-zero value means true, and NULL reads as 0
          // and so as false.
          _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
          _tmpFirstTimer = _tmp_2 != 0;
          _item_1.setFirstTimer(_tmpFirstTimer);
          final String _tmpInvoiceAccountantEmail;
          if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
            _tmpInvoiceAccountantEmail = null;
          } else {
            _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
          }
          _item_1.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
          // Read without a null check like the other primitive fields, so a NULL hostUserId
          // becomes 0.
          _item_1.setHostUserId(_cursor.getLong(_cursorIndexOfHostUserId));
          final String _tmpPosDiscountName;
          if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
            _tmpPosDiscountName = null;
          } else {
            _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
          }
          _item_1.setPosDiscountName(_tmpPosDiscountName);
          _item_1.setStartCookingTimestamp(_cursor.getLong(_cursorIndexOfStartCookingTimestamp));
          final String _tmpLastActionUsername;
          if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
            _tmpLastActionUsername = null;
          } else {
            _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
          }
          _item_1.setLastActionUsername(_tmpLastActionUsername);
          final String _tmpLastActionUserHumanName;
          if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
            _tmpLastActionUserHumanName = null;
          } else {
            _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
          }
          _item_1.setLastActionUserHumanName(_tmpLastActionUserHumanName);
          final String _tmpFormattedTotal;
          if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
            _tmpFormattedTotal = null;
          } else {
            _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
          }
          _item_1.setFormattedTotal(_tmpFormattedTotal);
          final boolean _tmpPaid;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
          _tmpPaid = _tmp_3 != 0;
          _item_1.setPaid(_tmpPaid);
          final boolean _tmpSplit;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
          _tmpSplit = _tmp_4 != 0;
          _item_1.setSplit(_tmpSplit);
          final boolean _tmpMerge;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
          _tmpMerge = _tmp_5 != 0;
          _item_1.setMerge(_tmpMerge);
          final Long _tmpMerchantId;
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpMerchantId = null;
          } else {
            _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
          }
          _item_1.setMerchantId(_tmpMerchantId);
          final String _tmpDeliverySecondaryInfo;
          if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
            _tmpDeliverySecondaryInfo = null;
          } else {
            _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
          }
          _item_1.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
          final String _tmpDeliveryOrderId;
          if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
            _tmpDeliveryOrderId = null;
          } else {
            _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
          }
          _item_1.setDeliveryOrderId(_tmpDeliveryOrderId);
          final String _tmpCurbsideMake;
          if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
            _tmpCurbsideMake = null;
          } else {
            _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
          }
          _item_1.setCurbsideMake(_tmpCurbsideMake);
          final String _tmpCurbsideModel;
          if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
            _tmpCurbsideModel = null;
          } else {
            _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
          }
          _item_1.setCurbsideModel(_tmpCurbsideModel);
          final String _tmpCurbsideColour;
          if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
            _tmpCurbsideColour = null;
          } else {
            _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
          }
          _item_1.setCurbsideColour(_tmpCurbsideColour);
          final String _tmpCurbsideNumberPlate;
          if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
            _tmpCurbsideNumberPlate = null;
          } else {
            _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
          }
          _item_1.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
          final String _tmpCurbsideRemarks;
          if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
            _tmpCurbsideRemarks = null;
          } else {
            _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
          }
          _item_1.setCurbsideRemarks(_tmpCurbsideRemarks);
          final boolean _tmpCurbsideDinerInPlace;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
          _tmpCurbsideDinerInPlace = _tmp_6 != 0;
          _item_1.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
          final String _tmpFiscalCode;
          if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
            _tmpFiscalCode = null;
          } else {
            _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
          }
          _item_1.setFiscalCode(_tmpFiscalCode);
          final boolean _tmpFiscalPrintingRequested;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
          _tmpFiscalPrintingRequested = _tmp_7 != 0;
          _item_1.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
          final String _tmpDeliveryDistanceKm;
          if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
            _tmpDeliveryDistanceKm = null;
          } else {
            _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
          }
          _item_1.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
          // A NULL deliveryTimeMs also becomes 0 here.
          _item_1.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
          final String _tmpCurbsidePickupSlot;
          if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
            _tmpCurbsidePickupSlot = null;
          } else {
            _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
          }
          _item_1.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
          final String _tmpDeliveryCoordinates;
          if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
            _tmpDeliveryCoordinates = null;
          } else {
            _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
          }
          _item_1.setDeliveryCoordinates(_tmpDeliveryCoordinates);
          final boolean _tmpCurbside;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
          _tmpCurbside = _tmp_8 != 0;
          _item_1.setCurbside(_tmpCurbside);
          _result.add(_item_1);
        }
        // Marked successful only after every row has been mapped; if a converter or column lookup
        // throws, the transaction ends without being marked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released even on an exception, so pooled
        // statements are not leaked.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the cursor is closed and so ends the transaction opened above on every path,
      // returning normally or by throwing.
      __db.endTransaction();
    }
  }

  @Override
  public List<OrderRoom> getOrdersByRemoteIds(final List<Long> remoteOrderIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM order_table WHERE remoteId in (");
    final int _inputSize = remoteOrderIds.size();
    // Adds one comma-separated "?" per id, so three ids give "IN (?,?,?)". SQLite caps the number
    // of bound parameters per statement, so a very large id list can make the query fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per placeholder and no others. This count must stay equal to the number of "?"
    // appended above, or binding goes out of step with the SQL.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indexes start at 1, not 0.
    int _argIndex = 1;
    for (Long _item : remoteOrderIds) {
      // A null id is bound as SQL NULL. "remoteId IN (NULL)" is never true, so a null entry
      // matches no row, not even rows whose remoteId is NULL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room throws here if this blocking call is made while a suspending transaction is open on the
    // same database.
    __db.assertNotSuspendingTransaction();
    // The transaction spans the whole read and row mapping. setTransactionSuccessful is reached
    // only after every row is built, and an exception thrown while mapping still ends the
    // transaction in the outer finally.
    __db.beginTransaction();
    try {
      // The false flag leaves the cursor uncopied, and the null means no cancellation signal. Rows
      // are therefore read straight from the live cursor inside the transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // All column indexes are resolved once, before the row loop. getColumnIndexOrThrow throws
        // if a column is missing, so a schema that does not match this entity fails before any row
        // is read.
        final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
        final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
        final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
        final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
        final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
        final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
        final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
        final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
        final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
        final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
        final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
        final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
        final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
        final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
        final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
        final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
        final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
        final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
        final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
        final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
        final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
        final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
        final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
        final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
        final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
        final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
        final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
        final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
        final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
        final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
        final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
        final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
        final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
        final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
        final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
        final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
        final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
        final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
        final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
        final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
        final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
        final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
        final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
        final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
        final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
        final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
        final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
        final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
        final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
        final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
        final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
        final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
        final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
        final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
        // The list is presized to the cursor's row count so it does not grow while rows are added.
        final List<OrderRoom> _result = new ArrayList<OrderRoom>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OrderRoom _item_1;
          _item_1 = new OrderRoom();
          final Long _tmpRemoteId;
          // Nullable columns are checked with isNull first, so SQL NULL stays null in the entity
          // rather than becoming 0 or an empty value.
          if (_cursor.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
          }
          _item_1.setRemoteId(_tmpRemoteId);
          final String _tmpUid;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
          }
          _item_1.setUid(_tmpUid);
          final Long _tmpBusinessDayNumber;
          if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
            _tmpBusinessDayNumber = null;
          } else {
            _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
          }
          _item_1.setBusinessDayNumber(_tmpBusinessDayNumber);
          final String _tmpOrderStatus;
          if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
            _tmpOrderStatus = null;
          } else {
            _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
          }
          _item_1.setOrderStatus(_tmpOrderStatus);
          final String _tmpOrderType;
          if (_cursor.isNull(_cursorIndexOfOrderType)) {
            _tmpOrderType = null;
          } else {
            _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
          }
          _item_1.setOrderType(_tmpOrderType);
          final String _tmpServiceFee;
          if (_cursor.isNull(_cursorIndexOfServiceFee)) {
            _tmpServiceFee = null;
          } else {
            _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
          }
          // Fee, tax, discount and amount columns are read as text and stored as given. No numeric
          // parsing happens here.
          _item_1.setServiceFee(_tmpServiceFee);
          final String _tmpTurnoverTax;
          if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
            _tmpTurnoverTax = null;
          } else {
            _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
          }
          _item_1.setTurnoverTax(_tmpTurnoverTax);
          final String _tmpDeliveryFeeAmount;
          if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
            _tmpDeliveryFeeAmount = null;
          } else {
            _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
          }
          _item_1.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
          final String _tmpDiscountPercent;
          if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
            _tmpDiscountPercent = null;
          } else {
            _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
          }
          _item_1.setDiscountPercent(_tmpDiscountPercent);
          final String _tmpDiscountAmount;
          if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
            _tmpDiscountAmount = null;
          } else {
            _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
          }
          _item_1.setDiscountAmount(_tmpDiscountAmount);
          final Long _tmpTableId;
          if (_cursor.isNull(_cursorIndexOfTableId)) {
            _tmpTableId = null;
          } else {
            _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
          }
          _item_1.setTableId(_tmpTableId);
          final Long _tmpCreatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
            _tmpCreatedTimestamp = null;
          } else {
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
          }
          _item_1.setCreatedTimestamp(_tmpCreatedTimestamp);
          final Long _tmpDeliveredTimestamp;
          if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
            _tmpDeliveredTimestamp = null;
          } else {
            _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
          }
          _item_1.setDeliveredTimestamp(_tmpDeliveredTimestamp);
          final Long _tmpUpdatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
            _tmpUpdatedTimestamp = null;
          } else {
            _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
          }
          _item_1.setUpdatedTimestamp(_tmpUpdatedTimestamp);
          final Long _tmpOrderStatusUpdatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
            _tmpOrderStatusUpdatedTimestamp = null;
          } else {
            _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
          }
          _item_1.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
          final String _tmpRemarks;
          if (_cursor.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null;
          } else {
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
          }
          _item_1.setRemarks(_tmpRemarks);
          final String _tmpDeliveryInfo;
          if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
            _tmpDeliveryInfo = null;
          } else {
            _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
          }
          _item_1.setDeliveryInfo(_tmpDeliveryInfo);
          final Long _tmpSelfServiceUserId;
          if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
            _tmpSelfServiceUserId = null;
          } else {
            _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
          }
          _item_1.setSelfServiceUserId(_tmpSelfServiceUserId);
          final String _tmpSelfServiceUserMobile;
          if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
            _tmpSelfServiceUserMobile = null;
          } else {
            _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
          }
          _item_1.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
          final Long _tmpCustomerId;
          if (_cursor.isNull(_cursorIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
          }
          _item_1.setCustomerId(_tmpCustomerId);
          final String _tmpMessengerPSID;
          if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
            _tmpMessengerPSID = null;
          } else {
            _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
          }
          _item_1.setMessengerPSID(_tmpMessengerPSID);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
          }
          // The converter receives null whenever the column is NULL, so it decides what a missing
          // list becomes.
          _item_1.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
          // guestsNumber, delayedForUtcTimestamp and cookingTimeMs are read with no isNull check.
          // Android's SQLite cursor returns 0 for NULL, so a NULL in these columns arrives as 0.
          _item_1.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
          _item_1.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
          _item_1.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
          final String _tmpDeliveryStatus;
          if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
            _tmpDeliveryStatus = null;
          } else {
            _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
          }
          _item_1.setDeliveryStatus(_tmpDeliveryStatus);
          final String _tmpDeliveryService;
          if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
            _tmpDeliveryService = null;
          } else {
            _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
          }
          _item_1.setDeliveryService(_tmpDeliveryService);
          final String _tmpDeliveryServiceInfo;
          if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
            _tmpDeliveryServiceInfo = null;
          } else {
            _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
          }
          _item_1.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
          final String _tmpDeliveryRiderName;
          if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
            _tmpDeliveryRiderName = null;
          } else {
            _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
          }
          _item_1.setDeliveryRiderName(_tmpDeliveryRiderName);
          final String _tmpDeliveryRiderUsername;
          if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
            _tmpDeliveryRiderUsername = null;
          } else {
            _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
          }
          _item_1.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
          final Long _tmpPromotionId;
          if (_cursor.isNull(_cursorIndexOfPromotionId)) {
            _tmpPromotionId = null;
          } else {
            _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
          }
          _item_1.setPromotionId(_tmpPromotionId);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
          }
          // As with the list above, paymentInfos is passed as raw text, or as null, to the payment
          // converter.
          _item_1.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
          final String _tmpRounding;
          if (_cursor.isNull(_cursorIndexOfRounding)) {
            _tmpRounding = null;
          } else {
            _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
          }
          _item_1.setRounding(_tmpRounding);
          final boolean _tmpFirstTimer;
          final int _tmp_2;
          // Booleans are stored as integers. Any nonzero value is true, so 2 also reads as true,
          // and a NULL reads as 0 and therefore false.
          _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
          _tmpFirstTimer = _tmp_2 != 0;
          _item_1.setFirstTimer(_tmpFirstTimer);
          final String _tmpInvoiceAccountantEmail;
          if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
            _tmpInvoiceAccountantEmail = null;
          } else {
            _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
          }
          _item_1.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
          // hostUserId has no null check, so a NULL arrives as 0.
          _item_1.setHostUserId(_cursor.getLong(_cursorIndexOfHostUserId));
          final String _tmpPosDiscountName;
          if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
            _tmpPosDiscountName = null;
          } else {
            _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
          }
          _item_1.setPosDiscountName(_tmpPosDiscountName);
          // startCookingTimestamp likewise turns NULL into 0.
          _item_1.setStartCookingTimestamp(_cursor.getLong(_cursorIndexOfStartCookingTimestamp));
          final String _tmpLastActionUsername;
          if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
            _tmpLastActionUsername = null;
          } else {
            _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
          }
          _item_1.setLastActionUsername(_tmpLastActionUsername);
          final String _tmpLastActionUserHumanName;
          if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
            _tmpLastActionUserHumanName = null;
          } else {
            _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
          }
          _item_1.setLastActionUserHumanName(_tmpLastActionUserHumanName);
          final String _tmpFormattedTotal;
          if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
            _tmpFormattedTotal = null;
          } else {
            _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
          }
          _item_1.setFormattedTotal(_tmpFormattedTotal);
          final boolean _tmpPaid;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
          _tmpPaid = _tmp_3 != 0;
          _item_1.setPaid(_tmpPaid);
          final boolean _tmpSplit;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
          _tmpSplit = _tmp_4 != 0;
          _item_1.setSplit(_tmpSplit);
          final boolean _tmpMerge;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
          _tmpMerge = _tmp_5 != 0;
          _item_1.setMerge(_tmpMerge);
          final Long _tmpMerchantId;
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpMerchantId = null;
          } else {
            _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
          }
          _item_1.setMerchantId(_tmpMerchantId);
          final String _tmpDeliverySecondaryInfo;
          if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
            _tmpDeliverySecondaryInfo = null;
          } else {
            _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
          }
          _item_1.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
          final String _tmpDeliveryOrderId;
          if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
            _tmpDeliveryOrderId = null;
          } else {
            _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
          }
          _item_1.setDeliveryOrderId(_tmpDeliveryOrderId);
          final String _tmpCurbsideMake;
          if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
            _tmpCurbsideMake = null;
          } else {
            _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
          }
          _item_1.setCurbsideMake(_tmpCurbsideMake);
          final String _tmpCurbsideModel;
          if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
            _tmpCurbsideModel = null;
          } else {
            _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
          }
          _item_1.setCurbsideModel(_tmpCurbsideModel);
          final String _tmpCurbsideColour;
          if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
            _tmpCurbsideColour = null;
          } else {
            _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
          }
          _item_1.setCurbsideColour(_tmpCurbsideColour);
          final String _tmpCurbsideNumberPlate;
          if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
            _tmpCurbsideNumberPlate = null;
          } else {
            _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
          }
          _item_1.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
          final String _tmpCurbsideRemarks;
          if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
            _tmpCurbsideRemarks = null;
          } else {
            _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
          }
          _item_1.setCurbsideRemarks(_tmpCurbsideRemarks);
          final boolean _tmpCurbsideDinerInPlace;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
          _tmpCurbsideDinerInPlace = _tmp_6 != 0;
          _item_1.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
          final String _tmpFiscalCode;
          if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
            _tmpFiscalCode = null;
          } else {
            _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
          }
          _item_1.setFiscalCode(_tmpFiscalCode);
          final boolean _tmpFiscalPrintingRequested;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
          _tmpFiscalPrintingRequested = _tmp_7 != 0;
          _item_1.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
          final String _tmpDeliveryDistanceKm;
          if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
            _tmpDeliveryDistanceKm = null;
          } else {
            _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
          }
          _item_1.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
          // deliveryTimeMs likewise turns NULL into 0.
          _item_1.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
          final String _tmpCurbsidePickupSlot;
          if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
            _tmpCurbsidePickupSlot = null;
          } else {
            _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
          }
          _item_1.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
          final String _tmpDeliveryCoordinates;
          if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
            _tmpDeliveryCoordinates = null;
          } else {
            _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
          }
          _item_1.setDeliveryCoordinates(_tmpDeliveryCoordinates);
          final boolean _tmpCurbside;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
          _tmpCurbside = _tmp_8 != 0;
          _item_1.setCurbside(_tmpCurbside);
          _result.add(_item_1);
        }
        // This is marked only after the loop finishes, so a mapping failure never marks the
        // transaction successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement is released. The query is returned to Room's
        // shared pool and must not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs on every path, including exceptions from binding the cursor or mapping rows, so the
      // transaction never stays open.
      __db.endTransaction();
    }
  }

    // Loads, inside a transaction, every order whose status is one of the given statuses.
    @Override
    public List<OrderRoom> getOrdersByStatuses(List<String> list) {
        try {
            // The IN list is built at run time because its placeholder count has to match the
            // number of statuses passed in.
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT * FROM order_table WHERE orderStatus in (");
            // An empty list yields "in ()" with no arguments bound, so no placeholders are
            // appended at all.
            int size = list.size();
            // Appends one "?" per status, separated by commas, so three statuses give "in
            // (?,?,?)".
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            // The argument count equals the placeholder count, so every "?" gets exactly one bound
            // value.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
            // SQLite bind indexes start at 1, not 0.
            int argIndex = 1;
            for (String str : list) {
                // A null status is bound as SQL NULL; "orderStatus in (NULL)" never matches, so a
                // null entry adds no rows.
                if (str == null) {
                    acquire.bindNull(argIndex);
                } else {
                    acquire.bindString(argIndex, str);
                }
                argIndex++;
            }
            // Fails fast if called inside a suspending (coroutine) transaction, where blocking
            // work on this thread is not allowed.
            this.__db.assertNotSuspendingTransaction();
            // Keeps the whole read in one transaction, so the rows come from one consistent
            // snapshot.
            this.__db.beginTransaction();
            try {
                // The final null means no cancellation signal; the query cannot be cancelled
                // part-way.
                Cursor cursor = DBUtil.query(this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so their order in the table does not matter;
                    // a missing column throws instead of reading the wrong data.
                    int remoteIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "remoteId");
                    int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int businessDayNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "businessDayNumber");
                    int orderStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderStatus");
                    int orderTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
                    int serviceFeeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serviceFee");
                    int turnoverTaxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "turnoverTax");
                    int deliveryFeeAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryFeeAmount");
                    int discountPercentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "discountPercent");
                    int discountAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
                    int tableIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tableId");
                    int createdTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdTimestamp");
                    int deliveredTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveredTimestamp");
                    int updatedTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTimestamp");
                    int orderStatusUpdatedTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderStatusUpdatedTimestamp");
                    int remarksColumn = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
                    int deliveryInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryInfo");
                    int selfServiceUserIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "selfServiceUserId");
                    int selfServiceUserMobileColumn = CursorUtil.getColumnIndexOrThrow(cursor, "selfServiceUserMobile");
                    int customerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
                    int messengerPsidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "messengerPSID");
                    int localOrderOperationsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localOrderOperations");
                    int guestsNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "guestsNumber");
                    int delayedForUtcTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "delayedForUtcTimestamp");
                    int cookingTimeMsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cookingTimeMs");
                    int deliveryStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryStatus");
                    int deliveryServiceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryService");
                    int deliveryServiceInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryServiceInfo");
                    int deliveryRiderNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryRiderName");
                    int deliveryRiderUsernameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryRiderUsername");
                    int promotionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "promotionId");
                    int paymentInfosColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paymentInfos");
                    int roundingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rounding");
                    int firstTimerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "firstTimer");
                    int invoiceAccountantEmailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceAccountantEmail");
                    int hostUserIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hostUserId");
                    int posDiscountNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "posDiscountName");
                    int startCookingTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startCookingTimestamp");
                    int lastActionUsernameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastActionUsername");
                    int lastActionUserHumanNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastActionUserHumanName");
                    int formattedTotalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "formattedTotal");
                    int paidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paid");
                    int splitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "split");
                    int mergeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "merge");
                    int merchantIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "merchantId");
                    int deliverySecondaryInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliverySecondaryInfo");
                    int deliveryOrderIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryOrderId");
                    int curbsideMakeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curbsideMake");
                    int curbsideModelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curbsideModel");
                    int curbsideColourColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curbsideColour");
                    int curbsideNumberPlateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curbsideNumberPlate");
                    int curbsideRemarksColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curbsideRemarks");
                    int curbsideDinerInPlaceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curbsideDinerInPlace");
                    int fiscalCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fiscalCode");
                    int fiscalPrintingRequestedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fiscalPrintingRequested");
                    int deliveryDistanceKmColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryDistanceKm");
                    int deliveryTimeMsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryTimeMs");
                    int curbsidePickupSlotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curbsidePickupSlot");
                    int deliveryCoordinatesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryCoordinates");
                    int curbsideColumn = CursorUtil.getColumnIndexOrThrow(cursor, "curbside");
                    // The cursor's row count sizes the list up front; no rows gives an empty list,
                    // never null.
                    List<OrderRoom> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        OrderRoom orderRoom = new OrderRoom();
                        // Nullable numeric columns are checked with isNull first, because getLong
                        // returns 0 for NULL and that would be indistinguishable from a stored 0.
                        orderRoom.setRemoteId(cursor.isNull(remoteIdColumn) ? null : Long.valueOf(cursor.getLong(remoteIdColumn)));
                        orderRoom.setUid(cursor.isNull(uidColumn) ? null : cursor.getString(uidColumn));
                        orderRoom.setBusinessDayNumber(cursor.isNull(businessDayNumberColumn) ? null : Long.valueOf(cursor.getLong(businessDayNumberColumn)));
                        orderRoom.setOrderStatus(cursor.isNull(orderStatusColumn) ? null : cursor.getString(orderStatusColumn));
                        orderRoom.setOrderType(cursor.isNull(orderTypeColumn) ? null : cursor.getString(orderTypeColumn));
                        // Money and percentage values such as serviceFee, turnoverTax and discount
                        // are read as text, not numbers, and are stored as given.
                        orderRoom.setServiceFee(cursor.isNull(serviceFeeColumn) ? null : cursor.getString(serviceFeeColumn));
                        orderRoom.setTurnoverTax(cursor.isNull(turnoverTaxColumn) ? null : cursor.getString(turnoverTaxColumn));
                        orderRoom.setDeliveryFeeAmount(cursor.isNull(deliveryFeeAmountColumn) ? null : cursor.getString(deliveryFeeAmountColumn));
                        orderRoom.setDiscountPercent(cursor.isNull(discountPercentColumn) ? null : cursor.getString(discountPercentColumn));
                        orderRoom.setDiscountAmount(cursor.isNull(discountAmountColumn) ? null : cursor.getString(discountAmountColumn));
                        orderRoom.setTableId(cursor.isNull(tableIdColumn) ? null : Long.valueOf(cursor.getLong(tableIdColumn)));
                        orderRoom.setCreatedTimestamp(cursor.isNull(createdTimestampColumn) ? null : Long.valueOf(cursor.getLong(createdTimestampColumn)));
                        orderRoom.setDeliveredTimestamp(cursor.isNull(deliveredTimestampColumn) ? null : Long.valueOf(cursor.getLong(deliveredTimestampColumn)));
                        orderRoom.setUpdatedTimestamp(cursor.isNull(updatedTimestampColumn) ? null : Long.valueOf(cursor.getLong(updatedTimestampColumn)));
                        orderRoom.setOrderStatusUpdatedTimestamp(cursor.isNull(orderStatusUpdatedTimestampColumn) ? null : Long.valueOf(cursor.getLong(orderStatusUpdatedTimestampColumn)));
                        orderRoom.setRemarks(cursor.isNull(remarksColumn) ? null : cursor.getString(remarksColumn));
                        orderRoom.setDeliveryInfo(cursor.isNull(deliveryInfoColumn) ? null : cursor.getString(deliveryInfoColumn));
                        orderRoom.setSelfServiceUserId(cursor.isNull(selfServiceUserIdColumn) ? null : Long.valueOf(cursor.getLong(selfServiceUserIdColumn)));
                        orderRoom.setSelfServiceUserMobile(cursor.isNull(selfServiceUserMobileColumn) ? null : cursor.getString(selfServiceUserMobileColumn));
                        orderRoom.setCustomerId(cursor.isNull(customerIdColumn) ? null : Long.valueOf(cursor.getLong(customerIdColumn)));
                        orderRoom.setMessengerPSID(cursor.isNull(messengerPsidColumn) ? null : cursor.getString(messengerPsidColumn));
                        // The converter also receives null for a NULL column, so its handling of
                        // null decides what the order holds here.
                        orderRoom.setLocalOrderOperations(this.__stringListConventer.toStringList(cursor.isNull(localOrderOperationsColumn) ? null : cursor.getString(localOrderOperationsColumn)));
                        // guestsNumber, delayedForUtcTimestamp and cookingTimeMs are read without
                        // a null check, so a NULL in these columns becomes 0.
                        orderRoom.setGuestsNumber(cursor.getInt(guestsNumberColumn));
                        orderRoom.setDelayedForUtcTimestamp(cursor.getLong(delayedForUtcTimestampColumn));
                        orderRoom.setCookingTimeMs(cursor.getLong(cookingTimeMsColumn));
                        orderRoom.setDeliveryStatus(cursor.isNull(deliveryStatusColumn) ? null : cursor.getString(deliveryStatusColumn));
                        orderRoom.setDeliveryService(cursor.isNull(deliveryServiceColumn) ? null : cursor.getString(deliveryServiceColumn));
                        orderRoom.setDeliveryServiceInfo(cursor.isNull(deliveryServiceInfoColumn) ? null : cursor.getString(deliveryServiceInfoColumn));
                        orderRoom.setDeliveryRiderName(cursor.isNull(deliveryRiderNameColumn) ? null : cursor.getString(deliveryRiderNameColumn));
                        orderRoom.setDeliveryRiderUsername(cursor.isNull(deliveryRiderUsernameColumn) ? null : cursor.getString(deliveryRiderUsernameColumn));
                        orderRoom.setPromotionId(cursor.isNull(promotionIdColumn) ? null : Long.valueOf(cursor.getLong(promotionIdColumn)));
                        orderRoom.setPaymentInfos(this.__paymentConventer.toPaymentInfoList(cursor.isNull(paymentInfosColumn) ? null : cursor.getString(paymentInfosColumn)));
                        orderRoom.setRounding(cursor.isNull(roundingColumn) ? null : cursor.getString(roundingColumn));
                        // Any nonzero integer means true and only 0 means false; a NULL column
                        // also reads as 0 and becomes false.
                        boolean firstTimer = true;
                        if (cursor.getInt(firstTimerColumn) == 0) {
                            firstTimer = false;
                        }
                        orderRoom.setFirstTimer(firstTimer);
                        orderRoom.setInvoiceAccountantEmail(cursor.isNull(invoiceAccountantEmailColumn) ? null : cursor.getString(invoiceAccountantEmailColumn));
                        // hostUserId and startCookingTimestamp have no null check either, so NULL
                        // becomes 0.
                        orderRoom.setHostUserId(cursor.getLong(hostUserIdColumn));
                        orderRoom.setPosDiscountName(cursor.isNull(posDiscountNameColumn) ? null : cursor.getString(posDiscountNameColumn));
                        orderRoom.setStartCookingTimestamp(cursor.getLong(startCookingTimestampColumn));
                        orderRoom.setLastActionUsername(cursor.isNull(lastActionUsernameColumn) ? null : cursor.getString(lastActionUsernameColumn));
                        orderRoom.setLastActionUserHumanName(cursor.isNull(lastActionUserHumanNameColumn) ? null : cursor.getString(lastActionUserHumanNameColumn));
                        orderRoom.setFormattedTotal(cursor.isNull(formattedTotalColumn) ? null : cursor.getString(formattedTotalColumn));
                        // These boolean flags follow the same rule as firstTimer: nonzero means
                        // true, and 0 or NULL means false.
                        orderRoom.setPaid(cursor.getInt(paidColumn) != 0);
                        orderRoom.setSplit(cursor.getInt(splitColumn) != 0);
                        orderRoom.setMerge(cursor.getInt(mergeColumn) != 0);
                        orderRoom.setMerchantId(cursor.isNull(merchantIdColumn) ? null : Long.valueOf(cursor.getLong(merchantIdColumn)));
                        orderRoom.setDeliverySecondaryInfo(cursor.isNull(deliverySecondaryInfoColumn) ? null : cursor.getString(deliverySecondaryInfoColumn));
                        orderRoom.setDeliveryOrderId(cursor.isNull(deliveryOrderIdColumn) ? null : cursor.getString(deliveryOrderIdColumn));
                        orderRoom.setCurbsideMake(cursor.isNull(curbsideMakeColumn) ? null : cursor.getString(curbsideMakeColumn));
                        orderRoom.setCurbsideModel(cursor.isNull(curbsideModelColumn) ? null : cursor.getString(curbsideModelColumn));
                        orderRoom.setCurbsideColour(cursor.isNull(curbsideColourColumn) ? null : cursor.getString(curbsideColourColumn));
                        orderRoom.setCurbsideNumberPlate(cursor.isNull(curbsideNumberPlateColumn) ? null : cursor.getString(curbsideNumberPlateColumn));
                        orderRoom.setCurbsideRemarks(cursor.isNull(curbsideRemarksColumn) ? null : cursor.getString(curbsideRemarksColumn));
                        orderRoom.setCurbsideDinerInPlace(cursor.getInt(curbsideDinerInPlaceColumn) != 0);
                        orderRoom.setFiscalCode(cursor.isNull(fiscalCodeColumn) ? null : cursor.getString(fiscalCodeColumn));
                        orderRoom.setFiscalPrintingRequested(cursor.getInt(fiscalPrintingRequestedColumn) != 0);
                        orderRoom.setDeliveryDistanceKm(cursor.isNull(deliveryDistanceKmColumn) ? null : cursor.getString(deliveryDistanceKmColumn));
                        // deliveryTimeMs has no null check, so NULL becomes 0, unlike the text
                        // column deliveryDistanceKm just above.
                        orderRoom.setDeliveryTimeMs(cursor.getLong(deliveryTimeMsColumn));
                        orderRoom.setCurbsidePickupSlot(cursor.isNull(curbsidePickupSlotColumn) ? null : cursor.getString(curbsidePickupSlotColumn));
                        orderRoom.setDeliveryCoordinates(cursor.isNull(deliveryCoordinatesColumn) ? null : cursor.getString(deliveryCoordinatesColumn));
                        orderRoom.setCurbside(cursor.getInt(curbsideColumn) != 0);
                        arrayList.add(orderRoom);
                    }
                    // Marked successful only after every row has been mapped; an exception during
                    // mapping skips this, and endTransaction then rolls back.
                    this.__db.setTransactionSuccessful();
                    return arrayList;
                } finally {
                    // The cursor is closed and the pooled query released even on failure; the
                    // query must not be used after release.
                    cursor.close();
                    acquire.release();
                }
            } finally {
                // Runs after the inner finally, so the cursor is already closed before the
                // transaction ends.
                this.__db.endTransaction();
            }
        } catch (Throwable thrown) {
            // Passes checked exceptions on without declaring them.
            throw rethrow$(thrown);
        }
    }

  // Reads the orders of a table and maps each row onto an OrderRoom.
  @Override
  public List<OrderRoom> getOrdersByTableId(final Long tableId) {
    try {
      // SELECT * is safe here because each field is looked up by column name below, never by
      // position.
      final String _sql = "SELECT * FROM order_table WHERE tableId =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null tableId binds SQL NULL. "tableId = NULL" is never true in SQLite, so a null
      // argument returns an empty list rather than orders without a table.
      if (tableId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, tableId);
      }
      // Room's check that this blocking call is not made from inside a suspending transaction,
      // where it could deadlock. It throws before any query runs.
      __db.assertNotSuspendingTransaction();
      // The read runs inside a transaction, so all rows come from one consistent snapshot of the
      // database.
      __db.beginTransaction();
      try {
        // No cancellation signal is passed, so once started the query runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved before any row is read. If a column is missing or
          // renamed, this throws IllegalArgumentException before any row is mapped and before any
          // partial list is built.
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
          final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
          final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
          final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
          final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
          final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
          final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
          final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
          final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
          final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
          final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
          final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
          final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
          final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
          final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
          final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
          final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
          final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
          final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
          final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
          final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
          final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
          final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
          final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
          final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
          final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
          final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
          final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
          final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
          final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
          final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
          final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
          final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
          final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
          final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
          final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
          final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
          final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
          final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
          final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
          final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
          final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
          final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
          final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
          final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
          final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
          // Capacity is the row count, so the list does not grow while rows are added. With zero
          // rows, an empty list is returned, never null.
          final List<OrderRoom> _result = new ArrayList<OrderRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderRoom _item;
            _item = new OrderRoom();
            final Long _tmpRemoteId;
            // Nullable columns are checked with isNull first. Cursor.getLong on NULL would give 0,
            // and that 0 could not be told apart from a real id of 0.
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            }
            _item.setRemoteId(_tmpRemoteId);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final Long _tmpBusinessDayNumber;
            if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
              _tmpBusinessDayNumber = null;
            } else {
              _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
            }
            _item.setBusinessDayNumber(_tmpBusinessDayNumber);
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            _item.setOrderStatus(_tmpOrderStatus);
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            _item.setOrderType(_tmpOrderType);
            final String _tmpServiceFee;
            if (_cursor.isNull(_cursorIndexOfServiceFee)) {
              _tmpServiceFee = null;
            } else {
              _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
            }
            _item.setServiceFee(_tmpServiceFee);
            final String _tmpTurnoverTax;
            if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
              _tmpTurnoverTax = null;
            } else {
              _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
            }
            _item.setTurnoverTax(_tmpTurnoverTax);
            final String _tmpDeliveryFeeAmount;
            if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
              _tmpDeliveryFeeAmount = null;
            } else {
              _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
            }
            _item.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
            final String _tmpDiscountPercent;
            if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
              _tmpDiscountPercent = null;
            } else {
              _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
            }
            _item.setDiscountPercent(_tmpDiscountPercent);
            final String _tmpDiscountAmount;
            if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
              _tmpDiscountAmount = null;
            } else {
              _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
            }
            _item.setDiscountAmount(_tmpDiscountAmount);
            final Long _tmpTableId;
            if (_cursor.isNull(_cursorIndexOfTableId)) {
              _tmpTableId = null;
            } else {
              _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
            }
            _item.setTableId(_tmpTableId);
            final Long _tmpCreatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
              _tmpCreatedTimestamp = null;
            } else {
              _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            }
            _item.setCreatedTimestamp(_tmpCreatedTimestamp);
            final Long _tmpDeliveredTimestamp;
            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
              _tmpDeliveredTimestamp = null;
            } else {
              _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
            }
            _item.setDeliveredTimestamp(_tmpDeliveredTimestamp);
            final Long _tmpUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
              _tmpUpdatedTimestamp = null;
            } else {
              _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
            }
            _item.setUpdatedTimestamp(_tmpUpdatedTimestamp);
            final Long _tmpOrderStatusUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
              _tmpOrderStatusUpdatedTimestamp = null;
            } else {
              _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
            }
            _item.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
            final String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmpRemarks = null;
            } else {
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            _item.setRemarks(_tmpRemarks);
            final String _tmpDeliveryInfo;
            if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
              _tmpDeliveryInfo = null;
            } else {
              _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
            }
            _item.setDeliveryInfo(_tmpDeliveryInfo);
            final Long _tmpSelfServiceUserId;
            if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
              _tmpSelfServiceUserId = null;
            } else {
              _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
            }
            _item.setSelfServiceUserId(_tmpSelfServiceUserId);
            final String _tmpSelfServiceUserMobile;
            if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
              _tmpSelfServiceUserMobile = null;
            } else {
              _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
            }
            _item.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
            final Long _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            _item.setCustomerId(_tmpCustomerId);
            final String _tmpMessengerPSID;
            if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
              _tmpMessengerPSID = null;
            } else {
              _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
            }
            _item.setMessengerPSID(_tmpMessengerPSID);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
            }
            // The converter receives null when the column is NULL. Whatever it returns for null is
            // what the order holds.
            _item.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
            // guestsNumber, delayedForUtcTimestamp and cookingTimeMs are read without a null
            // check. A NULL in any of them becomes 0 on the order.
            _item.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
            _item.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
            _item.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
            final String _tmpDeliveryStatus;
            if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
              _tmpDeliveryStatus = null;
            } else {
              _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
            }
            _item.setDeliveryStatus(_tmpDeliveryStatus);
            final String _tmpDeliveryService;
            if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
              _tmpDeliveryService = null;
            } else {
              _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
            }
            _item.setDeliveryService(_tmpDeliveryService);
            final String _tmpDeliveryServiceInfo;
            if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
              _tmpDeliveryServiceInfo = null;
            } else {
              _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
            }
            _item.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
            final String _tmpDeliveryRiderName;
            if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
              _tmpDeliveryRiderName = null;
            } else {
              _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
            }
            _item.setDeliveryRiderName(_tmpDeliveryRiderName);
            final String _tmpDeliveryRiderUsername;
            if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
              _tmpDeliveryRiderUsername = null;
            } else {
              _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
            }
            _item.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
            final Long _tmpPromotionId;
            if (_cursor.isNull(_cursorIndexOfPromotionId)) {
              _tmpPromotionId = null;
            } else {
              _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
            }
            _item.setPromotionId(_tmpPromotionId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
            }
            // As with localOrderOperations, a NULL paymentInfos column is handed to the converter
            // as null.
            _item.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
            final String _tmpRounding;
            if (_cursor.isNull(_cursorIndexOfRounding)) {
              _tmpRounding = null;
            } else {
              _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
            }
            _item.setRounding(_tmpRounding);
            final boolean _tmpFirstTimer;
            // Booleans are stored as integers, and any non-zero value reads as true. Example: 1
            // and 5 both map to true, while 0 and NULL map to false.
            _tmpFirstTimer = _cursor.getInt(_cursorIndexOfFirstTimer) != 0;
            _item.setFirstTimer(_tmpFirstTimer);
            final String _tmpInvoiceAccountantEmail;
            if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
              _tmpInvoiceAccountantEmail = null;
            } else {
              _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
            }
            _item.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
            // hostUserId has no null check, so NULL reads as 0.
            _item.setHostUserId(_cursor.getLong(_cursorIndexOfHostUserId));
            final String _tmpPosDiscountName;
            if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
              _tmpPosDiscountName = null;
            } else {
              _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
            }
            _item.setPosDiscountName(_tmpPosDiscountName);
            // startCookingTimestamp has no null check either, so NULL reads as 0.
            _item.setStartCookingTimestamp(_cursor.getLong(_cursorIndexOfStartCookingTimestamp));
            final String _tmpLastActionUsername;
            if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
              _tmpLastActionUsername = null;
            } else {
              _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
            }
            _item.setLastActionUsername(_tmpLastActionUsername);
            final String _tmpLastActionUserHumanName;
            if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
              _tmpLastActionUserHumanName = null;
            } else {
              _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
            }
            _item.setLastActionUserHumanName(_tmpLastActionUserHumanName);
            final String _tmpFormattedTotal;
            if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
              _tmpFormattedTotal = null;
            } else {
              _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
            }
            _item.setFormattedTotal(_tmpFormattedTotal);
            final boolean _tmpPaid;
            _tmpPaid = _cursor.getInt(_cursorIndexOfPaid) != 0;
            _item.setPaid(_tmpPaid);
            final boolean _tmpSplit;
            _tmpSplit = _cursor.getInt(_cursorIndexOfSplit) != 0;
            _item.setSplit(_tmpSplit);
            final boolean _tmpMerge;
            _tmpMerge = _cursor.getInt(_cursorIndexOfMerge) != 0;
            _item.setMerge(_tmpMerge);
            final Long _tmpMerchantId;
            if (_cursor.isNull(_cursorIndexOfMerchantId)) {
              _tmpMerchantId = null;
            } else {
              _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
            }
            _item.setMerchantId(_tmpMerchantId);
            final String _tmpDeliverySecondaryInfo;
            if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
              _tmpDeliverySecondaryInfo = null;
            } else {
              _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
            }
            _item.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
            final String _tmpDeliveryOrderId;
            if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
              _tmpDeliveryOrderId = null;
            } else {
              _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
            }
            _item.setDeliveryOrderId(_tmpDeliveryOrderId);
            final String _tmpCurbsideMake;
            if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
              _tmpCurbsideMake = null;
            } else {
              _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
            }
            _item.setCurbsideMake(_tmpCurbsideMake);
            final String _tmpCurbsideModel;
            if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
              _tmpCurbsideModel = null;
            } else {
              _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
            }
            _item.setCurbsideModel(_tmpCurbsideModel);
            final String _tmpCurbsideColour;
            if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
              _tmpCurbsideColour = null;
            } else {
              _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
            }
            _item.setCurbsideColour(_tmpCurbsideColour);
            final String _tmpCurbsideNumberPlate;
            if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
              _tmpCurbsideNumberPlate = null;
            } else {
              _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
            }
            _item.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
            final String _tmpCurbsideRemarks;
            if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
              _tmpCurbsideRemarks = null;
            } else {
              _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
            }
            _item.setCurbsideRemarks(_tmpCurbsideRemarks);
            final boolean _tmpCurbsideDinerInPlace;
            _tmpCurbsideDinerInPlace = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace) != 0;
            _item.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
            final String _tmpFiscalCode;
            if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
              _tmpFiscalCode = null;
            } else {
              _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
            }
            _item.setFiscalCode(_tmpFiscalCode);
            final boolean _tmpFiscalPrintingRequested;
            _tmpFiscalPrintingRequested = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested) != 0;
            _item.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
            final String _tmpDeliveryDistanceKm;
            if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
              _tmpDeliveryDistanceKm = null;
            } else {
              _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
            }
            _item.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
            // deliveryTimeMs has no null check, so NULL becomes 0.
            _item.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
            final String _tmpCurbsidePickupSlot;
            if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
              _tmpCurbsidePickupSlot = null;
            } else {
              _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
            }
            _item.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
            final String _tmpDeliveryCoordinates;
            if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
              _tmpDeliveryCoordinates = null;
            } else {
              _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
            }
            _item.setDeliveryCoordinates(_tmpDeliveryCoordinates);
            final boolean _tmpCurbside;
            _tmpCurbside = _cursor.getInt(_cursorIndexOfCurbside) != 0;
            _item.setCurbside(_tmpCurbside);
            _result.add(_item);
          }
          // The transaction is marked successful only after every row has been mapped. An
          // exception in any setter or converter skips this line.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and this happens on both normal
          // return and exception. Leaving out either call would leak the cursor or the pooled
          // statement.
          _cursor.close();
          // After release the statement goes back to Room's shared pool and must not be touched
          // again.
          _statement.release();
        }
      } finally {
        // This always runs, even when the query or the mapping throws. If success was never
        // marked, the transaction is rolled back, which changes nothing for this read-only query.
        __db.endTransaction();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Override
  public OrderRoom getFirstOrderWithStatus(final String orderStatus) {
    final String _sql = "SELECT * FROM order_table WHERE orderStatus =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status is bound as SQL NULL, but "orderStatus = NULL" is never true in SQLite, so
    // passing null always yields no row and this method returns null rather than finding orders
    // with a null status.
    if (orderStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderStatus);
    }
    // This blocking query must not run inside a transaction started from a suspending (coroutine)
    // context; Room checks that here before touching the database.
    __db.assertNotSuspendingTransaction();
    // The statement must stay acquired until the cursor is closed; both are released together in
    // the finally block, so every exit path, including a thrown exception, frees them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved up front by name, so the reads below do not depend on the
      // column order of SELECT *. A column missing from the table throws IllegalArgumentException
      // here, before any row is read.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
      final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
      final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
      final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
      final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
      final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
      final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
      final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
      final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
      final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
      final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
      final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
      final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
      final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
      final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
      final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
      final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
      final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
      final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
      final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
      final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
      final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
      final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
      final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
      final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
      final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
      final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
      final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
      final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
      final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
      final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
      final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
      final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
      final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
      final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
      final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
      final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
      final OrderRoom _result;
      // Only the first row is read; the LIMIT 1 in the query already caps the cursor at one row.
      // An empty cursor skips the whole mapping and leaves the result null.
      if (_cursor.moveToFirst()) {
        _result = new OrderRoom();
        final Long _tmpRemoteId;
        // Nullable columns are checked with isNull before reading, because getLong on a NULL
        // column returns 0 and would turn a missing id into a real-looking zero. The same null
        // check guards every boxed Long and String field below.
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        }
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final Long _tmpBusinessDayNumber;
        if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
          _tmpBusinessDayNumber = null;
        } else {
          _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
        }
        _result.setBusinessDayNumber(_tmpBusinessDayNumber);
        final String _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _result.setOrderStatus(_tmpOrderStatus);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        final String _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
        }
        _result.setServiceFee(_tmpServiceFee);
        final String _tmpTurnoverTax;
        if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
          _tmpTurnoverTax = null;
        } else {
          _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
        }
        _result.setTurnoverTax(_tmpTurnoverTax);
        final String _tmpDeliveryFeeAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
          _tmpDeliveryFeeAmount = null;
        } else {
          _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
        }
        _result.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
        final String _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
        }
        _result.setDiscountPercent(_tmpDiscountPercent);
        final String _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        _result.setDiscountAmount(_tmpDiscountAmount);
        final Long _tmpTableId;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmpTableId = null;
        } else {
          _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        }
        _result.setTableId(_tmpTableId);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        _result.setCreatedTimestamp(_tmpCreatedTimestamp);
        final Long _tmpDeliveredTimestamp;
        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
          _tmpDeliveredTimestamp = null;
        } else {
          _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        }
        _result.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final Long _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        }
        _result.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final Long _tmpOrderStatusUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
          _tmpOrderStatusUpdatedTimestamp = null;
        } else {
          _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
        }
        _result.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _result.setRemarks(_tmpRemarks);
        final String _tmpDeliveryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
          _tmpDeliveryInfo = null;
        } else {
          _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
        }
        _result.setDeliveryInfo(_tmpDeliveryInfo);
        final Long _tmpSelfServiceUserId;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
          _tmpSelfServiceUserId = null;
        } else {
          _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
        }
        _result.setSelfServiceUserId(_tmpSelfServiceUserId);
        final String _tmpSelfServiceUserMobile;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
          _tmpSelfServiceUserMobile = null;
        } else {
          _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
        }
        _result.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _result.setCustomerId(_tmpCustomerId);
        final String _tmpMessengerPSID;
        if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
          _tmpMessengerPSID = null;
        } else {
          _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
        }
        _result.setMessengerPSID(_tmpMessengerPSID);
        // The list column is stored as a single string and goes through the string list converter;
        // a NULL column reaches the converter as null, so any empty-list handling is the
        // converter's job.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
        }
        _result.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
        // These three fields are read without a null check, so a NULL in the column comes back as
        // 0 instead of null. A setter that wants to keep null here would need the same isNull
        // branch as the boxed fields above.
        _result.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
        _result.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
        _result.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
        final String _tmpDeliveryStatus;
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _tmpDeliveryStatus = null;
        } else {
          _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
        }
        _result.setDeliveryStatus(_tmpDeliveryStatus);
        final String _tmpDeliveryService;
        if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
          _tmpDeliveryService = null;
        } else {
          _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
        }
        _result.setDeliveryService(_tmpDeliveryService);
        final String _tmpDeliveryServiceInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
          _tmpDeliveryServiceInfo = null;
        } else {
          _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
        }
        _result.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
        final String _tmpDeliveryRiderName;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
          _tmpDeliveryRiderName = null;
        } else {
          _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
        }
        _result.setDeliveryRiderName(_tmpDeliveryRiderName);
        final String _tmpDeliveryRiderUsername;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
          _tmpDeliveryRiderUsername = null;
        } else {
          _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
        }
        _result.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
        final Long _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
        }
        _result.setPromotionId(_tmpPromotionId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
        }
        // The payment list is stored as one string and goes through the payment converter; a NULL
        // column reaches the converter as null.
        _result.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
        final String _tmpRounding;
        if (_cursor.isNull(_cursorIndexOfRounding)) {
          _tmpRounding = null;
        } else {
          _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
        }
        _result.setRounding(_tmpRounding);
        // SQLite has no boolean type, so flags are stored as integers and any nonzero value reads
        // as true. For example, 1 or 2 gives true and 0 gives false, and a NULL column also gives
        // false because getInt returns 0 for it.
        final boolean _tmpFirstTimer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
        _tmpFirstTimer = _tmp_2 != 0;
        _result.setFirstTimer(_tmpFirstTimer);
        final String _tmpInvoiceAccountantEmail;
        if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
          _tmpInvoiceAccountantEmail = null;
        } else {
          _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
        }
        _result.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
        // Primitive long column with no null check; a NULL here reads as 0.
        final long _tmpHostUserId;
        _tmpHostUserId = _cursor.getLong(_cursorIndexOfHostUserId);
        _result.setHostUserId(_tmpHostUserId);
        final String _tmpPosDiscountName;
        if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
          _tmpPosDiscountName = null;
        } else {
          _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
        }
        _result.setPosDiscountName(_tmpPosDiscountName);
        // Primitive long column with no null check; a NULL start time reads as 0, which cannot be
        // told apart from a stored zero.
        final long _tmpStartCookingTimestamp;
        _tmpStartCookingTimestamp = _cursor.getLong(_cursorIndexOfStartCookingTimestamp);
        _result.setStartCookingTimestamp(_tmpStartCookingTimestamp);
        final String _tmpLastActionUsername;
        if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
          _tmpLastActionUsername = null;
        } else {
          _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
        }
        _result.setLastActionUsername(_tmpLastActionUsername);
        final String _tmpLastActionUserHumanName;
        if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
          _tmpLastActionUserHumanName = null;
        } else {
          _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
        }
        _result.setLastActionUserHumanName(_tmpLastActionUserHumanName);
        final String _tmpFormattedTotal;
        if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
          _tmpFormattedTotal = null;
        } else {
          _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
        }
        _result.setFormattedTotal(_tmpFormattedTotal);
        // Stored as an integer; only 0 (or NULL, which reads as 0) maps to false.
        final boolean _tmpPaid;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
        _tmpPaid = _tmp_3 != 0;
        _result.setPaid(_tmpPaid);
        final boolean _tmpSplit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
        _tmpSplit = _tmp_4 != 0;
        _result.setSplit(_tmpSplit);
        final boolean _tmpMerge;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
        _tmpMerge = _tmp_5 != 0;
        _result.setMerge(_tmpMerge);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _result.setMerchantId(_tmpMerchantId);
        final String _tmpDeliverySecondaryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
          _tmpDeliverySecondaryInfo = null;
        } else {
          _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
        }
        _result.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
        final String _tmpDeliveryOrderId;
        if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
          _tmpDeliveryOrderId = null;
        } else {
          _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
        }
        _result.setDeliveryOrderId(_tmpDeliveryOrderId);
        final String _tmpCurbsideMake;
        if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
          _tmpCurbsideMake = null;
        } else {
          _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
        }
        _result.setCurbsideMake(_tmpCurbsideMake);
        final String _tmpCurbsideModel;
        if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
          _tmpCurbsideModel = null;
        } else {
          _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
        }
        _result.setCurbsideModel(_tmpCurbsideModel);
        final String _tmpCurbsideColour;
        if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
          _tmpCurbsideColour = null;
        } else {
          _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
        }
        _result.setCurbsideColour(_tmpCurbsideColour);
        final String _tmpCurbsideNumberPlate;
        if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
          _tmpCurbsideNumberPlate = null;
        } else {
          _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
        }
        _result.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
        final String _tmpCurbsideRemarks;
        if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
          _tmpCurbsideRemarks = null;
        } else {
          _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
        }
        _result.setCurbsideRemarks(_tmpCurbsideRemarks);
        final boolean _tmpCurbsideDinerInPlace;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
        _tmpCurbsideDinerInPlace = _tmp_6 != 0;
        _result.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
        final String _tmpFiscalCode;
        if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
          _tmpFiscalCode = null;
        } else {
          _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
        }
        _result.setFiscalCode(_tmpFiscalCode);
        // Same integer-to-boolean rule as the other flags: any nonzero value is true.
        final boolean _tmpFiscalPrintingRequested;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
        _tmpFiscalPrintingRequested = _tmp_7 != 0;
        _result.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
        // Kept as text, like the money and percentage fields above, so no numeric conversion or
        // rounding happens when it is read.
        final String _tmpDeliveryDistanceKm;
        if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
          _tmpDeliveryDistanceKm = null;
        } else {
          _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
        }
        _result.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
        // Primitive long with no null check; a NULL here reads as 0.
        final long _tmpDeliveryTimeMs;
        _tmpDeliveryTimeMs = _cursor.getLong(_cursorIndexOfDeliveryTimeMs);
        _result.setDeliveryTimeMs(_tmpDeliveryTimeMs);
        final String _tmpCurbsidePickupSlot;
        if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
          _tmpCurbsidePickupSlot = null;
        } else {
          _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
        }
        _result.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
        final String _tmpDeliveryCoordinates;
        if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
          _tmpDeliveryCoordinates = null;
        } else {
          _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
        }
        _result.setDeliveryCoordinates(_tmpDeliveryCoordinates);
        // Last flag column: NULL or 0 reads as false, anything else as true.
        final boolean _tmpCurbside;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
        _tmpCurbside = _tmp_8 != 0;
        _result.setCurbside(_tmpCurbside);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderRoom getFirstOrderWithStatuses(List<String> orderStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM order_table WHERE orderStatus in (");
    // With an empty list the clause becomes "IN ()". SQLite treats this as matching nothing, so
    // the method then returns null.
    final int _inputSize = orderStatuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // There is no ORDER BY, so when several orders match, which one comes back is up to SQLite
    // rather than any column value.
    _stringBuilder.append(") LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // The number of bound arguments must equal the number of placeholders appended above. For
    // example, three statuses give "(?,?,?)" and an argument count of 3. If the two counts differ,
    // binding fails or leaves placeholders unbound.
    final int _argCount = 0 + _inputSize;
    // The statement comes from a shared pool sized by the argument count. It must be released in
    // the finally block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes are 1-based, so the first status binds to index 1, not 0.
    int _argIndex = 1;
    // Statuses are bound in list order, one per placeholder. Duplicate statuses are allowed and
    // only repeat a placeholder value.
    for (String _item : orderStatuses) {
      // A null entry is bound as SQL NULL. "orderStatus IN (NULL)" is never true in SQL, so a null
      // status matches no row rather than rows whose status is null.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This throws if the calling thread is inside a suspending (coroutine) transaction, where a
    // blocking query on this thread could deadlock or bypass that transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first and has no cancellation signal. It must be closed
    // in the finally block on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything from here to the return runs under try, so the cursor and statement are freed
    // even when a column lookup or a converter throws.
    try {
      // Columns are located by name once, before any row is read, so the order of columns in
      // "SELECT *" does not matter. If a listed column is missing from order_table, this throws
      // instead of reading a wrong index.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
      final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
      final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
      final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
      final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
      final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
      final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
      final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
      final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
      final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
      final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
      final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
      final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
      final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
      final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
      final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
      final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
      final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
      final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
      final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
      final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
      final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
      final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
      final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
      final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
      final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
      final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
      final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
      final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
      final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
      final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
      final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
      final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
      final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
      final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
      final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
      final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
      // The result is assigned exactly once in each branch, so it is either a fully populated
      // order or null.
      final OrderRoom _result;
      // Only the first row is read, which LIMIT 1 already guarantees. An empty result makes the
      // method return null rather than throw.
      if(_cursor.moveToFirst()) {
        // Fields are filled through setters one column at a time. Any column added to the entity
        // needs both an index lookup above and a setter call here.
        _result = new OrderRoom();
        // Nullable Long columns check isNull first, because getLong on a NULL column returns 0,
        // which would be indistinguishable from a real value of 0.
        final Long _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        }
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final Long _tmpBusinessDayNumber;
        if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
          _tmpBusinessDayNumber = null;
        } else {
          _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
        }
        _result.setBusinessDayNumber(_tmpBusinessDayNumber);
        final String _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _result.setOrderStatus(_tmpOrderStatus);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        // The money-like columns in this block are stored and read as text, not as numbers, so
        // their exact formatting is kept as stored.
        final String _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
        }
        _result.setServiceFee(_tmpServiceFee);
        final String _tmpTurnoverTax;
        if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
          _tmpTurnoverTax = null;
        } else {
          _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
        }
        _result.setTurnoverTax(_tmpTurnoverTax);
        final String _tmpDeliveryFeeAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
          _tmpDeliveryFeeAmount = null;
        } else {
          _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
        }
        _result.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
        final String _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
        }
        _result.setDiscountPercent(_tmpDiscountPercent);
        final String _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        _result.setDiscountAmount(_tmpDiscountAmount);
        final Long _tmpTableId;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmpTableId = null;
        } else {
          _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        }
        _result.setTableId(_tmpTableId);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        _result.setCreatedTimestamp(_tmpCreatedTimestamp);
        final Long _tmpDeliveredTimestamp;
        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
          _tmpDeliveredTimestamp = null;
        } else {
          _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        }
        _result.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final Long _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        }
        _result.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final Long _tmpOrderStatusUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
          _tmpOrderStatusUpdatedTimestamp = null;
        } else {
          _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
        }
        _result.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _result.setRemarks(_tmpRemarks);
        final String _tmpDeliveryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
          _tmpDeliveryInfo = null;
        } else {
          _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
        }
        _result.setDeliveryInfo(_tmpDeliveryInfo);
        final Long _tmpSelfServiceUserId;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
          _tmpSelfServiceUserId = null;
        } else {
          _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
        }
        _result.setSelfServiceUserId(_tmpSelfServiceUserId);
        final String _tmpSelfServiceUserMobile;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
          _tmpSelfServiceUserMobile = null;
        } else {
          _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
        }
        _result.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _result.setCustomerId(_tmpCustomerId);
        final String _tmpMessengerPSID;
        if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
          _tmpMessengerPSID = null;
        } else {
          _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
        }
        _result.setMessengerPSID(_tmpMessengerPSID);
        // This column holds a serialized list. The raw text, possibly null, is passed to the list
        // converter, which decides what a null or empty value becomes.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
        }
        // Whatever the converter returns, including null, is set unchanged on the order.
        _result.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
        // These three columns are read as primitives with no null check. A NULL stored in any of
        // them arrives as 0, not null.
        _result.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
        _result.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
        _result.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
        final String _tmpDeliveryStatus;
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _tmpDeliveryStatus = null;
        } else {
          _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
        }
        _result.setDeliveryStatus(_tmpDeliveryStatus);
        final String _tmpDeliveryService;
        if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
          _tmpDeliveryService = null;
        } else {
          _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
        }
        _result.setDeliveryService(_tmpDeliveryService);
        final String _tmpDeliveryServiceInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
          _tmpDeliveryServiceInfo = null;
        } else {
          _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
        }
        _result.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
        final String _tmpDeliveryRiderName;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
          _tmpDeliveryRiderName = null;
        } else {
          _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
        }
        _result.setDeliveryRiderName(_tmpDeliveryRiderName);
        final String _tmpDeliveryRiderUsername;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
          _tmpDeliveryRiderUsername = null;
        } else {
          _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
        }
        _result.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
        final Long _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
        }
        _result.setPromotionId(_tmpPromotionId);
        // Payment infos are also stored as serialized text and rebuilt by the payment converter. A
        // null column value is passed through to it as null.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
        }
        _result.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
        final String _tmpRounding;
        if (_cursor.isNull(_cursorIndexOfRounding)) {
          _tmpRounding = null;
        } else {
          _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
        }
        _result.setRounding(_tmpRounding);
        // Boolean columns are stored as integers. Any nonzero value reads as true, and 0 or NULL
        // reads as false.
        final boolean _tmpFirstTimer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
        _tmpFirstTimer = _tmp_2 != 0;
        _result.setFirstTimer(_tmpFirstTimer);
        final String _tmpInvoiceAccountantEmail;
        if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
          _tmpInvoiceAccountantEmail = null;
        } else {
          _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
        }
        _result.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
        // The host user id is a primitive long, so a NULL here reads as 0.
        final long _tmpHostUserId;
        _tmpHostUserId = _cursor.getLong(_cursorIndexOfHostUserId);
        _result.setHostUserId(_tmpHostUserId);
        final String _tmpPosDiscountName;
        if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
          _tmpPosDiscountName = null;
        } else {
          _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
        }
        _result.setPosDiscountName(_tmpPosDiscountName);
        // The start cooking timestamp is read without a null check, so a missing value reads as 0.
        final long _tmpStartCookingTimestamp;
        _tmpStartCookingTimestamp = _cursor.getLong(_cursorIndexOfStartCookingTimestamp);
        _result.setStartCookingTimestamp(_tmpStartCookingTimestamp);
        final String _tmpLastActionUsername;
        if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
          _tmpLastActionUsername = null;
        } else {
          _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
        }
        _result.setLastActionUsername(_tmpLastActionUsername);
        final String _tmpLastActionUserHumanName;
        if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
          _tmpLastActionUserHumanName = null;
        } else {
          _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
        }
        _result.setLastActionUserHumanName(_tmpLastActionUserHumanName);
        final String _tmpFormattedTotal;
        if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
          _tmpFormattedTotal = null;
        } else {
          _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
        }
        _result.setFormattedTotal(_tmpFormattedTotal);
        final boolean _tmpPaid;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
        _tmpPaid = _tmp_3 != 0;
        _result.setPaid(_tmpPaid);
        final boolean _tmpSplit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
        _tmpSplit = _tmp_4 != 0;
        _result.setSplit(_tmpSplit);
        final boolean _tmpMerge;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
        _tmpMerge = _tmp_5 != 0;
        _result.setMerge(_tmpMerge);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _result.setMerchantId(_tmpMerchantId);
        final String _tmpDeliverySecondaryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
          _tmpDeliverySecondaryInfo = null;
        } else {
          _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
        }
        _result.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
        final String _tmpDeliveryOrderId;
        if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
          _tmpDeliveryOrderId = null;
        } else {
          _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
        }
        _result.setDeliveryOrderId(_tmpDeliveryOrderId);
        final String _tmpCurbsideMake;
        if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
          _tmpCurbsideMake = null;
        } else {
          _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
        }
        _result.setCurbsideMake(_tmpCurbsideMake);
        final String _tmpCurbsideModel;
        if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
          _tmpCurbsideModel = null;
        } else {
          _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
        }
        _result.setCurbsideModel(_tmpCurbsideModel);
        final String _tmpCurbsideColour;
        if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
          _tmpCurbsideColour = null;
        } else {
          _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
        }
        _result.setCurbsideColour(_tmpCurbsideColour);
        final String _tmpCurbsideNumberPlate;
        if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
          _tmpCurbsideNumberPlate = null;
        } else {
          _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
        }
        _result.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
        final String _tmpCurbsideRemarks;
        if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
          _tmpCurbsideRemarks = null;
        } else {
          _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
        }
        _result.setCurbsideRemarks(_tmpCurbsideRemarks);
        final boolean _tmpCurbsideDinerInPlace;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
        _tmpCurbsideDinerInPlace = _tmp_6 != 0;
        _result.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
        final String _tmpFiscalCode;
        if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
          _tmpFiscalCode = null;
        } else {
          _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
        }
        _result.setFiscalCode(_tmpFiscalCode);
        final boolean _tmpFiscalPrintingRequested;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
        _tmpFiscalPrintingRequested = _tmp_7 != 0;
        _result.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
        // The delivery distance is kept as text, so any numeric parsing is left to the caller.
        final String _tmpDeliveryDistanceKm;
        if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
          _tmpDeliveryDistanceKm = null;
        } else {
          _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
        }
        _result.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
        // The delivery time is a primitive long; NULL maps to 0.
        final long _tmpDeliveryTimeMs;
        _tmpDeliveryTimeMs = _cursor.getLong(_cursorIndexOfDeliveryTimeMs);
        _result.setDeliveryTimeMs(_tmpDeliveryTimeMs);
        final String _tmpCurbsidePickupSlot;
        if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
          _tmpCurbsidePickupSlot = null;
        } else {
          _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
        }
        _result.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
        final String _tmpDeliveryCoordinates;
        if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
          _tmpDeliveryCoordinates = null;
        } else {
          _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
        }
        _result.setDeliveryCoordinates(_tmpDeliveryCoordinates);
        final boolean _tmpCurbside;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
        _tmpCurbside = _tmp_8 != 0;
        _result.setCurbside(_tmpCurbside);
      } else {
        // Null signals that no order has any of the requested statuses. Callers must handle null
        // rather than expect an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. This runs on both the
      // return path and the exception path.
      _cursor.close();
      // After release the statement may be handed to another query, so it must not be touched past
      // this point.
      _statement.release();
    }
  }

  @Override
  public OrderRoom getFirstOrderWithSelfServiceUserMobile(final String selfServiceUserMobile) {
    // LIMIT 1 with no ORDER BY means that when several orders share a mobile, SQLite may return
    // any one of them. Callers must not rely on it being the newest or oldest.
    final String _sql = "SELECT * FROM order_table WHERE selfServiceUserMobile =? LIMIT 1";
    // The statement comes from a shared pool sized for one bind argument. It must be released in
    // the finally block below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. In SQL, "= NULL" is never true, so a null mobile
    // always yields no row and this method returns null. It does not find orders whose mobile
    // column is NULL.
    if (selfServiceUserMobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selfServiceUserMobile);
    }
    // Fails fast if this blocking query runs inside a suspending transaction, where it could stall
    // the transaction's thread.
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor without copying it into memory first. No cancellation
    // signal is passed, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws here, before any row is read. Renaming an entity field without a migration
      // therefore fails on this line, not silently.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
      final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
      final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
      final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
      final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
      final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
      final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
      final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
      final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
      final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
      final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
      final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
      final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
      final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
      final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
      final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
      final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
      final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
      final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
      final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
      final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
      final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
      final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
      final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
      final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
      final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
      final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
      final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
      final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
      final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
      final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
      final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
      final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
      final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
      final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
      final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
      final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
      final OrderRoom _result;
      // Only the first row is read, and the table's LIMIT 1 guarantees there is at most one. An
      // empty cursor yields a null result, never an empty OrderRoom.
      if (_cursor.moveToFirst()) {
        _result = new OrderRoom();
        final Long _tmpRemoteId;
        // Nullable columns are checked with isNull before reading. Calling getLong on a NULL
        // column would hand back a primitive and lose the distinction between "absent" and 0.
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        }
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final Long _tmpBusinessDayNumber;
        if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
          _tmpBusinessDayNumber = null;
        } else {
          _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
        }
        _result.setBusinessDayNumber(_tmpBusinessDayNumber);
        final String _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _result.setOrderStatus(_tmpOrderStatus);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        // Fee, tax and discount values are kept as text, not numbers. Any parsing or rounding
        // happens outside this mapping.
        final String _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
        }
        _result.setServiceFee(_tmpServiceFee);
        final String _tmpTurnoverTax;
        if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
          _tmpTurnoverTax = null;
        } else {
          _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
        }
        _result.setTurnoverTax(_tmpTurnoverTax);
        final String _tmpDeliveryFeeAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
          _tmpDeliveryFeeAmount = null;
        } else {
          _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
        }
        _result.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
        final String _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
        }
        _result.setDiscountPercent(_tmpDiscountPercent);
        final String _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        _result.setDiscountAmount(_tmpDiscountAmount);
        final Long _tmpTableId;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmpTableId = null;
        } else {
          _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        }
        _result.setTableId(_tmpTableId);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        _result.setCreatedTimestamp(_tmpCreatedTimestamp);
        final Long _tmpDeliveredTimestamp;
        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
          _tmpDeliveredTimestamp = null;
        } else {
          _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        }
        _result.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final Long _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        }
        _result.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final Long _tmpOrderStatusUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
          _tmpOrderStatusUpdatedTimestamp = null;
        } else {
          _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
        }
        _result.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _result.setRemarks(_tmpRemarks);
        final String _tmpDeliveryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
          _tmpDeliveryInfo = null;
        } else {
          _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
        }
        _result.setDeliveryInfo(_tmpDeliveryInfo);
        final Long _tmpSelfServiceUserId;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
          _tmpSelfServiceUserId = null;
        } else {
          _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
        }
        _result.setSelfServiceUserId(_tmpSelfServiceUserId);
        final String _tmpSelfServiceUserMobile;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
          _tmpSelfServiceUserMobile = null;
        } else {
          _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
        }
        _result.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _result.setCustomerId(_tmpCustomerId);
        final String _tmpMessengerPSID;
        if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
          _tmpMessengerPSID = null;
        } else {
          _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
        }
        _result.setMessengerPSID(_tmpMessengerPSID);
        // A NULL column reaches the converter as null, so toStringList must accept null input. Its
        // return value is passed to the setter unchanged.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
        }
        _result.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
        // guestsNumber, delayedForUtcTimestamp and cookingTimeMs are read as primitives with no
        // isNull check, unlike the nullable columns above. Making these fields nullable in the
        // entity needs the same isNull pattern here.
        _result.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
        _result.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
        _result.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
        final String _tmpDeliveryStatus;
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _tmpDeliveryStatus = null;
        } else {
          _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
        }
        _result.setDeliveryStatus(_tmpDeliveryStatus);
        final String _tmpDeliveryService;
        if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
          _tmpDeliveryService = null;
        } else {
          _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
        }
        _result.setDeliveryService(_tmpDeliveryService);
        final String _tmpDeliveryServiceInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
          _tmpDeliveryServiceInfo = null;
        } else {
          _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
        }
        _result.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
        final String _tmpDeliveryRiderName;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
          _tmpDeliveryRiderName = null;
        } else {
          _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
        }
        _result.setDeliveryRiderName(_tmpDeliveryRiderName);
        final String _tmpDeliveryRiderUsername;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
          _tmpDeliveryRiderUsername = null;
        } else {
          _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
        }
        _result.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
        final Long _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
        }
        _result.setPromotionId(_tmpPromotionId);
        // Payment infos are stored as one text column and expanded by the converter. A NULL column
        // is passed on as null, so toPaymentInfoList must handle null.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
        }
        _result.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
        final String _tmpRounding;
        if (_cursor.isNull(_cursorIndexOfRounding)) {
          _tmpRounding = null;
        } else {
          _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
        }
        _result.setRounding(_tmpRounding);
        // Booleans are stored as integers: 0 maps to false, and any other value maps to true. For
        // example, 1 and -1 are both true.
        final boolean _tmpFirstTimer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
        _tmpFirstTimer = _tmp_2 != 0;
        _result.setFirstTimer(_tmpFirstTimer);
        final String _tmpInvoiceAccountantEmail;
        if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
          _tmpInvoiceAccountantEmail = null;
        } else {
          _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
        }
        _result.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
        // hostUserId and startCookingTimestamp are primitive reads with no isNull check, so the
        // setter always receives a plain long.
        _result.setHostUserId(_cursor.getLong(_cursorIndexOfHostUserId));
        final String _tmpPosDiscountName;
        if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
          _tmpPosDiscountName = null;
        } else {
          _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
        }
        _result.setPosDiscountName(_tmpPosDiscountName);
        _result.setStartCookingTimestamp(_cursor.getLong(_cursorIndexOfStartCookingTimestamp));
        final String _tmpLastActionUsername;
        if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
          _tmpLastActionUsername = null;
        } else {
          _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
        }
        _result.setLastActionUsername(_tmpLastActionUsername);
        final String _tmpLastActionUserHumanName;
        if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
          _tmpLastActionUserHumanName = null;
        } else {
          _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
        }
        _result.setLastActionUserHumanName(_tmpLastActionUserHumanName);
        final String _tmpFormattedTotal;
        if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
          _tmpFormattedTotal = null;
        } else {
          _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
        }
        _result.setFormattedTotal(_tmpFormattedTotal);
        final boolean _tmpPaid;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
        _tmpPaid = _tmp_3 != 0;
        _result.setPaid(_tmpPaid);
        final boolean _tmpSplit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
        _tmpSplit = _tmp_4 != 0;
        _result.setSplit(_tmpSplit);
        final boolean _tmpMerge;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
        _tmpMerge = _tmp_5 != 0;
        _result.setMerge(_tmpMerge);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _result.setMerchantId(_tmpMerchantId);
        final String _tmpDeliverySecondaryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
          _tmpDeliverySecondaryInfo = null;
        } else {
          _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
        }
        _result.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
        final String _tmpDeliveryOrderId;
        if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
          _tmpDeliveryOrderId = null;
        } else {
          _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
        }
        _result.setDeliveryOrderId(_tmpDeliveryOrderId);
        final String _tmpCurbsideMake;
        if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
          _tmpCurbsideMake = null;
        } else {
          _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
        }
        _result.setCurbsideMake(_tmpCurbsideMake);
        final String _tmpCurbsideModel;
        if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
          _tmpCurbsideModel = null;
        } else {
          _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
        }
        _result.setCurbsideModel(_tmpCurbsideModel);
        final String _tmpCurbsideColour;
        if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
          _tmpCurbsideColour = null;
        } else {
          _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
        }
        _result.setCurbsideColour(_tmpCurbsideColour);
        final String _tmpCurbsideNumberPlate;
        if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
          _tmpCurbsideNumberPlate = null;
        } else {
          _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
        }
        _result.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
        final String _tmpCurbsideRemarks;
        if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
          _tmpCurbsideRemarks = null;
        } else {
          _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
        }
        _result.setCurbsideRemarks(_tmpCurbsideRemarks);
        final boolean _tmpCurbsideDinerInPlace;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
        _tmpCurbsideDinerInPlace = _tmp_6 != 0;
        _result.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
        final String _tmpFiscalCode;
        if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
          _tmpFiscalCode = null;
        } else {
          _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
        }
        _result.setFiscalCode(_tmpFiscalCode);
        final boolean _tmpFiscalPrintingRequested;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
        _tmpFiscalPrintingRequested = _tmp_7 != 0;
        _result.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
        final String _tmpDeliveryDistanceKm;
        if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
          _tmpDeliveryDistanceKm = null;
        } else {
          _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
        }
        _result.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
        // deliveryTimeMs is read as a primitive long, while deliveryDistanceKm just above stays
        // nullable text.
        _result.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
        final String _tmpCurbsidePickupSlot;
        if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
          _tmpCurbsidePickupSlot = null;
        } else {
          _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
        }
        _result.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
        final String _tmpDeliveryCoordinates;
        if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
          _tmpDeliveryCoordinates = null;
        } else {
          _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
        }
        _result.setDeliveryCoordinates(_tmpDeliveryCoordinates);
        // The curbside flag is read last, but it is independent of the curbside detail columns. A
        // row can carry curbside text with this flag false.
        final boolean _tmpCurbside;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
        _tmpCurbside = _tmp_8 != 0;
        _result.setCurbside(_tmpCurbside);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Orders that still carry local operations not yet sent to the server.
  @Override
  public List<OrderRoom> getUnsyncedOrders() {
    // Only rows whose localOrderOperations column holds a value are returned, so an empty result
    // means there are no pending local operations. The result is an empty list, never null.
    final String _sql = "SELECT * FROM order_table WHERE localOrderOperations IS NOT NULL";
    // The query has no bind arguments, so the count is 0. The pooled statement must be released in
    // the finally block below or it is never returned to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if this blocking call is made while a suspending transaction is active, since
    // beginning a second transaction here could deadlock against it.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so that every row is read from one consistent state of
    // the table, even if the cursor window is refilled partway through a large result.
    __db.beginTransaction();
    try {
      // The false flag means the cursor is not copied into memory first. Rows are read lazily
      // while the transaction stays open.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Every column index is looked up once, before the loop, rather than once per row.
        // getColumnIndexOrThrow throws if a column is missing, so a schema that drops or renames
        // any of these columns fails here before any row is mapped.
        final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
        final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
        final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
        final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
        final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
        final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
        final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
        final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
        final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
        final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
        final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
        final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
        final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
        final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
        final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
        final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
        final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
        final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
        final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
        final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
        final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
        final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
        final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
        final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
        final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
        final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
        final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
        final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
        final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
        final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
        final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
        final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
        final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
        final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
        final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
        final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
        final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
        final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
        final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
        final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
        final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
        final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
        final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
        final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
        final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
        final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
        final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
        final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
        final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
        final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
        final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
        final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
        final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
        final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
        final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
        // getCount sizes the list exactly and also forces the query to run. If the table has no
        // matching rows, the loop body never executes.
        final List<OrderRoom> _result = new ArrayList<OrderRoom>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OrderRoom _item;
          _item = new OrderRoom();
          // Nullable numeric columns use boxed Long and check isNull first, because getLong on a
          // NULL column would return 0 and lose the distinction between zero and missing.
          final Long _tmpRemoteId;
          // The same isNull-then-get pattern is used for every nullable column. Keep the boxed
          // types in sync with the entity's setters, or a null would unbox and throw.
          if (_cursor.isNull(_cursorIndexOfRemoteId)) {
            _tmpRemoteId = null;
          } else {
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
          }
          _item.setRemoteId(_tmpRemoteId);
          final String _tmpUid;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmpUid = null;
          } else {
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
          }
          _item.setUid(_tmpUid);
          final Long _tmpBusinessDayNumber;
          if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
            _tmpBusinessDayNumber = null;
          } else {
            _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
          }
          _item.setBusinessDayNumber(_tmpBusinessDayNumber);
          final String _tmpOrderStatus;
          if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
            _tmpOrderStatus = null;
          } else {
            _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
          }
          _item.setOrderStatus(_tmpOrderStatus);
          final String _tmpOrderType;
          if (_cursor.isNull(_cursorIndexOfOrderType)) {
            _tmpOrderType = null;
          } else {
            _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
          }
          _item.setOrderType(_tmpOrderType);
          // Money-like values such as the fees, tax, discounts, rounding and formattedTotal are
          // stored and read as text. No numeric conversion happens in this method, so their
          // precision is whatever the stored string holds.
          final String _tmpServiceFee;
          if (_cursor.isNull(_cursorIndexOfServiceFee)) {
            _tmpServiceFee = null;
          } else {
            _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
          }
          _item.setServiceFee(_tmpServiceFee);
          final String _tmpTurnoverTax;
          if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
            _tmpTurnoverTax = null;
          } else {
            _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
          }
          _item.setTurnoverTax(_tmpTurnoverTax);
          final String _tmpDeliveryFeeAmount;
          if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
            _tmpDeliveryFeeAmount = null;
          } else {
            _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
          }
          _item.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
          final String _tmpDiscountPercent;
          if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
            _tmpDiscountPercent = null;
          } else {
            _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
          }
          _item.setDiscountPercent(_tmpDiscountPercent);
          final String _tmpDiscountAmount;
          if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
            _tmpDiscountAmount = null;
          } else {
            _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
          }
          _item.setDiscountAmount(_tmpDiscountAmount);
          final Long _tmpTableId;
          if (_cursor.isNull(_cursorIndexOfTableId)) {
            _tmpTableId = null;
          } else {
            _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
          }
          _item.setTableId(_tmpTableId);
          final Long _tmpCreatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
            _tmpCreatedTimestamp = null;
          } else {
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
          }
          _item.setCreatedTimestamp(_tmpCreatedTimestamp);
          final Long _tmpDeliveredTimestamp;
          if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
            _tmpDeliveredTimestamp = null;
          } else {
            _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
          }
          _item.setDeliveredTimestamp(_tmpDeliveredTimestamp);
          final Long _tmpUpdatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
            _tmpUpdatedTimestamp = null;
          } else {
            _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
          }
          _item.setUpdatedTimestamp(_tmpUpdatedTimestamp);
          final Long _tmpOrderStatusUpdatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
            _tmpOrderStatusUpdatedTimestamp = null;
          } else {
            _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
          }
          _item.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
          final String _tmpRemarks;
          if (_cursor.isNull(_cursorIndexOfRemarks)) {
            _tmpRemarks = null;
          } else {
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
          }
          _item.setRemarks(_tmpRemarks);
          final String _tmpDeliveryInfo;
          if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
            _tmpDeliveryInfo = null;
          } else {
            _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
          }
          _item.setDeliveryInfo(_tmpDeliveryInfo);
          final Long _tmpSelfServiceUserId;
          if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
            _tmpSelfServiceUserId = null;
          } else {
            _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
          }
          _item.setSelfServiceUserId(_tmpSelfServiceUserId);
          final String _tmpSelfServiceUserMobile;
          if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
            _tmpSelfServiceUserMobile = null;
          } else {
            _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
          }
          _item.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
          final Long _tmpCustomerId;
          if (_cursor.isNull(_cursorIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
          }
          _item.setCustomerId(_tmpCustomerId);
          final String _tmpMessengerPSID;
          if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
            _tmpMessengerPSID = null;
          } else {
            _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
          }
          _item.setMessengerPSID(_tmpMessengerPSID);
          // localOrderOperations comes back as one raw string and is handed to the converter.
          // Because of the WHERE clause, the null branch is not reached for this query, but the
          // converter is still written to accept null.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
          }
          final List<String> _tmpLocalOrderOperations;
          // A malformed stored string surfaces from the converter. Any exception it throws
          // propagates, skips setTransactionSuccessful, and aborts the whole list rather than just
          // this row.
          _tmpLocalOrderOperations = __stringListConventer.toStringList(_tmp);
          _item.setLocalOrderOperations(_tmpLocalOrderOperations);
          // guestsNumber, delayedForUtcTimestamp, cookingTimeMs, hostUserId, startCookingTimestamp
          // and deliveryTimeMs map to primitives and are read without an isNull check. A SQL NULL
          // in any of them reads as 0.
          final int _tmpGuestsNumber;
          _tmpGuestsNumber = _cursor.getInt(_cursorIndexOfGuestsNumber);
          _item.setGuestsNumber(_tmpGuestsNumber);
          // A stored value of 0 cannot be told apart from NULL here, so callers have to treat 0 as
          // "not set".
          final long _tmpDelayedForUtcTimestamp;
          _tmpDelayedForUtcTimestamp = _cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp);
          _item.setDelayedForUtcTimestamp(_tmpDelayedForUtcTimestamp);
          final long _tmpCookingTimeMs;
          _tmpCookingTimeMs = _cursor.getLong(_cursorIndexOfCookingTimeMs);
          _item.setCookingTimeMs(_tmpCookingTimeMs);
          final String _tmpDeliveryStatus;
          if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
            _tmpDeliveryStatus = null;
          } else {
            _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
          }
          _item.setDeliveryStatus(_tmpDeliveryStatus);
          final String _tmpDeliveryService;
          if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
            _tmpDeliveryService = null;
          } else {
            _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
          }
          _item.setDeliveryService(_tmpDeliveryService);
          final String _tmpDeliveryServiceInfo;
          if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
            _tmpDeliveryServiceInfo = null;
          } else {
            _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
          }
          _item.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
          final String _tmpDeliveryRiderName;
          if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
            _tmpDeliveryRiderName = null;
          } else {
            _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
          }
          _item.setDeliveryRiderName(_tmpDeliveryRiderName);
          final String _tmpDeliveryRiderUsername;
          if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
            _tmpDeliveryRiderUsername = null;
          } else {
            _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
          }
          _item.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
          final Long _tmpPromotionId;
          if (_cursor.isNull(_cursorIndexOfPromotionId)) {
            _tmpPromotionId = null;
          } else {
            _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
          }
          _item.setPromotionId(_tmpPromotionId);
          // paymentInfos goes through the converter even when the column is NULL, so the converter
          // decides what a missing value becomes.
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
          }
          _item.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
          final String _tmpRounding;
          if (_cursor.isNull(_cursorIndexOfRounding)) {
            _tmpRounding = null;
          } else {
            _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
          }
          _item.setRounding(_tmpRounding);
          // Booleans are stored as integers, and any non-zero value reads as true: 1 gives true, 2
          // gives true, 0 or NULL gives false.
          final boolean _tmpFirstTimer;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
          _tmpFirstTimer = _tmp_2 != 0;
          _item.setFirstTimer(_tmpFirstTimer);
          final String _tmpInvoiceAccountantEmail;
          if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
            _tmpInvoiceAccountantEmail = null;
          } else {
            _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
          }
          _item.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
          final long _tmpHostUserId;
          _tmpHostUserId = _cursor.getLong(_cursorIndexOfHostUserId);
          _item.setHostUserId(_tmpHostUserId);
          final String _tmpPosDiscountName;
          if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
            _tmpPosDiscountName = null;
          } else {
            _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
          }
          _item.setPosDiscountName(_tmpPosDiscountName);
          final long _tmpStartCookingTimestamp;
          _tmpStartCookingTimestamp = _cursor.getLong(_cursorIndexOfStartCookingTimestamp);
          _item.setStartCookingTimestamp(_tmpStartCookingTimestamp);
          final String _tmpLastActionUsername;
          if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
            _tmpLastActionUsername = null;
          } else {
            _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
          }
          _item.setLastActionUsername(_tmpLastActionUsername);
          final String _tmpLastActionUserHumanName;
          if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
            _tmpLastActionUserHumanName = null;
          } else {
            _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
          }
          _item.setLastActionUserHumanName(_tmpLastActionUserHumanName);
          final String _tmpFormattedTotal;
          if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
            _tmpFormattedTotal = null;
          } else {
            _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
          }
          _item.setFormattedTotal(_tmpFormattedTotal);
          final boolean _tmpPaid;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
          _tmpPaid = _tmp_3 != 0;
          _item.setPaid(_tmpPaid);
          final boolean _tmpSplit;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
          _tmpSplit = _tmp_4 != 0;
          _item.setSplit(_tmpSplit);
          final boolean _tmpMerge;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
          _tmpMerge = _tmp_5 != 0;
          _item.setMerge(_tmpMerge);
          final Long _tmpMerchantId;
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpMerchantId = null;
          } else {
            _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
          }
          _item.setMerchantId(_tmpMerchantId);
          final String _tmpDeliverySecondaryInfo;
          if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
            _tmpDeliverySecondaryInfo = null;
          } else {
            _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
          }
          _item.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
          final String _tmpDeliveryOrderId;
          if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
            _tmpDeliveryOrderId = null;
          } else {
            _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
          }
          _item.setDeliveryOrderId(_tmpDeliveryOrderId);
          final String _tmpCurbsideMake;
          if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
            _tmpCurbsideMake = null;
          } else {
            _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
          }
          _item.setCurbsideMake(_tmpCurbsideMake);
          final String _tmpCurbsideModel;
          if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
            _tmpCurbsideModel = null;
          } else {
            _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
          }
          _item.setCurbsideModel(_tmpCurbsideModel);
          final String _tmpCurbsideColour;
          if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
            _tmpCurbsideColour = null;
          } else {
            _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
          }
          _item.setCurbsideColour(_tmpCurbsideColour);
          final String _tmpCurbsideNumberPlate;
          if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
            _tmpCurbsideNumberPlate = null;
          } else {
            _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
          }
          _item.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
          final String _tmpCurbsideRemarks;
          if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
            _tmpCurbsideRemarks = null;
          } else {
            _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
          }
          _item.setCurbsideRemarks(_tmpCurbsideRemarks);
          final boolean _tmpCurbsideDinerInPlace;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
          _tmpCurbsideDinerInPlace = _tmp_6 != 0;
          _item.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
          final String _tmpFiscalCode;
          if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
            _tmpFiscalCode = null;
          } else {
            _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
          }
          _item.setFiscalCode(_tmpFiscalCode);
          final boolean _tmpFiscalPrintingRequested;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
          _tmpFiscalPrintingRequested = _tmp_7 != 0;
          _item.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
          final String _tmpDeliveryDistanceKm;
          if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
            _tmpDeliveryDistanceKm = null;
          } else {
            _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
          }
          _item.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
          final long _tmpDeliveryTimeMs;
          _tmpDeliveryTimeMs = _cursor.getLong(_cursorIndexOfDeliveryTimeMs);
          _item.setDeliveryTimeMs(_tmpDeliveryTimeMs);
          final String _tmpCurbsidePickupSlot;
          if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
            _tmpCurbsidePickupSlot = null;
          } else {
            _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
          }
          _item.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
          final String _tmpDeliveryCoordinates;
          if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
            _tmpDeliveryCoordinates = null;
          } else {
            _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
          }
          _item.setDeliveryCoordinates(_tmpDeliveryCoordinates);
          final boolean _tmpCurbside;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
          _tmpCurbside = _tmp_8 != 0;
          _item.setCurbside(_tmpCurbside);
          // Rows are added in cursor order. The query has no ORDER BY, so the order of the list is
          // not guaranteed.
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. An exception
        // anywhere above leaves it unmarked, and endTransaction then rolls it back; nothing is
        // written, so this only discards the read.
        __db.setTransactionSuccessful();
        // The return value is computed before the finally blocks run, so the cursor is closed and
        // the transaction is ended after the list is fully built.
        return _result;
      } finally {
        // The cursor is closed in the inner finally, so it always closes before the transaction
        // ends in the outer finally. Reversing this would end the transaction while the cursor
        // could still be reading.
        _cursor.close();
        // Returns the statement to Room's pool. It must run on every path, including when mapping
        // throws.
        _statement.release();
      }
    } finally {
      // endTransaction must pair with the beginTransaction above on every path, or the connection
      // stays inside an open transaction and later database work on it blocks.
      __db.endTransaction();
    }
  }

  @Override
  public List<OrderRoom> getUnsyncedOrdersByMerchantId(long merchantId) {
    // Only rows whose localOrderOperations column holds a value are returned, so an order counts
    // as unsynced exactly while that column is non-NULL; clearing it to NULL takes the order out
    // of this result. Rows with a NULL merchantId never match, because NULL compared with = is
    // never true.
    final String _sql = "SELECT * FROM order_table WHERE localOrderOperations IS NOT NULL AND merchantId = ?";
    // The statement comes from Room's shared pool and is sized for one bind argument; it must be
    // handed back with release() in the finally block, which happens only after the cursor has
    // been read and closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, so the single '?' in the query is index 1.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, merchantId);
    // This is a blocking read; Room's check here throws if the calling thread is inside a
    // suspending transaction, where a blocking call could deadlock.
    __db.assertNotSuspendingTransaction();
    // The false argument means the query runs without a cancellation signal, and the cursor
    // returned is the one iterated below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything that reads the cursor sits inside this try so the cursor and the pooled statement
    // are released even when a column lookup or a converter throws.
    try {
      // Column positions are resolved once by name before the loop, not per row. Each lookup
      // throws if the column is absent from the result, so renaming a column in order_table
      // without updating these names fails at query time, not with silently wrong data.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
      final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
      final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
      final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
      final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
      final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
      final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
      final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
      final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
      final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
      final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
      final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
      final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
      final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
      final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
      final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
      final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
      final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
      final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
      final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
      final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
      final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
      final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
      final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
      final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
      final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
      final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
      final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
      final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
      final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
      final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
      final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
      final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
      final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
      final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
      final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
      final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
      // The list is presized to the row count; an empty result returns an empty list, never null.
      final List<OrderRoom> _result = new ArrayList<OrderRoom>(_cursor.getCount());
      // moveToNext() starts before the first row, so the first call lands on row 0 and the loop
      // ends once the rows run out.
      while(_cursor.moveToNext()) {
        final OrderRoom _item;
        // A fresh OrderRoom is built for every row and filled only through setters, so every
        // setter below must exist on OrderRoom with a matching type.
        _item = new OrderRoom();
        final Long _tmpRemoteId;
        // Nullable columns are checked with isNull first because getLong on a NULL column yields
        // 0, which would be indistinguishable from a stored 0; reading through the check keeps
        // NULL as a null Long.
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        }
        _item.setRemoteId(_tmpRemoteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final Long _tmpBusinessDayNumber;
        if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
          _tmpBusinessDayNumber = null;
        } else {
          _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
        }
        _item.setBusinessDayNumber(_tmpBusinessDayNumber);
        final String _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _item.setOrderStatus(_tmpOrderStatus);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _item.setOrderType(_tmpOrderType);
        final String _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
        }
        _item.setServiceFee(_tmpServiceFee);
        final String _tmpTurnoverTax;
        if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
          _tmpTurnoverTax = null;
        } else {
          _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
        }
        _item.setTurnoverTax(_tmpTurnoverTax);
        final String _tmpDeliveryFeeAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
          _tmpDeliveryFeeAmount = null;
        } else {
          _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
        }
        _item.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
        final String _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
        }
        _item.setDiscountPercent(_tmpDiscountPercent);
        final String _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        _item.setDiscountAmount(_tmpDiscountAmount);
        final Long _tmpTableId;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmpTableId = null;
        } else {
          _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        }
        _item.setTableId(_tmpTableId);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        _item.setCreatedTimestamp(_tmpCreatedTimestamp);
        final Long _tmpDeliveredTimestamp;
        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
          _tmpDeliveredTimestamp = null;
        } else {
          _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        }
        _item.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final Long _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        }
        _item.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final Long _tmpOrderStatusUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
          _tmpOrderStatusUpdatedTimestamp = null;
        } else {
          _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
        }
        _item.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final String _tmpDeliveryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
          _tmpDeliveryInfo = null;
        } else {
          _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
        }
        _item.setDeliveryInfo(_tmpDeliveryInfo);
        final Long _tmpSelfServiceUserId;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
          _tmpSelfServiceUserId = null;
        } else {
          _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
        }
        _item.setSelfServiceUserId(_tmpSelfServiceUserId);
        final String _tmpSelfServiceUserMobile;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
          _tmpSelfServiceUserMobile = null;
        } else {
          _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
        }
        _item.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _item.setCustomerId(_tmpCustomerId);
        final String _tmpMessengerPSID;
        if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
          _tmpMessengerPSID = null;
        } else {
          _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
        }
        _item.setMessengerPSID(_tmpMessengerPSID);
        // The raw text is read with a NULL check and then passed to the string-list converter; for
        // rows this query returns the column is never NULL, so the converter always receives a
        // value here.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
        }
        // The stored text becomes a list only through __stringListConventer, so the format written
        // on save must be the one this converter reads back.
        _item.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
        // guestsNumber, delayedForUtcTimestamp and cookingTimeMs are read without a NULL check, so
        // a NULL in any of them becomes 0 in the entity.
        _item.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
        _item.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
        _item.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
        final String _tmpDeliveryStatus;
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _tmpDeliveryStatus = null;
        } else {
          _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
        }
        _item.setDeliveryStatus(_tmpDeliveryStatus);
        final String _tmpDeliveryService;
        if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
          _tmpDeliveryService = null;
        } else {
          _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
        }
        _item.setDeliveryService(_tmpDeliveryService);
        final String _tmpDeliveryServiceInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
          _tmpDeliveryServiceInfo = null;
        } else {
          _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
        }
        _item.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
        final String _tmpDeliveryRiderName;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
          _tmpDeliveryRiderName = null;
        } else {
          _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
        }
        _item.setDeliveryRiderName(_tmpDeliveryRiderName);
        final String _tmpDeliveryRiderUsername;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
          _tmpDeliveryRiderUsername = null;
        } else {
          _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
        }
        _item.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
        final Long _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
        }
        _item.setPromotionId(_tmpPromotionId);
        // paymentInfos is stored as a single text value and rebuilt into a list by
        // __paymentConventer; a NULL column passes null to the converter.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
        }
        _item.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
        final String _tmpRounding;
        if (_cursor.isNull(_cursorIndexOfRounding)) {
          _tmpRounding = null;
        } else {
          _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
        }
        _item.setRounding(_tmpRounding);
        // Boolean columns are stored as integers; any nonzero value reads as true and 0 reads as
        // false. There is no NULL check, so a NULL also reads as false.
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
        _item.setFirstTimer(_tmp_2 != 0);
        final String _tmpInvoiceAccountantEmail;
        if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
          _tmpInvoiceAccountantEmail = null;
        } else {
          _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
        }
        _item.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
        // hostUserId is read as a primitive long, so a NULL in the column becomes 0 in the entity.
        final long _tmpHostUserId;
        _tmpHostUserId = _cursor.getLong(_cursorIndexOfHostUserId);
        _item.setHostUserId(_tmpHostUserId);
        final String _tmpPosDiscountName;
        if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
          _tmpPosDiscountName = null;
        } else {
          _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
        }
        _item.setPosDiscountName(_tmpPosDiscountName);
        // startCookingTimestamp is likewise primitive, so a NULL reads as 0, not as an absent
        // timestamp.
        final long _tmpStartCookingTimestamp;
        _tmpStartCookingTimestamp = _cursor.getLong(_cursorIndexOfStartCookingTimestamp);
        _item.setStartCookingTimestamp(_tmpStartCookingTimestamp);
        final String _tmpLastActionUsername;
        if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
          _tmpLastActionUsername = null;
        } else {
          _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
        }
        _item.setLastActionUsername(_tmpLastActionUsername);
        final String _tmpLastActionUserHumanName;
        if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
          _tmpLastActionUserHumanName = null;
        } else {
          _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
        }
        _item.setLastActionUserHumanName(_tmpLastActionUserHumanName);
        final String _tmpFormattedTotal;
        if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
          _tmpFormattedTotal = null;
        } else {
          _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
        }
        _item.setFormattedTotal(_tmpFormattedTotal);
        // paid, split and merge follow the same integer-to-boolean rule: nonzero is true, and 0 or
        // NULL is false.
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
        _item.setPaid(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
        _item.setSplit(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
        _item.setMerge(_tmp_5 != 0);
        // merchantId is still read with a NULL check even though the query's merchantId = ? filter
        // excludes NULL rows, so every item returned here carries the requested merchantId.
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _item.setMerchantId(_tmpMerchantId);
        final String _tmpDeliverySecondaryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
          _tmpDeliverySecondaryInfo = null;
        } else {
          _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
        }
        _item.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
        final String _tmpDeliveryOrderId;
        if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
          _tmpDeliveryOrderId = null;
        } else {
          _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
        }
        _item.setDeliveryOrderId(_tmpDeliveryOrderId);
        final String _tmpCurbsideMake;
        if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
          _tmpCurbsideMake = null;
        } else {
          _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
        }
        _item.setCurbsideMake(_tmpCurbsideMake);
        final String _tmpCurbsideModel;
        if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
          _tmpCurbsideModel = null;
        } else {
          _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
        }
        _item.setCurbsideModel(_tmpCurbsideModel);
        final String _tmpCurbsideColour;
        if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
          _tmpCurbsideColour = null;
        } else {
          _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
        }
        _item.setCurbsideColour(_tmpCurbsideColour);
        final String _tmpCurbsideNumberPlate;
        if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
          _tmpCurbsideNumberPlate = null;
        } else {
          _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
        }
        _item.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
        final String _tmpCurbsideRemarks;
        if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
          _tmpCurbsideRemarks = null;
        } else {
          _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
        }
        _item.setCurbsideRemarks(_tmpCurbsideRemarks);
        // curbsideDinerInPlace is read as an integer flag where nonzero is true, and 0 or NULL is
        // false.
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
        _item.setCurbsideDinerInPlace(_tmp_6 != 0);
        final String _tmpFiscalCode;
        if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
          _tmpFiscalCode = null;
        } else {
          _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
        }
        _item.setFiscalCode(_tmpFiscalCode);
        // fiscalPrintingRequested uses the same rule: nonzero means requested, and 0 or NULL means
        // not requested.
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
        _item.setFiscalPrintingRequested(_tmp_7 != 0);
        // deliveryDistanceKm is held as text, not as a number, so any numeric parsing is left to
        // the code that uses the entity.
        final String _tmpDeliveryDistanceKm;
        if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
          _tmpDeliveryDistanceKm = null;
        } else {
          _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
        }
        _item.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
        // deliveryTimeMs has no NULL check, so a NULL column becomes 0.
        _item.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
        final String _tmpCurbsidePickupSlot;
        if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
          _tmpCurbsidePickupSlot = null;
        } else {
          _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
        }
        _item.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
        final String _tmpDeliveryCoordinates;
        if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
          _tmpDeliveryCoordinates = null;
        } else {
          _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
        }
        _item.setDeliveryCoordinates(_tmpDeliveryCoordinates);
        // curbside is read as an integer where nonzero is true; it is the last mapped column, and
        // each item is added to the result only after every field is set.
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
        _item.setCurbside(_tmp_8 != 0);
        _result.add(_item);
      }
      // The list is returned from inside the try, and the finally block still closes the cursor
      // and releases the statement before control leaves the method.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled statement is not
      // reused while a cursor built from it is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrderRoom getFirstUnsyncedOrder() {
    // Only rows whose localOrderOperations column holds a value count as unsynced. A row whose
    // operations were stored as a non-null but empty value still matches, so the caller must clear
    // the column to NULL, not just empty it, to drop an order out of this query.
    final String _sql = "SELECT * FROM order_table WHERE localOrderOperations IS NOT NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects a blocking query issued while a suspending (coroutine) transaction is open on this
    // database, which could otherwise deadlock on the connection held by that transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cancellation signal and no CancellationSignal is passed, so
    // this read runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Every exit from here, including an exception from a missing column or a converter, goes
    // through the finally block, so the cursor is closed and the pooled statement returned.
    try {
      // Columns are resolved by name, not position, so a schema with reordered columns still maps
      // correctly; a renamed or dropped column throws IllegalArgumentException here before any row
      // is read.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
      final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
      final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
      final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
      final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
      final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
      final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
      final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
      final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
      final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
      final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
      final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
      final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
      final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
      final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
      final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
      final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
      final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
      final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
      final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
      final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
      final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
      final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
      final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
      final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
      final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
      final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
      final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
      final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
      final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
      final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
      final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
      final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
      final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
      final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
      final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
      final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
      final OrderRoom _result;
      // The query has LIMIT 1 and no ORDER BY, so SQLite decides which pending row comes back;
      // callers must not assume creation or id order. An empty result leaves _result null instead
      // of throwing.
      if (_cursor.moveToFirst()) {
        _result = new OrderRoom();
        // Nullable columns are read through isNull first because Cursor.getLong and getString give
        // 0 or null for SQL NULL depending on type; checking keeps a NULL remoteId as null rather
        // than turning it into 0L.
        final Long _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        }
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final Long _tmpBusinessDayNumber;
        if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
          _tmpBusinessDayNumber = null;
        } else {
          _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
        }
        _result.setBusinessDayNumber(_tmpBusinessDayNumber);
        final String _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _result.setOrderStatus(_tmpOrderStatus);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        // Money-like values such as service fee, tax, delivery fee, discount and rounding are kept
        // as text, not numbers, so their formatting and precision are preserved exactly as stored.
        final String _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
        }
        _result.setServiceFee(_tmpServiceFee);
        final String _tmpTurnoverTax;
        if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
          _tmpTurnoverTax = null;
        } else {
          _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
        }
        _result.setTurnoverTax(_tmpTurnoverTax);
        final String _tmpDeliveryFeeAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
          _tmpDeliveryFeeAmount = null;
        } else {
          _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
        }
        _result.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
        final String _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
        }
        _result.setDiscountPercent(_tmpDiscountPercent);
        final String _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        _result.setDiscountAmount(_tmpDiscountAmount);
        final Long _tmpTableId;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmpTableId = null;
        } else {
          _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        }
        _result.setTableId(_tmpTableId);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        _result.setCreatedTimestamp(_tmpCreatedTimestamp);
        final Long _tmpDeliveredTimestamp;
        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
          _tmpDeliveredTimestamp = null;
        } else {
          _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        }
        _result.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final Long _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        }
        _result.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final Long _tmpOrderStatusUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
          _tmpOrderStatusUpdatedTimestamp = null;
        } else {
          _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
        }
        _result.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _result.setRemarks(_tmpRemarks);
        final String _tmpDeliveryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
          _tmpDeliveryInfo = null;
        } else {
          _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
        }
        _result.setDeliveryInfo(_tmpDeliveryInfo);
        final Long _tmpSelfServiceUserId;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
          _tmpSelfServiceUserId = null;
        } else {
          _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
        }
        _result.setSelfServiceUserId(_tmpSelfServiceUserId);
        final String _tmpSelfServiceUserMobile;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
          _tmpSelfServiceUserMobile = null;
        } else {
          _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
        }
        _result.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _result.setCustomerId(_tmpCustomerId);
        final String _tmpMessengerPSID;
        if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
          _tmpMessengerPSID = null;
        } else {
          _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
        }
        _result.setMessengerPSID(_tmpMessengerPSID);
        // The raw column text is handed to the string-list converter; given the WHERE clause this
        // value is non-null for any row returned here, but the null branch is kept so the
        // converter sees exactly what is stored.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
        }
        // Whatever list shape the converter produces, including for an empty stored value, is
        // stored on the entity as-is; this method does no further checking.
        _result.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
        // guestsNumber, delayedForUtcTimestamp, cookingTimeMs, hostUserId, startCookingTimestamp
        // and deliveryTimeMs are primitive fields with no isNull check, so a NULL in any of them
        // reads back as 0 and cannot be told apart from a real zero.
        final int _tmpGuestsNumber;
        _tmpGuestsNumber = _cursor.getInt(_cursorIndexOfGuestsNumber);
        _result.setGuestsNumber(_tmpGuestsNumber);
        final long _tmpDelayedForUtcTimestamp;
        _tmpDelayedForUtcTimestamp = _cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp);
        _result.setDelayedForUtcTimestamp(_tmpDelayedForUtcTimestamp);
        final long _tmpCookingTimeMs;
        _tmpCookingTimeMs = _cursor.getLong(_cursorIndexOfCookingTimeMs);
        _result.setCookingTimeMs(_tmpCookingTimeMs);
        final String _tmpDeliveryStatus;
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _tmpDeliveryStatus = null;
        } else {
          _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
        }
        _result.setDeliveryStatus(_tmpDeliveryStatus);
        final String _tmpDeliveryService;
        if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
          _tmpDeliveryService = null;
        } else {
          _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
        }
        _result.setDeliveryService(_tmpDeliveryService);
        final String _tmpDeliveryServiceInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
          _tmpDeliveryServiceInfo = null;
        } else {
          _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
        }
        _result.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
        final String _tmpDeliveryRiderName;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
          _tmpDeliveryRiderName = null;
        } else {
          _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
        }
        _result.setDeliveryRiderName(_tmpDeliveryRiderName);
        final String _tmpDeliveryRiderUsername;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
          _tmpDeliveryRiderUsername = null;
        } else {
          _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
        }
        _result.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
        final Long _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
        }
        _result.setPromotionId(_tmpPromotionId);
        // The payment column is decoded by PaymentConventer into a payment info list; a malformed
        // stored value surfaces whatever that converter does with it, and any exception it throws
        // still closes the cursor via finally.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
        }
        _result.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
        final String _tmpRounding;
        if (_cursor.isNull(_cursorIndexOfRounding)) {
          _tmpRounding = null;
        } else {
          _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
        }
        _result.setRounding(_tmpRounding);
        // Booleans are stored as integers: any non-zero value reads as true and 0 or NULL reads as
        // false, so a stored 2 or -1 also becomes true. The same rule applies to paid, split,
        // merge, curbsideDinerInPlace, fiscalPrintingRequested and curbside.
        final boolean _tmpFirstTimer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
        _tmpFirstTimer = _tmp_2 != 0;
        _result.setFirstTimer(_tmpFirstTimer);
        final String _tmpInvoiceAccountantEmail;
        if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
          _tmpInvoiceAccountantEmail = null;
        } else {
          _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
        }
        _result.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
        final long _tmpHostUserId;
        _tmpHostUserId = _cursor.getLong(_cursorIndexOfHostUserId);
        _result.setHostUserId(_tmpHostUserId);
        final String _tmpPosDiscountName;
        if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
          _tmpPosDiscountName = null;
        } else {
          _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
        }
        _result.setPosDiscountName(_tmpPosDiscountName);
        final long _tmpStartCookingTimestamp;
        _tmpStartCookingTimestamp = _cursor.getLong(_cursorIndexOfStartCookingTimestamp);
        _result.setStartCookingTimestamp(_tmpStartCookingTimestamp);
        final String _tmpLastActionUsername;
        if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
          _tmpLastActionUsername = null;
        } else {
          _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
        }
        _result.setLastActionUsername(_tmpLastActionUsername);
        final String _tmpLastActionUserHumanName;
        if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
          _tmpLastActionUserHumanName = null;
        } else {
          _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
        }
        _result.setLastActionUserHumanName(_tmpLastActionUserHumanName);
        final String _tmpFormattedTotal;
        if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
          _tmpFormattedTotal = null;
        } else {
          _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
        }
        _result.setFormattedTotal(_tmpFormattedTotal);
        final boolean _tmpPaid;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
        _tmpPaid = _tmp_3 != 0;
        _result.setPaid(_tmpPaid);
        final boolean _tmpSplit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
        _tmpSplit = _tmp_4 != 0;
        _result.setSplit(_tmpSplit);
        final boolean _tmpMerge;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
        _tmpMerge = _tmp_5 != 0;
        _result.setMerge(_tmpMerge);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _result.setMerchantId(_tmpMerchantId);
        final String _tmpDeliverySecondaryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
          _tmpDeliverySecondaryInfo = null;
        } else {
          _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
        }
        _result.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
        final String _tmpDeliveryOrderId;
        if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
          _tmpDeliveryOrderId = null;
        } else {
          _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
        }
        _result.setDeliveryOrderId(_tmpDeliveryOrderId);
        final String _tmpCurbsideMake;
        if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
          _tmpCurbsideMake = null;
        } else {
          _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
        }
        _result.setCurbsideMake(_tmpCurbsideMake);
        final String _tmpCurbsideModel;
        if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
          _tmpCurbsideModel = null;
        } else {
          _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
        }
        _result.setCurbsideModel(_tmpCurbsideModel);
        final String _tmpCurbsideColour;
        if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
          _tmpCurbsideColour = null;
        } else {
          _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
        }
        _result.setCurbsideColour(_tmpCurbsideColour);
        final String _tmpCurbsideNumberPlate;
        if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
          _tmpCurbsideNumberPlate = null;
        } else {
          _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
        }
        _result.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
        final String _tmpCurbsideRemarks;
        if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
          _tmpCurbsideRemarks = null;
        } else {
          _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
        }
        _result.setCurbsideRemarks(_tmpCurbsideRemarks);
        final boolean _tmpCurbsideDinerInPlace;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
        _tmpCurbsideDinerInPlace = _tmp_6 != 0;
        _result.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
        final String _tmpFiscalCode;
        if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
          _tmpFiscalCode = null;
        } else {
          _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
        }
        _result.setFiscalCode(_tmpFiscalCode);
        final boolean _tmpFiscalPrintingRequested;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
        _tmpFiscalPrintingRequested = _tmp_7 != 0;
        _result.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
        // Delivery distance is also stored as text, while deliveryTimeMs right after it is a
        // primitive long that reads NULL as 0.
        final String _tmpDeliveryDistanceKm;
        if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
          _tmpDeliveryDistanceKm = null;
        } else {
          _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
        }
        _result.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
        final long _tmpDeliveryTimeMs;
        _tmpDeliveryTimeMs = _cursor.getLong(_cursorIndexOfDeliveryTimeMs);
        _result.setDeliveryTimeMs(_tmpDeliveryTimeMs);
        final String _tmpCurbsidePickupSlot;
        if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
          _tmpCurbsidePickupSlot = null;
        } else {
          _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
        }
        _result.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
        final String _tmpDeliveryCoordinates;
        if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
          _tmpDeliveryCoordinates = null;
        } else {
          _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
        }
        _result.setDeliveryCoordinates(_tmpDeliveryCoordinates);
        final boolean _tmpCurbside;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
        _tmpCurbside = _tmp_8 != 0;
        _result.setCurbside(_tmpCurbside);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, since the cursor was produced from
      // that statement and the statement goes back to a shared pool for reuse.
      _cursor.close();
      // Releasing returns the RoomSQLiteQuery to Room's pool; _statement must not be used after
      // this point.
      _statement.release();
    }
  }

  @Override
  public OrderRoom getFirstUnsyncedOrderByMerchantId(final long merchantId) {
    // Returns at most one order for the merchant whose localOrderOperations column is non-null.
    // Without an ORDER BY, which matching row comes back is up to SQLite, so callers must not rely
    // on it being the oldest or newest unsynced order.
    final String _sql = "SELECT * FROM order_table WHERE localOrderOperations IS NOT NULL AND merchantId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, merchantId);
    // Blocking queries are rejected while a suspending transaction is active on this thread,
    // because running one there could deadlock the coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // The query is run without a cancellation signal and without copying the cursor into memory,
    // so the cursor stays bound to the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name before any row is read. This keeps the mapping
      // correct even if the table's column order changes. If a column is renamed or dropped,
      // getColumnIndexOrThrow fails here instead of silently reading the wrong data.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
      final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
      final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
      final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
      final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
      final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
      final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
      final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
      final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
      final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
      final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
      final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
      final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
      final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
      final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
      final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
      final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
      final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
      final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
      final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
      final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
      final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
      final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
      final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
      final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
      final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
      final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
      final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
      final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
      final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
      final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
      final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
      final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
      final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
      final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
      final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
      final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
      final OrderRoom _result;
      // A single moveToFirst is enough because the query has LIMIT 1. An empty result falls
      // through to the else branch, so the method returns null rather than throwing when no
      // unsynced order exists.
      if(_cursor.moveToFirst()) {
        _result = new OrderRoom();
        final Long _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        }
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final Long _tmpBusinessDayNumber;
        if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
          _tmpBusinessDayNumber = null;
        } else {
          _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
        }
        _result.setBusinessDayNumber(_tmpBusinessDayNumber);
        final String _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _result.setOrderStatus(_tmpOrderStatus);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _result.setOrderType(_tmpOrderType);
        final String _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
        }
        _result.setServiceFee(_tmpServiceFee);
        final String _tmpTurnoverTax;
        if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
          _tmpTurnoverTax = null;
        } else {
          _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
        }
        _result.setTurnoverTax(_tmpTurnoverTax);
        final String _tmpDeliveryFeeAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
          _tmpDeliveryFeeAmount = null;
        } else {
          _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
        }
        _result.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
        final String _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
        }
        _result.setDiscountPercent(_tmpDiscountPercent);
        final String _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        _result.setDiscountAmount(_tmpDiscountAmount);
        final Long _tmpTableId;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmpTableId = null;
        } else {
          _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        }
        _result.setTableId(_tmpTableId);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        _result.setCreatedTimestamp(_tmpCreatedTimestamp);
        final Long _tmpDeliveredTimestamp;
        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
          _tmpDeliveredTimestamp = null;
        } else {
          _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        }
        _result.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final Long _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        }
        _result.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final Long _tmpOrderStatusUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
          _tmpOrderStatusUpdatedTimestamp = null;
        } else {
          _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
        }
        _result.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _result.setRemarks(_tmpRemarks);
        final String _tmpDeliveryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
          _tmpDeliveryInfo = null;
        } else {
          _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
        }
        _result.setDeliveryInfo(_tmpDeliveryInfo);
        final Long _tmpSelfServiceUserId;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
          _tmpSelfServiceUserId = null;
        } else {
          _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
        }
        _result.setSelfServiceUserId(_tmpSelfServiceUserId);
        final String _tmpSelfServiceUserMobile;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
          _tmpSelfServiceUserMobile = null;
        } else {
          _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
        }
        _result.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _result.setCustomerId(_tmpCustomerId);
        final String _tmpMessengerPSID;
        if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
          _tmpMessengerPSID = null;
        } else {
          _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
        }
        _result.setMessengerPSID(_tmpMessengerPSID);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
        }
        // The raw text is handed to the converter even when it is null. The filter in the WHERE
        // clause means a returned row should carry a non-null value, but the null branch is kept
        // so the converter decides how an absent list is represented.
        _result.setLocalOrderOperations(__stringListConventer.toStringList(_tmp));
        // These columns are read without an isNull check. A SQL NULL here comes back from getInt
        // or getLong as 0, so a missing guest count, delay or cooking time is indistinguishable
        // from an explicit zero.
        _result.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
        _result.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
        _result.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
        final String _tmpDeliveryStatus;
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _tmpDeliveryStatus = null;
        } else {
          _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
        }
        _result.setDeliveryStatus(_tmpDeliveryStatus);
        final String _tmpDeliveryService;
        if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
          _tmpDeliveryService = null;
        } else {
          _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
        }
        _result.setDeliveryService(_tmpDeliveryService);
        final String _tmpDeliveryServiceInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
          _tmpDeliveryServiceInfo = null;
        } else {
          _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
        }
        _result.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
        final String _tmpDeliveryRiderName;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
          _tmpDeliveryRiderName = null;
        } else {
          _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
        }
        _result.setDeliveryRiderName(_tmpDeliveryRiderName);
        final String _tmpDeliveryRiderUsername;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
          _tmpDeliveryRiderUsername = null;
        } else {
          _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
        }
        _result.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
        final Long _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
        }
        _result.setPromotionId(_tmpPromotionId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
        }
        // Payment infos are stored as a single text column and turned into a list by the
        // converter. A null column is passed through as null, so the converter's handling of null
        // decides what callers see.
        _result.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
        final String _tmpRounding;
        if (_cursor.isNull(_cursorIndexOfRounding)) {
          _tmpRounding = null;
        } else {
          _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
        }
        _result.setRounding(_tmpRounding);
        final boolean _tmpFirstTimer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
        // Booleans are stored as integers. Any non-zero value reads as true, so 1, 2 or -1 all
        // become true, and 0 or NULL becomes false.
        _tmpFirstTimer = _tmp_2 != 0;
        _result.setFirstTimer(_tmpFirstTimer);
        final String _tmpInvoiceAccountantEmail;
        if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
          _tmpInvoiceAccountantEmail = null;
        } else {
          _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
        }
        _result.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
        // The host user id is read as a primitive long with no null check, so an absent host reads
        // as 0.
        _result.setHostUserId(_cursor.getLong(_cursorIndexOfHostUserId));
        final String _tmpPosDiscountName;
        if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
          _tmpPosDiscountName = null;
        } else {
          _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
        }
        _result.setPosDiscountName(_tmpPosDiscountName);
        // Start cooking time has no null check either; a NULL column yields 0, so 0 must be
        // treated as "not started" by readers.
        _result.setStartCookingTimestamp(_cursor.getLong(_cursorIndexOfStartCookingTimestamp));
        final String _tmpLastActionUsername;
        if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
          _tmpLastActionUsername = null;
        } else {
          _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
        }
        _result.setLastActionUsername(_tmpLastActionUsername);
        final String _tmpLastActionUserHumanName;
        if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
          _tmpLastActionUserHumanName = null;
        } else {
          _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
        }
        _result.setLastActionUserHumanName(_tmpLastActionUserHumanName);
        final String _tmpFormattedTotal;
        if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
          _tmpFormattedTotal = null;
        } else {
          _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
        }
        _result.setFormattedTotal(_tmpFormattedTotal);
        final boolean _tmpPaid;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
        _tmpPaid = _tmp_3 != 0;
        _result.setPaid(_tmpPaid);
        final boolean _tmpSplit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
        _tmpSplit = _tmp_4 != 0;
        _result.setSplit(_tmpSplit);
        final boolean _tmpMerge;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
        _tmpMerge = _tmp_5 != 0;
        _result.setMerge(_tmpMerge);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _result.setMerchantId(_tmpMerchantId);
        final String _tmpDeliverySecondaryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
          _tmpDeliverySecondaryInfo = null;
        } else {
          _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
        }
        _result.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
        final String _tmpDeliveryOrderId;
        if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
          _tmpDeliveryOrderId = null;
        } else {
          _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
        }
        _result.setDeliveryOrderId(_tmpDeliveryOrderId);
        final String _tmpCurbsideMake;
        if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
          _tmpCurbsideMake = null;
        } else {
          _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
        }
        _result.setCurbsideMake(_tmpCurbsideMake);
        final String _tmpCurbsideModel;
        if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
          _tmpCurbsideModel = null;
        } else {
          _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
        }
        _result.setCurbsideModel(_tmpCurbsideModel);
        final String _tmpCurbsideColour;
        if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
          _tmpCurbsideColour = null;
        } else {
          _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
        }
        _result.setCurbsideColour(_tmpCurbsideColour);
        final String _tmpCurbsideNumberPlate;
        if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
          _tmpCurbsideNumberPlate = null;
        } else {
          _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
        }
        _result.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
        final String _tmpCurbsideRemarks;
        if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
          _tmpCurbsideRemarks = null;
        } else {
          _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
        }
        _result.setCurbsideRemarks(_tmpCurbsideRemarks);
        final boolean _tmpCurbsideDinerInPlace;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
        _tmpCurbsideDinerInPlace = _tmp_6 != 0;
        _result.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
        final String _tmpFiscalCode;
        if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
          _tmpFiscalCode = null;
        } else {
          _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
        }
        _result.setFiscalCode(_tmpFiscalCode);
        final boolean _tmpFiscalPrintingRequested;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
        _tmpFiscalPrintingRequested = _tmp_7 != 0;
        _result.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
        final String _tmpDeliveryDistanceKm;
        if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
          _tmpDeliveryDistanceKm = null;
        } else {
          _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
        }
        _result.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
        // Delivery time is read as a primitive long, so NULL becomes 0 in the same way as the
        // other unchecked numeric columns.
        _result.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
        final String _tmpCurbsidePickupSlot;
        if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
          _tmpCurbsidePickupSlot = null;
        } else {
          _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
        }
        _result.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
        final String _tmpDeliveryCoordinates;
        if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
          _tmpDeliveryCoordinates = null;
        } else {
          _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
        }
        _result.setDeliveryCoordinates(_tmpDeliveryCoordinates);
        final boolean _tmpCurbside;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
        _tmpCurbside = _tmp_8 != 0;
        _result.setCurbside(_tmpCurbside);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every exit path, including
      // exceptions from column lookups. The statement is released after the cursor so it is not
      // returned to the pool while still in use.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getOrderIdsByTableId(final long tableId) {
    // Returns the uid of every order on the table, in whatever order SQLite yields, and an empty
    // list when the table has no orders.
    final String _sql = "SELECT uid FROM order_table WHERE tableId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized from the cursor's row count so adding rows does not trigger resizing.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is uid because it is the only selected column. A null uid is kept as a null
        // entry, so the list may contain nulls and its size always equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getOrderIdsByTableIdAndFilteringStatuses(final long tableId,
      final List<String> orderStatuses) {
    // The statement is built at call time because the IN list needs one placeholder per status.
    // For example, three statuses give "... not IN (?,?,?)" with 4 arguments in total.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uid FROM order_table WHERE tableId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and orderStatus not IN (");
    // An empty status list produces "not IN ()". SQLite accepts this as an empty set, so every
    // order on the table is returned.
    final int _inputSize = orderStatuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The table id takes argument 1 and the statuses follow from 2. The total count must match the
    // placeholders, or binding goes out of range.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tableId);
    // Status binding always starts at index 2 because index 1 already holds the table id.
    _argIndex = 2;
    for (String _item : orderStatuses) {
      // A null status is bound as SQL NULL. Under SQL rules, "x NOT IN (..., NULL)" is never true,
      // so a single null in the list makes the query return no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This is read the same way as the unfiltered query. Null uids are kept, and each row yields
      // exactly one entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderRoom> getOrdersByTableId(final long tableId) {
    final String _sql = "SELECT * FROM order_table WHERE tableId = ?";
    // The statement is taken from Room's pool sized for one argument. It must be released exactly
    // once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Positional parameters start at 1. Because tableId is a primitive long, rows whose tableId is
    // NULL are never returned by this query.
    _statement.bindLong(_argIndex, tableId);
    // Room rejects this blocking call when it is made from inside a suspending transaction on this
    // thread. The check must run before the query opens a cursor.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into a fresh window, and null means the query has no
    // cancellation signal. The query runs synchronously on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. If a column is missing from
      // order_table, the method throws here, so any field renamed in OrderRoom must match a column
      // that SELECT * returns.
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBusinessDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDayNumber");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceFee");
      final int _cursorIndexOfTurnoverTax = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverTax");
      final int _cursorIndexOfDeliveryFeeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeAmount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableId");
      final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
      final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredTimestamp");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfOrderStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusUpdatedTimestamp");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInfo");
      final int _cursorIndexOfSelfServiceUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserId");
      final int _cursorIndexOfSelfServiceUserMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "selfServiceUserMobile");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfMessengerPSID = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerPSID");
      final int _cursorIndexOfLocalOrderOperations = CursorUtil.getColumnIndexOrThrow(_cursor, "localOrderOperations");
      final int _cursorIndexOfGuestsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guestsNumber");
      final int _cursorIndexOfDelayedForUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delayedForUtcTimestamp");
      final int _cursorIndexOfCookingTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "cookingTimeMs");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryStatus");
      final int _cursorIndexOfDeliveryService = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryService");
      final int _cursorIndexOfDeliveryServiceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryServiceInfo");
      final int _cursorIndexOfDeliveryRiderName = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderName");
      final int _cursorIndexOfDeliveryRiderUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryRiderUsername");
      final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
      final int _cursorIndexOfPaymentInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentInfos");
      final int _cursorIndexOfRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "rounding");
      final int _cursorIndexOfFirstTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimer");
      final int _cursorIndexOfInvoiceAccountantEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountantEmail");
      final int _cursorIndexOfHostUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostUserId");
      final int _cursorIndexOfPosDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "posDiscountName");
      final int _cursorIndexOfStartCookingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startCookingTimestamp");
      final int _cursorIndexOfLastActionUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUsername");
      final int _cursorIndexOfLastActionUserHumanName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionUserHumanName");
      final int _cursorIndexOfFormattedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedTotal");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "split");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfDeliverySecondaryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySecondaryInfo");
      final int _cursorIndexOfDeliveryOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryOrderId");
      final int _cursorIndexOfCurbsideMake = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideMake");
      final int _cursorIndexOfCurbsideModel = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideModel");
      final int _cursorIndexOfCurbsideColour = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideColour");
      final int _cursorIndexOfCurbsideNumberPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideNumberPlate");
      final int _cursorIndexOfCurbsideRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideRemarks");
      final int _cursorIndexOfCurbsideDinerInPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsideDinerInPlace");
      final int _cursorIndexOfFiscalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalCode");
      final int _cursorIndexOfFiscalPrintingRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalPrintingRequested");
      final int _cursorIndexOfDeliveryDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDistanceKm");
      final int _cursorIndexOfDeliveryTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryTimeMs");
      final int _cursorIndexOfCurbsidePickupSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "curbsidePickupSlot");
      final int _cursorIndexOfDeliveryCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCoordinates");
      final int _cursorIndexOfCurbside = CursorUtil.getColumnIndexOrThrow(_cursor, "curbside");
      // The list is pre-sized to the row count. When no row matches, the method returns an empty
      // list, never null.
      final List<OrderRoom> _result = new ArrayList<OrderRoom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderRoom _item;
        _item = new OrderRoom();
        final Long _tmpRemoteId;
        // Nullable columns map to boxed types. A NULL is checked for first so that it becomes null
        // rather than 0 or an empty value.
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
        }
        _item.setRemoteId(_tmpRemoteId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final Long _tmpBusinessDayNumber;
        if (_cursor.isNull(_cursorIndexOfBusinessDayNumber)) {
          _tmpBusinessDayNumber = null;
        } else {
          _tmpBusinessDayNumber = _cursor.getLong(_cursorIndexOfBusinessDayNumber);
        }
        _item.setBusinessDayNumber(_tmpBusinessDayNumber);
        final String _tmpOrderStatus;
        if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
          _tmpOrderStatus = null;
        } else {
          _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        }
        _item.setOrderStatus(_tmpOrderStatus);
        final String _tmpOrderType;
        if (_cursor.isNull(_cursorIndexOfOrderType)) {
          _tmpOrderType = null;
        } else {
          _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
        }
        _item.setOrderType(_tmpOrderType);
        final String _tmpServiceFee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpServiceFee = null;
        } else {
          _tmpServiceFee = _cursor.getString(_cursorIndexOfServiceFee);
        }
        _item.setServiceFee(_tmpServiceFee);
        final String _tmpTurnoverTax;
        if (_cursor.isNull(_cursorIndexOfTurnoverTax)) {
          _tmpTurnoverTax = null;
        } else {
          _tmpTurnoverTax = _cursor.getString(_cursorIndexOfTurnoverTax);
        }
        _item.setTurnoverTax(_tmpTurnoverTax);
        final String _tmpDeliveryFeeAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeAmount)) {
          _tmpDeliveryFeeAmount = null;
        } else {
          _tmpDeliveryFeeAmount = _cursor.getString(_cursorIndexOfDeliveryFeeAmount);
        }
        _item.setDeliveryFeeAmount(_tmpDeliveryFeeAmount);
        final String _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
        }
        _item.setDiscountPercent(_tmpDiscountPercent);
        final String _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        _item.setDiscountAmount(_tmpDiscountAmount);
        final Long _tmpTableId;
        if (_cursor.isNull(_cursorIndexOfTableId)) {
          _tmpTableId = null;
        } else {
          _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
        }
        _item.setTableId(_tmpTableId);
        final Long _tmpCreatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestamp)) {
          _tmpCreatedTimestamp = null;
        } else {
          _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
        }
        _item.setCreatedTimestamp(_tmpCreatedTimestamp);
        final Long _tmpDeliveredTimestamp;
        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
          _tmpDeliveredTimestamp = null;
        } else {
          _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        }
        _item.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final Long _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        }
        _item.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final Long _tmpOrderStatusUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfOrderStatusUpdatedTimestamp)) {
          _tmpOrderStatusUpdatedTimestamp = null;
        } else {
          _tmpOrderStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfOrderStatusUpdatedTimestamp);
        }
        _item.setOrderStatusUpdatedTimestamp(_tmpOrderStatusUpdatedTimestamp);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.setRemarks(_tmpRemarks);
        final String _tmpDeliveryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryInfo)) {
          _tmpDeliveryInfo = null;
        } else {
          _tmpDeliveryInfo = _cursor.getString(_cursorIndexOfDeliveryInfo);
        }
        _item.setDeliveryInfo(_tmpDeliveryInfo);
        final Long _tmpSelfServiceUserId;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserId)) {
          _tmpSelfServiceUserId = null;
        } else {
          _tmpSelfServiceUserId = _cursor.getLong(_cursorIndexOfSelfServiceUserId);
        }
        _item.setSelfServiceUserId(_tmpSelfServiceUserId);
        final String _tmpSelfServiceUserMobile;
        if (_cursor.isNull(_cursorIndexOfSelfServiceUserMobile)) {
          _tmpSelfServiceUserMobile = null;
        } else {
          _tmpSelfServiceUserMobile = _cursor.getString(_cursorIndexOfSelfServiceUserMobile);
        }
        _item.setSelfServiceUserMobile(_tmpSelfServiceUserMobile);
        final Long _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        }
        _item.setCustomerId(_tmpCustomerId);
        final String _tmpMessengerPSID;
        if (_cursor.isNull(_cursorIndexOfMessengerPSID)) {
          _tmpMessengerPSID = null;
        } else {
          _tmpMessengerPSID = _cursor.getString(_cursorIndexOfMessengerPSID);
        }
        _item.setMessengerPSID(_tmpMessengerPSID);
        // The raw text is read first and converted separately, because the stored form is a single
        // string and not a list.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalOrderOperations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalOrderOperations);
        }
        final List<String> _tmpLocalOrderOperations;
        // The converter receives null when the column is NULL. Whatever it returns for null, or
        // for malformed text, is put on the entity unchanged.
        _tmpLocalOrderOperations = __stringListConventer.toStringList(_tmp);
        _item.setLocalOrderOperations(_tmpLocalOrderOperations);
        // guestsNumber is read with no isNull check. A NULL in this column comes back as 0, so the
        // entity cannot tell "no value" from zero guests.
        _item.setGuestsNumber(_cursor.getInt(_cursorIndexOfGuestsNumber));
        // Like guestsNumber, delayedForUtcTimestamp and cookingTimeMs are primitive reads. A NULL
        // column yields 0L, not null.
        _item.setDelayedForUtcTimestamp(_cursor.getLong(_cursorIndexOfDelayedForUtcTimestamp));
        _item.setCookingTimeMs(_cursor.getLong(_cursorIndexOfCookingTimeMs));
        final String _tmpDeliveryStatus;
        if (_cursor.isNull(_cursorIndexOfDeliveryStatus)) {
          _tmpDeliveryStatus = null;
        } else {
          _tmpDeliveryStatus = _cursor.getString(_cursorIndexOfDeliveryStatus);
        }
        _item.setDeliveryStatus(_tmpDeliveryStatus);
        final String _tmpDeliveryService;
        if (_cursor.isNull(_cursorIndexOfDeliveryService)) {
          _tmpDeliveryService = null;
        } else {
          _tmpDeliveryService = _cursor.getString(_cursorIndexOfDeliveryService);
        }
        _item.setDeliveryService(_tmpDeliveryService);
        final String _tmpDeliveryServiceInfo;
        if (_cursor.isNull(_cursorIndexOfDeliveryServiceInfo)) {
          _tmpDeliveryServiceInfo = null;
        } else {
          _tmpDeliveryServiceInfo = _cursor.getString(_cursorIndexOfDeliveryServiceInfo);
        }
        _item.setDeliveryServiceInfo(_tmpDeliveryServiceInfo);
        final String _tmpDeliveryRiderName;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderName)) {
          _tmpDeliveryRiderName = null;
        } else {
          _tmpDeliveryRiderName = _cursor.getString(_cursorIndexOfDeliveryRiderName);
        }
        _item.setDeliveryRiderName(_tmpDeliveryRiderName);
        final String _tmpDeliveryRiderUsername;
        if (_cursor.isNull(_cursorIndexOfDeliveryRiderUsername)) {
          _tmpDeliveryRiderUsername = null;
        } else {
          _tmpDeliveryRiderUsername = _cursor.getString(_cursorIndexOfDeliveryRiderUsername);
        }
        _item.setDeliveryRiderUsername(_tmpDeliveryRiderUsername);
        final Long _tmpPromotionId;
        if (_cursor.isNull(_cursorIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _cursor.getLong(_cursorIndexOfPromotionId);
        }
        _item.setPromotionId(_tmpPromotionId);
        // paymentInfos is stored as one text column and decoded into a list by the converter
        // below.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentInfos)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentInfos);
        }
        // As with localOrderOperations, the raw text or null goes straight to the payment
        // converter, and its result is set without any check.
        _item.setPaymentInfos(__paymentConventer.toPaymentInfoList(_tmp_1));
        final String _tmpRounding;
        if (_cursor.isNull(_cursorIndexOfRounding)) {
          _tmpRounding = null;
        } else {
          _tmpRounding = _cursor.getString(_cursorIndexOfRounding);
        }
        _item.setRounding(_tmpRounding);
        // Booleans are stored as integers and any non-zero value means true. For example, 1 or 2
        // gives true, while 0 or a NULL (read as 0) gives false.
        final boolean _tmpFirstTimer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFirstTimer);
        _tmpFirstTimer = _tmp_2 != 0;
        _item.setFirstTimer(_tmpFirstTimer);
        final String _tmpInvoiceAccountantEmail;
        if (_cursor.isNull(_cursorIndexOfInvoiceAccountantEmail)) {
          _tmpInvoiceAccountantEmail = null;
        } else {
          _tmpInvoiceAccountantEmail = _cursor.getString(_cursorIndexOfInvoiceAccountantEmail);
        }
        _item.setInvoiceAccountantEmail(_tmpInvoiceAccountantEmail);
        // hostUserId has no null branch. A NULL column is stored on the entity as 0.
        _item.setHostUserId(_cursor.getLong(_cursorIndexOfHostUserId));
        final String _tmpPosDiscountName;
        if (_cursor.isNull(_cursorIndexOfPosDiscountName)) {
          _tmpPosDiscountName = null;
        } else {
          _tmpPosDiscountName = _cursor.getString(_cursorIndexOfPosDiscountName);
        }
        _item.setPosDiscountName(_tmpPosDiscountName);
        // startCookingTimestamp is a primitive read. A NULL column becomes 0L.
        _item.setStartCookingTimestamp(_cursor.getLong(_cursorIndexOfStartCookingTimestamp));
        final String _tmpLastActionUsername;
        if (_cursor.isNull(_cursorIndexOfLastActionUsername)) {
          _tmpLastActionUsername = null;
        } else {
          _tmpLastActionUsername = _cursor.getString(_cursorIndexOfLastActionUsername);
        }
        _item.setLastActionUsername(_tmpLastActionUsername);
        final String _tmpLastActionUserHumanName;
        if (_cursor.isNull(_cursorIndexOfLastActionUserHumanName)) {
          _tmpLastActionUserHumanName = null;
        } else {
          _tmpLastActionUserHumanName = _cursor.getString(_cursorIndexOfLastActionUserHumanName);
        }
        _item.setLastActionUserHumanName(_tmpLastActionUserHumanName);
        final String _tmpFormattedTotal;
        if (_cursor.isNull(_cursorIndexOfFormattedTotal)) {
          _tmpFormattedTotal = null;
        } else {
          _tmpFormattedTotal = _cursor.getString(_cursorIndexOfFormattedTotal);
        }
        _item.setFormattedTotal(_tmpFormattedTotal);
        final boolean _tmpPaid;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPaid);
        _tmpPaid = _tmp_3 != 0;
        _item.setPaid(_tmpPaid);
        final boolean _tmpSplit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSplit);
        _tmpSplit = _tmp_4 != 0;
        _item.setSplit(_tmpSplit);
        final boolean _tmpMerge;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMerge);
        _tmpMerge = _tmp_5 != 0;
        _item.setMerge(_tmpMerge);
        final Long _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId);
        }
        _item.setMerchantId(_tmpMerchantId);
        final String _tmpDeliverySecondaryInfo;
        if (_cursor.isNull(_cursorIndexOfDeliverySecondaryInfo)) {
          _tmpDeliverySecondaryInfo = null;
        } else {
          _tmpDeliverySecondaryInfo = _cursor.getString(_cursorIndexOfDeliverySecondaryInfo);
        }
        _item.setDeliverySecondaryInfo(_tmpDeliverySecondaryInfo);
        final String _tmpDeliveryOrderId;
        if (_cursor.isNull(_cursorIndexOfDeliveryOrderId)) {
          _tmpDeliveryOrderId = null;
        } else {
          _tmpDeliveryOrderId = _cursor.getString(_cursorIndexOfDeliveryOrderId);
        }
        _item.setDeliveryOrderId(_tmpDeliveryOrderId);
        final String _tmpCurbsideMake;
        if (_cursor.isNull(_cursorIndexOfCurbsideMake)) {
          _tmpCurbsideMake = null;
        } else {
          _tmpCurbsideMake = _cursor.getString(_cursorIndexOfCurbsideMake);
        }
        _item.setCurbsideMake(_tmpCurbsideMake);
        final String _tmpCurbsideModel;
        if (_cursor.isNull(_cursorIndexOfCurbsideModel)) {
          _tmpCurbsideModel = null;
        } else {
          _tmpCurbsideModel = _cursor.getString(_cursorIndexOfCurbsideModel);
        }
        _item.setCurbsideModel(_tmpCurbsideModel);
        final String _tmpCurbsideColour;
        if (_cursor.isNull(_cursorIndexOfCurbsideColour)) {
          _tmpCurbsideColour = null;
        } else {
          _tmpCurbsideColour = _cursor.getString(_cursorIndexOfCurbsideColour);
        }
        _item.setCurbsideColour(_tmpCurbsideColour);
        final String _tmpCurbsideNumberPlate;
        if (_cursor.isNull(_cursorIndexOfCurbsideNumberPlate)) {
          _tmpCurbsideNumberPlate = null;
        } else {
          _tmpCurbsideNumberPlate = _cursor.getString(_cursorIndexOfCurbsideNumberPlate);
        }
        _item.setCurbsideNumberPlate(_tmpCurbsideNumberPlate);
        final String _tmpCurbsideRemarks;
        if (_cursor.isNull(_cursorIndexOfCurbsideRemarks)) {
          _tmpCurbsideRemarks = null;
        } else {
          _tmpCurbsideRemarks = _cursor.getString(_cursorIndexOfCurbsideRemarks);
        }
        _item.setCurbsideRemarks(_tmpCurbsideRemarks);
        final boolean _tmpCurbsideDinerInPlace;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCurbsideDinerInPlace);
        _tmpCurbsideDinerInPlace = _tmp_6 != 0;
        _item.setCurbsideDinerInPlace(_tmpCurbsideDinerInPlace);
        final String _tmpFiscalCode;
        if (_cursor.isNull(_cursorIndexOfFiscalCode)) {
          _tmpFiscalCode = null;
        } else {
          _tmpFiscalCode = _cursor.getString(_cursorIndexOfFiscalCode);
        }
        _item.setFiscalCode(_tmpFiscalCode);
        final boolean _tmpFiscalPrintingRequested;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFiscalPrintingRequested);
        _tmpFiscalPrintingRequested = _tmp_7 != 0;
        _item.setFiscalPrintingRequested(_tmpFiscalPrintingRequested);
        final String _tmpDeliveryDistanceKm;
        if (_cursor.isNull(_cursorIndexOfDeliveryDistanceKm)) {
          _tmpDeliveryDistanceKm = null;
        } else {
          _tmpDeliveryDistanceKm = _cursor.getString(_cursorIndexOfDeliveryDistanceKm);
        }
        _item.setDeliveryDistanceKm(_tmpDeliveryDistanceKm);
        // deliveryTimeMs is a primitive read. A NULL column becomes 0L.
        _item.setDeliveryTimeMs(_cursor.getLong(_cursorIndexOfDeliveryTimeMs));
        final String _tmpCurbsidePickupSlot;
        if (_cursor.isNull(_cursorIndexOfCurbsidePickupSlot)) {
          _tmpCurbsidePickupSlot = null;
        } else {
          _tmpCurbsidePickupSlot = _cursor.getString(_cursorIndexOfCurbsidePickupSlot);
        }
        _item.setCurbsidePickupSlot(_tmpCurbsidePickupSlot);
        final String _tmpDeliveryCoordinates;
        if (_cursor.isNull(_cursorIndexOfDeliveryCoordinates)) {
          _tmpDeliveryCoordinates = null;
        } else {
          _tmpDeliveryCoordinates = _cursor.getString(_cursorIndexOfDeliveryCoordinates);
        }
        _item.setDeliveryCoordinates(_tmpDeliveryCoordinates);
        final boolean _tmpCurbside;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCurbside);
        _tmpCurbside = _tmp_8 != 0;
        _item.setCurbside(_tmpCurbside);
        // Every row becomes a fresh OrderRoom. Fields absent from the cursor keep the entity's
        // defaults, but here every mapped column is assigned.
        _result.add(_item);
      }
      // The list is fully built before the finally block closes the cursor, so it stays valid
      // after return.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getOrdersAmountByStatus(final String orderStatus) {
    final String _sql = "SELECT COUNT(*) FROM order_table WHERE orderStatus=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The single placeholder is at index 1.
    int _argIndex = 1;
    // A null status binds SQL NULL. Since "= NULL" never matches in SQL, a null argument always
    // counts 0.
    if (orderStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderStatus);
    }
    // Same rule as the other queries: this call may not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row. The else branch only guards against an empty cursor and
      // then reports 0.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // The count is read as an int, so a table holding more than Integer.MAX_VALUE matching
        // rows would overflow.
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      // The result is taken before cleanup, so closing the cursor cannot affect the returned
      // value.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastActionUserNameByOrderUid(final String orderUid) {
    // If several rows share the uid, LIMIT 1 picks one of them in an order SQLite does not define.
    final String _sql = "SELECT lastActionUserHumanName FROM order_table WHERE uid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The single placeholder is at index 1.
    int _argIndex = 1;
    // A null uid binds NULL, which matches no row, so the result is null.
    if (orderUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderUid);
    }
    // Same rule as the other queries: this call may not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // The single selected column is at index 0. It is checked for NULL first, because
        // getString on a NULL column is not relied upon here.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      // The value is copied out before the cursor is closed in the finally block.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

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

  // Hands a caught Throwable on unchanged, checked or not, for the `throw rethrow(...)` sites.
  private static RuntimeException rethrow(final Throwable thrown) {
    return OrderDao_Impl.<RuntimeException>rethrow$(thrown);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Lists converter classes that must be supplied to the database from outside. This one is empty
  // because both converters used here are created directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
