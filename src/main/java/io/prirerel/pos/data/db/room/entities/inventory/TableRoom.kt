/*
 * Maps one row of the back-quoted table read and written by TableDao_Impl; every column except id
 * is nullable.
 */
package io.prirerel.pos.data.db.room.entities.inventory

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the `table` table.
 */
@Entity(tableName = "table")
class TableRoom {
    @PrimaryKey
    var id: Long = 0
    var merchantId: Long? = null
    var tableNo: String? = null
    var zone: String? = null
    var capacity: Int? = null
    var updatedDate: Long? = null
    var capacityUsed: Int? = null
}
