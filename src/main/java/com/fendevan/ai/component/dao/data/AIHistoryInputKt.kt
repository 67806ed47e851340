/*
 * Resolves an AIHistory's input: a non-empty inputDataJson is parsed first, else a non-empty
 * uploadImageList becomes an ImageInput, else null.
 */
package com.fendevan.ai.component.dao.data

/**
 * 获取通用入参数据
 */
fun AIHistory.toHistoryInput(): AIHistoryInput? {
    // 1. 优先使用 input_data_json
    if (inputDataJson.isNotEmpty()) {
        return AIHistoryInput.parse(inputDataJson)
    }

    // 2. 其次使用 upload_image_list -> ImageInput
    if (uploadImageList.isNotEmpty()) {
        return ImageInput.create(uploadImageList)
    }

    return null
}

/**
 * 获取 ImageInput
 */
fun AIHistory.toImageInput(): ImageInput? = toHistoryInput() as? ImageInput
