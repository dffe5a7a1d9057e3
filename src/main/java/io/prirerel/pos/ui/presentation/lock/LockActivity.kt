/*
 * Lock screen that shows the offline users in a horizontal list and puts either a password form or
 * a PIN pad into bottomContentFrameLayout. Input is passed on to LockPresenter. The PIN pad's
 * digit buttons, delete button and status indicators all share the enteredPin buffer. Once
 * PIN_LENGTH digits are collected, the whole PIN goes to the presenter with the state the pad was
 * opened in. The presenter ends the screen through closeViewWithCurrentUserChange or resets the
 * pad through clearEnteredPin.
 */
package io.prirerel.pos.ui.presentation.lock

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.lock.adapters.UsersAdapter
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

import kotlinx.android.synthetic.main.activity_lockscreen.*
import kotlinx.android.synthetic.main.activity_lockscreen_password.*

class LockActivity : BaseActivity<LockView, LockPresenter>(), LockView {

    // LockActivity$$PresentersBinder assigns this field, so it must stay non-private and keep the
    // name "presenter".
    @InjectPresenter
    lateinit var presenter: LockPresenter
    override fun findPresenter() = presenter
    override fun getViewID(): Int = R.layout.activity_lockscreen

    private var usersAdapter: UsersAdapter? = null
    private var progressDialog: ProgressDialog? = null
    private var usersPickerDialog: MaterialDialog? = null

    // Number of digits collected before onPinEntered fires; further taps are ignored.
    private val PIN_LENGTH = 3
    // Emptied whenever showPinView or clearEnteredPin runs.
    private var enteredPin: StringBuilder = StringBuilder()

