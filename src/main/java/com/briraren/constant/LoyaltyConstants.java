/*
 * Holds a Gson TypeToken-derived Type for Map<String, String>, letting Gson deserialize that
 * generic map despite erasure.
 */
package com.briraren.constant;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class LoyaltyConstants {
    public static final java.lang.reflect.Type CASHBACK_PERCENT_MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();
}
