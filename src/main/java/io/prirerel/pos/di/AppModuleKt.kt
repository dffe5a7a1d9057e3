/*
 * Declares the one Koin module that wires the app's managers, APIs and helpers. Each entry is a
 * singleton that Koin builds on first request and then reuses. The first seventeen entries take
 * the definition property of a per-type object in this package. Those lambdas call get() to pull
 * their dependencies from this same module. Because resolution happens lazily at get() time, the
 * order of the single calls does not matter, only that every requested type is registered.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.fiscalization.FiscalizationManager
import io.prirerel.pos.domain.fiscalization.FiscalizationManagerFacade
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    single(definition = DbManagerDefinition.definition)
    single(definition = MPosApiDefinition.definition)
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
    // From here on the names themselves are passed as definitions, not through a definition
    // property, so each must already be a Koin Definition function.
    single(definition = SharedPrefsDefinition)
    single(definition = SharedPreferencesDefinition)
    single(definition = APIManagerDefinition)
    single(definition = AdminAPIDefinition)
    single(definition = LocalStorageDefinition)
    single(definition = PrinterManagerDefinition)
    single(definition = ScannerManagerDefinition)
    single(definition = InternetAvailabilityHelperDefinition)
    single(definition = RemoteLoggingManagerDefinition)
    single(definition = CustomerHelperDefinition)
    single(definition = WeightHelperDefinition)
    single(definition = FiscalizationManagerDefinition)
    // Printing injects the facade by its own type.
    single { get<FiscalizationManager>() as FiscalizationManagerFacade }
    single(definition = VchasnoAPIDefinition)
    single(definition = VchasnoAPIManagerDefinition)
}

