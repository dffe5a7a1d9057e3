/*
 * Describes a kitchen station: its displays, the printers set up for it and an optional collection
 * point id.
 */
package com.briraren.mpos.dto.kitchen;

import com.briraren.mpos.dto.printer.PrinterSetupDto;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A kitchen station with its displays and the collection point its orders go to.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class KitchenStationDto implements ResponseData {

    private long id;
    private String name;
    private List<KdsDto> kdsList;
    /**
     * This is boxed, so null means the station has no collection point set. It is not the same as
     * id 0.
     */
    private Long collectionPointId;
    private List<PrinterSetupDto> printers;
    /**
     * This is a primitive flag, so it is false unless the server sends true.
     */
    private boolean perItemPrinting;
}
