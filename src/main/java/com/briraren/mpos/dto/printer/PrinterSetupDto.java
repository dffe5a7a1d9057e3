/*
 * Describes one receipt or kitchen printer: brand, connection, model compatibility, paper and
 * encoding settings, and the table zones it is limited to. KitchenStationDto lists these per
 * station.
 */
package com.briraren.mpos.dto.printer;

import com.briraren.enumerated.ConnectionType;
import com.briraren.enumerated.PrinterBrand;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A receipt or kitchen printer set up in the admin panel; table zones limit which tables it prints for.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PrinterSetupDto implements ResponseData {

    private long id;
    private String name;
    private PrinterBrand brand;
    private ConnectionType connectionType;
    private String ipAddress;
    /**
     * This is primitive, so it is false unless the admin panel sets it.
     */
    private boolean supportOldModels;
    /**
     * Paper size and encoding are free text. This class does not check them against any list.
     */
    private String paperSize;
    private String supportedEncoding;
    /**
     * Zones are given by name. The list may be null or empty.
     */
    private List<String> tableZones;
}
