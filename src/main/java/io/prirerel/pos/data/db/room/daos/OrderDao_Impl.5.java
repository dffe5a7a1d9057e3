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

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of order_table to OrderRoom objects. Each column is read by name and copied into the
 * matching setter, and values pass through the two converters where a column holds a serialized
 * list.
 */
public final class OrderDao_Impl extends OrderDao {
  private final PaymentConventer __paymentConventer = new PaymentConventer();

  private final RoomDatabase __db;

  private final StringListConventer __stringListConventer = new StringListConventer();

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
}
