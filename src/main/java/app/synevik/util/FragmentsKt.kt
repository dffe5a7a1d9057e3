/*
 * Fragment-transaction helpers on FragmentManager that add, replace, show, remove and pop
 * fragments inside a container, with fade animations by default. The adding helpers record a back
 * stack entry named by the fragment tag, so Back reverses them, while removeFragment records none.
 * getTopTag reads the last entry of the fragments list, and clearFragments relies on popToRoot to
 * drop the recorded back stack.
 */
package app.synevik.util

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.synevik.library.R

fun FragmentManager.addFragment(
    containerId: Int,
    fragment: Fragment,
    tag: String?,
    @AnimRes enter: Int = R.anim.anim_hc_fade_in,
    @AnimRes exit: Int = R.anim.anim_hc_fade_out
) {
    beginTransaction().apply {
        setCustomAnimations(enter, exit, enter, exit)
        addToBackStack(tag)
        add(containerId, fragment, tag)
        commit()
    }
}

fun FragmentManager.showOrAddFragment(
    containerId: Int,
    fragment: Fragment,
    tag: String?,
    @AnimRes enter: Int,
    @AnimRes exit: Int
) {
    beginTransaction().apply {
        setCustomAnimations(enter, exit, enter, exit)
        addToBackStack(tag)

        // When a fragment with this tag is already attached, every fragment is hidden and that one
        // is shown, and the passed fragment is not used; otherwise the passed one is added.
        val tagFragment = tag?.let { findFragment<Fragment>(it) }
        tagFragment?.let {
            fragments.forEach { existing ->
                hide(existing)
            }
            show(it)
        } ?: add(containerId, fragment, tag)

        commit()
    }
}

fun FragmentManager.replaceFragment(
    containerId: Int,
    fragment: Fragment,
    tag: String?,
    @AnimRes enter: Int = R.anim.anim_hc_fade_in,
    @AnimRes exit: Int = R.anim.anim_hc_fade_out
) {
    beginTransaction().apply {
        setCustomAnimations(enter, exit, enter, exit)
        addToBackStack(tag)
        replace(containerId, fragment, tag)
        commit()
    }
}

fun FragmentManager.clearFragments() {
    fragments.forEach {
        // Each removal is committed as its own transaction before the back stack is popped.
        beginTransaction().remove(it).commit()
    }
    popToRoot()
}

fun FragmentManager.getTopTag(): String? {
    return fragments
        .lastOrNull()
        ?.tag
}

fun FragmentManager.getTopTagOrEmpty(): String {
    return getTopTag().orEmpty()
}

fun FragmentManager.removeFragment(
    fragment: Fragment,
    @AnimRes enter: Int,
    @AnimRes exit: Int
) {
    beginTransaction().apply {
        setCustomAnimations(enter, exit, enter, exit)
        remove(fragment)
        commit()
    }
}

fun FragmentManager.popToRoot() {
    if (backStackEntryCount > 0) {
        // Pops the first back stack entry and everything above it
        popBackStack(
            getBackStackEntryAt(0).id,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> FragmentManager.findFragment(tag: String): T? {
    // Returns null when no fragment carries the tag.
    return findFragmentByTag(tag) as? T
}
