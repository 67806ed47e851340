package com.fendevan.data.bean

/**
 * 时间轴轨道中实际显示的数据
 */
interface EditorTrackItemData : Draggable {

}
