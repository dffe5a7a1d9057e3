/*
 * Reads the current weight from a scale chosen by the provider and device id stored in shared
 * preferences. Every call builds a new manager. CAS gets the stored device id, IMIN needs no
 * arguments, and any other provider gives an error. The work is subscribed on the IO scheduler and
 * observed on the computation scheduler.
 */
package io.prirerel.pos.domain.data

import android.content.Context

import com.briraren.somaprinterssdk.WeightingManager
import com.briraren.somaprinterssdk.WeightingManagerCasImpl
import com.briraren.somaprinterssdk.WeightingManagerImpl

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_WEIGHT_MACHINE_DEVICE_ID
import io.prirerel.pos.data.db.SharedPrefs.Keys.KEY_WEIGHT_MACHINE_PROVIDER
import io.prirerel.pos.domain.data.WeightHelperImpl.WeightMachines.CAS
import io.prirerel.pos.domain.data.WeightHelperImpl.WeightMachines.IMIN
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WeightHelperImpl(
    private val context: Context,
    private val sharedPrefs: SharedPrefs
) : WeightHelper {

    override fun getWeight(): Single<String> {
        val manager = getWeightManager()
        // With no matching provider, the failure is emitted to onError instead of being thrown.
        return (if (manager == null) {
            Single.error<String>(Throwable("no weighing machine picked"))
        } else {
            manager.getCurrentWeight()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    private fun getWeightManager(): WeightingManager? {
        val weightMachineDeviceId = sharedPrefs.getLong(KEY_WEIGHT_MACHINE_DEVICE_ID.name)
        val weightMachineProvider = sharedPrefs.getString(KEY_WEIGHT_MACHINE_PROVIDER.name)

        return when {
            // The match is exact and case-sensitive, so a stored "cas" gives null.
            weightMachineProvider == CAS.title -> {
                // The id is stored as a Long and narrowed with toInt(), which keeps only its low
                // 32 bits.
                WeightingManagerCasImpl(context, weightMachineDeviceId.toInt())
            }
            weightMachineProvider == IMIN.title -> {
                WeightingManagerImpl()
            }
            else -> null
        }
    }

    /**
     * Each title is the exact string compared against the stored provider value.
     */
    enum class WeightMachines( var title: String ) {
        CAS( title = "CAS" ),
        IMIN( title = "IMIN" )
    }
}
