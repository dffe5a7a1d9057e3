/*
 * Request body carrying one mobile number for Bean Validation.
 */
package com.briraren.mpos.dto.user;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class ResetMobileDto {

    @NotBlank
    @Size(min = 7, max = 20)
    @Pattern(regexp = "^\\d{8,15}", message = "error.invalid.phone.number")
    @Getter
    @Setter
    private String mobile;
}
