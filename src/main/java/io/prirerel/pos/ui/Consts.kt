/*
 * Package name used to target the Chrome browser app.
 */
package io.prirerel.pos.ui

val CHROME_PACKAGE_NAME = "com.android.chrome"
