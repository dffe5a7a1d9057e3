/*
 * Changes product availability on the POS channel. Both public methods map every id to one
 * availability flag and send a bulk update request. Only after the server accepts it do they write
 * the same flag to the local database, delivering the result on the Android main thread. Putting
 * products on the stop list sets false, and removing them sets true. A failed response becomes an
 * error carrying the first server error message, or DEFAULT_ERROR when there is none.
 */
package io.prirerel.pos.ui.presentation.products_edit.interactors

import com.briraren.mpos.dto.admin.MerchantGroupBulkUpdateRequest
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.Koin
import org.koin.core.component.inject
import java.util.HashMap

class ProductEditInteractorImpl : ProductEditInteractor {

    override fun getKoin(): Koin = super.getKoin()

    private val apiManager: APIManager by inject()
    private val dbManager: DBManager by inject()

    override fun putToStopListProducts(ids: List<Long>): Completable {
        val request = getMerchantGroupBulkUpdateRequest(ids, false)
        return sendUpdateRequest(request)
            .toSingleDefault(true)
            .flatMapCompletable {
                dbManager.updateProductsAvailability(ids, false)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun removeFromStopListProducts(ids: List<Long>): Completable {
        val request = getMerchantGroupBulkUpdateRequest(ids, true)
        return sendUpdateRequest(request)
            .toSingleDefault(true)
            .flatMapCompletable {
                dbManager.updateProductsAvailability(ids, true)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getMerchantGroupBulkUpdateRequest(ids: List<Long>, available: Boolean): MerchantGroupBulkUpdateRequest {
        // Duplicate ids collapse into one map key, and an empty list yields an empty map.
        val map = HashMap<Long, Boolean>().apply {
            ids.forEach { put(it, available) }
        }
        return MerchantGroupBulkUpdateRequest.builder().posChannelMap(map).build()
    }

    private fun sendUpdateRequest(request: MerchantGroupBulkUpdateRequest): Completable =
        apiManager.updatePosAvailability(request)
            .flatMapCompletable { response ->
                if (response.isSuccessful) Completable.complete()
                else {
                    val errors = response.getErrors()
                    val firstError = errors.firstOrNull()
                    val message = firstError?.message ?: DEFAULT_ERROR
                    Completable.error(Throwable(message))
                }
            }
}
