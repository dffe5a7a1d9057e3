/*
 * Ties a merchant group to one subscribed feature for REST responses, nesting a FeatureDto. Lombok
 * generates the accessors, a builder and both constructors.
 */
package com.briraren.mpos.dto.feature;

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
@ToString
@Builder
public class FeatureSubscriptionDto implements ResponseData {
	
	/**
	 * These boxed ids may be null. The primitive timestamp and counts below default to 0 instead.
	 */
	private Long id;
	private Long merchantGroupId;
	private FeatureDto feature;
	private long trialEndTimestamp;
	private int activeCount;
	private int activeCountNextMonth;
	private String status;

}
