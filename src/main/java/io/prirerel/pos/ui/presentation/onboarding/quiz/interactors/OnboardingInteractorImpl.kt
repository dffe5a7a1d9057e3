/*
 * Builds the data for the onboarding flow (the features screen list, the competitor choices and a
 * two-step business-type quiz) and pushes the quiz results to the merchant on the server. Screen
 * data comes back as RxJava Singles built on computation or io threads and delivered on the main
 * thread. Onboarding progress lives in SharedPrefs: a flag for the continue suggestion, a flag
 * that asks for the features onboarding to open, and a stored status name that only moves forward
 * one enum step at a time. updateMerchantByOnboardingData first renames the merchant, then sends
 * the picked sector and type, and on success sets the features-onboarding flag.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz.interactors

import android.content.Context
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.briraren.mpos.dto.admin.TypeOfBusinessUpdateDto
import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.ui.getKillerFeatureTitle
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor
import io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor.entities.CompetitorName
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.Feature
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.ViewType
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswerId
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestion
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestionId
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus
import io.prirerel.pos.ui.presentation.registration.entities.RegistrationData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.LinkedList

class OnboardingInteractorImpl : OnboardingInteractor {

    /**
     * These dependencies are resolved lazily through Koin's inject(), so each one is looked up on
     * first access, not when the class is built.
     */
    private val sharedPrefs: SharedPrefs by inject()
    private val apiManager: APIManager by inject()
    private val context: Context by inject()
    private val localStorage: LocalStorage by inject()
    /**
     * One Gson instance, used only to read the merchant JSON kept in SharedPrefs.
     */
    private val gson = Gson()

    override fun isTablet(): Boolean = context.isTablet()

    /**
     * The list is built on the computation scheduler and delivered on the main thread, so a
     * subscriber can bind it to views directly.
     */
    override fun getPickedFeaturesData(): Single<List<Pair<ViewType, Any>>> =
        Single.create<List<Pair<ViewType, Any>>> { emitter -> emitter.onSuccess(fetchFeaturesData()) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getCompetitors(): Single<List<Competitor>> =
        Single.create<List<Competitor>> { emitter -> emitter.onSuccess(fetchCompetitors()) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The returned list holds five entries in a fixed order: four named competitors, each with its
     * own logo drawable, then one last entry.
     */
    private fun fetchCompetitors(): List<Competitor> {
        val competitors = LinkedList<Competitor>()

        competitors.add(
            Competitor(
                logo = R.drawable.competitors_quickbooks,
                name = CompetitorName.QuickBooks.name
            )
        )
        competitors.add(
            Competitor(
                logo = R.drawable.competitor_square,
                name = CompetitorName.Square.name
            )
        )
        competitors.add(
            Competitor(
                logo = R.drawable.competitors_kyte,
                name = CompetitorName.Kyte.name
            )
        )
        competitors.add(
            Competitor(
                logo = R.drawable.competitors_loyverse,
                name = CompetitorName.Loyverse.name
            )
        )
        // This last entry has both logo and name null, so whatever shows the list must handle a
        // null drawable and a null name.
        competitors.add(Competitor(logo = null, name = null))

        return competitors
    }

    /**
     * Builds a flat list of (view type, payload) pairs for one list with several view types, where
     * a Title or Subtitle carries a String and a Feature carries a Feature. Sections come in this
     * order: picked killer features, not-picked killer features, then basic features. For example,
     * with two features picked, the list is one title and two features, then a title, a subtitle
     * and the remaining features, then one title and six basic features.
     */
    private fun fetchFeaturesData(): List<Pair<ViewType, Any>> {
        val allKillerFeatures = KillerFeature.values().toList()
        // If no registration data is stored, nothing counts as picked, so the picked section is
        // left out and every killer feature goes into the not-picked section.
        val pickedKillerFeatures = localStorage.getEnteredRegistrationData()?.pickedKillerFeatures ?: emptyList()
        return LinkedList<Pair<ViewType, Any>>().apply {

            if (pickedKillerFeatures.isNotEmpty()) {
                add(Pair(ViewType.Title, context.getString(R.string.onboarding_set_picked)))
                // Picked features keep the order in which they were stored, not the enum order.
                addKillerFeatures(this, pickedKillerFeatures, true)
            }

            // Not-picked features keep the enum declaration order because filterNot keeps the
            // source order.
            val notPickedKillerFeatures = allKillerFeatures.filterNot { pickedKillerFeatures.contains(it) }
            if (notPickedKillerFeatures.isNotEmpty()) {
                add(Pair(ViewType.Title, context.getString(R.string.onboarding_set_notpicked)))
                add(Pair(ViewType.Subtitle, context.getString(R.string.onboarding_set_notpicked_later)))
                addKillerFeatures(this, notPickedKillerFeatures, false)
            }

            // The basic section is always added, even when both killer-feature sections are empty.
            add(Pair(ViewType.Title, context.getString(R.string.onboarding_set_basic)))
            addBasicFeatures(this)
        }
    }

    /**
     * Appends one Feature row per killer feature into data. The rows are clickable and keep a link
     * back to their enum value, so a tap can be mapped to that feature.
     */
    private fun addKillerFeatures(
        data: LinkedList<Pair<ViewType, Any>>,
        features: List<KillerFeature>,
        picked: Boolean,
    ) {
        features.forEach { killerFeature ->
            data.add(
                Pair(
                    ViewType.Feature, Feature(
                        name = context.getString(getKillerFeatureTitle(killerFeature.name)),
                        picked = picked,
                        clickable = true,
                        killerFeatureLink = killerFeature,
                    )
                )
            )
        }
    }

    /**
     * Basic features are a fixed list of six string resources, always shown as picked.
     */
    private fun addBasicFeatures(data: LinkedList<Pair<ViewType, Any>>) {
        data.add(getBasicFeaturePair(R.string.mobile_catalog_management))
        data.add(getBasicFeaturePair(R.string.shift_management))
        data.add(getBasicFeaturePair(R.string.reports))
        data.add(getBasicFeaturePair(R.string.cash_register))
        data.add(getBasicFeaturePair(R.string.monthly_plans))
        data.add(getBasicFeaturePair(R.string.basic_inventory))
    }

    /**
     * Basic rows are built with picked = true and clickable = false, so the user cannot toggle
     * them off.
     */
    private fun getBasicFeaturePair(@StringRes nameRes: Int): Pair<ViewType, Feature> =
        Pair(
            ViewType.Feature, Feature(
                name = context.getString(nameRes),
                picked = true,
                clickable = false
            )
        )

    /**
     * Reads the flag that setupContinueOnboardingFollowUp sets to true and
     * removeContinueOnboardingFollowUp sets to false.
     */
    override fun continueOnboardingSuggestionHasToBeShown(): Boolean =
        sharedPrefs.getBool(
            SharedPrefs.Keys
                .KEY_ONBOARDING_CONTINUE_SUGGESTION.name
        )

    override fun setupContinueOnboardingFollowUp() {
        sharedPrefs.save(SharedPrefs.Keys.KEY_ONBOARDING_CONTINUE_SUGGESTION.name, true)
    }

    override fun removeContinueOnboardingFollowUp() {
        sharedPrefs.save(SharedPrefs.Keys.KEY_ONBOARDING_CONTINUE_SUGGESTION.name, false)
    }

    /**
     * Reads the flag written by saveRequiresOnboardingOpening, which saveQuestions also sets to
     * true after the type-of-business update succeeds.
     */
    override fun featuresOnboardingHasToBeShown(): Boolean =
        sharedPrefs.getBool(SharedPrefs.Keys.KEY_REQUIRES_ONBOARDING_OPENING.name)

    override fun getFeaturesOnboardingStatus(): String = getCurrentOnboardingStatus()

    private fun getCurrentOnboardingStatus(): String =
        sharedPrefs.getString(
            SharedPrefs.PrivateSetterKeys
                .KEY_MERCHANT_ONBOARDING_STATUS.name
        )

    /**
     * Moves the stored status forward by at most one step, and only in enum order. With no valid
     * stored status, only the first enum value is accepted. Otherwise completedStatus must sit
     * exactly one index after the current one. For example, if the current index is 1, a completed
     * index of 2 is saved, while 1 or 3 leaves the stored status unchanged.
     */
    override fun onboardingStatusCanBeUpdatedToFollowingIfRequired(completedStatus: OnboardingStatus) {
        // The stored string is parsed with valueOf, which throws for a value that matches no enum
        // name. Any such exception is treated as having no status yet.
        val currentStatus: OnboardingStatus? = try {
            OnboardingStatus.valueOf(getFeaturesOnboardingStatus())
        } catch (exc: Exception) {
            null
        }
        val statusIndex = OnboardingStatus.values().indexOfFirst { it == completedStatus }
        val currentStatusIndex = OnboardingStatus.values().indexOfFirst { it == currentStatus }
        // The null check comes first because indexOfFirst returns -1 for a null current status,
        // and -1 + 1 would otherwise equal index 0.
        if (currentStatus == null && statusIndex == 0) {
            saveCurrentOnboardingStatus(completedStatus)
        } else if (currentStatus != null && currentStatusIndex + 1 == statusIndex) {
            saveCurrentOnboardingStatus(completedStatus)
        }
    }

    override fun saveRequiresOnboardingOpening(requires: Boolean) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_REQUIRES_ONBOARDING_OPENING.name, requires)
    }

    private fun saveCurrentOnboardingStatus(status: OnboardingStatus) {
        sharedPrefs.save(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_ONBOARDING_STATUS.name, status.name)
    }

    /**
     * Gives the sub-type answers for the second quiz question. The list is chosen by comparing
     * prevAnswerId with the three sector answer ids, and any other id gives an empty list. Every
     * answer starts unpicked and uses a string resource, not literal text.
     */
    override fun getAnswersDependingOnPrevQuestionAnswer(
        currentQuestionId: String,
        prevQuestionId: String,
        prevAnswerId: String,
    ): ArrayList<SetupAnswer> {
        // The retail branch has eight options. Its last one shares the generic "other" title
        // resource with the other sectors but has its own id.
        return if (prevAnswerId == SetupAnswerId.Retail.name) {
            arrayListOf(
                SetupAnswer(
                    id = SetupAnswerId.Shop.name,
                    titleRes = R.string.business_type_detailed_shop, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.Stall.name,
                    titleRes = R.string.business_type_detailed_stall, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.Supermarket.name,
                    titleRes = R.string.business_type_detailed_supermarket, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.Boutique.name,
                    titleRes = R.string.business_type_detailed_boutique, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.Showroom.name,
                    titleRes = R.string.business_type_detailed_showroom, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.GarageSale.name,
                    titleRes = R.string.business_type_detailed_garagesale, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.Pharmacy.name,
                    titleRes = R.string.business_type_detailed_pharmacy, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.RetailOther.name,
                    titleRes = R.string.business_type_detailed_other, titleText = null, picked = false
                ),
            )
        } else if (prevAnswerId == SetupAnswerId.FoodAndBusiness.name) {
            // The food branch has seven options, ending with its own "other" id.
            arrayListOf(
                SetupAnswer(
                    id = SetupAnswerId.CounterServiceCafe.name,
                    titleRes = R.string.business_type_detailed_counterservicecafe, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.TableServiceRestaurant.name,
                    titleRes = R.string.business_type_detailed_tableservicerestaurant, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.Bar.name,
                    titleRes = R.string.business_type_detailed_bar, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.CloudKitchen.name,
                    titleRes = R.string.business_type_detailed_cloudkitchen, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.FoodTruck.name,
                    titleRes = R.string.business_type_detailed_foodtruck, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.FoodStall.name,
                    titleRes = R.string.business_type_detailed_foodstall, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.FBOther.name,
                    titleRes = R.string.business_type_detailed_other, titleText = null, picked = false
                ),
            )
        } else if (prevAnswerId == SetupAnswerId.ProfessionalServices.name) {
            // The professional-services branch has five options, ending with its own "other" id.
            arrayListOf(
                SetupAnswer(
                    id = SetupAnswerId.CarRepair.name,
                    titleRes = R.string.business_type_detailed_carrepair, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.CarWash.name,
                    titleRes = R.string.business_type_detailed_carwash, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.BeautySalon.name,
                    titleRes = R.string.business_type_detailed_beautysalont, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.Fitness.name,
                    titleRes = R.string.business_type_detailed_fitness, titleText = null, picked = false
                ),
                SetupAnswer(
                    id = SetupAnswerId.ProfServOther.name,
                    titleRes = R.string.business_type_detailed_other, titleText = null, picked = false
                ),
            )
        } else {
            arrayListOf()
        }
    }

    /**
     * The questions are built on the io scheduler and delivered on the main thread.
     */
    override fun getOnboardingQuestions(): Single<List<SetupQuestion>> =
        Single.create<List<SetupQuestion>> { emitter -> emitter.onSuccess(getQuestions()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns exactly two questions in order: the sector question with three fixed answers, then
     * the detailed-type question.
     */
    private fun getQuestions(): LinkedList<SetupQuestion> {
        val questions = LinkedList<SetupQuestion>()

        questions.add(
            SetupQuestion(
                id = SetupQuestionId.BusinessSector.name,
                titleRes = R.string.choose_business_sector, titleText = null,
                answers = arrayListOf(
                    SetupAnswer(
                        id = SetupAnswerId.FoodAndBusiness.name,
                        titleRes = R.string.business_sector_fnb, titleText = null, picked = false
                    ),
                    SetupAnswer(
                        id = SetupAnswerId.Retail.name,
                        titleRes = R.string.business_sector_retail, titleText = null, picked = false
                    ),
                    SetupAnswer(
                        id = SetupAnswerId.ProfessionalServices.name,
                        titleRes = R.string.business_sector_profservices, titleText = null, picked = false
                    )
                )
            )
        )
        // This question starts with no answers. answersDependOnPreviousQuestionId ties it to the
        // sector question, whose picked answer id matches the ids handled by
        // getAnswersDependingOnPrevQuestionAnswer.
        questions.add(
            SetupQuestion(
                id = SetupQuestionId.DetailedBusinessSector.name,
                titleRes = R.string.select_business_type, titleText = null,
                answers = arrayListOf(),
                answersDependOnPreviousQuestionId = SetupQuestionId.BusinessSector.name
            )
        )

        return questions
    }

    /**
     * Deserializes the merchant stored as JSON under KEY_MERCHANT into a MerchantDto.
     */
    private fun getMerchantDto(): MerchantDto {
        val json = sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name)
        return gson.fromJson(json, MerchantDto::class.java)
    }

    private fun getMerchantId(): Long = sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_ID.name)

    /**
     * Completable.create has no subscribeOn here, so this body runs on the thread that subscribes,
     * and only the completion moves to the main thread.
     */
    override fun saveData(merchantName: String, questions: List<SetupQuestion>): Completable =
        Completable.create {
            // A new RegistrationData with null email and password is stored first. The name and
            // the questions are then set on whatever the getter returns, and the safe calls skip
            // both assignments if it returns null.
            localStorage.setEnteredRegistrationData(
                RegistrationData(
                    email = null,
                    password = null
                )
            )
            localStorage.getEnteredRegistrationData()?.merchantName = merchantName
            localStorage.getEnteredRegistrationData()?.quizQuestions = questions
            it.onComplete()
        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Runs three steps in order on the io scheduler: load and rename the stored merchant, update
     * the merchant through the API, then send the business type. An error at any step ends the
     * chain, so the business type is not sent if the name update fails.
     */
    override fun updateMerchantByOnboardingData(merchantName: String, questions: List<SetupQuestion>): Completable =
        Single.create<MerchantDto> { emitter ->
            val merchantDto = getMerchantDto()
            merchantDto.setName(merchantName)
            emitter.onSuccess(merchantDto)
        }.subscribeOn(Schedulers.io())
            .flatMap { merchantDto -> updateMerchantsName(merchantDto) }
            .flatMapCompletable { saveQuestions(questions) }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * A blank or null name succeeds at once with true and makes no network call. Otherwise the
     * merchant is sent through updateMerchant.
     */
    private fun updateMerchantsName(merchantDto: MerchantDto): Single<Boolean> =
        if (merchantDto.getName().isNullOrBlank()) {
            Single.just(true)
        } else {
            apiManager.updateMerchant(merchantDto)
                .flatMap {
                    if (it.isSuccessful) {
                        Single.just(true)
                    } else {
                        // On an unsuccessful response, the error carries the first parsed error
                        // message, or DEFAULT_ERROR when the response has no parsed errors.
                        val errors = it.getErrors()
                        Single.error(Throwable(if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR))
                    }
                }
        }

    /**
     * Sends the sector and the detailed type only when both question ids are in the list. If
     * either is missing, it completes without calling the API.
     */
    private fun saveQuestions(questions: List<SetupQuestion>): Completable {
        return questions.firstOrNull { it.id == SetupQuestionId.BusinessSector.name }?.let { businessSector ->
            questions.firstOrNull { it.id == SetupQuestionId.DetailedBusinessSector.name }?.let { detailedSector ->
                apiManager.updateTypeOfBusiness(
                    TypeOfBusinessUpdateDto.builder()
                        .merchantId(getMerchantId())
                        .typeOfBusiness(businessSector.getPickedAnswer())
                        .businessGroup(detailedSector.getPickedAnswer())
                        .build()
                ).flatMapCompletable {
                    if (it.isSuccessful) {
                        // The flag is saved before completing, so a subscriber that checks
                        // featuresOnboardingHasToBeShown on completion already sees true.
                        setupDataForFeaturesOnboardingOpening()
                        Completable.complete()
                    } else {
                        val errors = it.getErrors()
                        // Failure messages follow the same rule as in updateMerchantsName: the
                        // first parsed error message, or DEFAULT_ERROR.
                        Completable.error(Throwable(if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR))
                    }
                }
            } ?: Completable.complete()
        } ?: Completable.complete()
    }

    private fun setupDataForFeaturesOnboardingOpening() {
        sharedPrefs.save(SharedPrefs.Keys.KEY_REQUIRES_ONBOARDING_OPENING.name, true)
    }

    /**
     * Returns the id of the first answer marked picked. If none is picked, it falls back to an
     * empty string and never returns null.
     */
    private fun SetupQuestion.getPickedAnswer(): String = answers.firstOrNull { it.picked }?.id ?: ""

    override fun getBlankNameErrorResId(): Int = R.string.enter_the_business_name_above
}
