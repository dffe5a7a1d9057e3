// Stand-in for usb-serial-for-android (not on Maven Central): a CH34x adapter with one port that moves bytes over the device's bulk endpoints.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class Ch34xSerialDriver implements UsbSerialDriver {

    private final UsbDevice device;
    private final UsbSerialPort port = new Ch34xSerialPort();

    public Ch34xSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    private class Ch34xSerialPort implements UsbSerialPort {

        private UsbDeviceConnection connection;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (device.getInterfaceCount() == 0) {
                throw new IOException("device has no interface");
            }
            // Claims only the last interface and sends no CH34x setup requests, whereas the
            // library's driver claims every interface and initialises the chip when opening.
            UsbInterface usbInterface = device.getInterface(device.getInterfaceCount() - 1);
            if (!connection.claimInterface(usbInterface, true)) {
                throw new IOException("could not claim the serial interface");
            }
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        readEndpoint = endpoint;
                    } else {
                        writeEndpoint = endpoint;
                    }
                }
            }
            this.connection = connection;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // Line settings of the adapter are left as the device powers up.
            if (connection == null) {
                throw new IOException("port not open");
            }
        }

        @Override
        public int write(byte[] src, int timeoutMillis) throws IOException {
            if (connection == null || writeEndpoint == null) {
                throw new IOException("port not open");
            }
            // A single bulk transfer, so fewer bytes than given may be sent; the library's port
            // keeps writing until the whole buffer is out.
            int written = connection.bulkTransfer(writeEndpoint, src, src.length, timeoutMillis);
            if (written < 0) {
                throw new IOException("write failed");
            }
            return written;
        }

        @Override
        public int read(byte[] dest, int timeoutMillis) throws IOException {
            if (connection == null || readEndpoint == null) {
                throw new IOException("port not open");
            }
            return Math.max(0, connection.bulkTransfer(readEndpoint, dest, dest.length, timeoutMillis));
        }
    }
}
