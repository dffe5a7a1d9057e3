/*
 * Hosts the category-assignment screen and passes the system back press to the fragment in
 * fragmentContainer.
 */
package io.prirerel.pos.ui.presentation.categories_assign

import androidx.fragment.app.Fragment
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenter

class CategoriesAssignActivity : BaseActivityWithoutPresenter() {

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // super.onBackPressed is not called, so the fragment's presenter decides what happens;
        // nothing happens if the container is empty.
        fragment?.let { (it as CategoriesAssignFragment).onBackPressed() }
    }

    override fun getToolbarTitle(): String? = null

    override fun getViewId(): Int {
        return R.layout.activity_categories_assign
    }

}
