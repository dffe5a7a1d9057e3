/*
 * Currency codes as enum constants. valueOf needs the exact constant name and throws
 * IllegalArgumentException for any other code.
 */
package com.briraren;

/**
 * Currencies the backend knows; names are what the constant tables and the API exchange.
 */
public enum Currency {
    AUD,
    AZN,
    BRL,
    COP,
    EUR,
    MXN,
    PHP,
    PLN,
    RM,
    RP,
    SGD,
    THB,
    UAH,
    USD
}
