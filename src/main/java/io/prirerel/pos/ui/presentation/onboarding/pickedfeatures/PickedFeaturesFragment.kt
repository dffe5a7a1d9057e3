/*
 * Shows the final onboarding step: a list of features with a confirm button and a full progress
 * bar. User input from the back press, the confirm button and taps on list items goes to the
 * presenter. The presenter answers through showData, showPaywall or showKillerFeaturesView. Both
 * navigation methods start the next activity and then close this screen. The adapter is created in
 * initView, so data pushed before that point is dropped by the safe call in showData.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures

import android.content.Intent

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.STEPS_TOTAL
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.OnboardingKillerFeatureActivity
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.adapters.FeaturesAdapter
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.ViewType
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.TuningUpActivity

import kotlinx.android.synthetic.main.activity_onboarding_pickedfeatures.view.*

import saldo.ui_utils.extensions.setOnSafeClickListener

class PickedFeaturesFragment : BaseFragment<PickedFeaturesView, PickedFeaturesPresenter>(), PickedFeaturesView {

    @InjectPresenter
    lateinit var presenter: PickedFeaturesPresenter

    private var adapter: FeaturesAdapter? = null

    override fun getViewID(): Int = R.layout.activity_onboarding_pickedfeatures

    override fun findPresenter(): PickedFeaturesPresenter = presenter

    override fun initView() {
        // Passing the fragment as lifecycle owner ties the callback to its lifecycle. While it is
        // enabled, the system back press is routed to the presenter.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findPresenter().onBackClicked()
                }
            }
        )

        view!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The presenter is the adapter's click listener, so taps on rows reach
        // PickedFeaturesPresenter.onFeatureClicked.
        adapter = FeaturesAdapter(findPresenter())
        view!!.recyclerView.adapter = adapter

        view!!.confirmView.setOnSafeClickListener {
            findPresenter().onConfirmClicked()
        }

        setupProgress()
    }

    // This is the last onboarding step, so the progress bar is shown full.
    private fun setupProgress() {
        with(view!!.progressLineView) {
            max = STEPS_TOTAL
            progress = STEPS_TOTAL
        }
    }

    /**
     * Each pair holds a row type and its payload. The adapter decides how each payload is rendered
     * for its type.
     */
    override fun showData(data: List<Pair<ViewType, Any>>) {
        adapter?.showData(data)
    }

    override fun showPaywall() {
        startActivity(Intent(requireActivity(), TuningUpActivity::class.java))
        closeView()
    }

    override fun showKillerFeaturesView() {
        startActivity(Intent(requireActivity(), OnboardingKillerFeatureActivity::class.java))
        closeView()
    }
}
