/*
 * Runs the text input menu used to edit subtitle lines on the template edit screen. A show method
 * copies the chosen line's text and hint into the EditText, marks the subtitle as editing, slides
 * the menu in, focuses the field and posts a delayed keyboard request. A TextWatcher then writes
 * every user edit back to the activated subtitle at selectedIndex. Keyboard height reports move
 * the menu and the whole root container through short translation animations, and a height of zero
 * hides the menu. The members share selectedIndex, isUpdatingText, lastKeyboardHeight and
 * keyboardRequested, and hideInputMenu resets the editing state.
 */
package com.fendevan.template.ui.filledit

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import databinding.TemplateFillEditBinding
import dimension.dpToPixelsInt
import logging.Logger
import app.anim.DensityUtils
import app.anim.KeyboardUtils
import app.anim.ViewAnimations

class SubtitleInputMenuDelegate(
    mvrxId: String,
    private val context: Context,
    private val viewModel: TemplateFillEditViewModel,
    private val subtitleInputManager: SubtitleInputManager,
    private val viewBinding: TemplateFillEditBinding
) : BaseMvRxViewDelegate(mvrxId) {

    /**
     * Main-thread handler, used only to delay the keyboard request after a show.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when a keyboard show is posted. It lets onKeyboardHeightChanged act even when the
     * EditText is not yet the input method target.
     */
    private var keyboardRequested = false
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * The EditText height seen at the last layout check, starting at -1. onViewLayoutChanged
     * relayouts only when the height differs from it.
     */
    private var lastViewHeight = -1
    /**
     * A negative gap, so the "component hidden by menu" threshold in updateMenuTranslation is 11dp
     * less than the component's real distance to the bottom.
     */
    private val bottomGapPx: Int = dpToPixelsInt(-11)
    /**
     * Kept so a relayout after the EditText grows, and a hide, can reuse the last known keyboard
     * height.
     */
    private var lastKeyboardHeight: Int? = null
    /**
     * -1 means no line is selected, and afterTextChanged then discards edits.
     */
    private var selectedIndex: Int = -1 //本次输入框选中的子字幕

    /**
     * True while the show methods fill the field with setText, so the TextWatcher does not write
     * that text back to the subtitle.
     */
    private var isUpdatingText = false

    /**
     * Filled from isImageTextTemplate2 on the view state, not from the keyboard. It decides
     * whether ivImageFullScreen reappears when the menu hides.
     */
    private var keyboardShown = false

    private val screenHeight = DensityUtils.getScreenHeight(context)

    override fun onInitialize() {
        super.onInitialize()
        // withState reads the current state once; later state changes do not update keyboardShown
        // here.
        withState(viewModel) { onKeyboardStateChanged(it) }

        viewBinding.subtitleInputMenu.doneButton.setOnClickListener { onDoneClicked(it) }
        viewBinding.subtitleInputMenu.etSubtitleTemplateInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Skips the programmatic setText made by the show methods.
                if (isUpdatingText) return

                val activatedSubtitle: BaseVideoTextureVideoDrawable? =
                    viewBinding.templateEditView.getActivatedSubtitle()

                //根据当前选中字幕的不同，修改内容
                if (activatedSubtitle != null) {
                    // The two branches do the same work but need separate type checks, because
                    // handleTextInputResult is declared on two different types.
                    if (selectedIndex != -1 && activatedSubtitle is VideoSubtitleDrawable) {
                        activatedSubtitle.handleTextInputResult(s.toString(), selectedIndex)
                        viewBinding.templateEditView.onSubtitleTextChanged(activatedSubtitle)
                    } else if (selectedIndex != -1 && activatedSubtitle is BaseSubtitleTemplateContainer) {
                        activatedSubtitle.handleTextInputResult(s.toString(), selectedIndex)
                        viewBinding.templateEditView.onSubtitleTextChanged(activatedSubtitle)
                    }
                }
            }
        })
    }

    /**
     * Runs at the end of the slide-out animation. It hides the input container and brings back the
     * top views.
     */
    private fun hideTopViews() {
        viewBinding.rlSubtitleInput.visibility = View.GONE
        viewBinding.topViews.visibility = View.VISIBLE
        viewBinding.ivImageFullScreen.visibility = if (keyboardShown) View.VISIBLE else View.GONE
    }

    private fun onKeyboardStateChanged(it: TemplateFillEditViewState) {
        keyboardShown = it.isImageTextTemplate2()
    }

    private fun onDoneClicked(view: View) {
        hideInputMenu()
    }

    /**
     * Called from the 500 ms post in showSubtitleInputMenu.
     */
    private fun scheduleKeyboardShow() {
        keyboardRequested = true
        KeyboardUtils.showKeyboard(context.applicationContext, viewBinding.subtitleInputMenu.etSubtitleTemplateInput)
    }

    /**
     * Called from the 500 ms post in showSubtitleTemplateInputMenu.
     */
    private fun scheduleKeyboardShowAfterInput() {
        keyboardRequested = true
        KeyboardUtils.showKeyboard(context.applicationContext, viewBinding.subtitleInputMenu.etSubtitleTemplateInput)
    }

    /**
     * 计算编辑框最合适的位置
     */
    private fun updateMenuTranslation(
        isInputMenuVisible: Boolean, // 输入框是否可见
        keyboardHeight: Int?, // 键盘高度
        isViewLayoutUpdate: Boolean // view的布局是否发生了变化
    ) {
        // Saved first, even when null, so relayoutMenu and hideInputMenu reuse the same value.
        lastKeyboardHeight = keyboardHeight
        val rootTranslateY = viewBinding.rootContainer.translationY // 整个页面的布局
        val menuTranslateY = viewBinding.subtitleInputMenu.menuContainer.translationY // 文字输入框的布局

        var finalMenuTranslateY = 0f    // 文字输入框Y轴最终的偏移量
        var finalRootTranslateY = 0f    // 整个页面Y轴最终的偏移量

        if (isInputMenuVisible) {
            // 当前编辑组件距离容器底部的距离
            val containerBottomGap = viewBinding.templateEditView.currentEditingComponentDistanceToBottom
            // With no known keyboard height, the menu target stays 0 and only the root shift is
            // computed.
            if (keyboardHeight != null) {
                // 1. 计算输入区域到屏幕底部的距离
                val intArray = IntArray(2)
                viewBinding.subtitleInputMenu.inputBar.getLocationOnScreen(intArray)
                // Adding the current translation measures the gap from the untranslated position.
                // With a screen height of 2400, a bar bottom at 1400 and a current translation of
                // -200: 2400 - 1400 - 200 = 800.
                val editTextBottomGap = DensityUtils.getScreenHeight(context) - (intArray[1] + viewBinding.subtitleInputMenu.inputBar.height) + menuTranslateY

                // 2. 被键盘遮挡时, 计算要偏移的距离
                if (editTextBottomGap < keyboardHeight) {
                    // With a gap of 800 and a keyboard of 1000, the target becomes -200, which
                    // lifts the menu 200px above the keyboard top.
                    finalMenuTranslateY = editTextBottomGap - keyboardHeight
                }
            }

            // 3. 整个页面向上偏移
            val editTextHeight = viewBinding.subtitleInputMenu.menuContainer.height
            // The space the menu takes up from the bottom: a 300px menu shifted by -200 gives 500.
            var distance = editTextHeight - finalMenuTranslateY

            // A gap of 0 or less skips the root shift. With containerBottomGap 300, bottomGapPx
            // -33 and distance 500, the check 267 < 500 holds, so the root moves by -233.
            if (containerBottomGap > 0 && bottomGapPx + containerBottomGap < distance) {
                // 编辑中的组件会被输入框遮挡时，整个页面上移
                finalRootTranslateY = bottomGapPx + containerBottomGap - distance
            }
        }

        // 调整位置
        Logger.d("menuTranslateY $finalMenuTranslateY")
        Logger.d("rootTranslateY $finalRootTranslateY")
        // Each animation runs from the current translation to the target over 150 ms, and only
        // when the two differ.
        if(menuTranslateY != finalMenuTranslateY) {
            val menuTranslationAnim = ObjectAnimator.ofFloat(
                viewBinding.subtitleInputMenu.menuContainer,
                "translationY",
                menuTranslateY,
                finalMenuTranslateY
            )
            menuTranslationAnim.duration = 150L
            menuTranslationAnim.start()
        }

        if(rootTranslateY != finalRootTranslateY) {
            val rootTranslateAnim = ObjectAnimator.ofFloat(
                viewBinding.rootContainer,
                "translationY",
                rootTranslateY,
                finalRootTranslateY
            )
            rootTranslateAnim.duration = 150L
            rootTranslateAnim.start()
        }

        if (isInputMenuVisible) {
            // 输入框高度变化时重新计算位置
            lastViewHeight = viewBinding.subtitleInputMenu.etSubtitleTemplateInput.height
            // Created once and reused, so removeOnLayoutChangeListener can detach the same
            // instance.
            if(layoutChangeListener == null) {
                layoutChangeListener =
                    View.OnLayoutChangeListener { view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int -> onViewLayoutChanged(view) }
            }
            viewBinding.subtitleInputMenu.etSubtitleTemplateInput.addOnLayoutChangeListener(layoutChangeListener)
        } else {
            // 移除监听
            if (layoutChangeListener != null) {
                // When the menu is hidden, both targets above are 0, so the menu and root slide
                // back before the listener is removed.
                viewBinding.subtitleInputMenu.etSubtitleTemplateInput.removeOnLayoutChangeListener(layoutChangeListener)
            }
        }
    }


    /**
     * Only a change in the EditText height, such as a line wrap, triggers a recompute. Posting
     * defers it until the current layout pass ends.
     */
    private fun onViewLayoutChanged(view: View) {
        val newHeight = view.height
        // 高度没变  不需要重新布局
        if (lastViewHeight == newHeight) return
        lastViewHeight = newHeight

        view.post { relayoutMenu() }
    }

    private fun relayoutMenu() {
        updateMenuTranslation(true, lastKeyboardHeight, true)
    }

    /**
     * The slide-out starts first, and the views are hidden only when it finishes. The state reset
     * below runs at once.
     */
    fun hideInputMenu() {
        ViewAnimations.playWithEndAction(
            viewBinding.subtitleInputMenu.menuContainer,
            Techniques.SlideOutDown,
            100L
        ) { hideTopViews() }

        // Cleared so any text change during the slide-out is ignored by the TextWatcher.
        selectedIndex = -1
        viewBinding.templateEditView.exitEditing()
        KeyboardUtils.hideKeyboard(context.applicationContext, viewBinding.subtitleInputMenu.etSubtitleTemplateInput)
        subtitleInputManager.setInputMenuShowing(false)
        updateMenuTranslation(false, lastKeyboardHeight, false)
        viewBinding.toolPanel.onInputHidden()
    }

    fun isInputMenuVisible() = viewBinding.rlSubtitleInput.isVisible

    fun onKeyboardHeightChanged(keyboardHeight: Int) {
        // Keyboard reports are ignored while the input container is hidden, so a stale height is
        // not stored then.
        if (!isInputMenuVisible()) return
        lastKeyboardHeight = keyboardHeight
        val isInputFocused = viewBinding.subtitleInputMenu.etSubtitleTemplateInput.isInputMethodTarget
        // Height changes are ignored unless a show was requested or the field already holds the
        // input method.
        if (!keyboardRequested && !isInputFocused) return

        subtitleInputManager.setKeyboardShowing(keyboardHeight > 0)
        // A height of 0 or less means the keyboard closed, which also closes the menu.
        if (keyboardHeight <= 0) {
            hideInputMenu()
        } else {
            updateMenuTranslation(true, keyboardHeight, false)
        }
    }


    // 底层视频字幕的编辑
    fun showSubtitleInputMenu(activatedSubtitle: VideoSubtitleDrawable, index: Int) {
        // Unlike the template variant, this method always replays the slide-in and hides the top
        // views and full-screen image.
        viewBinding.toolPanel.onSubtitleInputShown()
        viewBinding.rlSubtitleInput.visibility = View.VISIBLE
        viewBinding.topViews.visibility = View.INVISIBLE
        viewBinding.ivImageFullScreen.visibility = View.GONE
        ViewAnimations.play(viewBinding.subtitleInputMenu.menuContainer, Techniques.SlideInUp, 100L)
        activatedSubtitle.isEditing = true
        selectedIndex = index //普通输入框

        // texts must be non-null, or the !! throws. Each entry is an array holding the line text
        // at 0 and the hint at 1, and index must be in range.
        val texts = activatedSubtitle.texts!!
        if (texts.isNotEmpty()) {
                isUpdatingText = true

                val content = texts[index] //每行字幕的内容
                viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setText(content[0])
                viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setHint(content[1])

                // One allowed line gives a single-line field; more than one allows multi-line
                // input.
                val max = activatedSubtitle.supportMaxLines()
                viewBinding.subtitleInputMenu.etSubtitleTemplateInput.maxLines = max
                if (max > 1) {
                    viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setSingleLine(false)
                    viewBinding.subtitleInputMenu.etSubtitleTemplateInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                } else {
                    viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setSingleLine(true)
                    viewBinding.subtitleInputMenu.etSubtitleTemplateInput.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

        // Cleared after the fill, so only later typing reaches the TextWatcher.
        isUpdatingText = false
        viewBinding.subtitleInputMenu.etSubtitleTemplateInput.requestFocus()
        // The keyboard is requested 500 ms later, after focus is requested and the slide-in has
        // started.
        handler.postDelayed({ this.scheduleKeyboardShow() }, 500)
        //把光标放到最后
        if (viewBinding.subtitleInputMenu.etSubtitleTemplateInput.text != null) viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setSelection(viewBinding.subtitleInputMenu.etSubtitleTemplateInput.text!!.length)
    }

    /**
     * Edits one line of a template container. The slide-in plays only if the container was hidden,
     * so moving between lines of an open menu just refills the field.
     */
    fun showSubtitleTemplateInputMenu(activatedSubtitle: BaseSubtitleTemplateContainer, index: Int) {
        Logger.d("showSubtitleTemplateInputMenu $index")
        selectedIndex = index
        if (viewBinding.rlSubtitleInput.visibility != View.VISIBLE) {
            viewBinding.rlSubtitleInput.visibility = View.VISIBLE
            ViewAnimations.play(viewBinding.subtitleInputMenu.menuContainer, Techniques.SlideInUp, 100L)
        }
        activatedSubtitle.setEditing(true)

        val texts = activatedSubtitle.getTexts()
        if (texts.isNotEmpty()) {
                isUpdatingText = true

                val content: Array<String> = texts[index]
                viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setText(content[0])
                viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setHint(content[1])

                // The line limit is taken per index, so lines of one container can differ.
                val max = activatedSubtitle.supportMaxLines(index)
                viewBinding.subtitleInputMenu.etSubtitleTemplateInput.maxLines = max
                if (max > 1) {
                    viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setSingleLine(false)
                    viewBinding.subtitleInputMenu.etSubtitleTemplateInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                } else {
                    viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setSingleLine(true)
                    viewBinding.subtitleInputMenu.etSubtitleTemplateInput.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

        isUpdatingText = false
        viewBinding.subtitleInputMenu.etSubtitleTemplateInput.requestFocus()
        handler.postDelayed({ this.scheduleKeyboardShowAfterInput() }, 500)
        //把光标放到最后
        if (viewBinding.subtitleInputMenu.etSubtitleTemplateInput.text != null) viewBinding.subtitleInputMenu.etSubtitleTemplateInput.setSelection(viewBinding.subtitleInputMenu.etSubtitleTemplateInput.text!!.length)
        // The tool panel is told last, after the field is filled, focused and the keyboard is
        // scheduled.
        viewBinding.toolPanel.onTemplateInputShown()
    }
}
