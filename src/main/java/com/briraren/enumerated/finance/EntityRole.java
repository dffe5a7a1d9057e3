/*
 * Enumerates access roles and builds, for each access level, the set of roles that meets it. A
 * higher role also meets every lower level, so OWNER is in all three sets.
 */
package com.briraren.enumerated.finance;

import com.google.common.collect.Sets;

import java.util.Set;

public enum EntityRole {
    READ, WRITE, OWNER;

    /**
     * Each call returns a new mutable HashSet, so a caller may change it without affecting other
     * callers.
     */
    public static Set<EntityRole> readRole() {
        return Sets.newHashSet(READ, WRITE, OWNER);
    }

    public static Set<EntityRole> writeRole() {
        return Sets.newHashSet(WRITE, OWNER);
    }

    public static Set<EntityRole> ownerRole() {
        return Sets.newHashSet(OWNER);
    }
}
