/*
 * Row holder that inflates activity_onboarding_featuresubtitle without attaching it to the parent,
 * as RecyclerView requires; show writes the given string into the layout's itemView text.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import kotlinx.android.synthetic.main.activity_onboarding_featuresubtitle.view.*

class SubtitleVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(
        R.layout.activity_onboarding_featuresubtitle,
        parentView,
        false
    )
) {

    fun show(title: String) {
        itemView.itemView.text = title
    }
}
