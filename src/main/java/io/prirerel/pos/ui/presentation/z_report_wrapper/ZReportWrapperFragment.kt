/*
 * Shows Z-report pages in a tabbed pager. On its first attach the presenter calls either
 * showRestaurantZReport or hideRestaurantZReport, and the fragment then builds the page adapter
 * with parentView, which createInstance stores. onReportSubmitted passes the event on to the first
 * page when that page is a ZReportFragment.
 */
package io.prirerel.pos.ui.presentation.z_report_wrapper

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.tabs.TabLayout
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.z_report.ZReportFragment
import io.prirerel.pos.ui.presentation.z_report.ZReportParentView
import io.prirerel.pos.ui.presentation.z_report_wrapper.adapters.ZReportWrapperAdapter

class ZReportWrapperFragment : BaseFragment<ZReportWrapperView, ZReportWrapperPresenter>(),
    ZReportWrapperView {

    @InjectPresenter
    lateinit var presenter: ZReportWrapperPresenter

    override fun findPresenter() = presenter

    override fun getViewID() = R.layout.fragment_zreportwrapper

    /**
     * Links the tab strip to the pager so the tabs follow its adapter, and uses the tablet colour
     * as the tab background when isTablet holds, else colorPrimary.
     */
    override fun initView() {
        requireView().findViewById<TabLayout>(R.id.zreportTabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.zreportViewPager))
        requireView().findViewById<TabLayout>(R.id.zreportTabLayout)
            .setBackgroundColor(
                ContextCompat.getColor(
                    activity as Context,
                    if ((activity as Context).isTablet()) R.color.tablet_tables_tabs_bg else R.color.colorPrimary
                )
            )
    }

    override fun hideRestaurantZReport() {
        // The false flag builds the adapter without the restaurant report. The adapter is kept in
        // the field so onReportSubmitted can reach its pages.
        adapter = ZReportWrapperAdapter(false, context!!, parentView, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.zreportViewPager)
            .adapter = adapter
    }

    override fun showRestaurantZReport() {
        adapter = ZReportWrapperAdapter(true, context!!, parentView, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.zreportViewPager)
            .adapter = adapter
    }

    private var adapter: ZReportWrapperAdapter? = null

    /**
     * Does nothing while no adapter is set, and any page other than a ZReportFragment is ignored.
     */
    fun onReportSubmitted() {
        adapter?.instantiateItem(
            requireView().findViewById<ViewPager>(R.id.zreportViewPager),
            0
        )
            .let {
                if (it is ZReportFragment) {
                    it.onReportSubmitted()
                }
            }
    }

    /**
     * Each adapter built afterwards receives this value, which may be null.
     */
    var parentView: ZReportParentView? = null

    companion object {

        fun createInstance(parentView: ZReportParentView?): ZReportWrapperFragment {
            return ZReportWrapperFragment().apply {
                this.parentView = parentView
            }
        }
    }

}
