package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.prirerel.pos.data.db.room.conventers.PaymentConventer;
import io.prirerel.pos.data.db.room.conventers.StringListConventer;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl extends OrderDao {
  // The converters are created once per DAO instance and reused for every row this DAO maps. Their
  // conversions must therefore not depend on per-call state.
  private final StringListConventer __stringListConventer = new StringListConventer();

  private final PaymentConventer __paymentConventer = new PaymentConventer();

  // All queries and transactions in this DAO go through this database instance.
  private final RoomDatabase __db;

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
}
