/*
 * TypingStatus holds a presence state, a count and an optional typing user, all of which only the
 * constructors can set. Each constructor sets just what it takes, so the rest stay OFFLINE, 0 and
 * null.
 */
package app.chat5

import com.synevik.library.repository.models.socket.TypingUser

class TypingStatus {

    var state: PresenceState = PresenceState.OFFLINE
        private set
    var count: Int = 0
        private set
    var typingData: TypingUser? = null
        private set

    constructor() {

    }

    constructor(state: PresenceState) {
        this.state = state
    }

    constructor(state: PresenceState, count: Int) {
        this.state = state
        this.count = count
    }

    constructor(state: PresenceState, typingData: TypingUser) {
        this.state = state
        this.typingData = typingData
    }
}
