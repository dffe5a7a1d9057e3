/*
 * Wraps a promo that may be null, because an RxJava Single cannot emit null itself.
 */
package io.prirerel.pos.domain.data.managers.promo.entities

import io.prirerel.pos.data.db.entities.promos.PromoDB

data class PromoCanBeApplied(
    val promo: PromoDB?
)
