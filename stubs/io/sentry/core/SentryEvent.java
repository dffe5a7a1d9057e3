// Stand-in for the Sentry error reporting SDK: one captured event.
package io.sentry.core;

import io.sentry.core.protocol.Message;
import io.sentry.core.protocol.User;

public class SentryEvent {

    private User user;
    private Message message;
    private Throwable throwable;

    public User getUser() {
        return user;
    }

    public Message getMessage() {
        return message;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Sentry's event also has getThrowable; this stub stores it unread.
     */
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
