package app.video.media

import com.fendevan.data.bean.MediaItem

/**
 * 数据源类，用于输出视频剪辑数据
 */
interface SliceSource<T : MediaItem> : TimeMapper {

    /**
     * 切片
     */
    fun getSlice(): T

    /**
     * 设置切片
     */
    fun setSlice(slice: T)

    /**
     * 初始化数据源
     */
    fun prepare(): Boolean

    /**
     * 释放资源
     */
    fun release()
}
