/*
 * Request to finish on-boarding with a group name and an e-menu flag.
 */
package com.briraren.mpos.dto.merchant;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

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
@Getter
@Setter
public class FinishOnBoardingRequest {

    @NotEmpty
    private String groupName;

    @NotNull
    private Boolean eMenu;
}
