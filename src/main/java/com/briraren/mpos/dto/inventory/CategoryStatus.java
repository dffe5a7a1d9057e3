/*
 * Lists the two category states. CategoryResponse keeps its status as text, so the two meet only
 * by name.
 */
package com.briraren.mpos.dto.inventory;

/**
 * Status of a menu category.
 */
public enum CategoryStatus {
    ACTIVE,
    INACTIVE
}
