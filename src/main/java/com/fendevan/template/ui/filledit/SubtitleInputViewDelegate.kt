/*
 * Drives the bottom text-input panel used to edit one text slot of the active subtitle or subtitle
 * template. showSubtitleInput or showSubtitleTemplateInput loads the slot's text, hint and line
 * limit into the EditText, then shows the keyboard after a delay. The TextWatcher registered in
 * onBind sends each edit back to the active subtitle and redraws it. Keyboard height reports from
 * outside drive updateMenuTranslation, which lifts the panel above the keyboard and shifts the
 * root so the edited item stays visible. hideSubtitleInput undoes all of this, so it must run
 * before the panel can be shown again cleanly.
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
import com.airbnb.mvrx.withState
import com.daimajia.androidanimations.library.Techniques
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.template.binding.TemplateFillEditBinding
import logging.Logger
import app.permission.AnimationUtils2
import app.permission.DeviceUtils
import app.permission.KeyboardUtils

class SubtitleInputViewDelegate(
    mvrxId: String,
    private val context: Context,
    private val viewModel: TemplateFillEditViewModel,
    private val subtitleInputManager: SubtitleInputManager,
    private val viewBinding: TemplateFillEditBinding
) : BaseMvRxViewDelegate(mvrxId) {

    /**
     * Last measured EditText height, compared in the layout listener; -1 means not yet measured.
     */
    private var lastViewHeight = -1
    /**
     * Null until the first keyboard report; a null value makes updateMenuTranslation skip keyboard
     * lifting.
     */
    private var keyboardHeight: Int? = null
    /**
     * Negative gap in pixels, added to the edited item's bottom distance, so the root shifts a
     * little less than a flush fit.
     */
    private val keyboardGap = (-11).dpToPxInt()
    private val screenHeight = DeviceUtils.getScreenHeight(context)
    /**
     * Set while the EditText is filled from the subtitle, so that setText is not echoed back into
     * the subtitle as a user edit.
     */
    private var suppressTextWatcher = false
    /**
     * Index of the text slot being edited; -1 means no slot, and the TextWatcher then ignores
     * changes.
     */
    private var selectedIndex = -1
    /**
     * Becomes true only once the delayed keyboard-show runs, and is reset on hide;
     * onKeyboardHeightChanged uses it to ignore early reports.
     */
    private var inputReady = false
    /**
     * Main-thread handler, kept so hideSubtitleInput can cancel a pending delayed keyboard show.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Copied from view state in onBind; decides whether the full-screen image button comes back
     * when the panel hides.
     */
    private var fullScreenImageShown = false
    /**
     * One listener instance is kept so the same object can later be passed to
     * removeOnLayoutChangeListener.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    override fun onBind() {
        super.onBind()
        withState(viewModel) {
            fullScreenImageShown = it.isImageTextTemplate
        }
        viewBinding.layoutSubtitleInputMenu.ivSubtitleTemplateInputConfirm.setOnClickListener {
            hideSubtitleInput()
        }
        viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only drawables and template containers get the text; any other activated subtitle
            // type is left unchanged.
            override fun afterTextChanged(editable: Editable?) {
                if (suppressTextWatcher) return
                val subtitleView = viewBinding.videoTexturePanel.activatedSubtitle ?: return
                if (selectedIndex != -1 && subtitleView is VideoSubtitleDrawable) {
                    subtitleView.handleTextInputResult(editable.toString(), selectedIndex)
                    viewBinding.videoTexturePanel.refreshDrawable(subtitleView)
                } else if (selectedIndex != -1 && subtitleView is BaseSubtitleTemplateContainer) {
                    subtitleView.handleTextInputResult(editable.toString(), selectedIndex)
                    viewBinding.videoTexturePanel.refreshDrawable(subtitleView)
                }
            }
        })
    }

    fun hideSubtitleInput() {
        // The visibility changes run in the callback after the 100 ms slide-out, while the state
        // reset below runs at once.
        AnimationUtils2.playOutThenInvisible(viewBinding.layoutSubtitleInputMenu.llSubtitleTemplateInputPanel, Techniques.SlideOutDown, 100) {
            viewBinding.rlSubtitleInput.visibility = View.GONE
            viewBinding.topViews.visibility = View.VISIBLE
            viewBinding.ivImageFullScreen.visibility =
                if (fullScreenImageShown) View.VISIBLE else View.GONE
        }
        selectedIndex = -1
        // Cancels a pending delayed keyboard show, so the keyboard does not open after the panel
        // has been hidden.
        handler.removeCallbacksAndMessages(null)
        inputReady = false
        viewBinding.videoTexturePanel.clearEditingState()
        KeyboardUtils.hideKeyboard(context.applicationContext, viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput)
        subtitleInputManager.setInInputPanel(false)
        // With menuShowing false, both translations animate back to 0 and the layout listener is
        // removed.
        updateMenuTranslation(false, keyboardHeight, false)
        viewBinding.editorVideoView.onSubtitleInputHidden()
    }

    fun isSubtitleInputVisible(): Boolean {
        return viewBinding.rlSubtitleInput.visibility == View.VISIBLE
    }

    /**
     * Receives the keyboard height in pixels from outside; a value of 0 or less is treated as the
     * keyboard closing.
     */
    fun onKeyboardHeightChanged(h: Int) {
        if (!isSubtitleInputVisible()) return

        keyboardHeight = h
        val isKeyboardShowing =
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.isInputMethodTarget()
        // Reports that arrive before the delayed show, while the EditText is not the input target,
        // are stored but otherwise ignored.
        if (inputReady || isKeyboardShowing) {
            subtitleInputManager.isKeyboardShown = h > 0
            if (h <= 0) {
                // Closing the keyboard also closes the whole input panel.
                hideSubtitleInput()
            } else {
                updateMenuTranslation(true, h, false)
            }
        }
    }

    /**
     * Each element of texts is read as a pair: element 0 is the current text and element 1 is the
     * hint. The index must be valid for texts whenever texts is not empty.
     */
    fun showSubtitleInput(activatedSubtitle: VideoSubtitleDrawable, index: Int) {
        viewBinding.editorVideoView.onSubtitleInputShown()
        viewBinding.rlSubtitleInput.visibility = View.VISIBLE
        viewBinding.topViews.visibility = View.INVISIBLE
        viewBinding.ivImageFullScreen.visibility = View.GONE
        AnimationUtils2.playAnimationShow(
            viewBinding.layoutSubtitleInputMenu.llSubtitleTemplateInputPanel,
            Techniques.SlideInUp, 100
        )
        // Marks the subtitle as being edited; hideSubtitleInput clears this through
        // clearEditingState on the texture panel.
        activatedSubtitle.isEditing = true
        selectedIndex = index
        val texts = activatedSubtitle.getTexts()
        if (texts.isNotEmpty()) {
            suppressTextWatcher = true
            val pair = texts[index]
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setText(pair[0])
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setHint(pair[1])
            val maxLines = activatedSubtitle.supportMaxLines()
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setMaxLines(maxLines)
            // A limit above 1 allows line breaks through the multi-line input type; a limit of 1
            // forces single-line text.
            if (maxLines > 1) {
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setSingleLine(false)
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            } else {
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setSingleLine(true)
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        // Cleared outside the if, so an empty texts list also leaves the watcher active.
        suppressTextWatcher = false

        viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.requestFocus()

        // The keyboard opens 500 ms after focus, and only then is inputReady set; before that,
        // onKeyboardHeightChanged reacts only if the EditText is already the input target.
        handler.postDelayed({
            inputReady = true
            KeyboardUtils.showKeyboard(context.applicationContext, viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput)
        }, 500)
        //光标移动到文字末尾
        viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.text?.let { text ->
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setSelection(text.length)
        }
    }

    /**
     * Unlike showSubtitleInput, this slides the panel in only when it is hidden, so switching
     * between template slots keeps it in place. It leaves the top views and the full-screen image
     * button as they are, and it reads the line limit per slot.
     */
    fun showSubtitleTemplateInput(activatedSubtitle: BaseSubtitleTemplateContainer, index: Int) {
        Logger.appLogger.log("showSubtitleTemplateInputMenu $index")
        selectedIndex = index
        if (viewBinding.rlSubtitleInput.visibility != View.VISIBLE) {
            viewBinding.rlSubtitleInput.visibility = View.VISIBLE
            AnimationUtils2.playAnimationShow(
                viewBinding.layoutSubtitleInputMenu.llSubtitleTemplateInputPanel,
                Techniques.SlideInUp, 100
            )
        }
        activatedSubtitle.isEditing = true
        val texts = activatedSubtitle.getTexts()
        if (texts.isNotEmpty()) {
            suppressTextWatcher = true
            val pair = texts[index]
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setText(pair[0])
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setHint(pair[1])
            val maxLines = activatedSubtitle.supportMaxLines(index)
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setMaxLines(maxLines)
            if (maxLines > 1) {
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setSingleLine(false)
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            } else {
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setSingleLine(true)
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        suppressTextWatcher = false
        viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.requestFocus()

        handler.postDelayed({
            inputReady = true
            KeyboardUtils.showKeyboard(context.applicationContext, viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput)
        }, 500)
        //光标移动到文字末尾
        viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.text?.let { text ->
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.setSelection(text.length)
        }
        // Runs after the keyboard show is scheduled, unlike showSubtitleInput, which notifies the
        // video view first.
        viewBinding.editorVideoView.onTemplateInputShown()
    }

    //调整布局对齐键盘到正确的位置
    private fun updateMenuTranslation(
        menuShowing: Boolean, keyboardHeight: Int?, ignoreLayoutChange: Boolean
    ) {
        // Stores the height passed in, so a hide call with the last known height keeps it for
        // later re-layouts.
        this.keyboardHeight = keyboardHeight
        var rootTranslateY = 0f
        var menuTranslateY = 0f

        val oldRootTranslateY = viewBinding.clRoot.translationY
        val oldMenuTranslateY = viewBinding.layoutSubtitleInputMenu.llSubtitleTemplateInputPanel.translationY

        if (menuShowing) {
            val height = viewBinding.layoutSubtitleInputMenu.llSubtitleTemplateInputPanel.height.toFloat()

            val bgY = viewBinding.videoTexturePanel.currentEditingComponentDistanceToBottom

            val targetTranslateY: Float = when {
                keyboardHeight != null -> {
                    val ijs = IntArray(2)
                    viewBinding.layoutSubtitleInputMenu.llSubtitleTemplateInputPanel.getLocationOnScreen(ijs)
                    // Adding the old translation cancels the current offset, giving the distance
                    // from the panel's untranslated top to the screen bottom. Example: screen
                    // 2000, panel top on screen 1200 while translated -500, so 2000 - 1200 - 500 =
                    // 300.
                    val edtY = DeviceUtils.getScreenHeight(context) - ijs[1].toFloat() + oldMenuTranslateY
                    // Example: edtY 300 and keyboard 800 give -500, lifting the panel by 500 px.
                    // If the panel is already above the keyboard, there is no lift.
                    if (edtY < keyboardHeight) {
                        edtY - keyboardHeight
                    } else {
                        0f
                    }
                }
                else -> {
                    0f
                }
            }

            // Space taken from the screen bottom by the panel once lifted. Example: a panel height
            // of 200 with target -500 gives 700.
            val menuY = height - targetTranslateY

            // The root moves up only when the edited item's bottom, plus the gap, lies below the
            // panel top. Example: bgY 400 and gap -33 give 367 < 700, so the root translation is
            // -333. A bgY of 0 or less leaves the root in place.
            if (bgY > 0 && bgY + keyboardGap < menuY) {
                rootTranslateY = bgY + keyboardGap - menuY
            }

            menuTranslateY = targetTranslateY
        }
        Logger.appLogger.log("menuTranslateY $menuTranslateY")
        Logger.appLogger.log("rootTranslateY $rootTranslateY")
        // Animations start only when a value changes, so repeated calls with the same result cause
        // no visible movement.
        if (oldMenuTranslateY != menuTranslateY) {
            ObjectAnimator.ofFloat(
                viewBinding.layoutSubtitleInputMenu.llSubtitleTemplateInputPanel, "translationY", oldMenuTranslateY, menuTranslateY
            ).setDuration(150).start()
        }
        if (oldRootTranslateY != rootTranslateY) {
            ObjectAnimator.ofFloat(viewBinding.clRoot, "translationY", oldRootTranslateY, rootTranslateY)
                .setDuration(150).start()
        }
        if (menuShowing) {
            lastViewHeight = viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.height
            // When the EditText height changes, for example when a new line wraps, the translation
            // is recomputed on the next frame using the stored keyboard height.
            val listener = layoutChangeListener ?: View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (lastViewHeight != v.height) {
                    lastViewHeight = v.height
                    v.post {
                        updateMenuTranslation(true, this@SubtitleInputViewDelegate.keyboardHeight, true)
                    }
                }
            }.also {
                layoutChangeListener = it
            }
            viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.addOnLayoutChangeListener(listener)
        } else {
            layoutChangeListener?.also { listener ->
                viewBinding.layoutSubtitleInputMenu.etSubtitleTemplateInput.removeOnLayoutChangeListener(listener)
            }
        }
    }
}
