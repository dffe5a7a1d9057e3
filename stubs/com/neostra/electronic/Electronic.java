// Stand-in for the Neostra scale library (vendor jar, no registry): reads "<weight> <unit>" lines from the scale's serial device file.
package com.neostra.electronic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Electronic {

    public interface ReceiveCallback {
        void onReceive(String data, String unit);
    }

    private final String devicePath;
    private final ReceiveCallback receiveCallback;

    private Electronic(String devicePath, ReceiveCallback receiveCallback) {
        this.devicePath = devicePath;
        this.receiveCallback = receiveCallback;
    }

    /**
     * Reads the device in the background; a missing device gives no readings.
     */
    private void start() {
        File device = new File(devicePath);
        if (!device.canRead()) {
            return;
        }
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(device), StandardCharsets.US_ASCII))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] parts = line.trim().split("\\s+", 2);
                    if (!parts[0].isEmpty() && receiveCallback != null) {
                        receiveCallback.onReceive(parts[0], parts.length > 1 ? parts[1] : "");
                    }
                }
            } catch (Exception ignored) {
                // the device went away: readings stop
            }
        }, "Electronic-" + devicePath);
        reader.setDaemon(true);
        reader.start();
    }

    public static class Builder {
        private String devicePath;
        private ReceiveCallback receiveCallback;

        public Builder setDevicePath(String devicePath) {
            this.devicePath = devicePath;
            return this;
        }

        /** The device file is read with the line settings the system gave it. */
        public Builder setBaudrate(int baudrate) {
            return this;
        }

        public Builder setReceiveCallback(ReceiveCallback receiveCallback) {
            this.receiveCallback = receiveCallback;
            return this;
        }

        public Electronic builder() {
            Electronic electronic = new Electronic(devicePath, receiveCallback);
            electronic.start();
            return electronic;
        }
    }
}
