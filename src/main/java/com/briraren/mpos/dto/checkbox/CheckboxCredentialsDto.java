/*
 * Carries login, password, licence key, email and fiscal desk number as strings, with Lombok
 * generating the getters, setters, builder, constructors and toString.
 */
package com.briraren.mpos.dto.checkbox;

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
public class CheckboxCredentialsDto implements ResponseData {

    @NotBlank
    @Getter
    @Setter
    private String checkboxLogin;
    @NotBlank
    @Getter
    @Setter
    private String checkboxPassword;
    @NotBlank
    @Getter
    @Setter
    private String checkboxLicenceKey;
    @NotBlank
    @Getter
    @Setter
    private String checkboxEmail;
    @Getter
    @Setter
    private String checkboxFiscalDeskNumber;

}
