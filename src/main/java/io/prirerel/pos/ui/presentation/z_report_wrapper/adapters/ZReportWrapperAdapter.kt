/*
 * Serves as a one-page pager adapter: getCount reports one page, getItem builds a fiscal printer
 * Z-report fragment, and getPageTitle labels it from a string resource.
 */
package io.prirerel.pos.ui.presentation.z_report_wrapper.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.FiscalPrinterZReportFragment
import io.prirerel.pos.ui.presentation.z_report.ZReportParentView

class ZReportWrapperAdapter(
    private val showZReports: Boolean,
    private val context: Context,
    private val parentView: ZReportParentView?,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * The position is ignored, and each call creates a fresh fragment whose state the state pager
     * adapter saves and restores.
     */
    override fun getItem(position: Int): Fragment {
        return FiscalPrinterZReportFragment()
    }

    override fun getPageTitle(position: Int): CharSequence = context.getString(R.string.fiscal_zreports)

    override fun getCount(): Int = 1
}