    override fun initView() {
        handleContentWidth()

        usersAdapter = UsersAdapter(presenter)
        usersRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        usersRecyclerView.adapter = usersAdapter
        resetPinView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                findPresenter().onResetPinClicked()
            }
        })
    }

    // Example: on a display 1280 px wide, the bottom frame is 896 px wide and the users list is
    // 640 px plus half of dp100.
    private fun handleContentWidth() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        bottomContentFrameLayout.layoutParams.width = (displayMetrics.widthPixels * 0.7f).toInt()
        usersRecyclerView.layoutParams.width = (displayMetrics.widthPixels * 0.5f).toInt() + resources.getDimensionPixelOffset(R.dimen.dp100) / 2
    }

    // Dismisses any current dialog before showing a new one. The dialog is taken from the field
    // or, when the field is null, looked up by its tag. Through this method at most one such
    // dialog is shown, and false only dismisses.
    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: supportFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(supportFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showUsers(users: List<OfflineUserDB>, pickedUserId: Long) {
        usersAdapter?.setUsers(users, pickedUserId)
    }

    // Labels are built in the same order as users, so a picked index maps straight back to
    // users[index].
    override fun showUsersPicker(users: List<OfflineUserDB>) {
        val usersDataForListPicker = ArrayList<String>(10)
        for (user: OfflineUserDB in users) {
            usersDataForListPicker.add("${user.username}. ${user.firstName} ${user.lastName}")
        }

        usersPickerDialog = MaterialDialog(this).show {
            title(R.string.users)
            // The bounds check keeps an out-of-range index from reaching users[index].
            listItems(null, usersDataForListPicker, null, true, { dialog, index, text ->
                if (index >= 0 && index < users.size) presenter.onUserAdded(users[index])
            })
        }
    }

    override fun closeViewWithCurrentUserChange() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Back closes this activity together with the activities below it in the task, rather than
    // returning to the previous screen.
    override fun onBackPressed() {
        finishAffinity()
    }

    // Replaces any PIN pad or earlier password form in the frame.
    override fun showPasswordView() {
        val passwordView = LayoutInflater.from(this).inflate(R.layout.activity_lockscreen_password, bottomContentFrameLayout, false)
        bottomContentFrameLayout.removeAllViews()
        bottomContentFrameLayout.addView(passwordView)

        passwordView.findViewById<RobotoBoldTextView>(R.id.unlockButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // passwordEditText is read when the button is clicked, so it comes from the form
                // just added.
                findPresenter().onSetPinClicked(passwordEditText.text.toString())
            }
        })
    }

    override fun setUsePasswordVisibility(visible: Boolean) {
        // INVISIBLE keeps the view's layout space, and switching off clickability stops hidden
        // taps.
        resetPinView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        resetPinView.isClickable = visible
    }

    override fun showPinView(passwordViewState: LockView.PasswordViewState) {
        // A new pad starts with an empty buffer even if digits were typed on the previous one.
        enteredPin.setLength(0)

        val pinView = LayoutInflater.from(this).inflate(R.layout.activity_lockscreen_pin, bottomContentFrameLayout, false)
        // The setup hint is shown only for SET_PIN.
        pinView.findViewById<RobotoMediumTextView>(R.id.setupPinView).visibility = if (passwordViewState != LockView.PasswordViewState.SET_PIN) View.INVISIBLE else View.VISIBLE

        // Delete removes the last digit.
        pinView.findViewById<RobotoRegularTextView>(R.id.btnDelete).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinCharacterRemoving()
            }
        })

        // Each digit button sends its own view to handlePinEntering, and its label text becomes
        // the digit. The passwordViewState captured here goes to the presenter with the finished
        // PIN.
        pinView.findViewById<RobotoRegularTextView>(R.id.btn0).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })


        pinView.findViewById<RobotoRegularTextView>(R.id.btn1).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })

        pinView.findViewById<RobotoRegularTextView>(R.id.btn2).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })
        pinView.findViewById<RobotoRegularTextView>(R.id.btn3).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })
        pinView.findViewById<RobotoRegularTextView>(R.id.btn4).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })
        pinView.findViewById<RobotoRegularTextView>(R.id.btn5).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })
        pinView.findViewById<RobotoRegularTextView>(R.id.btn6).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })
        pinView.findViewById<RobotoRegularTextView>(R.id.btn7).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })
        pinView.findViewById<RobotoRegularTextView>(R.id.btn8).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })
        pinView.findViewById<RobotoRegularTextView>(R.id.btn9).setOnClickListenerWithoutTimeLimitation(onClick = object : View.OnClickListener {
            override fun onClick(view: View) {
                handlePinEntering(view, passwordViewState)
            }
        })

        // The pad is added only after all listeners are attached.
        bottomContentFrameLayout.removeAllViews()
        bottomContentFrameLayout.addView(pinView)
    }

    private fun handlePinEntering(view: View, passwordViewState: LockView.PasswordViewState) {
        // A full buffer ignores further digits until a delete or clearEnteredPin.
        if (enteredPin.length >= PIN_LENGTH) return

        // The button's label text is taken as the digit, so each label must be exactly one digit.
        val enteredValue = (view as TextView).text.toString()

        enteredPin.append(enteredValue)
        handleDeletePinCharacterButtonVisibility()
        handlePinEnteringStatusView()

        // Example: tapping 4, 0, 7 builds "407", and at length 3 onPinEntered("407", state) is
        // called once. A fourth tap returns at the length guard.
        if (enteredPin.length == PIN_LENGTH) {
            findPresenter().onPinEntered(enteredPin.toString(), passwordViewState)
        }
    }

    private fun handlePinCharacterRemoving() {
        // Deleting from an empty buffer does nothing.
        if (enteredPin.length <= 0) return

        enteredPin.setLength(enteredPin.length - 1)
        handleDeletePinCharacterButtonVisibility()
        handlePinEnteringStatusView()
    }

    private fun handleDeletePinCharacterButtonVisibility() {
        // The nullable lookup makes this a no-op when the password form, which has no btnDelete,
        // is shown.
        findViewById<View?>(R.id.btnDelete)?.visibility = if (enteredPin.isEmpty()) View.INVISIBLE else View.VISIBLE
        findViewById<View?>(R.id.btnDelete)?.isClickable = enteredPin.length > 0
    }

    // Marks the first enteredPin.length children of the indicator group as selected and clears the
    // rest. Example: with 2 digits, children 0 and 1 are selected and child 2 is not.
    private fun handlePinEnteringStatusView() {
        val viewGroup = findViewById<ViewGroup>(R.id.pinEnteringStatusViewGroup)
        val selectedItems = enteredPin.length

        var i = 0
        while (i < viewGroup.childCount) {
            viewGroup.getChildAt(i)?.isSelected = i < selectedItems
            i++
        }
    }

    // Keeps the current pad but empties it, hides delete and clears every indicator.
    override fun clearEnteredPin() {
        enteredPin.setLength(0)
        handleDeletePinCharacterButtonVisibility()
        handlePinEnteringStatusView()
    }
}
