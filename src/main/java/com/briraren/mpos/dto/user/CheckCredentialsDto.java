/*
 * Holds an email and a mobile number to check, with Lombok-generated accessors, builder,
 * constructors and toString.
 */
package com.briraren.mpos.dto.user;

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
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CheckCredentialsDto {

    private String email;

    /**
     * Only mobile must be non-blank; email is unchecked.
     */
    @NotBlank
    private String mobile;

}
