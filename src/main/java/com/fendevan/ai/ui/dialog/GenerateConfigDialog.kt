/*
 * Shows a bottom sheet that builds one settings widget per adjustable AI model setting and
 * collects their values into a parameter map. newInstance stores the model, settings, hidden ids,
 * current parameters, image size and confirm callback in fields. onBindingCreated then filters the
 * settings, sizes the scroll view from fixed per-widget height estimates, and inflates a layout
 * for each widget type through addSettingView. Each widget writes its value back into
 * configParamsMap, the same map the caller passed in. Confirm hands that map to the callback
 * unless a widget reports a label, and an UpdateHeightEvent on the event bus reruns the height
 * calculation.
 */
package com.fendevan.ai.ui.dialog

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.permission.KeyboardUtils
import app.dialog2.ResultToast
import app.ext.dpToPixelsInt
import com.fendevan.ai.R
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.request.model.UXWidget
import com.fendevan.ai.ui.widget.LabelProvider
import com.fendevan.ai.ui.widget.SettingWidget
import com.fendevan.core.util.BottomSheetHelper
import com.fendevan.data.bean.ai.AIAppModel
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.ConfigDialogBinding
import kotlin.math.min

@StabilityInferred(parameters = 0)
class GenerateConfigDialog : ViewBindingBottomSheetFragment<ConfigDialogBinding>() {
    companion object {
        private const val DEFAULT_MARGIN = 8

        /**
         * Values are assigned straight to fields, so onBindingCreated reads exactly what was
         * passed here; isCancelable true lets back press close the sheet.
         */
        fun newInstance(
            model: AIAppModel?,
            settings: List<AIAppModelSetting>,
            hideSettingIds: List<String>?,
            configParamsMap: HashMap<String, Any>,
            editImageSize:Size?,
            confirmCallback: ((HashMap<String, Any>) -> Unit)?
        ): GenerateConfigDialog {
            val d = GenerateConfigDialog()
            d.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                com.fendevan.editorwidget.R.style.Theme_NoWiredStrapInNavigationBar
            )
            d.isCancelable = true
            d.appModel = model
            d.settings = settings
            d.hideSettingIds = hideSettingIds
            d.configParamsMap = configParamsMap
            d.confirmCallback = confirmCallback
            d.editImageSize = editImageSize
            return d
        }
    }
    private var editImageSize:Size?=null
    private var appModel: AIAppModel? = null
    private var hideSettingIds: List<String>? = null
    private var confirmCallback: ((HashMap<String, Any>) -> Unit)? = null

    private var settings = listOf<AIAppModelSetting>()
    /**
     * Shared by reference with the caller, and widget callbacks add, replace or remove entries as
     * the user edits, so the caller's map changes before confirm too.
     */
    private var configParamsMap = HashMap<String, Any>()
    /**
     * Bound widgets that also implement LabelProvider, checked in insertion order when confirm is
     * pressed.
     */
    private val frvWidgets = ArrayList<LabelProvider>()
    /**
     * Kept from onBindingCreated so an UpdateHeightEvent can redo the height calculation with the
     * same list.
     */
    private var visibleSettings = listOf<AIAppModelSetting>()

    override fun injectDependencies() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConfigDialogBinding {
        return ConfigDialogBinding.inflate(inflater)
    }

    override fun renderBinding(binding: ConfigDialogBinding) {}

    override fun onBindingCreated(binding: ConfigDialogBinding, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        val dialog = this.dialog
        if (dialog != null) {
            val bottomSheet: FrameLayout? = dialog.findViewById(
                com.fendevan.core.R.id.design_bottom_sheet
            )
            val behavior: BottomSheetBehavior<*>? = BottomSheetBehavior.from(bottomSheet!!)
            // Dragging is turned off so a swipe doesn't move the sheet, and adjust-resize lets the
            // window shrink when the keyboard opens.
            behavior?.isDraggable = false
            if (dialog.window != null) {
                dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
            BottomSheetHelper.setWrapContent(this.dialog as BottomSheetDialog)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // A widget with a pending message blocks the confirmation
            for (frvWidget in frvWidgets) {
                // The first non-null label is shown as a toast and ends the click, so the callback
                // and dismiss run only when every tracked widget returns null.
                val label = frvWidget.getLabel()
                if (label != null) {
                    ResultToast(requireContext()).showResult(label)
                    return@setOnClickListener
                }
            }
            confirmCallback?.invoke(configParamsMap)
            dismiss()
        }
        // The local copy shadows the field: ids listed in hideSettingIds drop out, and a null or
        // empty list keeps every setting.
        var settings = settings
        hideSettingIds?.let {
            if (it.isNotEmpty()) {
                settings = settings.filter { item -> it.contains(item.id).not() }
            }
        }

        visibleSettings = settings.filter { isSettingAdjustable(it) }
        visibleSettings.forEach {
            if (it.uxWidget == UXWidget.SwitchTextField.widget) {
                // Checked becomes true when the map holds a value whose text is non-empty; a
                // missing key or "" gives false. This runs before widgets are bound.
                it.checked = !configParamsMap[it.paramName]?.toString().isNullOrEmpty()
            }
        }
        // Height is set from estimates before any view is added, since the views aren't measured.
        updateScrollViewHeight(visibleSettings)
        for (setting in visibleSettings) {
            // Size and Ratio share one layout; a widget type not matched here adds no view.
            when (setting.uxWidget) {
                UXWidget.Segment.widget -> addSettingView(R.layout.ai_view_segment, setting)
                UXWidget.Size.widget -> addSettingView(R.layout.ai_view_size_selector, setting)
                UXWidget.Ratio.widget -> addSettingView(R.layout.ai_view_size_selector, setting)
                UXWidget.PictureSelect.widget -> addSettingView(
                    R.layout.ai_view_picture_selector,
                    setting
                )
                UXWidget.ColorSelect.widget -> addSettingView(
                    R.layout.ai_view_color_selector,
                    setting
                )
                UXWidget.Slider.widget -> {
                    var localSetting = setting
                    try {
                        editImageSize?.let {
                            // A missing or zero limit on either side leaves the slider setting
                            // unchanged.
                            val limitMaxWidth = appModel?.imageInfo?.output?.limit?.maxWidth?:0
                            val limitMaxHeight = appModel?.imageInfo?.output?.limit?.maxHeight?:0
                            if(limitMaxWidth!=0 && limitMaxHeight!=0){
                                // Cap the slider so the scaled image stays within the output limit
                                var limitFactor = min(limitMaxWidth/it.width,limitMaxHeight/it.height)
                                // Integer division: a 2048 by 2048 limit and a 512 by 400 image
                                // give min(4, 5) = 4, and a setting max of "8" then becomes "4".
                                localSetting.max?.let { maxStr->
                                    limitFactor = min(maxStr.toInt(),limitFactor)
                                }
                               localSetting = localSetting.copy(max = limitFactor.toString())
                                Logger.debug("because editImage limit factor:$limitFactor ")
                            }
                        }
                    }catch (e:Exception){
                        // Any exception, such as a max that doesn't parse as an Int or a zero
                        // image side, leaves localSetting as the original setting.
                        e.printStackTrace()
                    }
                    addSettingView(R.layout.ai_view_slider, localSetting)
                }
                UXWidget.SwitchTextField.widget -> addSettingView(
                    R.layout.ai_view_switch_and_text_field,
                    setting
                )
                UXWidget.RandomNumberField.widget ->
                    addSettingView(R.layout.ai_view_switch_and_number_field, setting)
                UXWidget.TextView.widget -> addSettingView(
                    R.layout.ai_view_frv_textview,
                    setting
                )

                UXWidget.Switch.widget -> addSettingView(R.layout.ai_view_switch, setting)
                UXWidget.SelectTextList.widget -> addSettingView(
                    R.layout.ai_view_select_text_list,
                    setting
                )
            }
        }
    }

    // Sizes the scroll view to fit all widgets, capped at 630dp
    private fun updateScrollViewHeight(visibleSettings: List<AIAppModelSetting>) {
        var totalHeight = 0
        try {
            visibleSettings.forEach {
                // Uses the same supportAdjust and Prompt checks as isSettingAdjustable; each
                // included setting adds its estimated height plus its margin.
                if (it.supportAdjust && it.uxWidget != UXWidget.Prompt.widget) {
                    totalHeight += getWidgetHeight(it)
                }
            }
            Logger.debug("calculateAllWidgetTotalHeight: $totalHeight")
            // Adds 60dp for the rest of the sheet; for example, a Segment and a Slider with
            // default margins give 83 + 103 + 60 = 246dp.
            totalHeight += 60.dpToPixelsInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the height falls back to the full 630dp.
            totalHeight = 630.dpToPixelsInt()
        }
        val maxHeight = 630.dpToPixelsInt()

        val scrollView = requireBinding().scrollView
        val scrollViewLayoutParams = scrollView.layoutParams
        // The cast requires the scroll view's parent to be a ConstraintLayout, and it sits outside
        // the try, so another parent type throws here.
        val layoutParams = scrollViewLayoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = minOf(totalHeight, maxHeight)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        scrollView.layoutParams = layoutParams
        scrollView.requestLayout()
    }

    private fun getWidgetHeight(setting: AIAppModelSetting): Int {
        // These are fixed dp estimates per widget type, not measured sizes; unlisted types count
        // as 0, and SwitchTextField reserves 180dp when isChecked and 60dp otherwise.
        val height = when(setting.uxWidget){
            UXWidget.Segment.widget-> 75.dpToPixelsInt()
            UXWidget.Size.widget ->130.dpToPixelsInt()
            UXWidget.Ratio.widget -> 130.dpToPixelsInt()
            UXWidget.PictureSelect.widget -> 130.dpToPixelsInt()
            UXWidget.ColorSelect.widget -> 130.dpToPixelsInt()
            UXWidget.Slider.widget-> 95.dpToPixelsInt()
            UXWidget.SwitchTextField.widget-> if(setting.isChecked)180.dpToPixelsInt()else 60.dpToPixelsInt()
            UXWidget.RandomNumberField.widget ->
                95.dpToPixelsInt()
            UXWidget.TextView.widget ->
                20.dpToPixelsInt()
            UXWidget.Switch.widget ->
                50.dpToPixelsInt()
            UXWidget.SelectTextList.widget -> 68.dpToPixelsInt()
            else -> 0
        }
        // Mirrors addSettingView: an explicit topMargin replaces the 8dp default margin.
        setting.topMargin?.let {
            return height + it.dpToPixelsInt()
        }
        return height + DEFAULT_MARGIN.dpToPixelsInt()
    }

    private fun addSettingView(@LayoutRes layoutId: Int, setting: AIAppModelSetting) {
        val view = LayoutInflater.from(requireContext()).inflate(layoutId, null)
        // The layout's root must implement SettingWidget or the cast throws; a false result from
        // bindSetting skips the view, so it is neither added nor tracked for labels.
        if (!(view as SettingWidget).bindSetting(
                setting, configParamsMap[setting.paramName],
                { settingValue ->
                    if (settingValue == null) {
                        // A null value removes the parameter, since the map's values are non-null,
                        // so the confirmed map omits it.
                        configParamsMap.remove(setting.paramName)
                    } else {
                        configParamsMap[setting.paramName] = settingValue
                    }
                },
                {
                    val title = setting.title?.getShowTitle()
                    val help = setting.help?.getShowTitle()
                    // The help tip dialog opens only when both title and help text are non-empty.
                    if (!title.isNullOrEmpty() && !help.isNullOrEmpty()) {
                        AIGenerateConfigTipDialog.show(
                            childFragmentManager,
                            title,
                            help
                        )
                    }
                }
            )
        ) return
        setting.topMargin?.let {
            // With a topMargin, the spacing comes from top padding and the layout margin is 0;
            // without one, an 8dp margin is used instead.
            view.setPadding(
                0,
                it.dpToPixelsInt(),
                0,
                0
            )
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = if (setting.topMargin != null) 0 else DEFAULT_MARGIN.dpToPixelsInt()
        requireBinding().configLayout.addView(view, layoutParams)
        // Only LabelProvider widgets can block confirmation.
        if (view is LabelProvider) frvWidgets.add(view)
    }

    fun isSettingAdjustable(setting: AIAppModelSetting): Boolean {
        // Excludes settings without supportAdjust, Prompt widgets, the Style parameter and
        // disabled settings.
        return setting.supportAdjust && (setting.uxWidget != UXWidget.Prompt.widget)
                && setting.paramName != AIParamName.Style.paramName
                && !setting.isDisabled
    }

    override fun dismiss() {
        // Hides the keyboard for whichever child of configLayout holds focus, so it doesn't stay
        // open after the sheet closes.
        binding.configLayout.focusedChild?.let {
            KeyboardUtils.hideKeyboard(requireContext(), it)
        }
        super.dismiss()
    }

    override fun onDestroyView() {
        // Pairs with the register call in onBindingCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread because it changes layout params; an empty visibleSettings list
     * skips the recalculation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaSelectCompleteEvent(event: UpdateHeightEvent) {
        if(visibleSettings.isNotEmpty()){
            updateScrollViewHeight(visibleSettings)
        }
    }
}
