/*
 * Marks one waveform time point in microseconds and whether the user placed it.
 */
package com.fendevan.data.bean

data class MusicWave(
    /**
     * 单位 us
     * */
    val timeUs: Long,
    val byUser: Boolean
)
