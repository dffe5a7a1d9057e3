/*
 * Both values are copied once at construction, so later changes to the permission are not seen,
 * and either one may be null.
 */
package io.prirerel.pos.ui.presentation.login.entities

import com.briraren.mpos.dto.user.UserPermissionResponse

/**
 * One row of the merchant picker: the merchant a user's permission gives access to.
 */
class Merchant(permission: UserPermissionResponse) {
    val id: Long? = permission.merchantId
    val name: String? = permission.name
}
