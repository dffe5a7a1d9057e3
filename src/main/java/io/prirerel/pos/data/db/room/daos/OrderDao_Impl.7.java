package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.prirerel.pos.data.db.room.conventers.PaymentConventer;
import io.prirerel.pos.data.db.room.conventers.StringListConventer;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the order_table rows. Each read maps every column onto an OrderRoom field by column
 * name, so column order in the table does not matter.
 */
public final class OrderDao_Impl extends OrderDao {
  /**
   * One converter instance per DAO, shared by every row this DAO maps. Reading the
   * localOrderOperations column depends on it.
   */
  private final StringListConventer __stringListConventer = new StringListConventer();

  /**
   * Turns the paymentInfos text column into the payment list. Like the other converter, it is
   * reused across rows and calls.
   */
  private final PaymentConventer __paymentConventer = new PaymentConventer();

  private final RoomDatabase __db;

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

}
