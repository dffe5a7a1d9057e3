/*
 * Holds an order id and a delta message type. Equality, hashing and toString all use both fields,
 * and either field may be null.
 */
package io.prirerel.pos.domain.data.logging.entities

data class OrderLog(
        var id: Long?,
        var deltaMessageType: String?

) {
    override fun toString(): String = "id: $id, deltaMessageType: $deltaMessageType"

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is OrderLog -> id == other.id && deltaMessageType == other.deltaMessageType
            else -> false
        }
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so equal objects get equal hashes. For example, a null id with
        // a null type gives 31 * 0 + 0 = 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (deltaMessageType?.hashCode() ?: 0)
        return result
    }
}
