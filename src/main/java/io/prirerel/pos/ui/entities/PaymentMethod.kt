package io.prirerel.pos.ui.entities

/**
 * remoteId is the server-side id and does not follow declaration order, so look methods up by id,
 * never by ordinal.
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
    /**
     * displayName is compared with Payment.paymentMethod strings, so renaming an entry or its
     * label breaks the match for stored payments.
     */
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

    var displayName: String = this.name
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
