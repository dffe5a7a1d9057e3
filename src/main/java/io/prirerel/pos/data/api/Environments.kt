/*
 * Build variant names, matched against Environment.BUILD_VARIANT to choose dev or production URLs.
 */
package io.prirerel.pos.data.api

val DEV = "dev"
val PROD = "prod"
