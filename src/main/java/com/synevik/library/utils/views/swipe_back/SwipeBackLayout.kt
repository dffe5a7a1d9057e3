package com.synevik.library.utils.views.swipe_back

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Container of the image viewer's content. */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
