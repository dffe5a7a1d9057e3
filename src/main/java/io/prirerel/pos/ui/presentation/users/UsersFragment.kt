/*
 * Shows the list of users in a RecyclerView and forwards user actions to UsersPresenter, which
 * Moxy injects. initView wires the new-user button and the adapter, whose click listener is the
 * presenter. showData pushes data into that adapter. The presenter drives the progress dialog and
 * asks for the user detail screen; whenever that screen returns, the presenter reloads through
 * onDataUpdated.
 */
package io.prirerel.pos.ui.presentation.users

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.user.UserActivity
import io.prirerel.pos.ui.presentation.users.adapters.UsersAdapter
import io.prirerel.pos.ui.presentation.users.entities.UsersData
import io.prirerel.pos.ui.views.BubbleButton

class UsersFragment : BaseFragment<UsersView, UsersPresenter>(), UsersView {

    @InjectPresenter
    lateinit var presenter: UsersPresenter

    private var progressDialog: ProgressDialog? = null

    private var adapter: UsersAdapter? = null

    override fun findPresenter(): UsersPresenter {
        return presenter
    }

    override fun initView() {
        // view!! requires initView to run after the getViewID layout has been inflated; if view is
        // null, this throws.
        view!!.findViewById<BubbleButton>(R.id.newUserView).setOnClickListener { findPresenter().onAddNewUserClicked() }

        // UsersPresenter is the adapter's UserClickListener.
        adapter = UsersAdapter(findPresenter())
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * adapter is null until initView runs, so the safe call drops data that arrives earlier.
     */
    override fun showData(usersData: UsersData) {
        adapter?.setData(usersData)
    }

    /**
     * Any earlier dialog is dismissed first, found through the held reference or, if that is null,
     * by its class-name tag in the child fragment manager. A true call then shows a fresh dialog,
     * so two true calls leave exactly one dialog.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        val tag: String = ProgressDialog::class.java.name

        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, tag)
        }
    }

    override fun showUserDetailedPage() {
        val userActivityPageIntent = Intent(activity, UserActivity::class.java)
        startActivityForResult(userActivityPageIntent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, whatever the request or result code, including a cancelled
        // UserActivity, so the presenter reloads each time.
        findPresenter().onDataUpdated()
    }


    override fun getViewID(): Int {
        return R.layout.fragment_users
    }
}
