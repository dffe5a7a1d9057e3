/*
 * Wraps a single nullable string as a storable Realm object.
 */
package io.prirerel.pos.data.db.entities

import io.realm.RealmObject

open class RealmString: RealmObject {
    constructor()
    constructor(content: String?){
        this.content=content
    }

    var content: String?=null
}
