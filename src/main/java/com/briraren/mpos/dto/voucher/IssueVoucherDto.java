/*
 * Holds how many of one voucher to issue, with Bean Validation constraints that apply only where
 * the object is validated.
 */
package com.briraren.mpos.dto.voucher;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class IssueVoucherDto implements ResponseData {
    /**
     * A value of 0 or any negative count fails validation.
     */
    @NotNull
    @Min(1)
    private Integer count;

    @NotNull
    private Long voucherId;
}
