/*
 * Header row of the merge list, inflated from a fixed layout and never bound to data.
 */
package io.prirerel.pos.ui.presentation.merge_order.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R

class HeaderVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_mergeorder_header, parent, false))
