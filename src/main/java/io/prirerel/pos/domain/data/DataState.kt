/*
 * Two markers for the start and end of a data update.
 */
package io.prirerel.pos.domain.data

enum class DataState {
    START_UPDATING,
    FINISH_UPDATING
}
