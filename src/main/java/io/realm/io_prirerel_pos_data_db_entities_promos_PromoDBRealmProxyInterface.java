/*
 * Declares getter/setter pairs for a promo's top-level fields, tying one PromoCondition and one
 * PromoBonus to an id, name, type, status and time window.
 */
package io.realm;

import io.prirerel.pos.data.db.entities.promos.PromoBonus;
import io.prirerel.pos.data.db.entities.promos.PromoCondition;

public interface io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Holds service-type strings as a RealmList, so one promo can name several of them.
     */
    public RealmList<String> realmGet$targetServiceType();
    public void realmSet$targetServiceType(RealmList<String> value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * Start and end are boxed Long, so either bound of the window may be null.
     */
    public Long realmGet$startTimestamp();
    public void realmSet$startTimestamp(Long value);
    public Long realmGet$endTimestamp();
    public void realmSet$endTimestamp(Long value);
    public PromoCondition realmGet$condition();
    public void realmSet$condition(PromoCondition value);
    public PromoBonus realmGet$bonus();
    public void realmSet$bonus(PromoBonus value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
