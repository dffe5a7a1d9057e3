package io.prirerel.pos.di

import io.prirerel.pos.domain.registration.RegistrationInteractor
import io.prirerel.pos.domain.registration.RegistrationInteractorImpl
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.domain.user.UserInteractorImpl
import io.prirerel.pos.ui.presentation.cash_calculator.interactors.CashCalculatorInteractor
import io.prirerel.pos.ui.presentation.cash_calculator.interactors.CashCalculatorInteractorImpl
import io.prirerel.pos.ui.presentation.cash_movements.interactors.CashMovementInteractor
import io.prirerel.pos.ui.presentation.cash_movements.interactors.CashMovementInteractorImpl
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractorImpl
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractorImpl
import io.prirerel.pos.ui.presentation.main.interactors.NavigationInteractor
import io.prirerel.pos.ui.presentation.main.interactors.NavigationInteractorImpl
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractorImpl
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractorImpl
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractorImpl
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractorImpl
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.interactors.SelfServiceInteractor
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.interactors.SelfServiceInteractorImpl
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractorImpl
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractor
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractorImpl
import io.prirerel.pos.ui.presentation.split_order.interactors.OrderSplitInteractor
import io.prirerel.pos.ui.presentation.split_order.interactors.OrderSplitInteractorImpl
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractor
import io.prirerel.pos.ui.presentation.unsynchedorders.interactors.LocalOrdersInteractorImpl
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractorImpl
import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractor
import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractorImpl
import org.koin.dsl.module

/**
 * Koin module binding each interactor interface to its implementation. Callers resolve by the
 * interface type, so the type argument on each single, not the Impl class, is the lookup key;
 * requesting an Impl directly finds no definition.
 */
val interactorsModule = module {
    // Every binding is single, so one instance per Koin application is shared by all screens that
    // inject it. Any state an interactor holds outlives the screen that used it and is seen by the
    // next one.
    single<OrdersInteractor> { OrdersInteractorImpl() }
    single<LoginInteractor> { LoginInteractorImpl() }
    single<RegistrationInteractor> { RegistrationInteractorImpl() }
    // Each binding must use a distinct interface type; declaring a second single for the same type
    // in a loaded module either replaces this one or fails at startup, depending on the Koin
    // override setting.
    single<UserInteractor> { UserInteractorImpl() }
    single<CustomerInteractor> { CustomerInteractorImpl() }
    single<SelfServiceInteractor> { SelfServiceInteractorImpl() }
    single<OrderSplitInteractor> { OrderSplitInteractorImpl() }
    single<PendingOrderInteractor> { PendingOrderInteractorImpl() }
    single<LocalOrdersInteractor> { LocalOrdersInteractorImpl() }
    single<VoucherInteractor> { VoucherInteractorImpl() }
    single<SettingsDataInteractor> { SettingsDataInteractorImpl() }
    single<CashMovementInteractor> { CashMovementInteractorImpl() }
    single<CashCalculatorInteractor> { CashCalculatorInteractorImpl() }
    single<PromosInteractor> { PromosInteractorImpl() }
    single<OnboardingInteractor> { OnboardingInteractorImpl() }
    // Also a single, so this instance is shared with whatever else injects this interface in the
    // same Koin application, not created per screen.
    single<PresentationCurrentOrderInteractor> { PresentationCurrentOrderInteractorImpl() }
    single<KitchenDisplaySystemInteractor> { KitchenDisplaySystemInteractorImpl() }
    // Constructors take no arguments here, so none of these bindings calls get(); any dependency
    // an Impl needs it must obtain itself.
    single<NavigationInteractor> { NavigationInteractorImpl() }
}
