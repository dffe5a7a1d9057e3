/*
 * Carries one order line to the kitchen display as a serializable value. Every field is set once
 * through the constructor and read back through getters; there are no setters and no logic. Money
 * values arrive and leave as unparsed strings, so their format and rounding stay whatever the
 * sender chose. The boxed Long ids may be null, while the primitive ones always hold a number.
 */
package io.prirerel.kds_schema.order;

import java.io.Serializable;
import java.util.List;

/**
 * One order line as sent to the KDS: amounts are strings, quantity is whole units, and the
 * status may be overridden by the sender (e.g. VOID for voided lines).
 */
public class OrderItemKDS implements Serializable {
    /**
     * Boxed, so null is allowed; unboxing a null into a long throws NullPointerException.
     */
    private Long remoteId;
    private String uid;
    private Long productId;
    /**
     * Primitive, so a count is always present; nothing here checks its sign.
     */
    private int quantity;
    /**
     * Kept as text exactly as given; nothing here parses or validates it.
     */
    private String price;
    private String buyPrice;
    private String orderItemName;
    private String description;
    private String image;
    private String remarks;
    private String pin;
    private String discountPercent;
    private Long categoryId;
    private String categoryName;
    private String currency;
    private String discountAmount;
    private Long kitchenId;
    /**
     * Stored by reference, so later changes to the caller's list show through the getter. The list
     * instance must itself be serializable for this object to serialize.
     */
    private List<OrderItemPropertyKDS> orderItemProperties;
    private List<String> tags;
    private boolean setMeal;
    private String voucherCode;
    private boolean usedByPromotion;
    private boolean promoGift;
    private String status;
    private boolean loyaltyEnabled;
    private long legalEntityId;
    private String legalEntityName;
    private boolean cashbackEnabled;
    private long menuId;
    private String uktzet;
    private String voucherDiscount;
    private boolean localUnsyncedOperation;
    private boolean split;
    private boolean merge;
    private String promoDiscount;

    /**
     * Arguments are positional, and many neighbours share a type (runs of String, boolean and
     * Long), so a swapped pair compiles without complaint; keep the order of the field list above.
     */
    public OrderItemKDS(Long remoteId, String uid, Long productId, int quantity, String price, String buyPrice, String orderItemName, String description, String image, String remarks, String pin, String discountPercent, Long categoryId, String categoryName, String currency, String discountAmount, Long kitchenId, List<OrderItemPropertyKDS> orderItemProperties, List<String> tags, boolean setMeal, String voucherCode, boolean usedByPromotion, boolean promoGift, String status, boolean loyaltyEnabled, long legalEntityId, String legalEntityName, boolean cashbackEnabled, long menuId, String uktzet, String voucherDiscount, boolean localUnsyncedOperation, boolean split, boolean merge, String promoDiscount) {
        this.remoteId = remoteId;
        this.uid = uid;
        this.productId = productId;
        this.quantity = quantity;
        this.price = price;
        this.buyPrice = buyPrice;
        this.orderItemName = orderItemName;
        this.description = description;
        this.image = image;
        this.remarks = remarks;
        this.pin = pin;
        this.discountPercent = discountPercent;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.currency = currency;
        this.discountAmount = discountAmount;
        this.kitchenId = kitchenId;
        this.orderItemProperties = orderItemProperties;
        this.tags = tags;
        this.setMeal = setMeal;
        this.voucherCode = voucherCode;
        this.usedByPromotion = usedByPromotion;
        this.promoGift = promoGift;
        this.status = status;
        this.loyaltyEnabled = loyaltyEnabled;
        this.legalEntityId = legalEntityId;
        this.legalEntityName = legalEntityName;
        this.cashbackEnabled = cashbackEnabled;
        this.menuId = menuId;
        this.uktzet = uktzet;
        this.voucherDiscount = voucherDiscount;
        this.localUnsyncedOperation = localUnsyncedOperation;
        this.split = split;
        this.merge = merge;
        this.promoDiscount = promoDiscount;
    }

    /**
     * May return null; check for null before unboxing.
     */
    public Long getRemoteId() {
        return remoteId;
    }

    public String getUid() {
        return uid;
    }

    public Long getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getOrderItemName() {
        return orderItemName;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPin() {
        return pin;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public Long getKitchenId() {
        return kitchenId;
    }

    /**
     * Returns the same list the constructor received, not a copy, so callers can alter this item's
     * properties through it.
     */
    public List<OrderItemPropertyKDS> getOrderItemProperties() {
        return orderItemProperties;
    }

    /**
     * The same reference that was given to the constructor; null if the caller passed null.
     */
    public List<String> getTags() {
        return tags;
    }

    public boolean isSetMeal() {
        return setMeal;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public boolean isUsedByPromotion() {
        return usedByPromotion;
    }

    public boolean isPromoGift() {
        return promoGift;
    }

    /**
     * Plain text; nothing here limits it to a fixed set of values.
     */
    public String getStatus() {
        return status;
    }

    public boolean isLoyaltyEnabled() {
        return loyaltyEnabled;
    }

    /**
     * Returns the primitive, so no null check is needed, unlike getRemoteId.
     */
    public long getLegalEntityId() {
        return legalEntityId;
    }

    public String getLegalEntityName() {
        return legalEntityName;
    }

    public boolean isCashbackEnabled() {
        return cashbackEnabled;
    }

    public long getMenuId() {
        return menuId;
    }

    public String getUktzet() {
        return uktzet;
    }

    public String getVoucherDiscount() {
        return voucherDiscount;
    }

    public boolean isLocalUnsyncedOperation() {
        return localUnsyncedOperation;
    }

    public boolean isSplit() {
        return split;
    }

    public boolean isMerge() {
        return merge;
    }

    /**
     * Text like the other amounts, returned unparsed.
     */
    public String getPromoDiscount() {
        return promoDiscount;
    }
}
