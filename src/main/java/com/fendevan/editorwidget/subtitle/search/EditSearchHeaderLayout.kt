/*
 * A search bar header with two modes, chosen by which config overload is called. With
 * DisableInputCallback the field cannot take focus, and a tap only reports onSearchClick. With
 * SearchCallback the field takes focus, the cancel text appears, and typing triggers a search 300
 * ms after the last change. onSearch gets the current text and whether the keyboard's search
 * action caused it. Clearing and cancelling also search with empty text, and cancel then calls
 * onExit. viewBinding is only set in onFinishInflate, so config must run after inflation.
 */
package com.fendevan.editorwidget.subtitle.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import editor.binding.SearchHeaderBinding
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import app.permission.KeyboardUtils
import com.jakewharton.rxbinding4.widget.textChanges

@Keep
class EditSearchHeaderLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface DisableInputCallback {
        fun onSearchClick()
    }

    interface SearchCallback {
        fun onSearch(keyword: String, fromImeAction: Boolean)
        fun onExit()
    }

    private var disableInputCallback: DisableInputCallback? = null
    private var enableInputCallback: SearchCallback? = null

    lateinit var viewBinding: SearchHeaderBinding

    fun config(callback: DisableInputCallback, searchBg: Int? = null) {
        disableInputCallback = callback
        searchBg?.let {
            viewBinding.searchBackground.setBackgroundResource(it)
        }
        // Sets up passive mode, where the field acts as a button that reports taps.
        disableInput(true)
    }

    fun config(callback: SearchCallback, searchBg: Int? = null) {
        enableInputCallback = callback
        searchBg?.let {
            viewBinding.searchBackground.setBackgroundResource(it)
        }
        disableInput(false)
        observableSearchKeyChange()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = SearchHeaderBinding.bind(this)
        initListener()
    }

    fun hintSoftInput() {
        KeyboardUtils.hideKeyboard(context, viewBinding.searchEdit)
    }

    fun showSoftInput() {
        KeyboardUtils.showKeyboard(context, viewBinding.searchEdit)
    }

    fun search(fromImeAction: Boolean = false) {
        // Null text is sent as "", and nothing happens if no SearchCallback was configured.
        enableInputCallback?.onSearch(viewBinding.searchEdit.text?.toString() ?: "", fromImeAction)
    }

    private fun exitSearch() {
        enableInputCallback?.onExit()
    }

    private fun initListener() {
        viewBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only when at least one character is present.
                viewBinding.searchClearIcon.visibility = if ((s?.length ?: 0) < 1) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
        viewBinding.searchClearIcon.setOnClickListener {
            viewBinding.searchEdit.setText("")
            search()
        }
        viewBinding.cancelText.setOnClickListener {
            // Searches with "" before onExit, so the owner sees the reset query first.
            viewBinding.searchEdit.setText("")
            search()
            exitSearch()
        }
        viewBinding.searchEdit.setOnClickListener {
            disableInputCallback?.onSearchClick()
        }
        viewBinding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            var result = false
            // Only the search action is consumed: it hides the keyboard and searches with
            // fromImeAction true, while other actions return false and keep their default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintSoftInput()
                result = true
                search(true)
            }
            result
        }
    }

    private fun disableInput(disable: Boolean) {
        if (disable) {
            // The field is clickable but not focusable, so taps reach the click listener without
            // starting text entry.
            viewBinding.searchEdit.isFocusable = false
            viewBinding.searchEdit.isClickable = true
        } else {
            viewBinding.cancelText.visibility = View.VISIBLE
            viewBinding.searchEdit.requestFocus()
        }
    }

    /**
     * Puts the caret at the end and does not search directly; in SearchCallback mode the debounced
     * text stream triggers the search after this setText.
     */
    fun searchFromKey(key: String) {
        viewBinding.searchEdit.setText(key)
        viewBinding.searchEdit.setSelection(key.length)
        hintSoftInput()
    }

    private fun observableSearchKeyChange() {
        // textChanges also emits the current text on subscribe, so an initial search follows 300
        // ms after config. debounce emits on a background scheduler, and post runs search back on
        // the UI thread.
        viewBinding.searchEdit.textChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(object : Consumer<CharSequence> {
                    override fun accept(t: CharSequence) {
                        post { search() }
                    }
                })
    }
}
