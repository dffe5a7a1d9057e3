/*
 * Unchecked exception that bundles a message with an optional cause and optional argument array;
 * the message-only and message-and-cause constructors leave args null.
 */
package com.briraren.exception;

public class BrirarenInternalException extends RuntimeException {

    private Object[] args;

    public BrirarenInternalException(String message) {
        super(message);
    }

    public BrirarenInternalException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrirarenInternalException(String message, Throwable cause, Object[] args) {
        super(message, cause);
        this.args = args;
    }

    /**
     * A Throwable passed alongside further values lands in args here rather than becoming the
     * cause.
     */
    public BrirarenInternalException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }
}
