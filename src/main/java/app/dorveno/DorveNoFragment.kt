/*
 * Shows the pre-chat form as a RecyclerView of DorveNoData fields, with validation done by a
 * FormValidator. Adapter callbacks push typed values and the GDPR checkbox state into the
 * validator. onContinueClicked starts validation, and the outcome returns through onValid,
 * onFieldError and onFieldTypeError. With the "departments" argument set, fields come from
 * departmentDorveNoData and a valid form reports only the chosen department; otherwise fields come
 * from dorveNoData and a valid form builds an HCUser. Departments from the view model are copied
 * into a local list that feeds the department picker menu.
 */
package app.dorveno

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.BottomMenu
import app.menu.MenuItem
import app.model.DepartmentItem
import app.model2.DorveNoData
import dorveno.DorveNoAdapter
import app.ui.BaseFragment
import app.synevik.util.getColorCompat
import app.synevik.util.hideKeyboard
import app.synevik.util.sendEvent
import app.synevik.util.showToastWithColors
import binding.DorveNoBinding
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.design.HCTheme
import decoration.SpacingDecoration
import dialogs.showMessageMenuWithTheme
import form.fields.FormValidator
import form.fields.FormValidator.ValidationListener
import form.fields.FormValidator.ValidationResult
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.log.DebugLog

/**
 * Pre-chat form screen with two modes, chosen by the "departments" argument. Results go only to a
 * parent fragment implementing DorveNoListener.
 */
