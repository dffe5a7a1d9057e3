/*
 * Realm record pairing a weekday name with a list of Long schedule values, copied into a RealmList
 * by the second constructor.
 */
package io.prirerel.pos.data.db.entities.promos

import io.prirerel.pos.data.db.getRealmList
import io.realm.RealmList
import io.realm.RealmObject

open class PromoWeekdayScheduleDB : RealmObject {
    var weekdayName: String? = null
    var schedule: RealmList<Long>? = null

    constructor()

    constructor(weekday: String, schedule: List<Long>) : super() {
        this.weekdayName = weekday
        this.schedule = schedule.getRealmList()
    }
}
