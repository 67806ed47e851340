/*
 * Selectable menu item that builds its content into itself by finding and calling the binding's
 * static method b through reflection. It shows selection by marking the binding root and adding
 * padding to it.
 */
package com.fendevan.editorwidget.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.editorwidget.databinding.EditorLayoutBottomMenuSelectItemBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class EditorBottomMenuSelectItemLayout @JvmOverloads @Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: EditorLayoutBottomMenuSelectItemBinding

    init {
        // 通过反射创建视图绑定
        val inflater = LayoutInflater.from(getContext())
        val method: Method = EditorLayoutBottomMenuSelectItemBinding::class.java.getMethod(
            "b",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        binding = method.invoke(null, inflater, this, true) as EditorLayoutBottomMenuSelectItemBinding
    }

    /**
     * Marks binding.root instead of calling super. It sets 4 px of padding on every side when
     * selected and 0 otherwise, replacing any padding the root already had.
     */
    override fun setSelected(selected: Boolean) {
        binding.root.isSelected = selected
        val padding = if (selected) 4 else 0
        binding.root.setPadding(padding, padding, padding, padding)
    }
}
