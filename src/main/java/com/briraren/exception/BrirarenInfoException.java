/*
 * Unchecked exception with a message, optional cause and optional args array; getArgs returns the
 * stored array itself, or null if none was given.
 */
package com.briraren.exception;

public class BrirarenInfoException extends RuntimeException {

    private Object[] args;

    public BrirarenInfoException(String message) {
        super(message);
    }

    public BrirarenInfoException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrirarenInfoException(String message, Throwable cause, Object[] args) {
        super(message, cause);
        this.args = args;
    }

    /**
     * With (message, throwable, extra...) Java selects this varargs form, so the throwable ends up
     * in args, not as cause.
     */
    public BrirarenInfoException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }
}
