/*
 * Binds the modifier's name and its required and multiple-choice switches into the header row, and
 * writes user changes back onto the modifier object. The name watcher writes into whichever
 * modifier is stored, while the switch listeners are recreated on each bind and capture that
 * bind's modifier directly.
 */
package io.prirerel.pos.ui.presentation.product.modifier.view_holders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.views.RobotoRegularEditText
import saldo.ui_utils.view.OneLineRowWithSwitch

class TopVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context)
        .inflate(R.layout.fragment_modifier_top, parentView, false)
) {

    private var modifier: Modifier? = null

    fun showTopInfo(modifier: Modifier) {
        this.modifier = modifier

        // On a rebind, the still-attached watcher copies this text into the new modifier, so a
        // null name becomes an empty string.
        itemView.findViewById<RobotoRegularEditText>(R.id.nameView)
            .setText(modifier.name ?: "")
        itemView.findViewById<OneLineRowWithSwitch>(R.id.requiredModifierView).setCheckedSwitch(modifier.compulsory)
        // The switch is the inverse of singlePick: true turns it off, while false or null turns it
        // on.
        itemView.findViewById<OneLineRowWithSwitch>(R.id.multipleChoiceView).setCheckedSwitch(modifier.singlePick != true)

        // The watcher is removed before being added so repeated binds never attach the same
        // watcher twice.
        itemView.findViewById<RobotoRegularEditText>(R.id.nameView)
            .removeTextChangedListener(textListener)
        itemView.findViewById<RobotoRegularEditText>(R.id.nameView).addTextChangedListener(textListener)

        // Each bind sets a new listener here. Checking the switch stores singlePick as false, and
        // unchecking it stores true.
        itemView.findViewById<OneLineRowWithSwitch>(R.id.multipleChoiceView).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                modifier.singlePick = !isChecked
            }
        })

        itemView.findViewById<OneLineRowWithSwitch>(R.id.requiredModifierView).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                modifier.compulsory = isChecked
            }
        })
    }

    private val textListener = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            modifier?.let {
                it.name = itemView.findViewById<RobotoRegularEditText>(R.id.nameView).text.toString()
            }
        }
    }
}
