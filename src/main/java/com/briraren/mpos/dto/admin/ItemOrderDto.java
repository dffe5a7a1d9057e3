/*
 * One entry of an item reordering request: the item, its parent and its new position.
 */
package com.briraren.mpos.dto.admin;

import javax.validation.constraints.Min;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Builder
public class ItemOrderDto
{
    @Min(1L)
    private long itemId;

    /**
     * Unbounded, so 0 passes.
     */
    private long parentItemId;

    /**
     * Positions start at 1.
     */
    @Min(1L)
    private int orderNumber;
}
