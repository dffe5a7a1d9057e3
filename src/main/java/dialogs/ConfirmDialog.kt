/*
 * Shows a modal confirmation dialog with an optional title, an optional message and up to two
 * buttons, where each null text hides its view. The constructor inflates and binds everything, so
 * the dialog is ready once built. Either button runs its callback and then cancels the dialog.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import binding.DialogHcBinding

internal class ConfirmDialog(
        context: Context,
        private val title: String?,
        private val message: String?,
        private val positiveText: String? = null,
        private val negativeText: String? = null,
        private val onPositive: (() -> Unit)? = null,
        private val onNegative: (() -> Unit)? = null
) : Dialog(context) {

    private val binding: DialogHcBinding

    init {
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogHcBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A transparent window background lets only the inflated layout's own background show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setCancelable(true)

        bindViews()
    }

    private fun bindViews() = binding.apply {
        title?.let { titleText.text = it } ?: run {
            titleText.visibility = View.GONE
        }

        message?.let { messageText.text = it } ?: run {
            messageText.visibility = View.GONE
        }

        // A click listener is attached only when a text is given, so a hidden button never gets a
        // handler.
        positiveText?.let {
            okButton.setOnClickListener(::onPositiveClick)
            okButton.text = it
        } ?: run {
            okButton.visibility = View.GONE
        }

        negativeText?.let {
            cancelButton.setOnClickListener(::onNegativeClick)
            cancelButton.text = it
        } ?: run {
            cancelButton.visibility = View.GONE
        }
    }

    /**
     * The callback runs before cancel(), so it sees the dialog still open.
     */
    private fun onPositiveClick(v: View) {
        onPositive?.let { it() }
        cancel()
    }

    private fun onNegativeClick(v: View) {
        onNegative?.let { it() }
        cancel()
    }
}
