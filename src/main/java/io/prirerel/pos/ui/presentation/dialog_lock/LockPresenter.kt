/*
 * Drives a lock dialog that lists the users of the current session and unlocks with the password
 * of the selected one. On first attach it looks up the logged-in user, makes that user the
 * selected offlineUser, loads the session users into usersList and passes them to the view. An
 * unlock attempt checks the password locally. A first wrong try only shows an error, and every
 * later wrong try downloads offline users again and checks against the re-read record. A
 * successful check switches the session, clears the screen-lock status and closes the view,
 * telling it whether the active user changed.
 */
package io.prirerel.pos.ui.presentation.dialog_lock

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.dialog_lock.adapters.OnUsersClickListener
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class LockPresenter : BasePresenter<LockView>(), OnUsersClickListener {

    private val userInteractor: UserInteractor by inject()
    private val loginInteractor: LoginInteractor by inject()

    private var currentSessionUserId: Long = 0
    /**
     * The user whose password is checked and whose id is highlighted in the list; while it is
     * null, correctPassword is not called and an unlock attempt takes the failure branch.
     */
    private var offlineUser: OfflineUserDB? = null
    private var usersList: LinkedList<OfflineUserDB> = LinkedList()
    /**
     * Set false after the first failed check and never reset, so from then on each wrong password
     * triggers a download of offline users.
     */
    private var firstUnlockTry: Boolean = true


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadUsers()
    }

    private fun loadUsers() {
        // The user info supplies the username, which loads the offline record; the session users
        // are requested only after that record is stored.
        val disposable = userInteractor.getUserInfo()
                .flatMap { userInteractor.getOfflineUser(it.username) }
                .flatMap {
                    currentSessionUserId = it.id ?: 0L
                    offlineUser = it
                    userInteractor.getCurrentSessionUsers()
                }
                .subscribe({
                    // An empty session list leaves usersList and the view unchanged.
                    if (it.isNotEmpty()) {
                        usersList.clear()
                        usersList.addAll(it)
                        updateUI()
                    }
                }, {

                })
        addDisposable(disposable)
    }

    fun onUnlockClicked(enteredPassword: String) {
        if (offlineUser?.correctPassword(enteredPassword) == true) {
            // Captured before setCurrentSession runs, so it reflects the user active at the time
            // of the attempt; true makes handleClosing close the view with a user change.
            var userWillBeSwitched = userInteractor.getUsername() != offlineUser?.username
            // A null id is sent to setCurrentSession as 0.
            val disposable = userInteractor.setCurrentSession(offlineUser?.id ?: 0)
                    .subscribe({
                        loginInteractor.setScreenLockStatus(false)
                        handleClosing(userWillBeSwitched)
                    }, {

                    })
            addDisposable(disposable)
        } else {
            if (firstUnlockTry) {
                firstUnlockTry = false
                viewState.showErrorToast(loginInteractor.getWrongPasswordError())
            } else {
                // From the second failure on, the password is checked again against user data
                // downloaded anew.
                downloadOfflineUsers(enteredPassword)
            }
        }
    }

    private fun downloadOfflineUsers(enteredPassword: String) {
        viewState.setProgressbarVisibility(true)
        val disposable = userInteractor.downloadOfflineUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    refreshOfflineUserInstanceAndTryUnlock(enteredPassword)

                }, {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(false)
                })
        addDisposable(disposable)
    }

    /**
     * After the download this re-reads the selected user. On success it switches the session to
     * that user, as onUnlockClicked does.
     */
    private fun refreshOfflineUserInstanceAndTryUnlock(enteredPassword: String) {
        // Falls back to the session username when no user is selected yet.
        val disposable = userInteractor.getOfflineUser(offlineUser?.username ?: userInteractor.getUsername())
                .subscribe({
                    // The re-read record replaces the selection even when the password still does
                    // not match.
                    offlineUser = it
                    viewState.setProgressbarVisibility(false)
                    if (it.correctPassword(enteredPassword)) {
                        val userWillBeSwitched = userInteractor.getUsername() != it.username
                        addDisposable(userInteractor.setCurrentSession(it.id ?: 0)
                                .subscribe({
                                    loginInteractor.setScreenLockStatus(false)
                                    handleClosing(userWillBeSwitched)
                                }, {

                                }))
                    } else {
                        viewState.showErrorToast(loginInteractor.getWrongPasswordError())
                    }
                }, {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(false)
                })
        addDisposable(disposable)
    }

    private fun handleClosing(userSwitched: Boolean) {
        if (userSwitched) {
            viewState.closeViewWithCurrentUserChange()
        } else {
            viewState.closeView()
        }

    }

    /**
     * Picking a user only changes the selection and highlight; no password is checked until unlock
     * is pressed.
     */
    override fun onUserClicked(user: OfflineUserDB) {
        offlineUser = user
        updateUI()
    }

    override fun onAddUserClicked() {
        // The picker gets every offline user, not only those of the current session.
        val disposable = userInteractor.getOfflineUsers().subscribe(viewState::showUsersPicker, {

        })
        addDisposable(disposable)
    }

    fun onUserAdded(offlineUserDB: OfflineUserDB) {
        // Copies the session users and appends the added user on a computation thread, then on the
        // main thread makes that user the selection and the copy the shown list.
        val disposable = userInteractor.getCurrentSessionUsers()
                .observeOn(Schedulers.computation())
                .map {
                    val list = LinkedList<OfflineUserDB>(it)
                    list.add(offlineUserDB)
                    list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    offlineUser = offlineUserDB
                    usersList.clear()
                    usersList.addAll(it)
                    updateUI()


                }, {

                })
        addDisposable(disposable)
    }


    private fun updateUI() {
        // The view receives the list and the selected id, which is 0 when nothing is selected or
        // the id is null.
        viewState.showUsers(usersList, offlineUser?.id ?: 0L)
    }
}
