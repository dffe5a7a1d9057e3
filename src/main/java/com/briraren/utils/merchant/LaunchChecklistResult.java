/*
 * A Lombok-built ResponseData that holds an id, a boolean result and a long timestamp, with
 * getters and setters.
 */
package com.briraren.utils.merchant;

import com.briraren.utils.rest.ResponseData;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class LaunchChecklistResult implements ResponseData {

    private long id;

    private boolean result;

    private long timestamp;

}
