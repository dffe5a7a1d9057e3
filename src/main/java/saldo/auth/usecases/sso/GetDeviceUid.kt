package saldo.auth.usecases.sso

import saldo.auth.local.data.StorageFactory

object GetDeviceUid {

    private val deviceStorage by lazy { StorageFactory.deviceStorage }

    /**
     * Returns null when no device UID is stored.
     */
    operator fun invoke(): String? = deviceStorage.getDeviceUid()
}
