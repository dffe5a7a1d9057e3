package com.synevik.library.utils.views.optroundcardview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** The SDK's card container (search field, create-chat button, KB cards). */
open class HcOptRoundCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr)
