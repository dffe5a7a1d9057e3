package io.prirerel.pos.ui.presentation.onboarding.quiz.entities

/**
 * answers is var so it can be swapped when it depends on an earlier answer.
 */
data class SetupQuestion(
    val id: String,
    val titleRes: Int?,
    val titleText: String?,
    var answers: ArrayList<SetupAnswer>,
    val answersDependOnPreviousQuestionId: String? = null // Dynamically manage answer options on selected answer in previous question
)
