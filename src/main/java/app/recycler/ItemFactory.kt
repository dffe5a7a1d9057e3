/*
 * Declares suspending view-holder creation from a view type, position and supplied creator.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ItemFactory {

    suspend fun createViewHolder(
        viewType: Int,
        position: Int,
        create: suspend (ViewGroup, Int) -> RecyclerView.ViewHolder
    )
}
