/*
 * Describes one configured receipt printer: fixed identity, model and address fields plus mutable
 * flags, kitchen details and character width. The constructor picks printWidth from
 * useFastDataTransfer and the paper width name, and getPrinterType and getPrinterTarget derive
 * transport details from the stored connection type string, which is compared against
 * PrinterConnectionType names.
 */
package com.briraren.somaprinterssdk.entities;

public class PrinterDto {
    /**
     * Numeric printer kinds returned by getPrinterType; 100 is the fallback for any connection
     * string that matches none of the enum names.
     */
    public static final int PRINTER_TYPE_NETWORK = 1;
    public static final int PRINTER_TYPE_USB = 2;
    public static final int PRINTER_TYPE_BLUETOOTH = 3;
    public static final int PRINTER_TYPE_UNDEFINED = 4;
    public static final int PRINTER_TYPE_ANDROID_TEST = 100;

    /**
     * Character columns per line; 42 is used only for fast data on the MM80 paper width, and 28
     * for fast data on other paper and for bitmap on MM80.
     */
    private static final int DEFAULT_PRINT_WIDTH = 42;
    private static final int DEFAULT_PRINT_WIDTH_BITMAP = 28;
    private boolean fastBitmapPrinting = true;
    private boolean requiresLongDataSendingTimeout;

    private final Long id;
    private final String printerProducer;
    private final String printerConnectionType;
    private final String printerSeriesName;
    private final String printerSeriesCode;
    private final String printerTarget;
    private final String paperWidthName;
    private boolean useFastDataTransfer;
    private boolean perItemPrinting;
    private long kitchenId;
    private String encoding;
    private String bluetoothUUID;
    private String kitchenName;
    private int printWidth;

    public PrinterDto(Long id, String printerProducer, String printerConnectionType, String printerSeriesName,
                      String printerSeriesCode, String printerTarget, boolean useFastDataTransfer, boolean perItemPrinting,
                      long kitchenId, String encoding, String paperWidthName, String bluetoothUUID, boolean fastBitmapPrinting) {
        this.id = id;
        this.printerProducer = printerProducer;
        this.printerConnectionType = printerConnectionType;
        this.printerSeriesName = printerSeriesName;
        this.printerSeriesCode = printerSeriesCode;
        this.printerTarget = printerTarget;
        this.useFastDataTransfer = useFastDataTransfer;
        this.perItemPrinting = perItemPrinting;
        this.kitchenId = kitchenId;
        this.encoding = encoding;
        this.paperWidthName = paperWidthName;
        this.bluetoothUUID = bluetoothUUID;
        this.fastBitmapPrinting = fastBitmapPrinting;

        // printWidth is decided once, here; setUseFastDataTransfer does not recompute it, and only
        // setPrintWidth changes it later.
        if (useFastDataTransfer) {
            initPrinterWidthForFastData();
        } else {
            initPrinterWidthForBitmap();
        }
    }

    /**
     * Example: a paperWidthName equal to the MM80 title gives 42 columns, while any other name or
     * null gives 28.
     */
    private void initPrinterWidthForFastData() {
        if (PaperWidth.MM80.title.equals(paperWidthName)) {
            printWidth = DEFAULT_PRINT_WIDTH;
        } else {
            printWidth = DEFAULT_PRINT_WIDTH_BITMAP;
        }
    }

    /**
     * Bitmap output gets narrower lines than fast data on the same paper: 28 columns on MM80,
     * otherwise 25.
     */
    private void initPrinterWidthForBitmap() {
        if (PaperWidth.MM80.title.equals(paperWidthName)) {
            printWidth = DEFAULT_PRINT_WIDTH_BITMAP;
        } else {
            printWidth = 25;
        }
    }

    public boolean isFastBitmapPrinting() {
        return fastBitmapPrinting;
    }

    public void setUseFastDataTransfer(boolean useFastDataTransfer) {
        this.useFastDataTransfer = useFastDataTransfer;
    }

    public boolean isRequiresLongDataSendingTimeout() {
        return requiresLongDataSendingTimeout;
    }

    public void setRequiresLongDataSendingTimeout(boolean requiresLongDataSendingTimeout) {
        this.requiresLongDataSendingTimeout = requiresLongDataSendingTimeout;
    }

    public String getBluetoothUUID() {
        return bluetoothUUID;
    }

    public String getEncoding() {
        return encoding;
    }

    public long getKitchenId() {
        return kitchenId;
    }

    public Long getId() {
        return id;
    }

    /**
     * Compares the exact enum name, so matching is case-sensitive; BUILT_IN maps to
     * PRINTER_TYPE_UNDEFINED, and null or any unknown string falls through to
     * PRINTER_TYPE_ANDROID_TEST.
     */
    public int getPrinterType() {
        if (PrinterConnectionType.WIFI.name().equals(printerConnectionType)) {
            return PRINTER_TYPE_NETWORK;
        } else if (PrinterConnectionType.WIRED.name().equals(printerConnectionType)) {
            return PRINTER_TYPE_USB;
        } else if (PrinterConnectionType.BLUETOOTH.name().equals(printerConnectionType)) {
            return PRINTER_TYPE_BLUETOOTH;
        } else if (PrinterConnectionType.BUILT_IN.name().equals(printerConnectionType)) {
            return PRINTER_TYPE_UNDEFINED;
        }
        return PRINTER_TYPE_ANDROID_TEST;
    }

    public String getPrinterProducer() {
        return printerProducer;
    }

    public String getPrinterConnectionType() {
        return printerConnectionType;
    }

    public String getPrinterSeriesName() {
        return printerSeriesName;
    }

    public String getPrinterSeriesCode() {
        return printerSeriesCode;
    }

    public String getPrinterTarget() {
        return printerTarget;
    }

    /**
     * WIRED printers always get an empty target, even when fullTarget is true. Otherwise
     * fullTarget returns the stored value, and without it a leading "TCP:" in any letter case is
     * cut off, so "tcp:host" becomes "host"; other targets and null come back unchanged.
     */
    public String getPrinterTarget(boolean fullTarget) {
        if ("WIRED".equals(printerConnectionType)) {
            return "";
        }
        if (fullTarget) {
            return getPrinterTarget();
        }
        if (printerTarget != null && printerTarget.toLowerCase().startsWith("TCP:".toLowerCase())) {
            return printerTarget.substring(4);
        }
        return printerTarget;
    }

    public String getPaperWidthName() {
        return paperWidthName;
    }

    public int getPrintWidth() {
        return printWidth;
    }

    public void setPrintWidth(int printWidth) {
        this.printWidth = printWidth;
    }

    public boolean isUseFastDataTransfer() {
        return useFastDataTransfer;
    }

    public boolean isPerItemPrinting() {
        return perItemPrinting;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }

    /**
     * Both support checks return true for every printer, whatever its fields hold.
     */
    public boolean supportsImagePrinting() {
        return true;
    }

    public boolean supportsQRCodesPrinting() {
        return true;
    }
}
