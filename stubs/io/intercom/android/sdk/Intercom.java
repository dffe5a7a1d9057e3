// Stands in for the Intercom messenger SDK: remembers the signed-in user and the events it was given, sends nothing.
package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Intercom {

    private static final Intercom CLIENT = new Intercom();

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private Registration user;

    public static Intercom client() {
        return CLIENT;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.user = registration;
    }

    /** There is no messenger here, so there is never a push message to show. */
    public void handlePushMessage() {
    }

    public void logEvent(String eventName) {
        loggedEvents.add(eventName);
    }

    public void logout() {
        user = null;
    }
}
