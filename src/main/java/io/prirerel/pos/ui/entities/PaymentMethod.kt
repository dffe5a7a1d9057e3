/*
 * Lists the supported payment methods, each with a display name and a server id, and maps a
 * method's display-name string to its icon and localized title. Payments store the method as its
 * display name, so every lookup here compares strings against displayName. An unmatched name gets
 * a default icon and keeps its raw text as its title.
 */
package io.prirerel.pos.ui.entities

import android.content.Context
import androidx.annotation.DrawableRes
import io.prirerel.pos.R

/**
 * Declaration order differs from remoteId order (VISA is 2 but is declared after MasterCard, which
 * is 3), so ordinal cannot stand in for the server id.
 */
enum class PaymentMethod {
    Cash(1),
    MasterCard(3),
    VISA(2),
    NETS(4),
    Favepay(5),
    Grabpay(6),
    PayNow(7),
    HongLeongBank(10),
    Voucher(8),
    BOOST(11),
    ALIPAY(12),
    Foodpanda(13),
    LoyaltyPoints(15),
    GrabFood(19),
    Deliveroo(20),
    Glovo(17),
    TouchNGo(16),
    UberEats("Uber Eats", 18),
    MaybankQRPAY("Maybank QRPAY", 23),
    WechatPAY("Wechat pay", 22),
    TangRenJie("TangRenJie(唐人街外卖)", 21),
    Amex(26),
    MYDebit(27),
    CardDelivery("Card Delivery", 30),
    CashDelivery("Cash Delivery", 29),
    InvoicePayment("Invoice payment", 31),
    WriteDown("Write down", 32),
    WriteDownCustomerLeft("Write down. Customer left", 49),
    WriteDownStaffError("Write down. Staff error", 50),
    WriteDownManagerDiscretion("Write down. Manager discretion", 51),
    AscanPax("Ascan PAX", 48),
    GCash(46);

    /**
     * Defaults to the constant's name, such as "Cash", unless a constructor passes a spaced name
     * such as "Uber Eats"; Payment and the lookups below match on this exact text.
     */
    var displayName: String = this.name
    /**
     * Stays 0 for any entry built without an id.
     */
    var remoteId: Long = 0

    constructor()

    constructor(remoteId: Long) {
        this.remoteId = remoteId
    }

    constructor(displayName: String) {
        this.displayName = displayName
    }

    constructor(displayName: String, remoteId: Long) {
        this.displayName = displayName
        this.remoteId = remoteId
    }
}

/**
 * Captures the four write-down strings when the file's top-level values initialize, so later
 * changes to displayName are not reflected here.
 */
val writeDownPaymentMethods = listOf(
    PaymentMethod.WriteDown.displayName,
    PaymentMethod.WriteDownCustomerLeft.displayName,
    PaymentMethod.WriteDownManagerDiscretion.displayName,
    PaymentMethod.WriteDownStaffError.displayName
)

fun getPaymentLogoResource(code: String?) : Int {
    // Null maps to the empty string, which matches no entry and falls to ic_cash. Methods without
    // a branch, such as Cash Delivery or the write-downs, also get ic_cash. Matching is exact, so
    // "UberEats" without the space also falls to the default.
    return when(code?:""){
        PaymentMethod.Cash.displayName -> R.drawable.ic_cash_multiple
        PaymentMethod.MasterCard.displayName -> R.drawable.ic_mastercard
        PaymentMethod.VISA.displayName -> R.drawable.ic_visa
        PaymentMethod.Favepay.displayName -> R.drawable.favenow
        PaymentMethod.Grabpay.displayName -> R.drawable.grab
        PaymentMethod.NETS.displayName -> R.drawable.nets
        PaymentMethod.PayNow.displayName -> R.drawable.paynow
        PaymentMethod.HongLeongBank.displayName -> R.drawable.hongleongbank
        PaymentMethod.Voucher.displayName -> R.drawable.ic_voucher_icon
        PaymentMethod.BOOST.displayName -> R.drawable.boost
        PaymentMethod.ALIPAY.displayName -> R.drawable.alipay
        PaymentMethod.Foodpanda.displayName -> R.drawable.foodpanda
        PaymentMethod.LoyaltyPoints.displayName -> R.drawable.ic_loyalty
        PaymentMethod.GrabFood.displayName -> R.drawable.grabfood
        PaymentMethod.Deliveroo.displayName -> R.drawable.deliveroo
        PaymentMethod.Glovo.displayName -> R.drawable.glovo
        PaymentMethod.UberEats.displayName -> R.drawable.ubereats
        PaymentMethod.MaybankQRPAY.displayName -> R.drawable.maybankqrpay
        PaymentMethod.WechatPAY.displayName -> R.drawable.wechatpay
        PaymentMethod.TouchNGo.displayName -> R.drawable.touchngo
        PaymentMethod.MYDebit.displayName -> R.drawable.mydebit
        PaymentMethod.Amex.displayName -> R.drawable.amex
        PaymentMethod.InvoicePayment.displayName -> R.drawable.ic_invoice
        PaymentMethod.GCash.displayName -> R.drawable.gcash
        else -> R.drawable.ic_cash
    }

}

fun getTraslatedTitleForPaymentMethod(context: Context, paymentMethod: String): String {
    // Only nine names have localized strings, and LoyaltyPoints shows the cashback string; any
    // other method, including the card brands, is returned unchanged.
    var name = paymentMethod
    if (paymentMethod == PaymentMethod.Cash.displayName){
        name = context.getString(R.string.cash)
    }else if (paymentMethod == PaymentMethod.LoyaltyPoints.displayName){
        name = context.getString(R.string.cashback)
    }else if (paymentMethod == PaymentMethod.Voucher.displayName){
        name = context.getString(R.string.voucher)
    }else if (paymentMethod == PaymentMethod.CardDelivery.displayName){
        name = context.getString(R.string.card_delivery)
    }else if (paymentMethod == PaymentMethod.CashDelivery.displayName){
        name = context.getString(R.string.cash_delivery)
    }else if (paymentMethod == PaymentMethod.WriteDown.displayName){
        name = context.getString(R.string.write_down)
    }else if (paymentMethod == PaymentMethod.WriteDownCustomerLeft.displayName){
        name = context.getString(R.string.write_down_customer_left)
    }else if (paymentMethod == PaymentMethod.WriteDownStaffError.displayName){
        name = context.getString(R.string.write_down_staff_error)
    }else if (paymentMethod == PaymentMethod.WriteDownManagerDiscretion.displayName){
        name = context.getString(R.string.write_down_manager_discretion)
    }
    return name
}

fun getTraslatedTitleForGroup(context: Context, groupName: String): String {

    var name = groupName
    // Only the WriteDown group name is translated; any other name is returned as given.
    when(groupName){
        GroupName.WriteDown.name ->{
            name = context.getString(R.string.write_down)
        }
    }
    return name
}

@DrawableRes
fun getGroupImageRes(groupName: String): Int{
    // Both the WriteDown branch and the fallback return ic_cash, so every group gets the same
    // icon.
    when(groupName){
        GroupName.WriteDown.name ->{
            return R.drawable.ic_cash
        }
    }
    return R.drawable.ic_cash
}
