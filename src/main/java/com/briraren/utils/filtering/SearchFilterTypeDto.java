/*
 * Identifies a filter type by display name and a class name string. It is a plain Lombok data
 * holder typed as ResponseData.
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
public class SearchFilterTypeDto implements ResponseData {
    private String filterTypeName;
    private String filterTypeClassName;
}
