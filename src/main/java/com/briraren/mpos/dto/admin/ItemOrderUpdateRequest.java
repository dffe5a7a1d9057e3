/*
 * Batch of item order entries submitted together.
 */
package com.briraren.mpos.dto.admin;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @NoArgsConstructor @AllArgsConstructor @ToString
@Builder
public class ItemOrderUpdateRequest
{
    @NotEmpty
    @Valid
    private List<ItemOrderDto> itemOrderDtos;
}
