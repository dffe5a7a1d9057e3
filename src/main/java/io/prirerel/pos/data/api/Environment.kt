/*
 * Fixed at compile time; MPosApiFactory compares it with DEV to choose its host.
 */
package io.prirerel.pos.data.api

/**
 * The build variant the hosts are chosen for: PROD or DEV.
 */
object Environment {
    val BUILD_VARIANT: String = PROD
}
