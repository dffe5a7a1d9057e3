package app.data

/**
 * Generic save and delete contract shared by the stores below.
 */
interface CrudStore<T> {
    suspend fun save(item: T)
    suspend fun delete(item: T)
}
