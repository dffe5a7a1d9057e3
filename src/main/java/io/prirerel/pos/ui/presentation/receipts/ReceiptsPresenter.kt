/*
 * Loads the merchant record, converts it into receipt settings for the view, and writes edited
 * settings back onto that same merchant object before sending it for update. The map step in
 * loadData caches the fetched merchant in merchantDtoToUpdate. onSettingsUpdated therefore depends
 * on a successful load first, because fulfillMerchantDto ends with !! and throws if nothing was
 * cached. Every subscription is registered with addDisposable.
 */
package io.prirerel.pos.ui.presentation.receipts

import com.arellomobile.mvp.InjectViewState
import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.receipts.entities.ReceiptSettingsData
import io.prirerel.pos.ui.presentation.restaurant_edit.interactors.RestaurantInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

@InjectViewState
class ReceiptsPresenter : BasePresenter<ReceiptsView>() {

    private val restaurantInteractor: RestaurantInteractor by inject()

    /**
     * Set only inside loadData's map step. fulfillMerchantDto mutates this same instance in place
     * rather than building a new one.
     */
    private var merchantDtoToUpdate: MerchantDto? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.Receipts_View)
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventTrackingInteractor.trackEvent(Event.Receipts_Close_Button)
    }

    private fun loadData() {
        // The mapping runs on the computation scheduler. Results and errors are then observed on
        // the main thread, so the viewState calls happen there.
        val settingsSingle = restaurantInteractor.getMerchant()
                .observeOn(Schedulers.computation())
                .map { merchantDto ->
                    merchantDtoToUpdate = merchantDto
                    ReceiptSettingsData(merchantDto)
                }
                .observeOn(AndroidSchedulers.mainThread())

        val disposable = settingsSingle.subscribe({
            viewState.showData(it)
        }, {
            viewState.showErrorToast(it.message)
        })
        addDisposable(disposable)
    }

    fun onSettingsUpdated(receiptSettingsData: ReceiptSettingsData) {
        // A successful update needs no view change. Only a failure reaches the view, as a toast.
        val disposable = restaurantInteractor.updateMerchant(fulfillMerchantDto(receiptSettingsData))
                .subscribe({

                }, {
                    viewState.showErrorToast(it.message)
                })
        addDisposable(disposable)
    }

    private fun fulfillMerchantDto(receiptSettingsData: ReceiptSettingsData): MerchantDto {
        // The safe calls skip each setting when merchantConfiguration is null. isPrintPhoneNumber
        // is set directly on the merchant, so it does not depend on the configuration.
        merchantDtoToUpdate?.merchantConfiguration?.printMerchantGroupNameOnSlip = receiptSettingsData.printMerchantGroupName
        merchantDtoToUpdate?.isPrintPhoneNumber = receiptSettingsData.printPhoneNumber
        merchantDtoToUpdate?.merchantConfiguration?.printCashierNameOnSlip = receiptSettingsData.printCashier
        merchantDtoToUpdate?.merchantConfiguration?.printTxIdOnSlip = receiptSettingsData.printTransactionId
        merchantDtoToUpdate?.merchantConfiguration?.printDiscountsEachProduct = receiptSettingsData.printDiscountForEachProduct
        merchantDtoToUpdate?.merchantConfiguration?.receiptClosingStatement = receiptSettingsData.closingStatement
        merchantDtoToUpdate?.merchantConfiguration?.setMealPrintout = receiptSettingsData.setMealItems
        merchantDtoToUpdate?.merchantConfiguration?.printChit = receiptSettingsData.printChit
        merchantDtoToUpdate?.merchantConfiguration?.printDocket = receiptSettingsData.receiptOnPayment
        return merchantDtoToUpdate!!
    }

    fun onClosingStatementClicked(closingStatement: String) {
        viewState.showClosingStatementDialog(closingStatement)
    }
}
