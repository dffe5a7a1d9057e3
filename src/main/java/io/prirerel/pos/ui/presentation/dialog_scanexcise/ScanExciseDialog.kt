package io.prirerel.pos.ui.presentation.dialog_scanexcise

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.qr_scanner.QRScannerActivity
import io.prirerel.pos.ui.views.RobotoRegularEditText
import io.reactivex.disposables.Disposable

/**
 * Dialog for entering an excise code by hand or by camera scan; a null code starts with an empty
 * field, and the saved text goes to parentView. Both default to null so the system can recreate
 * the dialog; a recreated one has no parent to report to and closes, as its screen shows it anew.
 */
class ScanExciseDialog(private val code: String? = null, private val parentView: ScanExciseParentView? = null) : BaseDialog<ScanExciseView, ScanExcisePresenter>(), ScanExciseView {
    val REQUEST_CODE_CAMERA: Int = 0x4a;
    private var cameraPermissionDisposable: Disposable? = null

    @InjectPresenter
    lateinit var presenter: ScanExcisePresenter

    override fun findPresenter() = presenter

    override fun initView() {
        if (parentView == null) return dismiss()
        requireView().findViewById<RobotoRegularEditText>(R.id.exciseEditText).setText(code ?: "")
        requireView().findViewById<ImageView>(R.id.scanView).setOnClickListener {
            presenter.onScannerClicked()
        }
        requireView().findViewById<Button>(R.id.saveView).setOnClickListener {
            presenter.onSaveClicked(requireView().findViewById<RobotoRegularEditText>(R.id.exciseEditText).text.toString())
        }
        requireView().findViewById<RobotoRegularEditText>(R.id.exciseEditText).requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes or cancelled scans are ignored, so only a completed scan
        // started by showCameraView reaches the presenter.
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE_CAMERA) {
            return
        }
        // The extra may be missing or data may be null; the presenter turns a null or blank value
        // into an error toast.
        presenter.onCodeScanned(data?.getStringExtra(QRScannerActivity.KEYS.CONTENT.name))
    }

    override fun onStart() {
        super.onStart()
        // Sizing runs in onStart because the dialog window exists by then; setLayout before that
        // has no window to act on.
        validateWidth()
    }

    // Limits the dialog width to the smaller of 550dp and 90% of the screen width.
    private fun validateWidth() {
        // Example: a 1080px-wide screen gives 972px, capped by the 550dp dimension in pixels.
        val width = minOf(resources.getDimensionPixelSize(R.dimen.dp550), (DisplayMetrics().apply {
            this@ScanExciseDialog.activity?.windowManager?.defaultDisplay?.getMetrics(this)
        }.widthPixels * 0.9).toInt())
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun showCameraView() {
        startActivityForResult(Intent(activity, QRScannerActivity::class.java), REQUEST_CODE_CAMERA)
    }

    override fun setData(data: String) {
        requireView().findViewById<RobotoRegularEditText>(R.id.exciseEditText).setText(data)
    }

    override fun saveData(data: String) {
        parentView?.onCodeScanned(data)
        closeView()
    }

    override fun requestCameraPermission() {
        val rxPermissions = activity?.let {
            RxPermissions(it)
        } ?: return

        cameraPermissionDisposable = rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(presenter::onCameraPermissionReceived, {
                    presenter.onCameraPermissionReceived(false)
                });
    }

    override fun getViewID() = R.layout.dialog_scanexcise
}
