/*
 * Unchecked exception carrying a message, an optional cause and an optional array of arguments,
 * which stays null for the message-only and message-and-cause constructors.
 */
package com.briraren.exception;

public class BrirarenNotificationException extends RuntimeException {

    private Object[] args;

    public BrirarenNotificationException(String message) {
        super(message);
    }

    public BrirarenNotificationException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrirarenNotificationException(String message, Throwable cause, Object[] args) {
        super(message, cause);
        this.args = args;
    }

    /**
     * When given a Throwable and further values, Java picks this varargs overload, so the
     * Throwable becomes an entry of args rather than the cause.
     */
    public BrirarenNotificationException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }
}
