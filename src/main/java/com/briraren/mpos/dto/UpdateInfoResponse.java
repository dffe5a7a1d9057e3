/*
 * Response payload describing an available update: numeric version code, display label, force flag
 * and download url, with Lombok-generated accessors, constructors and builder.
 */
package com.briraren.mpos.dto;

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
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class UpdateInfoResponse implements ResponseData {

    private Integer versionCode;
    private String versionLabel;
    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    private Boolean forceUpdateRequired;
    private String url;
}
