/*
 * Holds three static lookup tables that map presenter classes to view-state providers, the classes
 * passed as delegated to lists of presenter binders, and strategy classes to strategy instances. A
 * static initializer fills all three tables once. The first call to any static method triggers
 * class initialization, which builds every entry at once; after that no code in this class changes
 * the maps, so the getters only read them. getViewState casts the provider it finds and asks it
 * for a view state, getPresenterBinders returns the stored list itself, and getStrategy returns
 * the stored instance. Each lookup needs the exact Class object, and a class with no entry yields
 * null.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import io.prirerel.pos.services.delta.DeltaConsumingPresenter;
import io.prirerel.pos.services.delta.DeltaConsumingPresenter$$ViewStateProvider;
import io.prirerel.pos.services.delta.DeltaConsumingService;
import io.prirerel.pos.services.delta.DeltaConsumingService$$PresentersBinder;
import io.prirerel.pos.services.firebase_messaging.OrtyFirebaseMessagingPresenter;
import io.prirerel.pos.services.firebase_messaging.OrtyFirebaseMessagingPresenter$$ViewStateProvider;
import io.prirerel.pos.services.firebase_messaging.OrtyFirebaseMessagingService;
import io.prirerel.pos.services.firebase_messaging.OrtyFirebaseMessagingService$$PresentersBinder;
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorFragment;
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorPresenter;
import io.prirerel.pos.ui.presentation.cash_calculator.CashCalculatorPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.cash_calculator.pin.PinDialog;
import io.prirerel.pos.ui.presentation.cash_calculator.pin.PinDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.cash_calculator.pin.PinPresenter;
import io.prirerel.pos.ui.presentation.cash_calculator.pin.PinPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementDialog;
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementPresenter;
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.cash_movements.amount_entering.CashAmountEnteringDialog;
import io.prirerel.pos.ui.presentation.cash_movements.amount_entering.CashAmountEnteringDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.cash_movements.amount_entering.CashAmountEnteringPresenter;
import io.prirerel.pos.ui.presentation.cash_movements.amount_entering.CashAmountEnteringPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.categories_assign.CategoriesAssignFragment;
import io.prirerel.pos.ui.presentation.categories_assign.CategoriesAssignFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.categories_assign.CategoriesAssignPresenter;
import io.prirerel.pos.ui.presentation.categories_assign.CategoriesAssignPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditFragment;
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditPresenter;
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.custom_orderitem.CustomOrderItemDialog;
import io.prirerel.pos.ui.presentation.custom_orderitem.CustomOrderItemDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.custom_orderitem.CustomOrderItemPresenter;
import io.prirerel.pos.ui.presentation.custom_orderitem.CustomOrderItemPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.customer.CustomerDialog;
import io.prirerel.pos.ui.presentation.customer.CustomerDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.customer.CustomerPresenter;
import io.prirerel.pos.ui.presentation.customer.CustomerPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.customer_create.CustomerCreateDialog;
import io.prirerel.pos.ui.presentation.customer_create.CustomerCreateDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.customer_create.CustomerCreatePresenter;
import io.prirerel.pos.ui.presentation.customer_create.CustomerCreatePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dashboard.DashboardFragment;
import io.prirerel.pos.ui.presentation.dashboard.DashboardFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dashboard.DashboardPresenter;
import io.prirerel.pos.ui.presentation.dashboard.DashboardPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.devices.DevicesFragment;
import io.prirerel.pos.ui.presentation.devices.DevicesFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.devices.DevicesPresenter;
import io.prirerel.pos.ui.presentation.devices.DevicesPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_apply_setmeal.ApplySetMealDialog;
import io.prirerel.pos.ui.presentation.dialog_apply_setmeal.ApplySetMealDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_apply_setmeal.ApplySetMealPresenter;
import io.prirerel.pos.ui.presentation.dialog_apply_setmeal.ApplySetMealPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_browser_or_qr.BrowserOrQRDialog;
import io.prirerel.pos.ui.presentation.dialog_browser_or_qr.BrowserOrQRDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_browser_or_qr.BrowserOrQRPresenter;
import io.prirerel.pos.ui.presentation.dialog_browser_or_qr.BrowserOrQRPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_categoryedit.CategoryEditDialog;
import io.prirerel.pos.ui.presentation.dialog_categoryedit.CategoryEditDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_categoryedit.CategoryEditPresenter;
import io.prirerel.pos.ui.presentation.dialog_categoryedit.CategoryEditPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order.ConfirmDelayedOrderDialog;
import io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order.ConfirmDelayedOrderDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order.ConfirmDelayedOrderPresenter;
import io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order.ConfirmDelayedOrderPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog;
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationPresenter;
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_deliveryaddress.DeliveryAddressDialog;
import io.prirerel.pos.ui.presentation.dialog_deliveryaddress.DeliveryAddressDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_deliveryaddress.DeliveryAddressPresenter;
import io.prirerel.pos.ui.presentation.dialog_deliveryaddress.DeliveryAddressPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_devicesetup.DeviceSetupDialog;
import io.prirerel.pos.ui.presentation.dialog_devicesetup.DeviceSetupDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_devicesetup.DeviceSetupPresenter;
import io.prirerel.pos.ui.presentation.dialog_devicesetup.DeviceSetupPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_discount.DiscountDialog;
import io.prirerel.pos.ui.presentation.dialog_discount.DiscountDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_discount.DiscountPresenter;
import io.prirerel.pos.ui.presentation.dialog_discount.DiscountPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsDialog;
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsPresenter;
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_entervalue.EnterValueDialog;
import io.prirerel.pos.ui.presentation.dialog_entervalue.EnterValueDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_entervalue.EnterValuePresenter;
import io.prirerel.pos.ui.presentation.dialog_entervalue.EnterValuePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog;
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsPresenter;
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_held_success.HeldSuccessDialog;
import io.prirerel.pos.ui.presentation.dialog_held_success.HeldSuccessDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_held_success.HeldSuccessPresenter;
import io.prirerel.pos.ui.presentation.dialog_held_success.HeldSuccessPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_ip_address.IpAddressDialog;
import io.prirerel.pos.ui.presentation.dialog_ip_address.IpAddressDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_ip_address.IpAddressPresenter;
import io.prirerel.pos.ui.presentation.dialog_ip_address.IpAddressPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_notification.NotificationDialog;
import io.prirerel.pos.ui.presentation.dialog_notification.NotificationDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_notification.NotificationPresenter;
import io.prirerel.pos.ui.presentation.dialog_notification.NotificationPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedDialog;
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedPresenter;
import io.prirerel.pos.ui.presentation.dialog_order_created.OrderCreatedPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_orderitem_price.OrderItemPriceDialog;
import io.prirerel.pos.ui.presentation.dialog_orderitem_price.OrderItemPriceDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_orderitem_price.OrderItemPricePresenter;
import io.prirerel.pos.ui.presentation.dialog_orderitem_price.OrderItemPricePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypeDialog;
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypeDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypePresenter;
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_payment_failed.PaymentFailedDialog;
import io.prirerel.pos.ui.presentation.dialog_payment_failed.PaymentFailedDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_payment_failed.PaymentFailedPresenter;
import io.prirerel.pos.ui.presentation.dialog_payment_failed.PaymentFailedPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_payment_processing.PaymentProcessingDialog;
import io.prirerel.pos.ui.presentation.dialog_payment_processing.PaymentProcessingDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_payment_processing.PaymentProcessingPresenter;
import io.prirerel.pos.ui.presentation.dialog_payment_processing.PaymentProcessingPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulDialog;
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulPresenter;
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_payments.PaymentsDialog;
import io.prirerel.pos.ui.presentation.dialog_payments.PaymentsDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_payments.PaymentsPresenter;
import io.prirerel.pos.ui.presentation.dialog_payments.PaymentsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionDialog;
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionPresenter;
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.PickupReadyDialog;
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.PickupReadyDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.PickupReadyPresenter;
import io.prirerel.pos.ui.presentation.dialog_pickup_ready.PickupReadyPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_pin_check.PinCheckDialog;
import io.prirerel.pos.ui.presentation.dialog_pin_check.PinCheckDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_pin_check.PinCheckPresenter;
import io.prirerel.pos.ui.presentation.dialog_pin_check.PinCheckPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog;
import io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsPresenter;
import io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_product_createquick.ProductCreateQuickDialog;
import io.prirerel.pos.ui.presentation.dialog_product_createquick.ProductCreateQuickDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_product_createquick.ProductCreateQuickPresenter;
import io.prirerel.pos.ui.presentation.dialog_product_createquick.ProductCreateQuickPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog;
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressPresenter;
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityDialog;
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityPresenter;
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksDialog;
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksPresenter;
import io.prirerel.pos.ui.presentation.dialog_remarks.RemarksPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_scanexcise.ScanExciseDialog;
import io.prirerel.pos.ui.presentation.dialog_scanexcise.ScanExciseDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_scanexcise.ScanExcisePresenter;
import io.prirerel.pos.ui.presentation.dialog_scanexcise.ScanExcisePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_shift_starting_balance.ShiftStartingBalanceDialog;
import io.prirerel.pos.ui.presentation.dialog_shift_starting_balance.ShiftStartingBalanceDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_shift_starting_balance.ShiftStartingBalancePresenter;
import io.prirerel.pos.ui.presentation.dialog_shift_starting_balance.ShiftStartingBalancePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_split_equally.SplitEquallyDialog;
import io.prirerel.pos.ui.presentation.dialog_split_equally.SplitEquallyDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_split_equally.SplitEquallyPresenter;
import io.prirerel.pos.ui.presentation.dialog_split_equally.SplitEquallyPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation.VoidOrderItemsConfirmationDialog;
import io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation.VoidOrderItemsConfirmationDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation.VoidOrderItemsConfirmationPresenter;
import io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation.VoidOrderItemsConfirmationPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.dialog_xreport_confirm.XReportConfirmDialog;
import io.prirerel.pos.ui.presentation.dialog_xreport_confirm.XReportConfirmDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.dialog_xreport_confirm.XReportConfirmPresenter;
import io.prirerel.pos.ui.presentation.dialog_xreport_confirm.XReportConfirmPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderPresenter;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.editable_order.products.EditableOrderProductsActivity;
import io.prirerel.pos.ui.presentation.editable_order.products.EditableOrderProductsActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.editable_order.products.EditableOrderProductsPresenter;
import io.prirerel.pos.ui.presentation.editable_order.products.EditableOrderProductsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.enable_background_work.EnableBackgroundWorkDialog;
import io.prirerel.pos.ui.presentation.enable_background_work.EnableBackgroundWorkDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.enable_background_work.EnableBackgroundWorkPresenter;
import io.prirerel.pos.ui.presentation.enable_background_work.EnableBackgroundWorkPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.FiscalPrinterZReportFragment;
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.FiscalPrinterZReportFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.FiscalPrinterZReportPresenter;
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.FiscalPrinterZReportPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.lock.LockActivity;
import io.prirerel.pos.ui.presentation.lock.LockActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.lock.LockPresenter;
import io.prirerel.pos.ui.presentation.lock.LockPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.login.LoginActivity;
import io.prirerel.pos.ui.presentation.login.LoginActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.login.LoginPresenter;
import io.prirerel.pos.ui.presentation.login.LoginPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.main.MainPresenter;
import io.prirerel.pos.ui.presentation.main.MainPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.merge_order.MergeOrderFragment;
import io.prirerel.pos.ui.presentation.merge_order.MergeOrderFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.merge_order.MergeOrderPresenter;
import io.prirerel.pos.ui.presentation.merge_order.MergeOrderPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.navigation.NavigationFragment;
import io.prirerel.pos.ui.presentation.navigation.NavigationFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.navigation.NavigationPresenter;
import io.prirerel.pos.ui.presentation.navigation.NavigationPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.OnboardingDialog;
import io.prirerel.pos.ui.presentation.onboarding.OnboardingDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.OnboardingPresenter;
import io.prirerel.pos.ui.presentation.onboarding.OnboardingPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.required_settings.RequiredSettingsDialog;
import io.prirerel.pos.ui.presentation.onboarding.required_settings.RequiredSettingsDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.required_settings.RequiredSettingsPresenter;
import io.prirerel.pos.ui.presentation.onboarding.required_settings.RequiredSettingsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesFragment;
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesPresenter;
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportFragment;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportPresenter;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.CompetitorsOnboardingFragment;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.CompetitorsOnboardingFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.CompetitorsOnboardingPresenter;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.CompetitorsOnboardingPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor.EnterCompetitorFragment;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor.EnterCompetitorFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor.EnterCompetitorPresenter;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor.EnterCompetitorPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.oops.OopsFragment;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.oops.OopsFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.oops.OopsPresenter;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.oops.OopsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks.ThanksFragment;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks.ThanksFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks.ThanksPresenter;
import io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks.ThanksPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.OnboardingKillerFeatureFragment;
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.OnboardingKillerFeatureFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.OnboardingKillerFeaturePresenter;
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.OnboardingKillerFeaturePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.PickedFeaturesFragment;
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.PickedFeaturesFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.PickedFeaturesPresenter;
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.PickedFeaturesPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizFragment;
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizPresenter;
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.TuningUpFragment;
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.TuningUpFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.TuningUpPresenter;
import io.prirerel.pos.ui.presentation.onboarding.tuning_up.TuningUpPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingDialog;
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingPresenter;
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryFragment;
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryPresenter;
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedFragment;
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedPresenter;
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundDialog;
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundPresenter;
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.order_history_container.OrderHistoryContainerFragment;
import io.prirerel.pos.ui.presentation.order_history_container.OrderHistoryContainerFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.order_history_container.OrderHistoryContainerPresenter;
import io.prirerel.pos.ui.presentation.order_history_container.OrderHistoryContainerPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.orderitem.OrderItemDialog;
import io.prirerel.pos.ui.presentation.orderitem.OrderItemDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.orderitem.OrderItemPresenter;
import io.prirerel.pos.ui.presentation.orderitem.OrderItemPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.orders.OrdersFragment;
import io.prirerel.pos.ui.presentation.orders.OrdersFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.orders.OrdersPresenter;
import io.prirerel.pos.ui.presentation.orders.OrdersPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.orders.order.OrderFragment;
import io.prirerel.pos.ui.presentation.orders.order.OrderFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.orders.order.OrderPresenter;
import io.prirerel.pos.ui.presentation.orders.order.OrderPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoFragment;
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoPresenter;
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.OrdersByLegalInfoPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.payment.PaymentFragment;
import io.prirerel.pos.ui.presentation.payment.PaymentFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.payment.PaymentPresenter;
import io.prirerel.pos.ui.presentation.payment.PaymentPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodDialog;
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodPresenter;
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.payment_method.WriteDownPaymentMethodDialog;
import io.prirerel.pos.ui.presentation.payment_method.WriteDownPaymentMethodDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.payment_method.WriteDownPaymentMethodPresenter;
import io.prirerel.pos.ui.presentation.payment_method.WriteDownPaymentMethodPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.paywall.PaywallFragment;
import io.prirerel.pos.ui.presentation.paywall.PaywallFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.paywall.PaywallPresenter;
import io.prirerel.pos.ui.presentation.paywall.PaywallPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderFragment;
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderPresenter;
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.pending_orders.PendingOrdersFragment;
import io.prirerel.pos.ui.presentation.pending_orders.PendingOrdersFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.pending_orders.PendingOrdersPresenter;
import io.prirerel.pos.ui.presentation.pending_orders.PendingOrdersPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.OrdersListFragment;
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.OrdersListFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.OrdersListPresenter;
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.OrdersListPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.product.ProductFragment;
import io.prirerel.pos.ui.presentation.product.ProductFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.product.ProductPresenter;
import io.prirerel.pos.ui.presentation.product.ProductPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.product.modifier.ModifierFragment;
import io.prirerel.pos.ui.presentation.product.modifier.ModifierFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.product.modifier.ModifierPresenter;
import io.prirerel.pos.ui.presentation.product.modifier.ModifierPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.product.modifiers.ModifiersActivity;
import io.prirerel.pos.ui.presentation.product.modifiers.ModifiersActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.product.modifiers.ModifiersPresenter;
import io.prirerel.pos.ui.presentation.product.modifiers.ModifiersPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.products.ProductsFragment;
import io.prirerel.pos.ui.presentation.products.ProductsFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.products.ProductsPresenter;
import io.prirerel.pos.ui.presentation.products.ProductsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditFragment;
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditPresenter;
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.products_edit.ProductsStopListPresenter;
import io.prirerel.pos.ui.presentation.products_edit.ProductsStopListPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.products_edit.StopListFragment;
import io.prirerel.pos.ui.presentation.products_edit.StopListFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.products_edit.TrackStockFragment;
import io.prirerel.pos.ui.presentation.products_edit.TrackStockFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.products_edit.TrackStockPresenter;
import io.prirerel.pos.ui.presentation.products_edit.TrackStockPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.promos.PromosDialog;
import io.prirerel.pos.ui.presentation.promos.PromosDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.promos.PromosPresenter;
import io.prirerel.pos.ui.presentation.promos.PromosPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.promos.promo_product_picker.ProductPickerDialog;
import io.prirerel.pos.ui.presentation.promos.promo_product_picker.ProductPickerDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.promos.promo_product_picker.ProductPickerPresenter;
import io.prirerel.pos.ui.presentation.promos.promo_product_picker.ProductPickerPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.qr_scanner.QRScannerActivity;
import io.prirerel.pos.ui.presentation.qr_scanner.QRScannerActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.qr_scanner.QRScannerPresenter;
import io.prirerel.pos.ui.presentation.qr_scanner.QRScannerPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.receipts.ReceiptsFragment;
import io.prirerel.pos.ui.presentation.receipts.ReceiptsFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.receipts.ReceiptsPresenter;
import io.prirerel.pos.ui.presentation.receipts.ReceiptsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.registration.RegistrationActivity;
import io.prirerel.pos.ui.presentation.registration.RegistrationActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.registration.RegistrationPresenter;
import io.prirerel.pos.ui.presentation.registration.RegistrationPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordActivity;
import io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordPresenter;
import io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.registration.sms_confirmation.SmsConfirmationActivity;
import io.prirerel.pos.ui.presentation.registration.sms_confirmation.SmsConfirmationActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.registration.sms_confirmation.SmsConfirmationPresenter;
import io.prirerel.pos.ui.presentation.registration.sms_confirmation.SmsConfirmationPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.reset_password.ResetPasswordActivity;
import io.prirerel.pos.ui.presentation.reset_password.ResetPasswordActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.reset_password.ResetPasswordPresenter;
import io.prirerel.pos.ui.presentation.reset_password.ResetPasswordPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.restaurant_edit.RestaurantEditFragment;
import io.prirerel.pos.ui.presentation.restaurant_edit.RestaurantEditFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.restaurant_edit.RestaurantEditPresenter;
import io.prirerel.pos.ui.presentation.restaurant_edit.RestaurantEditPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.PaymentMethodsFragment;
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.PaymentMethodsFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.PaymentMethodsPresenter;
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.PaymentMethodsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.review.ReviewDialog;
import io.prirerel.pos.ui.presentation.review.ReviewDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.review.ReviewPresenter;
import io.prirerel.pos.ui.presentation.review.ReviewPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.review.feedback.FeedbackDialog;
import io.prirerel.pos.ui.presentation.review.feedback.FeedbackDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.review.feedback.FeedbackPresenter;
import io.prirerel.pos.ui.presentation.review.feedback.FeedbackPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.search.SearchDialog;
import io.prirerel.pos.ui.presentation.search.SearchDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.search.SearchFragment;
import io.prirerel.pos.ui.presentation.search.SearchFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.search.SearchPresenter;
import io.prirerel.pos.ui.presentation.search.SearchPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.settings.SettingsFragment;
import io.prirerel.pos.ui.presentation.settings.SettingsFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.settings.SettingsPresenter;
import io.prirerel.pos.ui.presentation.settings.SettingsPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.shift.ShiftPresenter;
import io.prirerel.pos.ui.presentation.shift.ShiftPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.split_order.SplitOrderFragment;
import io.prirerel.pos.ui.presentation.split_order.SplitOrderFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.split_order.SplitOrderPresenter;
import io.prirerel.pos.ui.presentation.split_order.SplitOrderPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.stock.StockFragment;
import io.prirerel.pos.ui.presentation.stock.StockFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.stock.StockPresenter;
import io.prirerel.pos.ui.presentation.stock.StockPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.stock_edit.StockEditActivity;
import io.prirerel.pos.ui.presentation.stock_edit.StockEditActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.stock_edit.StockEditPresenter;
import io.prirerel.pos.ui.presentation.stock_edit.StockEditPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.tables.TablesFragment;
import io.prirerel.pos.ui.presentation.tables.TablesFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.tables.TablesPresenter;
import io.prirerel.pos.ui.presentation.tables.TablesPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.tables.table_list.TableListFragment;
import io.prirerel.pos.ui.presentation.tables.table_list.TableListFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.tables.table_list.TableListPresenter;
import io.prirerel.pos.ui.presentation.tables.table_list.TableListPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickActivity;
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickPresenter;
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.unsynchedorders.UnsynchedOrdersFragment;
import io.prirerel.pos.ui.presentation.unsynchedorders.UnsynchedOrdersFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.unsynchedorders.UnsynchedOrdersPresenter;
import io.prirerel.pos.ui.presentation.unsynchedorders.UnsynchedOrdersPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.UnsyncedDetailedFragment;
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.UnsyncedDetailedFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.UnsyncedDetailedPresenter;
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.UnsyncedDetailedPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.update.UpdateDialog;
import io.prirerel.pos.ui.presentation.update.UpdateDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.update.UpdatePresenter;
import io.prirerel.pos.ui.presentation.update.UpdatePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.user.UserFragment;
import io.prirerel.pos.ui.presentation.user.UserFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.user.UserPresenter;
import io.prirerel.pos.ui.presentation.user.UserPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.users.UsersFragment;
import io.prirerel.pos.ui.presentation.users.UsersFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.users.UsersPresenter;
import io.prirerel.pos.ui.presentation.users.UsersPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.voucher.VoucherDialog;
import io.prirerel.pos.ui.presentation.voucher.VoucherDialog$$PresentersBinder;
import io.prirerel.pos.ui.presentation.voucher.VoucherPresenter;
import io.prirerel.pos.ui.presentation.voucher.VoucherPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.welcome.WelcomeActivity;
import io.prirerel.pos.ui.presentation.welcome.WelcomeActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.welcome.WelcomePresenter;
import io.prirerel.pos.ui.presentation.welcome.WelcomePresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationActivity;
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationActivity$$PresentersBinder;
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationPresenter;
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.x_report.XReportFragment;
import io.prirerel.pos.ui.presentation.x_report.XReportFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.x_report.XReportPresenter;
import io.prirerel.pos.ui.presentation.x_report.XReportPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedFragment;
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedPresenter;
import io.prirerel.pos.ui.presentation.x_report.x_report_detailed.XReportDetailedPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.z_report.ZReportFragment;
import io.prirerel.pos.ui.presentation.z_report.ZReportFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.z_report.ZReportPresenter;
import io.prirerel.pos.ui.presentation.z_report.ZReportPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.z_report.z_report_detailed.ZReportDetailedFragment;
import io.prirerel.pos.ui.presentation.z_report.z_report_detailed.ZReportDetailedFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.z_report.z_report_detailed.ZReportDetailedPresenter;
import io.prirerel.pos.ui.presentation.z_report.z_report_detailed.ZReportDetailedPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation.z_report_wrapper.ZReportWrapperFragment;
import io.prirerel.pos.ui.presentation.z_report_wrapper.ZReportWrapperFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation.z_report_wrapper.ZReportWrapperPresenter;
import io.prirerel.pos.ui.presentation.z_report_wrapper.ZReportWrapperPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation_tablet.current_order.CurrentOrderFragment;
import io.prirerel.pos.ui.presentation_tablet.current_order.CurrentOrderFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation_tablet.current_order.CurrentOrderPresenter;
import io.prirerel.pos.ui.presentation_tablet.current_order.CurrentOrderPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation_tablet.keyboard.KeyboardFragment;
import io.prirerel.pos.ui.presentation_tablet.keyboard.KeyboardFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation_tablet.keyboard.KeyboardPresenter;
import io.prirerel.pos.ui.presentation_tablet.keyboard.KeyboardPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation_tablet.no_order_selected.NoOrderSelectedFragment;
import io.prirerel.pos.ui.presentation_tablet.no_order_selected.NoOrderSelectedFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation_tablet.no_order_selected.NoOrderSelectedPresenter;
import io.prirerel.pos.ui.presentation_tablet.no_order_selected.NoOrderSelectedPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.presentation_tablet.no_table_selected.NoTableSelectedFragment;
import io.prirerel.pos.ui.presentation_tablet.no_table_selected.NoTableSelectedFragment$$PresentersBinder;
import io.prirerel.pos.ui.presentation_tablet.no_table_selected.NoTableSelectedPresenter;
import io.prirerel.pos.ui.presentation_tablet.no_table_selected.NoTableSelectedPresenter$$ViewStateProvider;
import io.prirerel.pos.ui.second_screen.current_order.CurrentOrderPresentation;
import io.prirerel.pos.ui.second_screen.current_order.CurrentOrderPresentation$$PresentersBinder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is in private static fields and every method is static, so every caller in the same
 * class loader works with one shared registry. The JVM runs the static block once, under its
 * class-initialization lock, so threads that call the getters afterwards see the filled maps even
 * though they are plain HashMaps.
 */
