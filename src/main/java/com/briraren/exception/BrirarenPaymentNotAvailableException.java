/*
 * Unchecked exception that pairs its message with a map from Long keys to strings describing what
 * is unavailable; getNotAvailable returns that same map instance.
 */
package com.briraren.exception;

import java.util.Map;

public class BrirarenPaymentNotAvailableException extends RuntimeException {

    private final Map<Long, String> notAvailableMap;
    
    public BrirarenPaymentNotAvailableException(String message, Map<Long, String> notAvailableMap) {
        super(message);
        this.notAvailableMap = notAvailableMap;
    }
    
    public Map<Long, String> getNotAvailable() {
        return notAvailableMap;
    }
}
