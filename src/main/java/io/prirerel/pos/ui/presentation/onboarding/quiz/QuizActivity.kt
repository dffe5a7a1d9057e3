/*
 * Hosts QuizFragment as its bottom fragment, with the top navigation bar hidden, no toolbar title
 * and tablet resizing turned on.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz

import androidx.fragment.app.Fragment
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class QuizActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment = QuizFragment()

    override fun initView() {
        super.initView()
        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? = null

    override fun resizeForTablet() = true
}
