/*
 * Lombok data holder for a pushed notification. The builder and both constructors set the type,
 * the text and a payload whose shape depends on the type.
 */
package com.briraren.mpos.dto;

import com.briraren.mpos.dto.async.NotificationType;
import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A notification pushed to the POS: its kind, the text to show and the kind's payload.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class NotificationMessageDto implements ResponseData {

    private NotificationType type;
    private String message;
    /**
     * Declared as Object, so any payload fits and readers cast it themselves.
     */
    private Object data;
}
