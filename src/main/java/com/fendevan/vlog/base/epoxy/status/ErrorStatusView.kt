/*
 * Shows a list's error state as a centred vertical column of an image above a message. The setters
 * only store values, and afterPropsSet must run after them to push those values into the two child
 * views and hide whichever has nothing to show. Each prop keeps its last value until its setter
 * runs again.
 */
package com.fendevan.vlog.base.epoxy.status

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Full-area error state of a list: an image over a message; a click on it retries. The props are
 * collected by the setters and shown in afterPropsSet; a text resource wins over a text string.
 */
open class ErrorStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val imageView = ImageView(context)
    val textView = TextView(context)

    @StringRes private var errorRes = 0
    private var errorText: String? = null
    @DrawableRes private var errorImage = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        textView.gravity = Gravity.CENTER
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setErrorRes(@StringRes res: Int) {
        errorRes = res
    }

    fun setErrorText(text: String?) {
        errorText = text
        // Clearing the resource lets a string set after a resource show, while a resource set
        // after this string still wins.
        errorRes = 0
    }

    fun setErrorImage(@DrawableRes res: Int) {
        errorImage = res
    }

    fun setClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
        // setOnClickListener makes the view clickable even for a null listener, so removing the
        // listener also turns clickability back off.
        if (listener == null) isClickable = false
    }

    fun afterPropsSet() {
        if (errorRes != 0) textView.setText(errorRes) else textView.text = errorText
        // setText with a null string leaves the text empty, so with neither a resource nor a
        // string set, the message view is hidden.
        textView.visibility = if (textView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (errorImage != 0) {
            imageView.setImageResource(errorImage)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
    }
}
