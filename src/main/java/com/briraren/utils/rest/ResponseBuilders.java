/*
 * Static helpers that turn a payload or a set of errors into a Response and pass it to
 * RestApiResponse. A single payload gets SUCCESS. A list is first wrapped in ListResponse, which
 * counts its own size. All error forms funnel through the list overload into ErrorResponse.
 */
package com.briraren.utils.rest;

import java.util.Arrays;
import java.util.List;

public class ResponseBuilders {

    public static <T extends ResponseData> RestApiResponse<T> respondWith(T data) {
        return wrap(new SuccessResponse<>(data));
    }

    public static <T extends ResponseData> RestApiResponse<ListResponse<T>> respondWith(List<T> data) {
        return wrap(new SuccessResponse<>(new ListResponse<>(data)));
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the varargs array; calling with no errors
     * gives an empty list.
     */
    public static RestApiResponse<EmptyData> respondWith(ResponseCode code, ErrorMessage... errors) {
        return respondWith(code, Arrays.asList(errors));
    }

    public static RestApiResponse<EmptyData> respondWith(ResponseCode code, List<ErrorMessage> errors) {
        return wrap(new ErrorResponse(code, errors));
    }

    /**
     * The exception's message becomes the only error, e.g. a GENERAL_ERROR response holding one
     * entry.
     */
    public static RestApiResponse<EmptyData> respondWith(ResponseCode code, Exception e) {
        return respondWith(code, new ErrorMessage(e));
    }

    private static <T extends ResponseData> RestApiResponse<T> wrap(Response<T> response) {
        return new RestApiResponse<>(response);
    }

}
