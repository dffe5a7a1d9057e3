/*
 * Holder with no binding logic: it only inflates fragment_products_custom_orderitem for the given
 * parent without attaching it.
 */
package io.prirerel.pos.ui.presentation.products.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R

class CustomOrderItemVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context).inflate(R.layout.fragment_products_custom_orderitem, parentView, false)
)
