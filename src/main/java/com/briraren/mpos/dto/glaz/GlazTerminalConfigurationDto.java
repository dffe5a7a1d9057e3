/*
 * Holds a device and terminal token pair that can be returned as response data; Lombok adds a
 * builder, both constructors, setters and toString, while the getters are written by hand.
 */
package com.briraren.mpos.dto.glaz;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class GlazTerminalConfigurationDto implements ResponseData {

    @NotBlank
    private String device;

    @NotBlank
    private String terminalToken;

    public String getDevice(){
        return device;
    }

    public String getTerminalToken() {
        return terminalToken;
    }


}
