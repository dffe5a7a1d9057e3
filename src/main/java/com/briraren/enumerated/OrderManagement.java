package com.briraren.enumerated;

public enum OrderManagement {
    FULL,
    SIMPLIFIED,
    NONE;
}
