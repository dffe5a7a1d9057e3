/*
 * Adds an article fragment built from the source id into the container through this fragment's
 * child fragment manager, using anim_hc_none for both enter and pop.
 */
package app.ui.article

import androidx.fragment.app.Fragment
import app.ui.kb.KbArticleFragment
import app.synevik.util.addFragment
import com.synevik.library.R

fun Fragment.showKbArticle(containerId: Int, articleSourceId: Int) {
    addFragment(
        fm = getChildFragmentManager(),
        containerId = containerId,
        fragment = KbArticleFragment.newInstance(articleSourceId),
        tag = "HcKbArticleFragment",
        animResId = R.anim.anim_hc_none,
        popAnimResId = R.anim.anim_hc_none
    )
}
