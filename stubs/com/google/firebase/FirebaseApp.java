// Stand-in for com.google.firebase.FirebaseApp (Firebase core): no Firebase project is configured on this host.
package com.google.firebase;

import android.content.Context;
import java.util.Collections;
import java.util.List;

public class FirebaseApp {
  public static List<FirebaseApp> getApps(Context context) {
    // Always empty, unlike Firebase, which lists the apps initialised in the process.
    return Collections.emptyList();
  }
}
