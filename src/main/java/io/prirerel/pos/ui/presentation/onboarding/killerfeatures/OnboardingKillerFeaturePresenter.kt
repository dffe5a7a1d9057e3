/*
 * Walks the user through each KillerFeature, one screen at a time, in enum declaration order, and
 * records which ones they pick into the shared registration data. onFirstViewAttach resets the
 * picked list and shows the first feature. onContinueClicked and onBackClicked move
 * currentFeatureIndex forward or back, then call loadFeature to render the result. Going forward
 * with a yes adds the current feature, and going back removes the feature being returned to, so
 * the picks only ever hold features at indices below the current one. Once the index passes the
 * last feature, each pick is tracked as an analytics event and the view switches to the
 * picked-features summary.
 */
package io.prirerel.pos.ui.presentation.onboarding.killerfeatures

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature.CustomersDebt
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature.InstantWebsite
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature.OrderAheadAndCurbsidePickup
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature.SalesAnalyticsAndForecast
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature.SplitTheBill
import io.prirerel.pos.ui.presentation.registration.entities.RegistrationData
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class OnboardingKillerFeaturePresenter : BasePresenter<OnboardingKillerFeatureView>() {

  private val registrationInteractor: RegistrationInteractor by inject()
  private var registrationData: RegistrationData? = null

  /**
   * Zero-based position in features; it may equal features.size after the last feature, which
   * loadFeature treats as finished.
   */
  private var currentFeatureIndex = 0
  private val features = KillerFeature.values()

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()

    eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_View)
    // A fresh LinkedList replaces any earlier picks, so each first attach starts with none chosen,
    // and later picks mutate the returned registration data in place.
    registrationData = registrationInteractor.getRegistrationData()?.apply {
      pickedKillerFeatures = LinkedList()
    }
    if (registrationData == null) {
      viewState.closeView()
    } else {
      loadFeature()
    }
  }

  private fun loadFeature() {
    // An index outside the range means the user has stepped past the last feature, so the flow
    // ends instead of showing a screen.
    if (currentFeatureIndex in features.indices) {
      val currentFeature = features[currentFeatureIndex]
      trackOpeningEvent(currentFeature)
      viewState.showData(currentFeature)
      viewState.setProgress(currentFeatureIndex)
      viewState.setPickState(true)
    } else {
      saveEvents()
      viewState.showPickedFeatures()
    }
  }

  private fun trackOpeningEvent(feature: KillerFeature) {
    when (feature) {
      InstantWebsite ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_InstantWebsite_View)
      CustomersDebt ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_CustomersDebts_View)
      SalesAnalyticsAndForecast ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_SalesAnalytics_View)
      SplitTheBill ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_SplitTheBill_View)
      OrderAheadAndCurbsidePickup ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_OrderAheadAndCurbsidePickup_View)
    }
  }

  private fun trackContinueEvent(feature: KillerFeature) {
    when (feature) {
      InstantWebsite ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_InstantWebsite_Continue_Button)
      CustomersDebt ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_CustomersDebts_Continue_Button)
      SalesAnalyticsAndForecast ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_SalesAnalytics_Continue_Button)
      SplitTheBill ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_SplitTheBill_Continue_Button)
      OrderAheadAndCurbsidePickup ->
        eventTrackingInteractor.trackEvent(Event.Onboarding_KillerFeatures_OrderAheadAndCurbsidePickup_Continue_Button)
    }
  }

  fun onContinueClicked(picked: Boolean?) {
    // A null choice means nothing was selected, so the index stays put and only an error toast is
    // shown.
    if (picked == null) {
      viewState.showErrorToast(registrationInteractor.getPleasePickError())
    } else if (picked) {
      // Continue is tracked for both answers, but only a yes adds the feature to the picks.
      val currentFeature = features[currentFeatureIndex]
      trackContinueEvent(currentFeature)
      registrationData?.pickedKillerFeatures?.add(currentFeature)
      currentFeatureIndex++
      loadFeature()
    } else {
      trackContinueEvent(features[currentFeatureIndex])
      currentFeatureIndex++
      loadFeature()
    }
  }

  private fun saveEvents() {
    // Fires one Yes event per picked feature, in the order the features were picked.
    registrationData?.pickedKillerFeatures?.forEach {
      eventTrackingInteractor.trackEvent(getEvent(it))
    }
  }

  private fun getEvent(killerFeature: KillerFeature): Event {
    return when (killerFeature) {
      InstantWebsite -> Event.Onboarding_KillerFeatures_InstantWebsite_Yes
      CustomersDebt -> Event.Onboarding_KillerFeatures_CustomersDebts_Yes
      SalesAnalyticsAndForecast -> Event.Onboarding_KillerFeatures_SalesAnalytics_Yes
      SplitTheBill -> Event.Onboarding_KillerFeatures_SplitTheBill_Yes
      OrderAheadAndCurbsidePickup -> Event.Onboarding_KillerFeatures_OrderAheadAndCurbsidePickup_Yes
    }
  }

  fun onBackClicked() {
    // At the first feature, back leaves this flow for the quiz screen instead of moving the index.
    if (currentFeatureIndex == 0) {
      viewState.showQuiz()
    } else {
      currentFeatureIndex--
      val feature = features[currentFeatureIndex]
      // Dropping the feature being returned to keeps the picks in step with the index, so it can
      // be chosen again. For example, from index 2, back goes to 1 and removes features[1] if it
      // was picked.
      val isPickedAlready = registrationData?.pickedKillerFeatures?.contains(feature) ?: false
      if (isPickedAlready) {
        registrationData?.pickedKillerFeatures?.remove(feature)
      }
      loadFeature()
    }
  }
}
