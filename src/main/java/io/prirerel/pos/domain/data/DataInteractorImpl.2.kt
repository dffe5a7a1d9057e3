package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.utils.delayEach
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DataInteractorImpl : DataInteractor {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Category

    private val categoryStatePublisher: PublishSubject<DataState> = PublishSubject.create()


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Master POS

    private fun handleMasterPOS() {
        // Each master POS event is delayed by one second and handled on the io scheduler, since it
        // writes preferences and switches connections.
        addDisposable(
                deltaManager.onNewMasterPOS()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(Consumer {
                            // The master id must be saved before handlePrintingConnectionsState
                            // runs, because that method reads it back from shared preferences to
                            // decide this device's role.
                            sharedPrefs.save(SharedPrefs.Keys.KEY_MASTER_POS_DEVICEID.name, it)
                            handlePrintingConnectionsState()
                        }, Consumer {
                            // An error ends this subscription; no further master POS events are
                            // received after it.
                            getRabbitErrorConsumer(it)
                        })
        )
    }

    /**
     * Exactly one printing connection runs per device: the master connection when this device's id
     * matches the stored master id, the regular one otherwise. Each branch stops the other kind so
     * both never stay open.
     */
    private fun handlePrintingConnectionsState() {
        // Reads the id saved from the master POS event rather than the event value, so this can
        // also run when no event has arrived, using whatever id was stored earlier.
        val masterPOSDeviceId = sharedPrefs.getString(SharedPrefs.Keys.KEY_MASTER_POS_DEVICEID.name)
        val isMasterPOS: Boolean = resourceManager.getDeviceId() == masterPOSDeviceId

        if (isMasterPOS) {
            deltaManager.startMasterPrintingConnection()
            deltaManager.stopPrintingConnection()
        } else {
            deltaManager.stopMasterPrintingConnection()
            deltaManager.startPrintingConnection()
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Merchant Menu

    private fun handleMerchantMenuUpdate() {
        // Each menu update waits one second, then bursts are collapsed: debounce drops every
        // update followed by another within 2500 ms, so a series of updates triggers a single
        // downloadInventory once the series goes quiet.
        addDisposable(
                deltaManager.onMechantMenuUpdated()
                .delayEach(1, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.MISSING)
                .buffer(1)
                .debounce(2500, TimeUnit.MILLISECONDS)
                .subscribe(
                        Consumer { downloadInventory() },
                        Consumer { getRabbitErrorConsumer(it) }
                )
        )

        addDisposable(
                deltaManager.onProductsSettingsUpdated()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { updateProductsSetting(it) },
                                Consumer { getRabbitErrorConsumer(it) }
                        )
        )
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Inventory

    private fun downloadInventory() {
        // Both dictionaries download in parallel; FINISH_UPDATING is published only after both
        // complete. If either fails, no state is published, so listeners of categoryStatePublisher
        // keep their previous state.
        addDisposable(
                Completable.mergeArray(
                        inventoryHelper.downloadCategoriesDictionary(),
                        inventoryHelper.downloadProductsDictionary()
                ).subscribe(
                        Action { categoryStatePublisher.onNext(DataState.FINISH_UPDATING) },
                        Consumer {
                            // download errors are ignored
                        }
                )
        )
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // POS Printer

    private fun handlePOSPrinter() {
        // Create and update events both go through addPOSPrinter, so an update replaces or adds
        // the printer the same way a create does.
        addDisposable(
                deltaManager.onCreatePOSPrinter()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { addPOSPrinter(it) },
                                Consumer { getRabbitErrorConsumer(it) }
                        )
        )

        addDisposable(
                deltaManager.onUpdatePOSPrinter()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { addPOSPrinter(it) },
                                Consumer { getRabbitErrorConsumer(it) }
                        )
        )

        addDisposable(
                deltaManager.onDeletePOSPrinter()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { deletePOSPrinter(it) },
                                Consumer { getRabbitErrorConsumer(it) }
                        )
        )
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Loyalty Program

    private fun handleLoyaltyProgram() {
        // Each loyalty program event type has its own subscription, so an error on one stream
        // stops only that event type.
        addDisposable(
                deltaManager.onCreateLoyaltyProgram()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { addLoyaltyProgramToDB(it) },
                                Consumer { getRabbitErrorConsumer(it) }
                        )
        )

        addDisposable(
                deltaManager.onUpdateLoyaltyProgram()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { updateLoyaltyProgramInDB(it) },
                                Consumer { getRabbitErrorConsumer(it) }
                        )
        )

        addDisposable(
                deltaManager.onDeleteLoyaltyProgram()
                        .delayEach(1, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(
                                Consumer { deleteLoyaltyProgramFromDB(it) },
                                Consumer { getRabbitErrorConsumer(it) }
                        )
        )
    }

}
