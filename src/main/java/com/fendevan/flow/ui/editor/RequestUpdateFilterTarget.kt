package com.fendevan.flow.ui.editor

import android.graphics.Bitmap
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.DalnoRel
import s0.i_2

internal class RequestUpdateFilterTarget(
    private val viewModel: FlowEditorViewModel,
    private val component: EditorComponent
) : i_2<Bitmap>() {
    /**
     * Posts the filter menu with the delivered bitmap.
     */
    override fun c(resource: Bitmap, transition: t0.b_2<in Bitmap>?) {
        // component must be a DalnoRel; any other type throws ClassCastException.
        val filter = (component as DalnoRel).filter
        viewModel.postUiEffect(ShowFilterMenu(filter, resource))
    }
}
