// Stands in for the Amplitude analytics client: keeps the user id and the events it was given, sends nothing.
package com.amplitude.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AmplitudeClient {

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private String userId;

    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void logEvent(String eventType) {
        loggedEvents.add(eventType);
    }
}
