package io.prirerel.pos.ui.presentation.merge_order

import androidx.fragment.app.Fragment
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class MergeOrderActivity : BaseActivityWithoutPresenterFragmentBottom() {
    /**
     * A new fragment is built on every read, and it has no parentView, so closing falls back to
     * the base closeView.
     */
    override val fragmentBottom: Fragment
        get() = MergeOrderFragment()

    override fun getToolbarTitle(): String? {
        return null
    }
}
