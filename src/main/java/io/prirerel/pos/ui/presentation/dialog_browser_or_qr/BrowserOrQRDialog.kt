/*
 * Shows a dialog that offers one link two ways: a button that asks the presenter to open it in a
 * browser, and a QR code of the same link drawn into an image view. After the layout named by
 * getViewID is inflated, initView wires the button and draws the code; the presenter is injected
 * by the MVP library before that.
 */
package io.prirerel.pos.ui.presentation.dialog_browser_or_qr

import android.graphics.Bitmap
import android.widget.ImageView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView

class BrowserOrQRDialog : BaseDialog<BrowserOrQRView, BrowserOrQRPresenter>(), BrowserOrQRView {

    /**
     * Must be set before initView runs, since both the button and the QR code read it then;
     * otherwise the single character "-" is what gets encoded and opened.
     */
    var link = "-"

    @InjectPresenter
    lateinit var presenter: BrowserOrQRPresenter

    override fun findPresenter(): BrowserOrQRPresenter =
        presenter

    override fun initView() {
        view!!.findViewById<RobotoBoldTextView>(R.id.openInBrowser).setOnClickListener {
            presenter.onOpenBrowserClicked(link)
        }
        generateBarcode(link)
    }

    override fun generateBarcode(link: String) {
        view!!.findViewById<ImageView>(R.id.qrView).setImageBitmap(getQRBitmap(link))
    }

    private fun getQRBitmap(content: String): Bitmap? {
        val codeWriter = MultiFormatWriter()
        val backgroundColor = 0xFFFFFFFF
        val codeColor = 0xFF000000
        val codeSize = resources.getDimensionPixelSize(R.dimen.dp250)
        val bitMatrix = try {
            codeWriter.encode(content, BarcodeFormat.QR_CODE, codeSize, codeSize, null)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val width = bitMatrix.width
        val height = bitMatrix.height
        // One Int per matrix cell in row-major order, so cell (x, y) sits at index y * width + x.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Set cells become opaque black and clear cells opaque white; toInt keeps the ARGB
                // bits, so 0xFF000000 becomes a negative Int with the same pattern.
                pixels[offset + x] = if (bitMatrix.get(x, y)) codeColor.toInt() else backgroundColor.toInt()
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, codeSize, 0, 0, width, height)
        }
    }

    override fun getViewID(): Int = R.layout.dialog_browser_or_qr
}
