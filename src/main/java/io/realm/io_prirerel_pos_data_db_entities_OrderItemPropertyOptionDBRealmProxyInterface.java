/*
 * Defines one realmGet$/realmSet$ pair per stored field of an order-line property option, covering
 * ids, name, status, quantity, category, currency, price, product and discounts.
 */
package io.realm;

public interface io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxyInterface {
    public Long realmGet$localId();
    public void realmSet$localId(Long value);
    public Long realmGet$remoteId();
    public void realmSet$remoteId(Long value);
    public String realmGet$orderItemPropertyOptionName();
    public void realmSet$orderItemPropertyOptionName(String value);
    public String realmGet$orderItemPropertyOptionStatus();
    public void realmSet$orderItemPropertyOptionStatus(String value);
    public Long realmGet$productPropertyOptionId();
    public void realmSet$productPropertyOptionId(Long value);
    /**
     * Quantity is a nullable Integer, so an option can have no quantity at all.
     */
    public Integer realmGet$quantity();
    public void realmSet$quantity(Integer value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    /**
     * Currency, price and the discount fields below are Strings that readers must parse.
     */
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    /**
     * productId is a primitive long that reads 0 when unset, unlike the nullable
     * productPropertyOptionId.
     */
    public long realmGet$productId();
    public void realmSet$productId(long value);
    public String realmGet$discountPercent();
    public void realmSet$discountPercent(String value);
    public String realmGet$discountAmount();
    public void realmSet$discountAmount(String value);
}
