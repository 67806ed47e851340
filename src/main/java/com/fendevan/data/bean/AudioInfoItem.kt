/*
 * Declares the audio format, waveform gains and beat timestamps that an implementing item must
 * expose as mutable properties.
 */
package com.fendevan.data.bean

import java.util.ArrayList

interface AudioInfoItem {
    // 声道数
    var audioChannelCount: Int
    // 采样率
    var audioSampleRate: Int
    // 总帧数
    var audioNumFrames: Int
    // 每帧的样本数
    var audioSamplesPerFrame: Int
    // 波形采样点数据
    var audioFrameGains: ByteArray?
    // 节拍时间戳
    var musicBeats: ArrayList<Long>?
}
