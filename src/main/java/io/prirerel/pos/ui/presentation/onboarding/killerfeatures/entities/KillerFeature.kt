/*
 * Enumerates five named onboarding features, each identified by its constant.
 */
package io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities

enum class KillerFeature {
    InstantWebsite,
    CustomersDebt,
    SalesAnalyticsAndForecast,
    SplitTheBill,
    OrderAheadAndCurbsidePickup
}
