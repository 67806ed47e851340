/*
 * Drives the subtitle editing menu, a flipper of pages (text input, subtitle type, fonts, colour
 * style, format, spacing, font size) chosen from an indicator row. showSubtitleMenu and
 * updateSubtitleMenu go through bindSubtitleMenu, which loads the edited drawable's text style
 * into the pages. The page callbacks set up in onBind send each edit to FlowEditorViewModel, and
 * its uiEffect stream calls back in to rebind the menu. When a page is shown or the keyboard
 * height changes, applyTranslation or translateForAnchor animate the menu container and the editor
 * root up or down so the edited content and the active control stay above the keyboard.
 * menuShowing, editIndex and the last keyboard height kept in selectedIndex are shared state that
 * later callbacks read again.
 */
package com.fendevan.flow.ui.editor.functional.subtitle

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.databinding.EditorPanelBinding
import app.media2.FontSizeCanvasArgument
import app.gradient.ColorHistory
import com.airbnb.mvrx.withState
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.fendevan.common.ui.color.ColorPickerNotAddColorViewDelegate
import com.fendevan.common.ui.feedback.FeedbackArgument
import com.fendevan.common.ui.feedback.FeedbackType
import com.fendevan.common.utils.draft.hasRepeatedSubtitleColor
import com.fendevan.data.bean.LanreZoFontListBean
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.editorwidget.color.ColorPickerNotAddColorLayout
import com.fendevan.editorwidget.subtitle.font.SubtitleFontView
import com.fendevan.editorwidget.subtitle.input.SubtitleInputLayout
import com.fendevan.editorwidget.subtitle.textformat.TextFormatView
import com.fendevan.editorwidget.subtitle.textsize.TextFontSizeView
import com.fendevan.editorwidget.subtitle.textspacing.TextSpacingView
import com.fendevan.editorwidget.subtitle.textstyle.TextStyleListener
import com.fendevan.editorwidget.subtitle.type.SubtitleTypeView
import com.fendevan.flow.R
import com.fendevan.flow.ui.editor.FlowEditorActivity
import com.fendevan.flow.ui.editor.FlowEditorState
import com.fendevan.flow.ui.editor.FlowEditorViewModel
import com.fendevan.flow.ui.editor.RefreshSubtitleContent
import com.fendevan.flow.ui.editor.ReplaceSubtitleStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import androidx.lifecycle.lifecycleScope
import com.fendevan.vlog.base.extensions.dpToPxInt
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.TextListFormat
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.subtitle.LabelStyled
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import app.materials.di.MaterialInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.permission.DeviceUtils
import app.permission.KeyboardUtils

/**
 * The binding, view model and input manager are only used here, never replaced; all page views
 * come from editorBinding's functional container, so this delegate works on views it does not
 * create.
 */
