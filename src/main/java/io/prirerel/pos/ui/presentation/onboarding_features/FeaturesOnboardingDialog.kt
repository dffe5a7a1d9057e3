/*
 * Shows a four-step onboarding checklist (create product, set up merchant, first sale, dashboard),
 * forwards taps to FeaturesOnboardingPresenter, and carries out the navigation it asks for. The
 * presenter sends the name of the last finished step as a plain string to setActiveItem. That
 * string sets both the progress bar and each step's completed, active or inactive state.
 * Navigation either hands off to the optional parent view and closes the dialog, or, when there is
 * no parent, starts an activity itself. Each method looks its views up in the inflated layout
 * through view!!, so it throws if called while the dialog has no view.
 */
package io.prirerel.pos.ui.presentation.onboarding_features

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.progressindicator.LinearProgressIndicator
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.dashboard.DashboardActivity
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.CREATE_PRODUCT
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.DASHBOARD
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.FINISHED
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.FIRST_SALE
import io.prirerel.pos.ui.presentation.onboarding_features.OnboardingStatus.SETUP_MERCHANT
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditActivity
import io.prirerel.pos.ui.presentation.restaurant_edit.RestaurantEditActivity
import io.prirerel.pos.ui.views.FeatureStatus
import io.prirerel.pos.ui.views.FeatureStatus.Completed
import io.prirerel.pos.ui.views.OnboardingFeatureItemView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import saldo.ui_utils.extensions.setOnSafeClickListener

/**
 * parentView is null when the dialog is opened on its own; the show* methods then start activities
 * instead of delegating.
 */
