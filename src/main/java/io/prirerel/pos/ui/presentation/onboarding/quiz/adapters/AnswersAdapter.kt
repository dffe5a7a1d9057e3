/*
 * Binds a list of SetupAnswer items to AnswerVH rows, each row getting the shared AnswersListener;
 * setData replaces the whole list, updateData redraws one row.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer
import io.prirerel.pos.ui.presentation.onboarding.quiz.view_holders.AnswerVH

class AnswersAdapter(
    private val answersListener: AnswersListener
): RecyclerView.Adapter<AnswerVH>() {

    private var answers: ArrayList<SetupAnswer>? = null

    fun setData(answers: ArrayList<SetupAnswer>) {
        this.answers = answers
        notifyDataSetChanged()
    }

    fun updateData(answer: SetupAnswer) {
        // indexOf matches by data-class equality, picked included; no match, or no list yet, gives
        // -1 and returns without redrawing.
        val position = answers?.indexOf(answer) ?: -1
        if (position < 0 || position >= (answers?.size ?: 0)) return
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnswerVH(answersListener, parent)

    override fun onBindViewHolder(holder: AnswerVH, position: Int) {
        holder.show(answers!![position])
    }

    override fun getItemCount() = answers?.size ?: 0
}
