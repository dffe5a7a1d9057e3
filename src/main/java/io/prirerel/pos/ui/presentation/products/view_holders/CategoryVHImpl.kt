/*
 * Binds a category row inflated from fragment_products_category. When picked, the row shows a
 * right-side highlighter and paints a dedicated background colour. When unpicked, it hides the
 * highlighter and clears the background to transparent, so a recycled row keeps no picked look.
 */
package io.prirerel.pos.ui.presentation.products.view_holders

import android.graphics.Color.TRANSPARENT
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

/**
 * attachToRoot is false because RecyclerView attaches the holder's view itself.
 */
class CategoryVHImpl(parentView: ViewGroup) : CategoryVH(
        LayoutInflater.from(parentView.context).inflate(R.layout.fragment_products_category, parentView, false)
) {
    override fun showTitle(title: String) {
        itemView.findViewById<RobotoRegularTextView>(R.id.title).text = title
    }

    override fun setPicked(picked: Boolean) {
        // INVISIBLE rather than GONE keeps the highlighter's layout space, so toggling the picked
        // state doesn't change how much room it takes.
        itemView.findViewById<View>(R.id.rightHighlighter).visibility = if (picked) VISIBLE else INVISIBLE
        itemView.setBackgroundColor(if (picked) ContextCompat.getColor(itemView.context, R.color.products_category_picked_bg) else TRANSPARENT)
    }

    override fun setCounter(count: Int) {
        // Text is only written for positive counts. At zero or below the old text stays but the
        // counter is hidden.
        if (count > 0) itemView.findViewById<RobotoMediumTextView>(R.id.counter).text = count.toString()
        itemView.findViewById<RobotoMediumTextView>(R.id.counter).visibility = if (count > 0) VISIBLE else GONE
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener) {
        itemView.setOnClickListener(onClickListener)
    }
}
