/*
 * Binds one category row for the tablet layout. It inflates the row without attaching it to the
 * parent, then each override looks up its view by id on every call. Together they set the title,
 * the picked state, a counter badge and a click listener for the whole row.
 */
package io.prirerel.pos.ui.presentation.products.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

@Deprecated("")
class TabletCategoryVH(parentView: ViewGroup) : CategoryVH(
    LayoutInflater.from(parentView.context)
        .inflate(R.layout.fragment_products_category_tablet, parentView, false)
) {
    override fun showTitle(title: String) {
        itemView.findViewById<RobotoRegularTextView>(R.id.title)
            .text = title
    }

    override fun setPicked(picked: Boolean) {
        // The selection flag and the text colour change together: a picked row gets white text,
        // and an unpicked row goes back to the normal text colour.
        val titleView = itemView.findViewById<RobotoRegularTextView>(R.id.title)
        titleView.isSelected = picked
        val textColor = if (picked) R.color.material_white else R.color.text_color
        titleView.setTextColor(ContextCompat.getColor(itemView.context, textColor))
    }

    override fun setCounter(count: Int) {
        val counterView = itemView.findViewById<RobotoMediumTextView>(R.id.counter)
        // A count of zero or less hides the badge and leaves its old text as it was; for example,
        // 3 shows "3", and 0 makes the badge GONE.
        if (count > 0) counterView.text = count.toString()
        counterView.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener) {
        itemView.setOnClickListener(onClickListener)
    }
}
