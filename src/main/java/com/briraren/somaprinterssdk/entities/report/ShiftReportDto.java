/*
 * Holds a shift report's title, merchant and merchant group names and its list of ShiftDataDto
 * lines; all are set in the constructor and exposed only through getters.
 */
package com.briraren.somaprinterssdk.entities.report;

import java.util.List;

public class ShiftReportDto {
    private String title;
    private String merchantName;
    private String merchantGroupName;
    private List<ShiftDataDto> shiftData;

    /**
     * Takes the group name before the merchant name, the reverse of the field order.
     */
    public ShiftReportDto(String title, String merchantGroupName, String merchantName, List<ShiftDataDto> shiftData) {
        this.title = title;
        this.merchantGroupName = merchantGroupName;
        this.merchantName = merchantName;
        this.shiftData = shiftData;
    }

    public String getTitle() {
        return title;
    }

    public String getMerchantGroupName() {
        return merchantGroupName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public List<ShiftDataDto> getShiftData() {
        return shiftData;
    }
}
