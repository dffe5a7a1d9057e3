// Stand-in for usb-serial-for-android (not on Maven Central): the port interface the scale code calls.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {

    int PARITY_NONE = 0;

    void open(UsbDeviceConnection connection) throws IOException;

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    int write(byte[] src, int timeoutMillis) throws IOException;

    int read(byte[] dest, int timeoutMillis) throws IOException;
}
