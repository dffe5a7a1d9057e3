/*
 * Screen where the user types the name of the app they use. Continue passes the field's text to
 * the presenter, which either shows an error toast or calls showThanksView, opening ThanksActivity
 * and closing this view. A text watcher repaints the continue button as accent or blocked as the
 * field becomes non-empty or empty. Only the background changes and the button stays clickable, so
 * the presenter's check decides whether the flow goes on.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks.ThanksActivity
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularEditText

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showKeyboard

class EnterCompetitorFragment : BaseFragment<EnterCompetitorView, EnterCompetitorPresenter>(), EnterCompetitorView {

    @InjectPresenter
    lateinit var presenter: EnterCompetitorPresenter

    override fun getViewID() = R.layout.fragment_entercompetitor

    override fun findPresenter() = presenter

    override fun initView() {
        requireView().findViewById<RobotoMediumTextView>(R.id.continueView).setOnSafeClickListener {
            val name = requireView().findViewById<RobotoRegularEditText>(R.id.nameView).text?.toString()
            findPresenter().onContinueClicked(name)
        }
        // Removing before adding keeps a single watcher attached if initView runs more than once
        // on the same view.
        requireView().findViewById<RobotoRegularEditText>(R.id.nameView).removeTextChangedListener(textWatcher)
        requireView().findViewById<RobotoRegularEditText>(R.id.nameView).addTextChangedListener(textWatcher)
        requireView().findViewById<RobotoRegularEditText>(R.id.nameView).showKeyboard()
    }

    override fun showThanksView() {
        startActivity(Intent(requireActivity(), ThanksActivity::class.java))
        closeView()
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // This checks only for emptiness, so text of just spaces paints the accent background
            // while the presenter still rejects it as blank.
            setButtonAvailability(!requireView().findViewById<RobotoRegularEditText>(R.id.nameView).text.isNullOrEmpty())
        }
    }

    private fun setButtonAvailability(available: Boolean) {
        requireView().findViewById<RobotoMediumTextView>(R.id.continueView)
            .setBackgroundResource(if (available) R.drawable.buttonv2_accent else R.drawable.buttonv2_blocked)
    }
}
