/*
 * UserBotSubscription states: ACTIVE or DELETED only.
 */
package com.briraren.enumerated;

public enum UserBotSubscriptionStatus {
    ACTIVE,
    DELETED;
}
