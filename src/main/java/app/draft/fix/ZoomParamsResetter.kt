/*
 * Rebuilds each video slice's zoomParams from its deprecated zoom type with a fixed value of 1.0f;
 * a null videoSlices list leaves the draft unchanged.
 */
package app.draft.fix

import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.ZoomParams

/**
 * 修复 zoomParams 重置逻辑
 */
class ZoomParamsResetter {
    /**
     * 将所有视频切片的 zoomParams 重置为当前 deprecatedZoomType + 1.0f
     */
    fun resetZoomParams(draft: Draft) {
        if (draft.videoSlices != null) {
            for (videoSlice in draft.videoSlices) {
                val type = videoSlice.getDeprecatedZoomType()
                val newType = ZoomParams(type, 1.0f)
                videoSlice.setZoomParams(newType)
            }
        }
    }
}
