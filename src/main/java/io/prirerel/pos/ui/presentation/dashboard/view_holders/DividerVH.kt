/*
 * Inflates the dashboard divider layout as a RecyclerView row and binds no data.
 */
package io.prirerel.pos.ui.presentation.dashboard.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R

class DividerVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(R.layout.fragment_dashboard_divider, parentView, false))
