/*
 * Shows a non-cancelable lock-screen dialog that sends password entry and user choices to
 * LockPresenter and shows whatever the presenter pushes back through LockView. Logged-in users
 * appear in a horizontal list whose adapter calls the presenter directly. A separate list dialog
 * lets another user be picked and added. While work runs, a progress dialog is kept as a child
 * fragment under a fixed tag. On a user change, the parent is told first and then the dialog
 * closes.
 */
package io.prirerel.pos.ui.presentation.dialog_lock

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.dialog_lock.adapters.UsersAdapter
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import kotlinx.android.synthetic.main.dialog_lockscreen.view.*

class LockDialog : BaseDialog<LockView, LockPresenter>(), LockView {

    // Moxy sets this through the binder; reading it before binding throws because it is lateinit.
    @InjectPresenter lateinit var presenter: LockPresenter

    // createInstance sets this; when it is null, a user change still closes the dialog without
    // telling anyone.
    var parentView: LockParentView?=null

    private var usersAdapter: UsersAdapter?=null

    private var usersPickerDialog:MaterialDialog?=null

    private var progressDialog: ProgressDialog?=null

    override fun getViewID(): Int= R.layout.dialog_lockscreen

    override fun findPresenter(): LockPresenter  = presenter

    override fun initView() {
        // Back presses and outside taps cannot dismiss the lock screen.
        isCancelable=false

        requireView().unlockButton.setOnClickListener{
            requireView().passwordEditText.apply {
                // The password text is read when the button is clicked.
                presenter.onUnlockClicked(text.toString())
            }
        }

        // The adapter gets the presenter so row taps reach it without passing through this dialog.
        usersAdapter= UsersAdapter(presenter)
        requireView().usersRecyclerView.layoutManager=LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        requireView().usersRecyclerView.adapter=usersAdapter
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if ( visible )  {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showUsers(users: List<OfflineUserDB>, pickedUserId:Long) {
        // Ignored if initView has not yet created the adapter.
        usersAdapter?.setUsers(users,pickedUserId)
    }

    override fun showUsersPicker(users: List<OfflineUserDB>) {
        // Each label reads "username. first last", in the same order as users so indexes match.
        val names= users.map { user ->
            "${user.username}. ${user.firstName} ${user.lastName}"
        }
        usersPickerDialog= MaterialDialog(activity as Activity)
            .title(R.string.users)
            .listItems(items= names,
                selection = { _, index, _ ->
                    if(index in 0 until users.size) presenter.onUserAdded(users[index])
                })
        usersPickerDialog?.show()
    }

    override fun closeViewWithCurrentUserChange() {
        // The parent is notified before the dialog closes.
        parentView?.onCurrentUserUpdated()
        closeView()
    }

    companion object{
        fun createInstance( parentView: LockParentView?):LockDialog{
            val dialog= LockDialog()
            dialog.parentView=parentView
            return dialog
        }
    }
}
