/*
 * One search criterion: which field to search, the filter type to apply, and one or two string
 * operands. Lombok generates accessors, builder, toString and both constructors.
 */
package com.briraren.utils.filtering;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SearchFieldDto implements ResponseData {
    private String fieldName;
    private SearchFilterTypeDto filterType;
    private String filterValue;
    private String secondFilterValue;
}
