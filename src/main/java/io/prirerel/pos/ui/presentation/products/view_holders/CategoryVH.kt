/*
 * Abstract category row that lets an adapter set the title, picked state, item counter and click
 * handling without knowing which layout backs the row.
 */
package io.prirerel.pos.ui.presentation.products.view_holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CategoryVH(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun showTitle(title: String)
    abstract fun setPicked(picked: Boolean)
    abstract fun setCounter(count: Int)
    abstract fun setOnClickListener(onClickListener: View.OnClickListener)
}
