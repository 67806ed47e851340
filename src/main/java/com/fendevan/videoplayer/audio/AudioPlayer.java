/*
 * Defines the control surface for a background-audio player: callers hand it audio items, video
 * slices, a loop range and volume settings, then prepare, play, seek, pause, stop and release it.
 */
package com.fendevan.videoplayer.audio;

import com.fendevan.data.bean.AudioInfo;
import com.fendevan.data.bean.VideoSlice;

import java.util.List;

public interface AudioPlayer {

    void setBgmVolume(float bgmVolume);

    void setRange(long startUs, long endUs);

    void prepare();

    void setVideoSlices(List<VideoSlice> videoSlices);

    void setManualVolume(boolean manual);

    void setPlayWhenReady2(boolean flag);

    void setAudioInfos(List<AudioInfo> audioInfos);

    void pause();

    void release();

    void seekTo(long positionMs);

    void start();

    void stop();
}