public final class MoxyReflector {

	/**
	 * Created at its declaration, before the static block runs, because Java runs static field
	 * initializers and static blocks in textual order. If this initializer were moved below the
	 * block, the first put would dereference a null field and class initialization would fail with
	 * ExceptionInInitializerError. Keys are presenter Class objects; values are providers that
	 * getViewState later casts to ViewStateProvider.
	 */
	private static Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
	/**
	 * Null at declaration and assigned a HashMap at the start of the binder section of the static
	 * block. Each value is a fixed-size list from Arrays.asList, and getPresenterBinders hands out
	 * that stored list without copying it.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	/**
	 * Also null until the static block assigns it. It then holds three entries, each mapping a
	 * strategy class to one instance of that same class.
	 */
	private static Map<Class<?>, Object> sStrategies;

	static {

		// PresenterViewStateProviders

		sViewStateProviders.put(DeltaConsumingPresenter.class, new DeltaConsumingPresenter$$ViewStateProvider());
		// Each put builds one provider during class initialization, and that same object serves
		// every later getViewState call for its key, so any state a provider keeps is shared by
		// all of those calls. The order of the puts has no effect on lookups, because HashMap
		// finds entries by hashCode and equals, and for Class objects both are based on identity.
		sViewStateProviders.put(OrtyFirebaseMessagingPresenter.class, new OrtyFirebaseMessagingPresenter$$ViewStateProvider());
		// Keys are compared as exact Class objects. getViewState(CashCalculatorPresenter.class)
		// finds this entry, but passing a subclass of CashCalculatorPresenter gets null, because
		// HashMap does not walk the class hierarchy.
		sViewStateProviders.put(CashCalculatorPresenter.class, new CashCalculatorPresenter$$ViewStateProvider());
		// Example: getViewState(PinPresenter.class) fetches the PinPresenter$$ViewStateProvider
		// built here, casts it to ViewStateProvider and returns whatever that provider's
		// getViewState() returns. The PinDialog binder is stored in the other map under
		// PinDialog.class, not under the presenter class.
		sViewStateProviders.put(PinPresenter.class, new PinPresenter$$ViewStateProvider());
		// If any constructor called in this static block throws, class initialization fails with
		// ExceptionInInitializerError. Every later use of MoxyReflector in the same class loader
		// then fails with NoClassDefFoundError, so one failing provider or binder makes all three
		// getters unusable.
		sViewStateProviders.put(CashMovementPresenter.class, new CashMovementPresenter$$ViewStateProvider());
		sViewStateProviders.put(CashAmountEnteringPresenter.class, new CashAmountEnteringPresenter$$ViewStateProvider());
		sViewStateProviders.put(CategoriesAssignPresenter.class, new CategoriesAssignPresenter$$ViewStateProvider());
		// CategoriesEditPresenter here and CategoryEditPresenter a few lines down differ by only a
		// letter or two, but they are separate Class keys. Each lookup reaches only its own
		// provider, and removing one of these lines leaves the other entry untouched.
		sViewStateProviders.put(CategoriesEditPresenter.class, new CategoriesEditPresenter$$ViewStateProvider());
		sViewStateProviders.put(CustomOrderItemPresenter.class, new CustomOrderItemPresenter$$ViewStateProvider());
		sViewStateProviders.put(CustomerPresenter.class, new CustomerPresenter$$ViewStateProvider());
		sViewStateProviders.put(CustomerCreatePresenter.class, new CustomerCreatePresenter$$ViewStateProvider());
		sViewStateProviders.put(DashboardPresenter.class, new DashboardPresenter$$ViewStateProvider());
		sViewStateProviders.put(DevicesPresenter.class, new DevicesPresenter$$ViewStateProvider());
		sViewStateProviders.put(ApplySetMealPresenter.class, new ApplySetMealPresenter$$ViewStateProvider());
		sViewStateProviders.put(BrowserOrQRPresenter.class, new BrowserOrQRPresenter$$ViewStateProvider());
		sViewStateProviders.put(CategoryEditPresenter.class, new CategoryEditPresenter$$ViewStateProvider());
		sViewStateProviders.put(ConfirmDelayedOrderPresenter.class, new ConfirmDelayedOrderPresenter$$ViewStateProvider());
		sViewStateProviders.put(ConfirmationPresenter.class, new ConfirmationPresenter$$ViewStateProvider());
		sViewStateProviders.put(DeliveryAddressPresenter.class, new DeliveryAddressPresenter$$ViewStateProvider());
		sViewStateProviders.put(DeviceSetupPresenter.class, new DeviceSetupPresenter$$ViewStateProvider());
		// DiscountPresenter and DiscountsPresenter on the next line are two separate keys. A
		// caller that passes one class for the other gets the other presenter's view state instead
		// of null, so mixing them up gives no error here.
		sViewStateProviders.put(DiscountPresenter.class, new DiscountPresenter$$ViewStateProvider());
		sViewStateProviders.put(DiscountsPresenter.class, new DiscountsPresenter$$ViewStateProvider());
		sViewStateProviders.put(EnterValuePresenter.class, new EnterValuePresenter$$ViewStateProvider());
		sViewStateProviders.put(GuestsPresenter.class, new GuestsPresenter$$ViewStateProvider());
		sViewStateProviders.put(HeldSuccessPresenter.class, new HeldSuccessPresenter$$ViewStateProvider());
		sViewStateProviders.put(IpAddressPresenter.class, new IpAddressPresenter$$ViewStateProvider());
		sViewStateProviders.put(NotificationPresenter.class, new NotificationPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrderCreatedPresenter.class, new OrderCreatedPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrderItemPricePresenter.class, new OrderItemPricePresenter$$ViewStateProvider());
		sViewStateProviders.put(OrderTypePresenter.class, new OrderTypePresenter$$ViewStateProvider());
		sViewStateProviders.put(PaymentFailedPresenter.class, new PaymentFailedPresenter$$ViewStateProvider());
		sViewStateProviders.put(PaymentProcessingPresenter.class, new PaymentProcessingPresenter$$ViewStateProvider());
		sViewStateProviders.put(PaymentSuccessfulPresenter.class, new PaymentSuccessfulPresenter$$ViewStateProvider());
		// PaymentsPresenter, PaymentPresenter and PaymentMethodPresenter further down, and
		// PaymentMethodsPresenter later still, are four distinct keys with near-identical names.
		// Each one reaches only the provider put beside it.
		sViewStateProviders.put(PaymentsPresenter.class, new PaymentsPresenter$$ViewStateProvider());
		sViewStateProviders.put(PermissionPresenter.class, new PermissionPresenter$$ViewStateProvider());
		sViewStateProviders.put(PickupReadyPresenter.class, new PickupReadyPresenter$$ViewStateProvider());
		// PinCheckPresenter comes from the dialog_pin_check package and is a different key from
		// the PinPresenter registered above. getViewState(PinCheckPresenter.class) never reaches
		// the PinPresenter provider.
		sViewStateProviders.put(PinCheckPresenter.class, new PinCheckPresenter$$ViewStateProvider());
		sViewStateProviders.put(PrinterSettingsPresenter.class, new PrinterSettingsPresenter$$ViewStateProvider());
		sViewStateProviders.put(ProductCreateQuickPresenter.class, new ProductCreateQuickPresenter$$ViewStateProvider());
		sViewStateProviders.put(ProgressPresenter.class, new ProgressPresenter$$ViewStateProvider());
		sViewStateProviders.put(QuantityPresenter.class, new QuantityPresenter$$ViewStateProvider());
		sViewStateProviders.put(RemarksPresenter.class, new RemarksPresenter$$ViewStateProvider());
		sViewStateProviders.put(ScanExcisePresenter.class, new ScanExcisePresenter$$ViewStateProvider());
		sViewStateProviders.put(ShiftStartingBalancePresenter.class, new ShiftStartingBalancePresenter$$ViewStateProvider());
		sViewStateProviders.put(SplitEquallyPresenter.class, new SplitEquallyPresenter$$ViewStateProvider());
		sViewStateProviders.put(VoidOrderItemsConfirmationPresenter.class, new VoidOrderItemsConfirmationPresenter$$ViewStateProvider());
		// XReportConfirmPresenter is its own key, separate from the XReportPresenter and
		// XReportDetailedPresenter entries near the end of this block. Each of the three returns a
		// view state only from its own provider.
		sViewStateProviders.put(XReportConfirmPresenter.class, new XReportConfirmPresenter$$ViewStateProvider());
		sViewStateProviders.put(EditableOrderPresenter.class, new EditableOrderPresenter$$ViewStateProvider());
		sViewStateProviders.put(EditableOrderProductsPresenter.class, new EditableOrderProductsPresenter$$ViewStateProvider());
		sViewStateProviders.put(EnableBackgroundWorkPresenter.class, new EnableBackgroundWorkPresenter$$ViewStateProvider());
		// FiscalPrinterZReportPresenter and the ZReportPresenter registered later are different
		// classes in different packages. A lookup with one never returns the other's provider.
		sViewStateProviders.put(FiscalPrinterZReportPresenter.class, new FiscalPrinterZReportPresenter$$ViewStateProvider());
		// This is the LockPresenter imported from the lock package. The dialog_lock LockPresenter
		// near the end of this block is a different class and therefore a different key, so each
		// gets its own provider.
		sViewStateProviders.put(LockPresenter.class, new LockPresenter$$ViewStateProvider());
		sViewStateProviders.put(LoginPresenter.class, new LoginPresenter$$ViewStateProvider());
		// This is the MainPresenter imported from the main package. The presentation_tablet
		// MainPresenter registered later has the same simple name but is another class, and so
		// another key.
		sViewStateProviders.put(MainPresenter.class, new MainPresenter$$ViewStateProvider());
		sViewStateProviders.put(MergeOrderPresenter.class, new MergeOrderPresenter$$ViewStateProvider());
		sViewStateProviders.put(NavigationPresenter.class, new NavigationPresenter$$ViewStateProvider());
		sViewStateProviders.put(BasicFeaturesPresenter.class, new BasicFeaturesPresenter$$ViewStateProvider());
		sViewStateProviders.put(DataImportPresenter.class, new DataImportPresenter$$ViewStateProvider());
		sViewStateProviders.put(CompetitorsOnboardingPresenter.class, new CompetitorsOnboardingPresenter$$ViewStateProvider());
		sViewStateProviders.put(EnterCompetitorPresenter.class, new EnterCompetitorPresenter$$ViewStateProvider());
		sViewStateProviders.put(OopsPresenter.class, new OopsPresenter$$ViewStateProvider());
		sViewStateProviders.put(ThanksPresenter.class, new ThanksPresenter$$ViewStateProvider());
		// Written fully qualified because the ThanksPresenter from the thanks package already owns
		// that simple name in the imports, and Java cannot import two types with the same simple
		// name into one file. The two classes are distinct keys, so
		// getViewState(ThanksPresenter.class) with the imported name always reaches the entry
		// above, never this one.
		sViewStateProviders.put(io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor.ThanksPresenter.class, new io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor.ThanksPresenter$$ViewStateProvider());
		sViewStateProviders.put(OnboardingKillerFeaturePresenter.class, new OnboardingKillerFeaturePresenter$$ViewStateProvider());
		sViewStateProviders.put(PickedFeaturesPresenter.class, new PickedFeaturesPresenter$$ViewStateProvider());
		sViewStateProviders.put(QuizPresenter.class, new QuizPresenter$$ViewStateProvider());
		sViewStateProviders.put(TuningUpPresenter.class, new TuningUpPresenter$$ViewStateProvider());
		sViewStateProviders.put(FeaturesOnboardingPresenter.class, new FeaturesOnboardingPresenter$$ViewStateProvider());
		// OrderHistoryPresenter and OrderHistoryContainerPresenter, three lines below, are
		// unrelated keys as far as this map goes. Each lookup returns only the provider put with
		// its own class.
		sViewStateProviders.put(OrderHistoryPresenter.class, new OrderHistoryPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrderDetailedPresenter.class, new OrderDetailedPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrderRefundPresenter.class, new OrderRefundPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrderHistoryContainerPresenter.class, new OrderHistoryContainerPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrderItemPresenter.class, new OrderItemPresenter$$ViewStateProvider());
		// OrdersPresenter, OrderPresenter on the next line and OrdersListPresenter further down
		// all resolve to different keys. The plural and singular forms must be matched exactly by
		// the caller.
		sViewStateProviders.put(OrdersPresenter.class, new OrdersPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrderPresenter.class, new OrderPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrdersByLegalInfoPresenter.class, new OrdersByLegalInfoPresenter$$ViewStateProvider());
		// Fully qualified because the OrderPresenter from orders.order is already imported under
		// that simple name. This class from orders_by_legal_entity.order is a separate key, so
		// each OrderPresenter gets its own provider instance.
		sViewStateProviders.put(io.prirerel.pos.ui.presentation.orders_by_legal_entity.order.OrderPresenter.class, new io.prirerel.pos.ui.presentation.orders_by_legal_entity.order.OrderPresenter$$ViewStateProvider());
		sViewStateProviders.put(PaymentPresenter.class, new PaymentPresenter$$ViewStateProvider());
		// PaymentMethodPresenter and WriteDownPaymentMethodPresenter on the next line share a
		// package but are two keys. Each has its own provider, created once here.
		sViewStateProviders.put(PaymentMethodPresenter.class, new PaymentMethodPresenter$$ViewStateProvider());
		sViewStateProviders.put(WriteDownPaymentMethodPresenter.class, new WriteDownPaymentMethodPresenter$$ViewStateProvider());
		sViewStateProviders.put(PaywallPresenter.class, new PaywallPresenter$$ViewStateProvider());
		sViewStateProviders.put(PendingOrderPresenter.class, new PendingOrderPresenter$$ViewStateProvider());
		sViewStateProviders.put(PendingOrdersPresenter.class, new PendingOrdersPresenter$$ViewStateProvider());
		sViewStateProviders.put(OrdersListPresenter.class, new OrdersListPresenter$$ViewStateProvider());
		sViewStateProviders.put(ProductPresenter.class, new ProductPresenter$$ViewStateProvider());
		sViewStateProviders.put(ModifierPresenter.class, new ModifierPresenter$$ViewStateProvider());
		sViewStateProviders.put(ModifiersPresenter.class, new ModifiersPresenter$$ViewStateProvider());
		sViewStateProviders.put(ProductsPresenter.class, new ProductsPresenter$$ViewStateProvider());
		sViewStateProviders.put(ProductsEditPresenter.class, new ProductsEditPresenter$$ViewStateProvider());
		// ProductsStopListPresenter and TrackStockPresenter on the next line come from the same
		// products_edit package as ProductsEditPresenter. Each is still its own key with its own
		// provider instance.
		sViewStateProviders.put(ProductsStopListPresenter.class, new ProductsStopListPresenter$$ViewStateProvider());
		sViewStateProviders.put(TrackStockPresenter.class, new TrackStockPresenter$$ViewStateProvider());
		sViewStateProviders.put(PromosPresenter.class, new PromosPresenter$$ViewStateProvider());
		sViewStateProviders.put(ProductPickerPresenter.class, new ProductPickerPresenter$$ViewStateProvider());
		sViewStateProviders.put(QRScannerPresenter.class, new QRScannerPresenter$$ViewStateProvider());
		sViewStateProviders.put(ReceiptsPresenter.class, new ReceiptsPresenter$$ViewStateProvider());
		sViewStateProviders.put(RegistrationPresenter.class, new RegistrationPresenter$$ViewStateProvider());
		sViewStateProviders.put(RegistrationPasswordPresenter.class, new RegistrationPasswordPresenter$$ViewStateProvider());
		sViewStateProviders.put(SmsConfirmationPresenter.class, new SmsConfirmationPresenter$$ViewStateProvider());
		sViewStateProviders.put(ResetPasswordPresenter.class, new ResetPasswordPresenter$$ViewStateProvider());
		// Fully qualified because the SmsConfirmationPresenter from registration.sms_confirmation
		// holds the imported simple name. This one from reset_password.sms_confirmation is a
		// different class, so the two lookups never return each other's provider.
		sViewStateProviders.put(io.prirerel.pos.ui.presentation.reset_password.sms_confirmation.SmsConfirmationPresenter.class, new io.prirerel.pos.ui.presentation.reset_password.sms_confirmation.SmsConfirmationPresenter$$ViewStateProvider());
		sViewStateProviders.put(RestaurantEditPresenter.class, new RestaurantEditPresenter$$ViewStateProvider());
		// PaymentMethodsPresenter, with a plural, is distinct from the PaymentMethodPresenter key
		// registered earlier. A lookup with either class reaches only its own entry.
		sViewStateProviders.put(PaymentMethodsPresenter.class, new PaymentMethodsPresenter$$ViewStateProvider());
		sViewStateProviders.put(ReviewPresenter.class, new ReviewPresenter$$ViewStateProvider());
		sViewStateProviders.put(FeedbackPresenter.class, new FeedbackPresenter$$ViewStateProvider());
		// One provider is registered for SearchPresenter, while the binder map holds two keys from
		// the search package, SearchDialog and SearchFragment, each with its own binder. This map
		// and the binder map are filled and looked up independently.
		sViewStateProviders.put(SearchPresenter.class, new SearchPresenter$$ViewStateProvider());
		sViewStateProviders.put(SettingsPresenter.class, new SettingsPresenter$$ViewStateProvider());
		// ShiftPresenter has a provider here, but no class from the shift package is a key in the
		// binder map. getPresenterBinders returns null for every shift class.
		sViewStateProviders.put(ShiftPresenter.class, new ShiftPresenter$$ViewStateProvider());
		sViewStateProviders.put(SplitOrderPresenter.class, new SplitOrderPresenter$$ViewStateProvider());
		sViewStateProviders.put(StockPresenter.class, new StockPresenter$$ViewStateProvider());
		sViewStateProviders.put(StockEditPresenter.class, new StockEditPresenter$$ViewStateProvider());
		sViewStateProviders.put(TablesPresenter.class, new TablesPresenter$$ViewStateProvider());
		sViewStateProviders.put(TableListPresenter.class, new TableListPresenter$$ViewStateProvider());
		sViewStateProviders.put(TablePickPresenter.class, new TablePickPresenter$$ViewStateProvider());
		sViewStateProviders.put(UnsynchedOrdersPresenter.class, new UnsynchedOrdersPresenter$$ViewStateProvider());
		sViewStateProviders.put(UnsyncedDetailedPresenter.class, new UnsyncedDetailedPresenter$$ViewStateProvider());
		sViewStateProviders.put(UpdatePresenter.class, new UpdatePresenter$$ViewStateProvider());
		sViewStateProviders.put(UserPresenter.class, new UserPresenter$$ViewStateProvider());
		sViewStateProviders.put(UsersPresenter.class, new UsersPresenter$$ViewStateProvider());
		sViewStateProviders.put(VoucherPresenter.class, new VoucherPresenter$$ViewStateProvider());
		sViewStateProviders.put(WelcomePresenter.class, new WelcomePresenter$$ViewStateProvider());
		sViewStateProviders.put(WelcomeAfterRegistrationPresenter.class, new WelcomeAfterRegistrationPresenter$$ViewStateProvider());
		// XReportPresenter and XReportDetailedPresenter on the next line are separate keys; the
		// same holds for ZReportPresenter and ZReportDetailedPresenter below. A detailed view
		// state is reached only by passing the detailed presenter class.
		sViewStateProviders.put(XReportPresenter.class, new XReportPresenter$$ViewStateProvider());
		sViewStateProviders.put(XReportDetailedPresenter.class, new XReportDetailedPresenter$$ViewStateProvider());
		sViewStateProviders.put(ZReportPresenter.class, new ZReportPresenter$$ViewStateProvider());
		sViewStateProviders.put(ZReportDetailedPresenter.class, new ZReportDetailedPresenter$$ViewStateProvider());
		sViewStateProviders.put(ZReportWrapperPresenter.class, new ZReportWrapperPresenter$$ViewStateProvider());
		sViewStateProviders.put(CurrentOrderPresenter.class, new CurrentOrderPresenter$$ViewStateProvider());
		sViewStateProviders.put(KeyboardPresenter.class, new KeyboardPresenter$$ViewStateProvider());
		// Fully qualified because MainPresenter from the main package is imported under the same
		// simple name. This presentation_tablet class is a separate key, so
		// getViewState(MainPresenter.class) with the imported name returns the other provider,
		// never this one.
		sViewStateProviders.put(io.prirerel.pos.ui.presentation_tablet.main.MainPresenter.class, new io.prirerel.pos.ui.presentation_tablet.main.MainPresenter$$ViewStateProvider());
		sViewStateProviders.put(NoOrderSelectedPresenter.class, new NoOrderSelectedPresenter$$ViewStateProvider());
		sViewStateProviders.put(NoTableSelectedPresenter.class, new NoTableSelectedPresenter$$ViewStateProvider());
		// Fully qualified because the presentation_tablet CurrentOrderPresenter is imported under
		// that simple name. This second_screen class is a different key, and the two providers
		// never substitute for each other.
		sViewStateProviders.put(io.prirerel.pos.ui.second_screen.current_order.CurrentOrderPresenter.class, new io.prirerel.pos.ui.second_screen.current_order.CurrentOrderPresenter$$ViewStateProvider());
		// Fully qualified to tell it apart from the imported LockPresenter of the lock package.
		// The two classes map to separate provider instances.
		sViewStateProviders.put(io.prirerel.pos.ui.presentation.dialog_lock.LockPresenter.class, new io.prirerel.pos.ui.presentation.dialog_lock.LockPresenter$$ViewStateProvider());
		// The onboarding and required_settings entries sit at the end rather than beside the other
		// onboarding presenters. Their position changes nothing, because the map is looked up by
		// key. If a key were put twice, only the later value would be kept.
		sViewStateProviders.put(OnboardingPresenter.class, new OnboardingPresenter$$ViewStateProvider());
		// Last provider entry. A presenter class with no put line and import in this block gets
		// null from getViewState.
		sViewStateProviders.put(RequiredSettingsPresenter.class, new RequiredSettingsPresenter$$ViewStateProvider());

		// PresenterBinders

		sPresenterBinders = new HashMap<Class<?>, List<Object>>();
		// Every binder entry wraps one binder in a one-element Object array and turns it into a
		// List with Arrays.asList. That list is fixed-size: set can replace the element, but add
		// or remove throws UnsupportedOperationException. Because getPresenterBinders returns this
		// same list, a set by any caller changes what every later caller sees.
		sPresenterBinders.put(DeltaConsumingService.class, Arrays.asList(new Object[] {new DeltaConsumingService$$PresentersBinder()}));
		// Keys in this map are the classes passed to getPresenterBinders, not presenter classes.
		// This one is OrtyFirebaseMessagingService.class, while the provider map uses
		// OrtyFirebaseMessagingPresenter.class as its key.
		sPresenterBinders.put(OrtyFirebaseMessagingService.class, Arrays.asList(new Object[] {new OrtyFirebaseMessagingService$$PresentersBinder()}));
		sPresenterBinders.put(CashCalculatorFragment.class, Arrays.asList(new Object[] {new CashCalculatorFragment$$PresentersBinder()}));
		// Example: getPresenterBinders(PinDialog.class) returns the one-element list built here,
		// whose element is a PinDialog$$PresentersBinder typed as Object, so the caller must cast
		// it. getPresenterBinders(PinPresenter.class) returns null, because presenter classes are
		// not keys in this map.
		sPresenterBinders.put(PinDialog.class, Arrays.asList(new Object[] {new PinDialog$$PresentersBinder()}));
		sPresenterBinders.put(CashMovementDialog.class, Arrays.asList(new Object[] {new CashMovementDialog$$PresentersBinder()}));
		sPresenterBinders.put(CashAmountEnteringDialog.class, Arrays.asList(new Object[] {new CashAmountEnteringDialog$$PresentersBinder()}));
		sPresenterBinders.put(CategoriesAssignFragment.class, Arrays.asList(new Object[] {new CategoriesAssignFragment$$PresentersBinder()}));
		sPresenterBinders.put(CategoriesEditFragment.class, Arrays.asList(new Object[] {new CategoriesEditFragment$$PresentersBinder()}));
		sPresenterBinders.put(CustomOrderItemDialog.class, Arrays.asList(new Object[] {new CustomOrderItemDialog$$PresentersBinder()}));
		sPresenterBinders.put(CustomerDialog.class, Arrays.asList(new Object[] {new CustomerDialog$$PresentersBinder()}));
		sPresenterBinders.put(CustomerCreateDialog.class, Arrays.asList(new Object[] {new CustomerCreateDialog$$PresentersBinder()}));
		sPresenterBinders.put(DashboardFragment.class, Arrays.asList(new Object[] {new DashboardFragment$$PresentersBinder()}));
		sPresenterBinders.put(DevicesFragment.class, Arrays.asList(new Object[] {new DevicesFragment$$PresentersBinder()}));
		sPresenterBinders.put(ApplySetMealDialog.class, Arrays.asList(new Object[] {new ApplySetMealDialog$$PresentersBinder()}));
		sPresenterBinders.put(BrowserOrQRDialog.class, Arrays.asList(new Object[] {new BrowserOrQRDialog$$PresentersBinder()}));
		sPresenterBinders.put(CategoryEditDialog.class, Arrays.asList(new Object[] {new CategoryEditDialog$$PresentersBinder()}));
		sPresenterBinders.put(ConfirmDelayedOrderDialog.class, Arrays.asList(new Object[] {new ConfirmDelayedOrderDialog$$PresentersBinder()}));
		sPresenterBinders.put(ConfirmationDialog.class, Arrays.asList(new Object[] {new ConfirmationDialog$$PresentersBinder()}));
		sPresenterBinders.put(DeliveryAddressDialog.class, Arrays.asList(new Object[] {new DeliveryAddressDialog$$PresentersBinder()}));
		sPresenterBinders.put(DeviceSetupDialog.class, Arrays.asList(new Object[] {new DeviceSetupDialog$$PresentersBinder()}));
		sPresenterBinders.put(DiscountDialog.class, Arrays.asList(new Object[] {new DiscountDialog$$PresentersBinder()}));
		sPresenterBinders.put(DiscountsDialog.class, Arrays.asList(new Object[] {new DiscountsDialog$$PresentersBinder()}));
		sPresenterBinders.put(EnterValueDialog.class, Arrays.asList(new Object[] {new EnterValueDialog$$PresentersBinder()}));
		sPresenterBinders.put(GuestsDialog.class, Arrays.asList(new Object[] {new GuestsDialog$$PresentersBinder()}));
		sPresenterBinders.put(HeldSuccessDialog.class, Arrays.asList(new Object[] {new HeldSuccessDialog$$PresentersBinder()}));
		sPresenterBinders.put(IpAddressDialog.class, Arrays.asList(new Object[] {new IpAddressDialog$$PresentersBinder()}));
		sPresenterBinders.put(NotificationDialog.class, Arrays.asList(new Object[] {new NotificationDialog$$PresentersBinder()}));
		sPresenterBinders.put(OrderCreatedDialog.class, Arrays.asList(new Object[] {new OrderCreatedDialog$$PresentersBinder()}));
		sPresenterBinders.put(OrderItemPriceDialog.class, Arrays.asList(new Object[] {new OrderItemPriceDialog$$PresentersBinder()}));
		sPresenterBinders.put(OrderTypeDialog.class, Arrays.asList(new Object[] {new OrderTypeDialog$$PresentersBinder()}));
		sPresenterBinders.put(PaymentFailedDialog.class, Arrays.asList(new Object[] {new PaymentFailedDialog$$PresentersBinder()}));
		sPresenterBinders.put(PaymentProcessingDialog.class, Arrays.asList(new Object[] {new PaymentProcessingDialog$$PresentersBinder()}));
		sPresenterBinders.put(PaymentSuccessfulDialog.class, Arrays.asList(new Object[] {new PaymentSuccessfulDialog$$PresentersBinder()}));
		sPresenterBinders.put(PaymentsDialog.class, Arrays.asList(new Object[] {new PaymentsDialog$$PresentersBinder()}));
		sPresenterBinders.put(PermissionDialog.class, Arrays.asList(new Object[] {new PermissionDialog$$PresentersBinder()}));
		sPresenterBinders.put(PickupReadyDialog.class, Arrays.asList(new Object[] {new PickupReadyDialog$$PresentersBinder()}));
		sPresenterBinders.put(PinCheckDialog.class, Arrays.asList(new Object[] {new PinCheckDialog$$PresentersBinder()}));
		sPresenterBinders.put(PrinterSettingsDialog.class, Arrays.asList(new Object[] {new PrinterSettingsDialog$$PresentersBinder()}));
		sPresenterBinders.put(ProductCreateQuickDialog.class, Arrays.asList(new Object[] {new ProductCreateQuickDialog$$PresentersBinder()}));
		sPresenterBinders.put(ProgressDialog.class, Arrays.asList(new Object[] {new ProgressDialog$$PresentersBinder()}));
		sPresenterBinders.put(QuantityDialog.class, Arrays.asList(new Object[] {new QuantityDialog$$PresentersBinder()}));
		sPresenterBinders.put(RemarksDialog.class, Arrays.asList(new Object[] {new RemarksDialog$$PresentersBinder()}));
		sPresenterBinders.put(ScanExciseDialog.class, Arrays.asList(new Object[] {new ScanExciseDialog$$PresentersBinder()}));
		sPresenterBinders.put(ShiftStartingBalanceDialog.class, Arrays.asList(new Object[] {new ShiftStartingBalanceDialog$$PresentersBinder()}));
		sPresenterBinders.put(SplitEquallyDialog.class, Arrays.asList(new Object[] {new SplitEquallyDialog$$PresentersBinder()}));
		sPresenterBinders.put(VoidOrderItemsConfirmationDialog.class, Arrays.asList(new Object[] {new VoidOrderItemsConfirmationDialog$$PresentersBinder()}));
		sPresenterBinders.put(XReportConfirmDialog.class, Arrays.asList(new Object[] {new XReportConfirmDialog$$PresentersBinder()}));
		sPresenterBinders.put(EditableOrderActivity.class, Arrays.asList(new Object[] {new EditableOrderActivity$$PresentersBinder()}));
		sPresenterBinders.put(EditableOrderProductsActivity.class, Arrays.asList(new Object[] {new EditableOrderProductsActivity$$PresentersBinder()}));
		sPresenterBinders.put(EnableBackgroundWorkDialog.class, Arrays.asList(new Object[] {new EnableBackgroundWorkDialog$$PresentersBinder()}));
		sPresenterBinders.put(FiscalPrinterZReportFragment.class, Arrays.asList(new Object[] {new FiscalPrinterZReportFragment$$PresentersBinder()}));
		sPresenterBinders.put(LockActivity.class, Arrays.asList(new Object[] {new LockActivity$$PresentersBinder()}));
		sPresenterBinders.put(LoginActivity.class, Arrays.asList(new Object[] {new LoginActivity$$PresentersBinder()}));
		// This is the MainActivity imported from the main package. The presentation_tablet
		// MainActivity registered later is another class, so the two keys hold separate lists with
		// separate binders.
		sPresenterBinders.put(MainActivity.class, Arrays.asList(new Object[] {new MainActivity$$PresentersBinder()}));
		sPresenterBinders.put(MergeOrderFragment.class, Arrays.asList(new Object[] {new MergeOrderFragment$$PresentersBinder()}));
		sPresenterBinders.put(NavigationFragment.class, Arrays.asList(new Object[] {new NavigationFragment$$PresentersBinder()}));
		sPresenterBinders.put(BasicFeaturesFragment.class, Arrays.asList(new Object[] {new BasicFeaturesFragment$$PresentersBinder()}));
		sPresenterBinders.put(DataImportFragment.class, Arrays.asList(new Object[] {new DataImportFragment$$PresentersBinder()}));
		sPresenterBinders.put(CompetitorsOnboardingFragment.class, Arrays.asList(new Object[] {new CompetitorsOnboardingFragment$$PresentersBinder()}));
		sPresenterBinders.put(EnterCompetitorFragment.class, Arrays.asList(new Object[] {new EnterCompetitorFragment$$PresentersBinder()}));
		sPresenterBinders.put(OopsFragment.class, Arrays.asList(new Object[] {new OopsFragment$$PresentersBinder()}));
		sPresenterBinders.put(ThanksFragment.class, Arrays.asList(new Object[] {new ThanksFragment$$PresentersBinder()}));
		// Fully qualified because ThanksFragment from the thanks package already uses that simple
		// name. The thanks_anothercompetitor class is its own key with its own one-element binder
		// list.
		sPresenterBinders.put(io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor.ThanksFragment.class, Arrays.asList(new Object[] {new io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor.ThanksFragment$$PresentersBinder()}));
		sPresenterBinders.put(OnboardingKillerFeatureFragment.class, Arrays.asList(new Object[] {new OnboardingKillerFeatureFragment$$PresentersBinder()}));
		sPresenterBinders.put(PickedFeaturesFragment.class, Arrays.asList(new Object[] {new PickedFeaturesFragment$$PresentersBinder()}));
		sPresenterBinders.put(QuizFragment.class, Arrays.asList(new Object[] {new QuizFragment$$PresentersBinder()}));
		sPresenterBinders.put(TuningUpFragment.class, Arrays.asList(new Object[] {new TuningUpFragment$$PresentersBinder()}));
		// FeaturesOnboardingDialog and the OnboardingDialog near the end of this block are
		// different keys. A binder lookup for one never returns the other's list.
		sPresenterBinders.put(FeaturesOnboardingDialog.class, Arrays.asList(new Object[] {new FeaturesOnboardingDialog$$PresentersBinder()}));
		sPresenterBinders.put(OrderHistoryFragment.class, Arrays.asList(new Object[] {new OrderHistoryFragment$$PresentersBinder()}));
		sPresenterBinders.put(OrderDetailedFragment.class, Arrays.asList(new Object[] {new OrderDetailedFragment$$PresentersBinder()}));
		sPresenterBinders.put(OrderRefundDialog.class, Arrays.asList(new Object[] {new OrderRefundDialog$$PresentersBinder()}));
		sPresenterBinders.put(OrderHistoryContainerFragment.class, Arrays.asList(new Object[] {new OrderHistoryContainerFragment$$PresentersBinder()}));
		sPresenterBinders.put(OrderItemDialog.class, Arrays.asList(new Object[] {new OrderItemDialog$$PresentersBinder()}));
		sPresenterBinders.put(OrdersFragment.class, Arrays.asList(new Object[] {new OrdersFragment$$PresentersBinder()}));
		sPresenterBinders.put(OrderFragment.class, Arrays.asList(new Object[] {new OrderFragment$$PresentersBinder()}));
		sPresenterBinders.put(OrdersByLegalInfoFragment.class, Arrays.asList(new Object[] {new OrdersByLegalInfoFragment$$PresentersBinder()}));
		// Fully qualified to keep it apart from the imported orders.order OrderFragment registered
		// two lines above. Each class gets its own list, in the same way the two OrderPresenter
		// classes get separate providers in the other map.
		sPresenterBinders.put(io.prirerel.pos.ui.presentation.orders_by_legal_entity.order.OrderFragment.class, Arrays.asList(new Object[] {new io.prirerel.pos.ui.presentation.orders_by_legal_entity.order.OrderFragment$$PresentersBinder()}));
		sPresenterBinders.put(PaymentFragment.class, Arrays.asList(new Object[] {new PaymentFragment$$PresentersBinder()}));
		sPresenterBinders.put(PaymentMethodDialog.class, Arrays.asList(new Object[] {new PaymentMethodDialog$$PresentersBinder()}));
		sPresenterBinders.put(WriteDownPaymentMethodDialog.class, Arrays.asList(new Object[] {new WriteDownPaymentMethodDialog$$PresentersBinder()}));
		sPresenterBinders.put(PaywallFragment.class, Arrays.asList(new Object[] {new PaywallFragment$$PresentersBinder()}));
		sPresenterBinders.put(PendingOrderFragment.class, Arrays.asList(new Object[] {new PendingOrderFragment$$PresentersBinder()}));
		sPresenterBinders.put(PendingOrdersFragment.class, Arrays.asList(new Object[] {new PendingOrdersFragment$$PresentersBinder()}));
		sPresenterBinders.put(OrdersListFragment.class, Arrays.asList(new Object[] {new OrdersListFragment$$PresentersBinder()}));
		sPresenterBinders.put(ProductFragment.class, Arrays.asList(new Object[] {new ProductFragment$$PresentersBinder()}));
		sPresenterBinders.put(ModifierFragment.class, Arrays.asList(new Object[] {new ModifierFragment$$PresentersBinder()}));
		sPresenterBinders.put(ModifiersActivity.class, Arrays.asList(new Object[] {new ModifiersActivity$$PresentersBinder()}));
		sPresenterBinders.put(ProductsFragment.class, Arrays.asList(new Object[] {new ProductsFragment$$PresentersBinder()}));
		sPresenterBinders.put(ProductsEditFragment.class, Arrays.asList(new Object[] {new ProductsEditFragment$$PresentersBinder()}));
		// StopListFragment is keyed on its own. The ProductsStopListPresenter provider is stored
		// in the other map under the presenter class, and nothing in this file links the two
		// entries.
		sPresenterBinders.put(StopListFragment.class, Arrays.asList(new Object[] {new StopListFragment$$PresentersBinder()}));
		sPresenterBinders.put(TrackStockFragment.class, Arrays.asList(new Object[] {new TrackStockFragment$$PresentersBinder()}));
		sPresenterBinders.put(PromosDialog.class, Arrays.asList(new Object[] {new PromosDialog$$PresentersBinder()}));
		sPresenterBinders.put(ProductPickerDialog.class, Arrays.asList(new Object[] {new ProductPickerDialog$$PresentersBinder()}));
		sPresenterBinders.put(QRScannerActivity.class, Arrays.asList(new Object[] {new QRScannerActivity$$PresentersBinder()}));
		sPresenterBinders.put(ReceiptsFragment.class, Arrays.asList(new Object[] {new ReceiptsFragment$$PresentersBinder()}));
		sPresenterBinders.put(RegistrationActivity.class, Arrays.asList(new Object[] {new RegistrationActivity$$PresentersBinder()}));
		sPresenterBinders.put(RegistrationPasswordActivity.class, Arrays.asList(new Object[] {new RegistrationPasswordActivity$$PresentersBinder()}));
		sPresenterBinders.put(SmsConfirmationActivity.class, Arrays.asList(new Object[] {new SmsConfirmationActivity$$PresentersBinder()}));
		sPresenterBinders.put(ResetPasswordActivity.class, Arrays.asList(new Object[] {new ResetPasswordActivity$$PresentersBinder()}));
		// Fully qualified because the registration.sms_confirmation SmsConfirmationActivity holds
		// the imported simple name. This reset_password class is a separate key with its own
		// binder.
		sPresenterBinders.put(io.prirerel.pos.ui.presentation.reset_password.sms_confirmation.SmsConfirmationActivity.class, Arrays.asList(new Object[] {new io.prirerel.pos.ui.presentation.reset_password.sms_confirmation.SmsConfirmationActivity$$PresentersBinder()}));
		sPresenterBinders.put(RestaurantEditFragment.class, Arrays.asList(new Object[] {new RestaurantEditFragment$$PresentersBinder()}));
		sPresenterBinders.put(PaymentMethodsFragment.class, Arrays.asList(new Object[] {new PaymentMethodsFragment$$PresentersBinder()}));
		sPresenterBinders.put(ReviewDialog.class, Arrays.asList(new Object[] {new ReviewDialog$$PresentersBinder()}));
		sPresenterBinders.put(FeedbackDialog.class, Arrays.asList(new Object[] {new FeedbackDialog$$PresentersBinder()}));
		// SearchDialog and SearchFragment on the next line are two keys from one package. Each
		// gets an independent list holding its own binder instance, so binding one never affects
		// the other.
		sPresenterBinders.put(SearchDialog.class, Arrays.asList(new Object[] {new SearchDialog$$PresentersBinder()}));
		sPresenterBinders.put(SearchFragment.class, Arrays.asList(new Object[] {new SearchFragment$$PresentersBinder()}));
		sPresenterBinders.put(SettingsFragment.class, Arrays.asList(new Object[] {new SettingsFragment$$PresentersBinder()}));
		sPresenterBinders.put(SplitOrderFragment.class, Arrays.asList(new Object[] {new SplitOrderFragment$$PresentersBinder()}));
		sPresenterBinders.put(StockFragment.class, Arrays.asList(new Object[] {new StockFragment$$PresentersBinder()}));
		sPresenterBinders.put(StockEditActivity.class, Arrays.asList(new Object[] {new StockEditActivity$$PresentersBinder()}));
		sPresenterBinders.put(TablesFragment.class, Arrays.asList(new Object[] {new TablesFragment$$PresentersBinder()}));
		sPresenterBinders.put(TableListFragment.class, Arrays.asList(new Object[] {new TableListFragment$$PresentersBinder()}));
		sPresenterBinders.put(TablePickActivity.class, Arrays.asList(new Object[] {new TablePickActivity$$PresentersBinder()}));
		sPresenterBinders.put(UnsynchedOrdersFragment.class, Arrays.asList(new Object[] {new UnsynchedOrdersFragment$$PresentersBinder()}));
		sPresenterBinders.put(UnsyncedDetailedFragment.class, Arrays.asList(new Object[] {new UnsyncedDetailedFragment$$PresentersBinder()}));
		sPresenterBinders.put(UpdateDialog.class, Arrays.asList(new Object[] {new UpdateDialog$$PresentersBinder()}));
		sPresenterBinders.put(UserFragment.class, Arrays.asList(new Object[] {new UserFragment$$PresentersBinder()}));
		sPresenterBinders.put(UsersFragment.class, Arrays.asList(new Object[] {new UsersFragment$$PresentersBinder()}));
		sPresenterBinders.put(VoucherDialog.class, Arrays.asList(new Object[] {new VoucherDialog$$PresentersBinder()}));
		sPresenterBinders.put(WelcomeActivity.class, Arrays.asList(new Object[] {new WelcomeActivity$$PresentersBinder()}));
		sPresenterBinders.put(WelcomeAfterRegistrationActivity.class, Arrays.asList(new Object[] {new WelcomeAfterRegistrationActivity$$PresentersBinder()}));
		sPresenterBinders.put(XReportFragment.class, Arrays.asList(new Object[] {new XReportFragment$$PresentersBinder()}));
		sPresenterBinders.put(XReportDetailedFragment.class, Arrays.asList(new Object[] {new XReportDetailedFragment$$PresentersBinder()}));
		sPresenterBinders.put(ZReportFragment.class, Arrays.asList(new Object[] {new ZReportFragment$$PresentersBinder()}));
		sPresenterBinders.put(ZReportDetailedFragment.class, Arrays.asList(new Object[] {new ZReportDetailedFragment$$PresentersBinder()}));
		sPresenterBinders.put(ZReportWrapperFragment.class, Arrays.asList(new Object[] {new ZReportWrapperFragment$$PresentersBinder()}));
		sPresenterBinders.put(CurrentOrderFragment.class, Arrays.asList(new Object[] {new CurrentOrderFragment$$PresentersBinder()}));
		sPresenterBinders.put(KeyboardFragment.class, Arrays.asList(new Object[] {new KeyboardFragment$$PresentersBinder()}));
		// Fully qualified to tell the tablet MainActivity from the imported one.
		// getPresenterBinders needs this exact class to reach this list.
		sPresenterBinders.put(io.prirerel.pos.ui.presentation_tablet.main.MainActivity.class, Arrays.asList(new Object[] {new io.prirerel.pos.ui.presentation_tablet.main.MainActivity$$PresentersBinder()}));
		sPresenterBinders.put(NoOrderSelectedFragment.class, Arrays.asList(new Object[] {new NoOrderSelectedFragment$$PresentersBinder()}));
		sPresenterBinders.put(NoTableSelectedFragment.class, Arrays.asList(new Object[] {new NoTableSelectedFragment$$PresentersBinder()}));
		// CurrentOrderPresentation from second_screen is a different key from CurrentOrderFragment
		// above. Each has its own binder list.
		sPresenterBinders.put(CurrentOrderPresentation.class, Arrays.asList(new Object[] {new CurrentOrderPresentation$$PresentersBinder()}));
		// Written with its full package name, which names the same class an import would. The key
		// is the dialog_lock LockDialog class, which is distinct from LockActivity registered
		// earlier.
		sPresenterBinders.put(io.prirerel.pos.ui.presentation.dialog_lock.LockDialog.class, Arrays.asList(new Object[] {new io.prirerel.pos.ui.presentation.dialog_lock.LockDialog$$PresentersBinder()}));
		sPresenterBinders.put(OnboardingDialog.class, Arrays.asList(new Object[] {new OnboardingDialog$$PresentersBinder()}));
		// Last binder entry. A class with no line here gets null from getPresenterBinders. A
		// second binder for an existing key would have to go into that key's array, because a
		// second put for the same key replaces the first list.
		sPresenterBinders.put(RequiredSettingsDialog.class, Arrays.asList(new Object[] {new RequiredSettingsDialog$$PresentersBinder()}));

		// ViewStateProviderStrategies

		sStrategies = new HashMap<Class<?>, Object>();
		// Created once and shared: every getStrategy(AddToEndStrategy.class) call returns this
		// same object, so any state inside it is common to all callers. Each key here maps to an
		// instance of that same class, so a caller can cast the result to the class it passed.
		sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
		// Same pattern for SkipStrategy: one instance for the whole class loader, reached only by
		// passing exactly SkipStrategy.class.
		sStrategies.put(SkipStrategy.class, new SkipStrategy());
		// Like the two above, this instance is built during class initialization, so its
		// constructor has already run before any getter returns, even for callers that only ask
		// for view states or binders.
		sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
	}

