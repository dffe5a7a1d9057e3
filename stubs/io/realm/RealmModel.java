// Stands in for Realm Java's RealmModel marker of storable classes.
package io.realm;

public interface RealmModel {
}
