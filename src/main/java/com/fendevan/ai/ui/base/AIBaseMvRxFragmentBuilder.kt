/*
 * Connects two settings panels to the view model's parameter values: a color palette chooser and a
 * horizontal list of style pictures. Each bind method finds its setting among the argument's
 * dynamic settings and hides the panel when that setting is missing or cannot be adjusted. It
 * skips rebinding while the vendor id, model and status still match the last bound key. User
 * choices go back through viewModel.updateParamValue. Creating a palette may first route through
 * the login and subscription screens. The fragment is held weakly, so after release() every dialog
 * or route that needs it does nothing.
 */
package com.fendevan.ai.ui.base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MediaApplication
import app.ext.dpToPixelsInt
import app.launcher.ActivityLauncher
import router.ServiceLocator
import com.airbnb.epoxy.EpoxyRecyclerView
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.request.model.AIParamName
import com.fendevan.ai.request.model.UXWidget
import com.fendevan.ai.ui.base.model.AIOutsideChooseStyleController
import com.fendevan.ai.ui.dialog.AIChooseStyleDialog
import com.fendevan.ai.ui.dialog.AIGenerateConfigTipDialog
import com.fendevan.ai.ui.dialog.color.AIChooseColorPaletteDialog
import com.fendevan.ai.ui.widget.ParamValueUtils
import com.fendevan.ai.ui.widget.PictureInfo
import com.fendevan.ai.ui.widget.toPictureInfo
import com.fendevan.ai.utils.AIParamUtils
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.ui.palettes.CreatePalettesDialog
import com.fendevan.flowmaterial.ui.widget.LanreZoColorView
import com.google.common.reflect.TypeToken
import java.lang.ref.WeakReference

/**
 * The view model is held strongly and the fragment only through fragmentRef, so the listeners set
 * here keep a reference to this builder but not to the fragment.
 */
