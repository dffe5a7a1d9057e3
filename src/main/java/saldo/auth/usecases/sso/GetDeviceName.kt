package saldo.auth.usecases.sso

import saldo.auth.local.data.StorageFactory

object GetDeviceName {

    private val deviceStorage by lazy { StorageFactory.deviceStorage }

    /**
     * Returns null when no device name is stored.
     */
    operator fun invoke(): String? = deviceStorage.getDeviceName()
}
