/*
 * Opens the drawer through a bound Android service. open builds a service connection, and each
 * subscription stores its emitter, then starts and binds the service by package and action. When
 * the connection arrives, the binder is wrapped and a fixed raw byte command is sent; the stored
 * emitter completes if the send returns and errors otherwise. Emitter, service and connection are
 * instance fields shared with the callbacks, so a later subscription replaces the emitter an
 * earlier one waits on.
 */
package com.briraren.somaprinterssdk.cashdrawers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.briraren.somaprinterssdk.base.Cashdrawer;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunmiCashdrawer implements Cashdrawer {

	private final String PACKAGE = "woyou.aidlservice.jiuiv5";
	private final String ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";
	private IWoyouService woyouService;
	private Context applicationContext;
	private ServiceConnection connService;
	/**
	 * Set on each subscription and read by the connection callbacks; it stays null until the first
	 * subscription.
	 */
	private CompletableEmitter currentEmitter;

	private void initService() {
		try {
			Intent intent = new Intent();
			intent.setPackage(this.PACKAGE);
			intent.setAction(this.ACTION);
			applicationContext.startService(intent);
			applicationContext.bindService(intent, connService, Context.BIND_AUTO_CREATE);
		} catch (Exception _ex) {
			// A failure to start or bind is reported as an error.
			currentEmitter.onError(_ex);
		}
	}

	@Override
	public Completable open(Context context) {
		this.applicationContext = context.getApplicationContext();
		this.connService = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				woyouService = null;
				if (currentEmitter != null) {
					currentEmitter.onError(new Throwable("service disconnected"));
				}
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				woyouService = IWoyouService.Stub.asInterface(service);
				if (triggerOpening()) {
					currentEmitter.onComplete();
				} else {
					currentEmitter.onError(new Throwable("not opened"));
				}
			}
		};

		return Completable.create(emitter -> {
			currentEmitter = emitter;
			initService();
		});
	}

	/**
	 * Returns true as soon as sendRAWData returns without throwing, and the callback's reported
	 * result does not change the return value. It returns false when no service is bound.
	 */
	private boolean triggerOpening() {
		if (woyouService != null) {
			try {
				woyouService.sendRAWData(new byte[]{0x10, 0x14, 0x00, 0x00, 0x00}, new ICallback() {
					@Override
					public void onRunResult(boolean isSuccess, int code, String msg) throws RemoteException {

					}

					@Override
					public IBinder asBinder() {
						return null;
					}
				});
				return true;
			} catch (Exception ex) {
				return false;
			}
		}
		return false;
	}
}
