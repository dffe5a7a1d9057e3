/*
 * The no-arg constructor passes 0, so an instance built through it inflates no layout.
 */
package io.prirerel.pos.ui.presentation.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Fragment that only shows a fixed layout, e.g. a hint in the tablet's right pane.
 */
class LayoutWrapperFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    constructor() : this(0)
}
