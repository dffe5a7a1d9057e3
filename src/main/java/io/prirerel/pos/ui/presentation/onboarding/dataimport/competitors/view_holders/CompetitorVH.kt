/*
 * Fills one inflated competitor row and wires its tap to the shared listener. A missing logo falls
 * back to a generic drawable and a missing name to a fixed string, so a Competitor with both
 * fields null still renders as a complete row.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.adapters.CompetitorsClickListener
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor
import io.prirerel.pos.ui.views.RobotoRegularTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

class CompetitorVH(private val listener: CompetitorsClickListener, parentView: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context).inflate(R.layout.activity_competitors_item, parentView, false)
    ) {

    fun show(competitor: Competitor) {
        // A null logo shows the competitor_another drawable instead of leaving the image unset or
        // stale from a recycled row.
        itemView.findViewById<ImageView>(R.id.imageView).setImageResource(competitor.logo ?: R.drawable.competitor_another)
        // A competitor without a name stands for "another app"
        if (competitor.name == null) itemView.findViewById<RobotoRegularTextView>(R.id.nameView)
            .setText(R.string.i_use_another_app) else itemView.findViewById<RobotoRegularTextView>(R.id.nameView).text =
            competitor.name
        // The click handler is set again on every bind, so its lambda captures the entry this
        // holder currently shows rather than one from an earlier position.
        itemView.findViewById<LinearLayout>(R.id.containerView).setOnSafeClickListener { listener.onClicked(competitor) }
    }
}
