/*
 * Packs a mask's type and direction into one integer, with linear handled by named constants and
 * higher types by formula. Decoding and encoding are inverse for every type of 1 or more. Type 0
 * always loads as not forward.
 */
package com.fendevan.data.project

import com.fendevan.data.bean.Mask
import com.google.gson.JsonObject

/**
 * 在 Mask 的 type/isForward 与通用遮罩类型（type 字段）之间转换
 */
class MaskAdapter : ProjectDataAdapter<Mask>() {

    companion object {
        private const val SERIALIZED_NAME_TYPE = "type"

        const val UNIVERSAL_MASK_TYPE_NONE = 0
        const val UNIVERSAL_MASK_TYPE_LINEAR = 1
        const val UNIVERSAL_MASK_TYPE_LINEAR_REVERSE = 2
        const val UNIVERSAL_MASK_TYPE_CUSTOM = 10001
    }

    override fun deserializeExtra(mask: Mask, jsonObject: JsonObject) {
        // A missing type property leaves the mask untouched.
        jsonObject.get(SERIALIZED_NAME_TYPE)?.asInt?.apply {
            when (this) {
                UNIVERSAL_MASK_TYPE_NONE -> {
                    mask.type = 0
                    mask.isForward = false
                }
                UNIVERSAL_MASK_TYPE_LINEAR -> {
                    mask.type = 1
                    mask.isForward = true
                }
                UNIVERSAL_MASK_TYPE_LINEAR_REVERSE -> {
                    mask.type = 1
                    mask.isForward = false
                }
                else -> {
                    // Odd values are backward and even values are forward. 5 gives type 3
                    // backward, 6 gives type 3 forward, and 10001 (custom) gives type 5001
                    // backward.
                    mask.type = (this + 1) / 2
                    mask.isForward = this % 2 == 0
                }
            }
        }
    }

    override fun serializeExtra(src: Mask, jsonObject: JsonObject) {
        // Inverse of the decoding: type 3 gives 6 forward or 5 backward, and 5001 backward gives
        // 10001. Type 0 drops isForward.
        val type = when (src.type) {
            0 -> UNIVERSAL_MASK_TYPE_NONE
            1 ->
                if (src.isForward)
                    UNIVERSAL_MASK_TYPE_LINEAR
                else
                    UNIVERSAL_MASK_TYPE_LINEAR_REVERSE
            else -> src.type * 2 - if (src.isForward) 0 else 1
        }
        jsonObject.addProperty(SERIALIZED_NAME_TYPE, type)
    }
}
