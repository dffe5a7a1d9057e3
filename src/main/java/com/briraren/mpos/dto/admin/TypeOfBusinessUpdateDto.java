/*
 * Mutable input updating a merchant's type of business and optional group.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
@ToString
public class TypeOfBusinessUpdateDto implements ResponseData {
    /**
     * Boxed so a missing id is null and fails validation.
     */
    @NotNull
    private Long merchantId;

    /**
     * Empty text still passes.
     */
    @NotNull
    private String typeOfBusiness;

    private String businessGroup;

}
