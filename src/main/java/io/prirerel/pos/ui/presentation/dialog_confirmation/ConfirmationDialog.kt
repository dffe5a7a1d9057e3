/*
 * Shows a confirm/cancel dialog whose texts, image and layout variant are set through newInstance
 * before the view exists. initView copies those fields into the layout that getViewID picks. It
 * routes button taps to ConfirmationPresenter, which calls back through its view state into
 * sendConfirmActionToParentAndClose or sendCancelActionToParentAndClose. Those methods notify
 * parentView and then close the dialog. onStart caps the window width each time the dialog starts.
 */
package io.prirerel.pos.ui.presentation.dialog_confirmation

import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

class ConfirmationDialog : BaseDialog<ConfirmationView, ConfirmationPresenter>(), ConfirmationView {
    companion object {
        fun newInstance(
            titleText: String,
            confirmationText: String?,
            cancelText: String?,
            @DrawableRes imageResource: Int?,
            parentView: ConfirmationParentView?,
            subtitle: String? = null,
            designV2: Boolean = false,
            cancelable: Boolean = true,
        ): ConfirmationDialog {
            val result = ConfirmationDialog()
            result.titleText = titleText
            result.confirmationText = confirmationText
            result.cancelText = cancelText
            result.imageResource = imageResource
            result.parentView = parentView
            // A null subtitle becomes the empty string, which handleSubTitle treats as blank and
            // hides.
            result.subtitleText = subtitle ?: ""
            result.designV2 = designV2
            // isCancelable is the DialogFragment flag; false stops back presses and outside taps
            // from dismissing, so only the buttons close it.
            result.isCancelable = cancelable
            return result
        }
    }

    var titleText: String = ""
    var subtitleText: String = ""
    /**
     * A null or empty button text hides that button in initView, so a dialog can show just one
     * button.
     */
    var cancelText: String? = ""
    var confirmationText: String? = ""
    var imageResource: Int? = null
    var parentView: ConfirmationParentView? = null
    var designV2: Boolean = false

    @InjectPresenter
    lateinit var presenter: ConfirmationPresenter

    /**
     * Both layouts must contain the ids title, image, cancel, confirm and subtitle, because the
     * view getters below assert them non-null.
     */
    override fun getViewID(): Int { 
        return if (designV2) R.layout.dialog_confirmation_v2 else R.layout.dialog_confirmation
    }

    override fun findPresenter(): ConfirmationPresenter = presenter

    override fun initView() {
        titleView.text = titleText
        handleImageVisibility(imageResource)
        cancelView.text = cancelText ?: ""
        confirmView.text = confirmationText ?: ""
        handleSubTitle(subtitleText)
        cancelView.visibility = if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        confirmView.visibility = if (confirmationText.isNullOrEmpty()) View.GONE else View.VISIBLE
        cancelView.setOnClickListener { presenter.onCancelClicked() }
        confirmView.setOnClickListener { presenter.onConfirmClicked() }
    }

    /**
     * Each getter searches the view again on every access and throws if the view is not created
     * yet or the id is missing.
     */
    private val titleView: TextView
        get() = view?.findViewById<TextView>(R.id.title)!!

    private val imageView: ImageView
        get() = view?.findViewById<ImageView>(R.id.image)!!

    private val cancelView: TextView
        get() = view?.findViewById<TextView>(R.id.cancel)!!

    private val confirmView: TextView
        get() = view?.findViewById<TextView>(R.id.confirm)!!

    private val subtitleView: TextView
        get() = view?.findViewById<TextView>(R.id.subtitle)!!

    override fun onStart() {
        super.onStart()
        validateWidth()
    }

    /**
     * The width is the smaller of the orderitem_width dimension and 90% of the display width. For
     * example, 600px against a 1000px screen gives 600. On a 600px screen, 540 is used.
     */
    private fun validateWidth() {
        val itemPixelWidth = resources.getDimensionPixelSize(R.dimen.orderitem_width)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenWidth = (displayMetrics.widthPixels * 0.90).toInt()
        val desiredWidth = Math.min(itemPixelWidth, screenWidth)
        dialog?.window?.setLayout(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun handleSubTitle(subtitleText: String) {
        // Whitespace-only subtitles count as blank and are hidden.
        if (subtitleText.isBlank()) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitleText
        }
    }

    private fun handleImageVisibility(@DrawableRes imageResource: Int?) {
        // The image view is hidden when no drawable was given, so no stale or placeholder image
        // shows.
        imageView.visibility = if (imageResource == null) View.GONE else View.VISIBLE
        imageResource?.let {
            imageView.setImageResource(it)
        }
    }

    /**
     * The parent is notified before closing; with no parent set, the dialog just closes.
     */
    override fun sendConfirmActionToParentAndClose() {
        parentView?.onConfirmAction()
        closeView()
    }

    override fun sendCancelActionToParentAndClose() {
        parentView?.onCancelAction()
        closeView()
    }

}
