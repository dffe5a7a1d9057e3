/*
 * Declares the calls a presenter can make on this screen: toggling progress and submit controls,
 * showing grouped items with one currency, and setting end-date options or a fixed interval.
 */
package io.prirerel.pos.ui.presentation.z_report.z_report_detailed

import com.briraren.report.schema.SimpleItem

import io.prirerel.pos.ui.presentation.base.BaseMvpView

import kotlin.Pair

interface ZReportDetailedView : BaseMvpView {

    fun setProgressbarVisibility(visible: Boolean)


    fun setSubmitButtonVisibility(visible: Boolean, animate: Boolean = false)


    fun closeViewWithSuccessResult()


    /**
     * Each pair couples a String with its own item list, and one currency value covers all pairs.
     */
    fun showData(data: List<Pair<String, List<SimpleItem>>>, currency: String)

    fun showTitle(uid: String)

    fun setOptions(endOptions: List<Long>, pickedEndDate: Long)

    /**
     * Callers may pass only start, because end defaults to null.
     */
    fun setFixedInterval(start: Long, end: Long? = null)

    fun setOptionsEnabled(enabled: Boolean)

    fun showOptionsDialog()
}
