/*
 * Binds one numbered row of an editable subtitle list to its EditText and its clear, drag and
 * swipe-delete views, and reports edits through the callback attributes. The shared SelectionState
 * carries the caret across rebinds: the text watcher and the delete key write it, and onBind uses
 * it once and resets it to -1. Each bind removes the watcher from the previous bind, which is kept
 * in the view tag, before calling setText, and then adds a fresh one. Enter on non-empty text
 * sends the text after the caret to addCallback, and a delete key pressed on empty text removes
 * the row through deleteCallback.
 */
package com.fendevan.editorwidget.subtitle.input.list

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import editor.binding.SwipeMenuItemBinding
import kotlin.jvm.internal.Ref

@EpoxyModelClass
internal abstract class SubtitleEditItem : ViewBindingEpoxyModelWithHolder<SwipeMenuItemBinding>() {
    /**
     * Records the caret before sending each edit, so the rebind that usually follows a text change
     * can restore it; null or empty text is sent as "".
     */
    private class InputTextWatcher(
        private val binding: SwipeMenuItemBinding,
        private val item: SubtitleEditItem
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            SelectionState.selectionStart = binding.input.selectionStart
            val content = if (!TextUtils.isEmpty(s)) s.toString() else ""
            item.textChangeCallback(content)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // ignore
        }

        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // ignore
        }
    }

    /**
     * Index 0 is the current text and index 1 the hint, and onBind reads both, so the array needs
     * at least two entries.
     */
    @EpoxyAttribute
    @set:JvmName("setTextArrayValue")
    lateinit var textArray: Array<String>

    @EpoxyAttribute
    lateinit var addCallback: (String?) -> Unit

    @EpoxyAttribute
    lateinit var textChangeCallback: (String) -> Unit

    @EpoxyAttribute
    lateinit var deleteCallback: () -> Unit

    @EpoxyAttribute
    @get:JvmName("getEditTextCallback")
    @set:JvmName("setEditTextCallback")
    lateinit var callback: (EditText) -> Unit

    /**
     * When true, onBind stops after setting the text, caret and hint, so focus, icons, listeners
     * and swipe state stay as the previous bind left them.
     */
    @EpoxyAttribute
    var focusSuppressed = false

    @EpoxyAttribute
    var position = 0

    @EpoxyAttribute
    var editable = false

    /**
     * The row whose position equals this value requests focus, and every other row clears it.
     */
    @EpoxyAttribute
    var lastPosition = 0

    override fun getDefaultLayout(): Int {
        return R.layout.editor_subtitle_edit_list_item
    }

    override fun SwipeMenuItemBinding.onBind() {
        val binding = this
        val text = textArray[0]
        val hint = textArray[1]

        binding.numberText.text = (position + 1).toString()
        // Removes the watcher from an earlier bind of this recycled view; otherwise the setText
        // below would fire it and report the bound text as a user edit.
        if (binding.input.tag is TextWatcher) {
            binding.input.removeTextChangedListener(binding.input.tag as TextWatcher)
        }

        // When editable is true the input is plain single-line text; otherwise the multi-line flag
        // is added.
        binding.input.inputType = if (editable) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

        binding.input.setText(text)
        // Example: a stored caret of 3 on the text "hello" restores caret 3, while a stored 8 is
        // past length 5, so the caret goes to the end.
        if (SelectionState.selectionStart != -1 && SelectionState.selectionStart <= text.length) {
            binding.input.setSelection(SelectionState.selectionStart)
        } else {
            binding.input.setSelection(text.length)
        }
        // Reset so a saved caret applies to this one bind only.
        SelectionState.selectionStart = -1
        binding.input.hint = hint
        if (focusSuppressed) {
            return
        }

        if (position == lastPosition) {
            binding.input.requestFocus()
        } else {
            binding.input.clearFocus()
        }

        // Reads focus after the request or clear above, so only a focused row with text shows the
        // clear icon; otherwise an editable row shows the drag handle instead.
        val clearVisible = text.isNotEmpty() && binding.input.hasFocus()
        binding.clearIcon.visibility = if (clearVisible) View.VISIBLE else View.INVISIBLE
        binding.dragIcon.visibility = if (!clearVisible && editable) View.VISIBLE else View.INVISIBLE
        binding.clearIcon.setOnClickListener {
            // Tapping clear on an editable row that is already empty deletes the row; on any other
            // row it only empties the text.
            if (binding.input.text?.isEmpty() == true && editable) {
                binding.input.clearFocus()
                deleteCallback()
            } else {
                binding.input.setText("")
            }
        }

        val watcher = InputTextWatcher(binding, this@SubtitleEditItem)
        binding.input.addTextChangedListener(watcher)
        // Kept in the tag so the next bind can remove exactly this watcher.
        binding.input.tag = watcher

        // set once a delete key goes down on empty text; the following key up removes the item
        val enable2Delete = Ref.BooleanRef()
        binding.input.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                when (keyCode) {
                    // enter
                    KeyEvent.KEYCODE_ENTER -> {
                        if (editable && !TextUtils.isEmpty(binding.input.text.toString())) {
                            // Takes the text from the caret to the end, so "hello world" with the
                            // caret at 6 passes "world" to addCallback.
                            val textRaw = binding.input.text?.subSequence(binding.input.selectionStart, binding.input.length())?.toString()
                            addCallback(textRaw)
                        }
                    }
                    // backspace
                    KeyEvent.KEYCODE_DEL -> {
                        // Saves the caret for the rebind only while more than one character
                        // remains; otherwise the rebind puts the caret at the end.
                        if (binding.input.length() > 1) {
                            SelectionState.selectionStart = binding.input.selectionStart
                        } else {
                            SelectionState.selectionStart = -1
                        }

                        if (editable && enable2Delete.element) {
                            binding.input.clearFocus()
                            deleteCallback()
                        }
                    }
                }
            }

            // This check runs after the key-up handling, so the key-down on empty text arms the
            // flag and the matching key-up then deletes the row.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && binding.input.text?.isEmpty() == true) {
                enable2Delete.element = true
            }

            // Returning false lets the EditText still handle the key itself.
            false
        }

        binding.input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.clearIcon.visibility = if (text.isNotEmpty() && hasFocus) View.VISIBLE else View.INVISIBLE
            binding.dragIcon.visibility = if (!hasFocus && editable) View.VISIBLE else View.GONE
        }
        // Before deleting, the swipe menu clears focus if this is the focused row; otherwise it
        // moves focus into this row.
        binding.menuViewRight.setOnClickListener {
            if (position == lastPosition) {
                binding.input.clearFocus()
                binding.root.clearFocus()
            } else {
                binding.input.requestFocus()
            }
            deleteCallback()
        }
        // Passes the bound EditText to the owner after all listeners are attached.
        callback(binding.input)

        binding.swipeLayout.isSwipeEnable = editable
        // A duration of 0 closes, without animation, any menu left open on the recycled view.
        binding.swipeLayout.smoothCloseMenu(0)
    }
}
