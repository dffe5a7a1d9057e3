/*
 * UserBotSubscription kinds: NEW_ORDER or INGREDIENT_STOCKS.
 */
package com.briraren.enumerated;

public enum UserBotSubscriptionType {
    NEW_ORDER,
    INGREDIENT_STOCKS;
}
