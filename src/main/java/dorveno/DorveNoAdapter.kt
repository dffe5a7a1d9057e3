/*
 * Shows a form as a list. setItems wraps the given fields in a leading TITLE row and a trailing
 * BUTTON row. Each row's FieldType code is its view type, and that code chooses which holder to
 * inflate and bind with the shared listener and theme. The adapter is also the SpacingProvider,
 * giving spacing per type by position. refreshGdprCheckbox and updateDepartment find a row by type
 * and send a payload, which the three-argument onBindViewHolder handles without a full rebind.
 */
package dorveno

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.ContextUtils
import app.model2.DorveNoData
import app.model2.DorveNoData.FieldKind
import app.model2.DorveNoData.FieldType
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import decoration.SpacingDecoration.SpacingProvider
import dorveno.holders.ContinueButtonHolder
import dorveno.holders.GdprConsentHolder
import dorveno.holders.InputFieldHolder
import dorveno.holders.MessageCardHolder
import dorveno.holders.SelectableTextHolder

class DorveNoAdapter(
        private val context: Context,
        private val listener: DorveNoListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpacingProvider {

    interface DorveNoListener {
        fun onItemEvent(fieldKind: FieldKind)

        fun onContinueClicked()

        fun onItemCheckedChanged(item: DorveNoData, checked: Boolean)

        fun onUrlClicked(url: String)

        fun onInputChanged(key: String, value: String?)
    }

    class DepartmentPayload(index: Int = -1, val departmentName: String? = null)

    /**
     * After setItems, TITLE is at 0 and BUTTON is last, so each adapter position is one more than
     * the field's index in the given list.
     */
    private val items = ArrayList<DorveNoData>()
    /**
     * Passed to each holder once, when onCreateViewHolder builds it.
     */
    private var theme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()

    override fun getTopOffset(position: Int): Int {
        /**
         * The when names every FieldType without an else, so a new type will not compile until it
         * has a top offset here.
         */
        val offset = when (items[position].getType()) {
            FieldType.DEPARTMENT_PICKER -> 10
            FieldType.GDPR_CHECKBOX -> 10
            FieldType.BUTTON -> 18
            FieldType.TITLE -> 10
            FieldType.INPUT -> 10
        }

        return ContextUtils.dpToPx(context, offset)
    }

    override fun getBottomOffset(position: Int): Int {
        val offset = when (items[position].getType()) {
            FieldType.TITLE -> 22
            else -> 0
        }

        // returned as is, without dp conversion
        return offset
    }

    /**
     * Since getLeftOffset and getRightOffset are not overridden, SpacingProvider uses this value
     * for both sides: 10 for TITLE, 14 for BUTTON and 18 for the rest, before dpToPx.
     */
    override fun getStartSpacing(position: Int): Int {
        val offset = when (items[position].getType()) {
            FieldType.TITLE -> 10
            FieldType.BUTTON -> 14
            else -> 18
        }

        return ContextUtils.dpToPx(context, offset)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Both onCreateViewHolder and onBindViewHolder turn this code back into a FieldType with
     * fromCode, so each holder cast matches the type that built it.
     */
    override fun getItemViewType(position: Int): Int = items[position].getType().code

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (FieldType.fromCode(holder.itemViewType)) {
            FieldType.TITLE -> (holder as MessageCardHolder).bind()
            // The flag is true only at position itemCount - 3: with five given fields itemCount is
            // 7, so it is set at position 4, the fourth field.
            FieldType.INPUT ->
                (holder as InputFieldHolder).bind(
                        item,
                        position == itemCount - 3,
                        listener
                )

            FieldType.BUTTON -> (holder as ContinueButtonHolder).bind(listener)
            FieldType.DEPARTMENT_PICKER -> (holder as SelectableTextHolder).bind(
                    item,
                    listener
            )

            FieldType.GDPR_CHECKBOX -> (holder as GdprConsentHolder).bind(item, listener)
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (FieldType.fromCode(viewType)) {
            FieldType.TITLE -> MessageCardHolder(
                    inflater.inflate(R.layout.layout_hc_pre_chat_welcome_message, parent, false),
                    theme
            )

            FieldType.INPUT ->
                InputFieldHolder(
                        inflater.inflate(R.layout.layout_hc_pre_chat_input, parent, false),
                        theme
                )

            FieldType.BUTTON -> ContinueButtonHolder(
                    inflater.inflate(R.layout.layout_hc_pre_chat_button, parent, false),
                    theme
            )

            FieldType.DEPARTMENT_PICKER -> SelectableTextHolder(
                    inflater.inflate(R.layout.layout_hc_pre_chat_picker, parent, false),
                    theme
            )

            FieldType.GDPR_CHECKBOX -> GdprConsentHolder(
                    inflater.inflate(R.layout.layout_hc_pre_chat_checkbox, parent, false),
                    theme
            )
        }
    }

    fun setItems(data: List<DorveNoData>) {
        items.apply {
            clear()
            add(DorveNoData(FieldType.TITLE))
            addAll(data)
            add(DorveNoData(FieldType.BUTTON))
        }
        notifyDataSetChanged()
    }

    fun setTheme(theme: HCTheme) {
        this.theme = theme
        notifyDataSetChanged()
    }

    /**
     * The payload carries no name; on a GdprConsentHolder any non-empty payload calls showError
     * instead of a rebind. Nothing happens when no GDPR row exists.
     */
    fun refreshGdprCheckbox() {
        val viewType = FieldType.GDPR_CHECKBOX
        val position = items.indexOfFirst { it.getType() == viewType }
        if (position < 0) return
        notifyItemChanged(position, DepartmentPayload())
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // For any other holder type a payload leaves the view unchanged, and an empty list falls
        // through to the full two-argument bind.
        if (payloads.isNotEmpty()) {
            if (holder is GdprConsentHolder) {
                holder.showError()
            }

            if (holder is SelectableTextHolder) {
                // Only the first payload is read; if several were merged, later department names
                // are not applied here.
                val data = payloads.first() as DepartmentPayload
                holder.setText(text = data.departmentName)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun updateDepartment(position: Int, departmentName: String) {
        val viewType = FieldType.DEPARTMENT_PICKER
        // The row is found by type, not by the position argument, so only the first
        // DEPARTMENT_PICKER is updated.
        val index = items.indexOfFirst { it.getType() == viewType }
        if (index < 0) return
        notifyItemChanged(index, DepartmentPayload(position, departmentName))
    }

}
