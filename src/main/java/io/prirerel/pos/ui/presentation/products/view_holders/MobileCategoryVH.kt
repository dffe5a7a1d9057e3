/*
 * Alternate category row backed by fragment_products_category_mobile, where the picked state is
 * shown through the title instead of a highlighter. Picking switches the title to the accent
 * colour and the medium font. It also sets the row's selected state, so selector-based drawables
 * in the layout can respond. The counter follows the same rule as CategoryVHImpl.
 */
package io.prirerel.pos.ui.presentation.products.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class MobileCategoryVH(parentView: ViewGroup) : CategoryVH(
        LayoutInflater.from(parentView.context).inflate(R.layout.fragment_products_category_mobile, parentView, false)
) {
    override fun showTitle(title: String) {
        itemView.findViewById<RobotoRegularTextView>(R.id.title).text = title
    }

    override fun setPicked(picked: Boolean) {
        val colorRes = if (picked) R.color.colorAccent else R.color.text_color
        // Font paths are handed to setCustomTypeface, and the unpicked branch restores the regular
        // face so a recycled row loses the picked style.
        val selectedFont = if (picked) "fonts/roboto_medium.ttf" else "fonts/roboto_regular.ttf"
        itemView.findViewById<RobotoRegularTextView>(R.id.title).setTextColor(ContextCompat.getColor(itemView.context, colorRes))
        itemView.findViewById<RobotoRegularTextView>(R.id.title).setCustomTypeface(selectedFont)
        itemView.isSelected = picked
    }

    override fun setCounter(count: Int) {
        // Counts of zero or less hide the counter without rewriting its text.
        if (count > 0) itemView.findViewById<RobotoMediumTextView>(R.id.counter).text = count.toString()
        itemView.findViewById<RobotoMediumTextView>(R.id.counter).visibility = if (count > 0) VISIBLE else GONE
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener) {
        itemView.setOnClickListener(onClickListener)
    }
}
