/*
 * Key strings for Mixpanel people properties: merchant, merchant country and role.
 */
package io.prirerel.pos.data.api.events_tracker.trackers.mixpanel

val PEOPLE_PROPERTY_MERCHANT = "MERCHANT"
val PEOPLE_PROPERTY_MERCHANT_COUNTRY_CODE = "MERCHANT_COUNTRY"
val PEOPLE_PROPERTY_ROLE = "ROLE"
