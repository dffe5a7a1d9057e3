/*
 * Holds one kitchen display, identified only by its IP address as text. KitchenStationDto keeps a
 * list of these.
 */
package com.briraren.mpos.dto.kitchen;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One kitchen display screen of a kitchen station.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class KdsDto implements ResponseData {

    private String ipAddress;
}
