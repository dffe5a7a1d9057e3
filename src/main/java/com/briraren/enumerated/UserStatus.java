/*
 * User states; NOT_PAYED is spelled as written and must be matched exactly.
 */
package com.briraren.enumerated;

public enum UserStatus {
    ACTIVE,
    INACTIVE,
    BLOCKED,
    NEW,
    NOT_PAYED;

}
