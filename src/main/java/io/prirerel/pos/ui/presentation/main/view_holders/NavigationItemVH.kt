/*
 * Binds one entry of the navigation list to a row view inside a RecyclerView. The holder inflates
 * its own layout, and show is the single entry point. It first derives the top margin and the row
 * background from the item's position within its group. It then looks up the title and optional
 * icon from the item type, sets the selected state and routes clicks back to the listener. The two
 * lookup helpers map item types to resource ids, so a new navigation type needs entries in both,
 * or it gets the logout title and no icon.
 */
package io.prirerel.pos.ui.presentation.main.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.main.adapters.OnItemClickListener
import io.prirerel.pos.ui.presentation.main.entities.NavigationItem
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemRelativePosition
import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view_v3.with_background.BaseRow
import saldo.ui_utils.view_v3.with_background.OneLineRowWithImage

/**
 * attachToRoot is false because the RecyclerView attaches the item view itself; the parent only
 * supplies the context and the layout params.
 */
class NavigationItemVH(parent: ViewGroup) :RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.fragment_navigation_item, parent, false)) {

    /**
     * Runs on each bind and rewrites the margin, background, title, selection and click listener
     * from the given item, so nothing from a previously bound item is relied on for these.
     */
    fun show(navigationItem: NavigationItem, clickListener: OnItemClickListener) {
        handleMarginAndBackground(navigationItem.relativePosition)
        itemView.findViewById<OneLineRowWithImage>(R.id.oneLineRowView).setText(getTitleRes(navigationItem.type))
        // Types without an icon mapping yield null, and in that case setIcon is not called at all.
        getImageRes(navigationItem.type)?.let {
            itemView.findViewById<OneLineRowWithImage>(R.id.oneLineRowView).setIcon(it)
        }
        itemView.isSelected = navigationItem.selected
        // The lambda captures this navigationItem, so a later rebind replaces the listener with
        // one for the new type. Only the type is reported, not the adapter position.
        itemView.setOnSafeClickListener {
            clickListener.onNavigationItemClicked(navigationItem.type)
        }
    }

    private fun handleMarginAndBackground(relativePosition: NavigationItemRelativePosition) {
        val backgroundByPosition = getBackgroundByPosition(relativePosition)
        itemView.findViewById<OneLineRowWithImage>(R.id.oneLineRowView).setBackgroundByPosition(backgroundByPosition)
        // Only rows that start a group get a top margin
        val margin = when(relativePosition) {
            NavigationItemRelativePosition.Bottom,
            NavigationItemRelativePosition.Center -> 0
            else -> itemView.resources.getDimensionPixelSize(R.dimen.dp8)
        }
        itemView.findViewById<LinearLayout>(R.id.containerView).apply {
            // The cast assumes containerView sits in a parent whose layout params support margins;
            // otherwise it throws ClassCastException. For example, a Top or Singleton row gets dp8
            // above it, while a Center row gets 0.
            val layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = margin
        }
    }


    /**
     * There is no else branch, so the when must cover every relative position and a new position
     * value will not compile until it is mapped here. Singleton maps to Standalone; it is the only
     * case whose name differs.
     */
    private fun getBackgroundByPosition(relativePosition: NavigationItemRelativePosition): BaseRow.BackgroundByPosition {
        return when(relativePosition) {
            NavigationItemRelativePosition.Center -> BaseRow.BackgroundByPosition.Center
            NavigationItemRelativePosition.Top -> BaseRow.BackgroundByPosition.Top
            NavigationItemRelativePosition.Bottom -> BaseRow.BackgroundByPosition.Bottom
            NavigationItemRelativePosition.Singleton -> BaseRow.BackgroundByPosition.Standalone
        }
    }


    /**
     * Any type not listed, including types added later, falls through to the logout title.
     */
    private fun getTitleRes(type: NavigationItemType) = when(type) {
        NavigationItemType.NEW_ORDER -> R.string.new_order
        NavigationItemType.TABLES -> R.string.tables
        NavigationItemType.PENDING_ORDERS -> R.string.pending_orders
        NavigationItemType.HANDOVER -> R.string.handover_for_cashier
        NavigationItemType.X_REPORT -> R.string.x_report
        NavigationItemType.Z_REPORT -> R.string.z_report
        NavigationItemType.ADMIN_PANEL -> R.string.admin_panel
        NavigationItemType.INVENTORY -> R.string.inventory
        NavigationItemType.SETTINGS -> R.string.settings
        NavigationItemType.CASHDRAWER-> R.string.cashdrawer
        NavigationItemType.UNSYNCED-> R.string.unsynched_orders
        NavigationItemType.DASHBOARD -> R.string.dashboard
        NavigationItemType.DEVICES -> R.string.devices
        NavigationItemType.RECEIPTS -> R.string.receipt_settings
        NavigationItemType.USERS -> R.string.team
        NavigationItemType.RESTAURANT_SETTINGS -> R.string.restaurant_settings
        NavigationItemType.ONLINE_ORDERING -> R.string.online_ordering
        else -> R.string.logout
    }


    /**
     * HANDOVER and X_REPORT share the same shifts icon, and unlisted types return null.
     */
    private fun getImageRes(type: NavigationItemType) = when(type) {
        NavigationItemType.NEW_ORDER -> R.drawable.ic_new_order_white
        NavigationItemType.TABLES -> R.drawable.ic_tables_white
        NavigationItemType.PENDING_ORDERS -> R.drawable.ic_pendingorders_white
        NavigationItemType.HANDOVER -> R.drawable.ic_shifts
        NavigationItemType.X_REPORT -> R.drawable.ic_shifts
        NavigationItemType.Z_REPORT -> R.drawable.ic_z_report_white
        NavigationItemType.ADMIN_PANEL -> R.drawable.ic_admin_panel_white
        NavigationItemType.INVENTORY -> R.drawable.ic_inventory_white
        NavigationItemType.SETTINGS -> R.drawable.ic_settings_white
        NavigationItemType.CASHDRAWER-> R.drawable.ic_cashdrawer_white
        NavigationItemType.UNSYNCED-> R.drawable.navigation_unsynced
        NavigationItemType.DASHBOARD -> R.drawable.navigation_dashboard
        NavigationItemType.DEVICES -> R.drawable.navigation_devices
        NavigationItemType.RECEIPTS -> R.drawable.navigation_receipt
        NavigationItemType.USERS -> R.drawable.ic_person
        NavigationItemType.RESTAURANT_SETTINGS -> R.drawable.navigation_restaurantsettings
        NavigationItemType.ONLINE_ORDERING -> R.drawable.online_ordering
        else -> null
    }
}
