/*
 * Keeps one start and end pair as strings, copied unchanged from a MerchantWorkingHours.TimeSlot
 * or left null.
 */
package io.prirerel.pos.data.db.room.entities.inventory.working_hours

import com.briraren.mpos.dto.merchant.MerchantWorkingHours

/**
 * One opening slot of a day, "HH:mm" start and end as the merchant sent them.
 */
class Slot {
	var start: String? = null
	var end: String? = null

	constructor() {}

	constructor(timeSlot: MerchantWorkingHours.TimeSlot) {
		start = timeSlot.start
		end = timeSlot.end
	}
}
