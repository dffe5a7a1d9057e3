/*
 * Wraps one Response envelope fixed in the constructor; the field is final, so getResponse always
 * returns that same instance.
 */
package com.briraren.utils.rest;

/**
 * What a REST endpoint returns: the response envelope, with the HTTP status its code stands for.
 */
public class RestApiResponse<T> {

    /**
     * Set once in the constructor and never reassigned.
     */
    private final Response<T> response;

    public RestApiResponse(Response<T> response) {
        this.response = response;
    }

    public Response<T> getResponse() {
        return response;
    }
}
