/*
 * Bottom action bar for the editor: a ConstraintLayout that builds its children by calling a
 * binding's static inflate method through reflection and exposes those child views. configure sets
 * each button's visibility and sends its click to a single OptionsCallback. Clicks do nothing
 * through this class until configure has run, because this class installs the click listeners only
 * there.
 */
package com.fendevan.editorwidget.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.editor.binding.BottomMenuOptionsBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class EditorBottomMenuOptionsLayout @JvmOverloads @Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Assigned once in init, and every getter and configure reads its views from it.
     */
    private var binding: BottomMenuOptionsBinding
    /**
     * Null until configure runs. The listeners read this field at click time, so a later configure
     * call sends all four buttons to the new callback.
     */
    private var callback: OptionsCallback? = null

    /**
     * The getters hand out the bound child views directly, and a later configure call overwrites
     * their visibility and click listeners.
     */
    fun getCancelButton(): ImageView = binding.ivCancel

    fun getDoneButton(): ImageView = binding.ivDone

    fun getPlayButton(): ImageView = binding.ivEditorPlay

    fun getResetButton(): ImageView = binding.ivReset

    fun getApplyToAllButton(): TextView = binding.tvApplyToAll

    fun getViewBinding(): BottomMenuOptionsBinding = binding

    init {
        // 通过反射创建视图绑定
        val inflater = LayoutInflater.from(getContext())
        // The binding class must have a public static method named "inflate" taking (LayoutInflater,
        // ViewGroup, boolean). Otherwise getMethod throws NoSuchMethodException out of this
        // constructor.
        val method: Method = BottomMenuOptionsBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // The receiver is null because inflate is static. Passing this with true attaches the
        // inflated views as children of this layout. A return value of another type fails the cast
        // with ClassCastException.
        binding = method.invoke(null, inflater, this, true) as BottomMenuOptionsBinding
    }

    fun configure(showCancel: Boolean, showReset: Boolean, showApplyToAll: Boolean,
                  showDone: Boolean, callback: OptionsCallback) {
        this.callback = callback

        with(binding.ivCancel) {
            // Cancel and done turn INVISIBLE and keep their space in the layout, while reset and
            // apply-to-all turn GONE and give their space up.
            visibility = if (showCancel) VISIBLE else INVISIBLE
            setOnClickListener{ this@EditorBottomMenuOptionsLayout.callback?.onCancel() }
        }

        with(binding.ivReset) {
            visibility = if (showReset) VISIBLE else GONE
            setOnClickListener{ this@EditorBottomMenuOptionsLayout.callback?.onReset() }
        }

        with(binding.tvApplyToAll) {
            visibility = if (showApplyToAll) VISIBLE else GONE
            setOnClickListener{ this@EditorBottomMenuOptionsLayout.callback?.onApplyToAll() }
        }

        with(binding.ivDone) {
            visibility = if (showDone) VISIBLE else INVISIBLE
            setOnClickListener{ this@EditorBottomMenuOptionsLayout.callback?.onDone() }
        }
    }

    interface OptionsCallback {
        fun onCancel()

        fun onDone()

        fun onApplyToAll()

        fun onReset()
    }
}
