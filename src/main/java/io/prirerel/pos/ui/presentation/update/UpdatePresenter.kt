/*
 * Loads cached update info when the view first attaches, and only then shows the cancel button.
 * The update button opens the store listing. A granted write permission starts an APK download
 * from the cached URL, which shows progress, opens the file and finally closes the app.
 */
package io.prirerel.pos.ui.presentation.update

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.UpdateInfoResponse

import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.core.component.inject

@InjectViewState
class UpdatePresenter : BasePresenter<UpdateView>() {


    private val loginInteractor: LoginInteractor by inject()
    /**
     * Stays null until the cached info emits, so onPermission uses the orEmpty fallback as the
     * path if called before then.
     */
    private var updateInfoResponse: UpdateInfoResponse? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val disp = loginInteractor.getCachedUpdateInfo()
            .subscribe({ updateInfoResponse ->
                viewState.setCancelButtonVisibility(true)
                this.updateInfoResponse = updateInfoResponse
            }, {
                viewState.showErrorToast(it.message)
            })

        addDisposable(disp)
    }

    fun onUpdateClicked() {
        viewState.openGPlay()
    }

    fun onPermission(granted: Boolean) {
        if (granted) {
            // Only a granted permission starts the download; a denial just shows a toast.
            downloadFile(updateInfoResponse?.url.orEmpty())
        } else {
            viewState.showErrorToast("provide writing permission")
        }
    }

    private fun downloadFile(path: String) {
        viewState.setProgressbarVisibility(true)

        // Results are moved to the main thread because they touch the view state.
        val disp = loginInteractor.downloadAPK(path)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    viewState.openFile(it)
                    viewState.setProgressbarVisibility(false)
                    // The installer is opened before the app closes, so the install screen is
                    // already started when the app's activities finish.
                    viewState.finishApp()
                },
                {
                    viewState.showErrorToast(it.message)
                    viewState.setProgressbarVisibility(false)
                })
        addDisposable(disp)
    }
}
