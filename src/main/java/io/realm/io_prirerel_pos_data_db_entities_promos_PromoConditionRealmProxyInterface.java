/*
 * Declares getter/setter pairs for a promo condition's fields, including two Realm list fields:
 * weekday schedule entries and cohort ids.
 */
package io.realm;

import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB;
import io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB;

public interface io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxyInterface {
    public String realmGet$conditionType();
    public void realmSet$conditionType(String value);
    /**
     * Boxed Integer, so a condition may carry no quantity at all (null).
     */
    public Integer realmGet$quantity();
    public void realmSet$quantity(Integer value);
    public String realmGet$totalPrice();
    public void realmSet$totalPrice(String value);
    public RealmList<PromoWeekdayScheduleDB> realmGet$schedule();
    public void realmSet$schedule(RealmList<PromoWeekdayScheduleDB> value);
    /**
     * A RealmList of boxed Long values rather than of model objects.
     */
    public RealmList<Long> realmGet$cohortIds();
    public void realmSet$cohortIds(RealmList<Long> value);
    public ProductSelectorDB realmGet$productSelector();
    public void realmSet$productSelector(ProductSelectorDB value);
}
