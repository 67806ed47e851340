/*
 * Immutable screen state for template generation that passes its id on to AIKitIdAdConfig; results
 * start empty and currentIndex starts at zero.
 */
package com.fendevan.ai.ui.template

import com.fendevan.ai.component.dao.data.GenerateImageResultInfo
import com.fendevan.ai.ui.base.AIKitIdAdConfig
import com.fendevan.basebusiness.AITemplateGenerateArgument
import com.fendevan.basebusiness.AITemplateGenerateImage

data class AITemplateViewState(
    override val dallaTorId: String,
    val aiFolderPath: String,
    val images: List<AITemplateGenerateImage> = emptyList(),
    val replaceableImages: List<String> = emptyList(),
    val generateImageResultInfoList: List<GenerateImageResultInfo> = emptyList(),
    val currentIndex: Int = 0

) : AIKitIdAdConfig(dallaTorId) {
    /**
     * Copies the id, folder and images from the argument; replaceableImages keeps only the paths
     * of non-fixed images, in their original order.
     */
    constructor(argument: AITemplateGenerateArgument) : this(
        dallaTorId = argument.dallaTorId,
        aiFolderPath = argument.aiFolderPath,
        images = argument.images,
        replaceableImages = argument.images.filterNot { it.isFixed }.map { it.path }
    )

}
