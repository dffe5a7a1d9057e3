package io.prirerel.pos.data.delta

/**
 * The broker closed the deltas channel or connection.
 */
class DeltaShutdownException : Exception("deltas connection has been shut down")
