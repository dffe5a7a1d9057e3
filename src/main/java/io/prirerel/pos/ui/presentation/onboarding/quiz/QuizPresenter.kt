/*
 * Runs an onboarding quiz that loads setup questions, shows them one at a time, records one picked
 * answer per question, and then moves to a business-name step that saves everything. The shared
 * state is the questions list and currentQuestionIndex, where an index equal to questions.size
 * means the name step is showing. Next presses go through onNextClicked and pickAnswer, which
 * advance the index, while onBackClicked moves it back. Both moves pass through
 * getCurrentQuestion, which may reload answers that depend on an earlier choice. Picks live in
 * each answer's picked flag, and saveData hands the whole list to the interactor along with the
 * name, while analytics events are fired along the way.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.quiz.adapters.AnswersListener
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswerId
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestion
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestionId
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class QuizPresenter : BasePresenter<QuizView>(), AnswersListener {

    private val onboardingInteractor  by inject<OnboardingInteractor>()
    private val registrationInteractor  by inject<RegistrationInteractor>()
    /**
     * Holds the quiz in order; its SetupQuestion objects are changed in place (picked flags, and
     * answers replaced by getCurrentQuestion), and this same list is what saveData submits.
     */
    private val questions = LinkedList<SetupQuestion>()
    /**
     * Ranges from 0 to questions.size, and the value questions.size stands for the business-name
     * step, so any questions[currentQuestionIndex] read must happen only while the index is below
     * the size.
     */
    private var currentQuestionIndex = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs only on first attach, so a re-attached view keeps the presenter's current progress
        // instead of reloading.
        loadData()
    }

    private fun loadData() {
        addDisposable(onboardingInteractor.getOnboardingQuestions()
            .subscribe({ questionList ->
                questions.clear()
                questions.addAll(questionList)
                // Each successful load restarts the quiz from the first question.
                currentQuestionIndex = 0
                viewState.setProgressIndex(currentQuestionIndex)
                // With no questions the index stays 0, which equals questions.size, so the quiz
                // opens straight on the name step with the next button shown but disabled until
                // onBusinessNameTextChanged sees text.
                if (questions.isEmpty()) {
                    showBusinessNameView()
                    viewState.setNextButtonVisibility(true)
                    viewState.setNextButtonNotAvailable()
                } else {
                    showQuestion()
                    viewState.setNextButtonVisibility(false)
                }
            }, {
                // The list is cleared only on success, so after a failure the previous questions
                // and index stay as they were.
                viewState.showErrorToast(it.message)
                viewState.setNextButtonVisibility(true)
            })
        )
    }

    /**
     * Used only for the first question after loading, so it skips getCurrentQuestion's
     * dependent-answer reload and the ChooseBussSecScreen_View event.
     */
    private fun showQuestion() {
        val question = questions[currentQuestionIndex]
        saveOpeningEvent(question.id)
        viewState.showQuestion(question)
    }

    /**
     * Only the two sector questions produce a view event, and any other id sends nothing.
     */
    private fun saveOpeningEvent(questionId: String) {
        when {
            questionId == SetupQuestionId.BusinessSector.name -> {
                eventTrackingInteractor.trackEvent(Event.Onboarding_BusinessType_View)
            }
            questionId == SetupQuestionId.DetailedBusinessSector.name -> {
                eventTrackingInteractor.trackEvent(Event.Onboarding_BusinessTypeDetailed_View)
            }
        }
    }

    private fun showBusinessNameView() {
        eventTrackingInteractor.trackEvent(Event.Onboarding_Name_View)
        viewState.showBusinessNameEntering()
    }

    /**
     * Makes the choice single-select by clearing every flag on the current question before marking
     * the clicked answer, then redraws it and enables next.
     */
    override fun onAnswerClicked(answer: SetupAnswer) {
        questions[currentQuestionIndex].answers.forEach { it.picked = false }
        answer.picked = true
        viewState.showQuestion(questions[currentQuestionIndex])
        viewState.setNextButtonAvailable()
    }

    /**
     * Reads the pick from the picked flags, and when none is set it shows an error and leaves the
     * index unchanged.
     */
    private fun pickAnswer() {
        val answer = questions[currentQuestionIndex].answers.firstOrNull { it.picked }
        if (answer == null) {
            viewState.showErrorToast(registrationInteractor.getPleasePickError())
        } else {
            trackAnswerPickEvent(answer)
            // Re-applies the single-pick rule so exactly one answer of this question carries the
            // flag that saveData will see.
            questions[currentQuestionIndex].answers.forEach { it.picked = false }
            answer.picked = true

            // For example, with 3 questions, leaving index 2 makes it 3, which equals the size, so
            // the else branch opens the name step.
            currentQuestionIndex++

            viewState.setProgressIndex(currentQuestionIndex)
            if (currentQuestionIndex < questions.size) {
                viewState.showQuestion(getCurrentQuestion())
            } else {
                // This path sends both BusinessNameScreen_View and, via showBusinessNameView,
                // Onboarding_Name_View.
                eventTrackingInteractor.trackEvent(Event.BusinessNameScreen_View)
                viewState.setNextButtonVisibility(true)
                viewState.setNextButtonNotAvailable()
                showBusinessNameView()
            }
        }
    }

    /**
     * Maps an answer id string, compared with SetupAnswerId names, to events: top-level sectors
     * send a button event plus the next screen's view, other known ids send one event, and unknown
     * ids send nothing.
     */
    private fun trackAnswerPickEvent(answer: SetupAnswer) {
        val events = when (answer.id) {
            SetupAnswerId.Retail.name -> arrayOf(
                Event.ChooseBussSecScreen_Retail_Button,
                Event.SelectTypeBuss_Retail_View
            )
            SetupAnswerId.FoodAndBusiness.name -> arrayOf(
                Event.ChooseBussSecScreen_FoodBuss_Button,
                Event.SelectTypeBuss_FB_View
            )
            SetupAnswerId.ProfessionalServices.name -> arrayOf(
                Event.ChooseBussSecScreen_ProfServ_Button,
                Event.SelectTypeBuss_ProfServ_View
            )
            SetupAnswerId.Shop.name -> arrayOf(Event.SelectTypeBuss_Retail_Shop_Button)
            SetupAnswerId.Stall.name -> arrayOf(Event.SelectTypeBuss_Retail_Stall_Button)
            SetupAnswerId.Supermarket.name -> arrayOf(Event.SelectTypeBuss_Retail_Supermarket_Button)
            SetupAnswerId.Boutique.name -> arrayOf(Event.SelectTypeBuss_Retail_Boutique_Button)
            SetupAnswerId.Showroom.name -> arrayOf(Event.SelectTypeBuss_Retail_Showroom_Button)
            SetupAnswerId.GarageSale.name -> arrayOf(Event.SelectTypeBuss_Retail_GarageSale_Button)
            SetupAnswerId.Pharmacy.name -> arrayOf(Event.SelectTypeBuss_Retail_Pharmacy_Button)
            SetupAnswerId.RetailOther.name -> arrayOf(Event.SelectTypeBuss_Retail_Other_Button)
            SetupAnswerId.CounterServiceCafe.name -> arrayOf(Event.SelectTypeBuss_FB_CountServCafe_Button)
            SetupAnswerId.TableServiceRestaurant.name -> arrayOf(Event.SelectTypeBuss_FB_TableServRest_Button)
            SetupAnswerId.Bar.name -> arrayOf(Event.SelectTypeBuss_FB_Bar_Button)
            SetupAnswerId.CloudKitchen.name -> arrayOf(Event.SelectTypeBuss_FB_CloudKitchen_Button)
            SetupAnswerId.FoodTruck.name -> arrayOf(Event.SelectTypeBuss_FB_FoodTruck_Button)
            SetupAnswerId.FoodStall.name -> arrayOf(Event.SelectTypeBuss_FB_FoodStall_Button)
            SetupAnswerId.FBOther.name -> arrayOf(Event.SelectTypeBuss_FB_Other_Button)
            SetupAnswerId.CarRepair.name -> arrayOf(Event.SelectTypeBuss_ProfServ_CarRepair_Button)
            SetupAnswerId.CarWash.name -> arrayOf(Event.SelectTypeBuss_ProfServ_CarWash_Button)
            SetupAnswerId.BeautySalon.name -> arrayOf(Event.SelectTypeBuss_ProfServ_BeautySalon_Button)
            SetupAnswerId.Fitness.name -> arrayOf(Event.SelectTypeBuss_ProfServ_Fitness_Button)
            SetupAnswerId.ProfServOther.name -> arrayOf(Event.SelectTypeBuss_ProfServ_Other_Button)
            SetupAnswerId.Yes.name -> arrayOf(Event.UsedBeforeScreen_Yes_Button)
            SetupAnswerId.No.name -> arrayOf(Event.UsedBeforeScreen_No_Button)
            else -> null
        }
        events?.forEach { eventTrackingInteractor.trackEvent(it) }
    }

    private fun getCurrentQuestion(): SetupQuestion {
        val question = questions[currentQuestionIndex]
        // Answers of this question depend on the answer picked in an earlier question:
        // reload them and keep the answer picked before
        if (question.answersDependOnPreviousQuestionId != null) {
            // The old pick is captured before the answers may be replaced, so it can be re-marked
            // in the new list by id.
            val answerId = question.answers.find { it.picked }
            val previousQuestion = questions.find { it.id == question.answersDependOnPreviousQuestionId }
            val previousQuestionPickedAnswer = previousQuestion?.answers?.find { it.picked }

            // When the earlier question is not found or has no pick, the current answers are kept
            // as they are.
            if (previousQuestion != null && previousQuestionPickedAnswer != null)
                question.answers =
                    onboardingInteractor.getAnswersDependingOnPrevQuestionAnswer(question.id, previousQuestion.id, previousQuestionPickedAnswer.id)

            // If the old pick's id is absent from the reloaded list, for example after the sector
            // was changed, no answer is marked and the user has to pick again.
            val pickedAnswer = question.answers.find { it.id == answerId?.id }
            pickedAnswer?.picked = true
        }

        // Runs on every forward and back step that lands on a question, so these view events fire
        // again on each revisit.
        trackOpeningEvent(question)
        saveOpeningEvent(question.id)

        return question
    }

    private fun trackOpeningEvent(question: SetupQuestion) {
        if (question.id == SetupQuestionId.BusinessSector.name)
            eventTrackingInteractor.trackEvent(Event.ChooseBussSecScreen_View)
    }

    /**
     * Branches on where the index is: on the first question it leaves the quiz, on a later
     * question it steps back one, and on the name step it returns to the last question.
     */
    fun onBackClicked() {
        when {
            // This also catches an empty quiz, where the index 0 equals questions.size, so the
            // name-step branch is never reached in that case.
            currentQuestionIndex == 0 -> viewState.showImportDataView()
            currentQuestionIndex > 0 && currentQuestionIndex < questions.size -> {
                trackBackFromQuestionClickEvent(questions[currentQuestionIndex])
                currentQuestionIndex--
                val currentQuestion = getCurrentQuestion()
                viewState.showQuestion(currentQuestion)
                viewState.setProgressIndex(currentQuestionIndex)
                viewState.setNextButtonAvailable()
            }
            currentQuestionIndex == questions.size -> {
                eventTrackingInteractor.trackEvent(Event.BusinessNameScreen_Back_Button)
                currentQuestionIndex--
                viewState.showQuestion(getCurrentQuestion())
                // The next button is hidden again when returning from the name step to a question.
                viewState.setNextButtonVisibility(false)
                viewState.setProgressIndex(currentQuestionIndex)
                viewState.setNextButtonAvailable()
            }
        }
    }

    private fun trackBackFromQuestionClickEvent(currentQuestion: SetupQuestion) {
        when {
            currentQuestion.id == SetupQuestionId.BusinessSector.name ->
                eventTrackingInteractor.trackEvent(Event.ChooseBussSecScreen_Back_Button)
        }
    }

    /**
     * Handles next on a question screen and reads questions at the current index, so it is meant
     * only while the index is below questions.size.
     */
    fun onNextClicked() {
        val questionId = questions[currentQuestionIndex].id
        when {
            questionId == SetupQuestionId.BusinessSector.name ->
                eventTrackingInteractor.trackEvent(Event.Onboarding_BusinessType_Continue_Button)
            questionId == SetupQuestionId.DetailedBusinessSector.name ->
                eventTrackingInteractor.trackEvent(Event.Onboarding_BusinessTypeDetailed_Continue_Button)
        }
        pickAnswer()
    }

    /**
     * Handles next on the name step: a blank name, including one of only whitespace, shows an
     * error and an event, and any other name is saved.
     */
    fun onNextClicked(name: String) {
        eventTrackingInteractor.trackEvent(Event.BusinessNameScreen_Next_Button)
        if (name.isBlank()) {
            viewState.showErrorToast(onboardingInteractor.getBlankNameErrorResId())
            eventTrackingInteractor.trackEvent(Event.BusinessNameScreen_Blank_Error)
        } else {
            saveData(name)
        }
    }

    fun onBusinessNameTextChanged(text: String) {
        // Only fully empty text disables the button, so whitespace-only text enables it and is
        // then rejected by onNextClicked(name).
        if (text.isEmpty()) {
            viewState.setNextButtonNotAvailable()
        } else {
            viewState.setNextButtonAvailable()
        }
    }

    /**
     * Shows the progress dialog before the request and hides it on both success and failure, and
     * success moves on to the killer-features view.
     */
    private fun saveData(name: String) {
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        addDisposable(onboardingInteractor.saveData(name, questions)
            .subscribe({
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                viewState.showKillerFeaturesView()
            }, {
                viewState.showErrorToast(it.message)
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                eventTrackingInteractor.trackEvent(Event.BusinessNameScreen_Some_Error)
            })
        )
    }

    fun onSkipBusinessNameEntering() {
        eventTrackingInteractor.trackEvent(Event.BusinessNameScreen_Skip_Button)
        // Skipping sends an empty name directly, which bypasses the blank check in
        // onNextClicked(name).
        saveData("")
    }
}
