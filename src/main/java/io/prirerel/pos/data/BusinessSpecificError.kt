package io.prirerel.pos.data

/**
 *  Exception that means some explicit error in our business logic
 *
 */
class BusinessSpecificError(message: String) : Throwable(message)
