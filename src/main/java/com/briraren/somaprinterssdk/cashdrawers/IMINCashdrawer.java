/*
 * Opens the drawer by starting a shell and writing a command that echoes 1 into a sysfs GPIO node.
 * Completion is signalled once the command is flushed, without waiting for the shell to run it,
 * and any exception becomes an error.
 */
package com.briraren.somaprinterssdk.cashdrawers;

import android.content.Context;

import com.briraren.somaprinterssdk.base.Cashdrawer;

import java.io.DataOutputStream;

import io.reactivex.Completable;

public class IMINCashdrawer implements Cashdrawer {

	@Override
	public Completable open(Context context) {
		return Completable.create(emitter -> {
			try {
				Process p = Runtime.getRuntime().exec("sh");
				DataOutputStream os = new DataOutputStream(p.getOutputStream());
				os.write("echo 1 > /sys/class/neostra_gpioctl/dev/gpioctl \n".getBytes());
				os.flush();
				emitter.onComplete();
			} catch (Exception ex) {
				emitter.onError(ex);
			}
		});
	}
}
