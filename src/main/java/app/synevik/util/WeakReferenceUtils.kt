/*
 * Removes, in one pass, every weak reference whose referent equals the given observer under ==.
 */
package app.synevik.util

import java.lang.ref.WeakReference

internal fun <T> MutableCollection<WeakReference<T>>.removeWeakReference(observer: T) =
    with(iterator()) {
        while (hasNext()) {
            if (next().get() == observer) {
                remove()
            }
        }
    }
