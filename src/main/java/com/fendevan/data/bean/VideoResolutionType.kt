/*
 * Groups resolution values as Int compile-time constants in a companion object. The 4K and 5K
 * entries hold 2160 and 2880, not the numbers in their names.
 */
package com.fendevan.data.bean

interface VideoResolutionType {
    companion object {
        const val ResolutionType480 = 480
        const val ResolutionType540 = 540
        const val ResolutionType720 = 720
        const val ResolutionType1080 = 1080
        const val ResolutionType4K = 2160
        const val ResolutionType5K = 2880
        const val ResolutionType1440 = 1440
        const val ResolutionType1512 = 1512
    }
}
