package com.fendevan.editorwidget

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

object EditTextFocusHelper {

    private fun selectAllOnClick(editText: EditText, v: View) {
        editText.selectAll()
    }

    /**
     * Returning false leaves the action unconsumed, so default IME handling still runs. The
     * callback is skipped while the text is empty.
     */
    private fun onEditorDoneAction(editText: EditText, doneCallback: () -> Unit, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (editText.text.isNullOrEmpty().not()) {
                doneCallback()
            }
        }
        return false
    }

    /**
     * 取消所有 EditText 的焦点
     *
     * 本方法会同时将 root 设置为可获取焦点模式
     *
     * @param root 根View
     * @param editTextList EditText 列表
     */
    fun clearFocusAll(root: View, editTextList: List<EditText>) {
        // Root becomes focusable in touch mode so focus has somewhere to land once the edit texts
        // release it.
        root.isFocusableInTouchMode = true
        editTextList.forEach {
            it.clearFocus()
        }
    }

    /**
     * 配置一个 EditText ，当用户点击 done 时会自动触发 doneCallback
     *
     * @param editText EditText
     * @param doneCallback 用户点击 done 后的 callback
     */
    fun setupDoneCallback(
        editText: EditText,
        doneCallback: () -> Unit
    ) {
        // A tap selects all the text, so typing replaces it.
        editText.setOnClickListener {
            selectAllOnClick(editText, it)
        }

        editText.setOnEditorActionListener { v, actionId, event ->
            onEditorDoneAction(editText, doneCallback, v, actionId, event)
        }
    }
}
