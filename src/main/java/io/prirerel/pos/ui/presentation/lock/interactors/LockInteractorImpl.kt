/*
 * Keeps username-to-PIN pairs in memory, loaded once from shared preferences as JSON when the
 * object is built. Checks read only the in-memory list. Setting a PIN updates the list and writes
 * the whole list back as JSON.
 */
package io.prirerel.pos.ui.presentation.lock.interactors

import com.google.gson.Gson
import io.prirerel.pos.R
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.ui.presentation.lock.entities.UserPin
import io.prirerel.pos.ui.presentation.lock.entities.UsersPins
import java.util.LinkedList
import org.koin.core.component.inject

class LockInteractorImpl : LockInteractor {

    private val sharedPrefs: SharedPrefs by inject()
    private val gson: Gson = Gson()
    private val pinsList: LinkedList<UserPin> = LinkedList()

    init {
        loadUsersPins()
    }

    /**
     * An unknown username gives a null PIN, so the comparison is false.
     */
    override fun checkUserPin(pin: String, username: String): Boolean =
        pin == pinsList.firstOrNull { username == it.username }?.pin

    override fun userHasPin(username: String): Boolean =
        pinsList.any { username == it.username }

    //Will load user pins from shared prefs.
    private fun loadUsersPins() {
        pinsList.clear()
        val pins: String? = sharedPrefs.getString(SharedPrefs.Keys.KEY_USERS_PINS.name)
        // Missing, blank or unparsable stored text leaves the list empty.
        if (pins?.isNotBlank() == true) {
            try {
                pinsList.addAll(gson.fromJson(pins, UsersPins::class.java)?.data ?: emptyList())
            } catch (e: Exception) {
            }
        }
    }

    override fun setUserPin(username: String, pin: String) {
        // Removing any earlier entry keeps one PIN per username; the new entry goes to the end.
        val pinByUsername: UserPin? = pinsList.firstOrNull { username == it.username }
        if (pinByUsername != null) {
            pinsList.remove(pinByUsername)
        }
        pinsList.add(UserPin(username, pin))
        val json: String = gson.toJson(UsersPins(pinsList))
        sharedPrefs.save(SharedPrefs.Keys.KEY_USERS_PINS.name, json)
    }

    /**
     * String resource ids, returned for the caller to show.
     */
    override val pinSetupSuccessfully: Int = R.string.pin_setup_successfully
    override val wrongPinError: Int = R.string.wrong_pin
}
