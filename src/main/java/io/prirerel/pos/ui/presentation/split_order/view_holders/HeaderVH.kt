/*
 * Row holder that inflates the split-order header layout, unattached, and binds no data or
 * listeners.
 */
package io.prirerel.pos.ui.presentation.split_order.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R

class HeaderVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_splitorder_header, parent, false))
