/*
 * Position and size of a table's shape: shapeType is free text, while the coordinates and
 * dimensions are primitive longs that stay 0 when the no-argument constructor is used.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.utils.rest.ResponseData;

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
public class TableShapeResponse implements ResponseData {

    private long id;
    private String shapeType;
    private long shapeX;
    private long shapeY;
    private long width;
    private long height;

}
