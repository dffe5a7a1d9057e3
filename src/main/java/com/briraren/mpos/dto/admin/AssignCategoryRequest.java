/*
 * Request body that pairs product ids with category ids; Lombok generates accessors, both
 * constructors, a builder and toString.
 */
package com.briraren.mpos.dto.admin;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class AssignCategoryRequest
{
    /**
     * Bean Validation rejects a null or empty list here and on categoryIds, but duplicate ids
     * pass.
     */
    @NotEmpty
    private List<Long> productIds;

    @NotEmpty
    private List<Long> categoryIds;
}
