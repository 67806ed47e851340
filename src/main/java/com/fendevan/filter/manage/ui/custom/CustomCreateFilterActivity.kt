/*
 * Saves a custom filter built from a base filter, an intensity and a list of adjustments, all
 * taken from the launching intent. The user types a name and picks a group in a dialog, while the
 * view model holds the chosen group and the created filter. renderBinding redraws the screen from
 * view model state and allows saving only when a group is set and the name is not empty. Once the
 * state carries a created filter, the activity returns it with RESULT_OK and finishes; the close
 * button returns RESULT_CANCELED instead.
 */
package com.fendevan.filter.manage.ui.custom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.filter.Filter
import com.fendevan.filter.R
import com.fendevan.filter.manage.ui.dialog.FilterAddDialogFragment
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.filter.binding.FilterCustomCreateBinding
import java.util.ArrayList

@Router(path = "/filter/create/custom_filter")
class CustomCreateFilterActivity : BaseMvRxViewBindingActivity<FilterCustomCreateBinding>() {

    private val viewModel: CustomCreateFilterViewModel by activityViewModel()

    /**
     * Null when the extra is absent, and passed to saveCustomFilter unchanged.
     */
    private val selectedFilter by lazy {
        intent.getParcelableExtra<Filter>("Filter_EXTRA_CREATE_CUSTOM_SELECTED_FILTER")
    }

    /**
     * Defaults to 1.0f when the caller supplies no intensity.
     */
    private val filterIntensity by lazy {
        intent.getFloatExtra("Filter_EXTRA_CREATE_CUSTOM_FILTER_INTENSITY", 1.0f)
    }

    /**
     * Copies into a new list, so a missing extra gives an empty list rather than null.
     */
    private val filterAdjusts by lazy {
        ArrayList<FilterAdjust>().apply {
            val adjustArr =
                intent.getParcelableArrayListExtra<FilterAdjust>("Filter_EXTRA_CREATE_CUSTOM_FILTER_ADJUST_ARRAY")
            if (adjustArr != null)
                this.addAll(adjustArr)
        }
    }

    private fun onCancelClick(it: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * On focus the caret jumps to the end, so typing appends to the current name; the background
     * drawable follows the focus state either way.
     */
    private fun onNameFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            requireBinding().etFilterName.setSelection(requireBinding().etFilterName.text.length)
        }
        requireBinding().etFilterName.setBackgroundResource(
            if (hasFocus) {
                R.drawable.filter_create_edit_name_focus
            } else {
                R.drawable.filter_create_edit_name_normal
            }
        )
    }

    private fun onClearClick(it: View) {
        requireBinding().etFilterName.setText("")
    }

    private fun onGroupClick(it: View) {
        // The non-null assertion on selectFilterGroup throws when no group is set; updateViews
        // disables llSelectFolder in that case. The dialog callback writes the picked group back
        // to the view model, which triggers renderBinding to show its name.
        withState(viewModel) { state ->
            FilterAddDialogFragment.show(
                supportFragmentManager,
                state.selectFilterGroup!!.groupUUID,
                emptyList(),
                null,
                null,
                { group ->
                    viewModel.changeSelectFilterGroup(group)
                },
                false
            )
        }
    }

    private fun onSaveClick(it: View) {
        // The loading indicator is dismissed only in renderBinding, once createSuccessFilter
        // appears in state.
        showLoading2()
        viewModel.saveCustomFilter(
            requireBinding().etFilterName.text.trim().toString(),
            selectedFilter,
            filterIntensity,
            filterAdjusts
        )
    }


    private fun updateViews(state: CustomCreateFilterViewState) {
        val folderEnable = state.selectFilterGroup != null
        // Uses the raw text length, so for example "ab" (length 2) together with a selected group
        // enables saving.
        val canSave = state.selectFilterGroup != null && requireBinding().etFilterName.text.length > 0

        requireBinding().llSelectFolder.apply {
            isEnabled = folderEnable
            isClickable = folderEnable
        }
        requireBinding().tvSave.apply {
            isEnabled = canSave
            isClickable = canSave
            // A disabled save button is dimmed to 30% opacity.
            alpha = if (canSave) 1f else 0.3f
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): FilterCustomCreateBinding {
        return FilterCustomCreateBinding.inflate(inflater)
    }

    override fun renderBinding(binding: FilterCustomCreateBinding) {
        withState(viewModel) { state ->
            requireBinding().tvFilterFolder.text = state.selectFilterGroup?.name
            updateViews(state)

            // Only a successful save sets this field, and that ends the screen with the new filter
            // attached under the result extra key.
            if (state.createSuccessFilter != null) {
                dismissLoading()
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "Filter_EXTRA_CREAETE_CUSTOM_FILTER_RESULT",
                        state.createSuccessFilter
                    )
                )
                finish()
            }
        }


    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireBinding().ivClose.setOnClickListener { onCancelClick(it) }

        requireBinding().etFilterName.setOnFocusChangeListener { v, hasFocus ->
            onNameFocusChange(v, hasFocus)
        }

        requireBinding().etFilterName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The name lives only in the EditText, not in view model state, so each edit
                // refreshes the save button here. The clear icon shows only when the trimmed text
                // is non-empty.
                val text = s.toString().trim()
                requireBinding().ivClear.visibility = if (text.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                withState(viewModel) { state ->
                    updateViews(state)
                }
            }
        })

        requireBinding().ivClear.setOnClickListener { onClearClick(it) }

        requireBinding().llSelectFolder.setOnClickListener { onGroupClick(it) }

        requireBinding().tvSave.setOnClickListener { onSaveClick(it) }
    }
}
