/*
 * Shows a non-cancelable update prompt whose update button goes to the presenter and whose cancel
 * button goes to a host-supplied parent. The presenter drives everything else through the
 * UpdateView calls: toggling the cancel button and a progress dialog, asking for storage
 * permission, opening a downloaded APK, opening the store listing and closing the app. Permission
 * results flow back into the presenter's onPermission.
 */
package io.prirerel.pos.ui.presentation.update

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.view.View

import androidx.core.content.FileProvider

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tbruyelle.rxpermissions2.RxPermissions

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.dialog_update.*

import java.io.File

class UpdateDialog : BaseDialog<UpdateView, UpdatePresenter>(), UpdateView {

    @InjectPresenter
    lateinit var presenter: UpdatePresenter

    /**
     * The host must assign this before the user taps cancel, otherwise the tap does nothing.
     */
    var parentView: UpdateParentView? = null
    private var progressDialog: ProgressDialog? = null
    private val disposables = CompositeDisposable()

    override fun findPresenter(): UpdatePresenter {
        return presenter
    }

    override fun initView() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close the dialog, so only the two buttons leave it.
        isCancelable = false

        updateView.setOnClickListener {
            presenter.onUpdateClicked()
        }

        cancelView.setOnClickListener {
            parentView?.onCancelClicked()
        }
    }

    override fun getViewID(): Int {
        return R.layout.dialog_update
    }

    override fun setCancelButtonVisibility(visible: Boolean) {
        cancelView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @Suppress("NestedBlockDepth")
    override fun openFile(path: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Any exception from this reflective StrictMode call is swallowed, so a missing
                // method does not stop the install intent.
                val builder = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                builder.invoke(null)
            } catch (ignored: Exception) {}
            // The authority is the package name plus ".fileprovider", and it has to match a
            // FileProvider declared for this app or getUriForFile throws.
            val uri = FileProvider.getUriForFile(context!!,
                context!!.applicationContext.packageName + ".fileprovider", File(path))
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(File(path)), "application/vnd.android.package-archive")
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Grants the installer read access to the content URI created above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        activity?.startActivity(intent)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: fragmentManager?.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(fragmentManager!!, ProgressDialog::class.java.name)

        }
    }

    override fun requestWritingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M on, storage is a runtime permission, so RxPermissions asks the user,
            // while older versions grant it at install and report true at once.
            val observable = RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // An error from the permission stream is treated as a denial.
            disposables.add(observable.subscribe(presenter::onPermission, { presenter.onPermission(false) }))
        } else
            presenter.onPermission(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops permission results from arriving after the dialog is gone.
        disposables.dispose()
    }

    override fun openGPlay() {
        try {
            activity?.let {
                // A market scheme URI opens the store page for this app's own package.
                val uri = Uri.parse("market://details?id=${it.packageName}")
                it.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } catch (e: Exception) {
            showErrorToast(R.string.use_installed_appstore)
        }
    }

    override fun finishApp() {
        // finishAffinity closes this activity and the ones beneath it in the task that share its
        // affinity.
        activity?.finishAffinity()
    }
}
