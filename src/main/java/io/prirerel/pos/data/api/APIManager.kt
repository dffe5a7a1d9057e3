/*
 * Implements MPosAPI and AdminAPI by forwarding each call to the injected api or adminApi and
 * wrapping the returned Single. Most wrappers add flatMap(this::intercept), which reads each
 * response's HTTP status and two version headers, triggers logout on 401 or 403, stores the
 * version values in SharedPrefs, and passes the same response on unchanged. Every wrapper applies
 * subscribeOn(Schedulers.io()). The order, payment and a few audit calls also add a timeout that
 * fails the Single with a TimeoutException when it elapses. Nothing in this class subscribes, so
 * each request starts only when the caller subscribes to the returned Single.
 */
package io.prirerel.pos.data.api

import android.annotation.SuppressLint
import android.content.Context

import com.briraren.mpos.dto.UpdateInfoResponse
import com.briraren.mpos.dto.admin.CategoryAdminDto
import com.briraren.mpos.dto.admin.CategoryAdminResponse
import com.briraren.mpos.dto.admin.IdListDto
import com.briraren.mpos.dto.admin.ItemOrderUpdateRequest
import com.briraren.mpos.dto.admin.MenuDto
import com.briraren.mpos.dto.admin.MerchantGroupBulkUpdateRequest
import com.briraren.mpos.dto.admin.ProductAdminDto
import com.briraren.mpos.dto.admin.ProductAdminPropertyDto
import com.briraren.mpos.dto.admin.ProductAdminPropertyResponse
import com.briraren.mpos.dto.admin.ProductAdminResponse
import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.admin.ProductSettingUpdateDto
import com.briraren.mpos.dto.admin.TypeOfBusinessUpdateDto
import com.briraren.mpos.dto.admin.dashboard.DashboardSummaryResponse
import com.briraren.mpos.dto.admin.user.CreateUserDto
import com.briraren.mpos.dto.admin.user.UpdateUserDto
import com.briraren.mpos.dto.admin.user.UserResponse
import com.briraren.mpos.dto.collection.CollectionPointDto
import com.briraren.mpos.dto.customer.CustomerDto
import com.briraren.mpos.dto.inventory.CategoryResponse
import com.briraren.mpos.dto.inventory.ProductResponse
import com.briraren.mpos.dto.kitchen.KitchenStationDto
import com.briraren.mpos.dto.loyalty.CheckLpRequest
import com.briraren.mpos.dto.loyalty.CheckLpResponse
import com.briraren.mpos.dto.loyalty.LoyaltyProgramDto
import com.briraren.mpos.dto.merchant.CurrentMerchantDto
import com.briraren.mpos.dto.merchant.FinishOnBoardingRequest
import com.briraren.mpos.dto.merchant.LegalEntityDto
import com.briraren.mpos.dto.merchant.MasterDeviceResponse
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.merchant.MerchantRegisterResendConfirmationDto
import com.briraren.mpos.dto.merchant.PaymentMethodDetailResponse
import com.briraren.mpos.dto.merchant.TableResponse
import com.briraren.mpos.dto.order.ListOrderHistoryRequest
import com.briraren.mpos.dto.order.OrderActionDto
import com.briraren.mpos.dto.order.ValidListRequest
import com.briraren.mpos.dto.order.audit.RegisterNotSyncedList
import com.briraren.mpos.dto.order.audit.RegisterPrintPreCheckList
import com.briraren.mpos.dto.order.cashmovement.CashMovementEvent
import com.briraren.mpos.dto.order.deleted.DeletedOrderDto
import com.briraren.mpos.dto.order.edit.UpdateOrderDto
import com.briraren.mpos.dto.order.hold.HoldOrderDto
import com.briraren.mpos.dto.order.lifecycle.UpdateOrderWithStatusDto
import com.briraren.mpos.dto.order.opc.update.UpdateOrderDeliveryStatusDto
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto
import com.briraren.mpos.dto.order.payheld.PayHeldOrderDto
import com.briraren.mpos.dto.order.payself.PaySelfOrderDto
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.mpos.dto.order.response.VoucherValidationResponse
import com.briraren.mpos.dto.order.takeaway.PayOrderDto
import com.briraren.mpos.dto.order.tips.OrderTipsDto
import com.briraren.mpos.dto.printer.PrinterSetupDto
import com.briraren.mpos.dto.push.FCMTokenDto
import com.briraren.mpos.dto.report.CheckboxShiftResponse
import com.briraren.mpos.dto.report.CheckboxZReportResponse
import com.briraren.mpos.dto.report.OpenCashDrawerListRequest
import com.briraren.mpos.dto.report.OpenShiftListRequest
import com.briraren.mpos.dto.report.SubmitValidatedReportRequest
import com.briraren.mpos.dto.report.SubmitValidatedReportResponse
import com.briraren.mpos.dto.report.XReportHistoryRequest
import com.briraren.mpos.dto.report.XReportResponse
import com.briraren.mpos.dto.report.ZReportOptions
import com.briraren.mpos.dto.report.ZReportRequest
import com.briraren.mpos.dto.report.ZReportResponse
import com.briraren.mpos.dto.user.CheckCredentialsDto
import com.briraren.mpos.dto.user.IdDto
import com.briraren.mpos.dto.user.LoginRequest
import com.briraren.mpos.dto.user.MerchantRegisterMobileDto
import com.briraren.mpos.dto.user.MerchantRegisterWithSsoDto
import com.briraren.mpos.dto.user.OfflineUserResponse
import com.briraren.mpos.dto.user.ResetMobileDto
import com.briraren.mpos.dto.user.TokenDto
import com.briraren.mpos.dto.user.UpdatePasswordDto
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.mpos.dto.voucher.IssueVouchersRequest
import com.briraren.mpos.dto.voucher.IssuedVoucherResponse
import com.briraren.mpos.dto.voucher.VoucherDto
import com.briraren.promotion.PromotionDto
import com.briraren.utils.rest.ListResponse
import com.briraren.utils.rest.PageableListResponse

