/*
 * Collects codes reported by the view and, once scanning goes quiet, tells the view to return the
 * latest one. Scans go into a PublishSubject, and the chain built on first view attach is
 * registered through addDisposable.
 */
package io.prirerel.pos.ui.presentation.qr_scanner

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.qr_scanner.entities.QRCode
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

@InjectViewState
class QRScannerPresenter : BasePresenter<QRScannerView>() {

    private val codeScannedSubject: PublishSubject<QRCode> = PublishSubject.create()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Repeated scans are debounced so only the last code within 500 ms is delivered
        addDisposable(codeScannedSubject
                .toFlowable(BackpressureStrategy.MISSING)
                .buffer(1)
                .observeOn(Schedulers.computation())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // buffer(1) wraps each code in a one-element list, so first() is the debounced
                    // code. For example, scans A and then B 200 ms apart deliver only B, 500 ms
                    // after B.
                    if (it.isNotEmpty())
                        viewState.sendResultAndClose(it.first())
                })
    }

    /**
     * A PublishSubject does not replay, so codes sent before onFirstViewAttach subscribes are
     * dropped.
     */
    fun onCodeScanned(qrCode: QRCode) {
        codeScannedSubject.onNext(qrCode)
    }
}
