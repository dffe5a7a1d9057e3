package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.prirerel.pos.data.db.room.conventers.PaymentConventer;
import io.prirerel.pos.data.db.room.conventers.StringListConventer;
import io.prirerel.pos.data.db.room.entities.order.OrderItemRoom;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;
import java.util.List;

/**
 * Room DAO for orders; every write runs in its own transaction, so each call commits fully or not
 * at all.
 */
public final class OrderDao_Impl extends OrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderItemRoom> __insertionAdapterOfOrderItemRoom;

  /**
   * The converter instances belong to this DAO alone and are reused for every read.
   */
  private final StringListConventer __stringListConventer = new StringListConventer();

  private final PaymentConventer __paymentConventer = new PaymentConventer();

  /**
   * Shared statements are compiled once and reused. Each call acquires one and must release it
   * when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderRider;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCurbsideDinerInPlace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrdersWhereLocalOperationIsNull;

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
    // SQL: name, then username, then orderId last.
    int _argIndex = 1;
    if (deliveryRiderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deliveryRiderName);
    }
    _argIndex = 2;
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
      final String make, final String model, final String colour, final String numberPlate,
      final String remarks) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurbsideDinerInPlace.acquire();
    int _argIndex = 1;
    // The flag is stored as 1 or 0. getOrderByUid reads any nonzero value back as true.
    _stmt.bindLong(_argIndex, dinerInPlace ? 1L : 0L);
    _argIndex = 2;
    if (make == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, make);
    }
    _argIndex = 3;
    if (model == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, model);
    }
    _argIndex = 4;
    if (colour == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, colour);
    }
    _argIndex = 5;
    if (numberPlate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, numberPlate);
    }
    _argIndex = 6;
    if (remarks == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remarks);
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
}
