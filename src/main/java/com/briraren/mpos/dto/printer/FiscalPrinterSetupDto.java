/*
 * Describes the fiscal printer set up for a legal entity. Its brand and connection type come from
 * the com.briraren.enumerated enums.
 */
package com.briraren.mpos.dto.printer;

import com.briraren.enumerated.ConnectionType;
import com.briraren.enumerated.FiscalPrinterBrand;
import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The fiscal printer of a legal entity.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class FiscalPrinterSetupDto implements ResponseData {

    private long id;
    private String name;
    private FiscalPrinterBrand brand;
    private ConnectionType connectionType;
    /**
     * The address is plain text with no format check.
     */
    private String ipAddress;
}
