/*
 * Shows one onboarding feature as a yes/no question and sends the user's answer to the presenter.
 * The presenter drives the screen through showData, setProgress, and either clearPickedOption or
 * setPickState. The answer lives only in the isSelected flags of the two option views. Continue
 * passes true, false or null to the presenter. The presenter then calls showQuiz or
 * showPickedFeatures, each of which starts an activity and calls closeView.
 */
package io.prirerel.pos.ui.presentation.onboarding.killerfeatures

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.getKillerFeatureImageRes
import io.prirerel.pos.ui.getKillerFeatureTitle
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.STEPS_TOTAL
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.entities.KillerFeature
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.PickedFeaturesActivity
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizActivity
import io.prirerel.pos.ui.presentation.onboarding.setProgressHandlingSdkVersion
import kotlinx.android.synthetic.main.activity_onboarding_kf.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class OnboardingKillerFeatureFragment : BaseFragment<OnboardingKillerFeatureView, OnboardingKillerFeaturePresenter>(),
    OnboardingKillerFeatureView {

    private companion object {

        /**
         * Offset added to the presenter's step number, so that progress 1 puts the bar at 3 out of
         * STEPS_TOTAL.
         */
        private const val START_PROGRESS = 2

    }

    @InjectPresenter
    lateinit var presenter: OnboardingKillerFeaturePresenter

    override fun getViewID(): Int = R.layout.activity_onboarding_kf

    override fun findPresenter(): OnboardingKillerFeaturePresenter = presenter

    override fun initView() {
        // The fragment is the lifecycle owner, so the callback lives only as long as the fragment.
        // It is created enabled, so system back goes to the presenter rather than to the default
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findPresenter().onBackClicked()
                }
            }
        )

        // The listener stays active even while the button has its blocked background, so the
        // presenter can receive null when no option is picked.
        continueView.setOnSafeClickListener(100) { findPresenter().onContinueClicked(getOptionYesPicked()) }
        // option2View is the "yes" answer, option1View the "no" answer
        option2View.setOnSafeClickListener {
            setYesSelected(selected = true)
            // Picking either answer gives the continue button its accent background.
            setContinueButtonAvailability(available = true)
        }
        option1View.setOnSafeClickListener {
            setYesSelected(selected = false)
            setContinueButtonAvailability(available = true)
        }
        // The maximum is the whole onboarding length, so setProgress values count steps across all
        // of onboarding.
        progressLineView.max = STEPS_TOTAL
    }

    override fun setProgress(progress: Int) {
        progressLineView.setProgressHandlingSdkVersion(START_PROGRESS + progress)
    }

    /**
     * Returns null only when neither option is selected, for example right after
     * clearPickedOption.
     */
    private fun getOptionYesPicked(): Boolean? {
        return when {
            option2View.isSelected -> true
            option1View.isSelected -> false
            else -> null
        }
    }

    /**
     * Deselects both answers and gives the continue button its blocked background before a new
     * question is answered.
     */
    override fun clearPickedOption() {
        setContinueButtonAvailability(available = false)
        option2View.isSelected = false
        option1View.isSelected = false
    }

    /**
     * Restores an earlier answer: true selects the yes option and false selects the no option.
     */
    override fun setPickState(isPicked: Boolean) {
        setContinueButtonAvailability(available = true)
        setYesSelected(selected = isPicked)
    }

    /**
     * After this call exactly one of the two options is selected, which keeps the answers mutually
     * exclusive.
     */
    private fun setYesSelected(selected: Boolean) {
        option2View.isSelected = selected
        option1View.isSelected = !selected
    }

    /**
     * The image, title, subtitle and both answer labels all come from the single KillerFeature
     * value.
     */
    override fun showData(killerFeature: KillerFeature) {
        imageView.setImageResource(getKillerFeatureImageRes(killerFeature))
        titleView.setText(getKillerFeatureTitle(killerFeature.name))
        subtitleView.setText(getSubtitle(killerFeature))
        option2View.setTitle(getYesTitleRes(killerFeature))
        option1View.setTitle(getNoTitleRes(killerFeature))
    }

    /**
     * Opens the quiz activity first, then calls closeView.
     */
    override fun showQuiz() {
        startActivity(Intent(requireActivity(), QuizActivity::class.java))
        closeView()
    }

    override fun showPickedFeatures() {
        startActivity(Intent(requireActivity(), PickedFeaturesActivity::class.java))
        closeView()
    }

    /**
     * This when is an expression with no else branch, so a new KillerFeature value fails to
     * compile until it is added here and in the two mappings below.
     */
    private fun getYesTitleRes(killerFeature: KillerFeature) = when (killerFeature) {
        KillerFeature.InstantWebsite -> R.string.instant_website_yes
        KillerFeature.CustomersDebt -> R.string.customers_debt_yes
        KillerFeature.SalesAnalyticsAndForecast -> R.string.sales_analytics_yes
        KillerFeature.SplitTheBill -> R.string.split_the_bill_yes
        KillerFeature.OrderAheadAndCurbsidePickup -> R.string.order_ahead_and_curbside_pickup_yes
    }

    private fun getNoTitleRes(killerFeature: KillerFeature) = when (killerFeature) {
        KillerFeature.InstantWebsite -> R.string.instant_website_no
        KillerFeature.CustomersDebt -> R.string.customers_debt_no
        KillerFeature.SalesAnalyticsAndForecast -> R.string.sales_analytics_no
        KillerFeature.SplitTheBill -> R.string.split_the_bill_no
        KillerFeature.OrderAheadAndCurbsidePickup -> R.string.order_ahead_and_curbside_pickup_no
    }

    private fun getSubtitle(killerFeature: KillerFeature) = when (killerFeature) {
        KillerFeature.InstantWebsite -> R.string.instant_website_subtitle
        KillerFeature.CustomersDebt -> R.string.customers_debt_subtitle
        KillerFeature.SalesAnalyticsAndForecast -> R.string.sales_analytics_subtitle
        KillerFeature.SplitTheBill -> R.string.split_the_bill_subtitle
        KillerFeature.OrderAheadAndCurbsidePickup -> R.string.order_ahead_and_curbside_pickup_subtitle
    }

    /**
     * Only the background changes; the click listener set in initView is neither enabled nor
     * disabled here.
     */
    private fun setContinueButtonAvailability(available: Boolean) {
        val continueButtonBkgRes = if (available) {
            R.drawable.buttonv2_accent
        } else {
            R.drawable.buttonv2_blocked
        }

        continueView.setBackgroundResource(continueButtonBkgRes)
    }

}
