package com.synevik.library.utils.recycler_view

import androidx.recyclerview.widget.RecyclerView

/** The message list's shared pool of view holders, filled ahead of time per view type. */
class PrefetchRecycledViewPool : RecyclerView.RecycledViewPool()
