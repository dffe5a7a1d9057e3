/*
 * Inflates the dashboard button layout as a RecyclerView row and binds no data.
 */
package io.prirerel.pos.ui.presentation.dashboard.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R

class ButtonVH(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.fragment_dashboard_button, parent, false))
