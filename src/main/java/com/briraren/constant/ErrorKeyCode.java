/*
 * Collects error keys as string constants, each a dot-separated path starting with "error." and
 * grouped by a second segment such as user, auth, distributor, order, inventory, promotion or
 * delivery-service, so callers name a key by constant instead of repeating the literal.
 */
package com.briraren.constant;

/**
 * Interface fields are implicitly public, static and final, so each is a compile-time constant
 * usable as ErrorKeyCode.NAME or unqualified in an implementing class.
 */
public interface ErrorKeyCode {

    String USER_NOT_FOUND_MESSAGE = "error.user.notFound";
    String TOKEN_EXPIRED_MESSAGE = "error.user.token.expired";
    String RESET_TOKEN_NOT_FOUND_MESSAGE = "error.user.resetToken.notFound";
    String REGISTRATION_KEY_NOT_FOUND_MESSAGE = "error.user.registrationKey.notFound";
    /**
     * These four keys differ only in which identifier failed to match (id, username, uuid, email).
     */
    String USER_NOT_EXIST_ID_MESSAGE = "error.user.notExistId";
    String USER_NOT_EXIST_USERNAME_MESSAGE = "error.user.notExistUsername";
    String USER_NOT_EXIST_UUID_MESSAGE = "error.user.notExistUuid";
    String USER_NOT_EXIST_EMAIL_MESSAGE = "error.user.notExistEmail";
    String USER_NOT_ACTIVE_USERNAME_MESSAGE = "error.user.notActiveUsername";
    String USER_NOT_BLOCKED_MESSAGE = "error.user.notBlockedUsername";
    String USER_NOT_ACTIVE_EMAIL_MESSAGE = "error.user.notActiveEmail";
    String INCORRECT_PASSWORD_MESSAGE = "error.user.incorrect.password";
    String DISTRIBUTOR_NOT_ENOUGH_LICENCES = "error.distributor.not.enough.licences";
    String CODE_IS_NOT_VALID = "error.user.invalid.code";
    String SELF_PAYMENTS_DISABLED_MESSAGE = "error.self.payments.disabled";
    /**
     * Segments here and in the delivery-service keys mix hyphens with dots; a key is matched as
     * exact text, so separators must stay as written.
     */
    String SELF_PAYMENTS_GIFT_NOT_AVAILABLE = "error.self-service.gift.not.available";
    String PROVIDE_TOKEN_MESSAGE = "error.auth.token.notEmpty";
    String OPERATION_NOT_ALLOWED_MESSAGE = "error.auth.notAllowed.operation";
    String BLOCKED_MERCHANT_MESSAGE = "error.auth.notAllowed.operation.blocked.merchant";
    String USER_DOES_NOT_HAVE_ANY_SHOP_ACCESS_PERMISSION = "error.user.no.permission";
    String DISTRIBUTOR_NOT_FOUND_MESSAGE = "error.distributor.notFound";
    String DISTRIBUTOR_ALREADY_EXISTS = "error.distributor.already.exists";
    String USER_ALREADY_EXISTS = "error.user.duplicate";
    String DELIVERY_SERVICE_ERROR_MESSAGE = "error.delivery-service.error";
    /**
     * The IPOST_ keys nest one level below DELIVERY_SERVICE_ERROR_MESSAGE under
     * error.delivery-service.ipost: one generic ipost error plus six specific ones.
     */
    String IPOST_MIN_DELIVERY_TIME_MESSAGE = "error.delivery-service.ipost.minDeliveryTimeError";
    String IPOST_ERROR_MESSAGE = "error.delivery-service.ipost.error";
    String IPOST_NOT_ENOUGH_BALANCE_MESSAGE = "error.delivery-service.ipost.notEnoughBalanceError";
    String IPOST_PHONE_NUMBER_ERROR_MESSAGE = "error.delivery-service.ipost.phoneNumberError";
    String IPOST_UNAUTHORIZED_MESSAGE = "error.delivery-service.ipost.unauthorizedError";
    String IPOST_IMPRESSIBLE_VALUATION_MESSAGE = "error.delivery-service.ipost.impressibleValuationError";
    String IPOST_PICKUP_TIME_NOT_FIT_SCHEDULE_MESSAGE = "error.delivery-service.ipost.pickupTimeNotFitSchedule";
    String SKU_ALREADY_EXISTS = "error.inventory.product.duplicate.sku";
    String SEND_SMS_ERROR_MESSAGE = "error.sms.send.failed";
    String ORDER_NOT_FOUND_MESSAGE = "error.order.notFound";
    String PIN_INCORRECT_MESSAGE = "error.auth.pin.incorrect";
    String INCORRECT_TARGET_SERVICE_TYPE_MESSAGE = "error.order.incorrect.targetServiceType";
    String TOTAL_DIFFERS_FROM_TOTAL_PAYMENTS_MESSAGE = "error.order.totalDiffersFromTotalPayment";
    String TOTAL_EXCEEDS_LOYALTY_AMOUNT_MESSAGE = "error.order.totalExceedsLoyaltyAmount";
    String PAYMENT_AMOUNT_SHOULD_BE_POSITIVE = "error.order.positive.amount";
    /**
     * These five keys share error.inventory.product and differ by not versus only and by the
     * trailing segments; NOT_AVAILABLE_FOR_ORDERING stops at cart with no channel segment.
     */
    String NOT_AVAILABLE_FOR_DELIVERY = "error.inventory.product.not.available.cart.delivery";
    String NOT_AVAILABLE_DUE_SCHEDULE = "error.inventory.product.not.available.cart.schedule";
    String NOT_AVAILABLE_FOR_ORDERING = "error.inventory.product.not.available.cart";
    String ONLY_AVAILABLE_FOR_DELIVERY = "error.inventory.product.only.available.cart.delivery";
    String ONLY_AVAILABLE_FOR_OFFLINE_PAYMENTS = "error.inventory.product.only.available.offline.payment";
    String WRONG_IP_MESSAGE = "error.merchant.kitchen.ip.wrong";
    String IP_DUPLICATE_MESSAGE = "error.merchant.kitchen.ip.duplicate";
    String ORDER_SUBMITTED_WITH_X_REPORT_MESSAGE = "error.order.wasSubmittedWithXReport";
    String LOYALTY_IS_OFF = "error.order.loyalty.off";
    /**
     * Named _CODE rather than _MESSAGE, yet its value is a key of the same form as the rest.
     */
    String REQUEST_LIMIT_ERROR_CODE = "error.requests.limit";
    String PROMOTION_DISCOUNT_BONUS_NOT_VALID = "error.promotion.discount.bonus.not.valid";
    String PROMOTION_PRESENT_BONUS_NOT_VALID = "error.promotion.present.bonus.not.valid";
    String PROMOTION_PRESENT_APPLY_SELF_BONUS_NOT_VALID = "error.promotion.present.bonus.apply.self.not.valid";
    String CASHIER_CANNOT_LOGIN = "error.user.cashier.cannot.login";
    String LAST_USER_ROLE_CHANGE_MESSAGE = "error.last.user.role.change";
}
