/*
 * Response payload of five string fields describing a build; Lombok generates accessors, toString,
 * both constructors and a builder, so any field may be left null.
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
public class BuildInfoResponse implements ResponseData {
    private String version;
    private String group;
    private String name;
    private String artifact;
    private String time;
}
