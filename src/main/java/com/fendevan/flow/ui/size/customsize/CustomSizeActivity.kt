/*
 * Shows a form for a custom canvas width, height and resolution. Each text edit, focus loss, unit
 * pick and resolution-format pick goes to CustomSizeViewModel, and the fields, error labels and
 * button states are redrawn from its CustomSizeState. renderState writes the input texts back only
 * when the state's update flags ask for it. It passes each field's own watcher to
 * setTextIfChanged. Tapping create calls viewModel.create(). The createRequest async then drives a
 * loading dialog, and on success it posts TemplateCreatedEvent, opens the editor route with the
 * result and finishes.
 */
package com.fendevan.flow.ui.size.customsize

import org.greenrobot.eventbus.EventBus
import databinding.CustomSizeBinding
import router.ServiceLocator
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import app.ext.setTextIfChanged
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.Units
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import creation.TemplateCreatedEvent
import logging.Logger
import java.text.DecimalFormat

@Router(path = "/flow/custom_size")
class CustomSizeActivity : BaseMvRxViewBindingActivity<CustomSizeBinding>() {

  private val viewModel: CustomSizeViewModel by activityViewModel()

  /**
   * Both dialogs are built on first use and then reused, each with a listener that forwards the
   * choice to the view model.
   */
  private val unitsDialog: UnitsDialog by lazy { createUnitsDialog() }
  private val formatDialog: CustomSizeDialog by lazy { createFormatDialog() }

