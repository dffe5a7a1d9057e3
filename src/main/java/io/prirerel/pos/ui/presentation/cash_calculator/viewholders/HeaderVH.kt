/*
 * Wraps the cash calculator's header row by inflating the cashcalculator_header layout into the
 * given parent without attaching it.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R

class HeaderVH(parentView: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context)
        .inflate(R.layout.cashcalculator_header, parentView, false)
)
