/*
 * Quiz answer titled by resource or text; picked is mutable.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz.entities

data class SetupAnswer(
    val id: String,
    val titleRes: Int?,
    val titleText: String?,
    var picked: Boolean
)
