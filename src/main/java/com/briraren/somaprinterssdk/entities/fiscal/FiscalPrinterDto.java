/*
 * Holds only the IP address of a fiscal printer, fixed at construction.
 */
package com.briraren.somaprinterssdk.entities.fiscal;

public class FiscalPrinterDto {
    private String ipAddress;

    public FiscalPrinterDto(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
