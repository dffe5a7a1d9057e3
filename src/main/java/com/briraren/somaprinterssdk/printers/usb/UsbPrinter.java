/*
 * Sends ESC/POS byte streams to a USB-attached printer and cash drawer through Android's
 * UsbManager. Raw bytes, bitmaps encoded to ESC commands and the drawer-open command all go
 * through sendData. sendData finds the device whose id matches the printer target, claims
 * interface 0 and writes to its first OUT endpoint with bulk transfers. It then releases the
 * interface, closes the connection and reports the outcome as a PrintResult value, not as an Rx
 * error. The fast-bitmap setting picks 512-byte blocks; without it, data goes out in 2-byte pieces
 * with a pause after each printer-init command.
 */
package com.briraren.somaprinterssdk.printers.usb;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.briraren.somaprinterssdk.base.Cashdrawer;
import com.briraren.somaprinterssdk.base.PosPrinter;
import com.briraren.somaprinterssdk.base.PrintResult;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.receipt.encode.EscCommand;
import com.briraren.somaprinterssdk.utils.Utils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class UsbPrinter extends PosPrinter implements Cashdrawer {

    private final UsbManager usbManager;

    public UsbPrinter(Context context, PrinterDto printerDto) {
        super(printerDto, context);
        Log.d("UsbPrinter", "USBPrinter");
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    @Override
    public Single<PrintResult> print(byte[] data) {
        return sendData(data);
    }

    @Override
    public Completable open(Context context) {
        // sendData always emits a PrintResult, so this Completable completes even when the drawer
        // command failed to transfer.
        return sendData(EscCommand.OPEN_DRAWER).flatMapCompletable(res -> Completable.complete());
    }

    @Override
    public Single<PrintResult> print(Bitmap bitmap) {
        // The encoder receives the inverse of the fast-bitmap flag, the same flag that picks
        // 512-byte over 2-byte chunks in sendData.
        return sendData(Utils.encodeBitmapToEscCommands(bitmap, !printerInfo.isFastBitmapPrinting()));
    }

    /**
     * Appends text and a line separator to sdcard/log.txt, creating the file first if it is
     * missing; IOExceptions are only printed, so the caller never sees them.
     */
    public void appendLog(String text)
    {
        File logFile = new File("sdcard/log.txt");
        if (!logFile.exists())
        {
            try
            {
                logFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Masks each nibble so the sign of b does not matter: (byte)0xA5 gives 0x0A and 0x05, which
     * forDigit turns into "a5" in lowercase.
     */
    private String byteToHex(byte b) {
        // Returns hex String representation of byte b
        char[] hexDigit = {
                Character.forDigit((b >> 4) & 0x0F, 16),
                Character.forDigit(b & 0x0F, 16)
        };
        return new String(hexDigit);
    }

    /**
     * Renders the first length bytes, each followed by a space, e.g. {0x1B, 0x40} with length 2
     * gives "1b 40 "; length must not exceed byteArray.length.
     */
    private String encodeHexString(byte[] byteArray, int length) {
        // Returns hex String representation of byte array
        StringBuffer hexStringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            hexStringBuffer.append(byteToHex(byteArray[i])+" " );
        }
        return hexStringBuffer.toString();
    }

    /**
     * Builds a lazy Single: the USB work, including any sleeps, runs on the subscribing thread
     * once per subscription. Every path, including a missing device or any thrown Throwable, ends
     * in onSuccess.
     */
    private Single<PrintResult> sendData(byte[] data) {
        return Single.create(emitter -> {
            try {
                UsbDevice usbDevice = getDevice(printerInfo.getPrinterTarget());
                if (usbDevice != null) {
                    UsbInterface usbInterface = usbDevice.getInterface(0);
                    UsbEndpoint usbEndpoint = UsbPrinter.getOutputEndpoint(usbInterface);
                    UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
                    usbDeviceConnection.claimInterface(usbInterface, true);
                    boolean failed = false;
                    if (this.printerInfo.isFastBitmapPrinting())
                    {
                        // Offsets advance by 512 and the last block takes whatever is left, so
                        // 1200 bytes go out as 512, 512 and 176; the first negative transfer
                        // result stops the loop.
                        for (int i = 0; i < data.length; i += 512) {
                            if (usbDeviceConnection.bulkTransfer(usbEndpoint, data, i, Math.min(data.length - i, 512), 5000) < 0) {
                                failed = true;
                                break;
                            }
                        }
                    }
                    else
                    {
                        int i = 0;
                        // Example: 1B 40 41 42 43 goes out as [1B 40], a 10 ms pause, [41 42],
                        // then [43]. An ESC @ pair is recognized only when it starts at the
                        // current offset.
                        int chunkSize = 2;
                        while (i < data.length) {
                            // ESC @ (printer init) is sent on its own, followed by a short pause
                            if (data[i] == (byte)0x1b && i < data.length - 1 && data[i + 1] == (byte)0x40)
                            {
                                // Each transfer waits up to 5000 ms; a negative return value ends
                                // the send as a failure.
                                if (usbDeviceConnection.bulkTransfer(usbEndpoint, data, i, 2, 5000) < 0) {
                                    failed = true;
                                    break;
                                }
                                i+= 2;
                                Thread.sleep(10);
                            }
                            else
                            {
                                int currentChunkSize = Math.min(data.length - i, chunkSize);
                                if (usbDeviceConnection.bulkTransfer(usbEndpoint, data, i, currentChunkSize, 5000) < 0) {
                                    failed = true;
                                    break;
                                }
                                i += currentChunkSize;
                            }
                        }
                    }

                    // Reached after both a complete loop and a failed-transfer break, so the
                    // interface is released and the connection closed before the result is
                    // emitted.
                    usbDeviceConnection.releaseInterface(usbInterface);
                    usbDeviceConnection.close();
                    emitter.onSuccess(failed ? PrintResult.Failure() : PrintResult.Success());
                } else {
                    Log.e("UsbPrinter", "Failed to open device");
                    emitter.onSuccess(PrintResult.Failure());
                }
            } catch (Throwable t) {
                // Exceptions from lookup, claiming, transfer or an interrupted sleep are logged
                // and mapped to Failure.
                Log.e("UsbPrinter", t.getMessage(), t);
                emitter.onSuccess(PrintResult.Failure());
            }
        });
    }

    /**
     * Compares the target with each attached device's numeric id written in decimal, e.g. "1003"
     * matches getDeviceId() 1003; returns null when nothing matches, which sendData reports as
     * Failure.
     */
    private UsbDevice getDevice(String printerTarget) {
        Map<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (UsbDevice usbDevice : deviceList.values()) {
            if (Integer.toString(usbDevice.getDeviceId()).equals(printerTarget)) {
                return usbDevice;
            }
        }
        return null;
    }


    /**
     * Returns the first endpoint in interface order whose direction is host-to-device, or null if
     * the interface has none.
     */
    static UsbEndpoint getOutputEndpoint(UsbInterface usbInterface) {
        for (int index = 0; index < usbInterface.getEndpointCount(); index++) {
            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(index);
            if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                return usbEndpoint;
            }
        }
        return null;
    }

    static UsbEndpoint getInputEndpoint(UsbInterface usbInterface) {
        for (int index = 0; index < usbInterface.getEndpointCount(); index++) {
            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(index);
            if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                return usbEndpoint;
            }
        }
        return null;
    }


}
