/*
 * Registers the app's interactor layer with Koin, so screens, services and other components get an
 * interactor by asking for its type instead of building it. Most entries are factories, which hand
 * out a new object on every resolution. A few are singles, which Koin builds on the first request
 * and then shares for the life of the Koin context. Some bindings come from named definition
 * values rather than inline lambdas, and their bound type is taken from what those definitions
 * return. The module takes effect only once it is loaded into the running Koin application.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.EventTrackingInteractor
import io.prirerel.pos.domain.data.ScannerInteractor
import io.prirerel.pos.domain.data.ScannerInteractorImpl
import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.domain.registration.RegistrationInteractorImpl
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.domain.user.UserInteractorImpl
import io.prirerel.pos.services.firebase_messaging.interactors.FirebaseInteractor
import io.prirerel.pos.services.firebase_messaging.interactors.FirebaseInteractorImpl
import io.prirerel.pos.ui.presentation.cash_calculator.interactors.CashCalculatorInteractor
import io.prirerel.pos.ui.presentation.cash_calculator.interactors.CashCalculatorInteractorImpl
import io.prirerel.pos.ui.presentation.cash_movements.interactors.CashMovementInteractor
import io.prirerel.pos.ui.presentation.cash_movements.interactors.CashMovementInteractorImpl
import io.prirerel.pos.ui.presentation.custom_orderitem.interactors.CustomOrderItemInteractor
import io.prirerel.pos.ui.presentation.custom_orderitem.interactors.CustomOrderItemInteractorImpl
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractorImpl
import io.prirerel.pos.ui.presentation.dashboard.interactors.DashboardInteractor
import io.prirerel.pos.ui.presentation.dashboard.interactors.DashboardInteractorImpl
import io.prirerel.pos.ui.presentation.dialog_payment_successful.interactors.SaleStatusInteractor
import io.prirerel.pos.ui.presentation.dialog_payment_successful.interactors.SaleStatusInteractorImpl
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.interactors.PickupReadyInteractor
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.interactors.PickupReadyInteractorImpl
import io.prirerel.pos.ui.presentation.dialog_quantity.interactors.QuantityInteractor
import io.prirerel.pos.ui.presentation.dialog_quantity.interactors.QuantityInteractorImpl
import io.prirerel.pos.ui.presentation.editable_order.interactors.EditableOrderInteractor
import io.prirerel.pos.ui.presentation.editable_order.interactors.EditableOrderInteractorImpl
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.interactors.FiscalPrintersInteractor
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.interactors.FiscalPrintersInteractorImpl
import io.prirerel.pos.ui.presentation.lock.interactors.LockInteractor
import io.prirerel.pos.ui.presentation.lock.interactors.LockInteractorImpl
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractorImpl
import io.prirerel.pos.ui.presentation.main.interactors.NavigationInteractor
import io.prirerel.pos.ui.presentation.main.interactors.NavigationInteractorImpl
import io.prirerel.pos.ui.presentation.merge_order.interactors.MergeOrderInteractor
import io.prirerel.pos.ui.presentation.merge_order.interactors.MergeOrderInteractorImpl
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractorImpl
import io.prirerel.pos.ui.presentation.onboarding.interactors.OnboardingInteractor as OnboardingTypesInteractor
import io.prirerel.pos.ui.presentation.onboarding.interactors.OnboardingInteractorImpl as OnboardingTypesInteractorImpl
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractorImpl
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractorImpl
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractorImpl
import io.prirerel.pos.ui.presentation.paywall.interactors.PaywallInteractor
import io.prirerel.pos.ui.presentation.paywall.interactors.PaywallInteractorImpl
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractorImpl
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.interactors.SelfServiceInteractor
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.interactors.SelfServiceInteractorImpl
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractor
import io.prirerel.pos.ui.presentation.products.interactors.CategoriesInteractorImpl
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractorImpl
import io.prirerel.pos.ui.presentation.products_edit.interactors.ProductEditInteractor
import io.prirerel.pos.ui.presentation.products_edit.interactors.ProductEditInteractorImpl
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractorImpl
import io.prirerel.pos.ui.presentation.restaurant_edit.interactors.RestaurantInteractor
import io.prirerel.pos.ui.presentation.restaurant_edit.interactors.RestaurantInteractorImpl
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractor
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractorImpl
import io.prirerel.pos.ui.presentation.split_order.interactors.OrderSplitInteractor
import io.prirerel.pos.ui.presentation.split_order.interactors.OrderSplitInteractorImpl
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractorImpl
import io.prirerel.pos.ui.presentation.users.interactors.UsersInteractor
import io.prirerel.pos.ui.presentation.users.interactors.UsersInteractorImpl
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractorImpl
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractorImpl
import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractor
import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractorImpl
import org.koin.dsl.module

/**
 * Binds each interactor interface to its implementation; callers resolve by the interface type.
 * The implementations take no constructor arguments and inject what they need themselves.
 */
