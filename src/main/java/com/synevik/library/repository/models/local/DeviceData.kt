/*
 * Wraps one optional Attributes in a mutable property, null until assigned.
 */
package com.synevik.library.repository.models.local

class DeviceData {
    var attributes: Attributes? = null
}
