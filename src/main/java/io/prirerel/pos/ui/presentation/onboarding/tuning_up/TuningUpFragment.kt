/*
 * Renders the tuning-up screen driven by TuningUpPresenter: a progress bar, a feature title and a
 * feature image, each looked up in the inflated layout on every call. The presenter sets the bar's
 * maximum once, then sets the progress and shows a feature for each step. After the last step,
 * showPaywall opens PaywallActivity and closes this view.
 */
package io.prirerel.pos.ui.presentation.onboarding.tuning_up

import android.content.Intent
import android.widget.ImageView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.progressindicator.LinearProgressIndicator

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.setProgressHandlingSdkVersion
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.entities.BasicFeature
import io.prirerel.pos.ui.presentation.paywall.PaywallActivity
import io.prirerel.pos.ui.views.RobotoBoldTextView

class TuningUpFragment: BaseFragment<TuningUpView, TuningUpPresenter>(), TuningUpView {

    @InjectPresenter
    lateinit var presenter: TuningUpPresenter

    override fun findPresenter() = presenter

    override fun getViewID() = R.layout.fragment_tuningup

    /**
     * Nothing is set up here, because all content arrives through the view callbacks below.
     */
    override fun initView() {

    }

    override fun showProgressMax(max: Int) {
        // requireView throws if this is called before the fragment's view exists or after it is
        // destroyed.
        requireView().findViewById<LinearProgressIndicator>(R.id.progressLineView).max = max
    }

    override fun setProgress(progress: Int) {
        // Progress is set through the onboarding extension rather than directly on the indicator.
        requireView().findViewById<LinearProgressIndicator>(R.id.progressLineView).setProgressHandlingSdkVersion(progress)
    }

    override fun showFeature(feature: BasicFeature) {
        requireView().findViewById<RobotoBoldTextView>(R.id.titleView).setText(feature.titleRes)
        requireView().findViewById<ImageView>(R.id.imageView).setImageResource(feature.imageRes)
    }

    override fun showPaywall() {
        startActivity(Intent(requireActivity(), PaywallActivity::class.java))
        // closeView runs only after the paywall start has been issued.
        closeView()
    }

}
