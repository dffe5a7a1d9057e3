/*
 * Read-only ordinal-and-name pair for reporting enum constants as ResponseData; no setters or
 * no-arg constructor are generated.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@AllArgsConstructor
@Builder
@ToString
public class EnumTypeResponse implements ResponseData
{
    private Integer ordinal;

    private String name;

    /**
     * Static factory that goes through the builder; nothing checks the arguments, so either may be
     * null.
     */
    public static EnumTypeResponse create(Integer ordinal, String name)
    {
        return EnumTypeResponse.builder().ordinal(ordinal).name(name).build();
    }
}
