/*
 * Declares the app's Koin dependency graph as one module of singletons, so each registered type is
 * created at most once per Koin container and shared by every class that injects it. Most entries
 * hand construction to a definition object kept elsewhere in this package, while the
 * SharedPreferences binding builds its value inline.
 */
package io.prirerel.pos.di

import android.content.SharedPreferences
import android.preference.PreferenceManager

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * These values become resolvable only after this module is loaded into a started Koin application.
 */
val appModule =
    module {
        // Each type is built by its definition in this package; the order of entries does not set
        // creation order, since singles are built on first request.
        single(definition = DbManagerDefinition.definition)
        single(definition = MPosApiDefinition.definition)
        // Entries without .definition pass the object itself, so that object must have Koin's
        // definition function type; entries with .definition pass a property of their object
        // instead.
        single(definition = AdminAPIDefinition)
        single(definition = SharedPrefsDefinition)
        // Built from androidContext(), so resolving this binding fails if Koin was started without
        // an Android context.
        single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
        single(definition = APIManagerDefinition)
        single(definition = LocalStorageDefinition)
        single(definition = PrinterManagerDefinition)
        single(definition = ScannerManagerDefinition)
        single(definition = PushNotificationManagerDefinition.definition)
        single(definition = DeltasManagerDefinition.definition)
        single(definition = ResourceManagerDefinition.definition)
        single(definition = LogoutStateHandlerDefinition.definition)
        single(definition = ToastManagerDefinition.definition)
        single(definition = PromotionManagerDefinition.definition)
        single(definition = VoucherIssuingManagerDefinition.definition)
        single(definition = SetMealApplyingManagerDefinition.definition)
        single(definition = OrderProcessingManagerDefinition.definition)
        single(definition = EventTrackingManagerDefinition.definition)
        single(definition = SocketManagerDefinition.definition)
        single(definition = DisplaySystemDataReceiverDefinition.definition)
        single(definition = DisplaySystemDataSenderDefinition.definition)
        single(definition = PrinterHelperDefinition.definition)
        single(definition = InventoryHelperDefinition.definition)
        single(definition = InternetAvailabilityHelperDefinition)
        single(definition = RemoteLoggingManagerDefinition)
        single(definition = CustomerHelperDefinition)
        single(definition = WeightHelperDefinition)
        single(definition = FiscalizationManagerDefinition)
        single(definition = VchasnoAPIDefinition)
        single(definition = VchasnoAPIManagerDefinition)
    }
