package com.fendevan.ai.ui.productphoto

import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState
import com.fendevan.data.bean.ai.AIAppModelSettingOption

data class ProductPhotoViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument,
    val selectImageSavePath: String? = "",
    val bgTemplateCategoryIdList: List<String> = emptyList(),
    val bgTemplateList: List<AIAppModelSettingOption> = emptyList(),
    val selectBgTemplateCategoryId: String = "",
    val selectPresetBgTemplateId: String = "",
    val updateSelectBgTemplate: Boolean = false,
) : AIKitConfigState(dallaTorId, aiAppConfigArgument) {

    /**
     * Takes dallaTorId from the argument and uses its first input file path as the selected image.
     * The template fields keep their defaults.
     */
    constructor(argument: AIAppConfigArgument) : this(
        argument.dallaTorId,
        argument,
        argument.getFirstInputFilePath()
    )
}
