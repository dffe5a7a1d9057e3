/*
 * Runs SDK setup when the platform creates this provider at app start. onCreate hands the context
 * to InitHelper, which first resolves the server domains from manifest meta-data or saved
 * preferences and only then calls SyneVik.initService. The data methods return nothing.
 */
package com.synevik.library.core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.util.Log

import app.di.AppModules

import java.util.Objects

/**
 * Initializes the library automatically when the application starts.
 */
class SyneVikInitProvider : ContentProvider() {
    companion object InitHelper {

        private fun configureHost(context: Context) {
            val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData

            // Manifest meta-data wins; a missing, empty or blank value falls through to the value
            // stored in the "hc.sdk.sp" preferences.
            val manifestHost = metaData?.getString("com.synevik.sdk.HOST")

            val host = if (manifestHost.isNullOrBlank()) {
                context.getSharedPreferences("hc.sdk.sp", Context.MODE_PRIVATE)
                    .getString("com.synevik.sdk.HOST", "com")
            } else manifestHost

            // getString can still yield null, so "com" is the last fallback; host "eu" sets both
            // domains to "eu", while "com" sets the crunch domain to "help".
            val synevikDomain = host ?: "com"
            val crunchDomain = if (synevikDomain == "com") "help" else synevikDomain

            AppModules.setSynevikDomain(synevikDomain)
            AppModules.setCrunchDomain(crunchDomain)
        }

        fun initialize(context: Context) {
            // Domains are set before initService runs, so they are in place when it loads config
            // and builds the modules.
            configureHost(context)
            SyneVik.initService(context.applicationContext)
            Log.i("SyneVikInitProvider", "SyneVik initialization successful")
        }
    }

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        Objects.requireNonNull(info, "SyneVikInitProvider ProviderInfo cannot be null.")
        // error() throws IllegalStateException when the authority is this fixed library value, so
        // the provider never attaches.
        if ("com.synevik.library.helpcrunchinitprovider" == info?.authority) {
            error(
                "Incorrect provider authority in manifest. Most likely due to a missing applicationId " +
                    "variable in application's build.gradle."
            )
        }
        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean {
        // Without a context nothing is initialized, and returning false reports that the provider
        // did not load.
        val context = context ?: return false
        InitHelper.initialize(context = context)
        return true
    }

    /**
     * The provider holds no data, so each data operation returns 0 or null.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
