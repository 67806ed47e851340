/*
 * Supplies a drawable background resource id and a way to reset it.
 */
package epoxy.space

import androidx.annotation.DrawableRes

interface SpaceBackground {

    /**
     * 获取背景图资源 id
     */
    @DrawableRes
    fun getBackgroundRes(): Int

    /**
     * 重置背景图资源
     */
    fun clearBackground()
}
