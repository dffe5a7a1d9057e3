package io.prirerel.pos.ui.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Fragment that only shows a fixed layout, e.g. a hint in the tablet's right pane. The layout id
 * travels in the arguments, so it is read again when the fragment is recreated.
 */
class LayoutWrapperFragment(@LayoutRes layoutId: Int) : Fragment() {
    constructor() : this(0)

    init {
        if (layoutId != 0) arguments = bundleOf("layoutId" to layoutId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(requireArguments().getInt("layoutId"), container, false)
}
