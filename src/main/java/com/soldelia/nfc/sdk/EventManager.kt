package com.soldelia.nfc.sdk

import androidx.lifecycle.MutableLiveData
import com.soldelia.nfc.sdk.data.local.Events

/**
 * The EventManager class is responsible for managing a LiveData object that emits events in the SDK.
 */
class EventManager {
    /**
     * postValue lets setEvent be called off the main thread; observers see only the latest value
     * if several are posted quickly.
     */
    private val eventsLiveData = MutableLiveData<Events>()

    /**
     * Returns a LiveData object that emits events from the SDK.
     */
    fun events(): MutableLiveData<Events> = eventsLiveData

    /**
     * Sets the current event in the EventManager, notifying all observers of the LiveData object.
     * @param event The event to set as the current event.
     */
    internal var event: Events = Events.None
        set(value) {
            field = value
            eventsLiveData.postValue(value)
        }
}
