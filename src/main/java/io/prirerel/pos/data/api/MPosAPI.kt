/*
 * Declares the Retrofit service through which the point-of-sale client reaches its backend for
 * login and registration, inventory and menu administration, orders and payments, customers and
 * loyalty, vouchers, reports and push tokens. Retrofit builds a proxy from the annotations, and
 * each returned Single is cold, so the HTTP request is only made when the Single is subscribed.
 * Almost every method yields a Response wrapping BaseResponse, so an HTTP error status arrives as
 * a Response to inspect rather than as an error, while network or body-conversion failures still
 * fail the Single. The interface keeps no state, so the order of calls is left to the callers.
 */
package io.prirerel.pos.data.api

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
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.entities.CohortsResponse
import io.prirerel.pos.data.api.entities.HasInventoryResponse
import io.prirerel.pos.data.api.entities.IdsDto
import io.prirerel.pos.data.api.entities.ImageUploadData
import io.prirerel.pos.data.api.entities.RequestList
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The paths have no leading slash, so they resolve under the base URL given to the Retrofit
 * builder. That base URL must end in a slash, or its last segment is dropped.
 */
interface MPosAPI {

    @Multipart
    @POST("image/upload/do")
    fun uploadImageToDo(@Part filePart: MultipartBody.Part): Single<Response<BaseResponse<ImageUploadData>>>

    @GET("inventory/has-inventory")
    fun hasInventory(): Single<Response<BaseResponse<HasInventoryResponse>>>

    @POST("admin/merchant/{merchantId}/paymentMethod/assign")
    fun assignPaymentMethodsForMerchant(@Path("merchantId") merchantId: Long,
                                        @Body request: List<@JvmSuppressWildcards AssignPaymentRequest>): Single<Response<BaseResponse<Any>>>

    /**
     * This is a PUT with no body parameter, so Retrofit sends an empty request body. Only the
     * order id in the path identifies what to cancel.
     */
    @PUT("deliveryService/order/{orderId}/cancel")
    fun cancelDeliveryService(@Path("orderId") orderId: Long): Single<Response<BaseResponse<OrderResponse>>>

    /**
     * Create here and update on 148 send the same ValidListRequest of CategoryAdminDto to the same
     * path, and only the HTTP method tells them apart. Create answers with the categories as a
     * typed list, while update answers with an untyped body.
     */
    @POST("admin/inventory/category")
    fun createCategory(@Body request: ValidListRequest<CategoryAdminDto>): Single<Response<BaseResponse<ListResponse<CategoryAdminResponse>>>>

    @POST("admin/inventory/product")
    fun createProduct(@Body request: ValidListRequest<ProductAdminDto>): Single<Response<BaseResponse<ListResponse<ProductAdminResponse>>>>

    @HTTP(method = "DELETE", path = "admin/inventory/category", hasBody = true)
    fun deleteCategory(@Body request: IdListDto): Single<Response<BaseResponse<Any>>>

    @HTTP(method = "DELETE", path = "admin/inventory/product", hasBody = true)
    fun deleteProduct(@Body idsDto: IdsDto): Single<Response<BaseResponse<Any>>>

    /**
     * The properties are read per menu: menuId fills the path segment in front of /list.
     */
    @GET("admin/inventory/product/property/{menuId}/list")
    fun getProductProperties(@Path("menuId") menuId: Long): Single<Response<BaseResponse<ListResponse<ProductAdminPropertyResponse>>>>

    /**
     * This read is a POST, so the id set travels in the body instead of the query string. The
     * reply holds the ProductSettingResponse entries the server returns for those ids.
     */
    @POST("admin/inventory/product/settings/merchant")
    fun getProductsPosAvailability(@Body ids: IdsDto): Single<Response<BaseResponse<ListResponse<ProductSettingResponse>>>>

    /**
     * The token header is passed in by the caller, so this request carries exactly the token the
     * caller chooses. The reply is a fresh TokenDto, not the merchant itself.
     */
    @PUT("merchant/current")
    fun setCurrentSessionMerchant(@Header("token") token: String, @Body currentMerchant: CurrentMerchantDto): Single<Response<BaseResponse<TokenDto>>>

    /**
     * Sends a batch of status changes wrapped in RequestList and receives the affected orders back
     * as a list of OrderResponse.
     */
    @PUT("order/kds")
    fun updateOrderStatusFromKDS(@Body request: RequestList<UpdateOrderWithStatusDto>): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>

