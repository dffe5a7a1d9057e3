/*
 * Maps an Order into the sell request sent for fiscalization, where the request wraps a fiscal
 * sell body holding one receipt. The receipt takes the order total as its sum. It has one row per
 * order item, with quantity, product id as code, total price and a filtered name. It also has one
 * pay entry per payment across all payment infos. All amounts are converted to Double.
 */
package io.prirerel.pos.domain.fiscalization.vchasno.mappers

import io.prirerel.pos.data.api_vchasno.entities_requests.BaseRequest
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalSell
import io.prirerel.pos.data.api_vchasno.entities_requests.receipt.Pay
import io.prirerel.pos.data.api_vchasno.entities_requests.receipt.PaymentType
import io.prirerel.pos.data.api_vchasno.entities_requests.receipt.Receipt
import io.prirerel.pos.data.api_vchasno.entities_requests.receipt.Row
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.entities.PaymentInfo
import io.prirerel.pos.ui.entities.PaymentMethod
import io.reactivex.functions.Function
import java.util.LinkedList

class SellMapper : Function<Order, BaseRequest<FiscalSell>> {
    /**
     * Whitelist used by validateName, which drops any character not in it from item names.
     */
    private val VALID_CHARACTERS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyzАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюяІіЇїҐґЄє!.,\"№;:?*()<>|\\/@#\$%^-_+=~''&{}[]®©«»°±‘’“”–•—™„‰‹› 0123456789"

    override fun apply(order: Order): BaseRequest<FiscalSell> {
        val baseRequest = BaseRequest<FiscalSell>()
        baseRequest.fiscal = getFiscalSell(order)
        return baseRequest
    }

    private fun getFiscalSell(order: Order): FiscalSell {
        val fiscalSell = FiscalSell()
        fiscalSell.receipt = getReceipt(order)
        return fiscalSell
    }

    private fun getReceipt(order: Order): Receipt {
        val receipt = Receipt()
        receipt.sum = order.total.toDouble()
        receipt.pays = getPays(order.paymentInfos)
        // Rows keep the order of orderItems, and an empty item list gives an empty rows list.
        receipt.rows = order.orderItems.map { getRow(it) }
        return receipt
    }

    private fun getRow(orderItem: OrderItemDB): Row {
        val row = Row()
        row.cnt = orderItem.decimalQuantity.toDouble()
        row.code = orderItem.productId.toString()
        row.cost = orderItem.getTotalPrice().toDouble()
        row.name = validateName(orderItem.orderItemName)
        return row
    }

    // Strips every character outside VALID_CHARACTERS; a missing name becomes a dash
    private fun validateName(name: String?): String {
        return if (name != null) {
            // The list is quoted inside the character class, so each of its characters stands for itself.
            val regex = "[^${Regex.escape(VALID_CHARACTERS)}]".toRegex()
            return name.replace(regex, "")
        } else {
            "—"
        }
    }

    private fun getPays(paymentInfos: List<PaymentInfo>?): List<Pay> {
        val payList = LinkedList<Pay>()
        // A null list yields no pays. Otherwise payments are flattened in order, so infos holding
        // [a, b] and [c] give a, b, c, and an info whose payment list is null adds nothing.
        paymentInfos?.forEach {
            val pays = it.payment?.map { payment -> getPay(payment) } ?: emptyList()
            payList.addAll(pays)
        }
        return payList
    }

    private fun getPay(payment: Payment): Pay {
        val pay = Pay()
        // A missing amount is sent as 0.0 rather than failing.
        pay.sum = payment.paymentAmount?.toDouble() ?: 0.0
        pay.type = getPayType(payment.paymentMethod)
        return pay
    }

    private fun getPayType(paymentMethod: String?): Int? {
        // Matches on display names: Voucher maps to CERTIFICATE, Cash to CASH, and anything else,
        // null included, to CARD.
        return when (paymentMethod) {
            PaymentMethod.Voucher.displayName -> PaymentType.CERTIFICATE
            PaymentMethod.Cash.displayName -> PaymentType.CASH
            else -> PaymentType.CARD
        }
    }
}
