/*
 * Feeds keyboard heights measured by a popup window into subtitle editing. The height listener is
 * registered on bind, the popup is shown when the view becomes visible, and it is released on
 * unbind. Each height that differs from the last one is passed to the input manager as shown or
 * hidden, and its raw value goes to the menu delegate.
 */
package editor.subtitle.keyboard

import android.app.Activity
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import com.fendevan.flow.ui.editor.functional.subtitle.SubtitleMenuViewDelegate
import com.fendevan.vlog.base.delegate.BaseViewDelegate
import com.fendevan.vlog.base.utils.keyboardheight.KeyboardHeightPopupWindow
import logging.Logger

class SubtitleKeyboardDelegate(
    activity: Activity,
    private val subtitleInputManager: SubtitleInputManager,
    private val subtitleMenuViewDelegate: SubtitleMenuViewDelegate,
) : BaseViewDelegate() {

    private val keyboardHeightProvider = KeyboardHeightPopupWindow(activity)
    /**
     * Starting at -1 makes the first report count as a change, even a height of 0.
     */
    private var keyboardHeight = -1

    override fun onBind() {
        super.onBind()
        keyboardHeightProvider.setKeyboardHeightListener(::onKeyboardHeightChanged)
    }

    override fun onVisible() {
        super.onVisible()
        keyboardHeightProvider.showWhenAttached()
    }

    override fun onUnbind() {
        super.onUnbind()
        keyboardHeightProvider.release()
    }

    private fun onKeyboardHeightChanged(height: Int, rotation: Int) {
        if (keyboardHeight != height) {
            Logger.logi("keyboardHeight $height")
            keyboardHeight = height

            // Any positive height counts as keyboard shown, and 0 counts as hidden.
            subtitleInputManager.setShowKeyboard(height > 0)

            subtitleMenuViewDelegate.onKeyboardHeightChanged(height)
        }
    }
}
