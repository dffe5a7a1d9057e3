package io.prirerel.pos.di

import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.EventTrackingInteractor
import io.prirerel.pos.domain.data.ScannerInteractor
import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.services.firebase_messaging.interactors.FirebaseInteractor
import io.prirerel.pos.ui.presentation.cash_calculator.interactors.CashCalculatorInteractor
import io.prirerel.pos.ui.presentation.cash_movements.interactors.CashMovementInteractor
import io.prirerel.pos.ui.presentation.custom_orderitem.interactors.CustomOrderItemInteractor
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.dashboard.interactors.DashboardInteractor
import io.prirerel.pos.ui.presentation.dialog_payment_successful.interactors.SaleStatusInteractor
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.interactors.PickupReadyInteractor
import io.prirerel.pos.ui.presentation.dialog_quantity.interactors.QuantityInteractor
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.interactors.FiscalPrintersInteractor
import io.prirerel.pos.ui.presentation.lock.interactors.LockInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.main.interactors.NavigationInteractor
import io.prirerel.pos.ui.presentation.merge_order.interactors.MergeOrderInteractor
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.paywall.interactors.PaywallInteractor
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.interactors.SelfServiceInteractor
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.products_edit.interactors.ProductEditInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.restaurant_edit.interactors.RestaurantInteractor
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractor
import io.prirerel.pos.ui.presentation.split_order.interactors.OrderSplitInteractor
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.prirerel.pos.ui.presentation.users.interactors.UsersInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractor
import org.koin.dsl.module

/**
 * Each get() resolves the one constructor argument by its type when the interactor is first
 * created, not when this module loads, so a missing definition only fails at that first request.
 */
val interactorsModule = module {
    // factory builds a new instance on every injection, so nothing held in one of these is shared
    // between screens or callers.
    factory { OrdersInteractor(get()) }

    factory { LoginInteractor(get()) }

    factory { CategoriesInteractor(get()) }

    factory { ProductsInteractor(get()) }

    factory { TablesInteractor(get()) }

    factory { ReportsInteractor(get()) }

    factory { PaymentInteractor(get()) }

    factory { PrintersInteractor(get()) }

    // single keeps one instance for the life of the Koin container, and every injection site
    // receives that same object, including any state it holds. Turning it into a factory would
    // give each caller a separate copy.
    single { DataInteractor(get()) }

    factory { RegistrationInteractor(get()) }

    factory { UserInteractor(get()) }

    factory { CustomerInteractor(get()) }

    factory { SelfServiceInteractor(get()) }

    factory { OrderSplitInteractor(get()) }

    factory { PendingOrderInteractor(get()) }

    // Shared as a single, like DataInteractor, so all callers see one instance and the same state.
    single { LocalOrdersInteractor(get()) }

    factory { VoucherInteractor(get()) }

    factory { SettingsDataInteractor(get()) }

    factory { CashMovementInteractor(get()) }

    factory { CashCalculatorInteractor(get()) }

    factory { PromosInteractor(get()) }

    factory { OnboardingInteractor(get()) }

    // A single, so every caller that injects it receives one shared object rather than one each.
    single { PresentationCurrentOrderInteractor(get()) }

    factory { KitchenDisplaySystemInteractor(get()) }

    factory { NavigationInteractor(get()) }

    factory { CustomOrderItemInteractor(get()) }

    factory { OrdersByLegalInfoInteractor(get()) }

    factory { FiscalPrintersInteractor(get()) }

    // A single, so every injection site reaches the same object for the container's whole
    // lifetime.
    single { FirebaseInteractor(get()) }

    factory { MergeOrderInteractor(get()) }

    factory { PickupReadyInteractor(get()) }

    factory { QuantityInteractor(get()) }

    factory { OrderEditInteractor(get()) }

    factory { LockInteractor(get()) }

    factory { ScannerInteractor(get()) }

    factory { ProductEditInteractor(get()) }

    factory { RestaurantInteractor(get()) }

    factory { UsersInteractor(get()) }

    factory { DashboardInteractor(get()) }

    factory { EventTrackingInteractor(get()) }

    factory { SaleStatusInteractor(get()) }

    factory { PaywallInteractor(get()) }
}
