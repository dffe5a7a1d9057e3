/*
 * Carries the data for one refund or void: the order, the confirming PIN, remarks and the acting
 * user.
 */
package com.briraren.mpos.dto.order;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A refund or void of one order, with the confirming PIN, remarks and who did it.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OrderActionDto implements ResponseData {

    private Long orderId;
    /**
     * The PIN is plain text held as given.
     */
    private String pin;
    private String remarks;
    /**
     * This is a boxed Long, so the user may be identified by username or fullName alone, with
     * userId null.
     */
    private Long userId;
    private String username;
    private String fullName;
}
