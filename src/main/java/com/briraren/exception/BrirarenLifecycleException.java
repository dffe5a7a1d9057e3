/*
 * Unchecked exception pairing a message with an optional cause and optional args array; getArgs
 * returns null when neither of the last two constructors supplied one.
 */
package com.briraren.exception;

public class BrirarenLifecycleException extends RuntimeException {

    private Object[] args;

    public BrirarenLifecycleException(String message) {
        super(message);
    }

    public BrirarenLifecycleException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrirarenLifecycleException(String message, Throwable cause, Object[] args) {
        super(message, cause);
        this.args = args;
    }

    /**
     * Calling with (message, throwable, value) reaches this overload, so the throwable is stored
     * in args and no cause is set.
     */
    public BrirarenLifecycleException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }
}
