/*
 * Activity with no presenter that shows R.layout.activity_user and supplies a null toolbar title.
 */
package io.prirerel.pos.ui.presentation.user

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenter

class UserActivity: BaseActivityWithoutPresenter() {
    override fun getViewId(): Int = R.layout.activity_user

    override fun getToolbarTitle(): String? = null
}
