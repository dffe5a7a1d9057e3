/*
 * Joins the toString of each payload into one string, separated by a semicolon and a newline; an
 * empty list gives an empty string.
 */
package com.briraren.utils.rest;

import java.util.List;
import java.util.stream.Collectors;

public class PrintUtil {

    public static String print(List<? extends ResponseData> data) {
        return data.stream().map(ResponseData::toString).collect(Collectors.joining(";\n"));
    }

}
