/*
 * Finds, applies and removes promotions on a point-of-sale order. Each public call wraps its work
 * in an RxJava Single or Completable and most build an UpdatedOrder from the Order with
 * buildUpdatedOrderForPromo. applyAllPossiblePromos applies the promos in list order, each again
 * and again: getPromoApplication checks dates, cohorts, schedule and service type, then dispatches
 * on the promotion type to a builder that picks condition, bonus and undiscounted-condition uids,
 * and applyPromoApplication writes that choice onto the items. The usedByPromotion flag on items
 * is the shared state: every search skips used items, so earlier promos and earlier applications
 * claim items first. Product matching goes through productIsSelectable, which may block on
 * database reads.
 */
package io.prirerel.pos.domain.data.managers.promo

import com.briraren.enumerated.PromotionConditionType
import com.briraren.enumerated.PromotionType
import com.briraren.utils.uuid.UidGenerator

import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.getList
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.managers.promo.entities.PromoApplication
import io.prirerel.pos.domain.data.managers.promo.entities.PromoApplicationResult
import io.prirerel.pos.domain.data.managers.promo.entities.PromoCanBeApplied
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrder
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrderItem
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList

/**
 * Makes all promotions related logic.
 */
class PromotionManagerImpl(
      private val dbManager: DBManager,
      private val localStorage: LocalStorage
) : PromotionManager {

      // <editor-fold defaultState="collapsed" desc="Apply all possible promotions for an order.">

      /**
       * Apply all possible promotions.
       */
      override fun applyAllPossiblePromos(promos: List<PromoDB>, order: Order): Single<PromoApplicationResult> {

            // subscribeOn(Schedulers.io()) moves the whole search onto an io thread, including the
            // blocking database reads made through productIsSelectable.
            return Single.create<PromoApplicationResult> { subscriber ->
                  val updatedOrder = order.buildUpdatedOrderForPromo()

                  // Splitting is skipped only for an empty promo list, where the loop below does
                  // nothing anyway; getPromoApplication splits again before each search.
                  if (promos.isNotEmpty()) {
                        updatedOrder.splitOrderItemsBySingleForPromo()
                  }

                  // Becomes true once any promo has been applied at least once; it decides whether
                  // the updated order is handed back.
                  var promoApplied = false

                  // Promos are tried in list order and each marks the items it takes as used, so
                  // an earlier promo can leave nothing for a later one that needs the same
                  // products.
                  for (promo in promos) {

                        if (applyPromoAsMuchTimesAsPossible(promo, updatedOrder)) {
                              promoApplied = true
                        }

                  }

                  // The bonus lookup runs on the order after all applications, so it only counts
                  // items that no promo has claimed.
                  val promoWhichCanBeApplied = getBonusPromoThatCanBeApplied(promos, updatedOrder)

                  // After disposal nothing is emitted, but the work above has already run to the
                  // end.
                  if (!subscriber.isDisposed) {
                        if (promoApplied) {
                              subscriber.onSuccess(PromoApplicationResult(updatedOrder, promoWhichCanBeApplied))
                        }
                        else {
                              // A null updated order tells the caller no promo changed the order,
                              // while a bonus promo may still be offered.
                              subscriber.onSuccess(PromoApplicationResult(null, promoWhichCanBeApplied))
                        }
                  }

            }.subscribeOn(Schedulers.io())
      }

      /**
       * Apply promotion as many times as possible, starting from its first application.
       */
      private fun applyPromoAsMuchTimesAsPossible(promo: PromoDB, order: UpdatedOrder): Boolean {
            var promoApplied = false
            // The first search alone decides the return value; the loop then searches again after
            // each application.
            var promoApplication = getPromoApplication(promo, order)

            if (promoApplication != null) {
                  promoApplied = true
            }

            // Each pass marks the picked items as used and every builder skips used items, so each
            // new search sees a smaller pool of items.
            while (promoApplication != null) {
                  applyPromoApplication(promoApplication, order)
                  promoApplication = getPromoApplication(promo, order)
            }

            return promoApplied
      }

      // </editor-fold>

      // <editor-fold defaultState="collapsed" desc="Remove promo from order.">

      /**
       * Remove promotion from order, if it is present.
       */
      override fun removePromo(order: Order): Completable {

            // An order without a promo completes at once, with no work scheduled.
            if (!order.usesPromo()) {
                  return Completable.complete()
            }

            // Total removal is chosen only when no promo-used item is bound to a table; otherwise
            // only items not bound to a table are released and promotionId stays set.
            return Completable.create { subscriber ->

                  when (currentPromotionCouldBeTotallyRemovedFromOrder(order)) {

                        true ->     { removePromoTotallyFromOrder(order) }
                        false ->    { removeLastPromoApplyActionFromOrder(order) }

                  }

                  subscriber.onComplete()

            }.subscribeOn(Schedulers.computation())

      }

      /**
       * Remove promo from order completely.
       *
       * !!! Gifts should be removed completely.
       */
      private fun removePromoTotallyFromOrder(order: Order) {

            // The id is cleared first; the loop then drops every gift and resets every item the
            // promo used, wherever it is bound.
            order.promotionId = null

            val iterator = order.orderItems.iterator()

            while (iterator.hasNext()) {

                  val item = iterator.next()

                  // Gifts are removed through the iterator, so the list can shrink during the walk
                  // without a ConcurrentModificationException.
                  when (item.promoGift) {

                        true -> {
                              iterator.remove()
                        }

                        false -> {

                              when (item.usedByPromotion) {

                                    // Non-gift items lose the used flag, the discount and the
                                    // fixed price, so later searches treat them as ordinary
                                    // unclaimed items again.
                                    true -> {
                                          item.usedByPromotion = false
                                          item.removeDiscounts()
                                          item.removeFixedPromoPrice()
                                    }

                                    false -> {}

                              }

                        }

                  }

            }

      }

      /**
       * Remove the last promo application from current order.
       *
       * (Items used by the promotion and not binded to table are released; such gifts are removed.)
       *
       * !!! Gifts should be removed completely.
       */
      private fun removeLastPromoApplyActionFromOrder(order: Order) {

            // promotionId is not touched here, so the order still carries the promo after this
            // partial removal.
            val iterator = order.orderItems.iterator()

            while (iterator.hasNext()) {

                  val item = iterator.next()

                  // Items bound to a table keep their promo state, gifts included; only the others
                  // are released or removed.
                  if (item.usedByPromotion && !item.bindedToTable()) {

                        when (item.promoGift) {

                              true -> {
                                    iterator.remove()
                              }

                              false -> {
                                    item.usedByPromotion = false
                                    item.removeDiscounts()
                                    item.removeFixedPromoPrice()
                              }

                        }

                  }

            }

      }

      /**
       * Checks if current promotion could be totally removed from order items.
       */
      private fun currentPromotionCouldBeTotallyRemovedFromOrder(order: Order): Boolean {
            // Returns false for an order without a promo.
            if (order.usesPromo().not()) { return false }

            // A single used item bound to a table is enough to rule out total removal.
            for (item in order.orderItems) {
                  if (item.usedByPromotion && item.bindedToTable()) {
                        return false
                  }
            }

            return true
      }

      // </editor-fold>

      // <editor-fold defaultState="collapsed" desc="Apply specific promotion.">

      /**
       * Completes without changing the order.
       */
      override fun applyPromo(promo: PromoDB, order: Order, pickedBonusProducts: List<OrderItemDB>?): Completable {
            return Completable
                  .create { subscriber ->
                        subscriber.onComplete()
                  }
                  .subscribeOn(Schedulers.computation())
      }

      // </editor-fold>

      // <editor-fold defaultState="collapsed" desc="Promotion application.">

      private fun applyFixedPriceToOrderItems(orderItems: List<UpdatedOrderItem>, fixedPrice: String?, fixedSellPrice: String?) {
            // Every item passed in is marked as used by the promo.
            for (item in orderItems) {
                  item.usedByPromotion = true

                  // The discount is one minus fixedPrice divided by the item's total with required
                  // modifiers, at 12 decimal places. Example: fixed price 3.00 on a 4.00 total
                  // gives 1 − 0.75 = 0.250000000000. fixedPrice must not be null because of the
                  // !!, and a zero item total makes divide throw ArithmeticException.
                  val discount = BigDecimal.ONE.subtract(
                        BigDecimal(fixedPrice!!).divide(
                              BigDecimal(item.totalWithRequiredModifiers),
                              12,
                              RoundingMode.HALF_UP
                        )
                  ).toString()
                  item.promoDiscount = discount
            }
      }

      /**
       * Unlike the fixed-price path, the discount amount is stored as given, with no conversion.
       */
      private fun applyPromoDiscountToOrderItems(orderItems: List<UpdatedOrderItem>, discountAmount: String?) {
            for (item in orderItems) {
                  val discountValue =
                        when (discountAmount) {

                              // Both a null and an empty amount become "0.00", so the item is
                              // still marked used, only with a zero discount.
                              null -> {   BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString() }

                              else -> {
                                    when (discountAmount.isEmpty()) {

                                          true -> {   BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()    }

                                          else -> {   discountAmount    }

                                    }
                              }

                        }

                  item.promoDiscount = discountValue
                  item.usedByPromotion = true
            }
      }

      // </editor-fold>

      // <editor-fold defaultState="collapsed" desc="Get list of products, that fit in promotion bonus or promotion condition selector.">

      /**
       * Get products, that fit in promotion bonus or promotion condition selector.
       */
      override fun getProductsForPromoSelector(selector: ProductSelectorDB): Single<List<ProductDB>> {

            // Each database read uses blockingGet inside Single.create, so the queries run one
            // after another on a computation thread.
            return Single.create<List<ProductDB>> { subscriber ->

                  val fitProducts = HashSet<ProductDB>()

                  // Products matched by id, category, menu and tag are merged by id, so one that
                  // matches several selectors is listed once.
                  fitProducts.addAll(   dbManager.getProductById(getList(selector.productIds)).blockingGet()   )
                  fitProducts.addAll(   dbManager.getProducts(getList(selector.categoryIds)).blockingGet()   )
                  // A selector marked as all products takes the whole catalogue, one with menus each product of them.
                  fitProducts.addAll(   dbManager.getProducts().blockingGet().filter { selector.all == true || selector.menuIds?.contains(it.menuId) == true }   )

                  // Add products, which have at least one of selector tags, to all fit products.
                  selector.tags?.let { tags ->

                        for (tag in tags) {

                              // Tags with null content are skipped; every other tag costs one
                              // query.
                              val productTag = tag.content ?: continue

                              dbManager.getProductsWhichHaveTag(productTag).blockingGet().let { productList ->
                                    fitProducts.addAll(productList)
                              }

                        }

                  }

                  // The result comes from a HashSet, so its order is not fixed between calls.
                  subscriber.onSuccess(fitProducts.distinctBy { it.id })

            }.subscribeOn(Schedulers.computation())

      }

      /**
       * Returns all promos, that can be applied to current order.
       */
      override fun getApplicablePromos(promos: List<PromoDB>, order: Order): Single<List<PromoDB>> {
            // promoCanBeApplied sums decimal quantities, so the order is checked as built, without
            // splitting into units.
            return Single.create<List<PromoDB>> { subscriber ->
                  val promoList = LinkedList<PromoDB>()
                  // The check marks nothing, so every promo is tested against the same order and
                  // promos that need the same items can all be listed.
                  val updatedOrder = order.buildUpdatedOrderForPromo()

                  for (promo in promos) {
                        if (promoCanBeApplied(promo, updatedOrder)) {
                              promoList.add(promo)
                        }
                  }

                  subscriber.onSuccess(promoList)
            }.subscribeOn(Schedulers.computation())
      }

      /**
       * Checks if at least one of promos can be applied to current order.
       */
      override fun atLeastOnePromoCanBeApplied(promos: List<PromoDB>, order: Order): Single<Boolean> {

            return Single.create<Boolean> { subscriber ->

                  val updatedOrder = order.buildUpdatedOrderForPromo()
                  var canBeApplied = false

                  // An empty promo list gives the empty range 0..-1 and the result false; the loop
                  // stops at the first promo that passes.
                  for (i in 0..promos.size - 1) {
                        val promo = promos[i]

                        if (promoCanBeApplied(promo, updatedOrder)) {
                              canBeApplied = true
                              break
                        }

                  }

                  subscriber.onSuccess(canBeApplied)

            }.subscribeOn(Schedulers.computation())

      }

      /**
       * Returns bonus promotion that can be applied to current order.
       */
      override fun getPromoThatCanBeApplied(promos: List<PromoDB>, order: Order): Single<PromoCanBeApplied> {

            return Single.create<PromoCanBeApplied> { subscriber ->

                  val updatedOrder = order.buildUpdatedOrderForPromo()
                  // The wrapper holds null when no promo qualifies.
                  val wrapper = PromoCanBeApplied(getBonusPromoThatCanBeApplied(promos, updatedOrder))
                  subscriber.onSuccess(wrapper)

            }.subscribeOn(Schedulers.computation())

      }

      /**
       * Returns the first applicable promotion whose bonus product selector is not empty.
       */
      private fun getBonusPromoThatCanBeApplied(promos: List<PromoDB>, order: UpdatedOrder): PromoDB? {

            for (promo in promos) {

                  if (promoCanBeApplied(promo, order)) {
                        // A promo with no bonus or no bonus selector counts as not empty here, so
                        // it can be returned; only a selector that reports itself empty is
                        // skipped.
                        val canBeAppliedMustExist = promo.bonus?.productSelector?.selectorsAreEmpty() ?: false

                        if (canBeAppliedMustExist.not()) {
                              return promo
                        }

                  }

            }

            return null
      }

      /**
       * Answers whether the condition could be met once, without building a PromoApplication or
       * marking items. It runs the same date, cohort and schedule checks as getPromoApplication,
       * but no service type check.
       */
      private fun promoCanBeApplied(promo: PromoDB, order: UpdatedOrder): Boolean {

            // Condition should have a product selector.
            if (promo.condition?.productSelector == null) { return false }

            // Promotion should be enabled.
            val now = Calendar.getInstance()

            // The elvis binds tighter than the comparisons, so a missing start counts as 0 and
            // always passes, while a missing end counts as 0 and makes this check return false.
            if (now.timeInMillis < promo.startTimestamp ?: 0 || now.timeInMillis > promo.endTimestamp ?: 0) {
                  return false
            }

            // Check if cohorts are ok.
            val applicableForCohortsIfExists = promo.condition?.applicableForCohortsIfExists(order.pickedCustomer?.cohorts)
            // A null result, as when the promo has no condition, counts as false and rejects the
            // promo.
            when (applicableForCohortsIfExists == true) {
                  true -> {}
                  false -> return false
            }

            // Check if time is ok.
            val availableByTimeScheduler = promo.condition?.availableByScheduler(now)
            // The schedule gets the same Calendar as the date check, so both look at one instant;
            // a null result counts as not available.
            when (availableByTimeScheduler == true) {
                  true -> {}
                  false -> return false
            }

            // Get condition price.
            val conditionPrice = BigDecimal(promo.condition?.totalPrice ?: "0.00")

            // Totals grow with each matching unclaimed item, and the method returns true as soon
            // as the threshold is reached, so later items are not read.
            var conditionTotal = BigDecimal.ZERO
            var conditionQty = 0

            for (orderItem in order.items.filter { orderItem -> orderItem.usedByPromotion.not() }) {
                  // On basis of all products, that are not binded yet to other promotion, check until the promotion condition is reached.
                  when (productIsSelectable(orderItem.productId, orderItem.categoryId, promo.condition?.productSelector!!)) {

                        true -> {
                              // toInt drops the fraction, so a quantity of 1.5 counts as 1 and 0.5
                              // counts as 0.
                              conditionQty += BigDecimal(orderItem.decimalQuantity).toInt()
                              conditionTotal = conditionTotal.add(BigDecimal(orderItem.totalWithRequiredModifiers))

                              // A set quantity takes precedence and price is used only when
                              // quantity is null. Example: quantity 3 with items of 1, 1 and 2
                              // units returns true at the third item (4). Price 10.00 with totals
                              // 4.00 and 7.00 returns true at the second (11.00). With no
                              // totalPrice the threshold is 0.00, so the first matching item is
                              // enough.
                              if      (promo.condition?.quantity == null) {
                                    if (conditionTotal >= conditionPrice) { return true }
                              }
                              else if (promo.condition?.quantity != null) {
                                    if (conditionQty >= promo.condition?.quantity!!) { return true }
                              }

                        }

                        false ->  {}

                  }

            }

            return false
      }

      private fun productIsSelectable(
            productId: Long?,
            productCategoryId: Long?,
            productSelectorDB: ProductSelectorDB
      ): Boolean {

            // A missing or zero id never matches, even for an all-products selector.
            if (productId == null || productId == 0L) { return false }

            try {

                  // 1. Check if all products from catalog are selectable.
                  if (productSelectorDB.all == true) {
                        return true
                  }

                  // 2. Check if selector products are selectable.
                  if (productSelectorDB.productIds?.contains(productId) == true) {
                        return true
                  }

                  // The checks above need no database call; tags, categories and menus need the
                  // loaded product. Any failure counts as not selectable.
                  val product = dbManager.getProductById(productId).blockingGet()
                  val productTags = product.tags

                  // Selector tags with null content turn into empty strings, which match only a
                  // product tag that is itself empty.
                  val selectorTags = getList(productSelectorDB.tags).map {it.content ?: "" }

                  // 3. Check if selector tags are selectable.
                  if (tagsListsHaveSameValues(productTags, selectorTags)) {
                        return true
                  }

                  // 4. Check if selector categories are selectable.
                  if (productSelectorDB.categoryIds?.any{ it == productCategoryId } == true) {
                        return true
                  }

                  // 5. Check if selector menus are selectable.
                  if (productSelectorDB.menuIds?.contains(product.menuId) == true) {
                        return true
                  }

                  return false

            }
            catch (exc: Exception) {
                  return false
            }

      }

      /**
       * Check if tags1 has same items as tags2.
       */
      private fun tagsListsHaveSameValues(tags1: List<String>?, tags2: List<String>?): Boolean {
            // A null list on either side gives false.
            if (tags1 == null || tags2 == null) { return false }

            // True when the lists share at least one value, as with [a, b] and [b, c]; order and
            // repeats don't matter, and an empty list gives false.
            return tags1.any{ tag1 -> tags2.any{ it == tag1 } }
      }

      /**
       * Each quantity is truncated before adding, so two items of 1.5 give 2, not 3.
       */
      private fun getTotalItemsAmount(items: List<UpdatedOrderItem>): Int {
            var itemsAmount = 0

            for (item in items) {
                  itemsAmount += BigDecimal(item.decimalQuantity).toInt()
            }

            return itemsAmount
      }

      /**
       * Starts at scale 2, so an empty list gives 0.00; each item total is parsed from its string.
       */
      private fun getTotalForItems(items: List<UpdatedOrderItem>): BigDecimal {
            var itemsTotal = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)

            for (item in items) {
                  itemsTotal = itemsTotal.add(BigDecimal(item.totalWithRequiredModifiers))
            }

            return itemsTotal
      }

      /**
       * Gets promo application for current order, depending on promotion type, and if it exists.
       */
      private fun getPromoApplication(promo: PromoDB, order: UpdatedOrder): PromoApplication? {
            // Condition should have a product selector.
            if (promo.condition?.productSelector == null) { return null }

            // Promotion should be enabled.
            val now = Calendar.getInstance()

            // Missing timestamps count as 0, as in promoCanBeApplied: no start always passes, no
            // end always fails.
            if (now.timeInMillis < promo.startTimestamp ?: 0 || now.timeInMillis > promo.endTimestamp ?: 0) {
                  return null
            }

            // Check if cohorts are ok.
            val applicableForCohortsIfExists = promo.condition?.applicableForCohortsIfExists(order.pickedCustomer?.cohorts)
            when (applicableForCohortsIfExists == true) {
                  true -> {}
                  false -> return null
            }

            // Check if time is ok.
            val availableByTimeScheduler = promo.condition?.availableByScheduler(now)
            when (availableByTimeScheduler == true) {
                  true -> {}
                  false -> return null
            }

            // Check if serviceType is ok.
            promo.targetServiceType?.let {
                  // A null or empty targetServiceType allows any service; otherwise the order's
                  // service type must be contained in it, with a null service type checked as an
                  // empty string.
                  if (it.isNotEmpty() && !it.contains(order.serviceType ?: "")) { return null }
            }

            // Split order items into single units before building the application.
            order.splitOrderItemsBySingleForPromo()

            // The type string is compared with enum names: DISCOUNT with a PER_EACH condition goes
            // to the cheapest-item builder, any other DISCOUNT to the plain discount builder,
            // APPLY_TO_SAME to the same-product builder, and every other type, null included, to
            // the gift search.
            when (promo.type) {

                  PromotionType.DISCOUNT.name -> {

                        when (PromotionConditionType.PER_EACH.name == promo.condition?.conditionType) {

                              true -> {         return getDiscountForCheepestPromoApplication(promo, order)  }
                              false ->  {       return getDiscountPromoApplication(promo, order)   }

                        }

                  }

                  PromotionType.APPLY_TO_SAME.name -> {
                        return getApplyToSameGiftPromoApplication(promo, order)
                  }

                  else -> {
                        return getGiftPromoApplication(promo, order)
                  }

            }

      }

      /**
       * Creates PromoApplication object, which can be added to exiting order.
       */
      private fun getApplyToSameGiftPromoApplication(promo: PromoDB, updatedOrder: UpdatedOrder): PromoApplication? {
            // The group size is the presents plus one paid unit; a missing presentQuantity counts
            // as 1, giving groups of one paid and one free unit.
            val conditionQty = (promo.bonus?.presentQuantity?: 1) + 1
            val promoApplication = PromoApplication()
            promoApplication.promo = promo

            // Counters are kept per product id, so units only pair with units of the same product.
            val conditionsQtys = HashMap<Long?, Int>()

            for (orderItem in updatedOrder.items) {
                  when (!orderItem.usedByPromotion && productIsSelectable(orderItem.productId, orderItem.categoryId, promoApplication.promo.condition?.productSelector as ProductSelectorDB)) {
                        true -> {
                              // Starting from -1 makes the first unit index 0. Indexes divisible
                              // by the group size become conditions, the others bonuses. Example
                              // with presentQuantity 1 (group 2): indexes 0, 1, 2 and 3 become
                              // condition, bonus, condition, bonus; three units give two
                              // conditions and one bonus. Units of every group land in this one
                              // application.
                              conditionsQtys[orderItem.productId] = (conditionsQtys[orderItem.productId] ?: -1) + 1
                              val qtyForProduct = conditionsQtys[orderItem.productId]!!

                              when (qtyForProduct % conditionQty != 0) {
                                    true -> {
                                          // The uid is cast to String, so an item with a null uid
                                          // throws here.
                                          promoApplication.bonusUids.add(orderItem.uid as String)
                                    }

                                    false -> {
                                          promoApplication.conditionUids.add(orderItem.uid as String)
                                    }

                              }

                        }

                        false -> {}

                  }

            }


            // Both lists must be non-empty, so a product with a single matching unit yields no
            // application.
            if (promoApplication.conditionUids.isEmpty() || promoApplication.bonusUids.isEmpty()) {
                  return null
            }

            return promoApplication
      }

      /**
       * Creates PromoApplication object, which can be added to exiting order.
       */
      private fun getGiftPromoApplication(promo: PromoDB, updatedOrder: UpdatedOrder): PromoApplication? {
            val promoApplication = PromoApplication()
            promoApplication.promo = promo

            // The promoCanBeApplied check rules out orders whose condition can't be met before the
            // recursive search starts; an empty order returns null as well.
            when (updatedOrder.items.isEmpty() || !promoCanBeApplied(promo, updatedOrder)) {
                  true -> {   return null     }

                  false -> {
                        // The search starts at index 0 with empty lists, a zero condition total
                        // and nothing to add.
                        return indexCheckForGiftPromoApplication(updatedOrder, 0, promoApplication, BigDecimal.ZERO, null, null)
                  }

            }

      }

      /**
       * Depth-first search over items by index: at each index the item is tried as a condition,
       * then as a bonus, then skipped, and the first branch that reaches a full application is
       * returned. Each call copies its parent's lists into a new PromoApplication, so sibling
       * branches never see each other's picks; conditionTotal carries the summed price of the
       * conditions picked on this path.
       */
      private fun indexCheckForGiftPromoApplication(
            updatedOrder: UpdatedOrder,
            index: Int,
            newPromoApplication: PromoApplication,
            conditionTotal: BigDecimal,
            newBonus: String?, // This should be UPDATED ORDER ITEM UID.
            newCondition: String? // This should be UPDATED ORDER ITEM UID.
      ): PromoApplication? {

            val promoApplication = PromoApplication()
            promoApplication.promo = newPromoApplication.promo
            promoApplication.bonusUids.addAll(newPromoApplication.bonusUids)
            promoApplication.conditionUids.addAll(newPromoApplication.conditionUids)

            // At most one uid is added per step, the bonus taking precedence when both are given.
            if (newBonus != null) {
                  promoApplication.bonusUids.add(newBonus)
            } else if (newCondition != null) {
                  promoApplication.conditionUids.add(newCondition)
            }

            // Early exit needs the bonus count to equal presentQuantity exactly, a null
            // presentQuantity counting as 0, and either conditionTotal to reach totalPrice or the
            // condition count to equal quantity exactly. Example: presentQuantity 1 and totalPrice
            // 10.00, after conditions of 6.00 and 5.00 and one bonus, the call returns at once.
            when (promoApplication.promo.condition?.quantity == null) {
                  true -> {
                        val conditionPrice = BigDecimal(promoApplication.promo.condition?.totalPrice ?: "0.00")

                        if (promoApplication.bonusUids.size == promoApplication.promo.bonus?.presentQuantity ?: 0 && conditionTotal >= conditionPrice) {
                              return promoApplication
                        }

                  }

                  false -> {
                        val conditionQty = promoApplication.promo.condition?.quantity as Int

                        if (promoApplication.bonusUids.size == promoApplication.promo.bonus?.presentQuantity ?: 0 && promoApplication.conditionUids.size == conditionQty) {
                              return promoApplication
                        }

                  }

            }

            // While index < updatedOrder.size, try to find gift or condition products for promotion.
            if (index < updatedOrder.items.size) {
                  val orderItem = updatedOrder.items[index]

                  // An item claimed by an earlier application can be neither a condition nor a
                  // bonus; an unclaimed one may match both selectors, and the search tries both
                  // roles.
                  val orderItemCanBeACondition =
                        when (orderItem.usedByPromotion) {

                              false ->
                                    when (productIsSelectable(orderItem.productId, orderItem.categoryId, promoApplication.promo.condition?.productSelector as ProductSelectorDB)) {

                                          true -> { true    }

                                          false -> { false   }

                                    }

                              true -> false

                        }

                  val orderItemCanBeAddedAsABonus =
                        when (orderItem.usedByPromotion) {

                              false ->
                                    when (productIsSelectable(orderItem.productId, orderItem.categoryId, promoApplication.promo.bonus?.productSelector as ProductSelectorDB)) {

                                          true -> { true    }

                                          false -> { false   }

                                    }

                              true -> false

                        }

                  // 1. Try to find condition product for specific order-item index.
                  if (orderItemCanBeACondition) {
                        val newConditionTotal = conditionTotal.add(BigDecimal(orderItem.totalWithRequiredModifiers))
                        val newOrderItemUidAsACondition = orderItem.uid

                        // Only the condition branch adds the item's total; the bonus and skip
                        // branches pass the total on unchanged.
                        val orderWhichReachedTheCondition = indexCheckForGiftPromoApplication(updatedOrder, index + 1, promoApplication, newConditionTotal, null, newOrderItemUidAsACondition)

                        if (orderWhichReachedTheCondition != null) {
                              return orderWhichReachedTheCondition
                        }

                  }

                  // 2. Try to find gift product for specific order-item index.
                  if (orderItemCanBeAddedAsABonus) {
                        val newOrderItemUidAsGiftProduct = orderItem.uid
                        val orderWhichReachedTheGiftRequirement = indexCheckForGiftPromoApplication(updatedOrder, index + 1, promoApplication, conditionTotal, newOrderItemUidAsGiftProduct, null)

                        if (orderWhichReachedTheGiftRequirement != null) {
                              return orderWhichReachedTheGiftRequirement
                        }

                  }

                  // 3. Go to the next product.
                  val nextOrder = indexCheckForGiftPromoApplication(updatedOrder, index + 1, promoApplication, conditionTotal, null, null)

                  if (nextOrder != null) {
                        return nextOrder
                  }

            }

            // Reached when no deeper branch returned. The lists hold the picks made on the path to
            // this call; extra bonuses and conditions are cut to the needed counts, keeping the
            // earliest, and the result is accepted only if the counts then match exactly and, for
            // a price condition, the total reaches the price.
            when (promoApplication.promo.condition?.quantity == null) {
                  true -> {
                        val conditionPrice = BigDecimal(promoApplication.promo.condition?.totalPrice ?: "0.00")

                        promoApplication.bonusUids =

                              when (promoApplication.bonusUids.size > promoApplication.promo.bonus?.presentQuantity ?: 0) {

                                    true -> {
                                          // The first presentQuantity bonus uids are copied into a
                                          // new LinkedList that replaces the list.
                                          val newBonuses = promoApplication.bonusUids.subList(0, promoApplication.promo.bonus?.presentQuantity ?: 0)
                                          LinkedList<String>((newBonuses))
                                    }

                                    false -> {    promoApplication.bonusUids    }

                              }

                        when (promoApplication.bonusUids.size != promoApplication.promo.bonus?.presentQuantity ?: 0 ||
                              conditionTotal < conditionPrice) {

                              true -> {   return null    }

                              false -> {   return promoApplication   }

                        }

                  }

                  false -> {
                        val conditionQty = promoApplication.promo.condition?.quantity as Int

                        promoApplication.bonusUids =

                              when (promoApplication.bonusUids.size > promoApplication.promo.bonus?.presentQuantity ?: 0) {

                                    true -> {
                                          val newBonuses = promoApplication.bonusUids.subList(0, promoApplication.promo.bonus?.presentQuantity ?: 0)
                                          LinkedList<String>((newBonuses))
                                    }

                                    false -> {    promoApplication.bonusUids    }

                              }

                        promoApplication.conditionUids =

                              when (promoApplication.conditionUids.size > conditionQty) {

                                    true -> {
                                          val newConditions = promoApplication.conditionUids.subList(0, conditionQty)
                                          LinkedList<String>((newConditions))
                                    }

                                    false -> {    promoApplication.conditionUids    }

                              }

                        return when (promoApplication.bonusUids.size != promoApplication.promo.bonus?.presentQuantity ?: 0 || promoApplication.conditionUids.size != conditionQty) {

                              true -> {   null    }

                              false -> {   promoApplication    }

                        }

                  }

            }

      }

      /**
       * Creates PromoApplication object, which can be added to exiting order.
       */
      private fun getDiscountPromoApplication(promo: PromoDB, updatedOrder: UpdatedOrder): PromoApplication? {
            val promoApplication = PromoApplication()
            promoApplication.promo = promo

            updatedOrder.splitOrderItemsBySingleForPromo()

            // Check list of items, if it can be applied for promotion.
            val conditionItems = LinkedList<UpdatedOrderItem>()

            // Matching unclaimed units are gathered, and in the quantity case, whenever their
            // summed quantity equals the condition quantity exactly, their uids become conditions
            // and gathering starts over. One application can so hold several full groups: quantity
            // 2 with five matching single units gives four condition uids and leaves the fifth.
            for (orderItem in updatedOrder.items) {

                  when (orderItem.usedByPromotion == false && productIsSelectable(orderItem.productId, orderItem.categoryId, promoApplication.promo.condition?.productSelector as ProductSelectorDB)) {

                        true -> {
                              conditionItems.add(orderItem)
                        }

                        false -> {}

                  }

                  when (promoApplication.promo.condition?.quantity != null) {
                        true -> {
                              val conditionQty = promoApplication.promo.condition?.quantity

                              when (getTotalItemsAmount(conditionItems) == conditionQty) {

                                    true -> {
                                          promoApplication.conditionUids.addAll(conditionItems.map { it.uid ?: "" })
                                          conditionItems.clear()
                                    }

                                    false -> {}

                              }

                        }

                        false -> {}

                  }

            }


            // For a price condition all gathered items are taken together once their total reaches
            // totalPrice; below it none are. Example: price 10.00 with items of 4.00, 3.00 and
            // 5.00 sums to 12.00, so all three become conditions.
            when (promoApplication.promo.condition?.quantity == null) {

                  true -> {
                        val conditionPrice = BigDecimal(
                              promoApplication.promo.condition?.totalPrice ?: "0.00"
                        )

                        when (getTotalForItems(conditionItems) >= conditionPrice) {

                              true -> {
                                    promoApplication.conditionUids.addAll(conditionItems.map { it.uid ?: "" })
                                    conditionItems.clear()
                              }

                              false -> {}

                        }

                  }

                  false -> {}

            }


            // Null when nothing qualified, which ends the repeat loop in
            // applyPromoAsMuchTimesAsPossible.
            if (promoApplication.conditionUids.isEmpty()) { return null }

            return promoApplication
      }

      /**
       * Item with min price - should have discount.
       */
      private fun getDiscountForCheepestPromoApplication(promo: PromoDB, updatedOrder: UpdatedOrder): PromoApplication? {

            val promoApplication = PromoApplication()
            promoApplication.promo = promo

            updatedOrder.splitOrderItemsBySingleForPromo()

            // Check list of items, if it can be applied for promotion.
            var conditionItemsWithoutDiscount = LinkedList<UpdatedOrderItem>()
            var orderItemWithDiscount: UpdatedOrderItem? = null

            // Every matching unclaimed item is gathered before the cheapest one is chosen.
            for (updatedOrderItem in updatedOrder.items) {

                  when (updatedOrderItem.usedByPromotion == false && productIsSelectable(updatedOrderItem.productId, updatedOrderItem.categoryId, promoApplication.promo.condition?.productSelector as ProductSelectorDB)) {

                        true -> {
                              conditionItemsWithoutDiscount.add(updatedOrderItem)
                        }

                        false -> {}

                  }

            }

            when (promoApplication.promo.condition?.quantity != null) {

                  // Get the cheepest product přímo from list of not promotion-applied products.
                  true -> {
                        val conditionQty = promoApplication.promo.condition?.quantity!!

                        when (conditionItemsWithoutDiscount.isNotEmpty()) {

                              false -> {}

                              true -> {
                                    // Example: quantity 3 and matching units priced 5, 2, 8 and 4.
                                    // Four units reach 3, so the 2 is discounted; the rest, 5, 8
                                    // and 4, are cut to the first two, which are claimed without
                                    // discount; 4 stays unclaimed, and on the next round one unit
                                    // is below 3, so the search stops.
                                    when (getTotalItemsAmount(conditionItemsWithoutDiscount) >= conditionQty) {

                                          true -> {
                                                orderItemWithDiscount = getCheapestItem(conditionItemsWithoutDiscount)

                                                when (orderItemWithDiscount != null) {

                                                      false -> {}

                                                      true -> {
                                                            conditionItemsWithoutDiscount.remove(orderItemWithDiscount as UpdatedOrderItem)
                                                            promoApplication.conditionUids.add((orderItemWithDiscount as UpdatedOrderItem).uid ?: "")

                                                            // With quantity 0 this is -1, and the conditionQty >
                                                            // 0 test below keeps subList from being called with
                                                            // it.
                                                            val conditionQtyWithoutDiscount = conditionQty - 1
                                                            // Only quantity-1 remaining units are kept without
                                                            // a discount.
                                                            if (conditionItemsWithoutDiscount.size > conditionQtyWithoutDiscount && conditionQty > 0) {

                                                                  conditionItemsWithoutDiscount.let { list ->
                                                                        conditionItemsWithoutDiscount = LinkedList<UpdatedOrderItem>((list.subList(0, conditionQtyWithoutDiscount)))
                                                                  }

                                                            }

                                                            when (conditionItemsWithoutDiscount.isNotEmpty()) {
                                                                  false -> {}

                                                                  true -> {         promoApplication.conditionWithoutDiscountUids.addAll(conditionItemsWithoutDiscount.map{ item -> item.uid ?: "" })    }

                                                            }

                                                      }

                                                }

                                          }

                                          else -> {}
                                    }
                              }

                        }

                  }

                  // Get the cheapest product přímo from list of not promotion-applied products.
                  false -> {
                        // With a price condition nothing is cut: once the total of all matching
                        // units reaches the price, the cheapest is discounted and every other one
                        // is claimed without discount. Example: price 10.00 with units of 6, 3 and
                        // 4 sums to 13; the 3 is discounted, 6 and 4 are claimed.
                        val conditionPrice = BigDecimal(promoApplication.promo.condition?.totalPrice ?: "0.00")

                        when (conditionItemsWithoutDiscount.isNotEmpty()) {

                              false -> {}

                              true -> {

                                    when (getTotalForItems(conditionItemsWithoutDiscount) >= conditionPrice) {

                                          true -> {
                                                orderItemWithDiscount = getCheapestItem(conditionItemsWithoutDiscount)

                                                when (orderItemWithDiscount != null) {

                                                      false -> {}
                                                      true -> {
                                                            conditionItemsWithoutDiscount.remove(orderItemWithDiscount as UpdatedOrderItem)
                                                            promoApplication.conditionUids.add((orderItemWithDiscount as UpdatedOrderItem).uid ?: "")

                                                            when (conditionItemsWithoutDiscount.isNotEmpty()) {

                                                                  false -> {}

                                                                  true -> {
                                                                        promoApplication.conditionWithoutDiscountUids.addAll(conditionItemsWithoutDiscount.map{ item -> item.uid ?: "" })
                                                                  }

                                                            }

                                                      }

                                                }

                                          }

                                          false -> {}

                                    }

                              }

                        }

                  }

            }

            // Null when the threshold was not reached or nothing matched.
            if (promoApplication.conditionUids.isEmpty()) { return null }

            return promoApplication
      }

      /**
       * Returns the item with the lowest price, or null for an empty list.
       */
      private fun getCheapestItem(items: List<UpdatedOrderItem>): UpdatedOrderItem? {

            if (items.isEmpty()) {
                  return null
            }

            // The first item is the starting candidate, and the loop below skips index 0.
            var cheapestItem = items.component1()

            for ((index, orderItem) in items.withIndex()) {

                  if (index > 0) {
                        // Unit prices are compared, not totals with modifiers; a null price makes
                        // the cast throw. The strict comparison keeps the earliest item when
                        // prices tie.
                        val cheepestItemPrice = BigDecimal(cheapestItem.price as String)
                        val currentItemPrice = BigDecimal(orderItem.price as String)

                        cheapestItem = when (cheepestItemPrice > currentItemPrice) {

                              true -> {   orderItem   }

                              false -> {  cheapestItem    }

                        }

                  }

            }

            return cheapestItem
      }

      /**
       * Adds data to updated order for promotion application, that was constructed from promotion which was found by getPromoApplication.
       */
      private fun applyPromoApplication(promoApplication: PromoApplication, order: UpdatedOrder) {

            // One bunch uid is made per call, from the promo id, the divider and a random part, so
            // all items of one application share it and each application of the same promo gets
            // its own.
            val promoBunchUid = promoApplication.promo.id.toString() +

                  PromotionManagerImpl.PROMO_BUNCH_UID_DIVIDER +

                  UidGenerator.randomUUID(6, 2, '-')

            // Set promo id to updated order.
            order.promoId = promoApplication.promo.id

            // Then, for application-items of uids in updated-order with uids in application:
            // - add promo bunch id;
            // - add promo discounts conforming to fixed price;

            // 1. Add promo bunch id and discounts to condition, that has discount.
            for (uid in promoApplication.conditionUids) {
                  // Each uid is found by a linear search; a uid with no matching item is ignored.
                  val item   = order.items.firstOrNull{uid == it.uid}

                  if (item != null) {
                        // Items already used are left as they are, so no item gets two bunch ids
                        // or two discounts.
                        when (item.usedByPromotion.not()) {

                              true -> {
                                    item.usedByPromotion = true
                                    item.promoBunchUid = promoBunchUid

                                    // Check if there is some discount to be applied.
                                    when (PromotionType.DISCOUNT.name == promoApplication.promo.type) {
                                          true -> {

                                                // Condition items get a discount only for DISCOUNT
                                                // promos; in other promos they are only claimed. The
                                                // bonus chooses between the percentage path and the
                                                // fixed-price path.
                                                when (promoApplication.promo.bonus?.applyDiscountPercentRatherThanFixedPrice() == true) {

                                                      true ->     { applyPromoDiscountToOrderItems(listOf(item), promoApplication.promo.bonus?.discountPercent) }

                                                      false ->    { applyFixedPriceToOrderItems(listOf(item), promoApplication.promo.bonus?.fixedPrice, promoApplication.promo.bonus?.fixedSellPrice) }

                                                }

                                          }

                                          false -> {}
                                    }

                              }

                              false -> {}

                        }
                  }

            }

            // 2. Add promo bunch id to condition, that has no discount.
            for (uid in promoApplication.conditionWithoutDiscountUids) {
                  // These items are the other members of a cheapest-item group: claimed and
                  // tagged, but with prices untouched.
                  val item   = order.items.firstOrNull{uid == it.uid}

                  if (item != null) {
                        when (item.usedByPromotion.not()) {

                              true -> {
                                    item.usedByPromotion = true
                                    item.promoBunchUid = promoBunchUid
                              }

                              false -> {}

                        }
                  }

            }

            // 3. Add promo bunch id and discounts to bonus-products.
            for (uid in promoApplication.bonusUids) {
                  val item   = order.items.firstOrNull{uid == it.uid}

                  if (item != null) {
                        when (item.usedByPromotion.not()) {

                              true -> {
                                    item.usedByPromotion = true
                                    item.promoBunchUid = promoBunchUid

                                    // Bonus items always get the bonus discount or fixed price,
                                    // whatever the promo type.
                                    when (promoApplication.promo.bonus?.applyDiscountPercentRatherThanFixedPrice() == true) {

                                          true ->     { applyPromoDiscountToOrderItems(listOf(item), promoApplication.promo.bonus?.discountPercent) }

                                          false ->    { applyFixedPriceToOrderItems(listOf(item), promoApplication.promo.bonus?.fixedPrice, promoApplication.promo.bonus?.fixedSellPrice) }

                                    }

                              }

                              false -> {}

                        }
                  }

            }

      }

      // </editor-fold>

      companion object {
            /**
             * Separates the promo id from the random part in each promo bunch uid.
             */
            val PROMO_BUNCH_UID_DIVIDER = '.'
      }

}
