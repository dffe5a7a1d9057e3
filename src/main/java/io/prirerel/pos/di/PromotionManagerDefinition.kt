/*
 * Creates PromotionManagerImpl with two dependencies, each resolved by Koin from the type of the
 * constructor parameter in that position.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.managers.promo.PromotionManager
import io.prirerel.pos.domain.data.managers.promo.PromotionManagerImpl
import org.koin.core.definition.Definition

internal object PromotionManagerDefinition {

    val definition: Definition<PromotionManager> = {
        PromotionManagerImpl(
            get(),
            get())
    }
}
