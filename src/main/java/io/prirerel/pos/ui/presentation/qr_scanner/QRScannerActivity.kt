/*
 * Shows a camera barcode scanner and hands the scanned code back to the activity that started it.
 * Each decoded result goes to the presenter. The presenter later calls sendResultAndClose, which
 * stores the format name and text in the result Intent under the KEYS names and finishes the
 * activity.
 */
package io.prirerel.pos.ui.presentation.qr_scanner

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.zxing.Result
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.qr_scanner.entities.QRCode
import me.dm7.barcodescanner.zxing.ZXingScannerView

public class QRScannerActivity :
    BaseActivity<QRScannerView, QRScannerPresenter>(), QRScannerView {

    /**
     * Enum names, not ordinals, are the Intent extra keys, so a caller reads the result with
     * KEYS.FORMAT.name and KEYS.CONTENT.name.
     */
    enum class KEYS {
        FORMAT, CONTENT
    }

    @InjectPresenter
    lateinit var presenter: QRScannerPresenter

    override fun findPresenter() = presenter

    override fun getViewID(): Int = R.layout.activity_qrscanner

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // The handler is registered and the camera started on every resume, pairing with
        // stopCamera in onPause so the camera runs only while the screen is in front.
        findViewById<ZXingScannerView>(R.id.scannerView).setResultHandler(object : ZXingScannerView.ResultHandler {
            override fun handleResult(result: Result) {
                val codeFormat = result.barcodeFormat.name
                val codeContent = result.text
                presenter.onCodeScanned(QRCode(codeFormat, codeContent))
            }
        })
        findViewById<ZXingScannerView>(R.id.scannerView).startCamera()
    }

    override fun onPause() {
        super.onPause()
        findViewById<ZXingScannerView>(R.id.scannerView).stopCamera()
    }

    override fun sendResultAndClose(qrCode: QRCode) {
        val intent = Intent()
        intent.putExtra(KEYS.FORMAT.name, qrCode.format)
        intent.putExtra(KEYS.CONTENT.name, qrCode.content)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Every menu item, including the Up arrow enabled in initView, acts as Back and returns true
     * to mark the item handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }
}
