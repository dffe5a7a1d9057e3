/*
 * Enumerates five network values, with UNSET standing for no known network.
 */
package com.briraren.enumerated.platform;

public enum Network {
    FACEBOOK, GOOGLE, SEARCH_ADS, WEB, UNSET
}
