/*
 * Declares one realmGet$/realmSet$ pair per stored field of a loyalty program record, each pair
 * sharing one type.
 */
package io.realm;

public interface io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * All four percentages are Strings, so readers must parse them.
     */
    public String realmGet$percent();
    public void realmSet$percent(String value);
    public String realmGet$dineInPercent();
    public void realmSet$dineInPercent(String value);
    public String realmGet$takeawayPercent();
    public void realmSet$takeawayPercent(String value);
    public String realmGet$deliveryPercent();
    public void realmSet$deliveryPercent(String value);
}