    @PUT("admin/inventory/category")
    fun updateCategory(@Body request: ValidListRequest<CategoryAdminDto>): Single<Response<BaseResponse<Any>>>

    @PUT("admin/inventory/product")
    fun updateProduct(@Body request: ValidListRequest<ProductAdminDto>): Single<Response<BaseResponse<ListResponse<ProductAdminResponse>>>>

    /**
     * Two overloads share this name, and Kotlin picks one by argument type. A ValidListRequest of
     * ProductSettingUpdateDto goes to the per-merchant bulk path; a MerchantGroupBulkUpdateRequest
     * goes to the merchant-group path on 157.
     */
    @PUT("admin/inventory/product/settings/bulk/merchant")
    fun updatePosAvailability(@Body request: ValidListRequest<ProductSettingUpdateDto>): Single<Response<BaseResponse<Any>>>

    @PUT("admin/inventory/product/settings/bulk/merchant-group")
    fun updatePosAvailability(@Body bulkUpdateRequest: MerchantGroupBulkUpdateRequest): Single<Response<BaseResponse<Any>>>

    /**
     * Create and update here both send a ProductAdminPropertyDto to one path and differ only in
     * POST versus PUT. Both return the property as ProductAdminPropertyResponse.
     */
    @POST("admin/inventory/product/property")
    fun createProductProperty(@Body request: ProductAdminPropertyDto): Single<Response<BaseResponse<ProductAdminPropertyResponse>>>

    @PUT("admin/inventory/product/property")
    fun updateProductProperty(@Body request: ProductAdminPropertyDto): Single<Response<BaseResponse<ProductAdminPropertyResponse>>>

    /**
     * Unlike the other deletes in this interface, its reply is typed as
     * ProductAdminPropertyResponse instead of Any.
     */
    @HTTP(method = "DELETE", path = "admin/inventory/product/property", hasBody = true)
    fun deleteProductProperty(@Body request: IdDto): Single<Response<BaseResponse<ProductAdminPropertyResponse>>>

    @GET("admin/menu")
    fun getMenus(): Single<Response<BaseResponse<ListResponse<MenuDto>>>>

    @POST("admin/menu")
    fun createMenu(@Body menu: MenuDto): Single<Response<BaseResponse<MenuDto>>>

    @GET("update/info")
    fun getUpdateInfo(): Single<Response<BaseResponse<UpdateInfoResponse>>>

    @PUT("admin/merchant")
    fun updateMerchant(@Body request: MerchantDto): Single<Response<BaseResponse<MerchantDto>>>

    @PUT("admin/inventory/category/order")
    fun updateCategoryOrder(@Body request: ItemOrderUpdateRequest): Single<Response<BaseResponse<Any>>>

    @POST("admin/user")
    fun createUser(@Body request: CreateUserDto): Single<Response<BaseResponse<Any>>>

    @PUT("admin/user")
    fun updateUser(@Body request: UpdateUserDto): Single<Response<BaseResponse<Any>>>

    @PUT("admin/merchant/typeOfBusiness")
    fun updateTypeOfBusiness(@Body request: TypeOfBusinessUpdateDto): Single<Response<BaseResponse<Any>>>

    /** Deliver **/

    @PUT("order/delivery/{orderId}/rider/{userId}")
    fun assingRider(@Path("orderId") orderId: Long, @Path("userId") riderUserId: Long): Single<Response<BaseResponse<Any>>>

    /** end Deliver **/

    @POST("user/login")
    fun postLogin(@Body loginRequest: LoginRequest?): Single<Response<BaseResponse<TokenDto>>>

    /**
     * Retrofit percent-encodes deviceId as a single path segment, so a slash inside the id cannot
     * add segments to the path.
     */
    @PUT("merchant/master-device/{device}")
    fun postMasterDevice(@Path("device") deviceId: String): Single<Response<BaseResponse<Any>>>

    /**
     * This login is a GET, so device and fcmToken travel as query parameters in the URL while the
     * SSO token goes in the token header. Both query values are non-null Strings, so both are
     * always present.
     */
    @GET("user/sso/login")
    fun postSsoLogin(@Header("token") ssoToken: String,
                     @Query("device") device: String,
                     @Query("fcmToken") fcmToken: String): Single<Response<BaseResponse<TokenDto>>>

    @GET("merchant/master-device")
    fun getMasterDevice(): Single<Response<BaseResponse<MasterDeviceResponse>>>

