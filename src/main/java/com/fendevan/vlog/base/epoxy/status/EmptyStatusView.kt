package com.fendevan.vlog.base.epoxy.status

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Full-area empty state of a list: an image over a message. The props are collected by the setters
 * and shown in afterPropsSet; a text resource wins over a text string, a zero image or colour is left out.
 * The click listener (retry) is on the whole view, the extra listener on the image.
 */
class EmptyStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val imageView = ImageView(context)
    val textView = TextView(context)

    @StringRes private var emptyRes = 0
    private var emptyText: String? = null
    @DrawableRes private var emptyImageResource = 0
    @ColorInt private var emptyTextColor = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        textView.gravity = Gravity.CENTER
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setEmptyRes(@StringRes res: Int) {
        emptyRes = res
    }

    fun setEmptyText(text: String?) {
        emptyText = text
        emptyRes = 0
    }

    fun setEmptyImageResource(@DrawableRes res: Int) {
        emptyImageResource = res
    }

    fun setEmptyTextColor(@ColorInt color: Int) {
        emptyTextColor = color
    }

    fun setClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
        if (listener == null) isClickable = false
    }

    fun setExtraListener(listener: OnClickListener?) {
        imageView.setOnClickListener(listener)
        if (listener == null) imageView.isClickable = false
    }

    fun afterPropsSet() {
        if (emptyRes != 0) textView.setText(emptyRes) else textView.text = emptyText
        textView.visibility = if (textView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (emptyImageResource != 0) {
            imageView.setImageResource(emptyImageResource)
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.GONE
        }
        if (emptyTextColor != 0) textView.setTextColor(emptyTextColor)
    }
}
