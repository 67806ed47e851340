/*
 * Epoxy controller that shows one color swatch model per color listed in a bundled JSON asset. The
 * constructor parses the asset with the injected Gson as a list of hex strings and converts each
 * one into a color int in colors. buildModels then emits a swatch for each entry.
 */
package com.fendevan.flowmaterial.ui.search.filter

import android.content.Context
import android.graphics.Color
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.google.gson.reflect.TypeToken
import app.materials.di.MaterialInjector

class SearchFilterColorController(context: Context) : BaseEpoxyController() {

    val colors = mutableListOf<Int>()

    var colorStrings: List<String>? = null

    init {
        // use closes the asset stream even when parsing throws.
        context.assets.open("material_search_filter_color.json").use {
            try {
                colorStrings = MaterialInjector.obtainComponent(context)
                    .gson
                    .fromJson<List<String>>(
                        it.bufferedReader(),
                        object : TypeToken<List<String>>() {}.type
                    )
            } catch (e: Exception) {
                // An unparsable color list leaves colorStrings unset
            }
            // Each entry is stored without the leading '#', for example "FF0000" becomes "#FF0000"
            // before parsing. If parsing failed, colorStrings is null and no colors are added.
            colorStrings?.forEach { colorString ->
                colors.add(Color.parseColor("#$colorString"))
            }
        }
    }

    override fun buildModels() {
        colors.forEachIndexed { index, color ->
            val model = SearchFilterColorModel2()
            // The list index serves as the Epoxy id, so ids stay stable only while the asset's
            // order does.
            model.id("$index")
            model.color(color)
            add(model)
        }
    }

    override fun onClear() {
    }
}
