/*
 * External system integrations; ENTERPRISE_1C is the only value.
 */
package com.briraren.enumerated;

public enum ExternalSystemIntegration {
    ENTERPRISE_1C;
}
