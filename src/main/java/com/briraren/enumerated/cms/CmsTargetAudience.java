/*
 * Enumerates three audience choices for content: authorized users, unauthorized users or a cohort.
 */
package com.briraren.enumerated.cms;

public enum CmsTargetAudience {
    AUTHORIZED, NOT_AUTHORIZED, COHORT
}
