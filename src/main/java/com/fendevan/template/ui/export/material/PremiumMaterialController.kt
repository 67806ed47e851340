/*
 * Turns a flat list of premium materials into grouped grid rows. Setting the list triggers a model
 * build, which splits it by material type and emits, for each group that is not empty, a
 * full-width title followed by one item per material. Groups always appear in the order element,
 * font, picture, filter, subtitle template, whatever the input order is; within a group, input
 * order is kept.
 */
package com.fendevan.template.ui.export.material

import com.fendevan.data.bean.ElementPremiumMaterial
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.FontPremiumMaterial
import com.fendevan.data.bean.PicturePremiumMaterial
import com.fendevan.data.bean.PremiumMaterial
import com.fendevan.data.bean.SubtitleTemplatePremiumMaterial
import com.fendevan.template.R
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import premium.epoxy.PremiumFilterModel as PremiumFilterModel_
import premium.epoxy.PremiumFontModel as PremiumFontModel_
import premium.epoxy.PremiumImageModel as PremiumImageModel_
import premium.epoxy.PremiumTextTemplateModel as PremiumTextTemplateModel_
import premium.epoxy.PremiumTitleModel as PremiumTitleModel_
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PremiumMaterialController : BaseEpoxyController() {

    /**
     * Every assignment rebuilds the models, even when the new list equals the old one, because
     * afterChange runs on each set.
     */
    var showPremiumMaterials: List<PremiumMaterial> by ShowPremiumMaterialsProperty(emptyList())

    private inner class ShowPremiumMaterialsProperty(initialValue: List<PremiumMaterial>) : ObservableProperty<List<PremiumMaterial>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<PremiumMaterial>, newValue: List<PremiumMaterial>) {
            requestModelBuild()
        }
    }

    override fun buildModels() {
        // Each type check keeps input order, so the index below is the position within its group
        // and not within the whole list.
        val elementPremiumMaterials = showPremiumMaterials.filter { it is ElementPremiumMaterial }.map { it as ElementPremiumMaterial }
        val picturePremiumMaterials = showPremiumMaterials.filter { it is PicturePremiumMaterial }.map { it as PicturePremiumMaterial }
        val fontPremiumMaterials = showPremiumMaterials.filter { it is FontPremiumMaterial }.map { it as FontPremiumMaterial }
        val filterPremiumMaterials = showPremiumMaterials.filter { it is FilterPremiumMaterial }.map { it as FilterPremiumMaterial }
        val subtitleTemplatePremiumMaterials =
            showPremiumMaterials.filter { it is SubtitleTemplatePremiumMaterial }.map { it as SubtitleTemplatePremiumMaterial }

        // Section titles span both grid columns.
        if (elementPremiumMaterials.isNotEmpty()) {
            val eleTitleItem = PremiumTitleModel_()
            eleTitleItem.stringId("element title")
            eleTitleItem.titleRes(R.string.template_premium_material_element_title)
            // The lambda ignores its arguments and always returns 2.
            eleTitleItem.setSpanSizeOverride { _, _, _ -> 2 }
            add(eleTitleItem)

            elementPremiumMaterials.forEachIndexed { index, premiumMaterial ->
                val item = PremiumImageModel_()
                // The prefix plus index keeps ids separate from the other sections, such as
                // "picture 0", and ties each row's identity to its position.
                item.stringId("element $index")
                item.videoSlice(premiumMaterial.videoSlice)
                add(item)
            }
        }

        if (fontPremiumMaterials.isNotEmpty()) {
            val eleTitleItem = PremiumTitleModel_()
            eleTitleItem.stringId("element title")
            eleTitleItem.titleRes(R.string.template_premium_material_font_title)
            eleTitleItem.setSpanSizeOverride { _, _, _ -> 2 }
            add(eleTitleItem)

            fontPremiumMaterials.forEachIndexed { index, premiumMaterial ->
                val item = PremiumFontModel_()
                item.stringId("font $index")
                // Font rows show the material's text attribute rather than a video slice.
                item.textAttribute(premiumMaterial.textAttribute)
                add(item)
            }
        }

        if (picturePremiumMaterials.isNotEmpty()) {
            val eleTitleItem = PremiumTitleModel_()
            eleTitleItem.stringId("picture title")
            eleTitleItem.titleRes(R.string.template_premium_material_picture_title)
            eleTitleItem.setSpanSizeOverride { _, _, _ -> 2 }
            add(eleTitleItem)

            picturePremiumMaterials.forEachIndexed { index, premiumMaterial ->
                val item = PremiumImageModel_()
                item.stringId("picture $index")
                item.videoSlice(premiumMaterial.videoSlice)
                add(item)
            }
        }

        if (filterPremiumMaterials.isNotEmpty()) {
            val titleItem = PremiumTitleModel_()
            titleItem.stringId("filter title")
            titleItem.titleRes(R.string.template_premium_material_filter_title)
            titleItem.setSpanSizeOverride { _, _, _ -> 2 }
            add(titleItem)

            filterPremiumMaterials.forEachIndexed { index, premiumMaterial ->
                val item = PremiumFilterModel_()
                item.stringId("filter $index")
                item.videoSlice(premiumMaterial.videoSlice)
                // The filter is looked up by the slice's filter id, and this throws when the
                // lookup returns null.
                item.filter(FilterManager.instance.getFilterById(premiumMaterial.videoSlice.filterId)!!)
                add(item)
            }
        }

        if (subtitleTemplatePremiumMaterials.isNotEmpty()) {
            val titleItem = PremiumTitleModel_()
            titleItem.stringId("title template  title")
            titleItem.titleRes(R.string.template_premium_material_text_template_title)
            titleItem.setSpanSizeOverride { _, _, _ -> 2 }
            add(titleItem)

            subtitleTemplatePremiumMaterials.forEachIndexed { index, premiumMaterial ->
                val item = PremiumTextTemplateModel_()
                item.stringId("title template  $index")
                // Text template rows show only a preview image URI.
                item.setPreviewUri(premiumMaterial.previewUri)
                add(item)
            }
        }
    }

    /**
     * Nothing is released on clear.
     */
    override fun onClear() {}
}
