/*
 * Holds the metadata of one video clip together with a per-frame audio gain table, and exposes its
 * audio side through AudioInfoItem. The metadata covers paths, duration, size, frame rate,
 * rotation, codec and hardware-decoding flags, and the source kind. Instances are passed as
 * Parcels, so writeToParcel and the Parcel constructor must list the same fields in the same
 * order. Identity is the video path alone, because equals, hashCode and getVideoId all derive from
 * it.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fendevan.core.media.audio.AudioData;

import app.permission.ParcelUtils;

import java.util.ArrayList;
import java.util.Locale;

public class VideoInfo implements Parcelable, AudioInfoItem {
    public static final byte SOURCE_TYPE_SD_CARD = 0; //视频来自于SD卡的文件
    public static final byte SOURCE_TYPE_NETWORK = 1; //视频来自于网络
    public static final byte SOURCE_TYPE_ASSETS = 2; //视频来自于assets
    public static final byte SOURCE_TYPE_FAKE = 3; //模版的假视频


    /**
     * 视频路径
     */
    private String videoPath;
    /**
     * 进行预览编辑的视频路径
     */
    private String previewVideoPath;
    /**
     * 时长，毫秒
     */
    private long durationMs;
    /**
     * 视频宽度
     */
    private int width;
    /**
     * 视频高度
     */
    private int height;
    /**
     * 帧率
     */
    private float frameRate;
    /**
     * getVideoId does not read this field; it hashes videoPath instead. The field is still written
     * to the Parcel as an int and narrowed back to a short when read.
     */
    @Deprecated
    public short videoId;
    /**
     * 是否有音频
     */
    private boolean hasAACAudio = false;
    /**
     * 音频是否为AAC
     */
    private boolean isAACAudio = false;
    /**
     * 采样率
     */
    private int sampleRate = 0;
    /**
     * 角度
     */
    private short rotation = 0;
    /**
     * 通道数
     */
    private int channelCount = 2;
    /**
     * 是否存在B帧
     */
    private boolean hasBFrame = false;

    /**
     * 是否支持硬件解码
     */
    private boolean isSupportHW = true;

    /**
     * 音频是否支持硬解
     */
    private boolean isAudioSupportHW = true;

    /**
     * 反转视频路径
     */
    private String reverseVideoPath;
    /**
     * 所有关键帧的时间戳
     */
    private ArrayList<Long> keyFrameTimeUsList = null;
    /**
     * 反向视频对应的正放视频的时间戳列表
     */
    private ArrayList<Long> rFrameTimeUsList = null;

    /**
     * 视频来源
     * 0:来自于SD Card or other local path.
     * 1:来自于网络
     * 2：来自于assets
     * 3：假数据
     */
    private byte source = SOURCE_TYPE_SD_CARD;

    /**
     * Number of entries in audioFrameGains. The Parcel constructor allocates exactly this many
     * bytes for the gains, so the array length has to match this count whenever the object is
     * written.
     */
    private int audioNumFrames;
    /**
     * One gain byte per audio frame, or null when there is no gain data; setupWithoutFrameInfo
     * sets it back to null.
     */
    private byte[] audioFrameGains;
    /**
     * Samples per audio frame. 1024 is both the default and the value that setupWithoutFrameInfo
     * restores.
     */
    private int audioSamplesPerFrame = 1024;
    /**
     * Audio length in milliseconds. getAudioDurationMs ignores it and reports durationMs when it
     * falls below the audio minimum, which includes the default 0 whenever that minimum is
     * positive.
     */
    private long audioDurationMs;
    /**
     * Millisecond offset into the audio source. It survives setupWithoutFrameInfo and is carried
     * through the Parcel.
     */
    private long audioSourceStartTimeMs = 0L;


    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public VideoInfo() {
    }

    /**
     * Fields not passed here keep their defaults: two channels, hardware decoding assumed for both
     * video and audio, an SD card source and no audio gain data.
     */
    public VideoInfo(String videoPath, long durationMs, int width, int height) {
        this.videoPath = videoPath;
        this.durationMs = durationMs;
        this.width = width;
        this.height = height;
    }

    public VideoInfo copy() {
        return ParcelUtils.copyParcelableOrNull(this);
    }

    /**
     * The reset is applied to the object returned by copy, not to this one. On that object it
     * clears the gain count and gain array and restores 1024 samples per frame.
     */
    public VideoInfo copyWithoutFrameInfo() {
        VideoInfo videoInfo = copy();
        videoInfo.setupWithoutFrameInfo();
        return videoInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getReverseVideoPath() {
        return reverseVideoPath;
    }

    public void setReverseVideoPath(String reverseVideoPath) {
        this.reverseVideoPath = reverseVideoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * Derived from the path rather than the videoId field, so two instances with equal paths give
     * the same id. A null path gives 0.
     */
    public int getVideoId() {
        return this.videoPath == null ? 0 : this.videoPath.hashCode();
    }


    public boolean isHasAACAudio() {
        return hasAACAudio;
    }

    public void setHasAACAudio(boolean hasAACAudio) {
        this.hasAACAudio = hasAACAudio;
    }

    public boolean isAACAudio() {
        return isAACAudio;
    }

    public void setAACAudio(boolean AACAudio) {
        isAACAudio = AACAudio;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public short getRotation() {
        return rotation;
    }

    public void setRotation(short rotation) {
        this.rotation = rotation;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public boolean isHasBFrame() {
        return hasBFrame;
    }

    public void setHasBFrame(boolean hasBFrame) {
        this.hasBFrame = hasBFrame;
    }

    public boolean isSupportHW() {
        return isSupportHW;
    }

    public void setSupportHW(boolean supportHW) {
        isSupportHW = supportHW;
    }

    public boolean isAudioSupportHW() {
        return isAudioSupportHW;
    }

    public void setAudioSupportHW(boolean isAudioSupportHW) {
        this.isAudioSupportHW = isAudioSupportHW;
    }

    /**
     * writeToParcel writes neither time list, so an instance rebuilt from a Parcel has both lists
     * null.
     */
    public ArrayList<Long> getKeyFrameTimeUsList() {
        return keyFrameTimeUsList;
    }

    public void setKeyFrameTimeUsList(ArrayList<Long> keyFrameTimeUsList) {
        this.keyFrameTimeUsList = keyFrameTimeUsList;
    }

    public ArrayList<Long> getRFrameTimeUsList() {
        return rFrameTimeUsList;
    }

    public void setRFrameTimeUsList(ArrayList<Long> rFrameTimeUsList) {
        this.rFrameTimeUsList = rFrameTimeUsList;
    }

    public String getPreviewVideoPath() {
        return previewVideoPath;
    }

    public void setPreviewVideoPath(String previewVideoPath) {
        this.previewVideoPath = previewVideoPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back in exactly this order. Any field added,
        // removed or moved must change in both places, or every later field is read from the wrong
        // position.
        dest.writeString(this.videoPath);
        dest.writeLong(this.durationMs);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.frameRate);
        dest.writeInt(this.videoId);
        dest.writeByte(this.hasAACAudio ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAACAudio ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sampleRate);
        // Both rotation and videoId are widened to int here and cast back to short when read.
        dest.writeInt(this.rotation);
        dest.writeInt(this.channelCount);
        dest.writeByte(source);
        dest.writeString(this.reverseVideoPath);
        dest.writeString(this.previewVideoPath);
        dest.writeByte(this.hasBFrame ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportHW ? (byte) 1 : (byte) 0);

        // The count is written as 0 when the gains are missing, and the gains only when they exist
        // and the count is positive. The reader decides from the count alone whether gains follow.
        dest.writeInt(audioFrameGains != null ? audioNumFrames : 0);
        // The reader allocates audioNumFrames bytes and fills them with readByteArray, so the
        // array must hold exactly that many bytes. A non-null array written with a count of 0 is
        // dropped and comes back as null.
        if(audioFrameGains != null && audioNumFrames > 0) {
            dest.writeByteArray(audioFrameGains);
        }
        dest.writeInt(audioSamplesPerFrame);
        dest.writeLong(audioDurationMs);
        dest.writeByte(isAudioSupportHW ? (byte) 1 : 0);
        dest.writeLong(audioSourceStartTimeMs);
    }

    /**
     * Rebuilds an instance from the layout that writeToParcel produces. keyFrameTimeUsList and
     * rFrameTimeUsList stay null because they are never written.
     */
    protected VideoInfo(Parcel in) {
        this.videoPath = in.readString();
        this.durationMs = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.frameRate = in.readFloat();
        this.videoId = (short) in.readInt();
        this.hasAACAudio = in.readByte() != 0;
        this.isAACAudio = in.readByte() != 0;
        this.sampleRate = in.readInt();
        this.rotation = (short) in.readInt();
        this.channelCount = in.readInt();
        this.source = in.readByte();
        this.reverseVideoPath = in.readString();
        this.previewVideoPath = in.readString();
        this.hasBFrame = in.readByte() != 0;
        this.isSupportHW = in.readByte() != 0;

        audioNumFrames = in.readInt();
        // A count of 0 or below means no array follows. audioFrameGains then stays null while
        // audioNumFrames keeps the value read.
        if (audioNumFrames > 0) {
            audioFrameGains = new byte[audioNumFrames];
            in.readByteArray(audioFrameGains);
        }
        audioSamplesPerFrame = in.readInt();
        audioDurationMs = in.readLong();
        this.isAudioSupportHW = in.readByte() != 0;
        audioSourceStartTimeMs = in.readLong();
    }

    @Override
    public int getAudioChannelCount() {
        // The audio channel count and sample rate share the video's channelCount and sampleRate
        // fields. Setting either one through the AudioInfoItem methods changes that same value.
        return getChannelCount();
    }

    public long getAudioDurationMs() {
        // The check is done in microseconds, so audioDurationMs is scaled by 1000 first. For
        // example, audioDurationMs 2 is tested as 2000 µs, and if that is under
        // AudioData.MIN_AUDIO_DURATION_US the video's durationMs is returned instead.
        return 1000 * audioDurationMs < AudioData.MIN_AUDIO_DURATION_US ? durationMs : audioDurationMs;
    }

    @Override
    public byte[] getAudioFrameGains() {
        return audioFrameGains;
    }

    @Override
    public int getAudioNumFrames() {
        return audioNumFrames;
    }

    @Override
    public int getAudioSampleRate() {
        return getSampleRate();
    }

    @Override
    public int getAudioSamplesPerFrame() {
        return audioSamplesPerFrame;
    }
    @Nullable
    @Override
    public ArrayList<Long> getMusicBeats() {
        // Beats are not kept on this class: this getter always returns null and setMusicBeats
        // discards its argument.
        return null;
    }

    @Override
    public void setAudioChannelCount(int channelCount) {
        setChannelCount(channelCount);
    }

    public void setAudioDurationMs(long audioDurationMs) {
        this.audioDurationMs = audioDurationMs;
    }

    @Override
    public void setAudioFrameGains(byte[] audioFrameGains) {
        this.audioFrameGains = audioFrameGains;
    }

    @Override
    public void setAudioNumFrames(int audioNumFrames) {
        this.audioNumFrames = audioNumFrames;
    }

    @Override
    public void setAudioSampleRate(int sampleRate) {
        setSampleRate(sampleRate);
    }

    @Override
    public void setAudioSamplesPerFrame(int audioSamplesPerFrame) {
        this.audioSamplesPerFrame = audioSamplesPerFrame;
    }

    @Override
    public void setMusicBeats(@Nullable ArrayList<Long> musicBeats) {

    }

    public long getAudioSourceStartTimeMs() {
        return audioSourceStartTimeMs;
    }

    public void setAudioSourceStartTimeMs(long audioSourceStartTimeMs) {
        this.audioSourceStartTimeMs = audioSourceStartTimeMs;
    }

    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if(!(obj instanceof VideoInfo)) {
            return false;
        }
        VideoInfo that = (VideoInfo) obj;
        return TextUtils.equals(this.videoPath, that.getVideoPath());
    }

    @Override
    public int hashCode() {
        return getVideoId();
    }

    /**
     * Clears only the frame-gain data and restores the default 1024 samples per frame. Durations,
     * audioSourceStartTimeMs and all video metadata are left unchanged.
     */
    public void setupWithoutFrameInfo() {
        this.audioNumFrames = 0;
        this.audioFrameGains = null;
        this.audioSamplesPerFrame = 1024;
    }

    /**
     * Builds a one-line summary that leaves out the key-frame lists, the reverse path and the gain
     * data. Numbers follow the default locale, so a frameRate of 29.97 prints as 29,97 under a
     * locale with a comma decimal separator.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append(String.format(Locale.getDefault(), "isSupportHW:%b,", isSupportHW));
        sb.append(String.format(Locale.getDefault(), "isAudioSupportHW:%b,", isAudioSupportHW));
        sb.append(String.format(Locale.getDefault(), "path:%s,", videoPath));
        sb.append(String.format(Locale.getDefault(), "previewVideoPath:%s,", previewVideoPath));
        sb.append(String.format(Locale.getDefault(), "durationMs:%d,", durationMs));
        sb.append(String.format(Locale.getDefault(), "audioDurationMs:%d,", audioDurationMs));
        sb.append(String.format(Locale.getDefault(), "audioSourceStartTimeMs:%d,", audioSourceStartTimeMs));
        sb.append(String.format(Locale.getDefault(), "width:%d,", width));
        sb.append(String.format(Locale.getDefault(), "height:%d,", height));
        sb.append(String.format(Locale.getDefault(), "frameRate:%.2f,", frameRate));
        sb.append(String.format(Locale.getDefault(), "hasAACAudio:%b,", hasAACAudio));
        sb.append(String.format(Locale.getDefault(), "isAACAudio:%b,", isAACAudio));
        sb.append(String.format(Locale.getDefault(), "sampleRate:%d,", sampleRate));
        sb.append(String.format(Locale.getDefault(), "channelCount:%d,", channelCount));
        sb.append(String.format(Locale.getDefault(), "rotation:%d,", rotation));
        sb.append(String.format(Locale.getDefault(), "source:%d", source));
        sb.append("}");

        return sb.toString();
    }
}
