/*
 * Holder for the trailing request button row; it has no bind logic of its own, since PMAdapter
 * attaches the click handler.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.vh

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R

class RequestAnotherPaymentMethodVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.fragment_pm_requestbtn, parent, false))
