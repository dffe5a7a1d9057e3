/*
 * A response with a payload and no errors, using SUCCESS unless another code such as CREATED is
 * passed.
 */
package com.briraren.utils.rest;

public class SuccessResponse<T extends ResponseData> extends Response<T> {
    public SuccessResponse(T data) {
        super(ResponseCode.SUCCESS, data);
    }

    public SuccessResponse(ResponseCode code, T data) {
        super(code, data);
    }
}