val interactorsModule = module {
    // Factory scope: each injection point gets its own OrdersInteractorImpl, so two view models
    // that inject OrdersInteractor never see each other's fields; state that must last across
    // screens would need a single instead.
    factory<OrdersInteractor> { OrdersInteractorImpl() }

    // Also a factory, so any login state kept inside the implementation lasts only as long as the
    // component that injected it.
    factory<LoginInteractor> { LoginInteractorImpl() }

    factory<CategoriesInteractor> { CategoriesInteractorImpl() }

    factory<ProductsInteractor> { ProductsInteractorImpl() }

    // A definition value in place of a lambda keeps the same factory behaviour; Koin infers the
    // bound type from the definition's return type, so callers must resolve exactly that type.
    factory(definition = TablesInteractorDefinition)

    factory(definition = ReportsInteractorDefinition)

    factory(definition = PaymentInteractorDefinition)

    factory(definition = PrintersInteractorDefinition)

    // The only single among the named definitions: the first component to resolve it triggers
    // construction, and every later resolver gets that same instance.
    single(definition = DataInteractorDefinition)

    factory<RegistrationInteractor> { RegistrationInteractorImpl() }

    factory<UserInteractor> { UserInteractorImpl() }

    factory<CustomerInteractor> { CustomerInteractorImpl() }

    factory<SelfServiceInteractor> { SelfServiceInteractorImpl() }

    factory<OrderSplitInteractor> { OrderSplitInteractorImpl() }

    factory<PendingOrderInteractor> { PendingOrderInteractorImpl() }

    // A single, so any state the implementation holds is shared by every consumer; making it a
    // factory would give each injector its own object that starts empty.
    single<LocalOrdersInteractor> { LocalOrdersInteractorImpl() }

    factory<VoucherInteractor> { VoucherInteractorImpl() }

    factory<SettingsDataInteractor> { SettingsDataInteractorImpl() }

    factory<CashMovementInteractor> { CashMovementInteractorImpl() }

    factory<CashCalculatorInteractor> { CashCalculatorInteractorImpl() }

    factory<PromosInteractor> { PromosInteractorImpl() }

    // This OnboardingInteractor is the quiz package's interface; the one on the next binding is a
    // different type imported under an alias, so the two bindings exist side by side.
    factory<OnboardingInteractor> { OnboardingInteractorImpl() }

    // Resolving OnboardingTypesInteractor here yields the non-quiz OnboardingInteractorImpl; code
    // in that package uses the type's own name, because the alias exists only inside this module.
    factory<OnboardingTypesInteractor> { OnboardingTypesInteractorImpl() }

    // Kept as a single so every component that resolves it works with one instance; two holders of
    // this interactor read and write the same object instead of two copies that drift apart.
    single<PresentationCurrentOrderInteractor> { PresentationCurrentOrderInteractorImpl() }

    factory<KitchenDisplaySystemInteractor> { KitchenDisplaySystemInteractorImpl() }

    factory<NavigationInteractor> { NavigationInteractorImpl() }

    factory<CustomOrderItemInteractor> { CustomOrderItemInteractorImpl() }

    // A single: one screen sets the order to split and the next one reads it.
    single<OrdersByLegalInfoInteractor> { OrdersByLegalInfoInteractorImpl() }

    factory<FiscalPrintersInteractor> { FiscalPrintersInteractorImpl() }

    // A single: whatever work its constructor does runs once, on first resolution, and later
    // injections reuse that instance without repeating it.
    single<FirebaseInteractor> { FirebaseInteractorImpl() }

    factory<MergeOrderInteractor> { MergeOrderInteractorImpl() }

    factory<PickupReadyInteractor> { PickupReadyInteractorImpl() }

    factory<QuantityInteractor> { QuantityInteractorImpl() }

    // Unlike the second-screen order interactor above, this is a factory, so each tablet order
    // screen gets a new instance and nothing is shared between screens through it.
    factory<OrderEditInteractor> { OrderEditInteractorImpl() }

    factory<LockInteractor> { LockInteractorImpl() }

    // Factory scope: each scanner consumer gets a separate ScannerInteractorImpl, so nothing set
    // on one is visible to another.
    factory<ScannerInteractor> { ScannerInteractorImpl() }

    factory<ProductEditInteractor> { ProductEditInteractorImpl() }

    factory<RestaurantInteractor> { RestaurantInteractorImpl() }

    // A single: the users list keeps the picked user here for the user page.
    single<UsersInteractor> { UsersInteractorImpl() }

    factory<DashboardInteractor> { DashboardInteractorImpl() }

    // No type argument, so Koin binds the concrete EventTrackingInteractor class itself; callers
    // must ask for that class, and there is no interface behind which another implementation could
    // be swapped in.
    factory { EventTrackingInteractor() }

    factory<SaleStatusInteractor> { SaleStatusInteractorImpl() }

    factory<PaywallInteractor> { PaywallInteractorImpl() }

    // The order of entries in this block does not affect resolution, since Koin builds each object
    // only when its type is requested; a binding can therefore rely on one declared further down.
    factory<EditableOrderInteractor> { EditableOrderInteractorImpl() }
}
