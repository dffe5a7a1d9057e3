package com.briraren.utils.rest;

import java.io.Serializable;

/**Just marker interface for response data objects*/
public interface ResponseData extends Serializable {
}
