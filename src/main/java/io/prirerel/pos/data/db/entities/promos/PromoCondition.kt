/*
 * Realm copy of a promotion condition. The constructor turns the DTO's weekday-to-intervals
 * schedule into PromoWeekdayScheduleDB rows and copies the other fields. The two check methods
 * then test cohort ids and a calendar moment against what was stored.
 */
package io.prirerel.pos.data.db.entities.promos

import com.briraren.promotion.PromotionCondition

import io.prirerel.pos.data.db.getRealmList
import io.realm.RealmList
import io.realm.RealmObject

import java.util.Calendar

open class PromoCondition(): RealmObject() {

    constructor(dto: PromotionCondition) : this() {
        this.quantity = dto.quantity
        this.productSelector = ProductSelectorDB(dto.productSelector)
        this.schedule = dto.schedule
            .toList()
            .map { (weekday, intervals) -> PromoWeekdayScheduleDB(weekday, intervals) }
            .getRealmList()
        this.conditionType = dto.conditionType
        this.totalPrice = dto.totalPrice?.toString()
        this.cohortIds = dto.cohortIds.getRealmList()
    }

    /**
     * With no stored cohorts the condition applies to any input, even null. Otherwise at least one
     * stored id must appear in cohortIds, so a null argument gives false.
     */
    fun applicableForCohortsIfExists(cohortIds: List<Long>?): Boolean {
        val realmStoredCohortIds = this.cohortIds
        if (realmStoredCohortIds.isNullOrEmpty())
            return true
        
        return realmStoredCohortIds.any { storedCohortId -> cohortIds?.any { it == storedCohortId }?: false }
    }

    fun availableByScheduler(currentCalendar: Calendar): Boolean {
        // get the current day of the week
        val weekday = when(currentCalendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "SUNDAY"
            Calendar.MONDAY -> "MONDAY"
            Calendar.TUESDAY -> "TUESDAY"
            Calendar.WEDNESDAY -> "WEDNESDAY"
            Calendar.THURSDAY -> "THURSDAY"
            Calendar.FRIDAY -> "FRIDAY"
            Calendar.SATURDAY -> "SATURDAY"
            else -> ""
        }
        // A null schedule, or a weekday with no stored row, makes the condition unavailable.
        val scheduleDB = this.schedule
            ?.firstOrNull { weekday == it.weekdayName }
            ?: return false

        // current time
        val currentTime = 60* 60* 1000 * currentCalendar[Calendar.HOUR_OF_DAY] + 60* 1000 * currentCalendar[Calendar.MINUTE]

        // check the current time against the first and last bounds of the schedule
        val dbScheduleIntervals = scheduleDB.schedule
        // Only the first and last values serve as the day's bounds, compared as milliseconds since
        // midnight. For example, 9:30 gives 34,200,000, which falls inside 28,800,000..72,000,000.
        // An empty list makes both bounds 0, so only the minute 00:00 passes.
        val min = dbScheduleIntervals?.firstOrNull() ?: 0L
        val max = dbScheduleIntervals?.lastOrNull() ?: 0L
        return min <= currentTime && max >= currentTime
    }


    var quantity: Int? = null
    var productSelector: ProductSelectorDB? = null
    var conditionType: String? = null
    var totalPrice: String? = null
    var cohortIds: RealmList<Long>? = null
    var schedule: RealmList<PromoWeekdayScheduleDB>? = null

}