internal class AIBaseMvRxFragmentBuilder(
    fragment: Fragment,
    private val viewModel: AIBaseViewModel<out AIKitIdAdConfig>
) {
    /**
     * Every use goes through get() behind a null check, so taps that arrive after release() or
     * after the fragment is collected are ignored.
     */
    private var fragmentRef: WeakReference<Fragment>? = WeakReference(fragment)

    private var styleRecyclerView: EpoxyRecyclerView? = null
    private var styleController: AIOutsideChooseStyleController? = null

    private var autoColorPaletteView: TextView? = null
    private var lanreZoColorCard: CardView? = null
    private var lanreZoColorView: LanreZoColorView? = null

    // 标记Style是否已绑定，避免重复绑定
    private var styleRequestKey = ConfigViewSetupStatus()

    // 标记Color是否已绑定，避免重复绑定
    private var colorPaletteRequestKey = ConfigViewSetupStatus()

    /**
     * Listeners that are already bound are not removed; they stay attached but find no fragment.
     */
    fun release() {
        fragmentRef?.clear()
        fragmentRef = null
    }

    /**
     * Looks up the setting whose paramName is the colors parameter; the panel appears only when
     * that setting exists and supportAdjust is true.
     */
    fun bindColorPalette(clChooseColorPalette: ConstraintLayout?, argument: AIAppConfigArgument?) {
        val setting = argument?.dynamicSettings?.find {
            it.paramName == AIParamName.Colors.paramName
        }
        val show = setting != null && setting.supportAdjust
        clChooseColorPalette?.isVisible = show
        if (show) {
            setting ?: return
            argument ?: return
            // The key combines vendor id, model ("" when there is no current model) and setting
            // status. Hiding the panel does not reset colorPaletteRequestKey, which differs from
            // bindStyleList.
            val requestKey = ConfigViewSetupStatus(
                vendorId = argument.vendor.id,
                model = argument.currentAIAppModel?.model ?: "",
                status = setting.status
            )
            if (colorPaletteRequestKey.isSetupFor(requestKey)) {
                return
            }
            // The key is stored with isSetup = true before the views are wired, so a repeated call
            // with the same key returns at the check above.
            colorPaletteRequestKey = requestKey.copy(isSetup = true)
            val isDisabled = setting.isDisabled
            // A disabled setting shows the panel at 30% opacity and stops container clicks. The
            // palette dialog listener below is still attached.
            clChooseColorPalette?.alpha = if (isDisabled) 0.3f else 1.0f
            clChooseColorPalette?.isClickable = !isDisabled
            clChooseColorPalette?.isEnabled = !isDisabled
            this.autoColorPaletteView = clChooseColorPalette?.findViewById<TextView>(R.id.tvAutoColorPalette)
            this.lanreZoColorCard = clChooseColorPalette?.findViewById<CardView>(R.id.clLanreZoColorView)
            this.lanreZoColorView = clChooseColorPalette?.findViewById<LanreZoColorView>(R.id.lanreZoColorView)
            val tvColorPaletteTitle = clChooseColorPalette?.findViewById<TextView>(R.id.tvColorPaletteTitle)
            // The help dialog opens only when the setting is enabled and both title and help
            // resolve to non-empty text.
            tvColorPaletteTitle?.setOnClickListener {
                if (!setting.isDisabled && setting.title != null && setting.help != null) {
                    val title = setting.title?.getShowTitle()
                    val help = setting.help?.getShowTitle()
                    if (!title.isNullOrEmpty() && !help.isNullOrEmpty()) {
                        fragmentRef?.get()?.childFragmentManager?.let { fm ->
                            AIGenerateConfigTipDialog.launcher.show(fm, title, help)
                        }
                    }
                }
            }
            // Initial mode: the current colors are read from the view model rather than taken from
            // a user choice.
            updateCurrentChooseColorPalette(true, null)

            // Opens the palette dialog with currentColors. Picking an existing palette goes to
            // onColorPaletteSelected, and asking to create one goes to onColorSelectRequested with
            // the current palette count.
            clChooseColorPalette?.setOnClickListener {
                fragmentRef?.get()?.childFragmentManager?.let { fm ->
                    AIChooseColorPaletteDialog.show(
                        childFragmentManager = fm,
                        currentColors = currentColors,
                        onColorPaletteSelected = { onColorPaletteSelected(it) },
                        onColorSelectRequested = { onColorSelectRequested(it) }
                    )
                }
            }
        }
    }

    /**
     * Logged-in users go straight to the paywall check. Others are sent to the login screen, and
     * only a RESULT_OK result continues with the same count.
     */
    private fun onColorSelectRequested(currentAIColorPaletteCount: Int) {
        if (viewModel.isLoggedIn()) {
            handleColorSelected(currentAIColorPaletteCount)
            return
        }
        val fragment = fragmentRef?.get() ?: return
        ServiceLocator.route("/account/login")
            .startForResult(fragment.requireContext(), LoginResultCallback(this, currentAIColorPaletteCount))
    }

    /**
     * index carries the palette count through the login round trip into handleColorSelected.
     */
    private class LoginResultCallback(
        private val builder: AIBaseMvRxFragmentBuilder,
        private val index: Int,
    ) : ActivityLauncher.ActivityResultCallback3() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                builder.handleColorSelected(index)
            }
        }
    }

    private fun onColorPaletteSelected(colorPalette: LanreZoStyle) {
        updateCurrentChooseColorPalette(isInit = false, chooseColorList = colorPalette.color)
    }

    /**
     * Hex strings without a leading '#'; one is added when they are handed to the color view.
     */
    private var currentColors = listOf<String>()
    private fun updateCurrentChooseColorPalette(isInit: Boolean, chooseColorList: List<String>?) {
        if (isInit) {
            // A parse failure is swallowed and currentColors keeps its previous value. Initially
            // that value is empty, so the auto label shows.
            runCatching {
                val anyColorList = viewModel.getParamValue(paramName = AIParamName.Colors.paramName)
                if (anyColorList != null) {
                    // The stored value's toString() is parsed as a JSON list of string maps, and
                    // extractHexValues reduces that list to hex strings.
                    val listType = object : TypeToken<List<HashMap<String, String>>>() {}.type
                    val fromJson = MediaApplication.getApplication().lazyNumberGson.fromJson<List<HashMap<String, String>>>(
                        anyColorList.toString(),
                        listType
                    )

                    currentColors = AIParamUtils.instance.extractHexValues(fromJson)
                }
            }
        } else {
            // A null list clears the parameter to null and empties currentColors, which brings
            // back the auto label.
            viewModel.updateParamValue(
                paramName = AIParamName.Colors.paramName,
                paramValue = chooseColorList?.let { AIParamUtils.instance.wrapHexValues(it) }
            )
            currentColors = chooseColorList ?: listOf()

        }
        // Only one of the two views is visible: the auto label when there are no colors, the color
        // card otherwise.
        autoColorPaletteView?.isVisible = currentColors.isEmpty()
        lanreZoColorCard?.isVisible = currentColors.isNotEmpty()
        if (currentColors.isNotEmpty()) {
            // The card is 16dp per color, so five colors give an 80dp-wide card.
            val viewWidth = currentColors.size * 16.dpToPixelsInt
            lanreZoColorCard?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.width = viewWidth
            }
            lanreZoColorView?.setColors(currentColors.map {
                "#$it"
            })
        }
    }

    private fun handleColorSelected(currentAIColorPaletteCount: Int) {
        // Non-subscribers at or above the free limit are sent to the subscription screen. For
        // example, with a limit of 3 and 3 existing palettes they go there. Subscribers always
        // reach the create dialog.
        if (!viewModel.isSubscribed() &&
            currentAIColorPaletteCount >= viewModel.getMaxFreeColorPaletteCount()
        ) {
            fragmentRef?.get()?.let { fragment ->
                ServiceLocator.route("/app/subscription")
                    .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.STYLE))
                    .start(fragment.requireContext())
            }
        } else {
            fragmentRef?.get()?.childFragmentManager?.let { fm ->
                CreatePalettesDialog.show(fm) {
                    onPaletteCreated(it)
                }
            }
        }
    }

    /**
     * A newly created palette becomes the current selection at once and is written to the view
     * model.
     */
    private fun onPaletteCreated(colorPalette: LanreZoStyle) {
        updateCurrentChooseColorPalette(isInit = false, colorPalette.color)
    }

    /**
     * Uses the first setting whose uxWidget is the picture-select widget and maps its options to
     * PictureInfo.
     */
    fun bindStyleList(clChooseStyle: ConstraintLayout?, argument: AIAppConfigArgument?) {
        val setting = argument?.dynamicSettings?.find {
            it.uxWidget == UXWidget.PictureSelect.widget
        }
        val options = setting?.options?.map {
            it.toPictureInfo()
        } ?: emptyList()
        val show = setting != null && options.isNotEmpty() && setting.supportAdjust
        clChooseStyle?.isVisible = show
        // When hidden, the controller and key are reset, so showing the panel again always rebinds
        // it from scratch.
        if (setting == null || !show) {
            styleController = null
            styleRequestKey = ConfigViewSetupStatus()
            return
        }
        argument ?: return
        val requestKey = ConfigViewSetupStatus(
            vendorId = argument.vendor.id,
            model = argument.currentAIAppModel?.model ?: "",
            status = setting.status
        )
        if (styleRequestKey.isSetupFor(requestKey)) {
            return
        }
        styleRequestKey = requestKey.copy(isSetup = true)
        val isDisabled = setting.isDisabled
        clChooseStyle?.alpha = if (isDisabled) 0.3f else 1.0f
        clChooseStyle?.isClickable = !isDisabled
        clChooseStyle?.isEnabled = !isDisabled
        this.styleRecyclerView = clChooseStyle?.findViewById<EpoxyRecyclerView>(R.id.rvStyleList)
        // A new controller is built on each rebind. It starts from the view model's current value
        // and writes selections back through onStyleOptionSelected.
        val controller = AIOutsideChooseStyleController(
            isDisabled = isDisabled,
        )
        controller.initConfig(
            value = viewModel.getParamValue(setting.paramName),
            param = setting,
            onValueChanged = { newValue ->
                onStyleOptionSelected(setting, newValue)
            }
        )
        controller.setStyleList(options)

        this.styleRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = controller.adapter
            setController(controller)
        }
        this.styleController = controller

        // Models are built before scrolling so the target position exists.
        controller.requestModelBuild()
        // Scrolls to the first option whose value matches the current one under setting.paramType.
        // When there is no current value, nothing scrolls, and any exception is swallowed.
        runCatching {
            options.forEachIndexed { index, option ->
                val currentValue = viewModel.getParamValue(setting.paramName) ?: return@forEachIndexed
                if (ParamValueUtils.instance.matchesValue(currentValue, option.value, setting.paramType)) {
                    styleRecyclerView?.scrollToPosition(index)
                    return@runCatching
                }
            }
        }
        // Without a container there is no title to bind, so the method stops here.
        clChooseStyle ?: return
        val tvStyleTitle = clChooseStyle.findViewById<TextView>(R.id.tvStyleTitle)
        // Tapping the title opens the full style dialog unless the setting is disabled.
        tvStyleTitle?.setOnClickListener {
            onStyleTitleClick(isDisabled, this, options, setting, it)
        }
    }

    private fun onStyleOptionSelected(setting: AIAppModelSetting, value: Any?) {
        viewModel.updateParamValue(setting.paramName, value)
    }

    /**
     * The builder is passed explicitly, but callers pass this same instance.
     */
    private fun onStyleTitleClick(isDisabled: Boolean, builder: AIBaseMvRxFragmentBuilder, options: List<PictureInfo>, setting: AIAppModelSetting, v: View) {
        if (isDisabled) {
            return
        }
        // The dialog receives the current parameter value to mark the selected option. Its
        // callback returns the chosen value and that value's position in options.
        builder.fragmentRef?.get()?.childFragmentManager?.let { fm ->
            AIChooseStyleDialog.launcher.show(fm, options, viewModel.getParamValue(setting.paramName), setting) { id, pos ->
                onStyleValueChanged(builder, setting, id, pos)
            }
        }
    }

    private fun onStyleValueChanged(builder: AIBaseMvRxFragmentBuilder, setting: AIAppModelSetting, id: Any, pos: Int) {
        // Updates the view model, then the inline list's selection, then scrolls it to the same
        // position. An exception in any step skips the ones after it.
        runCatching {
            viewModel.updateParamValue(setting.paramName, id)
            styleController?.setSelectParmaValue(id)
            styleRecyclerView?.smoothScrollToPosition(pos)
        }
    }


}
