/*
 * Groups a user's nullable contact, business and registration-date fields with a non-null sales
 * amount.
 */
package io.prirerel.pos.data.api.events_tracker.entities

data class UserData(
  val phoneNumber: String?,
  val email: String?,
  val businessType: String?,
  val registrationYear: String?,
  val registrationMonth: String?,
  val registrationDay: String?,
  val salesAmount: Long
)
