/*
 * Handles cut, copy, paste, select-word and select-all for a subtitle EditText supplied by a
 * subclass, using two popups built on first use: the insertion popup offers select, select-all and
 * paste, and the selection popup offers cut, copy and paste-over. Each button dismisses its popup,
 * reads the ordered selection, changes the text or the system clipboard, then calls notifyChanged
 * so the listener's onTextChanged runs. Paste reads the clipboard through a callback and inserts
 * at the selection end. The listener also supplies the text drawables that receive the input-field
 * flag.
 */
package com.fendevan.core.subtitle.text

import com.fendevan.videogenerator.subtitle.text.VideoTextDrawable
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import app.permission.ClipboardUtils
import com.fendevan.core.R

/**
 * 字幕输入编辑帮助类，提供选择、剪切、复制、粘贴弹窗
 */
abstract class TextEditHelper(val context: Context) {

    /**
     * While null, change notifications and drawable updates are skipped, and containsDrawable
     * returns false.
     */
    private var listener: EditListener? = null

    fun setListener(listener: EditListener?) {
        this.listener = listener
    }

    private val clipboard: ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * These stay null until the matching getter first builds the popup, so dismissPopups, which
     * reads them directly, never creates one.
     */
    private var selectionPopupField: PopupWindow? = null
    private var insertionPopupField: PopupWindow? = null

    abstract val editText: EditText

    val selectionPopup: PopupWindow
        get() {
            if (selectionPopupField == null) {
                createSelectionPopup()
            }
            return selectionPopupField!!
        }

    val insertionPopup: PopupWindow
        get() {
            if (insertionPopupField == null) {
                createInsertionPopup()
            }
            return insertionPopupField!!
        }

    var isShowKeyboard = false

    var isInInputField: Boolean = false
        set(value) {
            field = value
            // The drawables get the flag and the listener is notified only when the listener
            // returns a non-null list; otherwise only the field changes.
            listener?.getTextDrawables()?.let { drawables ->
                drawables.forEach {
                    it.setInInputPanel(value)
                }
                listener?.onTextChanged()
            }
        }

    var isKeepEditing = false

    /**
     * Orders the two ends and raises negatives to 0, since the end may come before the start or be
     * -1; for example, start 7 and end 3 give [3, 7].
     */
    private val selectionRange: IntArray
        get() {
            val range = IntArray(2)
            editText.apply {
                val selStart = selectionStart
                val selEnd = selectionEnd

                range[0] = Math.max(0, Math.min(selStart, selEnd))
                range[1] = Math.max(0, Math.max(selStart, selEnd))
            }
            return range
        }


    /**
     * Words are split by space or newline, and selStart is not read. For "ab cd ef" with selEnd 4,
     * the forward scan stops at the space at 5 and the last earlier separator is at 2, so 3..5
     * ("cd") is selected. With no separator after selEnd, the word runs to the end of the text.
     */
    private fun selectWordAt(selStart: Int, selEnd: Int) {
        val textInput = editText
        val content = textInput.text.toString()
        val contentLength = content.length

        var select = false
        var end = selEnd
        for (i in end until contentLength) {
            val ch = content[i]
            if (ch == '\n' || ch == ' ') {
                end = i
                select = true
                break
            }
        }
        if (!select) {
            end = content.length
        }
        var start = 0
        for (i in 0 until end) {
            val ch = content[i]
            if (ch == '\n' || ch == ' ') {
                start = i + 1
            }
        }


        textInput.setSelection(start, end)
        notifyChanged()

    }

    private fun selectAll2() {
        editText.selectAll()
        notifyChanged()
    }

    /**
     * Deleting first leaves a collapsed cursor, so the clipboard text pasted next replaces the
     * selection.
     */
    private fun deleteRange(start: Int, end: Int) {
        editText.text.delete(start, end)
        showPasteChooser()
    }


    private fun copyRange(start: Int, end: Int) {
        val textInput = editText
        val content = textInput.text
        val chars = CharArray(end - start)
        content.getChars(start, end, chars, 0)
        val selectPasteboard = ClipData.newPlainText("subtitle_copy_content", String(chars))
        clipboard.setPrimaryClip(selectPasteboard)
        // Collapsing the selection to its end leaves the cursor after the copied text.
        textInput.setSelection(end)
        notifyChanged()
    }

