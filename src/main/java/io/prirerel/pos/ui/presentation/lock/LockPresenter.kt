/*
 * Drives a lock screen. On first attach it resolves the logged-in user's offline record and the
 * session's user list, then shows a PIN pad or a password field depending on whether the selected
 * user has a PIN. Passwords and PINs are checked locally against the selected offline user.
 * Repeated wrong passwords trigger an offline-user download and a recheck. Setting a PIN needs a
 * correct password first, and that confirmation is tied to one user through pinSetupUsername.
 */
package io.prirerel.pos.ui.presentation.lock

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.lock.adapters.OnUsersClickListener
import io.prirerel.pos.ui.presentation.lock.interactors.LockInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class LockPresenter : BasePresenter<LockView>(), OnUsersClickListener {

    private val userInteractor: UserInteractor by inject()
    private val loginInteractor: LoginInteractor by inject()
    private val lockInteractor: LockInteractor by inject()

    /**
     * Users shown in the picker; it is replaced only by non-empty results, so a failed or empty
     * load keeps the previous list.
     */
    private var usersList = LinkedList<OfflineUserDB>()
    private var currentSessionUserId = 0L
    /**
     * The user whose credentials are checked. While null, every password check fails and PIN
     * lookups use an empty username.
     */
    private var offlineUser: OfflineUserDB? = null

    /**
     * Never set back to true, so after the first wrong password every later wrong password goes to
     * downloadOfflineUsers instead of a toast.
     */
    private var firstUnlockTry = true
    /**
     * Set only after a correct password in onSetPinClicked and cleared by handlePinSettingUp, so
     * one confirmation permits at most one PIN save.
     */
    private var pinSetupUsername: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadUsers()
    }

    private fun loadUsers() {
        val disposable = userInteractor.getUserInfo()
            .flatMap { userInteractor.getOfflineUser(it.username) }
            .flatMap { user ->
                currentSessionUserId = user.id ?: 0
                offlineUser = user
                userInteractor.getCurrentSessionUsers()
            }
            .subscribe(
                { onUsersLoaded(it) },
                { onUsersLoadFailed() }
            )

        addDisposable(disposable)
    }

    private fun onUsersLoaded(offlineUsers: List<OfflineUserDB>) {
        // An empty result leaves both usersList and the view unchanged.
        if (offlineUsers.isNotEmpty()) {
            usersList.clear()
            usersList.addAll(offlineUsers)
            updateUI()
        }
    }

    private fun onUsersLoadFailed() {
    }

    fun onUnlockClicked(enteredPassword: String) {
        // A null offlineUser makes the elvis yield false, so it is treated as a wrong password.
        if (offlineUser?.correctPassword(enteredPassword) ?: false) {
            unlock()
        } else if (firstUnlockTry) {
            firstUnlockTry = false
            viewState.showErrorToast(loginInteractor.getWrongPasswordError())
        } else {
            downloadOfflineUsers(enteredPassword)
        }
    }

    fun onSetPinClicked(enteredPassword: String) {
        if (offlineUser?.correctPassword(enteredPassword) ?: false) {
            pinSetupUsername = offlineUser?.username
            viewState.showPinView(LockView.PasswordViewState.SET_PIN)
        } else {
            viewState.showErrorToast(loginInteractor.getWrongPasswordError())
        }
    }

    private fun unlock() {
        // Compared before the session changes. For example, session user "a" with selected user
        // "b" gives true, so closeViewWithCurrentUserChange is called.
        val userWillBeSwitched = userInteractor.getUsername() != offlineUser?.username
        val disposable = userInteractor.setCurrentSession(offlineUser?.id ?: 0)
            .subscribe(
                {
                    loginInteractor.setScreenLockStatus(false)
                    handleClosing(userWillBeSwitched)
                },
                {  }
            )

        addDisposable(disposable)
    }

    private fun downloadOfflineUsers(enteredPassword: String) {
        viewState.setProgressbarVisibility(true)

        // Switches to the main thread so the viewState calls in both callbacks run on the UI
        // thread.
        val disposable = userInteractor.downloadOfflineUsers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    refreshOfflineUserInstanceAndTryUnlock(enteredPassword)
                },
                { e ->
                    viewState.showErrorToast(e.message)
                    viewState.setProgressbarVisibility(false)
                }
            )

        addDisposable(disposable)
    }

    private fun refreshOfflineUserInstanceAndTryUnlock(enteredPassword: String) {
        // Looks up the session username from userInteractor, not the selected user's, and the
        // result replaces offlineUser. Success therefore closes with userSwitched = false.
        val disposable = userInteractor.getOfflineUser(userInteractor.getUsername())
            .subscribe(
                {
                    offlineUser = it
                    viewState.setProgressbarVisibility(false)

                    if (it.correctPassword(enteredPassword)) {
                        loginInteractor.setScreenLockStatus(false)
                        handleClosing(userSwitched = false)
                    } else {
                        viewState.showErrorToast(loginInteractor.getWrongPasswordError())
                    }
                },
                { e ->
                    viewState.showErrorToast(e.message)
                    viewState.setProgressbarVisibility(false)
                }
            )

        addDisposable(disposable)
    }

    private fun handleClosing(userSwitched: Boolean) {
        if (userSwitched) {
            viewState.closeViewWithCurrentUserChange()
        } else {
            viewState.closeView()
        }
    }

    override fun onUserClicked(user: OfflineUserDB) {
        offlineUser = user
        updateUI()
    }

    override fun onAddUserClicked() {
        val disposable = userInteractor.getOfflineUsers()
            .subscribe(
                { onOfflineUsersLoaded(it) },
                { onOfflineUsersLoadFailed() }
            )

        addDisposable(disposable)
    }

    private fun onOfflineUsersLoaded(users: List<OfflineUserDB>) {
        viewState.showUsersPicker(users)
    }

    private fun onOfflineUsersLoadFailed() {
    }

    fun onUserAdded(offlineUserDB: OfflineUserDB) {
        val disposable = userInteractor.getCurrentSessionUsers()
            .observeOn(Schedulers.computation())
            .map {
                // Copies the session list rather than mutating it and appends the new user at the
                // end; no duplicate check is made.
                val linkedList = LinkedList(it)
                linkedList.add(offlineUserDB)
                linkedList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Selects the added user, so updateUI picks the PIN or password view for that
                    // user.
                    offlineUser = offlineUserDB
                    usersList.clear()
                    usersList.addAll(it)
                    updateUI()
                },
                {  }
            )

        addDisposable(disposable)
    }

    private fun updateUI() {
        // Passes 0 as the selected id when no user is selected.
        viewState.showUsers(usersList, offlineUser?.id ?: 0L)

        val username = offlineUser?.username ?: ""
        // With no user selected the empty username is checked, so the password view is shown
        // unless a PIN is stored under that name.
        if (lockInteractor.userHasPin(username)) {
            viewState.showPinView(LockView.PasswordViewState.UNLOCK)
            viewState.setUsePasswordVisibility(visible = true)
        } else {
            viewState.showPasswordView()
            viewState.setUsePasswordVisibility(visible = false)
        }
    }

    fun onPinEntered(pin: String, state: LockView.PasswordViewState) {
        when (state) {
            LockView.PasswordViewState.UNLOCK -> {
                handleUnlockByPin(pin)
            }
            LockView.PasswordViewState.SET_PIN -> {
                handlePinSettingUp(pin)
            }
            else -> {}
        }
    }

    private fun handleUnlockByPin(pin: String) {
        val username = offlineUser?.username ?: ""

        if (lockInteractor.checkUserPin(pin, username)) {
            unlock()
        } else {
            viewState.clearEnteredPin()
            viewState.showErrorToast(lockInteractor.wrongPinError)
        }
    }

    private fun handlePinSettingUp(pin: String) {
        val username = offlineUser?.username ?: ""

        // Saves only if a password was confirmed for the user selected now. For example,
        // confirming "a" and then picking "b" before entering the PIN discards the setup and
        // returns to the password view.
        if (pinSetupUsername == null || pinSetupUsername != offlineUser?.username) {
            pinSetupUsername = null
            viewState.clearEnteredPin()
            viewState.showPasswordView()
            viewState.setUsePasswordVisibility(visible = false)
            return
        }
        pinSetupUsername = null

        lockInteractor.setUserPin(username, pin)
        viewState.showPinView(LockView.PasswordViewState.UNLOCK)
        viewState.setUsePasswordVisibility(visible = true)
        viewState.showSuccessToast(lockInteractor.pinSetupSuccessfully)
    }

    /**
     * Only switches the view to password entry; the stored PIN is left as is.
     */
    fun onResetPinClicked() {
        viewState.showPasswordView()
        viewState.setUsePasswordVisibility(visible = false)
    }
}
