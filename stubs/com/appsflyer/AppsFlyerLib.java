// Stands in for the AppsFlyer attribution SDK: keeps the customer id and the events it was given, sends nothing.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Drops eventValues and sends nothing, unlike AppsFlyer, which reports both.
        loggedEvents.add(eventName);
    }
}
