/*
 * Payload type with no fields, used as the data type of error responses.
 */
package com.briraren.utils.rest;

public class EmptyData implements ResponseData {
}
