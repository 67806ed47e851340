/*
 * Groups AudioInfo items into one list per zOrder and passes the resulting SparseArray, with a
 * playback time, to an optional listener. setAudioInfos stores the source list and regroups it.
 * refreshGroups regroups the stored list and then records the time it was given. Each regrouping
 * clears the old groups first, and items keep their input order within a group.
 */
package com.fendevan.videoplayer.audio

import android.util.SparseArray
import com.fendevan.data.bean.AudioInfo

/**
 * AudioInfo轨道分组器
 * 根据zOrder属性将AudioInfo列表分组，每个zOrder对应一个素材列表
 */
class AudioInfoGrouper {

    private var listener: GroupChangeListener? = null
    /**
     * The same SparseArray instance goes to the listener on every call, so a listener that keeps
     * it sees it cleared and refilled on the next regrouping.
     */
    private val groupsByZOrder = SparseArray<List<AudioInfo>>()
    private var audioInfos: List<AudioInfo>? = null
    private var currentTimeUs: Long = 0

    fun setAudioInfos(audioInfos: MutableList<AudioInfo>){
        this.audioInfos = audioInfos
        groupsByZOrder.clear()
        audioInfos.forEach {
            // Lists stored here are always mutableListOf, so the cast succeeds and same-zOrder
            // items collect in one list; e.g. zOrders 1, 0, 1 for a, b, c give {0: [b], 1: [a,
            // c]}.
            val list = groupsByZOrder[it.zOrder] as? MutableList<AudioInfo> ?: mutableListOf()
            list.add(it)
            groupsByZOrder.put(it.zOrder, list)
        }

        listener?.onGroupsChanged(groupsByZOrder, currentTimeUs)
    }

    fun setCurrentTimeUs(currentTimeUs: Long) {
        this.currentTimeUs = currentTimeUs
    }

    fun refreshGroups(currentTimeUs: Long, refreshGroup: Boolean) {
        groupsByZOrder.clear()
        audioInfos?.forEach {
            val list = groupsByZOrder[it.zOrder] as? MutableList<AudioInfo> ?: mutableListOf()
            list.add(it)
            groupsByZOrder.put(it.zOrder, list)
        }
        // The listener gets the new time before currentTimeUs is updated.
        listener?.onGroupsChanged(groupsByZOrder, currentTimeUs)
        this.currentTimeUs = currentTimeUs
    }

    /**
     * 设置分组变化监听器
     * @param listener 监听器
     */
    fun setListener(listener: GroupChangeListener?) {
        this.listener = listener
    }

    /**
     * 重置当前时间为0
     */
    fun resetTime() {
        currentTimeUs = 0
    }

    interface GroupChangeListener {
        fun onGroupsChanged(groups: SparseArray<List<AudioInfo>>, currentTimeUs: Long)
    }
}
