/*
 * Binds one quiz answer row: it inflates the single-pick layout, shows the answer's title, and
 * reflects its picked flag in the row's selected state and its check icon. A click goes to the
 * listener first. The row is then redrawn from the same answer object, so any change to picked
 * made during that call shows at once.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.onboarding.quiz.adapters.AnswersListener
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer
import io.prirerel.pos.ui.views.RobotoRegularTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

class AnswerVH(private val listener: AnswersListener, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_onboarding_singlepick, parent, false)) {

    fun show(answer: SetupAnswer) {

        updateView(answer)

        // Set again on every bind, so a recycled row reports the answer it currently shows.
        itemView.setOnSafeClickListener {

            listener.onAnswerClicked(answer)

            updateView(answer)

        }

    }

    private fun updateView(answer: SetupAnswer) {
        // A title resource wins over plain text. When both are null, the text view keeps the text
        // from an earlier bind.
        if (answer.titleRes != null) {

            // The ?: 0 only satisfies the nullable type, because this branch has already checked
            // that titleRes is non-null.
            itemView.findViewById<RobotoRegularTextView>(R.id.textView).setText(answer.titleRes ?: 0)

        } else if (answer.titleText != null) {

            itemView.findViewById<RobotoRegularTextView>(R.id.textView).text = answer.titleText

        }



        itemView.findViewById<LinearLayout>(R.id.baseViewGroup).isSelected = answer.picked

        itemView.findViewById<ImageView>(R.id.statusView).setImageResource(if (answer.picked) R.drawable.ic_check_solid else R.drawable.ic_singlepick_blank)
    }

}
