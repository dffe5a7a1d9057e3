/*
 * Holds a key and secret pair; both are @NotBlank, so Bean Validation rejects null, empty or
 * whitespace-only values whenever the object is validated.
 */
package com.briraren.mpos.dto.binotel;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class BinotelConfigurationDto implements ResponseData {

    @NotBlank
    @Getter
    @Setter
    private String key;
    @NotBlank
    @Getter
    @Setter
    private String secret;

}
