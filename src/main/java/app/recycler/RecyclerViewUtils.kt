/*
 * Reflection helpers that reach non-public RecyclerView members: the pool's attach and
 * factorInCreateTime methods and a holder's mItemViewType field.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.utils.recycler_view.PrefetchRecycledViewPool

fun RecyclerView.RecycledViewPool.attachPool() {
    try {
        val method =
            RecyclerView.RecycledViewPool::class.java.getDeclaredMethod("attach",*emptyArray<Class<*>>())
        method.isAccessible = true
        // Any lookup or invoke failure is swallowed, so on a RecyclerView without this method the
        // call does nothing.
        method.invoke(this)
    } catch (ignored: Exception) {
        // ignore
    }
}

fun PrefetchRecycledViewPool.setPrefetchTiming(
    viewType: Int,
    createTimeNs: Long
) {
    try {
        // The lookup needs the exact (int, long) parameter types, and errors are ignored as in
        // attachPool.
        val method =
            RecyclerView.RecycledViewPool::class.java.getDeclaredMethod(
                "factorInCreateTime",
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType
            ).apply {
                isAccessible = true
            }
        method.invoke(this, viewType, createTimeNs)
    } catch (ignored: Exception) {
        // ignore
    }
}

fun RecyclerView.ViewHolder.getViewType() = itemViewType

fun RecyclerView.ViewHolder.setViewType(viewType: Int) {
    // Unlike the pool helpers, a missing field here throws to the caller.
    val field = RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType")
    field.apply {
        isAccessible = true
    }.set(this, viewType)
}
