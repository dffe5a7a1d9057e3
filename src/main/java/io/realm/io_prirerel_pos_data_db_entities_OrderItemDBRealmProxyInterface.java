/*
 * Defines one realmGet$/realmSet$ pair per stored field of an order line, each pair sharing one
 * type. The line carries its product, category, menu, kitchen and legal-entity references, along
 * with pricing and discount texts, promotion and voucher data, and tax groups. It also holds a
 * list of OrderItemPropertyDB links and a list of String tags. Flags are mostly primitive booleans
 * that default to false.
 */
package io.realm;

import io.prirerel.pos.data.db.entities.OrderItemPropertyDB;

public interface io_prirerel_pos_data_db_entities_OrderItemDBRealmProxyInterface {
    /**
     * Like the order, a line has a String uid plus a nullable Long remoteId.
     */
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public Long realmGet$remoteId();
    public void realmSet$remoteId(Long value);
    public String realmGet$orderItemName();
    public void realmSet$orderItemName(String value);
    /**
     * Quantity is a decimal String, so fractional quantities fit; price and the discount fields
     * are Strings too and need parsing.
     */
    public String realmGet$decimalQuantity();
    public void realmSet$decimalQuantity(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$discountPercent();
    public void realmSet$discountPercent(String value);
    public String realmGet$discountAmount();
    public void realmSet$discountAmount(String value);
    public String realmGet$promoDiscount();
    public void realmSet$promoDiscount(String value);
    /**
     * The price before promotion is kept beside promoDiscount, so both the original price and the
     * promo reduction stay available.
     */
    public String realmGet$priceBeforePromoAppliance();
    public void realmSet$priceBeforePromoAppliance(String value);
    public Long realmGet$productId();
    public void realmSet$productId(Long value);
    public String realmGet$remarks();
    public void realmSet$remarks(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Long realmGet$kitchenId();
    public void realmSet$kitchenId(Long value);
    /**
     * setMeal is a boxed Boolean and may be null, unlike the primitive flags around it.
     */
    public Boolean realmGet$setMeal();
    public void realmSet$setMeal(Boolean value);
    public String realmGet$promoBunchUid();
    public void realmSet$promoBunchUid(String value);
    public boolean realmGet$promoGift();
    public void realmSet$promoGift(boolean value);
    public Long realmGet$categoryId();
    public void realmSet$categoryId(Long value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * menuId and legalEntityId are primitive long and read 0 when unset, while productId,
     * kitchenId and categoryId are nullable Long.
     */
    public long realmGet$menuId();
    public void realmSet$menuId(long value);
    /**
     * Tax group ids and values each sit in one String, and this interface does not set how several
     * of them are joined.
     */
    public String realmGet$taxGroupIds();
    public void realmSet$taxGroupIds(String value);
    public String realmGet$taxGroupValues();
    public void realmSet$taxGroupValues(String value);
    public long realmGet$legalEntityId();
    public void realmSet$legalEntityId(long value);
    public String realmGet$legalEntityName();
    public void realmSet$legalEntityName(String value);
    public boolean realmGet$notForDelivery();
    public void realmSet$notForDelivery(boolean value);
    public boolean realmGet$merge();
    public void realmSet$merge(boolean value);
    public boolean realmGet$split();
    public void realmSet$split(boolean value);
    public String realmGet$sku();
    public void realmSet$sku(String value);
    public boolean realmGet$loyaltyEnabled();
    public void realmSet$loyaltyEnabled(boolean value);
    public boolean realmGet$usedByPromotion();
    public void realmSet$usedByPromotion(boolean value);
    public boolean realmGet$weightedProduct();
    public void realmSet$weightedProduct(boolean value);
    public boolean realmGet$freshVoid();
    public void realmSet$freshVoid(boolean value);
    /**
     * Property records are linked objects, not copies held in fields here.
     */
    public RealmList<OrderItemPropertyDB> realmGet$orderItemProperties();
    public void realmSet$orderItemProperties(RealmList<OrderItemPropertyDB> value);
    public boolean realmGet$localUnsyncedOperation();
    public void realmSet$localUnsyncedOperation(boolean value);
    public String realmGet$migratedToUid();
    public void realmSet$migratedToUid(String value);
    public String realmGet$buyPrice();
    public void realmSet$buyPrice(String value);
    /**
     * Tags are a list of plain Strings, while the order's local operations use RealmString
     * objects.
     */
    public RealmList<String> realmGet$tags();
    public void realmSet$tags(RealmList<String> value);
    public String realmGet$voucherName();
    public void realmSet$voucherName(String value);
    public String realmGet$voucherCode();
    public void realmSet$voucherCode(String value);
    public String realmGet$voucherDiscount();
    public void realmSet$voucherDiscount(String value);
    public boolean realmGet$enterWeightManuallyDisabled();
    public void realmSet$enterWeightManuallyDisabled(boolean value);
    /**
     * Excise barcodes are held in a single String, not a list.
     */
    public String realmGet$exciseBarcodes();
    public void realmSet$exciseBarcodes(String value);
    public boolean realmGet$cashbackEnabled();
    public void realmSet$cashbackEnabled(boolean value);
    public boolean realmGet$divisible();
    public void realmSet$divisible(boolean value);
    public String realmGet$uktzet();
    public void realmSet$uktzet(String value);
    public String realmGet$pin();
    public void realmSet$pin(String value);
}
