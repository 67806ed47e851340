/*
 * Turns setError into a custom drawable state instead of the platform error popup, so a state-list
 * background can style the error; any non-null error sets the state and null clears it.
 */
package com.fendevan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.fendevan.common.R

class ErrorEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val errorDrawableStates = intArrayOf(R.attr.state_error)
    private var hasError: Boolean = false

    /**
     * Adds the error state to the drawable state while an error is set.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one spare slot so merging the single error state cannot overflow the returned
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            View.mergeDrawableStates(drawableState, errorDrawableStates)
        }
        return drawableState
    }

    override fun setError(error: CharSequence?) {
        // Empty text still counts as an error; refreshDrawableState makes onCreateDrawableState
        // run again.
        hasError = error != null
        refreshDrawableState()
    }
}
