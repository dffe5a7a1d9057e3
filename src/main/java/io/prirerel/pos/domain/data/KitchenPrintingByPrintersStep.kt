/*
 * Gives the order-DTO kitchen printing step a second, printer-oriented name.
 */
package io.prirerel.pos.domain.data

typealias KitchenPrintingByPrintersStep = KitchenPrintingOrderDtoStep
