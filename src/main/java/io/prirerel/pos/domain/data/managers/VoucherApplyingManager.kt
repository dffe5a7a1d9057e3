/*
 * Marker interface for voucher applying; it declares no members.
 */
package io.prirerel.pos.domain.data.managers

interface VoucherApplyingManager
