/*
 * A RecyclerView row holding one IP text field. On every edit it forwards the field's whole
 * current text to the listener's onIpEntered. show writes a value into the field, and because the
 * watcher is attached in init, that setText also fires onIpEntered with the same text.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup.view_holders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupListener
import kotlinx.android.synthetic.main.dialog_devicesetup_ip.view.*

class IPVH(
    private val listener: DeviceSetupListener,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.dialog_devicesetup_ip, parent, false)
) {

    init {
        itemView.editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This reads the field rather than s, so the listener always gets the complete
                // text. An emptied field reports an empty string.
                listener.onIpEntered(itemView.editText.text.toString())
            }
        })
    }

    fun show(ip: String) {
        itemView.editText.setText(ip)
    }
}
