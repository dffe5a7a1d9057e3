/*
 * Registers OrderPriceCalculationProcessor as a single instance, created on first request and
 * shared afterward.
 */
package io.prirerel.pos.di

import com.briraren.order.service.calculation.OrderPriceCalculationProcessor
import org.koin.core.module.Module
import org.koin.dsl.module

var modelProcessors: Module = module {
    single { OrderPriceCalculationProcessor() }
}
