package io.prirerel.pos.ui.presentation.pending_orders.orders_list.interactors

import com.google.gson.Gson
import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.domain.data.CustomerHelper
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

/**
 * Builds order previews enriched with customer and table data from local storage.
 */
class SelfServiceInteractorImpl : SelfServiceInteractor {
	
	private val dbManager: DBManager by inject()
	private val customerHelper: CustomerHelper by inject()
	private val sharedPrefs: SharedPrefs by inject()
	
	private val gson: Gson = Gson()
	
	/**
	 * Return pending orders with the given statuses.
	 *
	 * Orders with a customer ID get the customer info found by that ID.
	 *
	 * Self-service orders carry a mobile number instead, so the corresponding customer info, if exists,
	 * is found by that number.
	 */
	override fun getPendingOrders(statuses: List<String>): Single<List<OrderPreview>> {
		// Enrichment order matters: phone matching runs first, so the customer-id lookup only
		// fills orders still lacking a customer.
		return dbManager.getOrdersByStatuses(statuses, false)
				
				.flatMap { ordersRoom ->
					// Check for "self-service" orders, then:
					// If no "self-service" orders found, return normal orders list
					val selfNums = HashSet<String>()
					
					ordersRoom.forEach {
						// A set removes duplicate numbers, so each phone is queried once.
						if (!it.selfServiceUserMobile.isNullOrEmpty()) {
							selfNums.add(it.selfServiceUserMobile!!)
						}
					}
					
					// Otherwise, search for corresponding customers info, if exists.
					if (selfNums.isEmpty())
						Single.just(ordersRoom.map { OrderPreview(it) })
					else {
						findSelfServiceUsers(selfNums.toList())
						.map {
							// If several customers share a number, the last one returned wins.
							val usersMap = it.associateBy { it.getFullPhoneNumber() }
							
							ordersRoom.map {
								val orderPreview = OrderPreview(it)
								
								if (usersMap.containsKey(it.selfServiceUserMobile)) {
									orderPreview.customer = usersMap[it.selfServiceUserMobile]
								}
								
								orderPreview
							}
							
						}
					}
				}
				
				.flatMap { ordersDB ->
					// Now, let's find customers corresponding to the previously fetched orders (only if orders' customer info is null).
					val customersIds = HashSet<Long>()
					ordersDB.forEach {
						// A null customer id becomes 0, and ids of 0 or below are treated as no
						// customer.
						val cId = it.customerId ?: 0L
						if (it.customer == null && cId > 0) {
							customersIds.add(cId)
						}
					}
					
					if (customersIds.isEmpty())
						Single.just(ordersDB)
					else
						findCustomers(customersIds.toList())
						.map {
							val customersMap = it.associateBy { it.id }
							
							ordersDB.forEach {
								val cId = it.customerId ?: 0L
								// Ids with no matching customer leave the customer null instead of
								// failing.
								if (it.customer == null && cId > 0 && customersMap.containsKey(cId)) {
									it.customer = customersMap[cId]
								}
							}
							
							ordersDB
						}
				}
				
				.flatMap { ordersDB ->
					// Now, let's find tables corresponding to the previously fetched orders.
					val tableIds = HashSet<Long>()
					ordersDB.forEach {
						// Null or non-positive table ids mean the order has no table and are not
						// looked up.
						val tableId = it.tableId ?: 0L
						if (tableId > 0) {
							tableIds.add(tableId)
						}
					}
					
					if (tableIds.isEmpty())
						Single.just(ordersDB)
					else
						findTables(tableIds.toList())
						.map {
							val tablesMap = it.associateBy { it.id }
							
							ordersDB.forEach {
								val tableId = it.tableId ?: 0L
								if (tableId > 0 && tablesMap.containsKey(tableId)) {
									it.tableDB = tablesMap[tableId]
								}
							}
							
							ordersDB
						}
				}
				
				.observeOn(AndroidSchedulers.mainThread())
				
	}
	
	
	private fun findTables(ids: List<Long>): Single<List<TableDB>> = dbManager.getTablesByIds(ids)
	
	private fun findCustomers(ids: List<Long>): Single<List<Customer>> {
		return customerHelper
			.getCustomersById(ids)
			.observeOn(Schedulers.computation())
	}
	
	
	
	private fun findSelfServiceUsers(phones: List<String>): Single<List<Customer>> = customerHelper
		.getCustomersByPhone(phones)
		.observeOn(Schedulers.computation())
	
	
	override fun getUserIdsForFailedOrdersModerating(): List<Long> {
		// Reads the merchant JSON from preferences; a missing entry yields a null merchant.
		val merchantDto = gson.fromJson(sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java)
		
		return merchantDto?.merchantConfiguration?.orderModeratorIds ?: emptyList()
	}
	
	
	/**
	 * Returns whatever SharedPrefs.getLong gives for an unset key.
	 */
	override fun getCurrentUserId(): Long = sharedPrefs.getLong(SharedPrefs.Keys.KEY_CURRENT_USER_ID.name)
}
