package com.fendevan.ai.ui.miximage

import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.ui.base.AIKitConfigState

/**
 * The argument-only constructor leaves maxSelectImageNum at 1, and starts with an empty selection
 * when inputFiles is null.
 */
data class MixImageViewState(
    override val dallaTorId: String,
    override val aiAppConfigArgument: AIAppConfigArgument,
    //当前缓存到相册的选中的路径列表
    val selectImageSavePathList: List<String> = emptyList(),
    //最大支持的选择图片张数
    val maxSelectImageNum: Int = 1,
): AIKitConfigState(dallaTorId, aiAppConfigArgument) {
    // Builds the state from the argument, taking the paths of its input files
    constructor(argument: AIAppConfigArgument) : this(
        argument.dallaTorId,
        argument,
        argument.inputFiles?.map { it.filePath}?: emptyList()
    )
}
