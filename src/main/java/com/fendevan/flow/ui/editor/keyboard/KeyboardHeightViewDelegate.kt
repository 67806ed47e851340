/*
 * Tracks the on-screen keyboard height through a KeyboardHeightPopup and passes each new height to
 * the subtitle input manager and the subtitle menu. The listener is attached in onBind. The popup
 * is released whenever the delegate becomes invisible and shown again when it becomes visible.
 * Repeated reports of an unchanged height are dropped before anything is logged or forwarded.
 */
package com.fendevan.flow.ui.editor.keyboard

import android.app.Activity
import com.fendevan.flow.ui.editor.functional.subtitle.SubtitleMenuViewDelegate
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.vlog.base.delegate.BaseViewDelegate
import com.fendevan.vlog.base.utils.keyboardheight.KeyboardHeightPopup
import logging.Logger

class KeyboardHeightViewDelegate(
    activity: Activity,
    private val subtitleInputManager: SubtitleInputManager,
    private val subtitleMenuViewDelegate: SubtitleMenuViewDelegate
) : BaseViewDelegate() {

    private val keyboardHeightHelper: KeyboardHeightPopup = KeyboardHeightPopup(activity)

    /**
     * Starts at -1 so that the first report always differs and is forwarded, even a height of 0.
     */
    private var keyboardHeight = -1

    override fun onBind() {
        super.onBind()
        keyboardHeightHelper.setListener { height, ime ->
            onKeyboardHeightChanged(height, ime)
        }
    }

    private fun onKeyboardHeightChanged(height: Int, ime: Int) {
        if (keyboardHeight == height) {
            return
        }
        Logger.debug("keyboardHeight $height")
        keyboardHeight = height
        // Any positive height counts as the input panel being open, and 0 counts as closed.
        subtitleInputManager.setInInputPanel(height > 0)
        subtitleMenuViewDelegate.updateMenuPosition(height)
    }

    override fun onInvisible() {
        super.onInvisible()
        // Released on every stop and shown again on the next start.
        keyboardHeightHelper.release()
    }

    override fun onVisible() {
        super.onVisible()
        keyboardHeightHelper.checkAndShow()
    }
}
