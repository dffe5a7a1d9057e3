package io.prirerel.pos.data.db.room.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import io.prirerel.pos.data.db.room.conventers.PaymentConventer;
import io.prirerel.pos.data.db.room.conventers.StringListConventer;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;
import java.util.List;

// Room implementation of OrderDao; the query here reads the first order whose status
// is one of a given list, and maps its columns onto an OrderRoom.
public final class OrderDao_Impl extends OrderDao {
  /**
   * The converters are held per DAO instance and reused on every row mapping instead of being
   * created per call.
   */
  private final StringListConventer __stringListConventer = new StringListConventer();
  private final PaymentConventer __paymentConventer = new PaymentConventer();
  /**
   * All queries run against this database; the blocking query here must not run inside a
   * suspending transaction, as the assertion below enforces.
   */
  private final RoomDatabase __db;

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
}
