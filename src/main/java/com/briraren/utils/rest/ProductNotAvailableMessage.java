/*
 * Error message that carries stock details along with its text: quantities keyed by numeric id,
 * option quantities keyed by string, and the ids of options in a stop list.
 */
package com.briraren.utils.rest;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;
import java.util.Map;

/**
 * Error message for products that are not available
 */
@NoArgsConstructor
@Getter
@Setter
public class ProductNotAvailableMessage extends ErrorMessage {

    public ProductNotAvailableMessage(String message,
                                      Map<Long, String> availableQuantity,
                                      Map<String, String> availableOptionQuantity,
                                      List<Long> optionsInStopList) {
        // The text goes to the inherited field first; the two maps and the list are then stored as
        // the same references passed in, without copying, and null values stay null.
        super(message);
        this.availableQuantity = availableQuantity;
        this.availableOptionQuantity = availableOptionQuantity;
        this.optionsInStopList = optionsInStopList;
    }

    private Map<Long, String> availableQuantity;

    private Map<String, String> availableOptionQuantity;

    private List<Long> optionsInStopList;

}
