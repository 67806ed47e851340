/*
 * Converts each emitted material list into subtitle types, reusing a stored record found by file
 * MD5 or building a new one, saving each, then forwarding the list downstream.
 */
package com.fendevan.flowmaterial.api.repository

import android.text.TextUtils
import app.core.MediaApplication
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.FlowCollector

class MaterialsRepositorySubtitlesMapCollector<T>(
    private val collector: FlowCollector<List<SubtitleType>>,
    private val repository: MaterialsRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val materials = value as List<Material>
        val subtitleTypes = ArrayList<SubtitleType>()
        // Each material is looked up, completed and saved before the next one is handled.
        for (material in materials.filter { it.fileMd5 != null }) {
            var subtitleType = SubtitleTypeRepository.getSubtitleTypeByMd5(material.fileMd5!!)
            // A reused record keeps its stored fields except category, price and name, which are
            // refreshed from the material.
            subtitleType?.let {
                it.topIdentityName = material.categoryId
                it.price = material.price
                it.name = material.name
            }
            if (subtitleType == null) {
                // A new record's type code depends only on whether textStyleType is 0.
                subtitleType = SubtitleType(
                    type = if (material.textStyleType == 0) 99998 else 99999,
                    sourceType = 3
                ).apply {
                    md5 = material.fileMd5
                    preview = material.downloadUrl
                    previewWidth = material.width
                    previewHeight = material.height
                    price = material.price
                    serverUniqueId = material.uniqueId
                    meta = material.meta
                    name = material.name
                    downloadStatus = 0
                    if (!TextUtils.isEmpty(material.meta)) {
                        try {
                            // Meta titles become a comma-joined tag, e.g. titles "A" and "B" give
                            // "A,B"; a parse failure is logged, leaves the tag unset and does not
                            // stop the loop.
                            repository.subtitleTemplateParser.parseMeta(material.meta ?: "").titles?.let { titles ->
                                textTag = titles.map { it.text }.joinToString(",")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            MediaApplication.getApplication()
                                .getEventTracker()
                                .logError("SubtitleTemplateParser", "parseMeta", "materialId:${material.uniqueId},error:${e.message ?: ""}")
                        }
                    }
                }
            }
            // Both reused and new records get status 1 before saving.
            subtitleType.status = 1
            SubtitleTypeRepository.addSubtitleType(subtitleType)
            // One server id is saved but left out of the emitted list.
            if (subtitleType.serverUniqueId != "9df7fe77e4a54f7dbd8a267babb82295") {
                subtitleTypes.add(subtitleType)
            }
        }
        // Emitted once per upstream value, after all saves; it may be empty.
        collector.emit(subtitleTypes)
    }
}
