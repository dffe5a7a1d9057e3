/*
 * Pairs an updated order with a bonus promo that may become applicable; either may be null.
 */
package io.prirerel.pos.domain.data.managers.promo.entities

import io.prirerel.pos.data.db.entities.promos.PromoDB

data class PromoApplicationResult(
    val updatedOrder: UpdatedOrder?,
    val bonusPromoThatCanBeAppliedAfterOrderModification: PromoDB?
)
