/*
 * Hosts the product-editing screen, titled with edit_menu, and shows a new ProductsEditFragment as
 * its bottom fragment.
 */
package io.prirerel.pos.ui.presentation.products_edit

import androidx.fragment.app.Fragment
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class ProductsEditActivity: BaseActivityWithoutPresenterFragmentBottom() {

    override fun getToolbarTitle(): String = getString(R.string.edit_menu)

    override fun getFragmentBottom(): Fragment =  ProductsEditFragment()
}
