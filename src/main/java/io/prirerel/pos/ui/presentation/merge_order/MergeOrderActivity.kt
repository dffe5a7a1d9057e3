package io.prirerel.pos.ui.presentation.merge_order

import androidx.fragment.app.Fragment
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class MergeOrderActivity : BaseActivityWithoutPresenterFragmentBottom() {
    /**
     * A new fragment is built on every call, and it has no parentView, so closing falls back to
     * the base closeView.
     */
    override fun getFragmentBottom(): Fragment = MergeOrderFragment()

    override fun getToolbarTitle(): String? {
        return null
    }
}
