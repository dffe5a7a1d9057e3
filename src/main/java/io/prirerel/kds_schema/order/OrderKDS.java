/*
 * Serializable snapshot of one order: identifiers, status and type strings, monetary values kept
 * as strings, table and timing data, current and voided item lists, payment groups, customer
 * contact fields, delivery details and split or merge flags. Every field is filled positionally by
 * the single constructor, and most are exposed only through getters, so after construction the
 * object is read-mostly. The invoice email, firstTimer and hostUserId are the three fields that
 * also have setters.
 */
package io.prirerel.kds_schema.order;

import java.io.Serializable;
import java.util.List;

public class OrderKDS implements Serializable {
    /**
     * The constructor assigns these in exactly this declaration order, so adding a field means
     * adding a matching parameter and updating every caller.
     */
    private String posIpAddress;
    private Long remoteId;
    private String uid;
    private Long businessDayNumber;
    private String orderStatus;
    private String orderType;
    /**
     * Fees, tax, discounts, rounding and the delivery fee are held as strings; this class never
     * parses or adds them, so format and precision are whatever the producer supplied.
     */
    private String serviceFee;
    private String turnoverTax;
    private String discountPercent;
    private String discountAmount;
    private Long tableId;
    private String tableName;
    /**
     * Timestamps and the other Long values are boxed, so any may be null, and comparing two with
     * == compares references rather than values outside the small cached range.
     */
    private Long createdTimestamp;
    private Long deliveredTimestamp;
    private Long updatedTimestamp;
    private Long orderStatusUpdatedTimestamp;
    /**
     * Current and voided items are separate lists; the getters return them by reference, so
     * callers that modify them change this order.
     */
    private List<OrderItemKDS> orderItems;
    private List<OrderItemKDS> voidedOrderItems;
    private String remarks;
    private String deliveryInfo;
    private Long selfServiceUserId;
    private String selfServiceUserMobile;
    private String messengerPSID;
    /**
     * Operations are plain strings, kept in whatever order the supplied list holds them.
     */
    private List<String> localOrderOperations;
    private Integer guestsNumber;
    private Long promotionId;
    private List<PaymentInfoKDS> paymentInfos;
    private String rounding;
    private String deliveryFeeAmount;
    private Long delayedForUtcTimestamp;
    private Long cookingTimeMs;
    private String invoiceAccountantEmail;
    /**
     * firstTimer, hostUserId, split and merge are primitives, so unlike the boxed fields they
     * never hold null and callers must pass a concrete value.
     */
    private boolean firstTimer;
    private long hostUserId;
    private String deliveryRiderName;
    private String deliveryRiderUsername;
    private String deliveryServiceInfo;
    private String deliveryStatus;
    private String lastActionUsername;
    private boolean split;
    private boolean merge;
    /**
     * Single constructor taking every field; many neighbouring parameters share the types String
     * or Long, so passing two of them in swapped positions compiles and silently stores values in
     * the wrong fields.
     */
    public OrderKDS(String posIpAddress, Long remoteId, String uid, Long businessDayNumber, String orderStatus,
            String orderType, String serviceFee, String turnoverTax, String discountPercent, String discountAmount,
            Long tableId, String tableName, Long createdTimestamp, Long deliveredTimestamp, Long updatedTimestamp,
            Long orderStatusUpdatedTimestamp, List<OrderItemKDS> orderItems, List<OrderItemKDS> voidedOrderItems,
            String remarks, String deliveryInfo, Long selfServiceUserId, String selfServiceUserMobile,
            String messengerPSID, List<String> localOrderOperations, Integer guestsNumber, Long promotionId,
            List<PaymentInfoKDS> paymentInfos, String rounding, String deliveryFeeAmount,
            Long delayedForUtcTimestamp, Long cookingTimeMs, String invoiceAccountantEmail, boolean firstTimer,
            long hostUserId, String deliveryRiderName, String deliveryRiderUsername, String deliveryServiceInfo,
            String deliveryStatus, String lastActionUsername, boolean split, boolean merge) {
        this.posIpAddress = posIpAddress;
        this.remoteId = remoteId;
        this.uid = uid;
        this.businessDayNumber = businessDayNumber;
        this.orderStatus = orderStatus;
        this.orderType = orderType;
        this.serviceFee = serviceFee;
        this.turnoverTax = turnoverTax;
        this.discountPercent = discountPercent;
        this.discountAmount = discountAmount;
        this.tableId = tableId;
        this.tableName = tableName;
        this.createdTimestamp = createdTimestamp;
        this.deliveredTimestamp = deliveredTimestamp;
        this.updatedTimestamp = updatedTimestamp;
        this.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp;
        this.orderItems = orderItems;
        this.voidedOrderItems = voidedOrderItems;
        this.remarks = remarks;
        this.deliveryInfo = deliveryInfo;
        this.selfServiceUserId = selfServiceUserId;
        this.selfServiceUserMobile = selfServiceUserMobile;
        this.messengerPSID = messengerPSID;
        this.localOrderOperations = localOrderOperations;
        this.guestsNumber = guestsNumber;
        this.promotionId = promotionId;
        this.paymentInfos = paymentInfos;
        this.rounding = rounding;
        this.deliveryFeeAmount = deliveryFeeAmount;
        this.delayedForUtcTimestamp = delayedForUtcTimestamp;
        this.cookingTimeMs = cookingTimeMs;
        this.invoiceAccountantEmail = invoiceAccountantEmail;
        this.firstTimer = firstTimer;
        this.hostUserId = hostUserId;
        this.deliveryRiderName = deliveryRiderName;
        this.deliveryRiderUsername = deliveryRiderUsername;
        this.deliveryServiceInfo = deliveryServiceInfo;
        this.deliveryStatus = deliveryStatus;
        this.lastActionUsername = lastActionUsername;
        this.split = split;
        this.merge = merge;
    }
    public String getDeliveryRiderName() {
        return deliveryRiderName;
    }
    public String getDeliveryRiderUsername() {
        return deliveryRiderUsername;
    }
    public String getDeliveryServiceInfo() {
        return deliveryServiceInfo;
    }
    public String getDeliveryStatus() {
        return deliveryStatus;
    }
    public String getInvoiceAccountantEmail() {
        return invoiceAccountantEmail;
    }
    /**
     * The invoice email can be replaced after construction, unlike most fields, which have only
     * getters.
     */
    public void setInvoiceAccountantEmail(String invoiceAccountantEmail) {
        this.invoiceAccountantEmail = invoiceAccountantEmail;
    }
    public boolean isFirstTimer() {
        return firstTimer;
    }
    public void setFirstTimer(boolean firstTimer) {
        this.firstTimer = firstTimer;
    }
    /**
     * Returns a primitive long, so unlike the boxed id getters there is no null case to handle.
     */
    public long getHostUserId() {
        return hostUserId;
    }
    public void setHostUserId(long hostUserId) {
        this.hostUserId = hostUserId;
    }
    /**
     * May return null because the field is a boxed Long; unboxing it into a long throws
     * NullPointerException.
     */
    public Long getDelayedForUtcTimestamp() {
        return delayedForUtcTimestamp;
    }
    public Long getCookingTimeMs() {
        return cookingTimeMs;
    }
    public String getPosIpAddress() {
        return posIpAddress;
    }
    public String getUid() {
        return uid;
    }
    public Long getBusinessDayNumber() {
        return businessDayNumber;
    }
    public String getOrderStatus() {
        return orderStatus;
    }
    public String getOrderType() {
        return orderType;
    }
    public String getServiceFee() {
        return serviceFee;
    }
    public String getTurnoverTax() {
        return turnoverTax;
    }
    public String getDiscountPercent() {
        return discountPercent;
    }
    public String getDiscountAmount() {
        return discountAmount;
    }
    public Long getTableId() {
        return tableId;
    }
    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }
    public Long getDeliveredTimestamp() {
        return deliveredTimestamp;
    }
    public Long getUpdatedTimestamp() {
        return updatedTimestamp;
    }
    public Long getOrderStatusUpdatedTimestamp() {
        return orderStatusUpdatedTimestamp;
    }
    public List<OrderItemKDS> getOrderItems() {
        return orderItems;
    }
    public List<OrderItemKDS> getVoidedOrderItems() {
        return voidedOrderItems;
    }
    public String getRemarks() {
        return remarks;
    }
    public String getDeliveryInfo() {
        return deliveryInfo;
    }
    public Long getSelfServiceUserId() {
        return selfServiceUserId;
    }
    public String getSelfServiceUserMobile() {
        return selfServiceUserMobile;
    }
    public String getMessengerPSID() {
        return messengerPSID;
    }
    public List<String> getLocalOrderOperations() {
        return localOrderOperations;
    }
    /**
     * Boxed Integer, so a missing guest count comes back as null rather than zero.
     */
    public Integer getGuestsNumber() {
        return guestsNumber;
    }
    public Long getPromotionId() {
        return promotionId;
    }
    /**
     * Returned by reference; the PaymentInfoKDS objects and their nested payment lists are shared
     * with the caller.
     */
    public List<PaymentInfoKDS> getPaymentInfos() {
        return paymentInfos;
    }
    public String getRounding() {
        return rounding;
    }
    public String getTableName() {
        return tableName;
    }
    public Long getRemoteId() {
        return remoteId;
    }
    public String getDeliveryFeeAmount() {
        return deliveryFeeAmount;
    }
    public String getLastActionUsername() {
        return lastActionUsername;
    }
    /**
     * split and merge are independent flags; nothing here prevents both from being true at once.
     */
    public boolean isSplit() {
        return split;
    }
    public boolean isMerge() {
        return merge;
    }
}
