package com.fendevan.vlog.base

import android.content.Intent
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Base of the app's screens: [app.util.BaseActivity] with the hooks the screens override
 * (fullscreen, transparent status bar, [onViewReady]) and the loading calls they make.
 */
abstract class BaseActivity : app.util.BaseActivity() {

    /** True hides the status bar for this window. */
    protected open fun isFullscreen(): Boolean = false

    /** True draws the content under a transparent status bar. */
    protected open fun isTransparentStatusBar(): Boolean = false

    /** Runs once the base setup of onCreate is done; screens inject their dependencies here. */
    protected open fun onViewReady() {}

    override fun isStatusBarTransparent(): Boolean = isTransparentStatusBar()

    override fun onPreCreate() {
        super.onPreCreate()
        if (isFullscreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        onViewReady()
    }

    /** A screen's player started (true) or paused (false): the screen stays on while it plays. */
    protected fun onPlayingStateChanged(playing: Boolean) {
        if (playing) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    open fun showLoading() = showDefaultLoading()

    fun showLoading2() = showDefaultLoading()

    fun dismissLoading() = dismissLoadingDialog()

    fun restoreStashedExtras(intent: Intent?) = restoreExtras(intent)

    /** Asks to confirm [titleRes] (with [message] under it when given); [onOk] runs on OK only. */
    fun showOkCancel(@StringRes titleRes: Int, message: String?, onOk: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(titleRes)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onOk() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
