/*
 * Base for the shift row holders: it inflates the given layout for the parent, and each subclass
 * fills that view in showData.
 */
package io.prirerel.pos.ui.presentation.shift.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.shift.adapters.OnContentClickListener
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData

abstract class BaseDataVH(
    private val onContentClickListener: OnContentClickListener,
    parentView: ViewGroup,
    @LayoutRes layoutRes: Int,
) : RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(layoutRes,parentView,false)) {

    abstract fun showData(shiftData: ShiftData)
}
