// Stand-in for the Sentry error reporting SDK: the text of an event.
package io.sentry.core.protocol;

public class Message {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