    /**
     * The result type is Any, so a caller learns the outcome from the Response status and the
     * BaseResponse wrapper, not from a typed payload.
     */
    @POST("merchant/check/credentials")
    fun checkMerchantCredentials(@Body checkCredentialsDto: CheckCredentialsDto): Single<Response<BaseResponse<Any>>>

    /**
     * Create and update send the same CustomerDto to one path, using POST for create and PUT for
     * update. Both return the stored CustomerDto.
     */
    @POST("customer")
    fun createCustomer(@Body customerDto: CustomerDto): Single<Response<BaseResponse<CustomerDto>>>

    @PUT("customer")
    fun updateCustomer(@Body customerDto: CustomerDto): Single<Response<BaseResponse<CustomerDto>>>

    @GET("collection-point")
    fun getAssemblingDisplaySystems(): Single<Response<BaseResponse<ListResponse<CollectionPointDto>>>>

    @POST("merchant/register/resendConfirmation")
    fun resendConfirmEmail(@Body email: MerchantRegisterResendConfirmationDto): Single<Response<BaseResponse<Any>>>

    @GET("merchant/info")
    fun getMerchantInfo(): Single<Response<BaseResponse<MerchantDto>>>

    @GET("merchant/payment-method")
    fun getPaymentMethods(): Single<Response<BaseResponse<ListResponse<PaymentMethodDetailResponse>>>>

    @GET("admin/user/list")
    fun getUsersList(): Single<Response<BaseResponse<ListResponse<UserResponse>>>>

    @GET("printer")
    fun getPosPrinters(): Single<Response<BaseResponse<ListResponse<PrinterSetupDto>>>>

    @GET("user/offline-users")
    fun getOfflineUsers(): Single<Response<BaseResponse<ListResponse<OfflineUserResponse>>>>

    @GET
    fun downloadFile(@Url fileUrl: String): Single<ResponseBody>

    @GET("kitchen")
    fun getKitchenStations(): Single<Response<BaseResponse<ListResponse<KitchenStationDto>>>>

    @GET("merchant/table")
    fun getMerchantTables(): Single<Response<BaseResponse<ListResponse<TableResponse>>>>

    @GET("voucher")
    fun getVouchers(): Single<Response<BaseResponse<ListResponse<VoucherDto>>>>

    /**
     * The code is sent as a query parameter, which Retrofit URL-encodes. The reply is a
     * VoucherValidationResponse, not a VoucherDto.
     */
    @GET("voucher/validate")
    fun getVoucher(@Query("code") code: String): Single<Response<BaseResponse<VoucherValidationResponse>>>
    @POST("voucher/issue")
    fun issueVouchers(@Body issueVouchersRequest: IssueVouchersRequest): Single<Response<BaseResponse<ListResponse<IssuedVoucherResponse>>>>

    @GET("user/info")
    fun getUserInfo(): Single<Response<BaseResponse<UserInfoResponse>>>

    @POST("user/password/reset")
    fun requestCodeForPasswordReset(@Body mobileDto: ResetMobileDto): Single<Response<BaseResponse<Any>>>

    @POST("user/password/new")
    fun resetPasswordAndLogin(@Body resetPasswordDto: UpdatePasswordDto): Single<Response<BaseResponse<TokenDto>>>

    @GET("legal-entity")
    fun getLegalEntities(): Single<Response<BaseResponse<ListResponse<LegalEntityDto>>>>

    @POST("order/sale-history")
    fun getSaleHistory(@Body requestParams: ListOrderHistoryRequest): Single<Response<BaseResponse<PageableListResponse<OrderResponse>>>>

    /**
     * Lookups by a batch of phone numbers here, or of ids on 279, are POSTs with the list as the
     * body. Long lists therefore never have to fit into a URL.
     */
    @POST("customer/list")
    fun getCustomersByPhoneNumber(@Body phoneNumbers: List<String>): Single<Response<BaseResponse<ListResponse<CustomerDto>>>>

    @POST("customer/list-by-ids")
    fun getCustomersById(@Body ids: List<Long>): Single<Response<BaseResponse<ListResponse<CustomerDto>>>>

    @PUT("order/merge")
    fun mergeOrders(@Body orders: RequestList<UpdateOrderDto>): Single<Response<BaseResponse<Any>>>

