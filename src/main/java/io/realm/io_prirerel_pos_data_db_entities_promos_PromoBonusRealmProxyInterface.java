/*
 * Declares paired realmGet$/realmSet$ accessors for a promo bonus record's fields, so a
 * Realm-backed object can be read and written through one contract.
 */
package io.realm;

import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB;

public interface io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxyInterface {
    public Integer realmGet$presentQuantity();
    public void realmSet$presentQuantity(Integer value);
    public String realmGet$discountPercent();
    public void realmSet$discountPercent(String value);
    public String realmGet$fixedPrice();
    public void realmSet$fixedPrice(String value);
    public ProductSelectorDB realmGet$productSelector();
    public void realmSet$productSelector(ProductSelectorDB value);
    public String realmGet$fixedSellPrice();
    public void realmSet$fixedSellPrice(String value);
    /**
     * Primitive boolean, so unlike the boxed Integer quantity, this field can never hold null.
     */
    public boolean realmGet$applyToSame();
    public void realmSet$applyToSame(boolean value);
}
