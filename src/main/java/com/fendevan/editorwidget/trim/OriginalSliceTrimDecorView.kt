/*
 * Supplies a trim decor view whose drawer is a DurationLabelItem, and lets callers turn that
 * drawer's duration label on or off.
 */
package com.fendevan.editorwidget.trim

import android.content.Context
import android.util.AttributeSet
import com.fendevan.editorwidget.editableitem.DecorDrawer
import com.fendevan.editorwidget.editableitem.SliceTrimDecorView
import editor.timeline.DurationLabelItem

class OriginalSliceTrimDecorView : SliceTrimDecorView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createDecorDrawer(): DecorDrawer {
        // The created drawer is also kept in the inherited trimDrawer, which
        // setShouldDrawDurationText calls into.
        return DurationLabelItem(this).also { trimDrawer = it }
    }

    fun setShouldDrawDurationText(enabled: Boolean) {
        trimDrawer.setLabelEnabled(enabled)
    }
}
