/*
 * Maps one category row; CategoryDao_Impl reads and writes all fields but productsAmount.
 */
package io.prirerel.pos.data.db.room.entities.inventory

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import io.prirerel.pos.data.db.room.entities.inventory.working_hours.DayOfWeek

/**
 * Row of the category table; productsAmount is not stored, it is counted from the products.
 */
@Entity(tableName = "category")
class CategoryRoom {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var orderNumber: Int = 0
    var status: String? = null
    /**
     * Stored as one JSON text column through WorkingHoursConventer.
     */
    var workingHours: HashMap<String, DayOfWeek>? = null

    @Ignore
    var productsAmount: Int = 0
}
