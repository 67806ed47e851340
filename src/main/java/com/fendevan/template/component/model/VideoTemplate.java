/*
 * A local template backed by one video file cut from a source time range and timed to music beats,
 * with its own pixel size and a chosen frame ratio. The video path is the one file it owns: the
 * content and thumbnail URIs, the existence check and delete all point at it. Width and height can
 * be updated after construction. The ratio falls back to 9:16 when either is not positive. Its
 * Parcel constructor must mirror writeToParcel field for field. The order differs from
 * MusicTemplate's, for example the creating time comes after the author here.
 */
package com.fendevan.template.component.model;

import android.net.Uri;
import android.os.Parcel;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.UUID;

import account.UserAccount;

import router.Router2;

import media.FileUtils;

public class VideoTemplate extends BaseLocalTemplate {
    private String mVideoPath;//视频路径
    private long mLastModifiedTime;

    private long mCreatingTime;

    private final int mFrameType;//创建时选取的帧比例

    /**
     * A random UUID at construction, exposed by getUUID and replaceable through setUUID.
     */
    private String mPatternId;
    private final String mMusicFilePath;//使用的音频文件地址
    private final long mStartTimeUs;//视频起始时间(us)
    private final long mDurationUs;//视频的时长(us)
    private final ArrayList<Long> mMusicBeats;//命中音频节拍列表
    private String mTitle;

    /**
     * Zero or negative values are treated as unknown by getWidthHeightRatio.
     */
    private int mWidth;
    private int mHeight;
    private boolean mHasEmbeddedParam;

    private int mUserId;
    private TemplateAuthorModel mTemplateAuthorModel;
    private int mPublishState;
    private int mSourceType;
    private String mTags;

    private int mPublishId;

    /**
     * templateName becomes the title unchanged. Unlike MusicTemplate's getTitle there is no
     * fallback here, so a null name stays null.
     */
    public VideoTemplate(String videoPath,
                         long startTimeUs,
                         long durationTimeUs,
                         ArrayList<Long> musicBeats,
                         int frameType,
                         String musicFilePath,
                         String templateName,
                         long creatingTime,
                         int width,
                         int height) {
        mVideoPath = videoPath;
        mMusicBeats = musicBeats;
        mCreatingTime = creatingTime;
        mLastModifiedTime = System.currentTimeMillis();
        mFrameType = frameType;
        mTitle = templateName;
        mDurationUs = durationTimeUs;
        mMusicFilePath = musicFilePath;
        mStartTimeUs = startTimeUs;
        mWidth = width;
        mHeight = height;
        // Every new template gets a fresh id, so two templates built from the same video are still
        // distinct.
        mPatternId = UUID.randomUUID().toString();
    }

    @Override
    public boolean isImageTextTemplate() {
        return false;
    }

    @Override
    public int getCreationType() {
        // Distinguishes video templates (1) from music templates (2).
        return 1;
    }

    @Override
    public long getCreatingTime() {
        return mCreatingTime;
    }

