package io.prirerel.pos.domain.data

import com.briraren.mpos.dto.order.response.OrderResponse
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.utils.delayEach
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DataInteractorImpl : DataInteractor {

    /**
     * Hot subject: orders emitted before anything subscribes via getPrintingObservable are
     * dropped, not replayed.
     */
    private val orderPrintingPublisher = PublishSubject.create<OrderResponse>()


    private fun handleVoucherPatterns() {
        // delayEach spaces deltas one second apart before the database write on the io scheduler;
        // each stream is registered via addDisposable so it can be disposed with the rest.
        getDeltaManager().onCreateVoucherPattern().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::addVoucherPatternToDB, this::getRabbitErrorConsumer).run(this::addDisposable)
        getDeltaManager().onDeleteVoucherPattern().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::deleteVoucherPatternFromDB, this::getRabbitErrorConsumer).run(this::addDisposable)
    }

    private fun handlePromotions() {
        getDeltaManager().onCreatePromotion().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::addPromoToDB, this::getRabbitErrorConsumer).run(this::addDisposable)
        // Create, update and delete arrive on separate streams, each delayed independently, so
        // their relative order at the database is not guaranteed.
        getDeltaManager().onUpdatePromotion().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::updatePromoInDb, this::getRabbitErrorConsumer).run(this::addDisposable)
        getDeltaManager().onDeletePromotion().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::deletePromoFromDb, this::getRabbitErrorConsumer).run(this::addDisposable)
    }

    private fun handleTable() {
        getDeltaManager().onCreateTable().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::addTableInDb, this::getRabbitErrorConsumer).run(this::addDisposable)
        getDeltaManager().onUpdateTable().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::updateTableInDb, this::getRabbitErrorConsumer).run(this::addDisposable)
        getDeltaManager().onDeleteTable().delayEach(1L, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe(this::deleteTableInDb, this::getRabbitErrorConsumer).run(this::addDisposable)
    }

    /**
     * Consumers receive printing orders on the io scheduler, not on the emitting thread.
     */
    private fun getPrintingObservable(): Observable<OrderResponse> = orderPrintingPublisher.observeOn(Schedulers.io())

    private fun handlePrintingQueues() {
        // Both printing streams feed the same publisher, so ordinary and master POS orders reach
        // printers through one queue.
        getDeltaManager().onOrderPrintingRequested()
                .delayEach(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(orderPrintingPublisher::onNext, this::getRabbitErrorConsumer).run(this::addDisposable)
        // Orders from the master POS are printed only on the device registered as master
        getDeltaManager().onMasterPOSOrderPrintingRequested()
                .delayEach(1L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe({
                    // Exact string match; if no master device id is stored, the comparison never
                    // matches unless masterDevice is also null, so nothing is printed here.
                    if (getSharedPrefs().getString(SharedPrefs.Keys.KEY_MASTER_POS_DEVICEID.name) == it.masterDevice)
                        orderPrintingPublisher.onNext(it.orderResponse)
                }, this::getRabbitErrorConsumer).run(this::addDisposable)
    }
}
