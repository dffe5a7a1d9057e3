/*
 * Holds one snapshot of settings values in immutable properties: user and merchant records, three
 * app version numbers as Long, the last auto sync value, printer, scale, payment terminal and
 * scanner fields.
 */
package io.prirerel.pos.ui.presentation.settings.entities

import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.user.UserInfoResponse

/**
 * Only the three Boolean flags and deviceId are non-null; every other property may be null, so
 * readers must handle absent values.
 */
data class SettingsData(
    val user: UserInfoResponse?,
    val merchant: MerchantDto?,
    val latestAppVersion: Long?,
    val lastSupportedAppVersion: Long?,
    val currentAppVersion: Long?,
    val lastAutoSync: Long?,
    val deltaIsAlive: Boolean?,
    val printerSectionIsAvailable: Boolean,
    val pickedPOSPrinterTitle: String?,
    val usbKitchenPrintersConfiguration: USBKitchenPrintersConfigurationForUI?,
    val labelPrinterIpAddress: String?,
    val showDisplaySystemsSyncButtons: Boolean,
    val showMakeMeMasterPOSButton: Boolean,
    val deviceId: String,
    val weightMachine: WeightMachine?,
    val paymentTerminalIp: String?,
    val scannerDeviceName: String?
)
