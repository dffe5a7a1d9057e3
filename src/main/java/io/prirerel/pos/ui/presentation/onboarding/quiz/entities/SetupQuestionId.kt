/*
 * Two question identifiers: the sector and the detailed sector.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz.entities

enum class SetupQuestionId {
    BusinessSector,
    DetailedBusinessSector
}
