/*
 * Read-only permission entry nested in UserInfoResponse's permissions list; fields are set only
 * through the Lombok builder or constructor.
 */
package com.briraren.mpos.dto.user;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@AllArgsConstructor
@Builder
public class UserPermissionResponse implements ResponseData {

    @Getter
    private Long id;
    @Getter
    private String name;
    @Getter
    private Long merchantId;
}
