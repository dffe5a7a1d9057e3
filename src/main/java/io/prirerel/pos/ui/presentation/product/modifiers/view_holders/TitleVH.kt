/*
 * Holds a section header row in the modifiers list and shows the text it is given.
 */
package io.prirerel.pos.ui.presentation.product.modifiers.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoMediumTextView

class TitleVH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.fragment_modifiers_title, parent, false)) {

    /**
     * The text is set on each bind, so a recycled row never keeps an old title.
     */
    fun showTitle(title: String) {
        itemView.findViewById<RobotoMediumTextView>(R.id.titleView).text = title
    }
}
