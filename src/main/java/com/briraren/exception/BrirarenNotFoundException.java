/*
 * Unchecked exception holding a message plus optional cause and argument array; args remains null
 * unless the three-argument or varargs constructor is used.
 */
package com.briraren.exception;

public class BrirarenNotFoundException extends RuntimeException {

    private Object[] args;

    public BrirarenNotFoundException(String message) {
        super(message);
    }

    public BrirarenNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrirarenNotFoundException(String message, Throwable cause, Object[] args) {
        super(message, cause);
        this.args = args;
    }

    /**
     * Because the cause constructor needs an Object[], a call like (msg, cause, x) matches here,
     * putting the cause into args.
     */
    public BrirarenNotFoundException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }
}
