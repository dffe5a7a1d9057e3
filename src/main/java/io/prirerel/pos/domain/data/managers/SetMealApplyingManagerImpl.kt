/*
 * Detects whether an order's items can fill every slot of a set-meal product and, if they can,
 * folds those items into one meal line. getApplicableMeal loads all products and keeps those
 * flagged as set meals. It returns the first meal whose every property is matched by a distinct
 * order item, checking on a split clone so the order itself is not altered. applyMealToTheOrder
 * then repeats the same greedy matching on the real order: it splits the order's items, removes
 * the matched ones and adds the meal line. Both passes track used item uids, so one unit fills at
 * most one slot.
 */
package io.prirerel.pos.domain.data.managers

import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.ProductPropertyOptionDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class SetMealApplyingManagerImpl(private  val dbManager: DBManager) :
    SetMealApplyingManager {
    override fun applyMealToTheOrder(order: Order, meal: ProductDB): Completable {
        // combineMeal runs inside create on the subscribing thread; observeOn only moves the
        // completion signal to the computation scheduler.
        return Completable.create {
            combineMeal(order, meal)
            it.onComplete()
        }.observeOn(Schedulers.computation())
    }

    private fun combineMeal(order: Order, meal: ProductDB) {
        // Splitting first turns a line of quantity 2 into two single units, each able to fill a
        // separate slot, matching what orderContainsMeal checked on its clone.
        order.splitOrderItemsBySingleForPromo(true)
        val mealOrderItem = OrderItemDB(meal)
        val usedUidsMap = mutableSetOf<String>()

        // Greedy pass: each meal property takes the first unused order item whose productId
        // appears among its options, and that option's quantity is set to 1 to mark the chosen
        // product.
        mealOrderItem.orderItemProperties?.forEach { orderItemPropertyDB ->
            var optionSet = false
            for (oi in order.orderItems) {
                if (!usedUidsMap.contains(oi.uid)) {
                    val option = orderItemPropertyDB.orderItemPropertyOptions?.find {
                        it.productId == oi.productId
                    }
                    if (option != null) {
                        optionSet = true
                        option.quantity = 1
                        usedUidsMap.add(oi.uid!!)
                        break
                    }
                }
            }

            //option was not set so meal could not combine, returning
            if (!optionSet) {
                // This return exits combineMeal itself, so the meal line is not added and no items
                // are removed.
                return
            }
        }
        // Only matched units are dropped; unmatched units stay in the order alongside the new meal
        // line.
        order.orderItems = order.orderItems.filter {
            !usedUidsMap.contains(it.uid)
        }.toMutableList()
        order.addOrderItem(mealOrderItem)
    }

    override fun getApplicableMeal(order: Order): Single<ProductDB> {
        return Single.create<ProductDB> {
            // getAvailableSetMeals blocks on the DB read; the subscribeOn below puts this work on
            // the computation scheduler.
            val setMeals = getAvailableSetMeals()

            //the first set meal contained in the order is applied
            val providedMeal = setMeals.firstOrNull { providedMeal ->
                orderContainsMeal(order, providedMeal)
            }
            if (providedMeal != null) {
                it.onSuccess(providedMeal)
            } else {
                // No match is reported through onError rather than as an empty result, so
                // subscribers must treat onError as the ordinary no-meal case.
                it.onError(Throwable("no meal could be applied"))
            }
        }.subscribeOn(Schedulers.computation())
    }

    private fun getAvailableSetMeals(): List<ProductDB> {
        val allProducts = dbManager.getProducts().blockingGet()

        return allProducts.filter {
            it.setMeal == true
        }
    }

    private fun orderContainsMeal(order: Order, meal: ProductDB): Boolean {
        //this is the set that keeps already used order items uid
        //if order contains the selected set meal
        // - all product properties must have at least one corresponding order item property
        // and one order item property option
        // - available order items can be used by one set meal
        if (meal.productProperties.isNullOrEmpty()) {
            // A meal with no properties is never applicable.
            return false
        }

        val usedUidsMap = mutableSetOf<String>()
        // The items are split on a copy as combineMeal splits them, so a line of two units can
        // fill two slots here too.
        val splitOrder = order.clone().apply { splitOrderItemsBySingleForPromo(true) }
        // Example: take a meal with two properties that both list product 5, and an order line of
        // product 5 with quantity 2. The line splits into two units, the first property takes one
        // uid and the second takes the other, so the check passes.
        meal.productProperties?.forEach {
            var propertySet = false
            for (oi in splitOrder.orderItems) {
                if (!usedUidsMap.contains(oi.uid)) {
                    if (productPropertyOptionsContainProductId(it.productPropertyOptions, oi.productId)) {
                        propertySet = true
                        usedUidsMap.add(oi.uid!!)
                        break
                    }
                }
            }
            if (!propertySet) {
                // One unfilled property rejects the whole meal.
                return false
            }
        }
        return true
    }

    private fun productPropertyOptionsContainProductId(
        productPropertyOptionDBs: List<ProductPropertyOptionDB>?,
        productId: Long?
    ): Boolean {
        // Null or 0 product ids never match any option.
        if (productId == null || productId == 0L || productPropertyOptionDBs == null) {
            return false
        }
        productPropertyOptionDBs.forEach {
            if (it.productId == productId) {
                return true
            }
        }
        return false
    }

    private fun orderItemOptionsContainProductId(
        orderItemPropertyOptionDBs: List<OrderItemPropertyOptionDB>?,
        productId: Long?
    ): Boolean {
        if (productId == null || productId == 0L || orderItemPropertyOptionDBs == null) {
            return false
        }
        orderItemPropertyOptionDBs.forEach {
            if (it.productId == productId) {
                return true
            }
        }
        return false
    }

}
