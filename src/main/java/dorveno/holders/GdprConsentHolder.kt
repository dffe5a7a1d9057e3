/*
 * Binds a consent row made of a checkbox image and a label with clickable link text. The holder
 * keeps the checked state in its own field. The checkbox and taps on the label outside the link
 * both toggle that state and report the new value through onItemCheckedChanged. A tap on the link
 * goes through GdprLinkSpan to onUrlClicked. setTint, showError and restoreTint recolor the
 * checkbox and label from outside the holder.
 */
package dorveno.holders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.getColor
import app.synevik.util.getThemeColor
import app.model2.DorveNoData
import binding.CheckboxBinding
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import dorveno.DorveNoAdapter

internal class GdprConsentHolder(
    itemView: View,
    private val theme: HCTheme,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = CheckboxBinding.bind(itemView)

    /**
     * This state lives in the holder, not in DorveNoData, and bind reapplies it at the end.
     */
    private var checked = false

    private fun toggle() {
        setChecked(!checked)
    }

    fun bind(item: DorveNoData, listener: DorveNoAdapter.DorveNoListener) {
        val dorvenoTheme = theme.dorveNoTheme
        val context = binding.root.context
        val tintColor = getColor(context, dorvenoTheme.inputFieldTextColor)
        binding.checkboxIndicator.setColorFilter(PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN))

        binding.checkboxIndicator.setOnClickListener {
            notifyCheck(listener, item)
        }

        val linkStr = binding.root.context.getString(R.string.hc_pre_chat_gdpr_link_text)
        val gdprStr = binding.root.context.getString(R.string.hc_pre_chat_gdpr, linkStr)
        val resultStr = SpannableStringBuilder(gdprStr)
        // The span range comes from searching the formatted text for the link text, so it follows
        // wherever the string resource places the link.
        val linkStart = resultStr.indexOf(linkStr)

        // A custom main color wins. Otherwise the theme's link color is used, falling back to the
        // input text color when that color is null.
        val gdprLinkTextColor = if (theme.usesCustomMainColor()) {
            theme.mainColor
        } else {
            theme.dorveNoTheme.gdprLinkTextColor ?: dorvenoTheme.inputFieldTextColor
        }
        val color = getColor(context, gdprLinkTextColor)
        // Both spans cover the same range. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the
        // range's start joins the span, but text inserted at its end does not.
        resultStr.setSpan(
            GdprLinkSpan(item, listener),
            linkStart,
            linkStart + linkStr.length,
            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
        )
        resultStr.setSpan(
            ForegroundColorSpan(color),
            linkStart,
            linkStart + linkStr.length,
            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.label.text = resultStr
        binding.label.setTextColor(itemView.getThemeColor(dorvenoTheme.inputFieldTextColor))
        binding.label.setHintTextColor(itemView.getThemeColor(dorvenoTheme.inputFieldTextHintColor))
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        binding.label.movementMethod = LinkMovementMethod.getInstance()
        binding.label.setOnClickListener {
            // A selection is present when the click went to the link span
            if (binding.label.selectionStart == -1 && binding.label.selectionEnd == -1) {
                notifyCheck(listener, item)
                // When a toggle leaves the box checked, any error tint is replaced by the normal
                // input text color.
                if (checked) {
                    restoreTint(tintColor)
                }
            }
        }
        setChecked(checked)
    }

    /**
     * This also sets the label's base text color, but the link keeps the color of its
     * ForegroundColorSpan.
     */
    fun setTint(color: Int) {
        binding.checkboxIndicator.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.label.setTextColor(color)
    }

    fun showError() {
        val color = getColor(itemView.context, R.color.hc_color_red_error)
        setTint(color)
    }

    fun restoreTint(color: Int) {
        setTint(color)
    }

    /**
     * Only the field and the image change here. The listener is not notified, so outside callers
     * can set the state without producing an onItemCheckedChanged event.
     */
    fun setChecked(value: Boolean) {
        checked = value
        val drawableId = if (checked) {
            R.drawable.ic_check_box
        } else {
            R.drawable.ic_check_box_blank
        }
        binding.checkboxIndicator.setImageResource(drawableId)
    }

    private fun notifyCheck(
        listener: DorveNoAdapter.DorveNoListener,
        item: DorveNoData
    ) {
        toggle()
        listener.onItemCheckedChanged(item, checked)
    }

    private class GdprLinkSpan(
        private val item: DorveNoData,
        private val listener: DorveNoAdapter.DorveNoListener,
    ) : ClickableSpan() {

        /**
         * A link tap forwards item.subtitle through onUrlClicked. Nothing happens when the
         * subtitle is null.
         */
        override fun onClick(widget: View) {
            item.getSubtitle()?.let {
                listener.onUrlClicked(it)
            }
        }
    }
}
