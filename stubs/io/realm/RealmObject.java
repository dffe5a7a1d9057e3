// Stands in for Realm Java's RealmObject: base of the entities kept by the in-memory Realm store.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store holding this instance, or null while it is a plain (unmanaged) object. */
    transient RealmStore realmStore;

    public boolean isManaged() {
        return realmStore != null;
    }

    public boolean isValid() {
        return realmStore == null || realmStore.contains(this);
    }

    public void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.checkInTransaction();
        realmStore.remove(this);
    }
}
