/*
 * Binds the order item's free-text remarks to an edit field and reports each edit through
 * OnRemarksUpdated, keeping one watcher per holder across rebinds.
 */
package io.prirerel.pos.ui.presentation.orderitem.view_holders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.orderitem.adapters.OnRemarksUpdated
import io.prirerel.pos.ui.views.RobotoRegularEditText

class RemarksVH(parentView: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context)
            .inflate(R.layout.dialog_orderitem_remarks, parentView, false)
    ) {

    /**
     * Held so the next bind can detach this watcher before attaching a new one.
     */
    private var remarksWatcher: TextWatcher? = null

    fun setRemarks(remarks: String, onRemarksUpdated: OnRemarksUpdated) {
        itemView.run {
            remarksWatcher?.let { findViewById<RobotoRegularEditText>(R.id.remarksView).removeTextChangedListener(it) }
            // The text is set while no watcher is attached, so loading the bound remarks is not
            // reported back as an edit.
            findViewById<RobotoRegularEditText>(R.id.remarksView).setText(remarks)
            // The watcher from an earlier bind is removed first, so a rebound holder only calls the
            // current callback on each edit.
            findViewById<RobotoRegularEditText>(R.id.remarksView).addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Sends the field's whole current text after every change, not just the
                    // changed span.
                    onRemarksUpdated.onUpdate(findViewById<RobotoRegularEditText>(R.id.remarksView).text.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }.also { remarksWatcher = it })
        }
    }
}
