/*
 * Renders a RecyclerView from pairs whose first element picks the row layout and whose second is
 * that row's payload. showData replaces the whole list and rebinds it. getItemViewType turns each
 * pair's ViewType into its ordinal, and onCreateViewHolder maps that number to a holder.
 * onBindViewHolder then casts the payload to the type that holder shows.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.Feature
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.entities.ViewType
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.view_holders.FeatureVH
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.view_holders.SubtitleVH
import io.prirerel.pos.ui.presentation.onboarding.pickedfeatures.view_holders.TitleVH

class FeaturesAdapter(
    private val onClickListener: OnFeaturesClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own list, filled only through showData. Because addAll copies the elements,
     * later changes to the caller's list do not reach the adapter.
     */
    private val data = ArrayList<Pair<ViewType, Any>>()

    fun showData(data: List<Pair<ViewType, Any>>) {
        this.data.clear()
        this.data.addAll(data)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any ordinal other than Title or Subtitle, including Feature, gets a FeatureVH. FeatureVH
        // is the only holder given the click listener.
        return if (viewType == ViewType.Title.ordinal) TitleVH(parent) else {
            if (viewType == ViewType.Subtitle.ordinal) SubtitleVH(parent) else {
                FeatureVH(onClickListener, parent)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = holder.itemViewType

        if (itemViewType == ViewType.Title.ordinal) {
            // The payload type must match the ViewType: String for Title and Subtitle, Feature for
            // Feature. A mismatched pair throws ClassCastException at these casts.
            val data = data[position].second as String
            (holder as TitleVH).show(data)

        } else if (itemViewType == ViewType.Subtitle.ordinal) {
            val data = data[position].second as String
            (holder as SubtitleVH).show(data)

        } else if (itemViewType == ViewType.Feature.ordinal) {
            val data = data[position].second as Feature
            (holder as FeatureVH).show(data)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
