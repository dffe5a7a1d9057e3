/*
 * Decides whether the current device time falls inside today's working hours. It looks up today's
 * schedule by weekday name, then checks each slot's "HH:MM" bounds in minutes since midnight.
 */
package io.prirerel.pos.ui

import io.prirerel.pos.data.db.room.entities.inventory.working_hours.DayOfWeek
import io.prirerel.pos.data.db.room.entities.inventory.working_hours.Slot
import java.util.Calendar
import kotlin.math.max

private val DAYS_OF_WEEK = listOf(
    "SUNDAY",
    "MONDAY",
    "TUESDAY",
    "WEDNESDAY",
    "THURSDAY",
    "FRIDAY",
    "SATURDAY"
)

fun suitsDaySchedule(workingHours: HashMap<String, DayOfWeek>?): Boolean {
    // No schedule at all means there is no restriction, so the result is true.
    if (workingHours.isNullOrEmpty()) return true
    val currentCalendar = Calendar.getInstance()
    val currentDayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK)
    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
    // the list.
    val today = DAYS_OF_WEEK[currentDayOfWeek - 1]
    val daySchedule = workingHours[today] ?: return false
    if (!daySchedule.workingDay) return false
    val slots = daySchedule.slots
    if (slots.isNullOrEmpty()) return false
    val currentMinute = currentCalendar.get(Calendar.MINUTE)
    val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
    return slots.any { slotFits(currentMinute, currentHour, it) }
}

private fun slotFits(currentMinute: Int, currentHour: Int, slot: Slot): Boolean {
    val slotStart = slot.start?.split(":")
    val slotEnd = slot.end?.split(":")
    val currentT = currentHour * 60 + currentMinute
    return try {
        val slotStartT = slotStart!!.first().toInt() * 60 + slotStart.last().toInt()
        // The end is exclusive. For "17:30" the result is 1049, so 17:30 itself does not fit. The
        // max clamps "00:00" at 0.
        val slotEndT = max(slotEnd!!.first().toInt() * 60 + slotEnd.last().toInt() - 1, 0)
        slotStartT <= currentT && slotEndT >= currentT
    } catch (e: Exception) {
        false
    }
}
