/*
 * Holds three fixed port numbers as public static int constants.
 */
package io.prirerel.kds_schema;

public class Utils {

    public static final int KDS_PORT = 9772;
    public static final int POS_PORT = 9771;
    public static final int POS_PING_PORT = 9773;
}