class FeaturesOnboardingDialog(private val parentView: FeaturesOnboardingParentView? = null) :
    BaseDialog<FeaturesOnboardingView, FeaturesOnboardingPresenter>(),
    FeaturesOnboardingView {

    @InjectPresenter
    lateinit var presenter: FeaturesOnboardingPresenter

    override fun getViewID(): Int = R.layout.dialog_featuresonboarding

    override fun findPresenter(): FeaturesOnboardingPresenter {
        return presenter
    }

    override fun initView() {
        // Back press and outside taps do not dismiss the dialog. It closes only through the back
        // arrow, do-not-show-again, a navigation that calls closeView, or the presenter closing it
        // on load.
        isCancelable = false
        // The back arrow goes through onCancelClicked, which clears the reopen flag before
        // closing, unlike a plain dismiss.
        view!!.findViewById<ImageView>(R.id.backArrowView).setOnSafeClickListener {
            findPresenter().onCancelClicked()
        }
        with(view!!) {
            // Each row passes its own OnboardingStatus, and the presenter uses that value for both
            // analytics and routing.
            findViewById<OnboardingFeatureItemView>(R.id.createProductFeatureView)
                .setOnSafeClickListener {
                    findPresenter().onItemClicked(CREATE_PRODUCT)
                }
            findViewById<OnboardingFeatureItemView>(R.id.setupRestaurantFeatureView)
                .setOnSafeClickListener {
                    findPresenter().onItemClicked(SETUP_MERCHANT)
                }
            findViewById<OnboardingFeatureItemView>(R.id.saleFeatureView)
                .setOnSafeClickListener {
                    findPresenter().onItemClicked(FIRST_SALE)
                }
            findViewById<OnboardingFeatureItemView>(R.id.dashboardFeatureView)
                .setOnSafeClickListener {
                    findPresenter().onItemClicked(DASHBOARD)
                }
            findViewById<RobotoMediumTextView>(R.id.doNotShowAgainView).setOnSafeClickListener {
                findPresenter().onDoNotShowAgainClicked()
            }
        }
    }

    override fun fullscreenDialog(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        setupFullWidthAndHeightMode()
    }

    /**
     * Matching is done on enum names, so any unknown or empty string falls to the else branch:
     * first step active, the rest inactive. For example, "SETUP_MERCHANT" marks product and
     * merchant completed, sale active, dashboard inactive, and sets progress 2.
     */
    override fun setActiveItem(lastFinishedOnboardingStatus: String) {
        handleProgressStatus(lastFinishedOnboardingStatus)
        when {
            lastFinishedOnboardingStatus == CREATE_PRODUCT.name -> {
                view!!.findViewById<OnboardingFeatureItemView>(R.id.createProductFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.setupRestaurantFeatureView)
                    .setFeatureStatus(FeatureStatus.Active)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.saleFeatureView)
                    .setFeatureStatus(FeatureStatus.Inactive)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.dashboardFeatureView)
                    .setFeatureStatus(FeatureStatus.Inactive)
            }
            lastFinishedOnboardingStatus == SETUP_MERCHANT.name -> {
                view!!.findViewById<OnboardingFeatureItemView>(R.id.createProductFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.setupRestaurantFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.saleFeatureView)
                    .setFeatureStatus(FeatureStatus.Active)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.dashboardFeatureView)
                    .setFeatureStatus(FeatureStatus.Inactive)
            }
            lastFinishedOnboardingStatus == FIRST_SALE.name -> {
                view!!.findViewById<OnboardingFeatureItemView>(R.id.createProductFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.setupRestaurantFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.saleFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.dashboardFeatureView)
                    .setFeatureStatus(FeatureStatus.Active)
            }
            // FINISHED and DASHBOARD both mark every row completed. The presenter closes the
            // dialog for these values before it would call this method, so this branch is reached
            // only if another caller passes them.
            lastFinishedOnboardingStatus == FINISHED.name
                    || lastFinishedOnboardingStatus == DASHBOARD.name -> {
                view!!.findViewById<OnboardingFeatureItemView>(R.id.createProductFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.setupRestaurantFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.saleFeatureView)
                    .setFeatureStatus(Completed)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.dashboardFeatureView)
                    .setFeatureStatus(Completed)
            }
            else -> {
                view!!.findViewById<OnboardingFeatureItemView>(R.id.createProductFeatureView)
                    .setFeatureStatus(FeatureStatus.Active)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.setupRestaurantFeatureView)
                    .setFeatureStatus(FeatureStatus.Inactive)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.saleFeatureView)
                    .setFeatureStatus(FeatureStatus.Inactive)
                view!!.findViewById<OnboardingFeatureItemView>(R.id.dashboardFeatureView)
                    .setFeatureStatus(FeatureStatus.Inactive)
            }
        }
    }

    /**
     * Maps the last finished step to a position on the progress bar. CREATE_PRODUCT gives 1,
     * SETUP_MERCHANT 2, and FIRST_SALE 3. Any other name, including DASHBOARD and FINISHED, gives
     * 0.
     */
    private fun handleProgressStatus(lastFinishedOnboardingStatus: String) {
        val value = when {
            lastFinishedOnboardingStatus == CREATE_PRODUCT.name -> {
                1
            }
            lastFinishedOnboardingStatus == SETUP_MERCHANT.name -> {
                2
            }
            lastFinishedOnboardingStatus == FIRST_SALE.name -> {
                3
            }
            else -> {
                0
            }
        }
        // setProgress(int, boolean), which animates the change, exists on the platform ProgressBar
        // only from API 24 (N). Older devices take the unanimated overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            view!!.findViewById<LinearProgressIndicator>(R.id.progressLineView)
                .setProgress(value, true)
        } else {
            view!!.findViewById<LinearProgressIndicator>(R.id.progressLineView)
                .setProgress((value))
        }
    }

    /**
     * Reloads on every resume, for example after returning from ProductsEditActivity or
     * RestaurantEditActivity, so the checklist shows progress made there. If the saved step is now
     * DASHBOARD or FINISHED, the presenter closes the dialog instead.
     */
    override fun onResume() {
        super.onResume()
        findPresenter().onResumed()
    }

    /**
     * With a parent, the parent handles the menu edit and the dialog closes. Without one,
     * ProductsEditActivity starts and the dialog stays open, to be refreshed by onResume.
     */
    override fun showMenuEditView() {
        parentView?.let {
            it.onShowMenuEditClicked()
            closeView()
        } ?: run {
            startActivity(Intent(activity, ProductsEditActivity::class.java))
        }
    }

    /**
     * Unlike the other steps, this one ignores parentView and always starts
     * RestaurantEditActivity, leaving the dialog open underneath.
     */
    override fun showRestaurantEditView() {
        startActivity(
            Intent(
                activity,
                RestaurantEditActivity::class.java
            )
        )
    }

    override fun showDashboardView() {
        parentView?.let {
            it.onShowDashboardClicked()
            closeView()
        } ?: run {
            startActivity(
                Intent(
                    activity,
                    DashboardActivity::class.java
                )
            )
        }
    }

    /**
     * The dialog closes even when parentView is null; in that case the tap only closes it.
     */
    override fun showSaleView() {
        parentView?.onFirstSaleClicked()
        closeView()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    override fun setDoNotShowAgainButtonVisibility(visible: Boolean) {
        view!!.findViewById<RobotoMediumTextView>(R.id.doNotShowAgainView)
            .visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
