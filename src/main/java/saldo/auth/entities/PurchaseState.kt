/*
 * Three singleton purchase levels; as objects, each state is compared by identity and carries no
 * data.
 */
package saldo.auth.entities

/**
 * Free: nothing bought; OnDevice: a Play purchase is stored on this device; Cloud: the SSO user
 * holds a listed entitlement.
 */
sealed class PurchaseState {
    object Free : PurchaseState()
    object OnDevice : PurchaseState()
    object Cloud : PurchaseState()
}
