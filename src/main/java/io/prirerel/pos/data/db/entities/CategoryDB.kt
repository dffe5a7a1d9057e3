/*
 * Holds a category in memory and converts it from a Room row, an admin response or an inventory
 * response, and back into a Room row. Each constructor copies the fields its source has. Status is
 * stored as an enum name string and exposed through the status property. Working hours are a map
 * from day key to DayOfWeek. buildCategoryRoom writes back everything except productsAmount.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.admin.CategoryAdminResponse
import com.briraren.mpos.dto.inventory.CategoryResponse
import com.briraren.mpos.dto.inventory.CategoryStatus
import com.briraren.mpos.dto.merchant.MerchantWorkingHours

import io.prirerel.pos.data.db.room.entities.inventory.CategoryRoom
import io.prirerel.pos.data.db.room.entities.inventory.working_hours.DayOfWeek

open class CategoryDB {
    var id: Long? = null
    var name: String? = null
    var orderNumber = 0
    /**
     * Backs status. The getter calls CategoryStatus.valueOf, so a name with no matching constant
     * throws when it is read, not when it is stored.
     */
    private var statusDescriptor: String? = null

    var workingHours: HashMap<String, DayOfWeek>? = null

    var productsAmount = 0

    constructor()

    constructor(categoryRoom: CategoryRoom) {
        this.id = categoryRoom.id
        this.name = categoryRoom.name
        this.orderNumber = categoryRoom.orderNumber
        // A null or blank Room status becomes null instead of reaching valueOf, which would throw
        // on an empty string.
        this.status = if(categoryRoom.status.isNullOrBlank()) null else CategoryStatus.valueOf(categoryRoom.status!!)

        this.workingHours = categoryRoom.workingHours

        this.productsAmount = categoryRoom.productsAmount
    }

    constructor(categoryAdminResponse: CategoryAdminResponse) {
        this.id = categoryAdminResponse.id
        this.name = categoryAdminResponse.name
        this.orderNumber = categoryAdminResponse.orderNumber
        this.statusDescriptor = categoryAdminResponse.status

        // The admin response carries no hours, so workingHours is an empty map rather than null.
        this.workingHours = this.getWorkingHoursMap(null)
    }

    constructor(categoryResponse: CategoryResponse) {
        this.id = categoryResponse.id
        this.name = categoryResponse.name
        this.statusDescriptor = categoryResponse.status
        this.orderNumber = categoryResponse.orderNumber

        // Only the first availableHours entry is read. A null list or null daysOfWeek gives an
        // empty map.
        this.workingHours = this.getWorkingHoursMap(categoryResponse.availableHours?.firstOrNull()?.daysOfWeek)

    }

    private fun getWorkingHoursMap(daysOfWeek: LinkedHashMap<String, MerchantWorkingHours.TimeRange>?): HashMap<String, DayOfWeek> {
        val workingHoursMap = hashMapOf<String, DayOfWeek>()
        daysOfWeek?.let {
            for (day in it) {
                workingHoursMap[day.key] = DayOfWeek(day.value)
            }
        }

        return workingHoursMap
    }

    var status: CategoryStatus?
        get() = if(statusDescriptor == null) null else CategoryStatus.valueOf(statusDescriptor!!)
        set(status) {
            statusDescriptor = status?.name
        }

    fun buildCategoryRoom(): CategoryRoom {
        val category = CategoryRoom()
        // A null id is written as 0.
        category.id = id ?: 0L
        category.name = name
        category.orderNumber = orderNumber
        category.status = status?.name

        category.workingHours = workingHours

        return category
    }
}
