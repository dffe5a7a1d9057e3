/*
 * Contract for the onboarding quiz's data work: loading the questions, building a dependent
 * question's answers from an earlier pick, saving the merchant name with the answered questions,
 * and the continue-onboarding and features-onboarding flags, plus competitor and picked-feature
 * lists. Loads and saves return RxJava Single or Completable.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.ViewType
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestion
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus
import io.reactivex.Completable
import io.reactivex.Single

interface OnboardingInteractor: BaseInteractor {

    fun getOnboardingQuestions(): Single<List<SetupQuestion>>

    fun getBlankNameErrorResId(): Int

    /**
     * Returns the answers for currentQuestionId that follow from answer prevAnswerId picked in
     * prevQuestionId, the link that SetupQuestion.answersDependOnPreviousQuestionId names.
     */
    fun getAnswersDependingOnPrevQuestionAnswer(
        currentQuestionId: String,
        prevQuestionId: String,
        prevAnswerId: String
    ): ArrayList<SetupAnswer>

    fun saveData(
        merchantName: String,
        questions: List<SetupQuestion>
    ): Completable

    fun isTablet(): Boolean

    // Continue Onboarding

    fun continueOnboardingSuggestionHasToBeShown(): Boolean

    fun setupContinueOnboardingFollowUp()

    fun removeContinueOnboardingFollowUp()

    fun updateMerchantByOnboardingData(
        merchantName: String,
        questions: List<SetupQuestion>
    ): Completable

    fun saveRequiresOnboardingOpening(requires: Boolean)

    fun featuresOnboardingHasToBeShown(): Boolean

    fun getFeaturesOnboardingStatus(): String

    fun onboardingStatusCanBeUpdatedToFollowingIfRequired(completedStatus: OnboardingStatus)

    fun getCompetitors(): Single<List<Competitor>>

    fun getPickedFeaturesData(): Single<List<Pair<ViewType, Any>>>
}