    /**
     * Kotlin applies interface default arguments on the calling side, so the proxy always receives
     * both flags. As a result, both offline-sync and kds-action headers are always sent, as the
     * strings "true" or "false".
     */
    @PUT("order/pos")
    fun updateOrder(@Body orders: RequestList<UpdateOrderDto>,
                    @Header("offline-sync") offlineSync: Boolean = false,
                    @Header("kds-action") kdsAction: Boolean = false): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>

    /**
     * payHeldOrder, payOrder, paySelfOrder and holdOrder share one shape. Each takes a RequestList
     * batch, adds an offline-sync header that defaults to "false", and returns the resulting
     * orders as a list.
     */
    @POST("order/pay-held")
    fun payHeldOrder(@Body orders: RequestList<PayHeldOrderDto>,
                     @Header("offline-sync") offlineSync: Boolean = false): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>

    @POST("order/pay")
    fun payOrder(@Body orders: RequestList<PayOrderDto>,
                 @Header("offline-sync") offlineSync: Boolean = false): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>

    @POST("order/pay-self")
    fun paySelfOrder(@Body orders: RequestList<PaySelfOrderDto>,
                     @Header("offline-sync") offlineSync: Boolean = false): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>

    @POST("order/hold")
    fun holdOrder(@Body orders: RequestList<HoldOrderDto>,
                  @Header("offline-sync") offlineSync: Boolean = false): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>

    /**
     * userId only picks the path; the X report comes back as a single XReportResponse.
     */
    @GET("report/{userId}/x")
    fun generateXReport(@Path("userId") userId: Long): Single<Response<BaseResponse<XReportResponse>>>

    @GET("report/{userId}/z/options")
    fun getZReportOptions(@Path("userId") userId: Long): Single<Response<BaseResponse<ZReportOptions>>>

    /**
     * The validated submission returns a typed SubmitValidatedReportResponse, whereas
     * submitXReport on 318 returns an untyped body.
     */
    @POST("report/x/submit-validated")
    fun submitValidatedXReport(@Body validatedReportRequest: SubmitValidatedReportRequest): Single<Response<BaseResponse<SubmitValidatedReportResponse>>>

    @POST("report/x/history")
    fun getXReportHistory(@Body request: XReportHistoryRequest): Single<Response<BaseResponse<ListResponse<XReportResponse>>>>

    /**
     * Only the report id is sent, as a query parameter. The POST has no body parameter, so
     * Retrofit attaches an empty request body.
     */
    @POST("report/x/submit")
    fun submitXReport(@Query("id") id: Long): Single<Response<BaseResponse<Any>>>

    /**
     * These four event registrations each post a prepared list request object and return an
     * untyped body. Success is read from the Response and the BaseResponse wrapper.
     */
    @POST("briraren-event/register/shift-open")
    fun registerShiftOpen(@Body openShiftListRequest: OpenShiftListRequest): Single<Response<BaseResponse<Any>>>

    @POST("briraren-event/register/open-cash-drawer-list")
    fun registerCashdrawerOpenings(@Body cashdrawerOpenings: OpenCashDrawerListRequest): Single<Response<BaseResponse<Any>>>

    @POST("briraren-event/register/print-pre-check-list")
    fun registerPrecheckPrintingEvents(@Body precheckPrintingEvents: RegisterPrintPreCheckList): Single<Response<BaseResponse<Any>>>

    @POST("briraren-event/register/not-synced")
    fun registerNotSyncingTheOrder(@Body registerNotSyncedList: RegisterNotSyncedList): Single<Response<BaseResponse<Any>>>

    @GET("promotion/list")
    fun getPromos(): Single<Response<BaseResponse<ListResponse<PromotionDto>>>>

    @GET("loyalty/program")
    fun getLoyaltyPrograms(): Single<Response<BaseResponse<ListResponse<LoyaltyProgramDto>>>>

    /**
     * The phone number becomes a path segment, which Retrofit percent-encodes. The same holds for
     * the mobile, phone or id values in the customer lookups below.
     */
    @GET("voucher/customer/{phoneNumber}")
    fun getAvailableVouchersForCustomer(@Path("phoneNumber") customerPhoneNumber: String):
            Single<Response<BaseResponse<ListResponse<IssuedVoucherResponse>>>>

    @GET("customer/{mobile}/cohortIds")
    fun getCohortsForCustomer(@Path("mobile") mobile: String):
            Single<Response<BaseResponse<CohortsResponse>>>

