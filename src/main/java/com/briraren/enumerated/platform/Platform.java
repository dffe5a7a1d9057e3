/*
 * Enumerates the three client platforms: Android, iOS and web.
 */
package com.briraren.enumerated.platform;

public enum Platform {
    ANDROID, IOS, WEB
}
