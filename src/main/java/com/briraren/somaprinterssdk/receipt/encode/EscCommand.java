/*
 * Holds fixed ESC/POS byte sequences that encoders and drivers write straight into the printer
 * stream. Each one starts with a command prefix, 0x1b for ESC or 0x1d for GS, followed by the
 * command letter and its parameters. Nothing here builds or checks a stream, so the order in which
 * callers join these sequences decides what gets printed.
 */
package com.briraren.somaprinterssdk.receipt.encode;

/**
 * ESC/POS command bytes: printer init, text style and alignment, code tables (ESC t) and
 * international character sets (ESC R), paper cut, cash drawer pulse, barcodes and QR codes.
 */
public class EscCommand {

    /**
     * ESC @ returns all print modes to the printer's power-on state, so it belongs before any
     * style command.
     */
    public static final byte[] HW_INIT = {0x1b, 0x40};
    public static final byte[] CTL_LF = {0x0a};

    /**
     * ESC ! n sets several print modes at once through the bits of n: 0x10 doubles the height,
     * 0x20 doubles the width and 0x00 clears both. Each of these sequences replaces the others
     * instead of adding to them.
     */
    public static final byte[] TXT_NORMAL = {0x1b, 0x21, 0x00};
    public static final byte[] TXT_2HEIGHT = {0x1b, 0x21, 0x10};
    public static final byte[] TXT_2WIDTH = {0x1b, 0x21, 0x20};
    public static final byte[] TXT_UNDERL_OFF = {0x1b, 0x2d, 0x00};
    public static final byte[] TXT_UNDERL_ON = {0x1b, 0x2d, 0x01};
    public static final byte[] TXT_BOLD_OFF = {0x1b, 0x45, 0x00};
    public static final byte[] TXT_BOLD_ON = {0x1b, 0x45, 0x01};
    public static final byte[] TXT_FONT_A = {0x1b, 0x4d, 0x00};
    public static final byte[] TXT_ALIGN_LT = {0x1b, 0x61, 0x00};
    public static final byte[] TXT_ALIGN_CT = {0x1b, 0x61, 0x01};
    /**
     * GS B n turns white-on-black printing on with 1 and off with 0.
     */
    public static final byte[] TXT_INVERT_ON = {0x1d, 0x42, 0x01};
    public static final byte[] TXT_INVERT_OFF = {0x1d, 0x42, 0x00};

    // Code tables, ESC t n
    public static final byte[] CHARCODE_PC437 = {0x1b, 0x74, 0};
    public static final byte[] CHARCODE_JIS = {0x1b, 0x74, 1};
    public static final byte[] CHARCODE_PC850 = {0x1b, 0x74, 2};
    public static final byte[] CHARCODE_PC860 = {0x1b, 0x74, 3};
    public static final byte[] CHARCODE_PC863 = {0x1b, 0x74, 4};
    public static final byte[] CHARCODE_PC865 = {0x1b, 0x74, 5};
    public static final byte[] CHARCODE_GREEK = {0x1b, 0x74, 14};
    public static final byte[] CHARCODE_HEBREW = {0x1b, 0x74, 15};
    /**
     * PC1252 and WEU send the same table number, 16, so either name leaves the printer in the same
     * state.
     */
    public static final byte[] CHARCODE_PC1252 = {0x1b, 0x74, 16};
    public static final byte[] CHARCODE_WEU = {0x1b, 0x74, 16};
    public static final byte[] CHARCODE_PC866 = {0x1b, 0x74, 17};
    public static final byte[] CHARCODE_PC852 = {0x1b, 0x74, 18};
    public static final byte[] CHARCODE_PC858 = {0x1b, 0x74, 19};
    public static final byte[] CHARCODE_THAI42 = {0x1b, 0x74, 20};
    public static final byte[] CHARCODE_THAI11 = {0x1b, 0x74, 21};
    public static final byte[] CHARCODE_THAI13 = {0x1b, 0x74, 22};
    public static final byte[] CHARCODE_THAI14 = {0x1b, 0x74, 23};
    public static final byte[] CHARCODE_THAI16 = {0x1b, 0x74, 24};
    public static final byte[] CHARCODE_THAI17 = {0x1b, 0x74, 25};
    public static final byte[] CHARCODE_THAI18 = {0x1b, 0x74, 26};

