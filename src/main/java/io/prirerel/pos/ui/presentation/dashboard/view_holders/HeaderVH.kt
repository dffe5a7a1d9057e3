/*
 * Inflates the dashboard header row. show copies the title of a Header into the row's view.
 */
package io.prirerel.pos.ui.presentation.dashboard.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dashboard.entities.Header
import kotlinx.android.synthetic.main.fragment_dashboard_header.view.*

class HeaderVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(R.layout.fragment_dashboard_header, parentView, false)) {

    fun show(header: Header) {
        // Each bind overwrites the text, so a reused row never keeps an old title.
        itemView.view.text = header.title
    }

}
