/*
 * Defines one realmGet$/realmSet$ pair per stored field of a user record held for offline use:
 * role, inventory access level, merchant ids, pin, offline password, username and contact names.
 */
package io.realm;

public interface io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxyInterface {
    /**
     * id is a nullable Long, unlike the primitive id of the loyalty program record.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$role();
    public void realmSet$role(String value);
    public String realmGet$inventoryAccessLevel();
    public void realmSet$inventoryAccessLevel(String value);
    /**
     * A list of plain Long merchant ids, kept apart from the single merchantId below.
     */
    public RealmList<Long> realmGet$merchantIdsAccess();
    public void realmSet$merchantIdsAccess(RealmList<Long> value);
    public Long realmGet$merchantId();
    public void realmSet$merchantId(Long value);
    public String realmGet$pin();
    public void realmSet$pin(String value);
    public String realmGet$offlinePassword();
    public void realmSet$offlinePassword(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
}
