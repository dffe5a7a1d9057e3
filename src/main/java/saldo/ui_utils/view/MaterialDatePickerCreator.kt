/*
 * Builds Material single-date and date-range pickers themed with DatePickerDialogTheme, converting
 * between Joda DateTime values and the UTC-millisecond selections the Material picker works with.
 * The TimeInterval variants shift a local wall-clock time to the same wall-clock time in UTC
 * before showing it, then turn the picked UTC midnight back into local midnight, so the user sees
 * and receives the same calendar day as in their own zone. The InUTC variants pass millis through
 * unchanged and return UTC DateTimes. Where a customization lambda is taken, it runs before the
 * initial selection is set, and only a confirmed (positive button) choice reaches the callback.
 */
package saldo.ui_utils.view

import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialDatePicker
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import saldo.ui_utils.R

object MaterialDatePickerCreator {

    fun getDatePickerForTimeInterval(
        dateTime: DateTime? = null,
        customization: (MaterialDatePicker.Builder<*>.() -> Unit) = {},
        onDateSelected: (DateTime) -> Unit
    ): MaterialDatePicker<*> {

        // Keeps the wall-clock fields and reinterprets them in UTC. Without the shift, 01:00 at
        // UTC+2 would be 23:00 UTC on the previous day, and the picker would highlight that day;
        // shifted, it is 01:00 UTC on the same day. A null dateTime leaves the picker with no
        // preselected date.
        val utcDateTime = dateTime?.toLocalDateTime()?.toDateTime(DateTimeZone.UTC)

        return  MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.DatePickerDialogTheme)
            .apply(customization)
            .setSelection(utcDateTime?.millis)
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    it?.let {
                        // The picker reports the chosen day as UTC midnight. Moving its local
                        // fields into the default zone yields local midnight of that same day, not
                        // an instant that could fall on the day before in a zone behind UTC.
                        val date = DateTime(it, DateTimeZone.UTC).toLocalDateTime().toDateTime()

                        onDateSelected(date)
                    }
                }
            }
    }

    fun getDatePickerForDateInUTC(
        dateTime: DateTime? = null,
        customization: (MaterialDatePicker.Builder<*>.() -> Unit) = {},
        onDateSelected: (DateTime) -> Unit
    ): MaterialDatePicker<*> {

        return  MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.DatePickerDialogTheme)
            .apply(customization)
            .setSelection(dateTime?.millis)
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    it?.let {
                        // Unlike the time-interval variant, the result stays in UTC, so callers
                        // get UTC midnight of the picked day.
                        val date = DateTime(it, DateTimeZone.UTC)

                        onDateSelected(date)
                    }
                }
            }
    }

    fun getDateRangePickerForDateInUTC(
        startDateMillis: Long? = null,
        endDateMillis: Long? = null,
        onDatesSelected: (Long, Long) -> Unit
    ): MaterialDatePicker<*> {

        return  MaterialDatePicker.Builder.dateRangePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .apply {
                // Only a complete pair preselects a range; if either bound is null, the picker
                // opens with nothing selected.
                if (startDateMillis != null && endDateMillis != null) setSelection(Pair(startDateMillis, endDateMillis))
            }
            .setTheme(R.style.DatePickerDialogTheme)
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    val firstDateMillis = it.first
                    val secondDateMillis = it.second

                    // A range with either end unset is ignored, so onDatesSelected only ever
                    // receives both bounds.
                    if (firstDateMillis == null || secondDateMillis == null) {
                        return@addOnPositiveButtonClickListener
                    }

                    onDatesSelected(firstDateMillis, secondDateMillis)
                }
            }
    }

    fun getDateRangePickerForDateInUTC(
        startDate: DateTime? = null,
        endDate: DateTime? = null,
        customization: (MaterialDatePicker.Builder<*>.() -> Unit) = {},
        onDatesSelected: (DateTime, DateTime) -> Unit
    ): MaterialDatePicker<*> {

        return  MaterialDatePicker.Builder.dateRangePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setTheme(R.style.DatePickerDialogTheme)
            .apply(customization)
            .apply {
                // Uses the instants' own millis with no zone shift, matching the UTC DateTimes
                // handed back below.
                if (startDate != null && endDate != null) setSelection(Pair(startDate.millis, endDate.millis))
            }
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    val firstDateMillis = it.first
                    val secondDateMillis = it.second

                    if (firstDateMillis == null || secondDateMillis == null) {
                        return@addOnPositiveButtonClickListener
                    }
                    onDatesSelected(
                        DateTime(firstDateMillis, DateTimeZone.UTC),
                        DateTime(secondDateMillis, DateTimeZone.UTC)
                    )
                }
            }
    }

    fun getDateRangePickerForTimeInterval(
        startDate: DateTime? = null,
        endDate: DateTime? = null,
        customization: (MaterialDatePicker.Builder<*>.() -> Unit) = {},
        onDatesSelected: (DateTime, DateTime) -> Unit
    ): MaterialDatePicker<*> {

        return  MaterialDatePicker.Builder.dateRangePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setTheme(R.style.DatePickerDialogTheme)
            .apply(customization)
            .apply {
                if (startDate != null && endDate != null) {
                    // Both bounds get the same wall-clock-to-UTC shift as the single-date picker,
                    // so the highlighted days match the caller's local dates.
                    val startDateUtc = startDate.toLocalDateTime().toDateTime(DateTimeZone.UTC)
                    val endDateUtc = endDate.toLocalDateTime().toDateTime(DateTimeZone.UTC)

                    setSelection(Pair(startDateUtc.millis, endDateUtc.millis))
                }
            }
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    val firstDateMillis = it.first
                    val secondDateMillis = it.second

                    if (firstDateMillis == null || secondDateMillis == null) {
                        return@addOnPositiveButtonClickListener
                    }

                    // Each reported UTC midnight becomes local midnight of the same day in the
                    // default zone.
                    val firstDate = DateTime(firstDateMillis, DateTimeZone.UTC).toLocalDateTime().toDateTime()
                    val secondDate = DateTime(secondDateMillis, DateTimeZone.UTC).toLocalDateTime().toDateTime()

                    onDatesSelected(firstDate, secondDate)
                }
            }
    }
}
