/*
 * Hosts CategoriesEditFragment as the bottom fragment of a base activity that needs no presenter,
 * titled with the edit-categories string.
 */
package io.prirerel.pos.ui.presentation.categories_edit

import androidx.fragment.app.Fragment

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class CategoriesEditActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
       return CategoriesEditFragment()
    }

    override fun getToolbarTitle() = getString(R.string.edit_categories)
}
