/*
 * SMS notification kinds: voucher info, order info and registration code.
 */
package com.briraren.enumerated;

public enum SmsNotificationType {
    VOUCHER_INFO,
    ORDER_INFO,
    REGISTRATION_CODE;
}
