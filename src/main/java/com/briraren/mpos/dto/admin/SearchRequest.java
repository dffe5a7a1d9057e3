/*
 * Mutable search input of a name and merchant and menu ids.
 */
package com.briraren.mpos.dto.admin;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class SearchRequest {
    /**
     * Validation needs non-blank text of at least three characters.
     */
    @NotBlank
    @Size(min = 3)
    private String name;

    /**
     * Omitted ids read as 0.
     */
    private long merchantId;

    private long menuId;
}
