/*
 * Activity whose fixed layout hosts a subclass-supplied fragment in a content frame, which is also
 * the view narrowed on tablets.
 */
package io.prirerel.pos.ui.presentation.base

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import io.prirerel.pos.R

abstract class BaseActivityWithoutPresenterFragmentBottom : BaseActivityWithoutPresenter() {

    override fun initView() {
        super.initView()
        handleFragmentBottom()
    }

    /**
     * A null fragment adds nothing, and any exception from the immediate commit is swallowed.
     */
    private fun handleFragmentBottom() {
        getFragmentBottom()?.let {
            try {
                supportFragmentManager.beginTransaction().replace(R.id.contentFrameLayout, it).commitNow()
            } catch (e: Exception) {

            }
        }

    }

    protected fun hideTopNavigationBar() {
        // Unlike the other lookups here, this one is not null-safe, so the layout must contain
        // this view.
        findViewById<ConstraintLayout>(R.id.mobileTopNavigationView).visibility = View.GONE
    }

    override fun getBaseViewForResizingId(): Int {
        return R.id.contentFrameLayout
    }

    override fun getViewId(): Int {
        return R.layout.activity_base_fragmentbottom
    }

    abstract fun getFragmentBottom(): Fragment?

}
