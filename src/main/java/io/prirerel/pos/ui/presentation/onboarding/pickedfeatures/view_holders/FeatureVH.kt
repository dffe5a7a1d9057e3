/*
 * Binds one Feature to a row inflated from activity_onboarding_feature and passes row clicks to
 * the shared OnFeaturesClickListener. show sets the style first, then the title, then a click
 * handler. The handler captures the Feature passed to that call, so a recycled holder reports the
 * item it was last bound to.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.adapters.OnFeaturesClickListener
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.Feature
import kotlinx.android.synthetic.main.activity_onboarding_feature.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class FeatureVH(
    private val onClickListener: OnFeaturesClickListener,
    parentView: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(
        R.layout.activity_onboarding_feature,
        parentView,
        false
    )
) {

    fun show(feature: Feature) {
        handleStyle(feature)
        itemView.itemView.setTitle(feature.name)
        itemView.itemView.setOnSafeClickListener {
            onClickListener.onFeatureClicked(feature)
        }
    }

    /**
     * Only clickable rows mirror picked through isSelected; non-clickable rows get
     * setSelectedStyle whatever picked holds.
     */
    private fun handleStyle(feature: Feature) {
        if (feature.clickable) {
            itemView.itemView.isSelected = feature.picked
        } else {
            itemView.itemView.setSelectedStyle()
        }
    }
}
