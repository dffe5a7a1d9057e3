/*
 * A Lombok-built ResponseData that pairs an id with an answer id and a free-text custom answer
 * string.
 */
package com.briraren.utils.merchant;

import com.briraren.utils.rest.ResponseData;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class LaunchQuestionResult implements ResponseData {

    private long id;

    private long answerId;

    private String customAnswer;

}
