/*
 * Builds view holders ahead of time through the ItemFactory interface. Nothing happens until
 * unlock(), after which createViewHolder tops each view type up to the requested count.
 */
package com.synevik.library.utils.recycler_view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemFactory

/**
 * The message list's shared pool of view holders, filled ahead of time per view type once
 * unlocked.
 */
class PrefetchRecycledViewPool(private val context: Context) : RecyclerView.RecycledViewPool(), ItemFactory {

    private var locked = true

    fun unlock() {
        locked = false
    }

    /** Creates holders of the type until the pool keeps [position] of them. */
    override suspend fun createViewHolder(
        viewType: Int,
        position: Int,
        create: suspend (ViewGroup, Int) -> RecyclerView.ViewHolder
    ) {
        if (locked) return
        setMaxRecycledViews(viewType, position)
        val parent = FrameLayout(context)
        // The limit is raised first so the pool keeps every holder. The FrameLayout only serves as
        // the parent passed to create. A pool that already holds enough runs the loop zero times.
        repeat(position - getRecycledViewCount(viewType)) {
            putRecycledView(create(parent, viewType))
        }
    }
}
