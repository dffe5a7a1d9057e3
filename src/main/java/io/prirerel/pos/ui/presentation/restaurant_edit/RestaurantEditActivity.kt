/*
 * Hosts the restaurant edit layout without a presenter and hands back presses to the
 * RestaurantEditFragment shown in fragmentView.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenter

class RestaurantEditActivity: BaseActivityWithoutPresenter() {
    override fun getViewId(): Int {
        return R.layout.activity_restaurantedit
    }

    override fun getToolbarTitle(): String? {
        return null
    }

    /**
     * super.onBackPressed is never called, so a back press only acts when fragmentView holds a
     * RestaurantEditFragment.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.fragmentView) is RestaurantEditFragment) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragmentView) as RestaurantEditFragment
            fragment.onBackPressedInsideActivity()
        }
    }
}
