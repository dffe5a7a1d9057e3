/*
 * Maps each asynchronous message kind to the Java type its payload has, so a message's name alone
 * is enough to know how to read its body. Each constant passes either a plain class or a generic
 * type to the constructor, which stores it in dataType; getDataType hands it back. Generic list
 * payloads are built with Gson TypeToken, so the returned Type can be passed directly to Gson's
 * fromJson(String, Type). Nothing changes the stored type after the constant is created.
 */
package com.briraren.mpos.dto.async;

import com.google.gson.reflect.TypeToken;
import com.briraren.mpos.dto.MerchantId;
import com.briraren.mpos.dto.NotificationMessageDto;
import com.briraren.mpos.dto.admin.ProductSettingResponse;
import com.briraren.mpos.dto.collection.CollectionPointDto;
import com.briraren.mpos.dto.curbside.CurbsideCustomerInPlaceDto;
import com.briraren.mpos.dto.inventory.IngredientResponse;
import com.briraren.mpos.dto.kitchen.KitchenStationDto;
import com.briraren.mpos.dto.loyalty.LoyaltyProgramDto;
import com.briraren.mpos.dto.merchant.AddShakeToPaySupportMessageDto;
import com.briraren.mpos.dto.merchant.LegalEntityDto;
import com.briraren.mpos.dto.merchant.MerchantDto;
import com.briraren.mpos.dto.merchant.PaymentMethodDto;
import com.briraren.mpos.dto.merchant.TableResponse;
import com.briraren.mpos.dto.order.OrderActionResponseDto;
import com.briraren.mpos.dto.order.delete.DeleteOrderResponseDto;
import com.briraren.mpos.dto.order.delivery.DeliveryUpdateDto;
import com.briraren.mpos.dto.order.opc.SelfOrderDto;
import com.briraren.mpos.dto.order.opc.info.SendMessageToCustomerDto;
import com.briraren.mpos.dto.order.opc.info.VouchersAssignDto;
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto;
import com.briraren.mpos.dto.order.response.MasterOrderResponse;
import com.briraren.mpos.dto.order.response.OrderResponse;
import com.briraren.mpos.dto.order.shake2pay.RefundOrderShakeToPayMessageDto;
import com.briraren.mpos.dto.printer.PrinterSetupDto;
import com.briraren.mpos.dto.user.UserInfoResponse;
import com.briraren.mpos.dto.voucher.VoucherDto;
import com.briraren.promotion.PromotionDto;
import com.briraren.utils.rest.ListResponse;

import java.lang.reflect.Type;
import java.util.List;

public enum MessageType {
    /**
     * A Long payload carries only a numeric identifier, not the changed object itself.
     */
    UPDATE_MERCHANT_MENU(Long.class),
    UPDATE_MERCHANT_STOCK(Long.class),
    CREATE_TABLE(TableResponse.class),
    UPDATE_TABLE(TableResponse.class),
    DELETE_TABLE(Long.class),
    UPDATE_MERCHANT(MerchantDto.class),

    /**
     * Object.class leaves the payload untyped; Gson reads such JSON into generic structures like
     * maps, lists, strings and numbers rather than a dedicated DTO.
     */
    UPDATE_SELF_SERVICE_CONFIG(Object.class),

    // pos
    TAKEAWAY_ORDER_LIST(new TypeToken<ListResponse<OrderResponse>>() {}.getType()),
    /**
     * The anonymous TypeToken subclass keeps the generic argument, here ListResponse of
     * OrderResponse, which a class literal loses to erasure.
     */
    PAY_ORDER_LIST(new TypeToken<ListResponse<OrderResponse>>() {}.getType()),
    PAY_HELD_ORDER_LIST(new TypeToken<ListResponse<OrderResponse>>() {}.getType()),
    PAY_SPLIT_ORDER_LIST(new TypeToken<ListResponse<OrderResponse>>() {}.getType()),
    UPDATE_ORDER_LIST(new TypeToken<ListResponse<OrderResponse>>() {}.getType()),
    HOLD_ORDER_LIST(new TypeToken<ListResponse<OrderResponse>>() {}.getType()),
    /**
     * Unlike the ListResponse-wrapped entries above, refund, void, delete and sync lists are bare
     * List payloads, so their JSON has no wrapper around the array.
     */
    REFUND_ORDER_LIST(new TypeToken<List<OrderActionResponseDto>>() {}.getType()),
    VOID_ORDER_LIST(new TypeToken<List<OrderActionResponseDto>>() {}.getType()),
    DELETE_ORDER_LIST(new TypeToken<List<DeleteOrderResponseDto>>() {}.getType()),
    SYNC_ORDER_LIST(new TypeToken<List<OrderResponse>>() {}.getType()),

