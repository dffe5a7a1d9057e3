/*
 * Database version and file name used by Database and StorageFactory.
 */
@file:JvmName("StorageFactoryKt")

package saldo.auth.local.data

const val DATABASE_VERSION = 4

const val DATABASE_NAME = "auth_module.db"
