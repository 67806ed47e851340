/*
 * Wraps DraftLayoutHelper.applyDesignCanvas as a (Draft, DesignCanvas) -> Unit function object,
 * passing both arguments on unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import app.media2.DraftLayoutHelper

object ApplyDesignCanvasAction : (Draft, DesignCanvas) -> Unit {

    override fun invoke(draft: Draft, originDesignCanvas: DesignCanvas) {
        DraftLayoutHelper.applyDesignCanvas(draft, originDesignCanvas)
    }
}
