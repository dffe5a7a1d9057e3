// Stand-in for the Intercom messenger SDK: keeps the signed-in user and logged events in memory, sends nothing.
package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Intercom {

    private static final Intercom client = new Intercom();

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private Registration registeredUser;

    public static Intercom client() {
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        registeredUser = registration;
    }

    /** No push server is reached, so there is never a pending Intercom push to show. */
    public void handlePushMessage() {
    }

    public void logEvent(String eventName) {
        loggedEvents.add(eventName);
    }

    public void logout() {
        registeredUser = null;
    }
}
