package io.prirerel.pos.di

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.briraren.somaprinterssdk.PrinterManager
import com.briraren.somaprinterssdk.ScannerManager

import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.AdminAPI
import io.prirerel.pos.data.api.MPosAPI
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.api_vchasno.VchasnoAPI
import io.prirerel.pos.data.api_vchasno.VchasnoAPIManager
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.delta.DeltasManager
import io.prirerel.pos.data.socket.DisplaySystemDataReceiver
import io.prirerel.pos.data.socket.SocketManager
import io.prirerel.pos.domain.data.CustomerHelper
import io.prirerel.pos.domain.data.DisplaySystemDataSender
import io.prirerel.pos.domain.data.InternetAvailabilityHelper
import io.prirerel.pos.domain.data.InventoryHelper
import io.prirerel.pos.domain.data.PrinterHelper
import io.prirerel.pos.domain.data.WeightHelper
import io.prirerel.pos.domain.data.logging.RemoteLoggingManager
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.domain.data.managers.SetMealApplyingManager
import io.prirerel.pos.domain.data.managers.VoucherIssuingManager
import io.prirerel.pos.domain.data.managers.promo.PromotionManager
import io.prirerel.pos.domain.fiscalization.FiscalizationManager
import io.prirerel.pos.domain.notifications.PushNotificationManager
import io.prirerel.pos.domain.ui.ToastManager
import io.prirerel.pos.domain.user.LogoutStateHandler

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module for the app's shared services. Every entry uses single, so each type is built at
 * most once per Koin context and the same instance is handed to every consumer; anything holding
 * state here is shared app-wide.
 */
val appModule =
    module {
        // Constructors take no arguments here, so any dependencies these classes need are resolved
        // by the classes themselves rather than passed in; the order of entries does not set
        // creation order, since singles are built on first request.
        single { DBManager() }
        single { MPosAPI() }
        single { AdminAPI() }
        single { SharedPrefs() }
        // Bound explicitly as SharedPreferences because the factory call returns that interface
        // type. androidContext() throws if Koin was started without an Android context, so this
        // entry only resolves after the context is registered.
        single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
        single { APIManager() }
        single { LocalStorage() }
        single { PrinterManager() }
        single { ScannerManager() }
        single { PushNotificationManager() }
        single { DeltasManager() }
        single { ResourceManager() }
        single { LogoutStateHandler() }
        single { ToastManager() }
        single { PromotionManager() }
        single { VoucherIssuingManager() }
        single { SetMealApplyingManager() }
        single { OrderProcessingManager() }
        single { EventTrackingManager() }
        single { SocketManager() }
        single { DisplaySystemDataReceiver() }
        single { DisplaySystemDataSender() }
        single { PrinterHelper() }
        single { InventoryHelper() }
        single { InternetAvailabilityHelper() }
        single { RemoteLoggingManager() }
        single { CustomerHelper() }
        single { WeightHelper() }
        single { FiscalizationManager() }
        single { VchasnoAPI() }
        single { VchasnoAPIManager() }
    }
