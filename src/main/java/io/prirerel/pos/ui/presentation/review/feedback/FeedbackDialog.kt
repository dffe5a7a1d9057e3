/*
 * A cancelable dialog that collects feedback text and hands it to a mail app. Tapping submit
 * passes the edit text's current contents to FeedbackPresenter.onSubmitClicked, which calls
 * showEmailApp back through its view state. That call starts a mail intent and closes the dialog.
 */
package io.prirerel.pos.ui.presentation.review.feedback

import android.content.Intent
import android.net.Uri

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularEditText

import saldo.ui_utils.extensions.setOnSafeClickListener

class FeedbackDialog : BaseDialog<FeedbackView, FeedbackPresenter>(), FeedbackView {
    @InjectPresenter
    lateinit var presenter: FeedbackPresenter

    override fun findPresenter(): FeedbackPresenter {
        return presenter
    }

    override fun initView() {
        isCancelable = true
        // view!! throws if initView runs before the dialog's view exists; the text is read at each
        // tap, not at setup.
        view!!.findViewById<RobotoBoldTextView>(R.id.submitView).setOnSafeClickListener {
            findPresenter().onSubmitClicked(view!!.findViewById<RobotoRegularEditText>(R.id.feedbackEditText).text.toString())
        }
    }

    override fun showEmailApp(text: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            // ACTION_SENDTO with a mailto: URI targets apps that handle that scheme; the recipient
            // travels in EXTRA_EMAIL instead of the URI.
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.putExtra(Intent.EXTRA_EMAIL, listOf<String>("office@company.example").toTypedArray())
            startActivity(intent)
            closeView()
        } catch (e: Exception) {
            showErrorToast("please install mail app. office@company.example")
        }
    }

    override fun getViewID(): Int {
        return R.layout.dialog_reviewfeedback
    }
}
