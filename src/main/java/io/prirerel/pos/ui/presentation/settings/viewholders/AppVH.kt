/*
 * Binds the app-version row of the settings list. It chooses the update banner's text and
 * visibility by comparing the current version against the latest and the last supported version,
 * and it forwards update clicks to the listener.
 */
package io.prirerel.pos.ui.presentation.settings.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.settings.adapters.SettingsContentClickListener

import kotlinx.android.synthetic.main.settings_app.view.*

class AppVH(private val parent: ViewGroup, private val presenter: SettingsContentClickListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.settings_app, parent, false)
) {

    fun showData(latestAppVersion: Long, lastSupportedAppVersion: Long, currentAppVersion: Long) {
        itemView.appVersionValue.text = "2.19.2"
        // The listener is attached on every bind, even when the branch below hides the view.
        itemView.updateView.setOnClickListener { presenter.onUpdateAppClicked() }
        // The order of the checks matters. With latest 12 and last supported 11, current 12 hides
        // both views, current 10 shows the unsupported text, and current 11 shows update
        // available. If current is at least latest, both views stay hidden even when last
        // supported is higher.
        if (currentAppVersion >= latestAppVersion) {
            itemView.updateIsAvailable.visibility = View.GONE
            itemView.updateView.visibility = View.GONE
        } else if (currentAppVersion < lastSupportedAppVersion) {
            itemView.updateIsAvailable.text = parent.context.getText(R.string.unsupported_version)
            itemView.updateIsAvailable.visibility = View.VISIBLE
            itemView.updateView.visibility = View.VISIBLE
        } else {
            itemView.updateIsAvailable.text = parent.context.getText(R.string.update_is_available)
            itemView.updateIsAvailable.visibility = View.VISIBLE
            itemView.updateView.visibility = View.VISIBLE
        }
    }
}
