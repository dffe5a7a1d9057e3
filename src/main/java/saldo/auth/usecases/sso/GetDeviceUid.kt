package saldo.auth.usecases.sso

import saldo.auth.local.data.StorageFactory

object GetDeviceUid {

    private val deviceStorage by lazy { StorageFactory.deviceStorage }

    /**
     * The per-install id; created and stored on first use.
     */
    operator fun invoke(): String = deviceStorage.getDeviceUid()
}
