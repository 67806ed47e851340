/*
 * A local template built from one audio file and its beat positions, passed between Android
 * components as a Parcelable. Several traits are fixed: creation type 2, a single page, never
 * premium, a 16 by 9 size. Clip count and score follow the beat list. The AudioInfo's paths back
 * the content URI, thumbnail, existence check and delete. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, ending with the cover path stored by the base
 * class.
 */
package com.fendevan.template.component.model;

import android.net.Uri;
import android.os.Parcel;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.AudioInfo;
import com.fendevan.data.bean.ProjectShareConfigInfo;

import java.util.ArrayList;
import java.util.UUID;

import account.UserAccount;

import router.Router2;

import media.FileUtils;

public class MusicTemplate extends BaseLocalTemplate {
    /**
     * The constructor, getDurationUs, delete, getContentUri and getThumbnailUri dereference this
     * without a null check, so a template needs a non-null AudioInfo.
     */
    private final AudioInfo mAudioInfo;
    private long mLastModifiedTime;

    private long mCreatingTime;

    /**
     * A random UUID at construction, exposed by getUUID and replaceable through setUUID.
     */
    private String mPatternId;
    private String mTitle;

    private boolean mHasEmbeddedParam;

    private int mUserId;
    private TemplateAuthorModel mTemplateAuthorModel;
    private int mPublishState;

    private int mSourceType;
    private String mTags;
    /**
     * May be null. Null means the audio is treated as a single clip.
     */
    private ArrayList<Long> mMusicBeats;

    private int mPublishId;

    /**
     * creatingTime comes from the caller while the last-modified time is taken from the clock, so
     * the two can differ from the start.
     */
    public MusicTemplate(AudioInfo audioInfo, ArrayList<Long> musicBeats, long creatingTime) {
        this.mAudioInfo = audioInfo;
        this.mMusicBeats = musicBeats;
        this.mCreatingTime = creatingTime;
        this.mLastModifiedTime = System.currentTimeMillis();
        this.mPatternId = UUID.randomUUID().toString();
        this.mTitle = audioInfo.getName();
    }

    @Override
    public boolean isImageTextTemplate() {
        return false;
    }

    @Override
    public int getCreationType() {
        return 2;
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

    public AudioInfo getAudioInfo() {
        return mAudioInfo;
    }

    @Override
    public long getDurationUs() {
        return mAudioInfo.getSliceDuration();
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
        // Each beat splits the audio once, so e.g. 4 beats score 5. Without an own beat list it
        // uses the AudioInfo's slice beats, and with neither it scores 0.
        if (this.mMusicBeats != null) {
            return mMusicBeats.size() + 1;
        } else if (mAudioInfo != null && mAudioInfo.getSliceMusicBeats() != null) {
            return mAudioInfo.getSliceMusicBeats().size() + 1;
        } else {
            return 0;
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
        String audioPath = mAudioInfo.getPath();
        // Removes only the audio path (recursively if it is a folder); no other file is touched
        // here.
        FileUtils.deleteRecursivelyByPath(audioPath);
    }

    @Override
    public int getWidth() {
        // Music templates report fixed 16 by 9 dimensions rather than a measured size.
        return 16;
    }

    @Override
    public int getHeight() {
        return 9;
    }

    @Override
    public int getClipCount() {
        // Uses only the template's own beat list, e.g. 3 beats give 4 clips and null gives 1.
        // Slice beats are not consulted here as they are in computeScore.
        return mMusicBeats != null ? mMusicBeats.size() + 1 : 1;
    }

    @Nullable
    @Override
    public Uri getContentUri() {
        // Null when the audio file is missing, so callers must handle a null URI.
        if (FileUtils.fileExists(mAudioInfo.getPath())) {
            return FileUtils.getFileUriFromPath(mAudioInfo.getPath());
        }
        return null;
    }

    public void setMusicBeats(ArrayList<Long> musicBeats) {
        mMusicBeats = musicBeats;
    }

    @Override
    public void setUUID(String id) {
        mPatternId = id;
    }

    @Override
    public boolean isTemplateDataExist() {
        return FileUtils.fileExists(mAudioInfo.getPath());
    }

    @Override
    public void setLastModifiedTime(long time) {
        mLastModifiedTime = time;
    }

    @Override
    public float getWidthHeightRatio() {
        // Multiplying by 1.0f forces float division: 16 * 1.0f / 9 ≈ 1.78, where int division
        // would give 1.
        return getWidth() * 1.0f / getHeight();
    }

    @Override
    public int getSourceType() {
        return mSourceType;
    }

    @Override
    public TemplateAuthorModel getAuthor() {
        return mTemplateAuthorModel;
    }

    @Nullable
    @Override
    public Uri getThumbnailLowQuality() {
        // Low- and high-quality variants both return the same single thumbnail.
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
        if (FileUtils.fileExists(mAudioInfo.getThumbnailPath())) {
            return FileUtils.getFileUriFromPath(mAudioInfo.getThumbnailPath());
        }
        return null;
    }

    @Override
    public String getTitle() {
        // The title starts as the audio name, so the fallbacks apply only after setTitle(null) or
        // when a parcel carried a null title.
        if (mTitle != null) {
            return mTitle;
        }
        if (mAudioInfo != null) {
            return mAudioInfo.getName();
        }
        return "Unnammed";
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
        // Compares the decimal form of mUserId with the signed-in account's id string. An author
        // never set leaves mUserId at 0, so it matches only an account id of "0".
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

    @Nullable
    @Override
    public ProjectShareConfigInfo getProjectShareConfigInfo() {
        // Always null here, and the setter below discards its argument, so share settings are
        // never kept for music templates.
        return null;
    }

    protected MusicTemplate(Parcel in) {
        // Reads must follow writeToParcel's order exactly; a mismatch shifts every later field.
        mAudioInfo = in.readParcelable(AudioInfo.class.getClassLoader());
        mLastModifiedTime = in.readLong();
        mCreatingTime = in.readLong();
        mPatternId = in.readString();
        mTitle = in.readString();
        mHasEmbeddedParam = in.readByte() != 0;
        mUserId = in.readInt();
        mTemplateAuthorModel = in.readParcelable(TemplateAuthorModel.class.getClassLoader());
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
        dest.writeParcelable(mAudioInfo, flags);
        dest.writeLong(mLastModifiedTime);
        dest.writeLong(mCreatingTime);
        dest.writeString(mPatternId);
        dest.writeString(mTitle);
        dest.writeByte((byte) (mHasEmbeddedParam ? 1 : 0));
        dest.writeInt(mUserId);
        dest.writeParcelable(mTemplateAuthorModel, flags);
        dest.writeInt(mPublishState);
        dest.writeInt(mSourceType);
        dest.writeString(mTags);
        dest.writeSerializable(mMusicBeats);
        dest.writeInt(mPublishId);
        dest.writeString(getCodeCoverPath());
    }

    @Override
    public void setProjectShareConfigInfo(ProjectShareConfigInfo projectShareConfigInfo) {
    }

    /**
     * Used by Parcel.readParcelable and related calls to rebuild instances through the protected
     * Parcel constructor.
     */
    public static final Creator<MusicTemplate> CREATOR = new Creator<MusicTemplate>() {
        @Override
        public MusicTemplate createFromParcel(Parcel in) {
            return new MusicTemplate(in);
        }

        @Override
        public MusicTemplate[] newArray(int size) {
            return new MusicTemplate[size];
        }
    };
}
