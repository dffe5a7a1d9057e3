// Stand-in for the Sentry error reporting SDK: keeps captured events in memory, sends nothing.
package io.sentry.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Sentry {

    private static final List<SentryEvent> captured = Collections.synchronizedList(new ArrayList<>());

    private Sentry() {
    }

    public static void captureException(Throwable throwable, Object hint) {
        SentryEvent event = new SentryEvent();
        event.setThrowable(throwable);
        // Sentry passes the hint to callbacks; here its text becomes the event message.
        if (hint != null) {
            io.sentry.core.protocol.Message message = new io.sentry.core.protocol.Message();
            message.setMessage(String.valueOf(hint));
            event.setMessage(message);
        }
        captureEvent(event);
    }

    public static void captureEvent(SentryEvent event) {
        captured.add(event);
    }
}
