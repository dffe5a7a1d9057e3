/*
 * Shows a themed permission prompt whose colors come from a PermissionsTheme, passed in directly
 * or resolved from an HCSystemAlertsTheme. Building the dialog inflates the layout, applies colors
 * and texts, and shows it immediately, so callers never call show() themselves. Cancel and OK each
 * run their optional callback and then dismiss the dialog. A back press also closes it because it
 * is cancelable, but that path does not run onCancel.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import app.synevik.util.ContextUtils
import com.synevik.library.R
import com.synevik.library.core.options.design.HCSystemAlertsTheme

internal class PermissionsDialog(
        context: Context,
        private val message: String?,
        private val themeModel: PermissionsTheme,
        private val onConfirm: (() -> Unit)? = null,
        private val onCancel: (() -> Unit)? = null
) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_hc_attachment_permissions)

        setCancelable(true)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        populate()
    }

    private fun populate() {
        // This copies the window's current attributes and changes only the width and height to
        // WRAP_CONTENT. They are applied after show() at the end of populate().
        val layoutParams = WindowManager.LayoutParams().apply {
            copyFrom(window?.attributes)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        findViewById<CardView>(R.id.dialog_container).setCardBackgroundColor(themeModel.backgroundColor)
        findViewById<View>(R.id.dialog_header).setBackgroundColor(themeModel.headerColor)

        findViewById<TextView>(R.id.content).apply {
            setTextColor(themeModel.messageTextColor)
            text = message
        }

        findViewById<AppCompatButton>(R.id.btn_close).apply {
            setTextColor(themeModel.cancelTextColor)
            // The button labels come from fixed string resources, while the message text comes
            // from the caller and may be null.
            setText(R.string.hc_permissions_cancel)
            setOnClickListener(::onCancelClick)
        }

        findViewById<AppCompatButton>(R.id.btn_ok).apply {
            setTextColor(themeModel.acceptTextColor)
            setText(R.string.hc_permissions_ok)
            setOnClickListener(::onOkClick)
        }

        // The attributes are assigned after show(), once the window exists, so the wrap-content
        // size applies to the visible dialog.
        show()
        window?.attributes = layoutParams
    }

    private fun onCancelClick(v: View) {
        onCancel?.let { it() }
        dismiss()
    }

    private fun onOkClick(v: View) {
        onConfirm?.let { it() }
        dismiss()
    }

    /**
     * Holds resolved color ints, not resource ids, and these are applied directly to the views in
     * populate().
     */
    internal class PermissionsTheme(
            @ColorInt val headerColor: Int,
            @ColorInt val backgroundColor: Int,
            @ColorInt val messageTextColor: Int,
            @ColorInt val acceptTextColor: Int,
            @ColorInt val cancelTextColor: Int
    ) {

        /**
         * Resolves each HCSystemAlertsTheme value through ContextUtils.getColor with ctx.
         * acceptButtonTextColor and cancelButtonTextColor map to the accept and cancel text
         * colors.
         */
        constructor(ctx: Context, dialogTheme: HCSystemAlertsTheme) : this(
                headerColor = ContextUtils.getColor(
                        ctx,
                        dialogTheme.headerColor
                ),
                backgroundColor = ContextUtils.getColor(
                        ctx,
                        dialogTheme.backgroundColor
                ),
                messageTextColor = ContextUtils.getColor(
                        ctx,
                        dialogTheme.messageTextColor
                ),
                acceptTextColor = ContextUtils.getColor(
                        ctx,
                        dialogTheme.acceptButtonTextColor
                ),
                cancelTextColor = ContextUtils.getColor(
                        ctx,
                        dialogTheme.cancelButtonTextColor
                )
        )
    }
}
