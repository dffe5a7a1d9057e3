/*
 * Input holding new stock settings for one product setting, identified by id and productId.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Getter
public class ProductSettingUpdateDto implements ResponseData {
    private long id;

    private long productId;

    /**
     * Validation rejects null, empty or whitespace-only text here and in lowStock.
     */
    @NotBlank
    private String stock;

    @NotBlank
    private String lowStock;

    private boolean stockForItem;
}
