/*
 * Holds a day's working flag and slots, either left empty or copied from a
 * MerchantWorkingHours.TimeRange.
 */
package io.prirerel.pos.data.db.room.entities.inventory.working_hours

import com.briraren.mpos.dto.merchant.MerchantWorkingHours

class DayOfWeek {
	var workingDay: Boolean = true
	var slots: List<Slot>? = null

	constructor() {}
	constructor(timeRange: MerchantWorkingHours.TimeRange) {
		workingDay = timeRange.isWorkingDay
		// Null source slots stay null.
		slots = timeRange.slots?.map { slot -> Slot(slot) }
	}
}
