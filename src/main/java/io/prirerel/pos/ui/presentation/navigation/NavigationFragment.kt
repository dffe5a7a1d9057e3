/*
 * Builds the navigation screen: a list of navigation items plus an onboarding entry. The injected
 * presenter pushes the items, the onboarding entry's visibility and the dialog request into this
 * view. An item click goes from the adapter to the presenter and comes back through
 * openCorrespondingView, which passes it on to parentView. parentView is kept only in a field, so
 * if it is null the item clicks go nowhere.
 */
package io.prirerel.pos.ui.presentation.navigation

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.main.adapters.NavigationAdapter
import io.prirerel.pos.ui.presentation.main.entities.NavigationItem
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingDialog
import kotlinx.android.synthetic.main.fragment_navigation.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class NavigationFragment : BaseFragment<NavigationView, NavigationPresenter>(), NavigationView {
    companion object {
        /**
         * Use this factory so that parentView is set before any click can reach
         * openCorrespondingView.
         */
        fun createInstance(parentView: NavigationParentView): NavigationFragment {
            return NavigationFragment().apply {
                this.parentView = parentView
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: NavigationPresenter
    override fun findPresenter(): NavigationPresenter = presenter

    override fun getViewID() = R.layout.fragment_navigation

    var parentView: NavigationParentView? = null
    private var navigationAdapter: NavigationAdapter? = null
    private var featuresOnboardingDialog: FeaturesOnboardingDialog? = null

    override fun initView() {

        // Tablets get a darker background than the one set in the layout.
        if(requireContext().isTablet()) {
            baseViewGroup.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorDarkTablet))
        }

        // The presenter implements OnItemClickListener, so item clicks in the list go straight to
        // it.
        navigationAdapter = NavigationAdapter(findPresenter())

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = navigationAdapter

        onboardingView.setOnSafeClickListener {
            findPresenter().onOnboardingClicked()
        }
    }

    /**
     * navigationAdapter stays null until initView runs, and before then the list is not updated.
     */
    override fun showItems(items: List<NavigationItem>) {
        navigationAdapter?.setData(items)
    }

    override fun openCorrespondingView(navigationItem: NavigationItemType) {
        parentView?.onNavigationItemClicked(navigationItem)
    }

    override fun setOnboardingViewVisibility(visible: Boolean) {
        onboardingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The previous dialog is dismissed first, so the field only ever tracks the dialog that is on
     * screen. The new one is added to childFragmentManager with its class name as the tag.
     */
    override fun showFeaturesOnboardingView() {
        featuresOnboardingDialog?.dismiss()
        featuresOnboardingDialog = FeaturesOnboardingDialog()
        featuresOnboardingDialog?.show(childFragmentManager, FeaturesOnboardingDialog::class.java.name)
    }
}
