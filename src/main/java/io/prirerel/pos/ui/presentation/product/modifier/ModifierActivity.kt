/*
 * Screen that shows the activity_modifier layout, with no presenter of its own and no toolbar
 * title.
 */
package io.prirerel.pos.ui.presentation.product.modifier

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenter

class ModifierActivity: BaseActivityWithoutPresenter() {

    override fun getViewId(): Int {
        return R.layout.activity_modifier
    }

    override fun getToolbarTitle(): String? {
        return null
    }

}
