/*
 * Enumerates the two actions on a customer tag: adding it or removing it.
 */
package com.briraren.enumerated.crm;

public enum CustomerTagAction {
    ADD, REMOVE
}