import io.prirerel.pos.data.api.entities.AssignPaymentRequest
import io.prirerel.pos.data.api.entities.AuthConfirmationRequest
import io.prirerel.pos.data.api.entities.AuthEmailRequest
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.entities.CohortsResponse
import io.prirerel.pos.data.api.entities.HasInventoryResponse
import io.prirerel.pos.data.api.entities.IdsDto
import io.prirerel.pos.data.api.entities.ImageUploadData
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.data.api.entities.SsoGoogleRequest
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.user.LogoutStateHandler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Response

import saldo.auth.sso.entities.auth.AuthResponse

/**
 * Implementing both interfaces lets callers use one object for either API, while each call still
 * goes to a single delegate. Only uploadImage, authGoogle, authEmail and confirmEmail use
 * adminApi. Every other override forwards to api, including the admin product, category, menu and
 * user calls.
 */
class APIManager(private val api: MPosAPI, private val adminApi: AdminAPI, private val sharedPrefs: SharedPrefs) : MPosAPI,
    AdminAPI, KoinComponent {
    /**
     * Koin's inject delegate resolves this lazily on first access, and in this class that happens
     * only inside intercept when a 401 or 403 arrives.
     */
    private val logoutStateHandler: LogoutStateHandler by inject()
    private val context: Context by inject()

    /**
     * Default limit in milliseconds (20 seconds) for the order calls that accept a caller timeout.
     * holdOrder, updateOrderStatus and getCustomersByPhoneNumber also use it directly. A null,
     * zero or negative caller value falls back to it.
     */
    private val REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS = 20000L
    /**
     * Used only by paySelfOrder. It holds the same 20000 ms as the default, but changing it
     * affects that one call alone.
     */
    private val PAYSELF_REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS = 20000L
    /**
     * Runs as the flatMap step of most wrappers and inspects the Retrofit Response. Because the
     * wrapper type is Response, HTTP error codes still arrive as a normal value rather than an
     * error, so 401 and 403 can be seen here. Either code asks logoutStateHandler to log the user
     * out, yet the response is still returned, so the caller also receives the failed response.
     * Single.just(response) leaves the value unchanged; the method acts only through its side
     * effects.
     */
    private fun <T> intercept(response: Response<BaseResponse<T>>): Single<Response<BaseResponse<T>>> {

        // 401 and 403 take the same path. Any other status, including 5xx errors, leaves the login
        // state alone.
        if (response.code() == 401) {
            logoutStateHandler.triggerUserLogout()
        }

        if (response.code() == 403) {
            logoutStateHandler.triggerUserLogout()
        }

        // The headers are read on every intercepted response whatever its status, so a 401 or 403
        // response can still update the stored versions. OkHttp header lookup ignores case. Only a
        // non-null result from getAppVersionCode is saved, so a response without a usable value
        // keeps the previously stored one.
        val currentVersionCode = getAppVersionCode(response.headers().get("current-apk-version"))
        val requiredVersionCode = getAppVersionCode(response.headers().get("required-apk-version"))
        // The current version goes under KEY_LATEST_APP_VERSION and the required one under
        // KEY_LAST_SUPPORTED_APP_VERSION, both keyed by the enum name. Both are saved again on
        // each later intercepted response.
        currentVersionCode?.let {
            sharedPrefs.save(SharedPrefs.Keys.KEY_LATEST_APP_VERSION.name, it)
        }
        requiredVersionCode?.let {
            sharedPrefs.save(SharedPrefs.Keys.KEY_LAST_SUPPORTED_APP_VERSION.name, it)
        }

        return Single.just(response)
    }

    /**
     * Shows the plain wrapper shape: delegate call, then intercept, then
     * subscribeOn(Schedulers.io()) so the subscription, and with it the request, starts on an IO
     * thread. No observeOn is added, so the caller chooses the thread that handles the result. No
     * timeout is set, so the Single waits as long as the underlying client allows.
     */
    @SuppressLint("CheckResult")
    override fun getPaymentMethods(): Single<Response<BaseResponse<ListResponse<PaymentMethodDetailResponse>>>> {
        return api.getPaymentMethods()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())

    }

    /**
     * The token update goes through intercept, unlike deleteFirebaseMessagingToken further down,
     * so a 401 or 403 here triggers logout.
     */
    @SuppressLint("CheckResult")
    override fun updateFirebaseMessagingToken(token: FCMTokenDto): Single<Response<BaseResponse<Any>>> {
        return api.updateFirebaseMessagingToken(token)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The DTO and the phone number both reach api unchanged. How they are placed in the request is
     * decided by the MPosAPI declaration.
     */
    @SuppressLint("CheckResult")
    override fun resendMobileConfirmationCode(
        mobileDto: ResetMobileDto,
        phoneNumber: String
    ): Single<Response<BaseResponse<Any>>> {
        return api.resendMobileConfirmationCode(mobileDto, phoneNumber)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the whole OpenCashDrawerListRequest as one call. With no timeout, a stalled call
     * leaves the Single pending.
     */
    override fun registerCashdrawerOpenings(cashdrawerOpenings: OpenCashDrawerListRequest): Single<Response<BaseResponse<Any>>> {
        return api.registerCashdrawerOpenings(cashdrawerOpenings)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Events travel in RequestList, the same batch container the order write calls use.
     */
    override fun registerCashmovementEvents(events: RequestList<CashMovementEvent>): Single<Response<BaseResponse<Any>>> {
        return api.registerCashmovementEvents(events)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The code is passed through exactly as given, with no check for an empty string. The server
     * decides what an unknown code produces, and the result reaches the caller as the response
     * status or body.
     */
    override fun getVoucher(code: String): Single<Response<BaseResponse<VoucherValidationResponse>>> {
        return api.getVoucher(code)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * intercept never looks inside BaseResponse or ListResponse. Only the status and headers of
     * the outer Response matter to it.
     */
    override fun getOfflineUsers(): Single<Response<BaseResponse<ListResponse<OfflineUserResponse>>>> {
        return api.getOfflineUsers()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The only call bound to PAYSELF_REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS. The timeout sits
     * after intercept, so it covers both the request and the header handling. If 20000 ms pass
     * first, the Single fails with TimeoutException and the upstream is disposed. Unlike payOrder,
     * there is no variant that accepts a caller timeout.
     */
    override fun paySelfOrder(
        orders: RequestList<PaySelfOrderDto>,
        offlineSync: Boolean
    ): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return api.paySelfOrder(orders, offlineSync)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
            .timeout(PAYSELF_REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
    }

    /**
     * refundOrder and voidOrder both send a RequestList<OrderActionDto> and set no timeout, unlike
     * the pay and hold calls.
     */
    override fun refundOrder(action: RequestList<OrderActionDto>): Single<Response<BaseResponse<Any>>> {
        return api.refundOrder(action)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    override fun voidOrder(action: RequestList<OrderActionDto>): Single<Response<BaseResponse<Any>>> {
        return api.voidOrder(action)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns a bare ResponseBody, so there is no Response to intercept. Status codes and version
     * headers are not checked, and a 401 does not trigger logout. With a Retrofit
     * Single<ResponseBody>, an HTTP error status surfaces as an error on the Single instead.
     */
    override fun downloadFile(fileUrl: String): Single<ResponseBody> {
        return api.downloadFile(fileUrl)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Passes through intercept like the others, so the version headers on this response are stored
     * as well.
     */
    override fun getUpdateInfo(): Single<Response<BaseResponse<UpdateInfoResponse>>> {
        return api.getUpdateInfo()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The merchant comes back as a MerchantDto, the same type updateMerchant sends further down.
     */
    override fun getMerchantInfo(): Single<Response<BaseResponse<MerchantDto>>> {
        return api.getMerchantInfo()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Create and update both send a full CustomerDto and receive one back. Neither sets a timeout.
     */
    override fun createCustomer(customerDto: CustomerDto): Single<Response<BaseResponse<CustomerDto>>> {
        return api.createCustomer(customerDto)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun updateCustomer(customerDto: CustomerDto): Single<Response<BaseResponse<CustomerDto>>> {
        return api.updateCustomer(customerDto)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Looks up a single customer. The batch variants getCustomersByPhoneNumber and
     * getCustomersById take many keys in one request.
     */
    override fun getCustomerByPhoneNumber(phoneNumber: String): Single<Response<BaseResponse<CustomerDto>>> {
        return api.getCustomerByPhoneNumber(phoneNumber)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun getCustomerById(id: String): Single<Response<BaseResponse<CustomerDto>>> {
        return api.getCustomerById(id)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * generateZReport and submitZReport take the same ZReportRequest. Generation returns a typed
     * ZReportResponse, while submission returns an untyped body.
     */
    override fun generateZReport(zReportRequest: ZReportRequest): Single<Response<BaseResponse<ZReportResponse>>> {
        return api.generateZReport(zReportRequest)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The user id, page number and page size go straight through without range checks, so zero or
     * negative values reach the request as they are.
     */
    override fun getZReportHistory(
        userId: Long,
        number: Int,
        size: Int
    ): Single<Response<BaseResponse<ListResponse<ZReportResponse>>>> {
        return api.getZReportHistory(userId, number, size)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Keyed by user id only. The result is a single ZReportOptions, not a list.
     */
    override fun getZReportOptions(userId: Long): Single<Response<BaseResponse<ZReportOptions>>> {
        return api.getZReportOptions(userId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun submitZReport(zReportRequest: ZReportRequest): Single<Response<BaseResponse<Any>>> {
        return api.submitZReport(zReportRequest)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * X report generation is keyed by user id, while submitXReport takes one id instead of a
     * report body as submitZReport does.
     */
    override fun generateXReport(userId: Long): Single<Response<BaseResponse<XReportResponse>>> {
        return api.generateXReport(userId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun submitXReport(id: Long): Single<Response<BaseResponse<Any>>> {
        return api.submitXReport(id)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Paging and filtering travel inside XReportHistoryRequest, not as the separate arguments
     * getZReportHistory uses.
     */
    override fun getXReportHistory(request: XReportHistoryRequest): Single<Response<BaseResponse<ListResponse<XReportResponse>>>> {
        return api.getXReportHistory(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Interface entry point that passes null to updateOrderWithTimeout, so the default 20000 ms
     * limit applies.
     */
    override fun updateOrder(orders: RequestList<UpdateOrderDto>, offlineSync: Boolean, kdsAction: Boolean)
            : Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return updateOrderWithTimeout(orders, offlineSync, kdsAction, null)
    }
    /**
     * Public but without override, so it is not part of either interface; only code holding an
     * APIManager can set its own limit. The three flags reach api.updateOrder unchanged. The elvis
     * turns null into 0, and only a value above 0 is used: 5000 gives 5000 ms, while null, 0 or -1
     * give 20000 ms. The !! cannot fail, because that branch runs only for a non-null positive
     * value.
     */
    @SuppressLint("CheckResult")
        fun updateOrderWithTimeout(
            orders: RequestList<UpdateOrderDto>, offlineSync: Boolean,kdsAction: Boolean,
            timeoutMillisForRequest: Long?,
        ): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
            return api.updateOrder(orders, offlineSync,kdsAction)
                .flatMap(this::intercept)
                .subscribeOn(Schedulers.io())
                .timeout(
                    if ((timeoutMillisForRequest ?: 0L) > 0) timeoutMillisForRequest!! else REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS,
                    TimeUnit.MILLISECONDS
            )
    }
    /**
     * Same delegation as updateOrder: the timeout is null, so the limit is 20000 ms.
     */
    override fun payOrder(
        orders: RequestList<PayOrderDto>,
        offlineSync: Boolean,
    ): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return payOrderWithTimeout(orders, offlineSync, null)
    }

    /**
     * Follows the same timeout rule as updateOrderWithTimeout: 45000 gives 45 seconds, and any
     * non-positive value falls back to 20 seconds. The timeout wraps intercept, so a response that
     * arrives after the limit is never inspected and its headers are not saved.
     */
    @SuppressLint("CheckResult")
    fun payOrderWithTimeout(
        orders: RequestList<PayOrderDto>, offlineSync: Boolean, timeoutMillisForRequest: Long?,
    ): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return api.payOrder(orders, offlineSync)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
            .timeout(
                if ((timeoutMillisForRequest ?: 0L) > 0) timeoutMillisForRequest!! else REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS,
                TimeUnit.MILLISECONDS
            )
    }

    /**
     * Uses a fixed 20000 ms limit, and no variant accepts a caller value.
     */
    @SuppressLint("CheckResult")
    override fun holdOrder(
        orders: RequestList<HoldOrderDto>,
        offlineSync: Boolean
    ): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return api.holdOrder(orders, offlineSync)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
            .timeout(REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
    }

    /**
     * Passes null, so payHeldOrderWithTimeout falls back to 20000 ms.
     */
    override fun payHeldOrder(
        orders: RequestList<PayHeldOrderDto>,
        offlineSync: Boolean
    ): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return payHeldOrderWithTimeout(orders, offlineSync, null)
    }

    /**
     * Same selection rule with the parameter named timeout: null, zero and negative values all
     * choose 20000 ms, and a positive value is used as given.
     */
    @SuppressLint("CheckResult")
    fun payHeldOrderWithTimeout(
        orders: RequestList<PayHeldOrderDto>, offlineSync: Boolean, timeout: Long?
    ): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return api.payHeldOrder(orders, offlineSync)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
            .timeout(
                if ((timeout ?: 0L) > 0) timeout!! else REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS,
                TimeUnit.MILLISECONDS
            )
    }

    /**
     * Plain read with no arguments and no timeout.
     */
    override fun getMerchantTables(): Single<Response<BaseResponse<ListResponse<TableResponse>>>> {
        return api.getMerchantTables()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * loginRequest may be null and is forwarded as is. Because intercept runs, a 401 or 403 from a
     * rejected login also calls triggerUserLogout.
     */
    override fun postLogin(loginRequest: LoginRequest?): Single<Response<BaseResponse<TokenDto>>> {
        return api.postLogin(loginRequest)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Both filter flags pass straight to api, and this class does no filtering itself.
     */
    @SuppressLint("CheckResult")
    override fun getInventoryCategories(
        filterBySchedule: Boolean,
        filterEmptyCategories: Boolean
    ): Single<Response<BaseResponse<ListResponse<CategoryResponse>>>> {
        return api.getInventoryCategories(filterBySchedule, filterEmptyCategories)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern, but the second flag here is filterByPosEnabled rather than the category call's
     * filterEmptyCategories.
     */
    override fun getInventoryProducts(
        filterBySchedule: Boolean,
        filterByPosEnabled: Boolean
    ): Single<Response<BaseResponse<ListResponse<ProductResponse>>>> {
        return api.getInventoryProducts(filterBySchedule, filterByPosEnabled)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike payOrder and updateOrder, deletion sets no timeout, so it waits on the client's own
     * limits.
     */
    @SuppressLint("CheckResult")
    override fun deleteOrder(orders: RequestList<DeletedOrderDto>, offlineSync: Boolean): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return api.deleteOrder(orders, offlineSync)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns a TokenDto. Because intercept runs, a 401 or 403 during registration still triggers
     * logout.
     */
    @SuppressLint("CheckResult")
    override fun registerMerchant(
        merchantRegisterDto: MerchantRegisterMobileDto,
        phoneNumber: String
    ): Single<Response<BaseResponse<TokenDto>>> {
        return api.registerMerchant(merchantRegisterDto, phoneNumber)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the credentials DTO and returns an untyped body. The outcome lies in the status and
     * the BaseResponse contents.
     */
    @SuppressLint("CheckResult")
    override fun checkMerchantCredentials(checkCredentialsDto: CheckCredentialsDto): Single<Response<BaseResponse<Any>>> {
        return api.checkMerchantCredentials(checkCredentialsDto)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Skips intercept, so its status codes never trigger logout and its version headers are not
     * saved. The raw Response still reaches the caller.
     */
    override fun registerMerchantWithSso(
        ssoToken: String,
        request: MerchantRegisterWithSsoDto
    ): Single<Response<BaseResponse<TokenDto>>> {
        return api.registerMerchantWithSso(ssoToken, request)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Plain read through intercept with no timeout.
     */
    override fun getUserInfo(): Single<Response<BaseResponse<UserInfoResponse>>> {
        return api.getUserInfo()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns an untyped body, and intercept is applied as usual.
     */
    @SuppressLint("CheckResult")
    override fun resendConfirmEmail(email: MerchantRegisterResendConfirmationDto): Single<Response<BaseResponse<Any>>> {
        return api.resendConfirmEmail(email)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * One of the few single-item calls with a fixed 20000 ms limit. The response body type is the
     * same UpdateOrderStatusDto that was sent.
     */
    override fun updateOrderStatus(request: UpdateOrderStatusDto): Single<Response<BaseResponse<UpdateOrderStatusDto>>> {
        return api.updateOrderStatus(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
            .timeout(REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
    }

    /**
     * The token is an explicit argument alongside the merchant DTO, and both go to api unchanged.
     * The call returns a fresh TokenDto.
     */
    override fun setCurrentSessionMerchant(
        token: String,
        currentMerchant: CurrentMerchantDto
    ): Single<Response<BaseResponse<TokenDto>>> {
        return api.setCurrentSessionMerchant(token, currentMerchant)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The validated X report request goes through in one call and returns a typed
     * SubmitValidatedReportResponse.
     */
    override fun submitValidatedXReport(validatedReportRequest: SubmitValidatedReportRequest): Single<Response<BaseResponse<SubmitValidatedReportResponse>>> {
        return api.submitValidatedXReport(validatedReportRequest)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Plain read with no arguments and no timeout.
     */
    override fun getPromos(): Single<Response<BaseResponse<ListResponse<PromotionDto>>>> {
        return api.getPromos()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The result is a PageableListResponse. The paging values travel inside requestParams.
     */
    override fun getSaleHistory(requestParams: ListOrderHistoryRequest): Single<Response<BaseResponse<PageableListResponse<OrderResponse>>>> {
        return api.getSaleHistory(requestParams)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Paging uses explicit pageNumber and pageSize values, passed without checks.
     */
    override fun getOrdersWithIssues(pageNumber: Int, pageSize: Int): Single<Response<BaseResponse<PageableListResponse<OrderResponse>>>> {
        return api.getOrdersWithIssues(pageNumber, pageSize)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Every call from here through getLoyaltyPrograms is an argumentless read with intercept and
     * no timeout.
     */
    override fun getSelfServiceAndTakeawayOrders(): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return api.getSelfServiceAndTakeawayOrders()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun getFailedOrders(): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return api.getFailedOrders()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun getPosPrinters(): Single<Response<BaseResponse<ListResponse<PrinterSetupDto>>>> {
        return api.getPosPrinters()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun getKitchenStations(): Single<Response<BaseResponse<ListResponse<KitchenStationDto>>>> {
        return api.getKitchenStations()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun getAssemblingDisplaySystems(): Single<Response<BaseResponse<ListResponse<CollectionPointDto>>>> {
        return api.getAssemblingDisplaySystems()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun getLoyaltyPrograms(): Single<Response<BaseResponse<ListResponse<LoyaltyProgramDto>>>> {
        return api.getLoyaltyPrograms()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the CheckLpRequest as is and returns a typed CheckLpResponse.
     */
    override fun getAvailableLoyaltyPoints(loyaltyCheckRequest: CheckLpRequest): Single<Response<BaseResponse<CheckLpResponse>>> {
        return api.getAvailableLoyaltyPoints(loyaltyCheckRequest)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The parameter is nullable and is forwarded unchanged, null included.
     */
    override fun getCustomerByPhoneNumberOrExternalProgramId(phoneNumberOrExternalProgramId: String?): Single<Response<BaseResponse<CustomerDto>>> {
        return api.getCustomerByPhoneNumberOrExternalProgramId(phoneNumberOrExternalProgramId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun getVouchers(): Single<Response<BaseResponse<ListResponse<VoucherDto>>>> {
        return api.getVouchers()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the issued vouchers as a list, and sets no timeout.
     */
    override fun issueVouchers(issueVouchersRequest: IssueVouchersRequest): Single<Response<BaseResponse<ListResponse<IssuedVoucherResponse>>>> {
        return api.issueVouchers(issueVouchersRequest)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike registerNotSyncingTheOrder, this audit upload has no timeout.
     */
    override fun registerPrecheckPrintingEvents(precheckPrintingEvents: RegisterPrintPreCheckList): Single<Response<BaseResponse<Any>>> {
        return api.registerPrecheckPrintingEvents(precheckPrintingEvents)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * A batch lookup with the fixed 20000 ms limit. getCustomersById, the id-based batch further
     * down, has none.
     */
    override fun getCustomersByPhoneNumber(phoneNumbers: List<String>): Single<Response<BaseResponse<ListResponse<CustomerDto>>>> {
        return api.getCustomersByPhoneNumber(phoneNumbers)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
            .timeout(REQUEST_TIME_LIMITED_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS)
    }

    /**
     * The reset code request returns an untyped body.
     */
    @SuppressLint("CheckResult")
    override fun requestCodeForPasswordReset(mobileDto: ResetMobileDto): Single<Response<BaseResponse<Any>>> {
        return api.requestCodeForPasswordReset(mobileDto)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns a TokenDto on success, and intercept runs as for login.
     */
    @SuppressLint("CheckResult")
    override fun resetPasswordAndLogin(resetPasswordDto: UpdatePasswordDto): Single<Response<BaseResponse<TokenDto>>> {
        return api.resetPasswordAndLogin(resetPasswordDto)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Plain read with no arguments and no timeout.
     */
    override fun getLegalEntities(): Single<Response<BaseResponse<ListResponse<LegalEntityDto>>>> {
        return api.getLegalEntities()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Skips intercept, so a 401 or 403 from this call does not trigger logout and its headers are
     * not saved. The token string is sent alongside the FCM DTO.
     */
    override fun deleteFirebaseMessagingToken(
        token: String,
        fcmToken: FCMTokenDto
    ): Single<Response<BaseResponse<Any>>> {
        return api.deleteFirebaseMessagingToken(token, fcmToken)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends a list of UpdateOrderDto in one call with no timeout, although updateOrder, which uses
     * the same DTO type, is time-limited.
     */
    override fun mergeOrders(orders: RequestList<UpdateOrderDto>): Single<Response<BaseResponse<Any>>> {
        return api.mergeOrders(orders)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Single-order delivery status update with no timeout.
     */
    override fun updateOrderDeliveryStatus(request: UpdateOrderDeliveryStatusDto): Single<Response<BaseResponse<Any>>> {
        return api.updateOrderDeliveryStatus(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the onboarding request and returns an untyped body.
     */
    override fun setOnboardingPick(request: FinishOnBoardingRequest): Single<Response<BaseResponse<Any>>> {
        return api.setOnboardingPick(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The ids list is forwarded as given. An empty list is not short-circuited here and still
     * produces a request.
     */
    override fun getCustomersById(ids: List<Long>): Single<Response<BaseResponse<ListResponse<CustomerDto>>>> {
        return api.getCustomersById(ids)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * getMasterDevice reads the current master device, and postMasterDevice sends just the device
     * id string. Neither sets a timeout.
     */
    override fun getMasterDevice(): Single<Response<BaseResponse<MasterDeviceResponse>>> {
        return api.getMasterDevice()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun postMasterDevice(deviceId: String): Single<Response<BaseResponse<Any>>> {
        return api.postMasterDevice(deviceId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The order uids travel in the same RequestList wrapper used for the batch order writes.
     */
    override fun getOrderTips(ordersUids: RequestList<String>): Single<Response<BaseResponse<ListResponse<OrderTipsDto>>>> {
        return api.getOrderTips(ordersUids)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends a single OrderTipsDto, while getOrderTips above reads tips for many orders.
     */
    override fun postOrderTips(orderTipsDto: OrderTipsDto): Single<Response<BaseResponse<Any>>> {
       return api.postOrderTips(orderTipsDto)
           .flatMap(this::intercept)
           .subscribeOn(Schedulers.io())
    }

    /**
     * Both ids go through unchanged, and the result is an untyped body.
     */
    override fun assingRider(
        orderId: Long,
        riderUserId: Long
    ): Single<Response<BaseResponse<Any>>> {
        return api.assingRider(orderId, riderUserId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Batch status update with no timeout, unlike the single updateOrderStatus, which has 20000
     * ms.
     */
    override fun updateOrderStatusFromKDS(request: RequestList<UpdateOrderWithStatusDto>): Single<Response<BaseResponse<ListResponse<OrderResponse>>>> {
        return api.updateOrderStatusFromKDS(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes only the order id and returns the resulting OrderResponse, as
     * recreateOrderDeliveryOnThirdPartyService does further down.
     */
    override fun cancelDeliveryService(orderId: Long): Single<Response<BaseResponse<OrderResponse>>> {
        return api.cancelDeliveryService(orderId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The phone number is forwarded as given, and the result is a list of issued vouchers.
     */
    override fun getAvailableVouchersForCustomer(customerPhoneNumber: String): Single<Response<BaseResponse<ListResponse<IssuedVoucherResponse>>>> {
        return api.getAvailableVouchersForCustomer(customerPhoneNumber)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * No body or parameters are sent from this side.
     */
    override fun submitCheckboxZReport(): Single<Response<BaseResponse<Any>>> {
        return api.submitCheckboxZReport()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The mobile string is passed unchanged, and the result is a single CohortsResponse.
     */
    override fun getCohortsForCustomer(mobile: String): Single<Response<BaseResponse<CohortsResponse>>> {
        return api.getCohortsForCustomer(mobile)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Argumentless read through intercept.
     */
    override fun hasInventory(): Single<Response<BaseResponse<HasInventoryResponse>>> {
        return api.hasInventory()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike registerMerchantWithSso, this SSO call goes through intercept. The SSO token, device
     * and FCM token strings all pass through unchanged.
     */
    override fun postSsoLogin(
        ssoToken: String,
        device: String,
        fcmToken: String
    ): Single<Response<BaseResponse<TokenDto>>> {
        return api.postSsoLogin(ssoToken, device, fcmToken)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses a literal 3000 ms limit instead of the shared constant, the shortest in this class.
     * After 3 seconds the Single fails with TimeoutException.
     */
    override fun registerShiftOpen(openShiftListRequest: OpenShiftListRequest): Single<Response<BaseResponse<Any>>> {
        return api.registerShiftOpen(openShiftListRequest)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
            .timeout(3000, TimeUnit.MILLISECONDS)
    }

    /**
     * Takes only the order id and returns an OrderResponse, with no timeout.
     */
    override fun recreateOrderDeliveryOnThirdPartyService(orderId: Long): Single<Response<BaseResponse<OrderResponse>>> {
        return api.recreateOrderDeliveryOnThirdPartyService(orderId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses a literal 5000 ms limit. This audit call is bounded, while the precheck printing upload
     * is not.
     */
    override fun registerNotSyncingTheOrder(registerNotSyncedList: RegisterNotSyncedList): Single<Response<BaseResponse<Any>>> {
        return api.registerNotSyncingTheOrder(registerNotSyncedList)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
            .timeout(5000, TimeUnit.MILLISECONDS)
    }

    /**
     * Sends an IdDto and returns an untyped body.
     */
    override fun setFailedPaymentOrderAsHandled(idDto: IdDto): Single<Response<BaseResponse<Any>>> {
        return api.setFailedPaymentOrderAsHandled(idDto)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Both identifiers pass straight to api. zReportId is a String, while legalEntityId is a Long.
     */
    override fun getCheckboxReportTextForPrinting(zReportId: String, legalEntityId: Long): Single<Response<BaseResponse<CheckboxZReportResponse>>> {
        return api.getCheckboxReportTextForPrinting(zReportId, legalEntityId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Argumentless read of the checkbox shifts.
     */
    override fun getCheckboxZReports(): Single<Response<BaseResponse<ListResponse<CheckboxShiftResponse>>>> {
        return api.getCheckboxZReports()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * updatePosAvailability is overloaded: this version takes a MerchantGroupBulkUpdateRequest and
     * the next a ValidListRequest of ProductSettingUpdateDto. Kotlin picks the overload by
     * argument type, and each forwards to the matching api overload.
     */
    override fun updatePosAvailability(bulkUpdateRequest: MerchantGroupBulkUpdateRequest): Single<Response<BaseResponse<Any>>> {
        return api.updatePosAvailability(bulkUpdateRequest)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun updatePosAvailability(request: ValidListRequest<ProductSettingUpdateDto>): Single<Response<BaseResponse<Any>>> {
        return api.updatePosAvailability(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the ids wrapped in IdsDto and returns one setting entry per product.
     */
    override fun getProductsPosAvailability(ids: IdsDto): Single<Response<BaseResponse<ListResponse<ProductSettingResponse>>>> {
        return api.getProductsPosAvailability(ids)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * createProduct and updateProduct share the ValidListRequest<ProductAdminDto> body and the
     * list response type.
     */
    override fun createProduct(request: ValidListRequest<ProductAdminDto>): Single<Response<BaseResponse<ListResponse<ProductAdminResponse>>>> {
        return api.createProduct(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun updateProduct(request: ValidListRequest<ProductAdminDto>): Single<Response<BaseResponse<ListResponse<ProductAdminResponse>>>> {
        return api.updateProduct(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Product deletion takes IdsDto, while deleteCategory takes IdListDto.
     */
    override fun deleteProduct(idsDto: IdsDto): Single<Response<BaseResponse<Any>>> {
        return api.deleteProduct(idsDto)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the ordering request and returns an untyped body.
     */
    override fun updateCategoryOrder(request: ItemOrderUpdateRequest): Single<Response<BaseResponse<Any>>> {
        return api.updateCategoryOrder(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends a full MerchantDto and receives the merchant back.
     */
    override fun updateMerchant(request: MerchantDto): Single<Response<BaseResponse<MerchantDto>>> {
        return api.updateMerchant(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends a TypeOfBusinessUpdateDto and returns an untyped body.
     */
    override fun updateTypeOfBusiness(request: TypeOfBusinessUpdateDto): Single<Response<BaseResponse<Any>>> {
        return api.updateTypeOfBusiness(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * createCategory returns the created entries as a typed list, while updateCategory returns an
     * untyped body.
     */
    override fun createCategory(request: ValidListRequest<CategoryAdminDto>): Single<Response<BaseResponse<ListResponse<CategoryAdminResponse>>>> {
        return api.createCategory(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun updateCategory(request: ValidListRequest<CategoryAdminDto>): Single<Response<BaseResponse<Any>>> {
        return api.updateCategory(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes an IdListDto, not the IdsDto used by deleteProduct.
     */
    override fun deleteCategory(request: IdListDto): Single<Response<BaseResponse<Any>>> {
        return api.deleteCategory(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Create, update and delete all return a ProductAdminPropertyResponse, although delete sends
     * only an IdDto.
     */
    override fun createProductProperty(request: ProductAdminPropertyDto): Single<Response<BaseResponse<ProductAdminPropertyResponse>>> {
        return api.createProductProperty(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun updateProductProperty(request: ProductAdminPropertyDto): Single<Response<BaseResponse<ProductAdminPropertyResponse>>> {
        return api.updateProductProperty(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun deleteProductProperty(request: IdDto): Single<Response<BaseResponse<ProductAdminPropertyResponse>>> {
        return api.deleteProductProperty(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * menuId is passed without checks.
     */
    override fun getProductProperties(menuId: Long): Single<Response<BaseResponse<ListResponse<ProductAdminPropertyResponse>>>> {
        return api.getProductProperties(menuId)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The user list read, create and update all forward to api, not adminApi.
     */
    override fun getUsersList(): Single<Response<BaseResponse<ListResponse<UserResponse>>>> {
        return api.getUsersList()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun createUser(request: CreateUserDto): Single<Response<BaseResponse<Any>>> {
        return api.createUser(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun updateUser(request: UpdateUserDto): Single<Response<BaseResponse<Any>>> {
        return api.updateUser(request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The parameter order puts endDate before startDate, matching the api call. Swapping them at a
     * call site would still compile, since both are Long.
     */
    override fun getDashboard(
        currentDevice: Boolean,
        currentUser: Boolean,
        endDate: Long,
        startDate: Long
    ): Single<Response<BaseResponse<DashboardSummaryResponse>>> {
        return api.getDashboard(currentDevice, currentUser, endDate, startDate)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * createMenu sends and returns a MenuDto, and getMenus returns a list of them.
     */
    override fun createMenu(menu: MenuDto): Single<Response<BaseResponse<MenuDto>>> {
        return api.createMenu(menu)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    override fun getMenus(): Single<Response<BaseResponse<ListResponse<MenuDto>>>> {
        return api.getMenus()
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * merchantId and the list go through as given, and an empty list still sends a request.
     */
    override fun assignPaymentMethodsForMerchant(
        merchantId: Long,
        request: List<AssignPaymentRequest>
    ): Single<Response<BaseResponse<Any>>> {
        return api.assignPaymentMethodsForMerchant(merchantId, request)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses adminApi and skips intercept, so a 401 or 403 does not trigger logout and no version
     * headers are saved. Compare uploadImageToDo at the end, which uses api and does intercept.
     */
    override fun uploadImage(filePart: MultipartBody.Part): Single<Response<BaseResponse<ImageUploadData>>> {
        return adminApi.uploadImage(filePart)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns Response<AuthResponse> rather than a BaseResponse, which intercept's parameter type
     * does not accept, so this call only gets subscribeOn. The four strings and the request go to
     * adminApi unchanged.
     */
    override fun authGoogle(
        appSource: String,
        bundle: String,
        locale: String,
        platform: String,
        request: SsoGoogleRequest
    ): Single<Response<AuthResponse>> {
       return adminApi.authGoogle(appSource, bundle, locale, platform, request)
           .subscribeOn(Schedulers.io())
    }

    /**
     * The Void body type means there is nothing to read in the body; the outcome lies in the
     * status and headers.
     */
    override fun authEmail(
        appSource: String,
        authEmailRequest: AuthEmailRequest
    ): Single<Response<Void>> {
        return adminApi.authEmail(appSource, authEmailRequest)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same shape as authGoogle without the bundle argument, also without intercept.
     */
    override fun confirmEmail(
        appSource: String,
        locale: String,
        platform: String,
        request: AuthConfirmationRequest
    ): Single<Response<AuthResponse>> {
        return adminApi.confirmEmail(appSource, locale, platform, request)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the same kind of multipart part as uploadImage, but through api with intercept
     * applied.
     */
    override fun uploadImageToDo(filePart: MultipartBody.Part): Single<Response<BaseResponse<ImageUploadData>>> {
        return api.uploadImageToDo(filePart)
            .flatMap(this::intercept)
            .subscribeOn(Schedulers.io())
    }
}
