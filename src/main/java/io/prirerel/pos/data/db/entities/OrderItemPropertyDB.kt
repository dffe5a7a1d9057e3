/*
 * Holds one property of an order item (a named group of options) as a Realm object, and converts
 * it to and from Room rows, server responses, catalog product properties and kitchen display (KDS)
 * schema objects. It also builds the DTO that each order operation sends to the server: pay, pay
 * held, hold, delivery, pay self, update and delete. Nearly every method works on the RealmList of
 * OrderItemPropertyOptionDB and hands each option to that option's own builder, comparison or
 * price method. Only the constructors that call this() get a generated localId; the Room and KDS
 * constructors leave it null.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.order.deleted.DeletedOrderItemPropertyDto
import com.briraren.mpos.dto.order.delivery.DeliveryOrderItemPropertyDto
import com.briraren.mpos.dto.order.edit.UpdateOrderItemPropertyDto
import com.briraren.mpos.dto.order.hold.HoldOrderItemPropertyDto
import com.briraren.mpos.dto.order.payheld.PayHeldOrderItemPropertyDto
import com.briraren.mpos.dto.order.payself.PaySelfOrderItemPropertyDto
import com.briraren.mpos.dto.order.response.OrderItemPropertyResponse
import com.briraren.mpos.dto.order.takeaway.PayOrderItemPropertyDto
import io.prirerel.kds_schema.order.OrderItemPropertyKDS
import io.prirerel.pos.data.db.generateUniqueId
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.room.entities.order.OrderItemPropertyRoom
import io.realm.RealmList
import io.realm.RealmObject
import java.math.BigDecimal

open class OrderItemPropertyDB : RealmObject {
    var localId: Long? = null
    var remoteId: Long? = null
    var productPropertyId: Long? = null
    var orderItemPropertyName: String? = null
    var orderItemPropertyStatus: String? = null
    var radio: Boolean? = null
    var orderItemPropertyOptions: RealmList<OrderItemPropertyOptionDB>? = null
    var compulsory: Boolean? = null
    var stockEnabled: Boolean? = null
    /**
     * Unlike compulsory and stockEnabled, packing is non-null with default false, so the DTO
     * builders pass it through with no fallback.
     */
    var packing = false

    /**
     * Realm needs a no-arg constructor; this one also gives every instance made through it a fresh
     * localId.
     */
    constructor() {
        localId = generateUniqueId()
    }

    /**
     * Does not delegate to this(), so localId stays null and no localId is read from the Room row.
     */
    constructor(orderItemPropertyRoom: OrderItemPropertyRoom) {
        remoteId = orderItemPropertyRoom.remoteId
        productPropertyId = orderItemPropertyRoom.productPropertyId
        orderItemPropertyName = orderItemPropertyRoom.orderItemPropertyName
        orderItemPropertyStatus = orderItemPropertyRoom.orderItemPropertyStatus
        radio = orderItemPropertyRoom.radio
        // Each Room option is wrapped in its own OrderItemPropertyOptionDB, and getRealmList
        // collects the wrapped options.
        orderItemPropertyOptions = orderItemPropertyRoom
                .orderItemPropertyOptions
                ?.map { OrderItemPropertyOptionDB(it) }
                .getRealmList()
        compulsory = orderItemPropertyRoom.compulsory
        stockEnabled = orderItemPropertyRoom.stockEnabled
        packing = orderItemPropertyRoom.packing
    }

    /**
     * Delegates to this(), so a new localId is generated, while remoteId takes the server's id.
     */
    constructor(orderItemPropertyResponse: OrderItemPropertyResponse) : this() {
        remoteId = orderItemPropertyResponse.getId()
        productPropertyId = orderItemPropertyResponse.getProductPropertyId()
        orderItemPropertyName = orderItemPropertyResponse.getOrderItemPropertyName()
        orderItemPropertyStatus = orderItemPropertyResponse.getOrderItemPropertyStatus()
        radio = orderItemPropertyResponse.getRadio()
        orderItemPropertyOptions = orderItemPropertyResponse.orderItemPropertyOptions
                ?.map { OrderItemPropertyOptionDB(it) }
                .getRealmList()
        compulsory = orderItemPropertyResponse.isCompulsory()
        stockEnabled = orderItemPropertyResponse.isStockEnabled()
        packing = orderItemPropertyResponse.isPacking()
    }

    /**
     * Built from a catalog product property: the catalog id becomes productPropertyId and remoteId
     * is left null.
     */
    constructor(productPropertyDB: ProductPropertyDB) : this() {
        productPropertyId = productPropertyDB.id
        orderItemPropertyName = productPropertyDB.name
        orderItemPropertyStatus = productPropertyDB.status
        radio = productPropertyDB.radio
        compulsory = productPropertyDB.compulsory
        stockEnabled = productPropertyDB.stockEnabled
        packing = productPropertyDB.packing
        productPropertyDB.productPropertyOptions
                ?.map { OrderItemPropertyOptionDB(it) }
                .getRealmList().also { orderItemPropertyOptions = it }
    }

    /**
     * Does not call this(), so localId stays null, and packing is never read from the KDS object,
     * so it keeps its default false.
     */
    constructor(orderItemPropertyKDS: OrderItemPropertyKDS) {
        remoteId = orderItemPropertyKDS.getRemoteId()
        productPropertyId = orderItemPropertyKDS.getProductPropertyId()
        orderItemPropertyName = orderItemPropertyKDS.getOrderItemPropertyName()
        orderItemPropertyStatus = orderItemPropertyKDS.getOrderItemPropertyStatus()
        radio = orderItemPropertyKDS.getRadio()
        compulsory = orderItemPropertyKDS.getCompulsory()
        orderItemPropertyOptions = orderItemPropertyKDS
                .orderItemPropertyOptions
                ?.map { OrderItemPropertyOptionDB(it) }
                .getRealmList()
        stockEnabled = orderItemPropertyKDS.isStockEnabled()

    }

    /**
     * Pairs options by list position, not by option id, and copies in both directions. First each
     * own option i gets property's option i as argument, then each of property's options i gets
     * own option i. With 3 own options and 2 on property, both passes touch only indices 0 and 1,
     * and own option 2 is left as it is.
     */
    fun populatePickableData(property: OrderItemPropertyDB) {
        val ownOptions = orderItemPropertyOptions
        val propertyOptions = property.orderItemPropertyOptions
        // -1 marks a null option list on property, which skips the first pass entirely; an empty
        // list still gives 0 and the loop runs no iterations.
        val minSize = propertyOptions?.size ?: -1
        if (minSize >= 0) {
            // Bounded by the shorter list, so no index past the last option of property is read.
            for (i in 0 until minOf(ownOptions?.size ?: 0, minSize)) {
                orderItemPropertyOptions?.get(i)?.populatePickableData(
                        property.orderItemPropertyOptions?.get(i)!!)
            }
        }

        // This second pass runs after the first, so property's options receive own options that
        // may already hold the updated data.
        orderItemPropertyOptions?.forEachIndexed { i, option ->
            if (i < (property.orderItemPropertyOptions?.size ?: 0)) {
                property.orderItemPropertyOptions?.get(i)?.populatePickableData(option)
            }
        }
    }

    /**
     * Adds each option's price string as a BigDecimal, so a price string that is not numeric
     * throws NumberFormatException. A null or empty option list returns "0". Options priced "1.50"
     * and "2.25" give "3.75".
     */
    fun getTotalPrice(): String {
        var total = BigDecimal.ZERO
        orderItemPropertyOptions?.forEach {
            total = total.add(BigDecimal(it.getTotalPrice()))
        }
        return total.toString()
    }

    /**
     * Carries no remoteId, unlike the pay-held and pay-self DTOs. A null compulsory or
     * stockEnabled is sent as false.
     */
    fun buildPayOrderItemPropertyDto(): PayOrderItemPropertyDto {
        return PayOrderItemPropertyDto(
                productPropertyId,
                orderItemPropertyName,
                orderItemPropertyStatus,
                radio,
                compulsory ?: false,
                stockEnabled ?: false,
                packing,
                orderItemPropertyOptions?.map {
                    it.buildPayOrderItemPropertyOptionDto()
                }
        )
    }

    /**
     * A property with no remoteId is sent with id 0.
     */
    fun buildPayHeldOrderItemPropertyDto(): PayHeldOrderItemPropertyDto {
        return PayHeldOrderItemPropertyDto(
                remoteId ?: 0,
                productPropertyId,
                orderItemPropertyName,
                orderItemPropertyStatus,
                radio,
                compulsory ?: false,
                stockEnabled ?: false,
                packing,
                orderItemPropertyOptions
                ?.map { it.buildPayHeldOrderItemPropertyOptionDto() }
        )
    }

    /**
     * Like the delivery DTO, the hold DTO has no id field, and each option is converted with its
     * hold builder.
     */
    fun buildHoldOrderItemPropertyDto(): HoldOrderItemPropertyDto {
        return HoldOrderItemPropertyDto.builder()
                .productPropertyId(productPropertyId)
                .orderItemPropertyName(orderItemPropertyName)
                .orderItemPropertyOptions(orderItemPropertyOptions?.map {
                    it.buildHoldOrderItemPropertyOptionDto()
                })
                .orderItemPropertyStatus(orderItemPropertyStatus)
                .radio(radio)
                .compulsory(compulsory ?: false)
                .stockEnabled(stockEnabled ?: false)
                .packing(packing)
                .build()
    }

    /**
     * Same fields as the hold DTO, with each option converted by its delivery builder.
     */
    fun buildDeliveryOrderItemPropertyDto(): DeliveryOrderItemPropertyDto {
        return DeliveryOrderItemPropertyDto.builder()
                .productPropertyId(productPropertyId)
                .orderItemPropertyName(orderItemPropertyName)
                .orderItemPropertyOptions(orderItemPropertyOptions?.map {
                    it.buildDeliveryOrderItemPropertyOptionDto()
                })
                .orderItemPropertyStatus(orderItemPropertyStatus)
                .radio(radio)
                .compulsory(compulsory ?: false)
                .stockEnabled(stockEnabled ?: false)
                .packing(packing)
                .build()
    }

    /**
     * Sends remoteId, or 0 when it is null, with each option converted by its pay-self builder.
     */
    fun buildPaySelfOrderItemPropertyDto(): PaySelfOrderItemPropertyDto {
        return PaySelfOrderItemPropertyDto(
                remoteId ?: 0,
                productPropertyId,
                orderItemPropertyName,
                orderItemPropertyStatus,
                radio,
                compulsory ?: false,
                stockEnabled ?: false,
                packing,
                orderItemPropertyOptions?.map {
                    it.buildPaySelfOrderItemPropertyOptionDto()
                }
        )
    }

    /**
     * Uses remoteId, or 0 when it is null, as the DTO id, so the edit refers to the server-side
     * row.
     */
    fun buildUpdateOrderItemPropertyDto(): UpdateOrderItemPropertyDto {
        return UpdateOrderItemPropertyDto.builder()
                .id(remoteId ?: 0)
                .productPropertyId(productPropertyId)
                .orderItemPropertyName(orderItemPropertyName)
                .orderItemPropertyStatus(orderItemPropertyStatus)
                .radio(radio)
                .orderItemPropertyOptions(orderItemPropertyOptions?.map {
                    it.buildUpdateOrderItemOptionDto()
                })
                .compulsory(compulsory ?: false)
                .stockEnabled(stockEnabled ?: false)
                .packing(packing)
                .build()
    }

    /**
     * Same fields as the update DTO, with each option converted by its deleted-order builder.
     */
    fun buildDeletedOrderItemPropertyDto(): DeletedOrderItemPropertyDto {
        return DeletedOrderItemPropertyDto.builder()
                .id(remoteId ?: 0)
                .productPropertyId(productPropertyId)
                .orderItemPropertyName(orderItemPropertyName)
                .orderItemPropertyStatus(orderItemPropertyStatus)
                .radio(radio)
                .orderItemPropertyOptions(orderItemPropertyOptions?.map {
                    it.buildDeletedOrderItemOptionDto()
                })
                .compulsory(compulsory ?: false)
                .stockEnabled(stockEnabled ?: false)
                .packing(packing)
                .build()
    }

    /**
     * A null field on this object acts as a wildcard, so the match is one-sided: a null radio here
     * matches true on other, but not the other way round. Name, stockEnabled and packing are never
     * compared. Options are checked in both directions and matched by a non-null
     * productPropertyOptionId, and a null option list on either side passes that direction. Elvis
     * binds tighter than &&, so each "?: true" applies only to its own all().
     */
    fun equalsByContent(other: OrderItemPropertyDB?): Boolean {
        return if (other != null) {
            (productPropertyId == null || productPropertyId == other.productPropertyId)
                    && (orderItemPropertyStatus == null || orderItemPropertyStatus == other.orderItemPropertyStatus)
                    && (radio == null || radio == other.radio)
                    && (compulsory == null || compulsory == other.compulsory)
                    && other.orderItemPropertyOptions?.all { option ->
                option.equalsByContent(
                        orderItemPropertyOptions
                                ?.find { it.productPropertyOptionId != null && it.productPropertyOptionId == option.productPropertyOptionId }
                )
            } ?: true
                    && orderItemPropertyOptions?.all { option ->
                option.equalsByContent(
                        other.orderItemPropertyOptions
                                ?.find { it.productPropertyOptionId != null && it.productPropertyOptionId == option.productPropertyOptionId }
                )
            } ?: true
        } else super.equals(other)
    }

    /**
     * Sends localId and remoteId but not packing. compulsory stays nullable, while stockEnabled
     * falls back to false.
     */
    fun buildOrderItemPropertyKDS(): OrderItemPropertyKDS {
        return OrderItemPropertyKDS(
                localId,
                remoteId,
                productPropertyId,
                orderItemPropertyName,
                orderItemPropertyStatus,
                radio,
                orderItemPropertyOptions?.map { it.buildOrderItemPropertyOptionKDS() },
                compulsory,
                stockEnabled ?: false
        )
    }

    /**
     * Copies the fields into a new Room row, with each option converted by its own Room builder.
     * localId is not copied.
     */
    fun buildOrderItemPropertyRoom(orderItemUid: String?): OrderItemPropertyRoom {
        val room = OrderItemPropertyRoom()
        room.remoteId = remoteId
        room.productPropertyId = productPropertyId
        room.orderItemPropertyName = orderItemPropertyName
        room.orderItemPropertyStatus = orderItemPropertyStatus
        room.radio = radio
        room.orderItemPropertyOptions = orderItemPropertyOptions?.map { it.buildOrderItemPropertyOptionRoom() }
        room.compulsory = compulsory
        room.stockEnabled = stockEnabled
        room.packing = packing
        return room
    }

    /**
     * A null quantity counts as 0, and a null option list gives false.
     */
    fun containsPickedOption(): Boolean {
        return orderItemPropertyOptions?.any { (it.quantity ?: 0) > 0 } ?: false
    }

    /**
     * Returns at once when the list is null. Removes options whose quantity is 0 or null and keeps
     * negative ones. On a managed RealmList this changes stored data, so Realm needs it to run
     * inside a write transaction.
     */
    fun removeEmptyOptions() {
        // Removing through the iterator avoids skipping elements or failing as the list shrinks
        // during the loop.
        val iterable = orderItemPropertyOptions?.iterator() ?: return
        while (iterable.hasNext()) {
            val item = iterable.next()
            if ((item.quantity ?: 0) == 0) iterable.remove()
        }
    }
}
