/*
 * Lists the three business categories as enum constants.
 */
package io.prirerel.pos.domain.data.entities

enum class BusinessType {
    Retail,
    FoodAndBusiness,
    ProfessionalServices
}
