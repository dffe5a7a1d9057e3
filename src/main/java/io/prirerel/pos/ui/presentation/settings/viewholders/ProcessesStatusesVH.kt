/*
 * Binds a settings row that shows the last auto-sync time and whether the delta service is alive.
 * Taps on either the refresh view or the status value go to the same listener callback.
 */
package io.prirerel.pos.ui.presentation.settings.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.presentation.settings.adapters.SettingsContentClickListener

import kotlinx.android.synthetic.main.settings_processes_statuses.view.*

class ProcessesStatusesVH(parent: ViewGroup,
						  private val listener: SettingsContentClickListener)
	: RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
	.inflate(R.layout.settings_processes_statuses, parent, false)) {

	fun showData(lastAutoSync: Long?, deltaServiceAlive: Boolean?) {
		// A timestamp of 0 or null shows as a dash; any other value is formatted by getDateLine.
		itemView.lastAutoSyncValue.text = if ((lastAutoSync == 0L) || (lastAutoSync == null)) "-" else getDateLine(lastAutoSync)
		itemView.deltaValue.text = getOnOffValue(deltaServiceAlive)
		itemView.refreshDeltaConsumptionView.setOnClickListener { listener.onRefreshDeltaConsumptionClicked() }
		itemView.deltaValue.setOnClickListener { listener.onRefreshDeltaConsumptionClicked() }
	}

	// Null counts as not alive, so it shows Off.
	private fun getOnOffValue(alive: Boolean?): String = if (alive ?: false) "On" else "Off"
}
