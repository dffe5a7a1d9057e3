/*
 * Carries a single key string both ways, as a validated request body and as ResponseData.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @NoArgsConstructor @AllArgsConstructor @ToString
@Builder
public class KeyDto implements ResponseData
{
    @NotBlank
    private String key;

    /**
     * Factory for responses; it runs no validation, so any string, null included, is accepted.
     */
    public static KeyDto of(String key)
    {
        return KeyDto.builder().key(key).build();
    }
}
