/*
 * Carries an API password and the configurations for each terminal, and can be returned wherever
 * ResponseData is expected.
 */
package com.briraren.mpos.dto.glaz;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class GlazConfigurationDto implements ResponseData {


    @NotBlank
    private String apiPassword;

    @NotEmpty
    private List<GlazTerminalConfigurationDto> terminalConfigurations;

}