    // opc
    CREATE_SELF_ORDER(SelfOrderDto.class),
    UPDATE_SELF_ORDER_STATUS(SelfOrderDto.class),
    SEND_ORDER_REQUEST(OrderResponse.class),
    SEND_FAILED_ORDER_REQUEST(OrderResponse.class),
    PRINT_ONLINE_ORDER(OrderResponse.class),
    UPDATE_ORDER_STATUS(UpdateOrderStatusDto.class),

    UPDATE_USER(UserInfoResponse.class),
    CATEGORY_CHANGE(Long.class),
    MERCHANT_CHANGE(Long.class),
    PRODUCT_CHANGE(Long.class),
    CREATE_PROMOTION(PromotionDto.class),
    UPDATE_PROMOTION(PromotionDto.class),
    DELETE_PROMOTION(Long.class),
    CREATE_VOUCHER(VoucherDto.class),
    UPDATE_VOUCHER(VoucherDto.class),
    DELETE_VOUCHER(Long.class),
    CREATE_KITCHEN_STATION(KitchenStationDto.class),
    UPDATE_KITCHEN_STATION(KitchenStationDto.class),
    DELETE_KITCHEN_STATION(Long.class),
    CREATE_PRINTER_SETUP(PrinterSetupDto.class),
    UPDATE_PRINTER_SETUP(PrinterSetupDto.class),
    DELETE_PRINTER_SETUP(Long.class),
    CREATE_LEGAL_ENTITY(LegalEntityDto.class),
    UPDATE_LEGAL_ENTITY(LegalEntityDto.class),
    DELETE_LEGAL_ENTITY(Long.class),
    CREATE_COLLECTION_POINT(CollectionPointDto.class),
    UPDATE_COLLECTION_POINT(CollectionPointDto.class),
    /**
     * Unlike the other DELETE_ constants, which send a Long id, this one sends the whole
     * CollectionPointDto.
     */
    DELETE_COLLECTION_POINT(CollectionPointDto.class),
    CREATE_LOYALTY_PROGRAM(LoyaltyProgramDto.class),
    UPDATE_LOYALTY_PROGRAM(LoyaltyProgramDto.class),
    DELETE_LOYALTY_PROGRAM(Long.class),
    ADD_PAYMENT_METHOD(PaymentMethodDto.class),
    REMOVE_PAYMENT_METHOD(PaymentMethodDto.class),
    SET_PAYMENT_METHODS(new TypeToken<ListResponse<PaymentMethodDto>>() {}.getType()),
    UPDATE_ORDER_DELIVERY(DeliveryUpdateDto.class),
    OPC_CHANGE(Long.class),
    VOUCHERS_ASSIGN(VouchersAssignDto.class),
    SEND_MESSAGE_TO_CUSTOMER(SendMessageToCustomerDto.class),

    /**
     * The payload is a bare String value rather than a DTO or id.
     */
    NEW_MASTER_POS(String.class),
    PRINT_MASTER_ONLINE_ORDER(MasterOrderResponse.class),
    POS_LOGOUT(Long.class),

    // notifications
    NEW_ORDER_NOTIFICATION(OrderResponse.class),
    INGREDIENT_STOCK_NOTIFICATION(IngredientResponse.class),
    INGREDIENT_EXPIRE_NOTIFICATION(IngredientResponse.class),

    // curbside
    @Deprecated CURBSIDE_DINER_IN_PLACE(Long.class),
    CURBSIDE_DINER_IN_PLACE_WITH_SLOT(CurbsideCustomerInPlaceDto.class),

    NOTIFICATION_MESSAGE(NotificationMessageDto.class),

    // shakeToPay
    ADD_SHAKE_TO_PAY_SUPPORT_MESSAGE(AddShakeToPaySupportMessageDto.class),
    REFUND_ORDER_SHAKE_TO_PAY_MESSAGE(RefundOrderShakeToPayMessageDto.class),

    // checkbox
    CHECKBOX_RECORD_FAILED_MESSAGE(MerchantId.class),

    //public menu
    PRODUCT_STOCK_CHANGE(new TypeToken<List<ProductSettingResponse>>() {}.getType());

    /**
     * Set once per constant by the constructor; holds either a Class or, for TypeToken entries, a
     * parameterized type.
     */
    private Type dataType;

    MessageType(Type dataType) {
        this.dataType = dataType;
    }

    /**
     * Callers must not cast the result to Class: entries built with TypeToken return a
     * parameterized type, for example List of OrderResponse.
     */
    public Type getDataType() {
        return dataType;
    }
}
