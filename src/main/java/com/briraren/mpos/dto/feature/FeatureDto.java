/*
 * Describes one feature for REST responses as a ResponseData. Lombok generates the accessors, a
 * builder and both constructors.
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
public class FeatureDto implements ResponseData {
	
	/**
	 * A primitive long, so an unset id reads as 0 rather than null.
	 */
	private long featureId;
	private String name;
	private String amount;
	private String primaryAmount;
	private String type;

}
