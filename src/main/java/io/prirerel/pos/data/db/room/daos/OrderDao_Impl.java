package io.prirerel.pos.data.db.room.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.prirerel.pos.data.db.room.conventers.OrderItemPropertyListConventer;
import io.prirerel.pos.data.db.room.conventers.PaymentConventer;
import io.prirerel.pos.data.db.room.conventers.StringListConventer;
import io.prirerel.pos.data.db.room.entities.order.OrderItemRoom;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;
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

}
