/*
 * Supplies a trim decor view whose drawer is a TimeLabelItem; the shorter constructors pass a null
 * attribute set and zero style down to the base constructor.
 */
package com.fendevan.editorwidget.trim

import android.content.Context
import android.util.AttributeSet
import com.fendevan.editorwidget.editableitem.DecorDrawer
import com.fendevan.editorwidget.editableitem.SliceTrimDecorView
import editor.timeline.TimeLabelItem

class VideoTrimDecorView : SliceTrimDecorView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createDecorDrawer(): DecorDrawer {
        // The drawer is also stored in the inherited trimDrawer so the same instance can be
        // reached later.
        return TimeLabelItem(this).also { trimDrawer = it }
    }
}