class DorveNoFragment : BaseFragment(),
    DorveNoAdapter.DorveNoListener,
    ValidationListener {

    /**
     * Callbacks to the parent fragment. It is stored in onAttach and cleared in onDetach.
     */
    interface DorveNoListener {
        /**
         * user holds only the non-null input values, and departmentId is whatever the validator
         * holds at that moment.
         */
        fun onDorveNoSubmitted(user: HCUser, departmentId: String?)

        fun onUrlOpened(url: String)

        fun onDepartmentChosen(departmentId: String?)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: DorveNoBinding? = null
    private val binding: DorveNoBinding
        get() = _binding!!

    /**
     * Stays null unless the parent fragment implements DorveNoListener. In that case every
     * callback is dropped.
     */
    private var listener: DorveNoListener? = null

    /**
     * Set in onCreate; absent arguments or key give false, as with newInstance.
     */
    private var departmentsMode: Boolean = false

    //region -- View model --
    private val viewModel: DataSource2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Koin resolves the view model on first access, and the synchronized lazy makes sure it is
        // created once.
        getViewModel()
    }
    //endregion

    private var theme: HCTheme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()

    /**
     * Rebuilt on every departments emission. Until the first emission it is empty, and the picker
     * only logs.
     */
    private val departments = mutableListOf<DepartmentItem>()

    //region -- Form helper --
    private val formHelper = FormValidator()
    //endregion

    private fun setAdapterItems(items: List<DorveNoData>) {
        (binding.dorveNoForm.adapter as DorveNoAdapter).setItems(items)
    }

    /**
     * Used when the GDPR checkbox fails validation, so the adapter redraws it.
     */
    private fun refreshAdapter() {
        (binding.dorveNoForm.adapter as DorveNoAdapter).refreshGdprCheckbox()
    }

    /**
     * Called by the validator once every field passes.
     */
    override fun onValid() {
        // In departments mode, a valid form is reported through onDepartmentChosen with the chosen
        // department instead of being submitted.
        if (departmentsMode) {
            listener?.onDepartmentChosen(formHelper.getDepartmentId())
            return
        }

        // Null values are dropped before unwrapping, for example {"a":"x","b":null} becomes
        // {"a":"x"}, so the !! cannot fail.
        listener?.onDorveNoSubmitted(
            HCUser.fromMap(formHelper.getInputValues().filterValues { it != null }.mapValues { it.value!! }.toMutableMap()),
            formHelper.getDepartmentId()
        )
    }

    override fun onContinueClicked() {
        // Returns nothing; outcomes arrive through the ValidationListener methods registered in
        // onViewCreated.
        formHelper.validateNext()
    }

    // region - Fragment lifecycle -
    override fun setupViews() {
        // The mode picks the field source. setFields must run before getFields so the adapter
        // shows the same fields the validator checks.
        binding.dorveNoForm.let {
            it.setHasFixedSize(true)

            val adapter = DorveNoAdapter(it.context, this)
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(SpacingDecoration(adapter))
            if (departmentsMode) {
                formHelper.setFields(viewModel.departmentDorveNoData)
            } else {
                formHelper.setFields(viewModel.dorveNoData)
            }
            setAdapterItems(formHelper.getFields())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment is considered, never the host activity. Otherwise listener stays
        // null and every listener?. call is skipped.
        if (parentFragment is DorveNoListener) {
            listener = parentFragment as DorveNoListener
        }

        // SCREEN_OPENED here pairs with SCREEN_CLOSED in onDetach.
        context.hideKeyboard()
        context.sendEvent(SyneVik.Event.SCREEN_OPENED, SyneVik.Screen.PRE_CHAT_FORM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        departmentsMode = arguments?.getBoolean("departments") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DorveNoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold the destroyed hierarchy.
        _binding = null
    }

    override fun onDetach() {
        context.sendEvent(SyneVik.Event.SCREEN_CLOSED, SyneVik.Screen.PRE_CHAT_FORM)
        super.onDetach()
        // Cleared after detaching so no callback reaches the old parent.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; the view model swallows load failures, which leaves
        // departments empty.
        viewModel.loadDepartments()
        formHelper.setListener(this)
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.departments.observe(viewLifecycleOwner) {
            updateDepartments(it)
        }
    }

    override fun setupListeners() {
        // Replaces the default theme, which the error toasts and the department menu use later.
        theme = viewModel.getOptions().theme
        theme.dorveNoTheme.backgroundColor?.let { backgroundColor ->
            val color = context?.getColorCompat(backgroundColor)
            color?.let { c ->
                binding.dorveNoForm.setBackgroundColor(c)
            }
        }
        (binding.dorveNoForm.adapter as DorveNoAdapter).setTheme(theme)
    }
    //endregion

    //region -- Error handling --
    private fun showRequiredError(item: DorveNoData, context: Context) {
        // A non-null getIndex is used as a string resource id for the field title; otherwise the
        // hint is used.
        val title = item.getIndex()?.let {
            context.getString(it)
        } ?: item.getHint()

        val text = context.getString(R.string.hc_pre_chat_error_required, title)

        // The toast uses the form's background colour, or none when the theme sets no colour.
        val color = theme.dorveNoTheme.backgroundColor?.let {
            context.getColorCompat(it)
        }

        context.showToastWithColors(
            text = text,
            backgroundColor = color
        )
    }

    private fun showValidationError(item: DorveNoData, context: Context) {
        // Same steps as showRequiredError, but uses the pattern-error message.
        val title = item.getIndex()?.let {
            context.getString(it)
        } ?: item.getHint()

        val text = context.getString(R.string.hc_pre_chat_error_pattern, title)

        val color = theme.dorveNoTheme.backgroundColor?.let {
            context.getColorCompat(it)
        }

        context.showToastWithColors(
            text = text,
            backgroundColor = color
        )
    }
    //endregion

    //region -- DorveNoListener/Adapter Listener --
    /**
     * Pass input changes from adapter to form helper
     * @param key field key.
     * @param value new typed text.
     */
    override fun onInputChanged(key: String, value: String?) {
        formHelper.putInputValue(key, value)
    }

    /**
     * Notify form helper about check state of gdpr checkbox
     * @param item pre chat item.
     * @param isChecked new checked state.
     */
    override fun onItemCheckedChanged(item: DorveNoData, isChecked: Boolean) {
        // item is ignored because the validator keeps a single GDPR flag.
        formHelper.setGdprAccepted(isChecked)
    }

    /**
     * Process errors occurred in form helper after validation.
     * @param item field with error.
     * @param errorType error type.
     */
    override fun onFieldError(item: DorveNoData, errorType: ValidationResult) {
        val context = requireContext()
        // Only INPUT fields get a toast; other field types, and results other than REQUIRED and
        // VALIDATION, show nothing here.
        if (item.getType() == DorveNoData.FieldType.INPUT) {
            when (errorType) {
                ValidationResult.REQUIRED -> showRequiredError(item, context)
                ValidationResult.VALIDATION -> showValidationError(item, context)
                else -> {}
            }
        }
    }

    /**
     * Pass url action up
     * @param url url to open in browser.
     */
    override fun onUrlClicked(url: String) {
        listener?.onUrlOpened(url)
    }

    /**
     * Reacts to a validation error on a field of the given type.
     * @param fieldType error field type.
     * @param errorType error type.
     */
    override fun onFieldTypeError(fieldType: DorveNoData.FieldType, errorType: ValidationResult) {
        // A department picker error opens the picker so a department can be chosen, and a GDPR
        // error redraws the checkbox. Other types are ignored.
        when (fieldType) {
            DorveNoData.FieldType.DEPARTMENT_PICKER -> {
                onItemEvent(DorveNoData.FieldKind.DEPARTMENT)
            }

            DorveNoData.FieldType.GDPR_CHECKBOX -> {
                refreshAdapter()
            }

            else -> {}
        }
    }

    /**
     * Process event associated with view item.
     * @param type field kind.
     */
    override fun onItemEvent(type: DorveNoData.FieldKind) {
        // Nothing happens without a context; with no departments loaded, it only logs.
        context?.let { ctx ->
            if (departments.isEmpty()) {
                DebugLog.debug("HCLog", "Departments list is empty")
                return
            }
            // Refers to the same mutable list, so a later updateDepartments changes what
            // selectDepartment searches.
            val localDepartments = departments
            val menuItems = localDepartments.map {
                // The menu item code is the department code, so onAction's code maps straight back
                // to a department.
                MenuItem.create(it.code, title = it.title)
            }
            val menuData = BottomMenu.MenuData.MenuDataBuilder().apply {
                setTitle(ctx.getString(R.string.hc_department_picker_hint))
                setItems(menuItems)
            }.build()
            showMessageMenuWithTheme(ctx, menuData, theme,
                object : BottomMenu.MenuListener() {
                    override fun onAction(code: Int, menuAction: MenuItem.MenuAction) {
                        selectDepartment(code, localDepartments)
                    }
                })
        }
    }

    private fun selectDepartment(code: Int, items: List<DepartmentItem>) {
        // The id is stored even if no department matches. For example, the "any department" entry
        // stores "-1".
        formHelper.setDepartmentId(code.toString())
        // The adapter label changes only when the code is found in the list.
        items.find {
            it.code == code
        }?.let {
            val department = it.title
            setDepartmentSelection(code, department)
        }
    }

    private fun setDepartmentSelection(code: Int, title: String) {
        (binding.dorveNoForm.adapter as DorveNoAdapter).updateDepartment(code, title)
    }
    //endregion

    private fun updateDepartments(departmentList: List<DepartmentItem>) {
        // Cleared first so repeated emissions replace the list instead of appending to it.
        departments.clear()
        val items = mutableListOf<DepartmentItem>()
        items.addAll(departmentList)
        // Unless a department is required, "any department" is put first, for example [10 Sales]
        // becomes [-1 Any, 10 Sales].
        if (!viewModel.isAnyDepartmentHidden) {
            val itemTitle = getString(R.string.hc_department_picker_any_department)
            // -1 marks the "any department" entry
            val item = DepartmentItem(-1, itemTitle)
            items.add(0, item)
        }
        departments.addAll(items)
    }

    companion object {
        /**
         * No arguments, so the fragment runs in plain form mode.
         */
        fun newInstance(): DorveNoFragment = DorveNoFragment()

        fun newInstanceWithDepartments(): DorveNoFragment {
            // Sets "departments" to true, which onCreate reads to turn on departments mode.
            val args = bundleOf("departments" to true)
            val fragment = DorveNoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
