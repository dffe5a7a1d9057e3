/*
 * Error message that also carries a map from numeric id to text for items that cannot be paid for.
 */
package com.briraren.utils.rest;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Map;

@NoArgsConstructor
@Getter
@Setter
public class ProductPaymentNotAvailableMessage extends ErrorMessage {

    public ProductPaymentNotAvailableMessage(String message, Map<Long, String> notAvailableQuantity) {
        super(message);
        // Stores the caller's map reference as it is, so later changes to that map show through
        // this message.
        this.notAvailableQuantity = notAvailableQuantity;
    }

    private Map<Long, String> notAvailableQuantity;

}