    public ArrayList<Long> getMusicBeats() {
        return mMusicBeats;
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    public int getFrameType() {
        return mFrameType;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    @Override
    public long getDurationUs() {
        return mDurationUs;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void setTags(String tags) {
        mTags = tags;
    }

    @Override
    public int computeScore() {
        // One clip per gap between beats, e.g. 5 beats score 6. Without beats the score is 1, not
        // 0 as in MusicTemplate.
        if (mMusicBeats != null) {
            return mMusicBeats.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public void setPublishState(int PublishState) {
        mPublishState = PublishState;
    }

    @Override
    public int getPublishId() {
        return mPublishId;
    }

    @Override
    public void setPublishId(int PublishId) {
        mPublishId = PublishId;
    }

    @Override
    public void delete() {
        // Deletes only the video path; the music file at mMusicFilePath is left in place.
        FileUtils.deleteRecursivelyByPath(mVideoPath);
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    @Override
    public int getClipCount() {
        // Matches computeScore: beats plus one, or 1 when there is no beat list.
        return mMusicBeats != null ? mMusicBeats.size() + 1 : 1;
    }

    @Nullable
    @Override
    public Uri getContentUri() {
        // Unlike MusicTemplate this does not check that the file exists, so it can return a URI to
        // a missing file.
        return FileUtils.getFileUriFromPath(mVideoPath);
    }

    @Override
    public void setUUID(String id) {
        mPatternId = id;
    }

    @Override
    public boolean isTemplateDataExist() {
        return FileUtils.fileExists(mVideoPath);
    }

    @Override
    public void setLastModifiedTime(long time) {
        mLastModifiedTime = time;
    }

    @Override
    public float getWidthHeightRatio() {
        // For example 1080 by 1920 gives 0.5625, and a height of 0 falls back to 9/16, the same
        // 0.5625.
        if (mWidth > 0 && mHeight > 0) {
            return mWidth * 1.0f / mHeight;
        } else {
            return 9.0f / 16;
        }
    }

    @Override
    public int getSourceType() {
        return mSourceType;
    }

    @Override
    public TemplateAuthorModel getAuthor() {
        return mTemplateAuthorModel;
    }

    public String getMusicFilePath() {
        return mMusicFilePath;
    }

    public long getStartTimeUs() {
        return mStartTimeUs;
    }

    @Nullable
    @Override
    public Uri getThumbnailLowQuality() {
        return getThumbnailUri();
    }

    @Nullable
    @Override
    public Uri getThumbnailHeightQuality() {
        return getThumbnailUri();
    }

    @Nullable
    @Override
    public Uri getThumbnailUri() {
        // The thumbnail is the video file itself, so thumbnail loaders receive a video URI.
        return FileUtils.getFileUriFromPath(mVideoPath);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public long getLastModifiedTime() {
        return mLastModifiedTime;
    }

    @Override
    public String getTags() {
        return mTags;
    }

    @Override
    public boolean isMyTemplate() {
        // Compares the decimal form of mUserId with the signed-in account's id string. A user id
        // never set stays 0 and compares as "0".
        return String.valueOf(mUserId).equals(Router2.getService(UserAccount.class).get().getUserId());
    }

    @Override
    public String getUUID() {
        return mPatternId;
    }

    @Override
    public void setSourceType(int srcType) {
        mSourceType = srcType;
    }

    @Override
    public void setAuthorInfo(int userId, TemplateAuthorModel templateAuthorModel) {
        mUserId = userId;
        mTemplateAuthorModel = templateAuthorModel;
    }

    @Override
    public void setCreatingTime(long ts) {
        this.mCreatingTime = ts;
    }

    @Override
    public boolean isPipTemplate() {
        return false;
    }

    @Override
    public int getPublishState() {
        return mPublishState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads must follow writeToParcel's order exactly; a mismatch shifts every later field.
     */
    protected VideoTemplate(Parcel in) {
        mVideoPath = in.readString();
        mLastModifiedTime = in.readLong();
        mPatternId = in.readString();
        mFrameType = in.readInt();
        mTitle = in.readString();
        mStartTimeUs = in.readLong();
        mDurationUs = in.readLong();
        mMusicFilePath = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
        mHasEmbeddedParam = in.readByte() != 0;
        mUserId = in.readInt();
        mTemplateAuthorModel = in.readParcelable(TemplateAuthorModel.class.getClassLoader());
        mCreatingTime = in.readLong();
        mPublishState = in.readInt();
        mSourceType = in.readInt();
        mTags = in.readString();
        // The unchecked cast holds because writeToParcel writes this slot with the ArrayList (or
        // null) from mMusicBeats.
        mMusicBeats = (ArrayList<Long>) in.readSerializable();
        mPublishId = in.readInt();
        // Read last and passed through the setter so that the base class, which owns the value,
        // stores it.
        setCodeCoverPath(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mVideoPath);
        dest.writeLong(mLastModifiedTime);
        dest.writeString(mPatternId);
        dest.writeInt(mFrameType);
        dest.writeString(mTitle);
        dest.writeLong(mStartTimeUs);
        dest.writeLong(mDurationUs);
        dest.writeString(mMusicFilePath);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeByte((byte) (mHasEmbeddedParam ? 1 : 0));
        dest.writeInt(mUserId);
        dest.writeParcelable(mTemplateAuthorModel, flags);
        dest.writeLong(mCreatingTime);
        dest.writeInt(mPublishState);
        dest.writeInt(mSourceType);
        dest.writeString(mTags);
        dest.writeSerializable(mMusicBeats);
        dest.writeInt(mPublishId);
        dest.writeString(getCodeCoverPath());
    }

    /**
     * Used by Parcel.readParcelable and related calls to rebuild instances through the protected
     * Parcel constructor.
     */
    public static final Creator<VideoTemplate> CREATOR = new Creator<VideoTemplate>() {
        @Override
        public VideoTemplate createFromParcel(Parcel in) {
            return new VideoTemplate(in);
        }

        @Override
        public VideoTemplate[] newArray(int size) {
            return new VideoTemplate[size];
        }
    };
}
