package com.fendevan.flow.ui.editor

import android.graphics.Bitmap
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.DalnoRel
import p0.i
import q0.b_2

class FilterBitmapTarget internal constructor(
    private val model: FlowEditorViewModel,
    private val component: EditorComponent
) : i<Bitmap>() {
    /**
     * component must be a DalnoRel; any other type throws a ClassCastException here.
     */
    override fun b(resource: Bitmap, transition: b_2<in Bitmap>?) {
        val filter = (component as DalnoRel).filter
        model.postUiEffect(ShowFilterMenuEvent(filter, resource))
    }
}
