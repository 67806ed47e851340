/*
 * Drives the select, copy, cut and paste popups for an EditText supplied by the subclass. Each
 * PopupWindow is inflated the first time it is requested. Its buttons dismiss it, read the current
 * selection as an ordered, non-negative range, and edit the text or the system clipboard. Pastes
 * go through ClipboardUtils.readClipboard, whose callback inserts at the selection end. Edits end
 * with notifyChanged, which forwards to the Listener; the Listener also supplies the
 * VideoTextDrawables that containsDrawable and setInInputPanel act on.
 */
package com.fendevan.videogenerator.subtitle.text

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
import kotlin.math.max
import kotlin.math.min

abstract class TextInputMenu(private val context: Context) {

    private var insertionPopup: PopupWindow? = null
    private var selectionPopup: PopupWindow? = null

    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private var inInputPanel = false
    private var readOnly = false
    private var previewing = false

    private var listener: Listener? = null

    abstract fun getEditText(): EditText

    /**
     * The clip label is not used.
     */
    private fun handlePasteText(text: String, label: CharSequence?) {
        insertText(text)
    }

    // Selects the word that ends at the first space or line break after selectionEnd.
    private fun selectWord(selectionStart: Int, selectionEnd: Int) {
        val editText = getEditText()
        val text = editText.text.toString()
        val length = text.length
        // wordEnd is the first space or line break at or after selectionEnd, or the text length if
        // none follows. In "ab cd" with selectionEnd 1 it is 2 and wordStart is 0, so "ab" is
        // selected.
        val wordEnd = run {
            var hasSpace = false
            var index = selectionEnd
            while (index < length) {
                if (text[index] == '\n' || text[index] == ' ') {
                   hasSpace = true
                   break
                }
                index++
            }
            if (hasSpace) index else text.length
        }
        // The start is one past the last space or line break before wordEnd. selectionStart is not
        // used.
        val wordStart = run {
            var start = 0
            var index = 0
            while (index < wordEnd) {
                if (text[index] == '\n' || text[index] == ' ') {
                    start = index + 1
                }
                index++
            }
            start
        }
        editText.setSelection(wordStart, wordEnd)
        notifyChanged()
    }

    private fun selectAll2() {
        val editText = getEditText()
        editText.selectAll()
        notifyChanged()
    }

    /**
     * Deleting the selection and then requesting a paste makes the selection popup's paste replace
     * the selected text.
     */
    private fun deleteRange(selectionStart: Int, selectionEnd: Int) {
        val editText = getEditText()
        val text = editText.text
        text.delete(selectionStart, selectionEnd)
        showPasteOptions()
    }

    private fun copyRange(selectionStart: Int, selectionEnd: Int) {
        val editText = getEditText()
        val text = editText.text
        // The buffer is sized end minus start; getSelectionRange supplies the ends, so start never
        // exceeds end.
        val caches = CharArray(selectionEnd - selectionStart)
        text.getChars(selectionStart, selectionEnd, caches, 0)
        val clip = ClipData.newPlainText("subtitle_copy_content", String(caches))
        clipboardManager.setPrimaryClip(clip)
        // 设置光标位置
        editText.setSelection(selectionEnd)
        notifyChanged()
    }

    private fun cutRange(selectionStart: Int, selectionEnd: Int) {
        val editText = getEditText()
        val text = editText.text
        // The chars are read before the delete, because afterwards the range no longer holds them.
        val caches = CharArray(selectionEnd - selectionStart)
        text.getChars(selectionStart, selectionEnd, caches, 0)
        text.delete(selectionStart, selectionEnd)
        val clip = ClipData.newPlainText("subtitle_cut_content", String(caches))
        clipboardManager.setPrimaryClip(clip)
        notifyChanged()
    }

    private fun getSelectionRange(): IntArray {
        val editText = getEditText()
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        // Orders the two ends and clamps them at 0, since a backward selection puts start after
        // end and both are -1 when there is no selection.
        return intArrayOf(max(0, min(selectionStart, selectionEnd)), max(0, max(selectionStart, selectionEnd)))
    }