    // International character sets, ESC R n
    public static final byte[] CHARCODE_USA = {0x1b, 0x52, 0};
    /**
     * ESC R n swaps a few ASCII positions, such as # or $, for national characters, and it works
     * on top of the table chosen with ESC t.
     */
    public static final byte[] CHARCODE_FRANCE = {0x1b, 0x52, 1};
    public static final byte[] CHARCODE_GERMANY = {0x1b, 0x52, 2};
    public static final byte[] CHARCODE_UK = {0x1b, 0x52, 3};
    public static final byte[] CHARCODE_DENMARK_1 = {0x1b, 0x52, 4};
    public static final byte[] CHARCODE_SWEDEN = {0x1b, 0x52, 5};
    public static final byte[] CHARCODE_ITALY = {0x1b, 0x52, 6};
    public static final byte[] CHARCODE_SPAIN_1 = {0x1b, 0x52, 7};
    public static final byte[] CHARCODE_JAPAN = {0x1b, 0x52, 8};
    public static final byte[] CHARCODE_NORWAY = {0x1b, 0x52, 9};
    public static final byte[] CHARCODE_DENMARK_2 = {0x1b, 0x52, 10};
    public static final byte[] CHARCODE_SPAIN_2 = {0x1b, 0x52, 11};
    public static final byte[] CHARCODE_LATIN_AMERICA = {0x1b, 0x52, 12};
    public static final byte[] CHARCODE_KOREA = {0x1b, 0x52, 13};

    /**
     * GS V cuts fully with 0 and leaves a small uncut part with 1.
     */
    public static final byte[] PAPER_FULL_CUT = {0x1d, 0x56, 0x00};
    public static final byte[] PAPER_PART_CUT = {0x1d, 0x56, 0x01};

    // Pulse on drawer pin 2: 50 ms on, 500 ms off
    public static final byte[] OPEN_DRAWER = {0x1b, 0x70, 0x00, 0x19, (byte) 0xfa};

    /**
     * GS H n places the human-readable digits: 0 prints none and 2 prints them below the bars.
     */
    public static final byte[] BARCODE_TXT_OFF = {0x1d, 0x48, 0x00};
    public static final byte[] BARCODE_TXT_BLW = {0x1d, 0x48, 0x02};
    /**
     * GS w n sets the narrow bar width in dots, 2 or 3 here.
     */
    public static final byte[] BARCODE_WIDTH_NARROW = {0x1d, 0x77, 0x02};
    public static final byte[] BARCODE_WIDTH_NORMAL = {0x1d, 0x77, 0x03};
    // GS k 72: CODE93, followed by the data length and the data
    public static final byte[] BARCODE_CODE93 = {0x1d, 0x6b, 0x48};

    // GS ( k: QR model, module size, error correction, store data (pL at index 3), print
    public static final byte[] QRCODE_MODEL_1 = {0x1d, 0x28, 0x6b, 0x04, 0x00, 0x31, 0x41, 0x31, 0x00};
    /**
     * In each GS ( k command, the two bytes after k, pL then pH, count the bytes that follow them,
     * low byte first, so 0x03, 0x00 means three.
     */
    public static final byte[] QRCODE_SIZE = {0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x43, 0x06};
    public static final byte[] QRCODE_ERROR_CORRECTION = {0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x45, 0x31};
    /**
     * For store data, pL + 256·pH must equal the data length plus 3, so 20 bytes of QR data need
     * 23 at index 3 and 0 at index 4. As stored here, both are 0.
     */
    public static final byte[] QRCODE_DATA_1 = {0x1d, 0x28, 0x6b, 0x00, 0x00, 0x31, 0x50, 0x30};
    public static final byte[] QRCODE_PRINT = {0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x51, 0x30};
}
