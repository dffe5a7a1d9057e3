/*
 * Holds a label printer's command-set name and IP address, both fixed at construction.
 */
package com.briraren.somaprinterssdk.entities.label;

public class LabelPrinterDto {
    /**
     * A command-set value that commandsSet can hold.
     */
    public static final String COMMANDS_SET_ZBR = "ZBR";

    private String commandsSet;
    private String ipAddress;

    public LabelPrinterDto(String commandsSet, String ipAddress) {
        this.commandsSet = commandsSet;
        this.ipAddress = ipAddress;
    }

    public String getCommandsSet() {
        return commandsSet;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
