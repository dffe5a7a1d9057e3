// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): no push service, so no token is issued.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    // Always fails here, where Firebase would deliver the device's registration token.
    return Tasks.forException(new IOException("no push service on this host"));
  }

  public Task<Void> deleteToken() {
    return Tasks.forResult(null);
  }
}
