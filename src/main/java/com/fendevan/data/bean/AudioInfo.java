/*
 * Holds one audio clip placed in the editor, which is background music, a sound effect or a
 * recording. It stores the facts of its source file, its trim window inside that source, its place
 * on the timeline, and its volume, fade, speed, beat, keyframe and waveform data. Times are in
 * microseconds: begin and sliceDuration choose the trimmed part of the source, and startTimeUs
 * places that part on the timeline. The Parcelable write and read sequences must list the fields
 * in the same order. saveState and restoreState keep a private stack of Bundles, so saved
 * snapshots come back last-in, first-out.
 */
package com.fendevan.data.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.project.ProjectData;
import com.fendevan.data.project.field.common.MediaItemVolumeFileAdapter;
import com.fendevan.core.media.audio.AudioData;

import app.permission.ParcelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AudioInfo extends EditorItem implements Parcelable, MediaItem, EditorTrackItem, AudioInfoItem {

    /**
     * 背景音乐
     */
    public static final int TYPE_BGM = 0;
    /**
     * 音效
     */
    public static final int TYPE_AUDIO_EFFECT = 1;
    /**
     * 录音
     */
    public static final int TYPE_RECORDED = 2;
    /**
     * Unity gain. toString leaves out volume when it equals this value, and restoreState uses it
     * when a Bundle has no volume entry.
     */
    public static final float FULL_VOLUME = 1.0f;

    @ProjectData
    private String name;
    @ProjectData(extra = true)
    private String path; //资源在本地的路径
    private String transTempPath;
    private String author;
    private String mimeType; // 音频的类型
    private String thumbnailPath;

    /**
     * 是否为AAC 格式
     */
    private boolean isAAC = false;
    private int channelCount = 2; // 音频通道数，常见1或2
    private int sampleRate = 44100; // 采样率，常见：44100、22050、11025
    private int pcmEncoding; // PCM 编码

    /**
     * 每帧的增益
     */
    private byte[] frameGains;

    /**
     * Stays -1 until setId is called. It is written to the parcel but not saved by saveState.
     */
    private int id = -1;
    /**
     * Full length of the source in microseconds. getDurationUs returns sliceDuration instead, and
     * isWhole compares the two.
     */
    @ProjectData(serializedName = "durationUs")
    private long duration;
    private long sourceStartTimeUs = 0L; // 音频在原始文件开始位置
    /* 音频在组合片段中的起始时间 */
    @ProjectData
    private long startTimeUs = 0L;
    /* 音频裁剪开始时间点 */
    @ProjectData(serializedName = "beginUs")
    private long begin;
    /* 音频裁剪时长 */
    @ProjectData(serializedName = "sliceDurationUs")
    private long sliceDuration;
    /**
     * 原始音频裁剪时候的时长
     */
    private long originalSliceDuration;

    /**
     * Holds one of the TYPE_ constants. It decides supportEdit and getEditorItemType.
     */
    @ProjectData
    private int mType;
    /**
     * Written to the parcel but left out of saveState's Bundle.
     */
    private boolean lockedInEditor;

    /**
     * 音频的波幅
     */
    private List<Integer> amplitudes;

    @ProjectData(fieldAdapterClass = MediaItemVolumeFileAdapter.class)
    private float volume = 1.0f;
    @ProjectData
    private long fadeInDurationUs;
    @ProjectData
    private long fadeOutDurationUs;
    @ProjectData
    private int mZOrder;
    /**
     * Neither transient value is written to the parcel or to saveState's Bundle.
     */
    private transient int mCondensedZOrder;
    private transient int mIntersectedTrackCount;
    /**
     * Created on first use by assumeStack. It is transient and never written to the parcel.
     */
    private transient Stack<Bundle> mStateStack;

    private List<VolumeInfo> volumeInfoList;  // 动态音量节点

    /**
     * The default of 1024 is also what copyWithoutFrameGains puts back.
     */
    private int samplesPerFrame = 1024;
    /**
     * Number of entries in frameGains. The parcel reader allocates exactly this many bytes, so it
     * must match frameGains.length whenever both are set.
     */
    private int numFrames;

    @ProjectData
    private String packItemId;  // 音频素材资源的id
    @ProjectData
    private String packId;      // 音频素材资源的包id

    /**
     * hasSpeedConfigured and toString treat exactly 1.0f as unset. getEndTimeUs does not scale by
     * speed.
     */
    @ProjectData
    private float speed = 1.0f;

    /**
     * getSliceMusicBeats compares these values with begin and getEnd, so they are measured on the
     * source clock.
     */
    @ProjectData(extra = true)
    private ArrayList<Long> musicBeats;

    @ProjectData
    private String uuid;

    private String musicId;

    private int validKeyPosition = 0;

    /**
     * May be null. getKeyframes creates an empty list on demand.
     */
    private ArrayList<Keyframe> keyframeArray;
    
    @ProjectData
    private boolean isMuted;

    /**
     * sliceDuration is still 0 here, so originalSliceDuration starts at 0.
     * getOriginalSliceDuration reads 0 as nothing saved and falls back to the live slice duration.
     */
    public AudioInfo() {
        originalSliceDuration = sliceDuration;
        startTimeUs = 0L;
        speed = 1.0f;
        numFrames = 0;
    }

    /**
     * Leaves numFrames at its field default of 0 and all trim and timeline values at 0.
     */
    public AudioInfo(String path) {
        this.path = path;
        originalSliceDuration = sliceDuration;
        startTimeUs = 0L;
        speed = 1.0f;
    }

    /**
     * Lazily creates the undo stack, so objects that are never snapshotted carry no stack.
     */
    private void assumeStack() {
        if (mStateStack == null) {
            mStateStack = new Stack<>();
        }
    }

    /**
     * Returns whatever ParcelUtils.copyParcelableOrNull yields for this object. Fields absent from
     * writeToParcel, such as amplitudes, are not part of the parcel.
     */
    public AudioInfo copy() {
        return ParcelUtils.copyParcelableOrNull(this);
    }

    /**
     * 复制一个AudioInfo，原来拥有的amplitudes数据会被设置到copy里
     */
    public AudioInfo copyWithAmplitudes() {
        // Assigns the same list reference, not a copy, so later changes to the list show in both
        // objects.
        AudioInfo clone = copyWithoutFrameGains();
        clone.amplitudes = amplitudes;
        return clone;
    }

    /**
     * 复制一个没有FrameGains的新AudioInfo
     */
    public AudioInfo copyWithoutFrameGains() {
        // Clears the waveform gain data and puts samplesPerFrame back to its default of 1024, so
        // the clone's per-frame data can be filled in again.
        AudioInfo clone = copy();
        clone.numFrames = 0;
        clone.frameGains = null;
        clone.samplesPerFrame = 1024;
        return clone;
    }

    /**
     * Only background music and recordings qualify. TYPE_AUDIO_EFFECT and any other value return
     * false.
     */
    public boolean supportEdit() {
        if (mType == TYPE_BGM || mType == TYPE_RECORDED) {
            return true;
        }
        return false;
    }

    /**
     * Requires a non-empty packId that is neither "-1" nor "-2".
     */
    public boolean isOnlineAudio() {
        return !TextUtils.isEmpty(getPackId()) && !TextUtils.equals("-2", getPackId()) && !TextUtils.equals("-1", getPackId());
    }

    @Override
    public boolean isWholeAudio() {
        return isWhole();
    }

    public boolean isWhole() {
        // A clip counts as whole when the trimmed slice falls short of the source by less than
        // AudioData.DURATION_TOLERANCE_US. A slice longer than the source gives a negative
        // difference and also counts as whole.
        return duration - sliceDuration < AudioData.DURATION_TOLERANCE_US;
    }

    @Override
    public String toString() {
        // Always prints the core fields. Optional ones are appended only when they differ from
        // their defaults or empty state.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("'id':" + id +
                ",'name':" + name +
                ",'path':" + path +
                ",'transTempPath':" + transTempPath +
                ",'isAAC':" + isAAC +
                ",'duration':" + duration +
                ",'sourceStartTimeUs':" + sourceStartTimeUs +
                ",'startTimeUs':" + startTimeUs +
                ",'begin':" + begin +
                ",'sliceDuration':" + sliceDuration +
                ",'channelCount':" + channelCount +
                ",'sampleRate':" + sampleRate +
                ",'pcmEncoding':" + pcmEncoding +
                ",'isMuted':" + isMuted
        );
        if (!TextUtils.isEmpty(mimeType)) {
            builder.append(",'mimeType':" + mimeType);
        }
        if (volumeInfoList != null && !volumeInfoList.isEmpty()) {
            builder.append(",'volumeNum':" + volumeInfoList.size());
        }
        if (volume != FULL_VOLUME) {
            builder.append(",'volume':" + volume);
        }
        if (speed != 1.0f) {
            builder.append(",'speed':" + speed);
        }
        if (fadeInDurationUs > 0) {
            builder.append(",'fadeInDurationUs':" + fadeInDurationUs);
        }
        if (fadeOutDurationUs > 0) {
            builder.append(",'fadeOutDurationUs':" + fadeOutDurationUs);
        }
        builder.append("}");

        return builder.toString();
    }

    // << Parcelable implement

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of every write here must match the reads in AudioInfo(Parcel). Adding or
        // moving one field shifts every later read.
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(author);
        dest.writeString(name);
        dest.writeLong(sliceDuration);
        dest.writeLong(begin);
        dest.writeLong(duration);
        dest.writeLong(startTimeUs);
        dest.writeString(transTempPath);
        dest.writeByte((byte) (isAAC ? 1 : 0));
        dest.writeInt(channelCount);
        dest.writeInt(sampleRate);
        dest.writeString(mimeType);
        dest.writeFloat(volume);
        dest.writeString(packItemId);
        dest.writeString(packId);
        // A null list is written as -1, and createTypedArrayList then gives back null, so null
        // survives the round trip.
        dest.writeTypedList(volumeInfoList);
        dest.writeInt(pcmEncoding);
        dest.writeLong(fadeInDurationUs);
        dest.writeLong(fadeOutDurationUs);

        // readByteArray needs the stored array length to equal the numFrames the reader allocates,
        // so frameGains.length must equal numFrames here.
        dest.writeInt(frameGains != null ? numFrames : 0);
        // Nothing follows the count when there are no frames or no gains; the reader skips on the same count.
        if (frameGains != null && numFrames > 0) {
            dest.writeByteArray(frameGains);
        }
        dest.writeInt(samplesPerFrame);
        dest.writeFloat(speed);
        dest.writeString(thumbnailPath);
        // The beat list is written with Java serialization, so a null list round-trips as null.
        dest.writeSerializable(musicBeats);
        dest.writeInt(mZOrder);
        dest.writeInt(mType);
        dest.writeString(uuid);
        dest.writeLong(sourceStartTimeUs);
        dest.writeString(musicId);
        dest.writeByte((byte) (lockedInEditor ? 1 : 0));
        dest.writeInt(validKeyPosition);
        dest.writeTypedList(keyframeArray);
        dest.writeByte((byte) (isMuted ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected AudioInfo(Parcel in) {
        id = in.readInt();
        path = in.readString();
        author = in.readString();
        name = in.readString();
        sliceDuration = in.readLong();
        // originalSliceDuration is not in the parcel. A rebuilt object therefore starts with its
        // saved slice equal to its current slice.
        originalSliceDuration = sliceDuration;
        begin = in.readLong();
        duration = in.readLong();
        startTimeUs = in.readLong();
        transTempPath = in.readString();
        isAAC = in.readByte() != 0;
        channelCount = in.readInt();
        sampleRate = in.readInt();
        mimeType = in.readString();
        volume = in.readFloat();
        packItemId = in.readString();
        packId = in.readString();
        volumeInfoList = in.createTypedArrayList(VolumeInfo.CREATOR);
        pcmEncoding = in.readInt();
        fadeInDurationUs = in.readLong();
        fadeOutDurationUs = in.readLong();

        // A count of 0 or less leaves frameGains null while numFrames keeps the value that was
        // read.
        numFrames = in.readInt();
        if (numFrames > 0) {
            frameGains = new byte[numFrames];
            in.readByteArray(frameGains);
        }
        samplesPerFrame = in.readInt();
        speed = in.readFloat();
        thumbnailPath = in.readString();
        // Unchecked cast that matches the ArrayList written by writeSerializable.
        musicBeats = (ArrayList<Long>) in.readSerializable();
        mZOrder = in.readInt();
        mType = in.readInt();
        uuid = in.readString();
        sourceStartTimeUs = in.readLong();
        musicId = in.readString();
        lockedInEditor = in.readByte() != 0;
        validKeyPosition = in.readInt();
        keyframeArray = in.createTypedArrayList(Keyframe.CREATOR);
        isMuted = in.readByte() != 0;
    }

    /**
     * Used by the parcel machinery to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AudioInfo> CREATOR = new Parcelable.Creator<AudioInfo>() {
        @Override
        public AudioInfo createFromParcel(Parcel source) {
            return new AudioInfo(source);
        }

        @Override
        public AudioInfo[] newArray(int size) {
            return new AudioInfo[size];
        }
    };

    // >> Parcelable implement

    // << Getter / Setter

    @Override
    public int getAudioChannelCount() {
        // The Audio-prefixed interface accessors delegate one-to-one to the plain getters and
        // setters below.
        return getChannelCount();
    }

    @Override
    public void setAudioChannelCount(int channelCount) {
        setChannelCount(channelCount);
    }

    @Override
    public @Nullable
    byte[] getAudioFrameGains() {
        return getFrameGains();
    }

    @Override
    public void setAudioFrameGains(@Nullable byte[] gains) {
        setFrameGains(gains);
    }

    @Override
    public int getAudioNumFrames() {
        return getNumFrames();
    }

    @Override
    public void setAudioNumFrames(int numFrames) {
        setNumFrames(numFrames);
    }

    @Override
    public int getAudioSamplesPerFrame() {
        return getSamplesPerFrame();
    }

    @Override
    public void setAudioSamplesPerFrame(int samplesPerFrame) {
        setSamplesPerFrame(samplesPerFrame);
    }

    @Override
    public int getAudioSampleRate() {
        return getSampleRate();
    }

    @Override
    public void setAudioSampleRate(int sampleRate) {
        setSampleRate(sampleRate);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    @Override
    public String getMediaPath() {
        // Returns the original path, not transTempPath.
        return path;
    }

    @Nullable
    @Override
    public String getMediaUUID() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Nullable
    @Override
    public String getGroupUUID() {
        // This class never belongs to a group, so the result is always null.
        return null;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public long getBegin() {
        // Offsets under 10,000 µs are reported as 0. For example, a stored begin of 8,000 returns
        // 0, but getEnd and getSliceMusicBeats still use the raw 8,000.
        return begin < 10000 ? 0L : begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    /**
     * getSourceDuration and getSourceDurationUs both return the full source length.
     */
    public long getSourceDuration() {
        return duration;
    }

    public void setSourceDuration(long duration) {
        this.duration = duration;
    }

    public long getSourceDurationUs() {
        return duration;
    }

    @Override
    public long getStartTimeUs() {
        return startTimeUs;
    }

    @Override
    @NonNull
    public Keyframe createKeyframe(long timelineTimeUs) {
        // The offset is relative to the clip's timeline start and is negative for times before it.
        // For example, a start of 2,000,000 and a timeline time of 2,500,000 give an offset of
        // 500,000. The keyframe captures the current volume.
        long timeOffsetUs = timelineTimeUs - getStartTimeUs();
        Keyframe keyframe = new Keyframe();
        keyframe.setType(KeyframeType.KeyframeTypeAudio.getType());
        keyframe.setTimeOffsetUs(timeOffsetUs);
        keyframe.setVolume(getVolume());
        return keyframe;
    }

    @Override
    public void updateByKeyframe(@NonNull Keyframe keyframe) {
        //音频的keyframe更新是在解析的时候
    }

    @Override
    public void updateByKeyframeDecode(@NonNull Keyframe keyframe) {
        //音频的keyframe更新应该只在解析的时候更新
        setVolume(keyframe.getVolume());
    }

    @Override
    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    @Override
    public long getEndTimeUs() {
        return startTimeUs + sliceDuration;
    }

    @Override
    public void setEndTimeUs(long endTimeUs) {
        // Changes only the slice length, so startTimeUs must already be final. For example, a
        // start of 2,000,000 and an end of 5,000,000 give a slice of 3,000,000.
        setSliceDuration(endTimeUs - startTimeUs);
    }

    public void saveSliceDuration() {
        // Snapshots the current slice so getOriginalSliceDuration keeps returning it after later
        // trims.
        originalSliceDuration = sliceDuration;
    }

    public long getOriginalSliceDuration() {
        // 0 means nothing was saved, so the live slice duration is returned instead.
        if (originalSliceDuration == 0L) {
            return sliceDuration;
        }
        return originalSliceDuration;
    }

    public void setSliceDuration(long sliceDurationUs) {
        this.sliceDuration = sliceDurationUs;
    }

    public long getSliceDuration() {
        return sliceDuration;
    }

    @Override
    public long getEnd() {
        // End of the trim window on the source clock. It uses the raw begin, not the rounded value
        // from getBegin.
        return begin + sliceDuration;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public boolean hasSpeedConfigured() {
        return speed != 1.0f;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getPCMEncoding() {
        return pcmEncoding;
    }

    public void setPcmEncoding(int pcmEncoding) {
        this.pcmEncoding = pcmEncoding;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public List<VolumeInfo> getVolumeInfoList() {
        return volumeInfoList;
    }

    public void setVolumeInfoList(List<VolumeInfo> volumeInfoList) {
        this.volumeInfoList = volumeInfoList;
    }

    public List<Integer> getAmplitudes() {
        return amplitudes;
    }

    public void setAmplitudes(List<Integer> amplitudes) {
        this.amplitudes = amplitudes;
    }

    @Override
    public void setFadeInDurationUs(long fadeInDurationUs) {
        this.fadeInDurationUs = fadeInDurationUs;
    }

    @Override
    public long getFadeInDurationUs() {
        // Clamped to half the slice so the fade-in and fade-out cannot overlap. For example, a
        // slice of 3,000,000 with a stored fade of 2,000,000 returns 1,500,000.
        return Math.min(fadeInDurationUs, sliceDuration / 2);
    }

    @Override
    public void setFadeOutDurationUs(long fadeOutDurationUs) {
        this.fadeOutDurationUs = fadeOutDurationUs;
    }

    @Override
    public long getFadeOutDurationUs() {
        return Math.min(fadeOutDurationUs, sliceDuration / 2);
    }

    public boolean isHasFade() {
        // Reads the unclamped fields. With a slice of 1 µs, slice / 2 is 0, so this can be true
        // while isHasFadeIn and isHasFadeOut are both false.
        return fadeInDurationUs > 0 || fadeOutDurationUs > 0;
    }

    @Override
    public boolean isHasFadeIn() {
        return getFadeInDurationUs() > 0;
    }

    @Override
    public boolean isHasFadeOut() {
        return getFadeOutDurationUs() > 0;
    }

    @Override
    public int getZOrder() {
        return mZOrder;
    }

    @Override
    public void setZOrder(int zOrder) {
        mZOrder = zOrder;
    }

    @Override
    public int getCondensedZOrder() {
        return mCondensedZOrder;
    }

    @Override
    public void setCondensedZOrder(int condensedZOrder) {
        mCondensedZOrder = condensedZOrder;
    }

    @Override
    @NonNull
    public EditorItemType getEditorItemType() {
        // Any type other than TYPE_BGM or TYPE_AUDIO_EFFECT maps to RECORD.
        if (getType() == TYPE_BGM) {
            return EditorItemType.MUSIC;
        } else if (getType() == TYPE_AUDIO_EFFECT) {
            return EditorItemType.EFFECT;
        } else {
            return EditorItemType.RECORD;
        }
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    public int getType() {
        return mType;
    }

    /**
     * Any int is stored. Values outside the TYPE_ constants behave as recordings in
     * getEditorItemType and as editable only if they equal TYPE_RECORDED.
     */
    public void setType(@AudioInfoType int mType) {
        this.mType = mType;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int getValidKeyPosition() {
        return validKeyPosition;
    }

    @Override
    public void setValidKeyPosition(int position) {
        validKeyPosition = position;
    }

    @Override
    @NonNull
    public ArrayList<Keyframe> getKeyframes() {
        // Creates the list lazily, so callers always get a non-null list they can add to.
        if (keyframeArray == null) {
            keyframeArray = new ArrayList<>();
        }
        return keyframeArray;
    }

    @Override
    public void setKeyframes(@Nullable ArrayList<Keyframe> keyframes) {
        // Null is accepted here, and the next getKeyframes call replaces it with a fresh empty
        // list.
        keyframeArray = keyframes;
        notifyKeyframesChanged();
    }

    public boolean isAAC() {
        return isAAC;
    }

    public void setIsAAC(boolean aac) {
        isAAC = aac;
    }

    @Override
    public boolean isLocked() {
        return lockedInEditor;
    }

    @Override
    public void setLocked(boolean lockedInEditor) {
        this.lockedInEditor = lockedInEditor;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public void setMuted(boolean isMuted) {
        this.isMuted = isMuted;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public void setSamplesPerFrame(int samplesPerFrame) {
        this.samplesPerFrame = samplesPerFrame;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public void setNumFrames(int numFrames) {
        this.numFrames = numFrames;
    }

    public byte[] getFrameGains() {
        return frameGains;
    }

    public void setFrameGains(byte[] frameGains) {
        this.frameGains = frameGains;
    }

    public String getPackItemId() {
        return packItemId;
    }

    public void setPackItemId(String packItemId) {
        this.packItemId = packItemId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getTransTempPath() {
        return transTempPath;
    }

    public void setTransTempPath(String transTempPath) {
        this.transTempPath = transTempPath;
    }

    public long getSourceStartTimeUs() {
        return sourceStartTimeUs;
    }

    public void setSourceStartTimeUs(long sourceStartTimeUs) {
        this.sourceStartTimeUs = sourceStartTimeUs;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public void setMusicBeats(ArrayList<Long> musicBeats) {
        this.musicBeats = musicBeats;
    }

    @Override
    public ArrayList<Long> getMusicBeats() {
        return musicBeats;
    }

    public ArrayList<Long> getSliceMusicBeats() {
        if (musicBeats == null || musicBeats.isEmpty()) {
            return null;
        }

        final ArrayList<Long> beats = new ArrayList<>();
        // The window is exclusive at both ends and uses the raw begin. For example, beats
        // 1,000,000 and 3,000,000 with begin 1,000,000 and slice 2,000,000 both fall on the edges,
        // so the result is an empty list, not null.
        final long end = getEnd();
        for (long time : musicBeats) {
            if (time > begin && time < end) {
                beats.add(time);
            }
        }
        return beats;
    }

    @Override
    public long getDurationUs() {
        // Reports the trimmed length, not the source length. getTrackDurationUs returns the same
        // value.
        return sliceDuration;
    }

    @Override
    public void saveState() {
        // Captures trim, timing, format, gain, fade, pack and z-order fields. id, uuid, type,
        // keyframes, volume nodes, beats, lock and mute state are not captured, so a restore
        // leaves them unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("path", path);
        bundle.putString("author", author);
        bundle.putString("tempPath", transTempPath);
        bundle.putLong("startTimeUs", startTimeUs);
        bundle.putLong("durationUs", duration);
        bundle.putLong("begin", begin);
        bundle.putFloat("volume", volume);
        bundle.putLong("sliceDuration", sliceDuration);
        bundle.putInt("sampleRate", sampleRate);
        bundle.putInt("samplesPerFrame", samplesPerFrame);
        bundle.putInt("channelCount", channelCount);
        bundle.putString("mimeType", mimeType);
        bundle.putInt("numFrames", numFrames);
        bundle.putBoolean("isAAC", isAAC);
        bundle.putByteArray("frameGains", frameGains);
        bundle.putFloat("speed", speed);
        bundle.putString("packItemId", packItemId);
        bundle.putString("packId", packId);
        bundle.putLong("fadeInDurationUs", fadeInDurationUs);
        bundle.putLong("fadeOutDurationUs", fadeOutDurationUs);
        bundle.putInt("mZOrder", mZOrder);
        bundle.putLong("sourceStartTimeUs", sourceStartTimeUs);

        // Each call pushes one snapshot. Each restoreState call pops the newest one.
        assumeStack();
        mStateStack.push(bundle);
    }

    @Override
    public final void restoreState() {
        // Does nothing when no snapshot has been pushed.
        if (mStateStack == null || mStateStack.isEmpty()) {
            return;
        }
        Bundle bundle = mStateStack.pop();
        if (bundle == null) {
            return;
        }

        setName(bundle.getString("name"));
        setPath(bundle.getString("path"));
        setAuthor(bundle.getString("author"));
        setTransTempPath(bundle.getString("tempPath"));
        setStartTimeUs(bundle.getLong("startTimeUs"));
        setSourceDuration(bundle.getLong("durationUs"));
        setBegin(bundle.getLong("begin"));
        // Volume falls back to FULL_VOLUME when missing. The other reads use Bundle defaults such
        // as 0.
        setVolume(bundle.getFloat("volume", FULL_VOLUME));
        setSliceDuration(bundle.getLong("sliceDuration"));
        setChannelCount(bundle.getInt("channelCount"));
        setSampleRate(bundle.getInt("sampleRate"));
        setMimeType(bundle.getString("mimeType"));
        setSamplesPerFrame(bundle.getInt("samplesPerFrame"));
        setNumFrames(bundle.getInt("numFrames"));
        setIsAAC(bundle.getBoolean("isAAC"));
        // These two fields are assigned directly rather than through their setters.
        frameGains = bundle.getByteArray("frameGains");
        speed = bundle.getFloat("speed");
        setPackItemId(bundle.getString("packItemId"));
        setPackId(bundle.getString("packId"));
        setFadeInDurationUs(bundle.getLong("fadeInDurationUs"));
        setFadeOutDurationUs(bundle.getLong("fadeOutDurationUs"));
        setZOrder(bundle.getInt("mZOrder"));
        setSourceStartTimeUs(bundle.getLong("sourceStartTimeUs"));
    }

    @Override
    public void setIntersectedTrackCount(int intersectedTrackCount) {
        // Transient, and kept out of the parcel and out of saved state.
        mIntersectedTrackCount = intersectedTrackCount;
    }

    @Override
    public int getIntersectedTrackCount() {
        return mIntersectedTrackCount;
    }

    @Override
    public EditorItem getEditItem() {
        // This object serves as its own editor item and audio item.
        return this;
    }

    @Override
    public @Nullable
    AudioInfoItem getAudioInfoItem() {
        return this;
    }

    @Override
    public long getTrackDurationUs() {
        // The length on the track is the trimmed slice, not the full source.
        return getSliceDuration();
    }

    // >> Getter / Setter

    public @interface AudioInfoType {

    }

}
