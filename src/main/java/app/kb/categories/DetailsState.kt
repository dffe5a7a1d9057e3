/*
 * These are the four load states that ChatViewModel posts while it fetches a category.
 */
package app.kb.categories

sealed class DetailsState {
    object Loading: DetailsState()
    object Content: DetailsState()
    object Empty: DetailsState()
    object Error: DetailsState()
}
