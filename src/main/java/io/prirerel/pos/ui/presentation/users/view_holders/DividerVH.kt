/*
 * Inflates the users_divider layout as a list row with no data binding; the RecyclerView attaches
 * it, so attachToRoot is false.
 */
package io.prirerel.pos.ui.presentation.users.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R

class DividerVH(parentView: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context)
            .inflate(
                R.layout.users_divider,
                parentView,
                false
            )
    )