	/**
	 * Looks up the provider registered for presenterClass and, when there is one, asks it for a
	 * view state. The result is a plain Object, so callers cast it to the view-state type they
	 * expect. Example: getViewState(LoginPresenter.class) uses the
	 * LoginPresenter$$ViewStateProvider instance, while getViewState(String.class) or
	 * getViewState(null) returns null, because HashMap.get finds no entry for either.
	 */
	@SuppressWarnings("unchecked")
	public static Object getViewState(Class<?> presenterClass) {
		// The cast assumes every value in the map is a ViewStateProvider; a value of any other
		// type would throw ClassCastException here. A missing key yields null, which passes the
		// cast unchanged and is caught by the check below.
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		// Null here means no provider is registered for this exact class, which covers
		// unregistered presenters, subclasses of registered ones, and null input. The method
		// reports this by returning null rather than throwing.
		if (viewStateProvider == null) {
			return null;
		}

		// Delegates to the shared provider instance for this class. That provider's getViewState
		// decides what object comes back and whether it is a new one on each call.
		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the binder list stored for the exact class passed as delegated, or null when that
	 * class has no entry. Every list registered in this file holds one element. Example:
	 * getPresenterBinders(MainActivity.class) gives a list with one
	 * MainActivity$$PresentersBinder, while the tablet MainActivity, a different class, gets its
	 * own list.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		// No copy is made, so callers receive the same list object on every call for a given key.
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Matches the exact Class object, so a subclass of a registered strategy, or null, finds no
	 * entry. There is no fallback to a default strategy.
	 */
	public static Object getStrategy(Class<?> clazz) {
		// Returns null for any strategy class other than the three registered above; otherwise it
		// returns the same shared instance on every call.
		return sStrategies.get(clazz);
	}
}
