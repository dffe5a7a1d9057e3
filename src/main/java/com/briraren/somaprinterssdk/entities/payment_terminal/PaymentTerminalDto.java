/*
 * An immutable holder of a terminal's name and address, both set once in the constructor.
 * VerifoneVx520 reads getIpAddress on every request and splits it at the last colon, so changing
 * the port means building a new instance.
 */
package com.briraren.somaprinterssdk.entities.payment_terminal;

/**
 * A configured payment terminal: its model name (a PaymentTerminalName constant) and its network
 * address, "host" or "host:port".
 */
public class PaymentTerminalDto {
    private final String name;
    private final String ipAddress;

    public PaymentTerminalDto(String name, String ipAddress) {
        this.name = name;
        this.ipAddress = ipAddress;
    }

    public String getName() {
        return name;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
