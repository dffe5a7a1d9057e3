/*
 * Shows SearchFragment as the bottom fragment of a base activity that has no presenter, with the
 * top navigation bar hidden.
 */
package io.prirerel.pos.ui.presentation.search

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

/**
 * Phone host of the product search; the fragment has its own search bar, sets RESULT_OK on a pick
 * and finishes this activity.
 */
class SearchActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return SearchFragment()
    }

    override fun initView() {
        // The base setup runs first, so the bar already exists when it is hidden.
        super.initView()
        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? = null
}
