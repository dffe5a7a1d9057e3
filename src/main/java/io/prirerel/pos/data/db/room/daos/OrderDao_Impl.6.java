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
 * Room DAO implementation that maps order_table rows onto OrderRoom objects, turning nullable
 * columns into nulls and integer flags into booleans.
 */
public final class OrderDao_Impl extends OrderDao {
    /**
     * Turns the stored localOrderOperations text into a list; it is handed null whenever that
     * column is NULL.
     */
    private final StringListConventer __stringListConventer = new StringListConventer();
    /**
     * Turns the stored paymentInfos text into a list of payment infos; it is handed null whenever
     * that column is NULL.
     */
    private final PaymentConventer __paymentConventer = new PaymentConventer();
    private final RoomDatabase __db;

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
}
