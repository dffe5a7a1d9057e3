// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): no push service, so no token is issued.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.io.IOException;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Task.forFailure(new IOException("no push service on this host"));
  }

  public Task<Void> deleteToken() {
    return Task.forResult(null);
  }
}
