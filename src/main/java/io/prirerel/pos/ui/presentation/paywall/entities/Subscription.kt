/*
 * Maps each subscription plan to its store product id string.
 */
package io.prirerel.pos.ui.presentation.paywall.entities

enum class Subscription (var googleId: String){
    Monthly("orty_monthly_9.99"),
    Annual("orty_annual_34.99")

}
