/*
 * Declares what the rest of the app needs from the message streams: calls that open and close
 * three separate connections, and one Observable per message kind that emits the decoded payload.
 * Create and update streams carry full DTOs, most delete streams carry only a Long, and several
 * order streams carry a ListResponse batch. Subscribers pick the streams they need, and
 * isConnectionUp gives a yes or no answer without subscribing.
 */
package io.prirerel.pos.data.delta

import com.briraren.mpos.dto.NotificationMessageDto
import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.curbside.CurbsideCustomerInPlaceDto
import com.briraren.mpos.dto.loyalty.LoyaltyProgramDto
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.merchant.TableResponse
import com.briraren.mpos.dto.order.delete.DeleteOrderResponseDto
import com.briraren.mpos.dto.order.delivery.DeliveryUpdateDto
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto
import com.briraren.mpos.dto.order.response.MasterOrderResponse
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.mpos.dto.printer.PrinterSetupDto
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.mpos.dto.voucher.VoucherDto
import com.briraren.promotion.PromotionDto
import com.briraren.utils.rest.ListResponse
import io.reactivex.Observable

/**
 * Deltas pushed by the backend over RabbitMQ: one stream per message kind, plus the start and stop
 * of the main, printing and master printing connections.
 */
interface DeltasManager {

    /**
     * The master printing, printing and main connections each have their own start and stop pair.
     */
    fun startMasterPrintingConnection()

    fun stopMasterPrintingConnection()

    fun startPrintingConnection()

    fun stopPrintingConnection()

    fun startConnection()

    fun stopConnection()

    /**
     * Emits Any, so its items carry no typed payload for subscribers to use.
     */
    fun onMechantMenuUpdated(): Observable<Any>

    fun onProductsSettingsUpdated(): Observable<List<ProductSettingResponse>>

    fun onCreatePOSPrinter(): Observable<PrinterSetupDto>

    fun onUpdatePOSPrinter(): Observable<PrinterSetupDto>

    fun onDeletePOSPrinter(): Observable<Long>

    fun onCreateTable(): Observable<TableResponse>

    fun onUpdateTable(): Observable<TableResponse>

    fun onDeleteTable(): Observable<Long>

    fun onPayHeldOrderList(): Observable<ListResponse<OrderResponse>>

    fun onHoldOrderList(): Observable<ListResponse<OrderResponse>>

    fun onUpdateOrderList(): Observable<ListResponse<OrderResponse>>

    /**
     * Order deletions arrive as a plain list of DeleteOrderResponseDto, not wrapped in
     * ListResponse like the other order lists.
     */
    fun onDeleteOrderList(): Observable<List<DeleteOrderResponseDto>>

    fun onUpdateOrderDelivery(): Observable<DeliveryUpdateDto>

    fun onOrderCurbsideDinerInPlace(): Observable<CurbsideCustomerInPlaceDto>

    /**
     * Delivers single OrderResponse items, not a list.
     */
    fun onFailedOrder(): Observable<OrderResponse>

    fun onUpdateMerchant(): Observable<MerchantDto>

    /**
     * Failures are delivered as Throwable items on this separate stream.
     */
    fun onError(): Observable<Throwable>

    fun onLogoutRequested(): Observable<Long>

    fun onCreateTakeawayOrderList(): Observable<ListResponse<OrderResponse>>

    fun onCreateOrder(): Observable<OrderResponse>

    fun onOrderPrintingRequested(): Observable<OrderResponse>

    fun onMasterPOSOrderPrintingRequested(): Observable<MasterOrderResponse>

    /**
     * Emits a String, unlike the DTO-typed streams around it.
     */
    fun onNewMasterPOS(): Observable<String>

    fun onUpdateOrderStatus(): Observable<UpdateOrderStatusDto>

    fun onPayOrderList(): Observable<ListResponse<OrderResponse>>

    fun onUpdateUser(): Observable<UserInfoResponse>

    fun onNotificationReceived(): Observable<NotificationMessageDto>

    fun onCreatePromotion(): Observable<PromotionDto>

    fun onUpdatePromotion(): Observable<PromotionDto>

    fun onDeletePromotion(): Observable<Long>

    fun onCreateVoucherPattern(): Observable<VoucherDto>

    fun onDeleteVoucherPattern(): Observable<Long>

    fun onCreateLoyaltyProgram(): Observable<LoyaltyProgramDto>

    fun onUpdateLoyaltyProgram(): Observable<LoyaltyProgramDto>

    fun onDeleteLoyaltyProgram(): Observable<Long>

    /**
     * A synchronous check, unlike the stream methods.
     */
    fun isConnectionUp(): Boolean
}
