/*
 * An immutable entity title with a preformatted total, where name returns legalEntityTitle
 * unchanged, so both properties give the same text.
 */
package com.briraren.somaprinterssdk.entities

/**
 * Total of the order lines that belong to one legal entity, printed as its own line on the
 * customer receipt. Written in Kotlin because its callers pass the arguments by name.
 */
class LegalEntityTotal(val legalEntityTitle: String, val total: String) {
    val name: String
        get() = legalEntityTitle
}
