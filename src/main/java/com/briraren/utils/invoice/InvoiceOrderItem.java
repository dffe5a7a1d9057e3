/*
 * One invoice line, built with a Lombok builder, exposed through getters and setters as
 * ResponseData, with the sell price and subtotal kept as strings.
 */
package com.briraren.utils.invoice;

import com.briraren.utils.rest.ResponseData;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class InvoiceOrderItem implements ResponseData {

    private int index;
    private String name;
    private int quantity;
    private String sellPrice;
    private String subTotal;

}