    ////// PopupWindow
    private fun createInsertionPopup() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.subtitle_input_insertion_popop, null)
        val insertionPopup = PopupWindow(contentView)
        this.insertionPopup = insertionPopup
        measurePopup(insertionPopup)

        contentView.findViewById<View>(R.id.tvSelect).setOnClickListener {
            onInsertionSelect(it)
        }
        contentView.findViewById<View>(R.id.tvSelectAll).setOnClickListener {
            onInsertionSelectAll(it)
        }
        contentView.findViewById<View>(R.id.tvInsertionPaste).setOnClickListener {
            onInsertionPaste(it)
        }
    }

    private fun onInsertionSelect(v: View) {
        insertionPopup?.dismiss()
        val range = getSelectionRange()
        selectWord(range[0], range[1])
    }

    private fun onInsertionSelectAll(v: View) {
        insertionPopup?.dismiss()
        selectAll2()
    }

    private fun onInsertionPaste(v: View) {
        insertionPopup?.dismiss()
        showPasteOptions()
    }

    private fun measurePopup(popupWindow: PopupWindow) {
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size before
        // the popup is shown.
        popupWindow.contentView.measure(0, 0)
    }

    private fun createSelectionPopup() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.subtitle_input_selection_popop, null)
        val selectionPopup = PopupWindow(contentView)
        this.selectionPopup = selectionPopup
        measurePopup(selectionPopup)

        contentView.findViewById<View>(R.id.tvCut).setOnClickListener {
            onSelectionCut(it)
        }
        contentView.findViewById<View>(R.id.tvCopy).setOnClickListener {
            onSelectionCopy(it)
        }
        contentView.findViewById<View>(R.id.tvSelectionPaste).setOnClickListener {
            onSelectionPaste(it)
        }
    }

    private fun onSelectionCut(v: View) {
        selectionPopup?.dismiss()
        val range = getSelectionRange()
        cutRange(range[0], range[1])
    }

    private fun onSelectionCopy(v: View) {
        selectionPopup?.dismiss()
        val range = getSelectionRange()
        copyRange(range[0], range[1])
    }

    private fun onSelectionPaste(v: View) {
        selectionPopup?.dismiss()
        val range = getSelectionRange()
        deleteRange(range[0], range[1])
    }
    ///// END

    private fun showPasteOptions() {
        // Insertion happens when ClipboardUtils calls handlePasteText back with the clipboard
        // text.
        ClipboardUtils.readClipboard(context, ::handlePasteText)
    }

    private fun insertText(text: String) {
        if (TextUtils.isEmpty(text)) return
        val editText = getEditText()
        // Inserts at selectionEnd and then moves the cursor past the insert, e.g. cursor 3 plus
        // "hi" ends at 5. Empty text is ignored.
        val cursorStart = editText.selectionEnd
        val editable = editText.text
        editable.insert(cursorStart, text)
        editText.setText(editable)
        editText.setSelection(cursorStart + text.length)
        notifyChanged()
    }

    fun notifyChanged() {
        listener?.onChanged()
    }

    fun isPreviewing() = previewing

    fun getContext() = context

    fun getInsertionPopup(): PopupWindow {
        // Created on the first request; later calls return the same window.
        if (insertionPopup == null) {
            createInsertionPopup()
        }
        return insertionPopup!!
    }

    fun getSelectionPopup(): PopupWindow {
        if (selectionPopup == null) {
            createSelectionPopup()
        }
        return selectionPopup!!
    }

    fun isInInputPanel() = inInputPanel

    fun isReadOnly() = readOnly

    fun containsDrawable(drawable: VideoTextDrawable): Boolean {
        // Returns true if the listener's list holds an element equal to drawable, and false when
        // there is no listener or the list is null.
        var result = false
        listener?.getTextDrawables()?.forEach {
            if (it == drawable) {
                result = true
                return@forEach
            }
        }
        return result
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setPreviewing(previewing: Boolean) {
        this.previewing = previewing
    }

    /**
     * Whether the soft keyboard is up while the input panel shows; the template fill screen's input
     * panel sets it from the keyboard height it is told.
     */
    var isKeyboardShown = false

    fun setInInputPanel(inInputPanel: Boolean) {
        this.inInputPanel = inInputPanel
        // Passes the flag to every listed drawable and then notifies. With no listener or a null
        // list, only the field changes.
        listener?.getTextDrawables()?.let { drawables ->
            drawables.forEach {
                it.setInInputPanel(inInputPanel)
            }
            listener?.onChanged()
        }
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    fun dismissPopups() {
        // Dismisses only the popups that already exist; none are created here.
        insertionPopup?.dismiss()
        selectionPopup?.dismiss()
    }

    interface Listener {
        fun onChanged()

        fun getTextDrawables(): List<VideoTextDrawable>?
    }
}