    @GET("customer/find/{phoneNumberOrExternalProgramId}")
    fun getCustomerByPhoneNumberOrExternalProgramId(@Path("phoneNumberOrExternalProgramId") phoneNumberOrExternalProgramId: String?):
            Single<Response<BaseResponse<CustomerDto>>>

    @GET("customer/phone/{phoneNumber}")
    fun getCustomerByPhoneNumber(@Path("phoneNumber") phoneNumber: String):
            Single<Response<BaseResponse<CustomerDto>>>

    @GET("customer/{id}")
    fun getCustomerById(@Path("id") id: String):
            Single<Response<BaseResponse<CustomerDto>>>

    /**
     * The loyalty check is a PUT carrying a CheckLpRequest body and returns a CheckLpResponse.
     */
    @PUT("loyalty/check")
    fun getAvailableLoyaltyPoints(@Body loyaltyCheckRequest: CheckLpRequest): Single<Response<BaseResponse<CheckLpResponse>>>

    /**
     * generateZReport and submitZReport send the same ZReportRequest to different paths. Only
     * generate returns a typed ZReportResponse.
     */
    @POST("report/z/generate")
    fun generateZReport(@Body zReportRequest: ZReportRequest): Single<Response<BaseResponse<ZReportResponse>>>

    /**
     * number and size are sent as query parameters for paging. The reply is a plain ListResponse,
     * unlike getOrdersWithIssues, whose same query names return a PageableListResponse.
     */
    @GET("report/{userId}/z/history")
    fun getZReportHistory(@Path("userId") userId: Long,
                          @Query("number") number: Int,
                          @Query("size") size: Int): Single<Response<BaseResponse<ListResponse<ZReportResponse>>>>

    @POST("report/z/submit")
    fun submitZReport(@Body zReportRequest: ZReportRequest): Single<Response<BaseResponse<Any>>>

    @GET("report/checkbox-shift/list")
    fun getCheckboxZReports(): Single<Response<BaseResponse<ListResponse<CheckboxShiftResponse>>>>

    /**
     * This POST has no parameters at all, so Retrofit sends it with an empty request body.
     */
    @POST("report/checkbox-shift")
    fun submitCheckboxZReport(): Single<Response<BaseResponse<Any>>>

    @GET("order/self-service")
    fun getSelfServiceAndTakeawayOrders(): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>

    /**
     * The reply echoes the request type, UpdateOrderStatusDto, rather than an OrderResponse.
     */
    @PUT("order/status")
    fun updateOrderStatus(@Body request: UpdateOrderStatusDto): Single<Response<BaseResponse<UpdateOrderStatusDto>>>

    @PUT("order/deliveryStatus")
    fun updateOrderDeliveryStatus(@Body request: UpdateOrderDeliveryStatusDto): Single<Response<BaseResponse<Any>>>

    @POST("order/tips")
    fun postOrderTips(@Body orderTipsDto: OrderTipsDto): Single<Response<BaseResponse<Any>>>

    /**
     * This read is a POST whose body is a RequestList of order uid strings. It returns one
     * OrderTipsDto per entry the server sends back.
     */
    @POST("order/tips/list")
    fun getOrderTips(@Body ordersUids: RequestList<String>): Single<Response<BaseResponse<ListResponse<OrderTipsDto>>>>

    @PUT("merchant/on-boarding")
    fun setOnboardingPick(@Body request: FinishOnBoardingRequest): Single<Response<BaseResponse<Any>>>

    /**
     * Like setCurrentSessionMerchant, this call takes the token header from the caller.
     * updateFirebaseMessagingToken on 400 adds no such header.
     */
    @POST("user/fcm/clean")
    fun deleteFirebaseMessagingToken(@Header("token") token: String, @Body fcmToken: FCMTokenDto): Single<Response<BaseResponse<Any>>>

    @PUT("user/fcm/token")
    fun updateFirebaseMessagingToken(@Body token: FCMTokenDto): Single<Response<BaseResponse<Any>>>

    /**
     * zReportId is a String path segment and legalEntityId a required query parameter. The text to
     * print arrives inside CheckboxZReportResponse.
     */
    @GET("report/checkbox-shift/{zReportId}/text")
    fun getCheckboxReportTextForPrinting(@Path("zReportId") zReportId: String,
                                         @Query("legalEntityId") legalEntityId: Long): Single<Response<BaseResponse<CheckboxZReportResponse>>>
    @GET("order/failed")
    fun getFailedOrders(): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>
    /**
     * The order is identified by an IdDto in a PUT body. The reply carries no typed payload.
     */
    @PUT("order/failureCheck")
    fun setFailedPaymentOrderAsHandled(@Body idDto: IdDto): Single<Response<BaseResponse<Any>>>

