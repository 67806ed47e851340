/*
 * Binds one numbered subtitle line to an editable row with clear, drag, delete and swipe controls,
 * taking the text and hint from textArray on every bind. The cursor is carried across rebinds
 * through pendingSelection: the text watcher and the delete key store it, and the next bind
 * restores it and resets it to -1. Focus follows lastPosition unless isFocusLocked is set. Edits,
 * Enter presses and deletions go out through the lateinit callbacks, so all of them must be
 * assigned before binding.
 */
package com.fendevan.editorwidget.subtitle.input.list

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import binding.BGRemoveState
import app.callback.NoArgFunction
import app.callback.OneArgFunction
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import kotlin.jvm.internal.Ref.BooleanRef

abstract class SubtitleEditListItem : ViewBindingEpoxyModel<BGRemoveState>(
) {

    override val defaultLayout = R.layout.editor_subtitle_edit_list_item

    /**
     * Index 0 is the row text and index 1 is the hint, so the array needs at least two entries.
     */
    lateinit var textArray: Array<String>

    var isFocusLocked: Boolean = false

    /**
     * Zero-based; the number shown is position + 1.
     */
    var position: Int = 0
    var isEditable: Boolean = false
    /**
     * The row whose position equals this value takes focus on bind and clears focus before its
     * delete button runs deleteCallback.
     */
    var lastPosition: Int = 0

    lateinit var callback: OneArgFunction<EditText, Unit>
    lateinit var textChangeCallback: OneArgFunction<String, Unit>
    lateinit var deleteCallback: NoArgFunction<Unit>
    lateinit var addCallback: OneArgFunction<String?, Unit>

    /**
     * -1 means no saved cursor; any other value is used once by the next bind.
     */
    var pendingSelection = -1

    override fun bindViewBinding(binding: BGRemoveState): Unit = with(binding) {
        val binding = this
        val text = textArray[0]
        val hint = textArray[1]

        // initial item id
        binding.tvNumber.text = (position + 1).toString()

        // remove listener
        if (binding.etView.tag is TextWatcher) {
            // The previous watcher is kept in the view's tag. It is removed before setText, so a
            // recycled view does not stack watchers or report the new text as a user edit.
            binding.etView.removeTextChangedListener(binding.etView.tag as TextWatcher)
        }

        binding.etView.inputType = if (isEditable) InputType.TYPE_CLASS_TEXT else
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

        // initial edit text
        binding.etView.setText(text)
        // Example: with text "hello" and pendingSelection 3, the cursor goes to 3. With -1 or 9,
        // takeIf gives null and the cursor goes to the end, 5.
        pendingSelection.takeIf {
            it != -1 && it <= text.length
        }?.apply {
            binding.etView.setSelection(pendingSelection)
        } ?: binding.etView.setSelection(text.length)
        pendingSelection = -1
        binding.etView.hint = hint
        // When locked, bind stops here, so visibility, listeners, callback and swipe setup are
        // skipped.
        if (isFocusLocked) {
            return
        }
        if (position == lastPosition) {
            binding.etView.requestFocus()
        } else {
            binding.etView.clearFocus()
        }

        val enableClear = text.isNotEmpty() && binding.etView.hasFocus()
        binding.ivClear.visibility = if (enableClear) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        binding.ivDrag.visibility = if (!enableClear && isEditable) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        /**
         * CLICK
         */
        binding.ivClear.setOnClickListener {
            // An empty editable row deletes itself. Otherwise the text is cleared, which fires the
            // watcher.
            if (binding.etView.text?.isEmpty() == true && isEditable) {
                binding.etView.clearFocus()
                deleteCallback()
            } else {
                binding.etView.setText("")
            }
        }

        /**
         * TEXT CHANGE
         */
        val textChangeWatcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The cursor is saved before the callback, so a rebind caused by the callback can
                // restore it.
                pendingSelection = binding.etView.selectionStart
                textChangeCallback(p0?.toString() ?: "")
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        }
        binding.etView.addTextChangedListener(textChangeWatcher)
        binding.etView.tag = textChangeWatcher

        /**
         * KEY
         */
        val deleteFlag = BooleanRef()
        binding.etView.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP) {
                // Enter on key-up sends the text from the cursor to the end. For example, "hello
                // world" with the cursor at 6 sends "world". The row's own text is not changed
                // here.
                if (keyCode == KeyEvent.KEYCODE_ENTER && isEditable &&
                    !TextUtils.isEmpty(binding.etView.text.toString())
                ) {
                    val addText =
                        binding.etView.text?.subSequence(binding.etView.selectionStart, binding.etView.text.length)
                            ?.toString()
                    addCallback(addText)
                }
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The cursor is kept only while more than one character remains; otherwise the
                    // next bind puts it at the end.
                    pendingSelection = if (binding.etView.text.length > 1) {
                        binding.etView.selectionStart
                    } else {
                        -1
                    }
                    // deleteFlag is set on key-down only if the text was already empty, so a
                    // backspace on an empty row removes the row on key-up.
                    if (isEditable && deleteFlag.element) {
                        binding.etView.clearFocus()
                        deleteCallback()
                    }
                }
            }
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // delete listener need actionDown's information, and we use actionDown to get it
                binding.etView.text?.apply {
                    // length == 0 means delete empty now, the current item could delete
                    if (isEmpty()) {
                        deleteFlag.element = true
                    }
                }
            }
            // Returning false leaves normal key handling to the EditText.
            return@setOnKeyListener false
        }

        /**
         * FOCUS
         */
        binding.etView.setOnFocusChangeListener { _, hasFocus ->
            binding.ivClear.visibility = if (text.isNotEmpty() && hasFocus) View.VISIBLE else View.INVISIBLE
            binding.ivDrag.visibility =
                if (isEditable && !hasFocus) View.VISIBLE else View.GONE
        }

        // The delete button runs deleteCallback in both branches, after moving focus as needed.
        binding.btnDelete.setOnClickListener {
            if (position == lastPosition) {
                binding.etView.clearFocus()
                binding.root.clearFocus()
            } else {
                binding.etView.requestFocus()
            }
            deleteCallback()
        }

        callback.invoke(binding.etView)
        // Swiping is allowed only for editable rows, and the swipe layout is reset on every bind.
        binding.swipeLayout.setSwipeEnabled(isEditable)
        binding.swipeLayout.reset()
    }
}
