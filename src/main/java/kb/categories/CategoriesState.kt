/*
 * Four singleton states: loading, success, empty, error.
 */
package kb.categories

sealed class CategoriesState {
    object Error : CategoriesState()
    object Success : CategoriesState()
    object Empty : CategoriesState()
    object Loading : CategoriesState()
}
