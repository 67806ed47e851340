/*
 * Builds one Epoxy model per two-column string row and applies the edits those rows report back: a
 * submitted text replaces a row's first column, a split inserts a row after it, a delete removes
 * it, and a drag moves it. Each mutation changes textArrays in place, usually moves
 * requestFocusIndex, requests a rebuild and reports the list through ControllerCallback.
 * Soft-input focus is one-shot: requestSoftInput must be set before the rebuild, and the first
 * bind of the EditText at requestFocusIndex consumes it.
 */
package com.fendevan.editorwidget.subtitle.input.list

import android.content.Context
import android.util.ArrayMap
import android.widget.EditText
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import java.lang.ref.WeakReference
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import logging.Logger

class SubtitleInputListController(val context: Context) : BaseEpoxyController() {

    interface ControllerCallback {
        fun onTextArraysChanged(textArrays: ArrayList<Array<String>>)
        fun onFocusRequested(editText: EditText)
        fun onScrollRequested(index: Int)
    }

    /**
     * Caches a model id per row index, taken from the row array's hash on first build, so a row
     * keeps its id after an edit replaces its array; dragging empties it.
     */
    var modelIdMap: ArrayMap<Int, Int> = ArrayMap()

    var callback: ControllerCallback? = null

    var textArrays: ArrayList<Array<String>> by TextArraysDelegate(ArrayList())

    var addOrDeleteEnable: Boolean = false

    var requestFocusIndex = 0

    private var preFocusEditText: WeakReference<EditText>? = null

    private var editText: WeakReference<EditText>? = null

    var isDragging: Boolean = false

    var requestSoftInput = false

    override fun buildModels() {
        for ((index, textArray) in textArrays.withIndex()) {
            val id = getModelId(index, textArray)

            SubtitleInputListModel()
                .setText(id.toString())
                .setIndex(index)
                .setAddOrDeleteEnable(addOrDeleteEnable)
                .setRequestFocusIndex(requestFocusIndex)
                .setDragging(isDragging)
                .setTextArray(textArray)
                .setOnEditTextBound {
                    // Keeps a weak handle to the row above the focus target, which
                    // deleteTextArrays focuses when a row at or before the target is removed.
                    if (index == requestFocusIndex - 1) {
                        preFocusEditText = WeakReference(it)
                    }
                    if (index == requestFocusIndex) {
                        editText = WeakReference(it)
                        requestFocus(it)
                    }
                }
                .setOnTextSubmitted { str ->
                    updateTextArrays(index, str)
                }
                .setOnTextChanged { value ->
                    addNewInputView(index, value)
                }
                .setOnAddListener {
                    deleteTextArrays(index)
                }
                .also { add(it) }

            // Covers a rebuild in which the target row is not bound again: the EditText captured
            // by an earlier bind still receives the pending focus request.
            if (index == requestFocusIndex) {
                editText?.get()?.let { requestFocus(it) }
            }
        }
    }

    /**
     * While dragging, ids follow the array object, so a moved row keeps its id at its new
     * position; otherwise row 1, for example, keeps the id from its first build even after its
     * text changes.
     */
    fun getModelId(index: Int, textArray: Array<String>): Int {
        return if (isDragging) {
            if (modelIdMap.isNotEmpty()) {
                modelIdMap.clear()
            }
            textArray.hashCode()
        } else {
            modelIdMap.getOrPut(index) { textArray.hashCode() }
        }
    }

    @Synchronized
    fun moveTextArrays(fromPosition: Int, toPosition: Int, textArray: Array<String>) {
        Logger.appLogger.log("moveTextArrays fromPosition=$fromPosition  toPosition=$toPosition")
        val oldIndex = textArrays.indexOf(textArray)
        if (oldIndex < 0) {
            return
        }
        // Shifts the row's current index by the adapter's offset and clamps it; e.g. oldIndex 2
        // moved from 2 to 5 in a list of 4 gives 5, clamped to 3.
        val newIndex = oldIndex + (toPosition - fromPosition)
        val index = if (newIndex < 0) {
            0
        } else if (newIndex >= textArrays.size) {
            textArrays.size - 1
        } else {
          newIndex
        }
        textArrays.add(index, textArrays.removeAt(oldIndex))
        callback?.onTextArraysChanged(textArrays)
    }

    override fun onClear() {
        callback = null
        editText?.clear()
    }

    private fun requestFocus(editText: EditText) {
        if(requestSoftInput) {
            callback?.onFocusRequested(editText)
            // Cleared so only the first matching bind after a request raises the focus callback.
            requestSoftInput = false
        }
    }

    fun setDraggingState(isDragging: Boolean) {
        this.isDragging = isDragging
        if (!isDragging) {
            requestModelBuild()
        }
    }

    @Synchronized
    private fun updateTextArrays(index: Int, text: String) {
        if (index >= textArrays.size) {
            return
        }
        // Only the first column is replaced; the second column is kept.
        textArrays[index] = arrayOf(text, textArrays[index][1])
        requestFocusIndex = index
        requestModelBuild()
        callback?.onTextArraysChanged(textArrays)
    }

    @Synchronized
    private fun deleteTextArrays(index: Int) {
        if (index >= textArrays.size) {
            return
        }
        if (textArrays.size == 1) {
            return
        }
        // Deleting at or before the focus target moves it up one row, e.g. deleting row 1 while
        // row 3 is targeted makes the target 2.
        if (index <= requestFocusIndex) {
            requestFocusIndex--
            preFocusEditText?.get()?.requestFocus()
        }

        textArrays.removeAt(index)
        requestModelBuild()
        callback?.onTextArraysChanged(textArrays)
    }

    @Synchronized
    private fun addNewInputView(index: Int, text: String?) {
        if (index >= textArrays.size) {
            return
        }
        val hint = context.getString(R.string.editor_subtitle_edit_add_hint)
        textArrays.add(index + 1, arrayOf(text ?: "", hint))
        if (text.isNullOrEmpty().not()) {
            val line = textArrays[index][0]
            // Cuts text's length off the end of the current row, treating text as its suffix; e.g.
            // row "hello world" and text "world" leave "hello " here and "world" in the new row.
            val newText = line.substring(0, line.length - text!!.length)
            textArrays[index] = arrayOf(newText, textArrays[index][1])
        }
        callback?.onTextArraysChanged(textArrays)
        requestFocusIndex = index + 1
        requestModelBuild()
        callback?.onScrollRequested(requestFocusIndex)
    }

    private class TextArraysDelegate(initValue: ArrayList<Array<String>>)
        : ObservableProperty<ArrayList<Array<String>>>(initValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ArrayList<Array<String>>,
            newValue: ArrayList<Array<String>>
        ) {

        }
    }
}
