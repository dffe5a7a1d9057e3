package app.registration

import com.synevik.library.repository.models.remote.customer.NDeviceOut

/**
 * A device registration ready to send: the customer it belongs to and the device body.
 */
data class RegistrationResult(val customerId: Int, val deviceOut: NDeviceOut)
