/*
 * Hosts the product screen, giving BaseActivityWithoutPresenter its layout and no toolbar title.
 */
package io.prirerel.pos.ui.presentation.product

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenter

class ProductActivity : BaseActivityWithoutPresenter() {

    override fun getViewId() = R.layout.activity_product
    override fun getToolbarTitle() = null

}
