/*
 * Generic response envelope holding a status code, a server time in epoch milliseconds, a data
 * payload and a list of errors.
 */
package com.briraren.utils.rest;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@Getter
@Setter
@NoArgsConstructor
public class Response<T> {

    private ResponseCode code;
    private Long serverTime;
    private T data;
    private List<ErrorMessage> errors;


    /**
     * Sets every field exactly as given and does not fill in the server time, so a null time stays
     * null.
     */
    public Response(ResponseCode code, Long serverTime, T data, List<ErrorMessage> errors) {
        this.code = code;
        this.serverTime = serverTime;
        this.data = data;
        this.errors = errors;
    }

    /**
     * Success form: the errors stay null and the server time is taken when the object is built.
     */
    public Response(ResponseCode code, T data) {
        this.code = code;
        this.data = data;
        this.serverTime = new Date().getTime();
    }

    /**
     * Error form: the data stays null and the server time is stamped as in the success form.
     */
    public Response(ResponseCode code, List<ErrorMessage> errors) {
        this.code = code;
        this.errors = errors;
        this.serverTime = new Date().getTime();
    }
}
