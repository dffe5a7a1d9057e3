/*
 * Delegates every call to one raw driver, chosen once in the constructor from the printer type, so
 * a Star printer prints whatever bytes and bitmaps that driver would. The driver shares this
 * printer's PrinterDto and context.
 */
package com.briraren.somaprinterssdk.printers.star;

import android.content.Context;
import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.base.Cashdrawer;
import com.briraren.somaprinterssdk.base.PosPrinter;
import com.briraren.somaprinterssdk.base.PrintResult;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.printers.bluetooth.BluetoothPrinter;
import com.briraren.somaprinterssdk.printers.network.NetworkPrinter;
import com.briraren.somaprinterssdk.printers.usb.UsbPrinter;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Star printers in their ESC/POS mode: the bytes go over the printer's own connection, LAN,
 * USB or Bluetooth, through the matching raw driver.
 */
public class StarPrinter extends PosPrinter implements Cashdrawer {

    private final PosPrinter connection;

    public StarPrinter(PrinterDto info, Context context) {
        super(info, context);
        switch (info.getPrinterType()) {
            case PrinterDto.PRINTER_TYPE_USB:
                connection = new UsbPrinter(context, info);
                break;
            case PrinterDto.PRINTER_TYPE_BLUETOOTH:
                connection = new BluetoothPrinter(info, context, info.getBluetoothUUID());
                break;
            // Any type other than USB and Bluetooth goes to NetworkPrinter, including the LAN
            // case.
            default:
                connection = new NetworkPrinter(info, context);
                break;
        }
    }

    @Override
    public Single<PrintResult> print(byte[] data) {
        return connection.print(data);
    }

    @Override
    public Single<PrintResult> print(Bitmap bitmap) {
        return connection.print(bitmap);
    }

    @Override
    public Completable open(Context context) {
        // The cast assumes the chosen driver implements Cashdrawer, as NetworkPrinter and
        // BluetoothPrinter do; otherwise it throws ClassCastException as soon as open is called.
        return ((Cashdrawer) connection).open(context);
    }
}
