/*
 * Immutable pre-chat form built through its Builder; forms with equal field lists are equal and
 * hash alike.
 */
package com.synevik.library.core.options

import app.model2.DorveNoData

/**
 * The pre-chat form: its fields, in order.
 */
class HCDorveNoForm private constructor(val data: List<DorveNoData>) {

    class Builder {
        private val fields = mutableListOf<DorveNoData>()

        /**
         * toList() copies the fields, so later changes to the builder don't reach a built form.
         */
        fun build(): HCDorveNoForm = HCDorveNoForm(fields.toList())
    }

    override fun equals(other: Any?): Boolean = other is HCDorveNoForm && other.data == data

    override fun hashCode(): Int = data.hashCode()
}
