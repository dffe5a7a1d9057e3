/*
 * Declares the device-facing queries; ResourceManagerImpl answers each one from platform services
 * at call time and caches nothing.
 */
package io.prirerel.pos.data.db;

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB;

import java.util.List;

/**
 * What the app asks of the device itself: its ids, address, language and time zone, and the
 * printers and features it has.
 */
public interface ResourceManager {

    String getDeviceId();

    /** IPv4 address of this device on the local network, "" when it has none. */
    String getIpAddress();

    /**
     * Language code of the default locale, such as "en".
     */
    String getLanguage();

    /**
     * Zone id of the default time zone, such as "Europe/Berlin".
     */
    String getTimezone();

    /** USB devices attached now, as printers whose target is the USB device id. */
    List<PrinterDB> getUsbPrinters();

    /** The printer built into the terminal, or null when it has none. */
    PrinterDB getBuildInPrinter();

    boolean hasBuildInPrinter();

    boolean deviceHasCamera();

    boolean deviceHasNFC();
}
