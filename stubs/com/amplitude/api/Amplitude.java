// Stand-in for the Amplitude analytics SDK: one in-memory client, sends nothing.
package com.amplitude.api;

public final class Amplitude {

    private static final AmplitudeClient instance = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
