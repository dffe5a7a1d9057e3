// Stand-in for the Amplitude analytics SDK: keeps the user id and logged event names in memory, sends nothing.
package com.amplitude.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AmplitudeClient {

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private String apiKey;
    private String userId;

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void logEvent(String eventType) {
        // Only kept in memory here; the Amplitude SDK uploads the event.
        loggedEvents.add(eventType);
    }
}
