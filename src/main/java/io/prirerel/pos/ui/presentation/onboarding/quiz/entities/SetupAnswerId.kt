/*
 * Answer identifiers: three business sectors, then the detailed options grouped under each sector,
 * each group ending with its own Other entry, and a closing Yes/No pair.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz.entities

enum class SetupAnswerId {
    // BUSINESS SECTORS

    Retail,
    FoodAndBusiness,
    ProfessionalServices,

    // RETAIL

    Shop,
    Stall,
    Supermarket,
    Boutique,
    Showroom,
    GarageSale,
    Pharmacy,
    RetailOther,

    // FOOD AND BUSINESS

    CounterServiceCafe,
    TableServiceRestaurant,
    Bar,
    CloudKitchen,

    FoodTruck,
    FoodStall,
    FBOther,

    // PROFESSIONAL SERVICES

    CarRepair,
    CarWash,
    BeautySalon,
    Fitness,
    ProfServOther,

    // OTHER

    Yes, No
}
