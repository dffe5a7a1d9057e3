/*
 * Printer settings dialog. Widget events go to PrinterSettingsPresenter, which answers through the
 * PrinterSettingsView methods here. On OK, the current switch, radio and text values are read and
 * handed to parentView. The encoding field and the fast bitmap switch change visibility only
 * through the presenter. The encoding list opens in a separate MaterialDialog tracked in
 * encodingsDialog.
 */
package io.prirerel.pos.ui.presentation.dialog_printer_settings

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.Switch
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.briraren.somaprinterssdk.entities.PaperWidth
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView

class PrinterSettingsDialog : BaseDialog<PrinterSettingsView, PrinterSettingsPresenter>(), PrinterSettingsView {

    companion object {

        /**
         * parentView is set only on this field after construction; when it is null, OK still
         * closes the dialog but reports nothing.
         */
        fun createInstance(parentView: PrinterSettingsParentView?): PrinterSettingsDialog {
            val dialog = PrinterSettingsDialog()
            dialog.parentView = parentView

            return dialog
        }
    }

    @InjectPresenter
    lateinit var presenter: PrinterSettingsPresenter

    override fun findPresenter(): PrinterSettingsPresenter {
        return presenter
    }

    var parentView: PrinterSettingsParentView? = null

    private var encodingsDialog: MaterialDialog? = null

    override fun getViewID(): Int {
        return R.layout.dialog_printersettings
    }

    override fun initView() {
        // Back presses and outside taps do not close it, so the OK handler's dismiss() is the way
        // out this class offers.
        setCancelable(false)

        view!!.findViewById<TextInputLayout>(R.id.encodingContainer).setOnClickListener {
            presenter.onEncodingClicked()
        }

        view!!.findViewById<TextInputEditText>(R.id.encodingView)
            .setOnClickListener {
                presenter.onEncodingClicked()
            }

        // The listener fires only on changes, so until the first toggle the encoding and bitmap
        // visibility are whatever the layout declares.
        view!!.findViewById<Switch>(R.id.supportLegacyModelsView)
            .setOnCheckedChangeListener { _, isChecked ->
                presenter.onFastDataTransferUpdated(isChecked)
            }

        view!!.findViewById<RobotoBoldTextView>(R.id.okView)
            .setOnClickListener {
                // Values are read at click time, hidden widgets included: with this switch on, the
                // hidden bitmap switch's checked state is still sent, and the encoding is sent
                // even when its field is hidden.
                parentView?.onOkClicked(
                    view!!.findViewById<Switch>(R.id.supportLegacyModelsView).isChecked,
                    getPickedWidth(),
                    getPickedEncoding(),
                    view!!.findViewById<Switch>(R.id.fastBitmapPrintingView).isChecked
                )

                dismiss()
            }
    }

    private fun getPickedWidth(): String {
        // Anything but mm80 being checked, including neither button checked, yields the 58 mm
        // title.
        return if (view!!.findViewById<RadioButton>(R.id.mm80).isChecked) {
            PaperWidth.MM80.title
        } else {
            PaperWidth.MM58.title
        }
    }

    private fun getPickedEncoding(): String {
        return view!!.findViewById<TextInputEditText>(R.id.encodingView).text?.toString() ?: ""
    }

    override fun setEncodingVisibility(visible: Boolean) {
        view!!.findViewById<TextInputLayout>(R.id.encodingContainer).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun showAvailableEncodings(encodings: List<String>) {
        // Closing the previous list first keeps repeated taps from stacking list dialogs.
        encodingsDialog?.dismiss()

        encodingsDialog = MaterialDialog(activity as Activity)
            .apply {
                title(R.string.encoding)
                // index points into the same encodings list, whose order is the presenter's
                // Encoding order; the pick goes back through the presenter instead of straight
                // into the field.
                listItems(items = encodings) { _, index, _ ->
                    presenter.onEncodingPicked(encodings[index])
                }
                show()
            }
    }

    override fun setPickedEncoding(encoding: String) {
        view!!.findViewById<TextInputEditText>(R.id.encodingView).setText(encoding)
    }

    override fun setFastBitmapPrintingVisibility(visible: Boolean) {
        view!!.findViewById<Switch>(R.id.fastBitmapPrintingView).visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
