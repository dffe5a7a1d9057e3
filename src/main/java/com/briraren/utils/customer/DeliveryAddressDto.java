/*
 * Carries a delivery address as response data; Lombok generates its accessors, builder and
 * constructors.
 */
package com.briraren.utils.customer;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class DeliveryAddressDto implements ResponseData {

	/**
	 * Equality and hash code use only coordinates, so two addresses with the same coordinates are
	 * equal whatever their other fields hold.
	 */
	@EqualsAndHashCode.Include
	private String coordinates;
	private String address;
	@Builder.Default
	private String buildingNo = "";
	@Builder.Default
	private String remarks = "";

}
