/*
 * A response with a code, the current server time and the error list, whose data stays null.
 */
package com.briraren.utils.rest;

import java.util.List;

public class ErrorResponse extends Response<EmptyData> {
    public ErrorResponse(ResponseCode code, List<ErrorMessage> errors) {
        super(code, errors);
    }
}
