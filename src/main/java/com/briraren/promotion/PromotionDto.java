/*
 * Describes one promotion from the backend: identity, type, status, validity window and target
 * service types, with a nested PromotionCondition and PromotionBonus.
 */
package com.briraren.promotion;

import com.briraren.utils.rest.ResponseData;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A promotion as the backend sends it: a condition to meet and the bonus it gives, valid between
 * two timestamps. targetServiceType is a comma-separated list of service types.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PromotionDto implements ResponseData {

    private Long id;
    private String name;
    private String type;
    /**
     * Both bounds are boxed, so either end of the window may be null.
     */
    private Long startTimestamp;
    private Long endTimestamp;
    private String status;
    /**
     * This is comma-separated text. Split it on commas before matching a service type.
     */
    private String targetServiceType;
    private PromotionCondition condition;
    private PromotionBonus bonus;
}
