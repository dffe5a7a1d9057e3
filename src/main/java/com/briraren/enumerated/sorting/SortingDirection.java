/*
 * Gives the two sort directions: ascending (ASC) and descending (DESC).
 */
package com.briraren.enumerated.sorting;

public enum SortingDirection {
    ASC,
    DESC
}