    private fun cutRange(start: Int, end: Int) {
        val content = editText.text
        val chars = CharArray(end - start)
        // The characters are copied out before the delete, which would otherwise discard them.
        content.getChars(start, end, chars, 0)
        content.delete(start, end)
        val selectPasteboard = ClipData.newPlainText("subtitle_cut_content", String(chars))
        clipboard.setPrimaryClip(selectPasteboard)
        notifyChanged()
    }

    private fun createInsertionPopup() {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.subtitle_input_insertion_popop, null)
        val mPopup = PopupWindow(contentView)
        insertionPopupField = mPopup
        measurePopup(mPopup)
        contentView.findViewById<View>(R.id.tvSelect)?.setOnClickListener {
            insertionPopupField?.dismiss()
            var selectionRange = selectionRange
            selectWordAt(selectionRange[0], selectionRange[1])
        }
        contentView.findViewById<View>(R.id.tvSelectAll)?.setOnClickListener {
            insertionPopupField?.dismiss()
            selectAll2()
        }
        contentView.findViewById<View>(R.id.tvInsertionPaste)?.setOnClickListener {
            insertionPopupField?.dismiss()
            showPasteChooser()
        }
    }

    /**
     * Unspecified specs let the content take its natural size, so its measured size is known
     * before the popup is shown.
     */
    private fun measurePopup(insertionPopWindow: PopupWindow) {
        insertionPopWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        insertionPopWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        insertionPopWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
    }

    private fun createSelectionPopup() {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.subtitle_input_selection_popop, null)
        val mPopup = PopupWindow(contentView)
        selectionPopupField = mPopup
        measurePopup(mPopup)
        contentView.findViewById<View>(R.id.tvCut)?.setOnClickListener {
            selectionPopupField?.dismiss()
            var selectionRange = selectionRange
            cutRange(selectionRange[0], selectionRange[1])

        }
        contentView.findViewById<View>(R.id.tvCopy)?.setOnClickListener {
            selectionPopupField?.dismiss()
            var selectionRange = selectionRange
            copyRange(selectionRange[0], selectionRange[1])
        }
        contentView.findViewById<View>(R.id.tvSelectionPaste)?.setOnClickListener {
            selectionPopupField?.dismiss()
            var selectionRange = selectionRange
            deleteRange(selectionRange[0], selectionRange[1])
        }
    }

    private fun showPasteChooser() {
        ClipboardUtils.readClipboard(context) { text, _ ->
            this@TextEditHelper.insertClipboardText(text!!)
        }
    }


    /**
     * Does nothing for empty text. Otherwise it inserts at selectionEnd and moves the cursor past
     * the insert, so a cursor at 4 with clip "xyz" ends at 7.
     */
    private fun insertClipboardText(clipTextFromClipboard: String) {
        if (TextUtils.isEmpty(clipTextFromClipboard)) {
            return
        }
        val textInput = editText
        var cursor = textInput.selectionEnd
        val content = textInput.text
        content.insert(cursor, clipTextFromClipboard)
        cursor += clipTextFromClipboard.length
        textInput.setText(content)
        textInput.setSelection(cursor)
        notifyChanged()
    }

    fun notifyChanged() {
        listener?.onTextChanged()
    }

    /**
     * Compares each drawable from the listener with equals; returns false when there is no
     * listener or the list is null.
     */
    fun containsDrawable(videoTextDrawable: VideoTextDrawable): Boolean {
        listener?.getTextDrawables()?.forEach {
            if (it == videoTextDrawable) {
                return true
            }
        }
        return false
    }

    fun dismissPopups() {
        insertionPopupField?.dismiss()
        selectionPopupField?.dismiss()
    }

    /**
     * Implemented by the host, which supplies the text drawables and a callback run after each
     * edit or selection change made here.
     */
    interface EditListener {
        fun getTextDrawables(): List<VideoTextDrawable>?
        fun onTextChanged()
    }

}
