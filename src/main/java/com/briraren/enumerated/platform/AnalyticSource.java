/*
 * Enumerates the two analytics sources the code distinguishes between.
 */
package com.briraren.enumerated.platform;

public enum AnalyticSource {
    FIREBASE, APPS_FLYER
}
