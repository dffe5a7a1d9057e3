/*
 * Holds the text of one error for a response's error list.
 */
package com.briraren.utils.rest;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
public class ErrorMessage {
    private String message;

    /**
     * Copies only the exception's message, which can be null.
     */
    public ErrorMessage(Exception exception) {
        this(exception.getMessage());
    }

    public ErrorMessage(String message) {
        this.message = message;
    }

}
