/*
 * Named discount shortcut, used as a response and validated on input.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;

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
public class DiscountShortcutDto implements ResponseData {

    @NotBlank
    private String name;

    @NotBlank
    private String amount;
}
