/*
 * General unchecked exception holding a message, optional cause and optional argument array, which
 * is null unless one of the last two constructors sets it.
 */
package com.briraren.exception;

public class BrirarenException extends RuntimeException {

    private Object[] args;

    public BrirarenException(String message) {
        super(message);
    }

    public BrirarenException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrirarenException(String message, Throwable cause, Object[] args) {
        super(message, cause);
        this.args = args;
    }

    /**
     * Passing a Throwable followed by more values picks this overload, storing the Throwable
     * inside args.
     */
    public BrirarenException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }
}
