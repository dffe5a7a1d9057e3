/*
 * Holds one line of shift report data: a title type, a title and a value, all strings set at
 * construction.
 */
package com.briraren.somaprinterssdk.entities.report;

public class ShiftDataDto {
    /**
     * Kept as a String, not a TitleType constant.
     */
    private String titleType;
    private String title;
    private String value;

    public ShiftDataDto(String titleType, String title, String value) {
        this.titleType = titleType;
        this.title = title;
        this.value = value;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
