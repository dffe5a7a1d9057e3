/*
 * Scroll listener that counts pages and calls onLoadMore as the user nears the end of a
 * LinearLayoutManager list; subclasses fetch the page, and the growth of the item count is what
 * ends a pending request.
 */
package app.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within [visibleThreshold] rows of its end.
 * Page 0 is the first load; the first call asks for page 1. A request is made once per growth of
 * the list, so a page that brings no rows is not asked for again until [reset].
 */
abstract class PaginationScrollListener(
    private val visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = false

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Any other layout manager is ignored, so no page is ever requested.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // With the default threshold 5 and 20 rows, a last visible position of 15 gives 15 + 5 >=
        // 20, so page 1 is requested and loading holds until the count passes 20.
        if (!loading && totalItemCount > 0 && lastVisible + visibleThreshold >= totalItemCount) {
            loading = true
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
        }
    }

    /** Starts counting pages again, for a list that was cleared and loads from page 0. */
    fun reset() {
        currentPage = 0
        previousTotalItemCount = 0
        loading = false
    }
}
