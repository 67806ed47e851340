/*
 * Builds the list for locally imported material on top of MaterialAggregationController, putting
 * an import header before the inherited content models and supplying its own empty-state model.
 * Clicks on either model, and visibility changes of the header, are passed to the optional
 * importedCallback, which onClear drops after the base cleanup.
 */
package com.fendevan.flowmaterial.ui.aggregation.imported

import android.content.Context
import android.widget.ImageView
import com.fendevan.flowmaterial.ui.aggregation.MaterialAggregationController
import app.epoxy.model.AggregationImportedEmptyModel
import app.epoxy.model.AggregationImportedTopModel

class ImportedMaterialAggregationController(context: Context) :
    MaterialAggregationController(context, "local_import") {
    interface ImportedCallback {
        fun onMoreClick()
        fun onImportClick()
    }

    /**
     * Nullable, so each forward is skipped while no listener is set.
     */
    var importedCallback: ImportedCallback? = null

    override fun buildContentModels() {
        val top = AggregationImportedTopModel().apply {
            id("aggregation_imported_top")
            // Always spans three columns.
            spanSizeOverride { _, _, _ -> 3 }
            setClickListener {
                importedCallback?.onImportClick()
            }
            // Here a visibility change of the header, not a click, triggers onMoreClick.
            setOnVisibilityChanged {
                importedCallback?.onMoreClick()
            }
        }
        // Added before super.buildContentModels so the header lands at position 0, the position
        // isStickyHeader pins.
        add(top)

        super.buildContentModels()
    }

    override fun buildEmptyView() {
        val empty = AggregationImportedEmptyModel().apply {
            id("aggregation_imported_empty")
            // Always spans three columns.
            spanSizeOverride { _, _, _ -> 3 }
            setClickListener {
                importedCallback?.onImportClick()
            }
        }
        add(empty)
    }

    override fun isStickyHeader(position: Int): Boolean {
        return position == 0
    }

    override fun normalImageScaleType(): ImageView.ScaleType =
        ImageView.ScaleType.CENTER_CROP

    override fun onClear() {
        super.onClear()
        importedCallback = null
    }
}
