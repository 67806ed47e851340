/*
 * Maps a microsecond time onto the source media, with or without speed mapping, and exposes
 * per-time speed and the source Uri.
 */
package app.video.media

import android.net.Uri

interface TimeMapper {

    /**
     * 获取当前时间点的倍速信息
     */
    fun speedAt(timeUs: Long): Float

    /**
     * 将当前时间映射到源媒体文件上, 需要经过倍速映射
     */
    fun toSourceTime(timeUs: Long): Long

    /**
     * 将当前时间映射到源媒体文件上, 不经过倍速映射
     */
    fun toSourceTimeRaw(timeUs: Long): Long

    /**
     * 获取数据源的uri
     */
    fun sourceUri(): Uri

}
