/*
 * Reads a stable weight from a scale attached through a USB serial adapter that uses the Ch34x
 * driver, and returns it through an RxJava Single that fails after five seconds. getCurrentWeight
 * requests USB permission, then creates a Single whose emitter is stored in a field. The blocking
 * getWeight loop uses that field to notice when the Single has been disposed, for instance by the
 * timeout. getWeight opens port 0 at 9600 baud, 8 data bits, 1 stop bit and no parity, writes one
 * byte, and then parses incoming frames until a stable, non-zero reading appears.
 */
package com.briraren.somaprinterssdk;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.hoho.android.usbserial.driver.Ch34xSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.briraren.somaprinterssdk.utils.UsbPermissionManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class WeightingManagerCasImpl implements WeightingManager {

    private Context context;
    private int deviceId;
    /**
     * Overwritten by each subscription before getWeight starts; getWeight reads isDisposed on it
     * to know when to stop reading.
     */
    private SingleEmitter emitter;

    public WeightingManagerCasImpl(Context context, int deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    /**
     * Emits the weight as a string such as "1.25". Emits an error if permission is refused,
     * openDevice returns null, or the timeout passes. Emits an empty string if no device has
     * deviceId or a serial I/O error occurs.
     */
    @Override
    public Single<String> getCurrentWeight() {
        // If 5000 ms pass without a result, downstream receives a TimeoutException and the inner
        // Single is disposed, which lets the read loop in getWeight stop.
        return requestPermissionForUsbDevice(context, deviceId)
            .flatMap(granted -> {
                if (granted) {
                    // The emitter is stored before getWeight runs, so the loop can see a disposal
                    // that happens while it is blocking.
                    return Single.<String>create(e -> {
                        emitter = e;
                        try {
                            e.onSuccess(getWeight(context, deviceId));
                        } catch (Throwable throwable) {
                            e.onError(throwable);
                        }
                    });
                } else {
                    return Single.error(new Throwable("allow access"));
                }
            })
            .timeout(5000, TimeUnit.MILLISECONDS);
    }


    /**
     * Blocks until a stable weight is read or the emitter has been disposed; a failure to open the
     * connection is thrown.
     */
    private String getWeight(Context context, int deviceId) throws Throwable {

        UsbDevice usbDevice = null;
        UsbManager usbManager = null;

        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getDeviceId() == deviceId) {
                usbDevice = device;

                if (!usbManager.hasPermission(usbDevice)) {
                    throw new Exception("No permission to CAS weighing machine device");
                }

                UsbDeviceConnection connection = usbManager.openDevice(usbDevice);

                if (connection == null) {
                    throw new Throwable("unable to connect to CAS weighing machine");
                }

                UsbSerialDriver driver = new Ch34xSerialDriver(usbDevice);
                UsbSerialPort serialPort = driver.getPorts().get(0);

                try {
                    serialPort.open(connection);
                    serialPort.setParameters(9600, 8, 1, UsbSerialPort.PARITY_NONE);

                    // Ask the scale to start sending weight frames
                    byte[] buffer = {0x05};
                    serialPort.write(buffer, 10);

                    float weight = 0.00f;

                    // type keeps the last status byte ('U' or 'S') across reads, and weight keeps
                    // the last parsed value, so a status frame and a weight frame may arrive in
                    // separate reads.
                    char type = 'U';
                    while (!emitter.isDisposed()) {
                        int length = 1;
                        // Keeps reading while data arrives; disposal is checked only after a read
                        // returns nothing.
                        while (length > 0) {
                            byte[] weight_buffer = new byte[16];
                            try {
                                // A failed read sets length to 0, so the inner loop ends and
                                // disposal is checked again.
                                length = serialPort.read(weight_buffer, 10);
                            } catch (IOException ioException) {
                                length = 0;
                                Log.e("read serial port", "IO error: " + ioException.getStackTrace());
                            }

                            if (length > 0) {
                                StringBuilder buffer_stringBuilder = new StringBuilder();
                                for (int j = 0; j < length; j++) {
                                    // Bytes that are zero or negative as Java bytes are left out,
                                    // so the substring positions below count only the kept
                                    // characters.
                                    if (weight_buffer[j] > 0) {
                                        buffer_stringBuilder.append((char) weight_buffer[j]);
                                    }
                                }
                                Log.d("read serial port", buffer_stringBuilder.toString());
                                // The status test looks at the raw first byte, while the weight is
                                // parsed from the filtered text.
                                if ((char) weight_buffer[0] == 'U' || (char) weight_buffer[0] == 'S') {
                                    type = (char) weight_buffer[0];
                                } else {
                                    try {
                                        // Characters at indices 2 to 6 of the filtered text are
                                        // taken as the number: for "W 1.250kg" that is "1.250",
                                        // which parses to 1.25. Text shorter than 7 characters or
                                        // not numeric falls back to 0.
                                        String weightString = buffer_stringBuilder.toString().substring(2, 7);
                                        weight = Float.parseFloat(weightString);
                                    } catch (Exception e) {
                                        weight = 0.00f;
                                    }
                                }

                                // A stable ('S') non-zero reading is the result
                                if (type == 'S' && weight > 0.00f) {
                                    // Float.toString formatting applies, so 1.25 becomes "1.25"
                                    // and 2.0 becomes "2.0".
                                    return String.valueOf(weight);
                                }
                            }
                        }
                    }

                } catch (IOException ioException) {
                    // An I/O error from open, setParameters or write is logged, and the method
                    // then falls through to return an empty string.
                    Log.e("read serial port", "IO error: " + ioException.getStackTrace());
                } finally {
                    // Closing the connection also releases the interface the port claimed.
                    connection.close();
                }

            }
        }
        // Also reached after the loop ends on disposal; by then the Single no longer delivers the
        // value.
        return "";
    }


    /**
     * Same permission request as the scanner code, subscribed on the io scheduler.
     */
    private Single<Boolean> requestPermissionForUsbDevice(Context context, int deviceId) {
        return new UsbPermissionManager(context).requestPermission(deviceId).subscribeOn(Schedulers.io());
    }
}
