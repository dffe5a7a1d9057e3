/*
 * Binds one option's position label, name and price into a recycled row and writes edits straight
 * back onto that option object. showOption stores the option first, and the two text watchers
 * later copy the field text into whichever option is stored at that moment. The add-option row is
 * shown only when the adapter flags the row as last.
 */
package io.prirerel.pos.ui.presentation.product.modifier.view_holders

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.product.entities.Option
import io.prirerel.pos.ui.presentation.product.modifier.adapters.OnModifierChangeListener
import io.prirerel.pos.ui.views.RobotoRegularEditText
import io.prirerel.pos.ui.views.RobotoRegularTextView
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view.OneLineRow

class OptionVH(
    private val onModifierChangeListener: OnModifierChangeListener,
    parentView: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context)
        .inflate(R.layout.fragment_modifier_option, parentView, false)
) {

    /**
     * This is replaced on every bind, so after recycling, edits go to the newly bound option
     * rather than the old one.
     */
    private var option: Option? = null

    fun showOption(option: Option, count: Int, lastInList: Boolean) {
        this.option = option

        itemView.findViewById<RobotoRegularTextView>(R.id.positionView).text =
            "#${count + 1}"
        // On a rebind, the watcher from the earlier bind is still attached, so this setText writes
        // the text back into the new option, and a null name becomes an empty string; the price
        // below behaves the same way.
        itemView.findViewById<RobotoRegularEditText>(R.id.nameView).setText(option.name ?: "")
        itemView.findViewById<RobotoRegularEditText>(R.id.priceView).setText(option.price ?: "")

        // Removing before adding keeps one watcher per field, since the same watcher instance is
        // re-added on every bind.
        itemView.findViewById<RobotoRegularEditText>(R.id.nameView)
            .removeTextChangedListener(textListener)
        itemView.findViewById<RobotoRegularEditText>(R.id.nameView).addTextChangedListener(textListener)

        itemView.findViewById<RobotoRegularEditText>(R.id.priceView)
            .removeTextChangedListener(priceListener)
        itemView.findViewById<RobotoRegularEditText>(R.id.priceView)
            .addTextChangedListener(priceListener)

        itemView.findViewById<OneLineRow>(R.id.addOptionView).visibility =
            if (lastInList) View.VISIBLE else View.GONE
        itemView.findViewById<OneLineRow>(R.id.addOptionView).setOnSafeClickListener {
            onModifierChangeListener.onAddNewOptionClicked()
        }
    }

    /**
     * Each watcher is created once per holder and reused across binds. It reads the view's text
     * rather than the event arguments.
     */
    private val textListener = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            option?.let {
                it.name = itemView.findViewById<RobotoRegularEditText>(R.id.nameView).text.toString()
            }
        }
    }

    private val priceListener = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            option?.let {
                it.price =
                    itemView.findViewById<RobotoRegularEditText>(R.id.priceView).text.toString()
            }
        }
    }
}
