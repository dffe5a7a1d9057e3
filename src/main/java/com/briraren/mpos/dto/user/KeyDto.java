/*
 * Wraps one string key as a ResponseData payload, with Lombok accessors, builder, constructors and
 * toString.
 */
package com.briraren.mpos.dto.user;

import com.briraren.utils.rest.ResponseData;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import javax.validation.constraints.NotBlank;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class KeyDto implements ResponseData {
    @NotBlank
    private String key;

    public static KeyDto of(String key) {
        return KeyDto.builder().key(key).build();
    }
}
