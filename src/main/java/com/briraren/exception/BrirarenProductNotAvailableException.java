package com.briraren.exception;

import java.util.List;
import java.util.Map;

/**
 * Unchecked exception reporting unavailability through three collections fixed at construction;
 * each getter returns the stored reference unchanged, so callers see any later changes made to it.
 */
public class BrirarenProductNotAvailableException extends RuntimeException {
    
    /**
     * Long-keyed map whose string values give the available quantity.
     */
    private final Map<Long, String> availableQuantityMap;
    /**
     * Same idea as the map above, but keyed by strings, for options.
     */
    private final Map<String, String> availableOptionQuantityMap;
    /**
     * Long ids of options that are currently in the stop list.
     */
    private final List<Long> optionsInStopList;
    
    public BrirarenProductNotAvailableException(String message, Map<Long, String> availableQuantityMap, Map<String, String> availableOptionQuantityMap, List<Long> optionsInStopList) {
        super(message);
        this.availableQuantityMap = availableQuantityMap;
        this.availableOptionQuantityMap = availableOptionQuantityMap;
        this.optionsInStopList = optionsInStopList;
    }
    
    public Map<Long, String> getAvailableQuantityMap() {
        return availableQuantityMap;
    }
    
    public Map<String, String> getAvailableOptionQuantityMap() {
        return availableOptionQuantityMap;
    }
    
    public List<Long> getOptionsInStopList() {
        return optionsInStopList;
    }
}
