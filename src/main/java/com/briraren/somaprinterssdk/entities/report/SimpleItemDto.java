/*
 * Holds a name and an already formatted value; ReportDto lays each one out as an indented,
 * right-aligned line.
 */
package com.briraren.somaprinterssdk.entities.report;

public class SimpleItemDto {
    private String name;
    private String formattedValue;

    public SimpleItemDto(String name, String formattedValue) {
        this.name = name;
        this.formattedValue = formattedValue;
    }

    public String getName() {
        return name;
    }

    public String getFormattedValue() {
        return formattedValue;
    }
}