    /**
     * Deletion is a POST to delete-with-update, not an HTTP DELETE. It takes the same RequestList
     * batch and offline-sync header as the payment calls and returns the affected orders.
     */
    @POST("order/delete-with-update")
    fun deleteOrder(@Body orders: RequestList<DeletedOrderDto>,
                    @Header("offline-sync") offlineSync: Boolean = false): Single<Response<BaseResponse<ListResponse<OrderResponse>>>>

    /**
     * Retrofit drops a query parameter only when its value is null. These non-null Boolean flags
     * are therefore always present in the URL, with "false" when the defaults are used.
     */
    @GET("inventory/product/list")
    fun getInventoryProducts(@Query("filterBySchedule") filterBySchedule: Boolean = false,
                             @Query("filterByPosEnabled") filterByPosEnabled: Boolean = false):
            Single<Response<BaseResponse<ListResponse<ProductResponse>>>>

    /**
     * As with getInventoryProducts, both filters are always sent, and both default to false.
     */
    @GET("inventory/category")
    fun getInventoryCategories(@Query("filterBySchedule") filterBySchedule: Boolean = false,
                               @Query("filterEmptyCategories") filterEmptyCategories: Boolean = false):
            Single<Response<BaseResponse<ListResponse<CategoryResponse>>>>

    /**
     * Unlike the Z report history, this paged read returns a PageableListResponse, which carries
     * paging data alongside the orders.
     */
    @GET("order/pending")
    fun getOrdersWithIssues(@Query("number") pageNumber: Int,
                            @Query("size") pageSize: Int):
            Single<Response<BaseResponse<PageableListResponse<OrderResponse>>>>

    /**
     * All four query values are non-null, so every request carries all four. endDate comes before
     * startDate in the signature, so positional callers must keep that order or pass them by name.
     */
    @GET("dashboard/summary")
    fun getDashboard(@Query("currentDevice") currentDevice: Boolean,
                     @Query("currentUser") currentUser: Boolean,
                     @Query("endDate") endDate: Long,
                     @Query("startDate") startDate: Long): Single<Response<BaseResponse<DashboardSummaryResponse>>>

    /**
     * Void and refund take the same RequestList of OrderActionDto and differ only in path. Both
     * return an untyped body.
     */
    @POST("order/void")
    fun voidOrder(@Body action: RequestList<OrderActionDto>): Single<Response<BaseResponse<Any>>>

    @POST("order/refund")
    fun refundOrder(@Body action: RequestList<OrderActionDto>): Single<Response<BaseResponse<Any>>>

    /**
     * Cash movement events are posted as one batch wrapped in RequestList.
     */
    @POST("report/cash-movement")
    fun registerCashmovementEvents(@Body events: RequestList<CashMovementEvent>): Single<Response<BaseResponse<Any>>>

    /**
     * The phone number travels in a header next to the registration body. The reply is a TokenDto.
     */
    @POST("merchant/register/phoneNumber")
    fun registerMerchant(@Body merchantRegisterDto: MerchantRegisterMobileDto,
                         @Header("phoneNumber") phoneNumber: String): Single<Response<BaseResponse<TokenDto>>>

    /**
     * Resending the code pairs a ResetMobileDto body with the same phoneNumber header that
     * registerMerchant uses.
     */
    @POST("merchant/resend/phoneNumber")
    fun resendMobileConfirmationCode(@Body mobileDto: ResetMobileDto,
                                     @Header("phoneNumber") phoneNumber: String): Single<Response<BaseResponse<Any>>>

    /**
     * The SSO token goes in the token header and the registration details in the body. The call
     * returns a TokenDto.
     */
    @POST("merchant/sso/register")
    fun registerMerchantWithSso(@Header("token") ssoToken: String, @Body request: MerchantRegisterWithSsoDto): Single<Response<BaseResponse<TokenDto>>>

    /**
     * Like cancelDeliveryService, this is a PUT with only the order id in the path, and it returns
     * the updated OrderResponse.
     */
    @PUT("deliveryService/order/{orderId}/recreate")
    fun recreateOrderDeliveryOnThirdPartyService(@Path("orderId") orderId: Long): Single<Response<BaseResponse<OrderResponse>>>
}
