/*
 * Describes one product modifier: its selection flags and the options the customer picks from.
 * ProductResponse holds a list of these.
 */
package com.briraren.mpos.dto.inventory;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A product modifier as the inventory API returns it.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductPropertyResponse implements ResponseData {

    private Long id;
    private String name;
    private String status;
    /**
     * radio, compulsory and stockEnabled are boxed, so each can be null when absent. packing is
     * primitive and falls back to false.
     */
    private Boolean radio;
    private Boolean compulsory;
    private Boolean stockEnabled;
    private boolean packing;
    /**
     * This list may be null as well as empty. Check both before iterating.
     */
    private List<ProductPropertyOptionResponse> productPropertyOptions;
}