class SubtitleMenuViewDelegate(
    mvrxViewId: String,
    private val activity: FlowEditorActivity,
    private val editorBinding: EditorPanelBinding,
    private val viewModel: FlowEditorViewModel,
    private val subtitleInputManager: SubtitleInputManager,
) : BaseMvRxViewDelegate(mvrxViewId) {
    // colors
    private lateinit var colorPickerViewDelegate: ColorPickerNotAddColorViewDelegate
    /**
     * Tracks whether the menu is logically open; it is changed only through setMenuShowing, so the
     * view model is told about every change, and it can differ from the views' actual visibility.
     */
    private var menuShowing = false
    private var inputFocused = false
    // subtitle menu
    private var selectedIndex: Int? = null
    /**
     * Text index last passed to bindSubtitleMenu, starting at -1. RefreshSubtitleContent rebinds
     * at this index and single-text edits are reported with it.
     */
    private var editIndex = -1

    private val layoutBinding = editorBinding.flFunctionalViewContainer.subtitleMenu
    /**
     * A negative margin of 11 dp in pixels. It is added to the editor's distance to the bottom in
     * applyTranslation, so the editor is lifted slightly less than the full overlap.
     */
    private val menuMargin = (-11).dpToPxInt()
    /**
     * Screen height in pixels, read once at construction. Bottom distances are worked out as
     * screenHeight minus a view's bottom edge on screen.
     */
    private val screenHeight = DeviceUtils.getScreenHeight(activity)
    /**
     * Resolved on first use, from the coroutine launched in onBind, so the material component is
     * not obtained until the font list is needed.
     */
    private val lanreZoManagerLazy by lazy {
        MaterialInjector.obtainComponent(activity).lanreZoManager
    }
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posting to the menu root defers the page switch to a later main-thread turn. The flipper and
     * the page heights used by applyTranslation are then read after pending layout work. The page
     * index reaches runShowView as its last argument.
     */
    private fun postShowView(view: View, index: Int = 0, animation: Boolean = true) {
        layoutBinding.root.post {
            runShowView(view, animation, index)
        }
    }

    /**
     * Switching pages also marks the menu as showing, so any page switch opens the menu even if
     * hideSubtitleMenu ran before. The style page is told whether it is the active page on every
     * switch.
     */
    private fun runShowView(toShow: View, animation: Boolean, index: Int) {
        setMenuShowing(true)
        layoutBinding.textStyleFrameLayout.setActive(toShow == layoutBinding.textStyleFrameLayout)

        // animation
        val nextPageIndex = layoutBinding.subtitleFlipper.indexOfChild(toShow)
        val currentPageIndex = layoutBinding.subtitleFlipper.displayedChild
        val context = layoutBinding.root.context
        // Direction follows child order in the flipper. For example, going from page 3 back to
        // page 1 (3 > 1) slides in from the right, and going from 1 to 3 slides in from the left.
        // The same index, or animation turned off, clears both animations so the switch is
        // instant.
        if (animation && currentPageIndex > nextPageIndex) {
            // right in, left out
            layoutBinding.subtitleFlipper.setInAnimation(context, R.anim.push_right_in)
            layoutBinding.subtitleFlipper.setOutAnimation(context, R.anim.push_left_out)
        } else if (animation && currentPageIndex < nextPageIndex) {
            // left in, right out
            layoutBinding.subtitleFlipper.setInAnimation(context, R.anim.push_left_in)
            layoutBinding.subtitleFlipper.setOutAnimation(context, R.anim.push_right_out)
        } else {
            layoutBinding.subtitleFlipper.setInAnimation(null)
            layoutBinding.subtitleFlipper.setOutAnimation(null)
        }
        layoutBinding.subtitleFlipper.displayedChild = nextPageIndex

        // The input panel manager is put in input mode only when the input page is shown and the
        // input layout is not in its none state. Every other page takes it out of input mode.
        val showInput = toShow == layoutBinding.llInputPanel.root
        layoutBinding.inputLayout.updateVisibility(showInput, index)
        subtitleInputManager.setInInputPanel(showInput && !layoutBinding.inputLayout.isInputNone())

        // Runs after displayedChild has changed, so the dividers follow the new current page.
        updateIndicators()

        // Option pages reset the translation without a keyboard height. The input page waits for
        // updateMenuPosition.
        if (!showInput) {
            applyTranslation(true)
        }
    }

    /**
     * Lifts the whole functional container just enough to keep anchorView's bottom edge above the
     * keyboard. The anchor's distance to the screen bottom plus the container's current
     * translation gives the distance it would have without translation. For example, a screen 2000
     * px tall, an anchor bottom at 1700 px, no translation and an 800 px keyboard give 300 < 800,
     * so the target is -500. With no keyboard height, with the menu hidden, or when the anchor
     * already clears the keyboard, the target is 0, which undoes any earlier lift.
     */
    private fun translateForAnchor(menuShow: Boolean, anchorView: View, keyboardHeight: Int?) {
        val rootTranslateY = editorBinding.flFunctionalViewContainer.root.translationY
        // if root translate y is going up too much to top, so move menu up to prevent it.
        var menuTranslateY = 0f
        if (menuShow && keyboardHeight != null) {
            // use keyboard height
            val m = IntArray(2)
            anchorView.getLocationOnScreen(m)
            val currentY = screenHeight - (m[1] + anchorView.height)
            val visualMenuTransY = currentY + rootTranslateY
            if (visualMenuTransY < keyboardHeight) {
                menuTranslateY = visualMenuTransY - keyboardHeight
            }
        }
        Logger.info("menuTranslateY $rootTranslateY $menuTranslateY ")
        // An animation starts only when the target differs from the current value, so repeated
        // keyboard reports with the same height start no new animations.
        if (rootTranslateY != menuTranslateY) {
            ObjectAnimator.ofFloat(
                editorBinding.flFunctionalViewContainer.root,
                "translationY",
                rootTranslateY,
                menuTranslateY
            )
                .setDuration(150L)
                .start()
        }
    }

    /**
     * Works out two vertical offsets and animates them over 150 ms. The first belongs to the
     * functional container, so the input panel clears the keyboard. The second belongs to clRoot,
     * so the active editor stays above the visible part of the menu. Unless ignoreLayoutChange is
     * set, it then registers the input-height observer, which calls this method again with
     * ignoreLayoutChange true and therefore cannot register itself again.
     */
    private fun applyTranslation(
        menuShow: Boolean,
        keyboardHeight: Int? = null,
        ignoreLayoutChange: Boolean = false
    ) {
        val touchTranslate = editorBinding.clRoot.translationY
        val rootTranslateY = editorBinding.flFunctionalViewContainer.root.translationY
        var menuTranslateY = 0f
        val touchTranslateY: Float
        // if root translate y is going up too much to top, so move menu up to prevent it.
        if (menuShow) {
            // use keyboard height
            val draftPageEditorFragment = activity.draftPageEditorFragment() ?: return
            val editorPanel = draftPageEditorFragment.getFlowEditorPanel() ?: return

            draftPageEditorFragment.getOverlayView()?.isGone = true

            // Sum of the active editor's distance to the bottom, with its transform, and the
            // activity's draftPageCount; only a positive sum can lift clRoot below.
            val distToBottom = editorPanel.currentActivatedEditorDistanceToBottomAndTransform + activity.draftPageCount

            if (keyboardHeight != null) {
                val m = IntArray(2)
                layoutBinding.llInputPanel.container.getLocationOnScreen(m)
                val currentY =
                    screenHeight - (m[1] + layoutBinding.llInputPanel.container.height)
                // Unlike translateForAnchor, this target is set whether or not the panel overlaps
                // the keyboard, so it can be positive and push the container down when the panel
                // already sits above the keyboard.
                menuTranslateY =
                    currentY + rootTranslateY - keyboardHeight

                // On the input page, a keyboard taller than the flipper would lift the panel too
                // far. For example, an 800 px keyboard over a 600 px flipper adds 200 px back to
                // the target.
                if (layoutBinding.subtitleFlipper.currentView == layoutBinding.llInputPanel.root) {
                    val shouldTranslateForInput = keyboardHeight - layoutBinding.subtitleFlipper.height
                    if (shouldTranslateForInput > 0) {
                        menuTranslateY += shouldTranslateForInput.toFloat()
                    }
                }
            }

            // Height of menu content that covers the editor: the whole menu on the input page, and
            // the menu minus the input layout on other pages. Subtracting a negative container
            // target makes this larger by the amount the menu is lifted.
            val maxVisibleY = if (layoutBinding.subtitleFlipper.currentView == layoutBinding.llInputPanel.root) {
                layoutBinding.root.height
            } else {
                layoutBinding.root.height - layoutBinding.inputLayout.height
            } - menuTranslateY

            // clRoot is lifted only when the editor's bottom distance plus the margin lies inside
            // the covered height. For example, a distance of 300, a margin of -30 and a covered
            // height of 600 give 270 < 600, so clRoot moves by 270 - 600 = -330. A distance of 0
            // or less, or one already above the menu, leaves clRoot at 0.
            touchTranslateY = if (distToBottom > 0 && distToBottom + menuMargin < maxVisibleY) {
                distToBottom + menuMargin - maxVisibleY
            } else {
                0f
            }
        } else {
            // not use keyboard height
            touchTranslateY = 0f
            // recover root draft page layout
            val draftPageEditorFragment = activity.draftPageEditorFragment()
            if (draftPageEditorFragment != null) {
                draftPageEditorFragment.getFlowEditorPanel()
                    ?.showWhenTransformed(draftPageEditorFragment.getOverlayView())
            }
        }

        Logger.info("menuTranslateY $rootTranslateY $menuTranslateY ")
        Logger.info("rootTranslateY $touchTranslate $touchTranslateY")

        if (rootTranslateY != menuTranslateY) {
            ObjectAnimator.ofFloat(
                editorBinding.flFunctionalViewContainer.root,
                "translationY",
                rootTranslateY,
                menuTranslateY
            )
                .setDuration(150L)
                .start()
        }

        if (touchTranslate != touchTranslateY) {
            ObjectAnimator.ofFloat(
                editorBinding.clRoot,
                "translationY",
                touchTranslate,
                touchTranslateY
            )
                .setDuration(150L)
                .start()
        }

        // Callers that come from the observer pass true here, so the observer does not stack
        // another registration each time it fires.
        if (!ignoreLayoutChange) {
            addLayoutChangeListener(menuShow)
        }
    }

    /**
     * Marks the drawable as editing and stores index in editIndex before checking its type. A
     * template container with no text element at index, or any other drawable type, returns early
     * with those two changes kept and without calling callback. A VideoSubtitleDrawable is both
     * the style and the input host and keeps index. A template container uses the element at index
     * as the style and reports final index 0. ignoreLayoutFocus true skips rebinding the one page
     * whose ACTION_SOURCE constant equals source; with false, every page is rebound.
     */
    private fun bindSubtitleMenu(
        new: BaseVideoSubtitleDrawable,
        index: Int,
        callback: (Int, Boolean) -> Unit,
        source: Int,
        ignoreLayoutFocus: Boolean
    ) {
        Logger.debug("updateSubtitleMenu $index  $source $ignoreLayoutFocus")
        editIndex = index
        new.isEditing = true
        val editingStyle: SubtitleTextStyle
        val textInputHost: TextInputHost
        val textCount: Int
        val finalIndex: Int
        when (new) {
            is VideoSubtitleDrawable -> {
                // video subtitle or sticker subtitle
                editingStyle = new
                textInputHost = new
                textCount = textInputHost.getTextCount()
                finalIndex = index
            }
            is BaseSubtitleTemplateContainer -> {
                // template subtitle
                editingStyle = new.getTextElement(index) ?: return
                textInputHost = new
                textCount = textInputHost.getTextCount()
                finalIndex = 0
            }
            else -> {
                return
            }
        }

        // A drawable with no texts hides the input indicator and skips input binding.
        // showSubtitleMenu then opens the subtitle type page instead of the input page.
        val hasInput = textCount > 0

        // update visibility
        layoutBinding.subtitleIndicator.animation.isVisible = false
        layoutBinding.subtitleIndicator.input.isVisible = hasInput

        // update input panel
        if (hasInput && (source != ACTION_SOURCE_INPUT || !ignoreLayoutFocus)) {
            // calc max input height
            val maxInputHeight = screenHeight -
                    layoutBinding.subtitleIndicator.root.height -
                    layoutBinding.subtitleFlipper.height
            layoutBinding.inputLayout.bindSubtitle(
                subtitle = textInputHost,
                textAttribute = editingStyle,
                layoutIndex = index
            )
            layoutBinding.inputLayout.setMaxInputHeight(maxInputHeight)
        }

        // update subtitle type
        val showSubtitleType = !new.isInStickerGroupContainer()
        layoutBinding.subtitleIndicator.subtitleType.isVisible = showSubtitleType
        if (showSubtitleType) {
            layoutBinding.rvSubtitleTypesPage.postDrawableSelected(new)
        }

        // update controller ui
        if (source != ACTION_SOURCE_FONT || !ignoreLayoutFocus) {
            // withState reads the current view-model state at once, so the font page gets the
            // draft and save directory as they are at bind time.
            withState(viewModel) { state ->
                layoutBinding.rlSubtitleTypesFontsPage.setEditingTextAttribute(
                    editingStyle,
                    state.draft,
                    state.draftBrief.saveDirPath
                )
            }
        }
        if (source != ACTION_SOURCE_MENU_FORMAT || !ignoreLayoutFocus) {
            layoutBinding.rlTextFormat.root.setEditingTextAttribute(new, editingStyle)
        }
        if (source != ACTION_SOURCE_MENU_SPACING || !ignoreLayoutFocus) {
            layoutBinding.rlTextSpacing.root.setEditingTextAttribute(editingStyle)
        }
        if (source != ACTION_SOURCE_TEXT_FONT_SIZE || !ignoreLayoutFocus) {
            withState(viewModel) {
                // When no draft is loaded, the canvas argument receives null.
                layoutBinding.rlTextFontSize.root.setEditingTextAttribute(editingStyle, FontSizeCanvasArgument(it.draft?.designCanvas))
            }
        }
        if (source != ACTION_SOURCE_MENU_STYLE || !ignoreLayoutFocus) {
            withState(viewModel) {
                // The repeated-colour flag is false when no draft is loaded. This line casts the
                // edited style to LabelStyled.
                layoutBinding.textStyleFrameLayout.setSubtitle(editingStyle as LabelStyled, it.draft?.hasRepeatedSubtitleColor(editingStyle.getTextColor()) ?: false, true)
            }
        }

        callback(finalIndex, hasInput)
    }

    // callbacks
    fun updateSubtitleMenu(
        new: BaseVideoSubtitleDrawable,
        index: Int = 0,
        source: Int = -1
    ) {
        // Rebinds every page because ignoreLayoutFocus is false, so source only shows up in the
        // debug log. The callback is empty, so the current page stays as it is.
        bindSubtitleMenu(new, index, { _, _ ->
            // do nothing
        }, source, false)
    }

    fun showSubtitleMenu(
        new: BaseVideoSubtitleDrawable,
        index: Int,
        source: Int
    ) {
        // The arguments are passed across on purpose: this method's index becomes the bind source
        // and its source becomes the text index. With ignoreLayoutFocus true, the page whose
        // constant equals index is not rebound. No ACTION_SOURCE constant is 0, so index 0 always
        // means the default page.
        bindSubtitleMenu(new, source, { finalIndex, hasInput ->
            // select initial panel
            val childView: View = when (index) {
                0 -> {
                    if (hasInput) {
                        layoutBinding.llInputPanel.root
                    } else {
                        // no subtitle, always select subtitle type
                        layoutBinding.rvSubtitleTypesPage
                    }
                }
                ACTION_SOURCE_FONT -> layoutBinding.rlSubtitleTypesFontsPage
                ACTION_SOURCE_MENU_STYLE -> layoutBinding.textStyleFrameLayout
                ACTION_SOURCE_MENU_FORMAT -> layoutBinding.rlTextFormat.root
                ACTION_SOURCE_MENU_SPACING -> layoutBinding.rlTextSpacing.root
                ACTION_SOURCE_TEXT_FONT_SIZE -> layoutBinding.rlTextFontSize.root
                ACTION_SOURCE_MENU_TYPE -> layoutBinding.rvSubtitleTypesPage

                // fallback
                else -> {
                    if (hasInput) {
                        layoutBinding.llInputPanel.root
                    } else {
                        // no subtitle, always select subtitle type
                        layoutBinding.rvSubtitleTypesPage
                    }
                }
            }

            // Opens the chosen page without animation, using the final text index from the bind; a
            // template container always reports 0.
            postShowView(childView, finalIndex, false)
        }, index, true)
    }

    fun hideSubtitleMenu() {
        // Returns at once when the menu is already hidden, so repeated calls do not reset the
        // input or animate again.
        if (!menuShowing) {
            return
        }
        setMenuShowing(false)
        layoutBinding.rlSubtitleTypesFontsPage.clearSearch()
        subtitleInputManager.setInInputPanel(false)
        resetInput()
        // Resets both translations to 0 and registers the input-height observer with global set to
        // false.
        applyTranslation(false)
    }

    fun exitSubtitleEditing() {
        // The type page is confirmed before the menu closes and the draft is saved with its
        // defaults, with the functional view hidden.
        layoutBinding.rvSubtitleTypesPage.confirm()
        hideSubtitleMenu()
        viewModel.saveWithDefaults(
            hideFunctionalView = true
        )
    }

    override fun onBind() {
        super.onBind()
        // A single history that starts with the preset colours. The style page uses it, and picker
        // confirmations add to it, so a colour chosen once is offered again later.
        val colorHistory = ColorHistory(ColorHistory.presetColors)
        val colorPicker = ColorPickerNotAddColorViewDelegate(mvrxViewId, activity)
        addChild(colorPicker)
        colorPickerViewDelegate = colorPicker

        // uniqueOnly delivers each distinct uiEffect once under this key. A style replacement
        // rebinds text 0. A content refresh rebinds editIndex, and only when it asks for a menu
        // update.
        viewModel.onEach(FlowEditorState::uiEffect, uniqueOnly("SubtitleMenuViewDelegate")) { uiEffect ->
            when (uiEffect) {
                is ReplaceSubtitleStyle -> updateSubtitleMenu(uiEffect.subtitle, 0, ACTION_SOURCE_MENU_TYPE)
                is RefreshSubtitleContent -> {
                    if (uiEffect.updateMenu) {
                        updateSubtitleMenu(uiEffect.subtitle, editIndex, uiEffect.source)
                    }
                }
                else -> Unit
            }
        }

        // text style page
        layoutBinding.textStyleFrameLayout.setColorManager(colorHistory)
        layoutBinding.textStyleFrameLayout.setCallback {
        }
        // The font page gets the default LanreZo font list on the main dispatcher once it loads;
        // this is the first access to the lazy manager.
        lifecycleScope.launch(Dispatchers.Main) {
            layoutBinding.rlSubtitleTypesFontsPage.lanreZoFontListBean = lanreZoManagerLazy.getDefaultLanreZoFontListBeanIfNullFirst()
        }
        layoutBinding.rlSubtitleTypesFontsPage.callback = object : SubtitleFontView.Callback {
            override fun onFontApplied(style: SubtitleTextStyle?) {
                viewModel.updateSubtitleAttribute(ACTION_SOURCE_FONT, true)
            }

            override fun onBack() {
                // Opens the brand kit in select mode. On RESULT_OK with a style in the result, the
                // PostScript names of the title, subtitle and content fonts, in that order,
                // skipping any that are missing, become the font page's list under the style's
                // name.
                DRouter.build("/material/brand_kit")
                    .putExtra("EXTRA_IS_SELECT_MODE", true)
                    .start(activity, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (resultCode == Activity.RESULT_OK) {
                                val result = data?.getParcelableExtra<LanreZoStyle>("EXTRA_SELECT_RESULT")
                                if (result != null) {
                                    val fonts = mutableListOf<String>()
                                    result.titleFont?.postScriptName?.let { fonts.add(it) }
                                    result.subtitleFont?.postScriptName?.let { fonts.add(it) }
                                    result.contentFont?.postScriptName?.let { fonts.add(it) }
                                    layoutBinding.rlSubtitleTypesFontsPage.lanreZoFontListBean = LanreZoFontListBean(
                                            result.name ?: "",
                                            fonts
                                        )
                                }
                            }
                        }
                    })
            }

            override fun onChangeAllFont(startFont: String, changedFont: String) {
                viewModel.handleChangeAllFont(startFont, changedFont)
            }
        }
        // Opens the feedback screen for font requests; the argument travels under the Mavericks
        // argument key.
        layoutBinding.rlSubtitleTypesFontsPage.tellUsForFontRequest = {
            DRouter.build("/app/feedback")
                .putExtra("mavericks:arg", FeedbackArgument(FeedbackType.Fonts))
                .start(activity)
        }
        layoutBinding.rvSubtitleTypesPage.callback = object : SubtitleTypeView.SubtitleTypeListener {
            override fun onSubtypeSelected(subtitleType: SubtitleType) {
                viewModel.onSubtitleTypeSelected(subtitleType)
            }

            override fun onMoreRequested() {
                viewModel.requestReplaceSubtitleMaterial()
            }
        }
        // Text attribute edits pass true as the second argument, while list format, spacing and
        // font size edits pass false.
        layoutBinding.rlTextFormat.root.setCallback(object : TextFormatView.Callback {
            override fun onTextAttributeChanged(textAttribute: SubtitleTextStyle) {
                viewModel.updateSubtitleAttribute(ACTION_SOURCE_MENU_FORMAT, true)
            }

            override fun onTextListFormatChanged(textListFormat: TextListFormat) {
                viewModel.updateSubtitleAttribute(ACTION_SOURCE_MENU_FORMAT, false)
            }

            override fun onGridPositionSelected(index: Int) {
                viewModel.setTextGridPosition(index)
            }
        })
        layoutBinding.rlTextSpacing.root.setCallback(object :
            TextSpacingView.TextAttributeCallback {
            override fun onAttributeChanged(editingSubtitle: SubtitleTextStyle) {
                viewModel.updateSubtitleAttribute(ACTION_SOURCE_MENU_SPACING, false)
            }
        })
        layoutBinding.rlTextFontSize.root.setCallback(object :
            TextFontSizeView.TextAttributeCallback {
            override fun onAttributeChanged(textAttribute: SubtitleTextStyle) {
                viewModel.updateSubtitleAttribute(ACTION_SOURCE_TEXT_FONT_SIZE, false)
            }
        })
        layoutBinding.textStyleFrameLayout.setTextMenu(layoutBinding.root)
        layoutBinding.textStyleFrameLayout.setTextStyleListener(object : TextStyleListener {
            override fun onStyleChanged(k: SubtitleTextStyle, reset: Boolean) {
                viewModel.handleTextStyleChanged(reset)
            }

            // Shows the picker for the template value given, with color == 0 as its third
            // argument. Live choices only preview on the style page. onShowChangeAll forwards the
            // start and new colours to every text only when reset is true. onHideChangeAll stores
            // the chosen colour in the history once and applies it. Both close the picker.
            override fun onTextColorChanged(color: Int, template: Int) {
                // The text colour (target 0) offers its change to every text of the same colour.
                colorPickerViewDelegate.show(template, object : ColorPickerNotAddColorLayout.Callback {
                    override fun onColorChanged(sourceInput: Int, color: Int) {
                        layoutBinding.textStyleFrameLayout.previewTextColor(sourceInput)
                    }

                    override fun onRestore(sourceInput: Int, originalColor: Int) {
                        // do nothing
                    }

                    override fun onShowChangeAll(sourceInput: Int, reset: Boolean, startSelectColor: ColorStateList, changedSelectColor: ColorStateList) {
                        // reset: the strip from the start colour to the new one is up
                        if (reset) viewModel.changeAllTextColor(startSelectColor.defaultColor, changedSelectColor.defaultColor)
                        colorPickerViewDelegate.dismiss()
                    }

                    override fun onHideChangeAll(sourceInput: Int, reset: Boolean, startSelectColor: ColorStateList, changedSelectColor: ColorStateList) {
                        if (!colorHistory.containsInHistory(sourceInput)) {
                            colorHistory.addHistory(sourceInput)
                        }
                        layoutBinding.textStyleFrameLayout.applyTextColor(sourceInput)
                        colorPickerViewDelegate.dismiss()
                    }
                }, color == 0, template)
            }

            override fun onStrokeColorChanged(color: Int, template: Int) {
                viewModel.changeAllTextColor(color, template)
            }
        })
        // The input manager is set on the input layout before its callback is, so the layout holds
        // it before any text events arrive.
        layoutBinding.inputLayout.subtitleInputManager = subtitleInputManager
        layoutBinding.inputLayout.callback = object : SubtitleInputLayout.Callback {
            // Keeps only the first string of each entry, so an entry that is an empty array throws
            // NoSuchElementException.
            override fun onTextListChanged(textArray: ArrayList<Array<String>>) {
                val list = ArrayList<String>(textArray.size)
                textArray.forEach {
                    list.add(it.first())
                }
                viewModel.updateTextList(list)
            }

            override fun onSingleTextChanged(s: String?) {
                // A null text is sent as an empty string, tagged with the index last bound.
                viewModel.updateSingleText(s ?: "", editIndex)
            }

            override fun onTwoTextsChanged(s: String?, s1: String?) {
                viewModel.updateTwoTexts(s ?: "", s1 ?: "")
            }

            override fun onClearRequested() {
            }

            override fun onEditTextFocused(editText: EditText) {
                focusTextInput(editText)
            }

            override fun onDismissed() {
            }
        }

        // The indicator listeners are attached only after all page callbacks are in place.
        setupClickListeners()
    }

    override fun onUnbind() {
        super.onUnbind()
        layoutBinding.textStyleFrameLayout.release()
    }

    /**
     * True only when the menu root, the functional container and its view flipper are all visible.
     * Any one of them being hidden makes updateMenuPosition do nothing.
     */
    fun isSubtitleMenuVisible(): Boolean {
        return layoutBinding.root.isVisible &&
                editorBinding.flFunctionalViewContainer.root.isVisible &&
                editorBinding.flFunctionalViewContainer.vfFunctionalViews.isVisible
    }

    /**
     * Called with a new keyboard height. The height is saved in selectedIndex so the input-height
     * observer can apply it again later. The input page moves the whole panel with
     * applyTranslation. Other pages lift the container only as far as their own control needs: the
     * whole font page, the bold control, the size text, the line spacing field, or the style
     * page's focused edit text. The subtitle type page matches none of these and is left where it
     * is.
     */
    fun updateMenuPosition(keyboardHeight: Int) {
        if (!isSubtitleMenuVisible()) {
            return
        }
        selectedIndex = keyboardHeight
        val currentView = layoutBinding.subtitleFlipper.currentView
        if (isInputVisible()) {
            applyTranslation(menuShowing, keyboardHeight)
        } else if (layoutBinding.subtitleFlipper.currentView == layoutBinding.rlSubtitleTypesFontsPage) {
            translateForAnchor(menuShowing, layoutBinding.rlSubtitleTypesFontsPage, keyboardHeight)
        } else if (currentView == layoutBinding.rlTextFormat.root) {
            translateForAnchor(menuShowing, layoutBinding.rlTextFormat.rlBold, keyboardHeight)
        } else if (currentView == layoutBinding.rlTextFontSize.root) {
            translateForAnchor(menuShowing, layoutBinding.rlTextFontSize.tvFontSize, keyboardHeight)
        } else if (currentView == layoutBinding.rlTextSpacing.root) {
            translateForAnchor(menuShowing, layoutBinding.rlTextSpacing.lineSpacingEdit, keyboardHeight)
        } else if (currentView == layoutBinding.textStyleFrameLayout) {
            translateForAnchor(menuShowing, layoutBinding.textStyleFrameLayout.haveFocusEditText, keyboardHeight)
        }
    }

    /**
     * Each indicator opens its page at text index 0 with animation, posted so it runs after the
     * current layout pass.
     */
    private fun setupClickListeners() {
        layoutBinding.subtitleIndicator.input.setOnClickListener {
            postShowView(layoutBinding.llInputPanel.root)
        }

        layoutBinding.subtitleIndicator.fonts.setOnClickListener {
            postShowView(layoutBinding.rlSubtitleTypesFontsPage)
        }

        layoutBinding.subtitleIndicator.subtitleType.setOnClickListener {
            postShowView(layoutBinding.rvSubtitleTypesPage)
        }

        layoutBinding.subtitleIndicator.color.setOnClickListener {
            postShowView(layoutBinding.textStyleFrameLayout)
        }

        layoutBinding.subtitleIndicator.textFormat.setOnClickListener {
            postShowView(layoutBinding.rlTextFormat.root)
        }

        layoutBinding.subtitleIndicator.textSpacing.setOnClickListener {
            postShowView(layoutBinding.rlTextSpacing.root)
        }

        layoutBinding.subtitleIndicator.fontSize.setOnClickListener {
            postShowView(layoutBinding.rlTextFontSize.root)
        }

        layoutBinding.subtitleIndicator.subtitleConfirm.setOnClickListener {
            exitSubtitleEditing()
        }
    }

    /**
     * Shows only the divider under the current page. isInvisible keeps the hidden dividers' space,
     * so the indicator row does not shift when the page changes.
     */
    private fun updateIndicators() {
        val view = layoutBinding.subtitleFlipper.currentView
        layoutBinding.subtitleIndicator.inputDivider.isInvisible = view != layoutBinding.llInputPanel.root
        layoutBinding.subtitleIndicator.subtitleTypeDivider.isInvisible = view != layoutBinding.rvSubtitleTypesPage
        layoutBinding.subtitleIndicator.fontDivider.isInvisible = view != layoutBinding.rlSubtitleTypesFontsPage
        layoutBinding.subtitleIndicator.fontSizeDivider.isInvisible = view != layoutBinding.rlTextFontSize.root
        layoutBinding.subtitleIndicator.colorDivider.isInvisible = view != layoutBinding.textStyleFrameLayout
        layoutBinding.subtitleIndicator.textFormatDivider.isInvisible = view != layoutBinding.rlTextFormat.root
        layoutBinding.subtitleIndicator.textSpacingDivider.isInvisible = view != layoutBinding.rlTextSpacing.root
    }

    private fun isInputVisible(): Boolean {
        return layoutBinding.subtitleFlipper.currentView == layoutBinding.llInputPanel.root
    }

    /**
     * Reflects the menuShowing flag, not the visibility of the views; isSubtitleMenuVisible checks
     * the views.
     */
    val isMenuVisible: Boolean get() = menuShowing

    // utils
    private fun setMenuShowing(showing: Boolean) {
        menuShowing = showing
        viewModel.notifyMenuShowing(
            isShowing = showing
        )
    }

    /**
     * Observes the input layout's height, globally while the menu is shown, and with the
     * minimum-height mode on only when the input page is current. Each change posts to the editor
     * panel and applies the translation again using the current flag and the last keyboard height,
     * not the values at registration. A missing fragment or editor panel skips that pass.
     */
    private fun addLayoutChangeListener(menuShowing: Boolean) {

        layoutBinding.inputLayout.observeInputHeight(
            global = menuShowing,
            isHiddenPanelMinHeight = isInputVisible()
        ) {
            // re-apply the translation once the editor panel has been laid out
            val fragment = activity.draftPageEditorFragment() ?: return@observeInputHeight
            val layer = fragment.getFlowEditorPanel() ?: return@observeInputHeight
            layer.post {
                applyTranslation(
                    isMenuVisible,
                    selectedIndex,
                    true
                )
            }
        }
    }

    private fun focusTextInput(et: EditText) {
        Logger.debug("focusTextInput $et")
        // The 300 ms delay lets the view be laid out before focus is taken and the keyboard is
        // requested.
        et.postDelayed({
            focusAndSelectText(et, this)
        }, 300)
    }

    private fun focusAndSelectText(
        et: EditText,
        panel: SubtitleMenuViewDelegate
    ) {
        // Focus is requested first, then the caret goes to the end of the current text, then the
        // keyboard is shown for this field.
        et.requestFocus()
        et.setSelection(et.text.length)
        panel.inputFocused = true
        KeyboardUtils.showKeyboard(et.context, et)
    }

    private fun resetInput() {
        // Called when the menu hides, so the keyboard closes and the input panel collapses
        // together with the menu.
        layoutBinding.inputLayout.hideKeyboardAndCollapse()
    }

    /**
     * Source codes that mark which page started an edit. They are all different, and none is 0 or
     * -1, so showSubtitleMenu can use 0 for the default page and updateSubtitleMenu can use -1 for
     * no source.
     */
    companion object {
        const val ACTION_SOURCE_INPUT = 8
        const val ACTION_SOURCE_FONT = 1
        const val ACTION_SOURCE_MENU_STYLE = 2
        const val ACTION_SOURCE_MENU_FORMAT = 6
        const val ACTION_SOURCE_MENU_SPACING = 7
        const val ACTION_SOURCE_MENU_TYPE = 5
        const val ACTION_SOURCE_TEXT_FONT_SIZE = 9
    }
}
