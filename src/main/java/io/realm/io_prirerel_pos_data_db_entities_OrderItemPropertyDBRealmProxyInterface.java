/*
 * Defines one realmGet$/realmSet$ pair per stored field of a property attached to an order line,
 * with its name, status, source property id and a list of option records.
 */
package io.realm;

import io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB;

public interface io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxyInterface {
    /**
     * Both ids are nullable Long, so either may be absent.
     */
    public Long realmGet$localId();
    public void realmSet$localId(Long value);
    public Long realmGet$remoteId();
    public void realmSet$remoteId(Long value);
    public String realmGet$orderItemPropertyName();
    public void realmSet$orderItemPropertyName(String value);
    public String realmGet$orderItemPropertyStatus();
    public void realmSet$orderItemPropertyStatus(String value);
    public Long realmGet$productPropertyId();
    public void realmSet$productPropertyId(Long value);
    public RealmList<OrderItemPropertyOptionDB> realmGet$orderItemPropertyOptions();
    public void realmSet$orderItemPropertyOptions(RealmList<OrderItemPropertyOptionDB> value);
    public boolean realmGet$packing();
    public void realmSet$packing(boolean value);
    /**
     * compulsory, radio and stockEnabled are boxed Booleans, so each can be true, false or null,
     * unlike the primitive packing flag.
     */
    public Boolean realmGet$compulsory();
    public void realmSet$compulsory(Boolean value);
    public Boolean realmGet$radio();
    public void realmSet$radio(Boolean value);
    public Boolean realmGet$stockEnabled();
    public void realmSet$stockEnabled(Boolean value);
}
