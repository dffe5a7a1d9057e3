/*
 * Inflates a fixed layout without attaching it to the parent; the adapter never binds it, so the
 * layout alone sets its content.
 */
package io.prirerel.pos.ui.presentation.devices.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R

class ConfiguredVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context)
        .inflate(
            R.layout.fragment_devices_configured,
            parentView,
            false
        )
)
