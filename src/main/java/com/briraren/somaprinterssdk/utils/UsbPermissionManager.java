/*
 * Asks Android for access to one attached USB device and reports the user's answer as an RxJava
 * Single<Boolean>. requestPermission builds the broadcast PendingIntent and the filter at once.
 * The receiver is registered and the system prompt started only when the Single is subscribed. The
 * private receiver turns the permission broadcast into a callback that emits true or false. It
 * then unregisters itself, so each subscription uses a receiver of its own.
 */
package com.briraren.somaprinterssdk.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

import io.reactivex.Single;

public class UsbPermissionManager {
    private final Context context;
    /**
     * The PendingIntent and the receiver filter must use this same action string, or the answer is
     * never delivered.
     */
    private static final String ACTION_USB_PERMISSION = "com.usb.sample.USB_PERMISSION";

    public UsbPermissionManager(Context context) {
        this.context = context;
    }

    public Single<Boolean> requestPermission(int deviceId) {
        // Request code 0 and the same action make every call share one PendingIntent; since
        // Android 12 the flag must state mutability, and it is mutable so the system can add the
        // device and granted extras that the receiver reads.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        // Attach and detach broadcasts also reach the receiver, but onReceive ignores every action
        // except the permission one.
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Deferred: nothing is registered or requested until subscription, and any Throwable from
        // registering or from requestPermission becomes the Single's error.
        return Single.create(emitter -> {
            try {
                PermissionBroadcastReceiver broadcastReceiver = new PermissionBroadcastReceiver(new PermissionCallback() {
                    @Override
                    public void onPermissionDenied() {
                        emitter.onSuccess(false);
                    }

                    @Override
                    public void onPermissionGranted() {
                        emitter.onSuccess(true);
                    }
                });
                // Android 14 refuses a receiver of the app's own action unless it says whether it is exported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(broadcastReceiver, filter);
                }
                // Registration comes first so the answer cannot arrive before a receiver exists;
                // getDevice returns null when no device is attached.
                mUsbManager.requestPermission(getDevice(deviceId), mPermissionIntent);
            } catch (Throwable le) {
                emitter.onError(le);
            }
        });

    }

    // Returns the device with the given id, or the first attached device if none matches
    private UsbDevice getDevice(int deviceId) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> listDevice = usbManager.getDeviceList();
        UsbDevice usbDevice = null;

        // HashMap order is unspecified, so the fallback is whichever device the iteration yields
        // first; an empty map gives null.
        for (UsbDevice mDevice : listDevice.values()) {
            if (usbDevice == null) {
                usbDevice = mDevice;
            }
            if (mDevice.getDeviceId() == deviceId) {
                return mDevice;
            }
        }

        return usbDevice;
    }

    /**
     * Bridges one permission broadcast to a PermissionCallback and removes itself after handling
     * it.
     */
    private static class PermissionBroadcastReceiver extends BroadcastReceiver {
        private final PermissionCallback permissionCallback;

        private PermissionBroadcastReceiver(PermissionCallback permissionCallback) {
            this.permissionCallback = permissionCallback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    Log.d("printerreleasetest", "onReceive");

                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // A grant without the device extra still counts as denied, so the Single
                    // yields true only when both are present.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {
                            permissionCallback.onPermissionGranted();
                        } else {
                            permissionCallback.onPermissionDenied();
                        }
                    } else {
                        permissionCallback.onPermissionDenied();
                    }
                    // Unregistering here means later permission broadcasts no longer reach this
                    // receiver.
                    context.unregisterReceiver(this);
                }
            }
        }
    }

    /**
     * One method is called per permission broadcast; the Single keeps only the first value it
     * receives.
     */
    interface PermissionCallback {
        void onPermissionDenied();

        void onPermissionGranted();
    }
}
