/*
 * Reads one barcode from a USB scanner that sends keyboard-style input reports, and returns the
 * decoded text through an RxJava Single. getData first requests USB permission on the io
 * scheduler. It then moves to a new thread, where readScanner blocks on endpoint 0 of interface 0
 * and polls 8-byte reports until at least one character has been decoded. Each report goes through
 * parseScanCodes, which takes the shift state from byte 0 and turns every later byte into a
 * character through parse and push. The connection and the claimed interface live only inside
 * readScanner, and once the connection is open they are released before it returns or throws.
 */
package com.briraren.somaprinterssdk;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.briraren.somaprinterssdk.utils.UsbPermissionManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class ScannerManagerImpl implements ScannerManager {

    /**
     * Emits the trimmed scanned text, or an error when permission is refused, the device cannot be
     * opened, or it disappears before anything is decoded. readScanner runs inside the flatMap
     * mapper, so an exception it throws becomes the Single's error instead of escaping. If no
     * attached device has deviceId, the result is an empty string.
     */
    @Override
    public Single<String> getData(Context context, int deviceId) {

        // observeOn moves the blocking polling loop onto a new thread, off the io thread that
        // carried the permission request.
        return requestPermissionForUsbDevice(context, deviceId).observeOn(Schedulers.newThread())
            .flatMap(granted -> {
                if (granted) {
                    return Single.just(readScanner(context, deviceId));
                } else {
                    // When permission is refused the Single ends with this error, and readScanner
                    // is never called.
                    return Single.error(new Throwable("allow access"));
                }
            });
    }

    /**
     * Builds a new permission manager for each call and subscribes to its request on the io
     * scheduler; getData branches on the Boolean it yields.
     */
    private Single<Boolean> requestPermissionForUsbDevice(Context context, int deviceId) {
        return new UsbPermissionManager(context).requestPermission(deviceId).subscribeOn(Schedulers.io());
    }

    /**
     * Blocks until a scan is decoded. The device is found by id in the current device list, and
     * its permission is checked again before it is opened. Throws if permission is missing,
     * openDevice returns null, or the device leaves the list while nothing has been read.
     */
    private String readScanner(Context context, int deviceId) throws Exception {

        UsbDeviceConnection usbDeviceConnection = null;
        UsbDevice usbDevice = null;
        UsbManager usbManager = null;
        UsbInterface usbInterface = null;
        // Collects the characters of every report in one scan; the outer loop keeps polling while
        // it is empty.
        StringBuilder code = new StringBuilder("");

        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getDeviceId() == deviceId) {
                usbDevice = device;

                if (!usbManager.hasPermission(usbDevice)) {
                    throw new Exception("No permission to scanner device");
                }

                usbDeviceConnection = usbManager.openDevice(usbDevice);

                if (usbDeviceConnection == null) {
                    throw new Exception("Unable to establish connection to scanner");
                }
                try {

                // Only interface 0 and its endpoint 0 are used; claiming with force true lets the
                // connection take the interface even if a kernel driver holds it.
                usbInterface = usbDevice.getInterface(0);
                usbDeviceConnection.claimInterface(usbInterface, true);

                UsbEndpoint keyboard = usbInterface.getEndpoint(0);

                // Keep polling until something has been scanned, then drain the pending reports
                while (code.length() <= 0) {
                    int bytesRead;
                    // Drains pending reports: each bulkTransfer waits up to 50 ms for a report of
                    // at most 8 bytes, and the loop stops at the first read that returns no data.
                    do {
                        byte[] bytes = new byte[8];
                        bytesRead = usbDeviceConnection.bulkTransfer(keyboard, bytes, 8, 50);

                        if (bytesRead > 0) {
                            code.append(parseScanCodes(bytes, bytesRead));
                        }
                    } while (bytesRead > 0);
                    // The device list is checked only when nothing has been decoded. The scanner
                    // counts as gone once its device name is no longer a key of getDeviceList,
                    // which ends the wait with an error instead of polling on.
                    if (code.length() <= 0 && !usbManager.getDeviceList().containsKey(usbDevice.getDeviceName())) {
                        throw new Exception("Scanner disconnected");
                    }
                }
                Log.d("Scanner manager", code.toString());
                // Trimming drops surrounding whitespace: for example, reports decoding to 'a',
                // 'b', 'c' and then code 0x28 ('\n') give "abc\n", which is returned as "abc".
                return code.toString().trim();
                } finally {
                    // The interface is released only if it was obtained. The connection is closed
                    // on every way out of the try, including the disconnect exception.
                    if (usbInterface != null) {
                        usbDeviceConnection.releaseInterface(usbInterface);
                    }
                    usbDeviceConnection.close();
                }
            }
        }
        // Reached only when no attached device has the requested id.
        return "";
    }

    /**
     * Maps one key code to a character. Each case supplies the unshifted and the shifted
     * character, and codes that are not listed give an empty string, so zero padding bytes add
     * nothing. For example, 0x1e gives "1", or "!" with shift held, while 0x59 gives "1" either
     * way.
     */
    private String parse(int i, boolean isShifted) {
        switch (i) {
            case 0x28:
                return push('\n', '\n', isShifted);
            case 0x58:
                return push('\n', '\n', isShifted);
            case 0x9e:
                return push('\n', '\n', isShifted);

            case 0x4:
                return push('a', 'A', isShifted);
            case 0xbc:
                return push('A', 'A', isShifted);

            case 0x5:
                return push('b', 'B', isShifted);
            case 0xbd:
                return push('B', 'B', isShifted);

            case 0x6:
                return push('c', 'C', isShifted);
            case 0xbe:
                return push('C', 'C', isShifted);

            case 0x7:
                return push('d', 'D', isShifted);
            case 0xbf:
                return push('D', 'D', isShifted);

            case 0x8:
                return push('e', 'E', isShifted);
            case 0xc0:
                return push('E', 'E', isShifted);

            case 0x9:
                return push('f', 'F', isShifted);
            case 0xc1:
                return push('F', 'F', isShifted);

            case 0xA:
                return push('g', 'G', isShifted);

            case 0xB:
                return push('h', 'H', isShifted);

            case 0xC:
                return push('i', 'I', isShifted);

            case 0xD:
                return push('j', 'J', isShifted);

            case 0xE:
                return push('k', 'K', isShifted);

            case 0xF:
                return push('l', 'L', isShifted);

            case 0x10:
                return push('m', 'M', isShifted);

            case 0x11:
                return push('n', 'N', isShifted);

            case 0x12:
                return push('o', 'O', isShifted);

            case 0x13:
                return push('p', 'P', isShifted);

            case 0x14:
                return push('q', 'Q', isShifted);

            case 0x15:
                return push('r', 'R', isShifted);

            case 0x16:
                return push('s', 'S', isShifted);

            case 0x17:
                return push('t', 'T', isShifted);

            case 0x18:
                return push('u', 'U', isShifted);

            case 0x19:
                return push('v', 'V', isShifted);

            case 0x1a:
                return push('w', 'W', isShifted);

            case 0x1b:
                return push('x', 'X', isShifted);

            case 0x1c:
                return push('y', 'Y', isShifted);

            case 0x1d:
                return push('z', 'Z', isShifted);

            case 0x1e:
                return push('1', '!', isShifted);
            case 0x59:
                return push('1', '1', isShifted);

            case 0x1f:
                return push('2', '@', isShifted);
            case 0x5a:
                return push('2', '2', isShifted);

            case 0x20:
                return push('3', '#', isShifted);
            case 0x5b:
                return push('3', '3', isShifted);

            case 0x21:
                return push('4', '$', isShifted);
            case 0x5c:
                return push('4', '4', isShifted);

            case 0x22:
                return push('5', '%', isShifted);
            case 0x5d:
                return push('5', '5', isShifted);

            case 0x23:
                return push('6', '^', isShifted);
            case 0x5e:
                return push('6', '6', isShifted);

            case 0x5f:
                return push('7', '7', isShifted);
            case 0x24:
                return push('7', '&', isShifted);

            case 0x25:
                return push('8', '*', isShifted);
            case 0x60:
                return push('8', '8', isShifted);

            case 0x61:
                return push('9', '9', isShifted);
            case 0x26:
                return push('9', '(', isShifted);

            case 0x27:
                return push('0', ')', isShifted);
            case 0x62:
                return push('0', '0', isShifted);

            case 0x2c:
                return push(' ', ' ', isShifted);

            case 0x2d:
                return push('-', '_', isShifted);

            case 0x56:
                return push('-', '-', isShifted);

            case 0x2e:
                return push('=', '+', isShifted);
            case 0x67:
                return push('=', '=', isShifted);
            case 0x86:
                return push('=', '=', isShifted);

            case 0x2f:
                return push('[', '{', isShifted);
            case 0xb6:
                return push('(', '(', isShifted);

            case 0x30:
                return push(']', '}', isShifted);
            case 0xb7:
                return push(')', ')', isShifted);

            case 0x31:
                return push('\\', '|', isShifted);
            case 0x64:
                return push('\\', '|', isShifted);

            case 0x32:
                return push('#', '~', isShifted);

            case 0xb8:
                return push('{', '{', isShifted);

            case 0x57:
                return push('+', '+', isShifted);
            case 0xb9:
                return push('}', '}', isShifted);

            case 0x55:
                return push('*', '*', isShifted);

            case 0x33:
                return push(';', ':', isShifted);

            case 0x54:
                return push('/', '/', isShifted);

            case 0x2b:
                return push('\t', '\t', isShifted);

            case 0xba:
                return push('\t', '\t', isShifted);

            case 0x34:
                return push('\'', '"', isShifted);

            case 0x35:
                return push('`', '~', isShifted);
            case 0x85:
                return push(',', ',', isShifted);

            case 0x36:
                return push(',', '<', isShifted);

            case 0xc3:
                return push('^', '^', isShifted);

            case 0x37:
                return push('.', '>', isShifted);
            case 0x63:
                return push('.', '.', isShifted);

            case 0xc6:
                return push('>', '>', isShifted);

            case 0x38:
                return push('/', '?', isShifted);

            case 0xc5:
                return push('<', '<', isShifted);

            case 0xc7:
                return push('&', '&', isShifted);

            case 0xc4:
                return push('%', '%', isShifted);

            default:
                return "";
        }
    }

    /**
     * Returns the shifted or the unshifted character as a one-character string.
     */
    private String push(char caseLower, char caseUpper, boolean shift) {
        return String.valueOf(shift ? caseUpper : caseLower);
    }


    /**
     * Decodes one report of bytesRead bytes, which must be at least 1 because byte 0 is always
     * read. Byte 0 only sets isShifted, and bytes 1 through bytesRead-1 are each passed to parse
     * with that same shift state. For example, {0x02, 0, 0x04} with bytesRead 3 is shifted: index
     * 1 adds nothing and 0x04 adds "A".
     */
    private String parseScanCodes(byte[] bytes, int bytesRead) {

        int i = 1;
        StringBuilder stringBuilder = new StringBuilder();

        // Define if a shift modifier key is used (left or right shift)
        boolean isShifted = (bytes[0] & 0x02) != 0 || (bytes[0] & 0x20) != 0;

        for (; i < bytesRead; i++) {
            stringBuilder.append(parse(bytes[i], isShifted));
        }

        return stringBuilder.toString();
    }

}
