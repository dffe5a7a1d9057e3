/*
 * Shows and edits one product: it takes a picked image from a content URI, copies it into the
 * cache directory, scales it, re-encodes it as a PNG and uploads it to the presenter as a
 * multipart part. It also opens the SKU, stock and low-stock entry dialogs, the confirmation and
 * permission dialogs, and the modifier, modifiers and category screens. The adapter's current
 * product is the shared state: save, create, delete, image and result callbacks all read it when
 * they run. Reading storage follows checkPermission, then the presenter, then the dialog or
 * requestPermission, with each result reported back to the presenter.
 */
package io.prirerel.pos.ui.presentation.product

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.categories_assign.CategoriesAssignActivity
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.dialog_entervalue.EnterValueDialog
import io.prirerel.pos.ui.presentation.dialog_entervalue.Input
import io.prirerel.pos.ui.presentation.dialog_entervalue.OnValueEntered
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionData
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionDialog
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionParentView
import io.prirerel.pos.ui.presentation.product.adapters.ProductContentAdapter
import io.prirerel.pos.ui.presentation.product.entities.Product
import io.prirerel.pos.ui.presentation.product.modifier.ModifierActivity
import io.prirerel.pos.ui.presentation.product.modifiers.ModifiersActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import saldo.ui_utils.extensions.setOnSafeClickListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ProductFragment : BaseFragment<ProductView, ProductPresenter>(), ProductView {

    /**
     * Moxy fills this field through the annotation, and findPresenter hands the same instance to
     * BaseFragment.
     */
    @InjectPresenter
    lateinit var presenter: ProductPresenter
    override fun findPresenter(): ProductPresenter = presenter

    private var permissionDialog: PermissionDialog? = null
    private var confirmationDialog: ConfirmationDialog? = null
    private var enterValueDialog: EnterValueDialog? = null
    /**
     * Holds the image-processing and permission subscriptions so that onDestroy can cancel any
     * still pending.
     */
    private var disposables = CompositeDisposable()

    /**
     * Built in initView, so calls made before it are silent no-ops through the safe calls. Its
     * product property is the product being edited that the other methods read.
     */
    private var adapter: ProductContentAdapter? = null

    private fun handlePickedImage(uri: Uri) {
        // Any exception thrown inside this block, such as an unreadable descriptor, is passed by
        // RxJava's Single.create to onError and ends up in the error toast.
        val compositeDisposable = Single.create<MultipartBody.Part> {
            val returnCursor = activity?.contentResolver?.openFileDescriptor(uri, "r", null)
            val inputStream = FileInputStream(returnCursor!!.fileDescriptor)
            val cacheDir = activity?.cacheDir
            // Only the last path segment of the display name is kept, and the copy is placed
            // directly in the cache directory.
            val file = File(cacheDir, File(activity?.contentResolver!!.getFileName(uri)).name)
            // Comparing canonical paths rejects any name that would resolve outside the cache
            // directory. The stream and descriptor are closed by hand here because the use blocks
            // below are never reached.
            if (file.canonicalFile.parentFile != cacheDir?.canonicalFile) {
                inputStream.close()
                returnCursor.close()
                it.onError(Throwable("invalid file name"))
                return@create
            }
            val outputStream = FileOutputStream(file)
            // The nested use blocks close the output, input and descriptor even when copyTo
            // throws.
            returnCursor.use { inputStream.use { outputStream.use { inputStream.copyTo(outputStream) } } }

            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            // 400 is the longest side allowed for the uploaded image.
            val resized = bitmap.getResizedBitmap(400)

            val convertedFile = resized?.convertBitmapToFile()
            if (convertedFile != null) {
                val requestFile = RequestBody.create(MediaType.parse("image/*"), convertedFile)
                // The form field is named "file". The part name is the converted file's name, not
                // the picked file's name.
                it.onSuccess(MultipartBody.Part.createFormData("file", convertedFile.name, requestFile))
            } else {
                it.onError(Throwable("bitmap == null"))
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe({ body ->
            adapter?.product?.let { product ->
                presenter.onImagePicked(body, product)
            }
        }, {
            showErrorToast(it.message)
        })
        // Kept so that onDestroy cancels the work if the fragment goes away mid-upload.
        disposables.add(compositeDisposable)
    }

    // Scales the bitmap so that its longer side equals maxSize, keeping the aspect ratio
    private fun Bitmap.getResizedBitmap(maxSize: Int): Bitmap? {
        var width = width
        var height = height
        val bitmapRatio = width.toFloat() / height.toFloat()
        // Wide image: 1200x800 gives a ratio of 1.5, so the width becomes 400 and the height
        // becomes 400/1.5, truncated to 266. Tall or square image: 600x900 gives about 0.667, so
        // the height becomes 400 and the width becomes 266.
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(this, width, height, true)
    }

    /**
     * Every call writes to the same cache file named "productimage", and FileOutputStream
     * truncates any earlier upload's bytes. The quality value of 100 has no effect, because PNG is
     * lossless.
     */
    private fun Bitmap.convertBitmapToFile(): File {
        val tempDirectoryCacheDir =
            File(requireContext().cacheDir, "productimage")
        tempDirectoryCacheDir.createNewFile()

        val bitmap = this
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val bitmapData = bos.toByteArray()

        var fos: FileOutputStream? = null
        // Open and write failures are only printed and not rethrown, so the caller receives the
        // File whether or not the bytes were written.
        try {
            fos = FileOutputStream(tempDirectoryCacheDir)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        try {
            fos?.write(bitmapData)
            fos?.flush()
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return tempDirectoryCacheDir
    }

    /**
     * Reads the DISPLAY_NAME column from the first row of the query, closes the cursor, and
     * returns an empty string when the query yields no cursor.
     */
    fun ContentResolver.getFileName(fileUri: Uri): String {
        var name = ""
        val returnCursor = this.query(fileUri, null, null, null, null)
        if (returnCursor != null) {
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            name = returnCursor.getString(nameIndex)
            returnCursor.close()
        }
        return name
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the pending subscriptions but leaves the container usable.
        disposables.clear()
    }

    override fun getViewID(): Int = R.layout.fragment_product

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.deleteView).setOnSafeClickListener { presenter.onDeleteClicked() }
        requireView().findViewById<ImageView>(R.id.closeView).setOnSafeClickListener { closeView() }

        // The adapter receives the presenter, so clicks on rows go straight to it.
        adapter = ProductContentAdapter(presenter)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * This method and setCreateButtonVisible relabel the same okView button and route its clicks
     * to onSaveClicked or onCreateClicked. The `!!` throws if no product has been shown before the
     * click.
     */
    override fun setSaveButtonVisible() {
        requireView().findViewById<Button>(R.id.okView).setText(R.string.save)
        requireView().findViewById<Button>(R.id.okView).setOnSafeClickListener { presenter.onSaveClicked(adapter?.product!!) }
    }

    override fun setCreateButtonVisible() {
        requireView().findViewById<Button>(R.id.okView).setText(R.string.create)
        requireView().findViewById<Button>(R.id.okView).setOnSafeClickListener { presenter.onCreateClicked(adapter?.product!!) }
    }

    /**
     * Replaces the product and redraws every row, because the modifiers flag can change which rows
     * exist.
     */
    override fun showProduct(product: Product, showModifiersSection: Boolean) {
        adapter?.product = product
        adapter?.showModifiersSection = showModifiersSection
        adapter?.notifyDataSetChanged()
    }

    override fun updateStockView() {
        // Redraws only adapter position 0, so the stock display is expected to be the first row.
        adapter?.notifyItemChanged(0)
    }

    override fun setDeleteVisibility(visible: Boolean) {
        requireView().findViewById<ImageView>(R.id.deleteView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showDeleteConfirmationDialog() {
        // Dismisses any earlier confirmation before showing a new one, so that two are never
        // stacked.
        confirmationDialog?.dismiss()
        confirmationDialog = ConfirmationDialog.newInstance(
            getString(R.string.are_you_sure),
            getString(R.string.delete),
            getString(R.string.cancel),
            null,
            object : ConfirmationParentView {
                override fun onConfirmAction() {
                    // Reads the product when the user confirms, not when the dialog opens, so it
                    // uses any edits made in between.
                    adapter?.product?.let { product ->
                        presenter.onDeletingConfirmationClicked(product)
                    }
                }

                override fun onCancelAction() {}
            },
            cancelable = true
        )
        confirmationDialog?.show(childFragmentManager, ConfirmationDialog::class.java.name)
    }

    override fun showModifierView() {
        // The launchers are property initializers, so they are registered while the fragment is
        // constructed, which registerForActivityResult requires.
        modifierResultsLauncher.launch(
            Intent(activity, ModifierActivity::class.java),
        )
    }

    override fun showCategoriesPicker() {
        categoryResultsLauncher.launch(
            Intent(activity, CategoriesAssignActivity::class.java),
        )
    }

    override fun showImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        intent.action = Intent.ACTION_PICK
        imagePickerResultsLauncher.launch(Intent.createChooser(intent, "Select image"))
    }

    override fun openDeviceSettings() {
        try {
            // Opens this app's details page in system settings. A failure to start it, for example
            // when no activity handles the intent, is shown as a toast.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            activity?.startActivity(intent)
        } catch (e: Exception) {
            showErrorToast(e.message ?: "can not open")
        }
    }

    override fun showPermissionDialog(permissionData: PermissionData) {
        permissionDialog?.dismiss()
        // The dialog only forwards Allow and Settings taps to the presenter, which chooses what to
        // do next.
        permissionDialog = PermissionDialog(permissionData, object : PermissionParentView {
            override fun onAllowClicked() {
                presenter.onPermissionRequestingAllowed()
            }

            override fun onSettingsClicked() {
                presenter.onSettingsOpeningRequested()
            }
        })
        permissionDialog?.show(childFragmentManager, PermissionDialog::class.java.name)
    }

    override fun requestPermission() {
        // RxPermissions emits true when READ_EXTERNAL_STORAGE is granted and false otherwise, and
        // false goes to onPermissionCantBeRequested. A stream error shows the "provide permission"
        // toast.
        disposables.add(RxPermissions(this).request(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it) {
                presenter.onPermissionGranted()
            } else {
                presenter.onPermissionCantBeRequested()
            }
        }, {
            showErrorToast(R.string.provide_permission)
        }))
    }

    override fun checkPermission() {
        // Uses the framework check from API 23 onward and the compat PermissionChecker below it.
        // Both reduce to a boolean that the presenter receives.
        val status: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
        }
        presenter.onPermissionStatusReceived(status)
    }

    override fun showSkuEnterDialog(currentData: String?) {
        // The SKU, stock and low-stock dialogs share one field, so opening any of them dismisses
        // whichever is showing.
        enterValueDialog?.dismiss()
        enterValueDialog = EnterValueDialog(
            title = getString(R.string.sku),
            subtitle = null,
            hint = getString(R.string.enter_sku),
            data = currentData,
            input = Input.Text,
            actionTitle = getString(R.string.save),
            onValueEntered = object : OnValueEntered {
                override fun onEnteredValue(data: String) {
                    // The SKU is free text and is passed on unparsed.
                    presenter.onNewSkuEntered(data)
                }
            }
        )
        enterValueDialog?.show(childFragmentManager, EnterValueDialog::class.java.name)
    }

    override fun showLowStockEnterDialog(currentData: String?) {
        enterValueDialog?.dismiss()
        enterValueDialog = EnterValueDialog(
            title = getString(R.string.low_stock),
            subtitle = getString(R.string.low_stock_subtitle),
            hint = getString(R.string.enter_low_stock),
            data = currentData,
            input = Input.Digits,
            actionTitle = getString(R.string.save),
            onValueEntered = object : OnValueEntered {
                override fun onEnteredValue(data: String) {
                    // Digits-only input, but the value still reaches the presenter as a String to
                    // convert there.
                    presenter.onNewLowStockEntered(data)
                }
            }
        )
        enterValueDialog?.show(childFragmentManager, EnterValueDialog::class.java.name)
    }

    override fun showStockEnterDialog(currentData: String?) {
        enterValueDialog?.dismiss()
        enterValueDialog = EnterValueDialog(
            title = getString(R.string.stock),
            subtitle = getString(R.string.stock_subtitle),
            hint = getString(R.string.enter_stock),
            data = currentData,
            input = Input.Digits,
            actionTitle = getString(R.string.save),
            onValueEntered = object : OnValueEntered {
                override fun onEnteredValue(data: String) {
                    // Same as low stock: digits input, forwarded as the raw string.
                    presenter.onNewStockEntered(data)
                }
            }
        )
        enterValueDialog?.show(childFragmentManager, EnterValueDialog::class.java.name)
    }

    override fun showModifiersView() {
        modifiersResultsLauncher.launch(
            Intent(activity, ModifiersActivity::class.java),
        )
    }

    /**
     * Fires on any result, including cancel, so the presenter refreshes the modifiers list every
     * time the screen closes.
     */
    private val modifiersResultsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.onModifiersListUpdated()
    }
    private val modifierResultsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs whatever the result code, and passes the current product so the presenter can
        // reload its modifier data.
        adapter?.product?.let { product ->
            presenter.onModifierUpdated(product)
        }
    }
    /**
     * Runs on any result code, like the modifier launcher, and passes the current product.
     */
    private val categoryResultsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        adapter?.product?.let { product ->
            presenter.onCategoryUpdated(product)
        }
    }
    private val imagePickerResultsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result?.data?.data
        // A cancelled pick or a missing URI is ignored, and only RESULT_OK with a URI starts the
        // copy and upload.
        if (result?.resultCode == Activity.RESULT_OK && uri != null) {
            handlePickedImage(uri)
        }
    }
}
