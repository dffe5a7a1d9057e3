/*
 * Groups a promo with the item uids it matched, kept in mutable linked lists that start empty.
 */
package io.prirerel.pos.domain.data.managers.promo.entities

import io.prirerel.pos.data.db.entities.promos.PromoDB

import java.util.LinkedList

class PromoApplication {

    var conditionUids: LinkedList<String> = LinkedList()
    var bonusUids: LinkedList<String> = LinkedList()
    var conditionWithoutDiscountUids: LinkedList<String> = LinkedList()
    var promo: PromoDB = PromoDB()

    constructor()

    /**
     * This constructor does not set conditionWithoutDiscountUids, so that list stays empty until
     * it is assigned directly.
     */
    constructor(conditionUids: LinkedList<String>, bonusUids: LinkedList<String>, promo: PromoDB) {
        this.conditionUids = conditionUids
        this.bonusUids = bonusUids
        this.promo = promo
    }

}
