/*
 * Converts each list of materials into subtitle types and passes the converted list to the wrapped
 * downstream collector. Materials are matched to stored types by md5. A found type gets fresh
 * fields from the material, while an unknown md5 gets a new type filled from the material, with a
 * text tag parsed from its meta. Every type is saved to SubtitleTypeRepository before the list is
 * emitted.
 */
package com.fendevan.flowmaterial.api.repository

import android.text.TextUtils
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import kotlinx.coroutines.flow.FlowCollector

class SubtitlesByCategoryCollector(
    private val downstream: FlowCollector<List<SubtitleType>>,
    private val repository: MaterialsRepository
) : FlowCollector<List<Material>> {
    override suspend fun emit(value: List<Material>) {
        val ret = mutableListOf<SubtitleType>()
        // Materials without fileMd5 are dropped, so the md5!! below cannot throw.
        value.filter { it.fileMd5 != null }
            .forEach { material ->
                val md5 = material.fileMd5
                var subtitleType = SubtitleTypeRepository.getSubtitleTypeByMd5(md5!!)
                // A stored type keeps its own data but takes category, price and name from the
                // material.
                subtitleType?.let {
                    it.topIdentityName = material.categoryId
                    it.price = material.price
                    it.name = material.name
                }
                if (subtitleType == null) {
                    // An unknown md5 gets a new type: non-zero textStyleType gives type 99999,
                    // otherwise 99998.
                    subtitleType = SubtitleType(
                        type = if (material.textStyleType != 0) 99999 else 99998,
                        resourceType = 3
                    )
                    subtitleType!!.md5 = md5
                    subtitleType!!.preview = material.downloadUrl
                    subtitleType!!.previewWidth = material.width
                    subtitleType!!.previewHeight = material.height
                    subtitleType!!.price = material.price
                    subtitleType!!.serverUniqueId = material.uniqueId
                    subtitleType!!.meta = material.meta
                    subtitleType!!.name = material.name
                    subtitleType!!.downloadStatus = 0
                    // 从 meta 中解析标题文字作为标签
                    if (!TextUtils.isEmpty(material.meta)) {
                        // The isEmpty check above already keeps out null, so the empty fallback
                        // only satisfies the type.
                        val meta = repository.subtitleTemplateParser.parseMeta(material.meta ?: "")
                        val titles = meta.titles
                        if (titles != null) {
                            // Titles with texts "A" and "B" give the tag "A,B".
                            subtitleType!!.textTag = titles.map {
                                it.text
                            }.joinToString(",")
                        }
                    }
                }
                // Found and new types alike are marked status 1 before being saved.
                subtitleType!!.status = 1
                SubtitleTypeRepository.addSubtitleType(subtitleType!!)
                // This one server id is still saved but left out of the emitted list.
                if (subtitleType!!.serverUniqueId != "9df7fe77e4a54f7dbd8a267babb82295") {
                    ret.add(subtitleType!!)
                }
            }
        // Emits once per upstream list, even when every material was filtered out and the list is
        // empty.
        downstream.emit(ret)
    }
}
