/*
 * Fixed set of four competitor names, usable as type-safe constants.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor.entities

enum class CompetitorName {
    QuickBooks,
    Square,
    Kyte,
    Loyverse,
}
