/*
 * Response statuses, each paired with the matching HTTP status number that getValue returns, e.g.
 * NOT_FOUND_ERROR gives 404.
 */
package com.briraren.utils.rest;

/**
 * @see RestApiResponse
 */
public enum ResponseCode {
    SUCCESS(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    GENERAL_ERROR(500),
    NOT_FOUND_ERROR(404),
    CONFLICT(409),
    GONE(410),
    MAX_OPERATIONS_LIMIT_EXCEEDED(429),
    ACCEPTED(202),
    CREATED(201),
    NO_CONTENT(204),
    SERVICE_UNAVAILABLE(503);

    private int code;

    ResponseCode(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }
}
