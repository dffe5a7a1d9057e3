/*
 * Mutable holder of two unvalidated strings, url and thumbnailUrl, set through Lombok-generated
 * setters, builder or constructors; either may be null.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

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
public class UrlDto implements ResponseData {
    private String url;
    private String thumbnailUrl;

}