  /**
   * Only afterTextChanged acts, sending the whole current text, or null when the Editable is null.
   */
  private val widthWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
      viewModel.onWidthChanged(s?.toString())
    }
  }


  private val heightWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
      viewModel.onHeightChanged(s?.toString())
    }
  }

  private val resolutionWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
      viewModel.onResolutionChanged(s?.toString())
    }
  }

  /**
   * Each 0 is a required digit, so every formatted value has exactly three decimals, for example
   * 2.5 becomes "2.500".
   */
  private val decimalFormat = DecimalFormat("0.000")

  /**
   * Zero becomes an empty field. A whole number, or any PX value, is shown as an integer; toInt
   * truncates, so 12.7 px shows "12". Any other value gets three decimals, so 3.25 cm shows
   * "3.250". If formatting throws, the plain Float text is used.
   */
  private fun formatSize(size: Float, units: Units?): String {
    val sizeString = size.toString()
    val sizeInt = size.toInt()
    if (size == 0f) {
      return ""
    }
    // A zero difference between the truncated and the original value means the size has no
    // fraction.
    if (sizeInt - size == 0f || units == Units.PX) {
      return sizeInt.toString()
    }
    return try {
      decimalFormat.format(size)
    } catch (ex: Exception) {
      sizeString
    }
  }

  private fun createUnitsDialog(): UnitsDialog {
    return UnitsDialog(this).also {
      it.setListener(object : UnitsDialog.UnitsListener {
        override fun onUnitsSelected(units: Units) {
          viewModel.onUnitChanged(units)
        }
      })
    }
  }

  private fun createFormatDialog(): CustomSizeDialog {
    return CustomSizeDialog(this).also {
      it.setListener(object : CustomSizeDialog.ResolutionFormatListener {
        override fun onFormatSelected(format: ResolutionFormat) {
          viewModel.onResolutionFormatChanged(format)
        }

      })
    }
  }

  private fun renderState(binding: CustomSizeBinding, state: CustomSizeState) {
    binding.tvUnits.text = state.units.name.lowercase()
    // The resolution text is rewritten only when the state sets updateResolution. The cursor is
    // then moved to the end of the new text.
    if (state.updateResolution) {
      binding.etResolution.setTextIfChanged(state.resolution.toString(), resolutionWatcher)
      binding.etResolution.setSelection(binding.etResolution.text?.length ?: 0)
    }
    // Width and height are rewritten together, using the current units to choose integer or
    // decimal form.
    if (state.updateSize) {
      binding.etWidth.setTextIfChanged(formatSize(state.width, state.units), widthWatcher)
      binding.etHeight.setTextIfChanged(formatSize(state.height, state.units), heightWatcher)
      binding.etWidth.setSelection(binding.etWidth.text?.length ?: 0)
      binding.etHeight.setSelection(binding.etHeight.text?.length ?: 0)
    }
    // A disabled control is also dimmed to half opacity.
    binding.btnCreate.isEnabled = state.isCreateButtonEnable
    binding.btnCreate.alpha = if (state.isCreateButtonEnable) 1f else 0.5f
    binding.cbLockRatio.isEnabled = state.isLockSizeRatioEnable
    binding.cbLockRatio.alpha = if (state.isLockSizeRatioEnable) 1f else 0.5f
    binding.tvResolutionFormat.text = state.resolutionFormat.value
    binding.etWidth.setError(state.widthInputErrorTip)
    binding.etHeight.setError(state.heightInputErrorTip)
    // One size error label serves both fields. It is visible if either tip is set and shows the
    // width tip first, then the height tip.
    binding.tvSizeError.visibility =
        if (state.widthInputErrorTip == null && state.heightInputErrorTip == null) {
          View.GONE
        } else {
          View.VISIBLE
        }
    binding.tvSizeError.text = state.widthInputErrorTip ?: state.heightInputErrorTip
    binding.etResolution.setError(state.resolutionErrorTip)
    binding.tvResolutionError.visibility = if (state.resolutionErrorTip == null) {
      View.GONE
    } else {
      View.VISIBLE
    }
    binding.tvResolutionError.text = state.resolutionErrorTip
  }

  /**
   * Handles clicks on layoutResolutionFormat. It reads the current state so the format dialog
   * opens on the format already chosen.
   */
  private fun onUnitsClicked(view: View) {
    withState(viewModel) { applyUnitsSelection(it) }
  }

  private fun applyUnitsSelection(it: CustomSizeState) {
    formatDialog.showForResolutionFormat(it.resolutionFormat)
  }

  private fun onLockRatioChanged(button: CompoundButton, checked: Boolean) {
    viewModel.onLockSizeRatioChanged(checked)
  }

  /**
   * Handles btnCreate and starts template creation; the outcome arrives through createRequest in
   * onAsyncChanged.
   */
  private fun onResetClicked(view: View) {
    viewModel.create()
  }


  /**
   * Loading shows the loading dialog, and any other state dismisses it. A Fail is only logged, so
   * the user stays on the form.
   */
  private fun onAsyncChanged(async: Async<*>) {
    if (async is Loading) {
      showDefaultLoading()
    } else {
      dismissLoadingDialog()
    }
    if (async is Success) {
      EventBus.getDefault().post(TemplateCreatedEvent())
      // The cast throws if the result is non-null and not Parcelable.
      val template = async() as Parcelable?
      ServiceLocator.build("/flow/editor")
          .putExtra("KEY_PARAM_DRAFT_BRIEF", template)
          .putExtra("EXTRA_PARAM_EDITOR_SHOW_EXIT_TIPS_DIALOG",
              true)
          .putExtra(
              "EXTRA_PARAM_EDITOR_SHOW_MATERIAL_WHEN_OPEN",
              true
          )
          .start(this)
      // The form closes only after the editor has been started.
      finish()
    }
    if (async is Fail) {
      Logger.e(async.error, "error while create template")
    }
  }

  private fun onBackClicked(view: View) {
    finish()
  }

  override fun inflateBinding(layoutInflater: LayoutInflater): CustomSizeBinding {
    return CustomSizeBinding.inflate(layoutInflater)
  }

  /**
   * Draws from a single snapshot of the view model's state.
   */
  override fun renderBinding(binding: CustomSizeBinding) {
    withState(viewModel) {
      renderState(binding, it)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.ivBack.setOnClickListener(::onBackClicked)
    binding.etWidth.addTextChangedListener(widthWatcher)
    // Leaving a field asks the view model to validate it; the errors then come back through
    // renderState.
    binding.etWidth.setOnFocusChangeListener { view, hasFocus ->
      if (!hasFocus) {
        viewModel.verifyWidth()
      }
    }
    binding.etHeight.addTextChangedListener(heightWatcher)
    binding.etHeight.setOnFocusChangeListener { view, hasFocus ->
      if (!hasFocus) {
        viewModel.verifyHeight()
      }
    }
    binding.etResolution.addTextChangedListener(resolutionWatcher)
    binding.etResolution.setOnFocusChangeListener { view, hasFocus ->
      if (!hasFocus) {
        viewModel.verifyResolution()
      }
    }
    // The units dialog opens with the current units preselected.
    binding.layoutUnits.setOnClickListener {
      withState(viewModel) {
        unitsDialog.showUnits(it.units)
      }
    }
    binding.layoutResolutionFormat.setOnClickListener(::onUnitsClicked)
    binding.cbLockRatio.setOnCheckedChangeListener { buttonView, isChecked ->
      onLockRatioChanged(buttonView, isChecked)
    }
    binding.btnCreate.setOnClickListener(::onResetClicked)
    // Subscribes only to the createRequest property, using the uniqueOnly() delivery mode.
    viewModel.onEach(
        CustomSizeState::createRequest, uniqueOnly()
    ) {
        onAsyncChanged(it)
    }
  }

  override fun isStatusBarLight(): Boolean {
    return true
  }
}
