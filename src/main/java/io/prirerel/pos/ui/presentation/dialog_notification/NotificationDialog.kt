/*
 * Shows a cancelable dialog with an optional image, a title and one confirm button, and reports
 * the confirm back to an owner. A companion factory fills plain properties before any view exists,
 * and initView later copies them into the layout. A click on the button goes to the presenter,
 * which calls back through its view state into sendOkActionToParentAndClose. That way the owner is
 * told and the dialog closes.
 */
package io.prirerel.pos.ui.presentation.dialog_notification

import android.view.View
import android.widget.ImageView

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.notification.NotificationEvent
import io.prirerel.pos.ui.entities.notification.NotificationEventType
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView

class NotificationDialog : BaseDialog<NotificationView, NotificationPresenter>(), NotificationView {
    @InjectPresenter
    lateinit var presenter: NotificationPresenter

    companion object {
        fun newInstance(titleText: String, confirmationText: String, imageResource: Int?,
                        parentView: NotificationParentView?): NotificationDialog {
            val dialog = NotificationDialog()
            dialog.titleText = titleText
            dialog.confirmationText = confirmationText
            dialog.imageResource = imageResource
            dialog.parentView = parentView
            return dialog
        }

        /**
         * This factory leaves confirmationText empty, so the button label comes from the event
         * type, and a null message gives an empty title.
         */
        fun newInstance(notificationEvent: NotificationEvent,
                        parentView: NotificationParentView?): NotificationDialog {
            val dialog = NotificationDialog()
            dialog.titleText = notificationEvent.message ?: ""
            dialog.parentView = parentView
            dialog.notificationEvent = notificationEvent
            return dialog
        }
    }

    override fun getViewID(): Int = R.layout.dialog_notification

    override fun findPresenter(): NotificationPresenter {
        return presenter
    }

    var titleText: String = ""
    var confirmationText: String = ""
    var imageResource: Int? = null
    var parentView: NotificationParentView? = null
    var notificationEvent: NotificationEvent? = null

    override fun initView() {
        setCancelable(true)
        requireView().findViewById<RobotoBoldTextView>(R.id.okView).setOnClickListener { presenter.onOkClicked() }
        // A null image hides the image view with GONE so it takes no space in the layout.
        if (imageResource != null) {
            requireView().findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imageView).setImageResource(imageResource!!)
        } else {
            requireView().findViewById<ImageView>(R.id.imageView).visibility = View.GONE
        }
        requireView().findViewById<RobotoMediumTextView>(R.id.titleView).text = titleText
        // A blank caption, such as the empty default, falls back to getConfirmationTitle, and any
        // event type other than a failed payment yields null and so an empty button label.
        if (confirmationText.isNotBlank()) {
            requireView().findViewById<RobotoBoldTextView>(R.id.okView).text = confirmationText
        } else {
            requireView().findViewById<RobotoBoldTextView>(R.id.okView).text = getConfirmationTitle() ?: ""
        }
    }

    private fun getConfirmationTitle(): String? {
        return when {
            // Compares the event's type string with the enum constant's name, so a null event or a
            // null type falls to the else branch.
            notificationEvent?.type == NotificationEventType.FAILED_PAYMENT_FOR_ORDER.name -> getString(R.string.open_order)
            else -> null
        }
    }

    override fun sendOkActionToParentAndClose() {
        // The owner is told before the dialog dismisses itself, and with no owner the dialog only
        // closes. The event is null when the text-based factory was used.
        parentView?.onOkClicked(notificationEvent)
        dismiss()
    }
}
