/*
 * Unchecked exception carrying a message, an optional cause and an optional argument array; args
 * stays null when either of the first two constructors is used.
 */
package com.briraren.exception;

public class BrirarenAuthException extends RuntimeException {

    private Object[] args;

    public BrirarenAuthException(String message) {
        super(message);
    }

    public BrirarenAuthException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrirarenAuthException(String message, Throwable cause, Object[] args) {
        super(message, cause);
        this.args = args;
    }

    /**
     * A call such as (msg, cause, x) resolves here, so the cause becomes args[0].
     */
    public BrirarenAuthException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }
}
