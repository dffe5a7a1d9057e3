// Stands in for Realm Java's RealmObject: base of the entities kept by the in-memory Realm store.
package io.realm;

/**
 * Empty, unlike Realm's RealmObject, which offers methods such as isManaged and deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
