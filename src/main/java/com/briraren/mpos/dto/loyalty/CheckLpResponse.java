/*
 * Returned by a loyalty-point check: the customer id, the point amount as text, and any error
 * messages.
 */
package com.briraren.mpos.dto.loyalty;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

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
public class CheckLpResponse implements ResponseData {

    private Long customerId;

    private String lpAmount;

    /**
     * Stays null when the builder sets no errors.
     */
    private List<String> errors;

}
