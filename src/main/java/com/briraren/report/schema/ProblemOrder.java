/*
 * Holds one order record as a mutable value with getters, setters, a builder, an all-arguments
 * constructor and toString, but no equals, so instances compare by identity.
 */
package com.briraren.report.schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@Builder
@ToString
public class ProblemOrder {
    private long id;
    private String uid;
    private long merchantId;
    private long merchantGroupId;
    private String status;
    private String type;
    /**
     * The price is kept as text, not a number.
     */
    private String totalPrice;
    private long createdTimestamp;
    private String selfServiceUserMobile;
    private long businessDayNumber;
    private String remarks;
    private String customerFeedback;
    private long leadTime;
}
