/*
 * Defines one realmGet$/realmSet$ pair per stored field of an order record, each pair sharing one
 * type. Related records are held as RealmList links: order items, voided items, payment infos and
 * local operations. Money, percentages and several delivery measures are Strings, so code reading
 * them must parse them. Nullability follows the Java type: boxed Long and Boolean fields may be
 * null, while primitive long, int and boolean fields cannot.
 */
package io.realm;

import io.prirerel.pos.data.db.entities.OrderItemDB;
import io.prirerel.pos.data.db.entities.RealmString;
import io.prirerel.pos.data.db.entities.payment.PaymentInfoDB;

public interface io_prirerel_pos_data_db_entities_OrderDBRealmProxyInterface {
    /**
     * Active and voided items are separate lists of the same OrderItemDB type, so which list an
     * item sits in, not its type, tells them apart.
     */
    public RealmList<OrderItemDB> realmGet$orderItems();
    public void realmSet$orderItems(RealmList<OrderItemDB> value);
    public RealmList<OrderItemDB> realmGet$voidedOrderItems();
    public void realmSet$voidedOrderItems(RealmList<OrderItemDB> value);
    public String realmGet$remarks();
    public void realmSet$remarks(String value);
    /**
     * The String uid and the nullable Long remoteId are separate identifiers, so an order can hold
     * a uid while remoteId is null.
     */
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public Long realmGet$remoteId();
    public void realmSet$remoteId(Long value);
    public Long realmGet$merchantId();
    public void realmSet$merchantId(Long value);
    public Long realmGet$promotionId();
    public void realmSet$promotionId(Long value);
    public Long realmGet$tableId();
    public void realmSet$tableId(Long value);
    public String realmGet$orderType();
    public void realmSet$orderType(String value);
    public String realmGet$orderStatus();
    public void realmSet$orderStatus(String value);
    /**
     * Created and status-update times are nullable Long, whereas cookingTimeMs, deliveryTimeMs,
     * startCookingTimestamp and delayedForUtcTimestamp below are primitive long and read 0 rather
     * than null when never set.
     */
    public Long realmGet$createdTimestamp();
    public void realmSet$createdTimestamp(Long value);
    public Long realmGet$orderStatusUpdatedTimestamp();
    public void realmSet$orderStatusUpdatedTimestamp(Long value);
    /**
     * hostUserId is a primitive long and can't be null, while selfServiceUserId just below is a
     * nullable Long.
     */
    public long realmGet$hostUserId();
    public void realmSet$hostUserId(long value);
    public Long realmGet$selfServiceUserId();
    public void realmSet$selfServiceUserId(Long value);
    public String realmGet$selfServiceUserMobile();
    public void realmSet$selfServiceUserMobile(String value);
    public String realmGet$lastActionUserHumanName();
    public void realmSet$lastActionUserHumanName(String value);
    public String realmGet$lastActionUsername();
    public void realmSet$lastActionUsername(String value);
    public boolean realmGet$split();
    public void realmSet$split(boolean value);
    public boolean realmGet$merge();
    public void realmSet$merge(boolean value);
    /**
     * Discount, service fee, turnover tax and rounding values are Strings, so any arithmetic needs
     * them parsed first, and the reader has to cope with a null or empty value.
     */
    public String realmGet$discountPercent();
    public void realmSet$discountPercent(String value);
    public String realmGet$discountAmount();
    public void realmSet$discountAmount(String value);
    public String realmGet$posDiscountName();
    public void realmSet$posDiscountName(String value);
    public String realmGet$serviceFee();
    public void realmSet$serviceFee(String value);
    public String realmGet$turnoverTax();
    public void realmSet$turnoverTax(String value);
    public String realmGet$rounding();
    public void realmSet$rounding(String value);
    public String realmGet$invoiceAccountantEmail();
    public void realmSet$invoiceAccountantEmail(String value);
    public Long realmGet$updatedTimestamp();
    public void realmSet$updatedTimestamp(Long value);
    public Long realmGet$deliveredTimestamp();
    public void realmSet$deliveredTimestamp(Long value);
    public Long realmGet$businessDayNumber();
    public void realmSet$businessDayNumber(Long value);
    public String realmGet$fiscalCode();
    public void realmSet$fiscalCode(String value);
    /**
     * A primitive flag, false by default, kept apart from the fiscalCode String above.
     */
    public boolean realmGet$fiscalPrintingRequested();
    public void realmSet$fiscalPrintingRequested(boolean value);
    public String realmGet$deliveryOrderId();
    public void realmSet$deliveryOrderId(String value);
    public String realmGet$deliveryService();
    public void realmSet$deliveryService(String value);
    public String realmGet$deliveryServiceInfo();
    public void realmSet$deliveryServiceInfo(String value);
    public String realmGet$deliveryStatus();
    public void realmSet$deliveryStatus(String value);
    public String realmGet$deliveryRiderName();
    public void realmSet$deliveryRiderName(String value);
    public String realmGet$deliveryRiderUsername();
    public void realmSet$deliveryRiderUsername(String value);
    /**
     * Distance and fee come back as text like the other amounts, not as numbers.
     */
    public String realmGet$deliveryDistanceKm();
    public void realmSet$deliveryDistanceKm(String value);
    public String realmGet$deliveryFeeAmount();
    public void realmSet$deliveryFeeAmount(String value);
    /**
     * Coordinates are one String, not separate latitude and longitude fields.
     */
    public String realmGet$deliveryCoordinates();
    public void realmSet$deliveryCoordinates(String value);
    public String realmGet$deliveryInfo();
    public void realmSet$deliveryInfo(String value);
    public String realmGet$deliverySecondaryInfo();
    public void realmSet$deliverySecondaryInfo(String value);
    /**
     * Payments are linked PaymentInfoDB objects, so an order can carry more than one.
     */
    public RealmList<PaymentInfoDB> realmGet$paymentInfos();
    public void realmSet$paymentInfos(RealmList<PaymentInfoDB> value);
    public long realmGet$cookingTimeMs();
    public void realmSet$cookingTimeMs(long value);
    public long realmGet$deliveryTimeMs();
    public void realmSet$deliveryTimeMs(long value);
    public long realmGet$startCookingTimestamp();
    public void realmSet$startCookingTimestamp(long value);
    /**
     * The curbside flag is a primitive boolean, while the vehicle and slot details that follow are
     * nullable Strings.
     */
    public boolean realmGet$curbside();
    public void realmSet$curbside(boolean value);
    public String realmGet$curbsideNumberPlate();
    public void realmSet$curbsideNumberPlate(String value);
    public String realmGet$curbsideMake();
    public void realmSet$curbsideMake(String value);
    public String realmGet$curbsideModel();
    public void realmSet$curbsideModel(String value);
    public String realmGet$curbsideColour();
    public void realmSet$curbsideColour(String value);
    public String realmGet$curbsideRemarks();
    public void realmSet$curbsideRemarks(String value);
    public String realmGet$curbsidePickupSlot();
    public void realmSet$curbsidePickupSlot(String value);
    public long realmGet$delayedForUtcTimestamp();
    public void realmSet$delayedForUtcTimestamp(long value);
    public String realmGet$messengerPSID();
    public void realmSet$messengerPSID(String value);
    public boolean realmGet$firstTimer();
    public void realmSet$firstTimer(boolean value);
    /**
     * Local operations are RealmString wrapper objects, unlike the plain RealmList<String> used
     * for item tags.
     */
    public RealmList<RealmString> realmGet$localOrderOperations();
    public void realmSet$localOrderOperations(RealmList<RealmString> value);
    public boolean realmGet$curbsideDinerInPlace();
    public void realmSet$curbsideDinerInPlace(boolean value);
    /**
     * A primitive int, so an unset guest count reads 0.
     */
    public int realmGet$guestsNumber();
    public void realmSet$guestsNumber(int value);
}
