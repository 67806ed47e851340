/*
 * Contract for a shader effect that takes adjustments at render time and exposes itself as a
 * CallbackFilter.
 */
package app.effect

import app.video.buffers.CallbackFilter
import com.fendevan.data.bean.EffectAdjust

interface Effect2 {

    /**
     * 渲染时调用，注意需要设置uniform，否则会被引擎忽略
     */
    fun applyAdjust(relativeTime: Float, sourceRatio: Float, effectAdjust: EffectAdjust)

    /**
     * 尽量不使用这个方法了，直接在[applyAdjust]中更新就好
     */
    fun onOutputSizeChanged(width: Int, height: Int) {}

    /**
     * Default does nothing.
     */
    fun release() {}

    fun asRenderer(): CallbackFilter

    fun getShaderName(): String
}
