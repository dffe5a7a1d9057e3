/*
 * Exposes the device storage's name lookup as a callable object, creating the storage on first
 * use.
 */
package saldo.auth.usecases.sso

import saldo.auth.local.data.StorageFactory

object GetDeviceName {

    private val deviceStorage by lazy { StorageFactory.deviceStorage }

    /**
     * The device model name.
     */
    operator fun invoke(): String = deviceStorage.getDeviceName()
}
