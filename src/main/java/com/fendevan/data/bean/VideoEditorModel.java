/*
 * Holds the data for one editing project: video slices, audio tracks, main and overlay drawables,
 * subtitles, stickers, output size, frame rate, bit rate, encoder and muxer choices, and template
 * and cover data. It moves between Android components as a Parcelable. A model is made either by
 * the no-argument constructor and Builder, whose build() writes the model as JSON to a file and
 * records that file's path, or by unparceling. When unparceling, the constructor must read fields
 * in exactly the order writeToParcel writes them. newBuilder() wraps the existing instance, so
 * Builder calls change that object itself. computeScore and getDurationUs derive values from
 * slices, subtitles and audio clips, and getRealDraft lazily loads a DraftBrief from the draft
 * directory.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.fendevan.videogenerator.videocanvas.VideoDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.MediaApplication;
import media.FileUtils;
import app.media2.TextureEffectAnimator;

/**
 * Fields are serialized in two ways: by Gson in Builder.build(), which skips the transient draft
 * field, and by writeToParcel, which lists every other instance field by hand. A new field
 * therefore needs a matching write and read at the same position in writeToParcel and the Parcel
 * constructor.
 */
public class VideoEditorModel implements Parcelable {
    /**
     * Possible values for mSaveType; the model only stores the chosen one, and Builder.setSaveType
     * accepts any int without checking it against these.
     */
    public static final int SAVE_TYPE_VIDEO = 0;
    public static final int SAVE_TYPE_VIDEO_TEMPLATE = 1;
    public static final int SAVE_TYPE_MUSIC_TEMPLATE = 2;
    public static final int SAVE_TYPE_WORK_TEMPLATE = 3;

    /**
     * Audio tracks, each holding a list of clips; getDurationUs and computeScore both treat a null
     * value here as no audio.
     */
    private List<MultiAudioInfo> multiAudioInfos;
    /**
     * When set, its duration is what getDurationUs returns, whatever the audio lengths are.
     */
    private MultiVideoInfo multiVideoInfo;
    private String previewImagePath;
    private String savePath;
    /**
     * Path of the JSON file written by Builder.build(); it is also parcelled, last but one.
     */
    private String dataSavePath;

    private int outputHeight;
    private int outputWidth;
    private int outFrameRate;

    /**
     * Directory that getRealDraft loads the draft from; it is set only through
     * Builder.setDraftDirPath or by unparceling.
     */
    private String mDraftDirPath;
    private int mFrameType;
    /**
     * Main-layer drawables, kept apart from the overlay list below; the add methods choose between
     * them by their isOverlay flag. Both lists are parcelled with writeSerializable, so their
     * elements must be Java-serializable or writing the parcel fails.
     */
    private ArrayList<VideoDrawable> mVideoDrawables = new ArrayList<>();
    private ArrayList<VideoDrawable> mOverlayVideoDrawables = new ArrayList<>();
    /**
     * Subtitle, sticker and sticker-group lists start empty, and the Builder's list setters ignore
     * null or empty input, so a model built that way keeps an empty list rather than null.
     */
    private List<VideoTextureItem> mSubtitleItems = new ArrayList<>();
    private List<StickerItem> mStickerItems = new ArrayList<>();
    private List<StickerGroup> mStickerGroups = new ArrayList<>();
    /**
     * Software encoding defaults to true, while isSystemSoftEncode and isFFMpegMuxer below default
     * to false; toString prints these three flags first.
     */
    private boolean isSWEncode = true;

    //保存用途的类型.
    private int mSaveType = SAVE_TYPE_VIDEO;

    //使用视频模板时的id
    private String mTemplateId;

    //标记工程的默认标题
    private String mDefaultTitle;

    //标记生成时，是否只需要保存数据
    private boolean mSkipGenerating = false;

    //标记工程是否由模板生成
    private boolean mCreatedFromTemplate = false;

    //模板作者id
    private int mTemplateAuthorId = -1;

    /**
     * Default decoder limits of 1920 by 1080, changed as a pair through Builder.setDecoderMaxSize
     * and carried through the parcel.
     */
    private int decoderMaxWidth = 1920;
    private int decoderMaxHeight = 1080;

    /**
     * 6 * 1000 * 1000 evaluates to 6,000,000, that is 6 in the unit the comment beside it names.
     */
    private int bitRate = 6*1000*1000;//单位：1000*1000=1M
    /**
     * Starts at -1, like the template author id, while the string template id starts as null.
     */
    private int mOnlineTemplateId = -1;
    private boolean isSystemSoftEncode = false;
    private boolean isFFMpegMuxer;
    private boolean isMustUseFFmpegAudioProvider = false;

    //5代表默认轨道数
    private int maxTrackCount = 5;

    private boolean isPremium = false;

    /**
     * Either cover value may be null; writeParcelable and writeString carry a null through the
     * parcel and the reads give null back.
     */
    private @Nullable CoverModel coverModel;
    private @Nullable String coverPath;
    private ProjectShareConfigInfo projectShareConfigInfo;

    //该字段不会存入json，也不会通过Parcelable读写
    private transient DraftBrief mDraftBrief;

    /**
     * Rebuilds a model from a Parcel written by writeToParcel. A Parcel carries no field names, so
     * each read must match the type and position of its write; swapping the outputHeight and
     * outputWidth reads, for example, would silently exchange the two values. Lists that were null
     * when written come back as null here, replacing the empty lists set by the field
     * initializers. mDraftBrief is never read and stays null.
     */
    protected VideoEditorModel(Parcel in) {
        multiAudioInfos = in.createTypedArrayList(MultiAudioInfo.CREATOR);
        multiVideoInfo = in.readParcelable(MultiVideoInfo.class.getClassLoader());
        previewImagePath = in.readString();
        savePath = in.readString();
        outputHeight = in.readInt();
        outputWidth = in.readInt();
        outFrameRate = in.readInt();
        mDraftDirPath = in.readString();
        mFrameType = in.readInt();
        // Unchecked casts: readSerializable returns whatever object was written, here the
        // ArrayList that writeToParcel passed to writeSerializable.
        mVideoDrawables = (ArrayList<VideoDrawable>) in.readSerializable();
        mOverlayVideoDrawables = (ArrayList<VideoDrawable>) in.readSerializable();
        // Booleans travel as one byte, 1 for true and 0 for false, matching the writes in
        // writeToParcel.
        isSWEncode = in.readByte() != 0;
        mSaveType = in.readInt();
        mTemplateId = in.readString();
        mDefaultTitle = in.readString();
        mSkipGenerating = in.readByte() != 0;
        mCreatedFromTemplate = in.readByte() != 0;
        mTemplateAuthorId = in.readInt();
        mStickerItems = in.createTypedArrayList(StickerItem.CREATOR);
        decoderMaxWidth = in.readInt();
        decoderMaxHeight = in.readInt();
        bitRate = in.readInt();
        mOnlineTemplateId = in.readInt();
        isSystemSoftEncode = in.readByte() != 0;
        coverModel = in.readParcelable(CoverModel.class.getClassLoader());
        coverPath = in.readString();
        isMustUseFFmpegAudioProvider = in.readByte() != 0;
        mSubtitleItems = in.createTypedArrayList(VideoTextureItem.CREATOR);
        mStickerGroups = in.createTypedArrayList(StickerGroup.CREATOR);
        maxTrackCount = in.readInt();
        isPremium = in.readByte() != 0;
        projectShareConfigInfo = in.readParcelable(ProjectShareConfigInfo.class.getClassLoader());
        dataSavePath = in.readString();
        isFFMpegMuxer = in.readByte() != 0;
    }

    /**
     * Needed by the Parcelable contract: the framework calls createFromParcel to rebuild a model
     * and newArray to create typed arrays.
     */
    public static final Creator<VideoEditorModel> CREATOR = new Creator<VideoEditorModel>() {
        @Override
        public VideoEditorModel createFromParcel(Parcel in) {
            return new VideoEditorModel(in);
        }

        @Override
        public VideoEditorModel[] newArray(int size) {
            return new VideoEditorModel[size];
        }
    };

    public String getDefaultTitle() {
        return mDefaultTitle;
    }

    public int getTemplateAuthorId() {
        return mTemplateAuthorId;
    }

    public boolean isCreatedFromTemplate() {
        return mCreatedFromTemplate;
    }

    public boolean isSkipGenerating() {
        return mSkipGenerating;
    }

    public int getSaveType() {
        return mSaveType;
    }

    public MultiVideoInfo getMultiVideoInfo() {
        return multiVideoInfo;
    }

    public int getMaxTrackCount() {
        return maxTrackCount;
    }

    public void setMaxTrackCount(int maxTrackCount) {
        this.maxTrackCount = maxTrackCount;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    /**
     * This setter and the other private ones are called from Builder, so these fields have no
     * public setter on the model itself.
     */
    private void setMultiVideoInfo(
            MultiVideoInfo multiVideoInfo) {
        this.multiVideoInfo = multiVideoInfo;
    }

    /**
     * Returns an edit count rather than a time; the local duration is only a running total. It
     * adds one per video slice, plus one for each slice with a filter, a speed other than 1 or any
     * speed points, a crop, volume under 0.999, or a nonzero mirrorExifOrientation result for its
     * zoom type. It adds one per subtitle item, and one per audio clip plus one each for clip
     * volume under 0.999 and non-empty beats. Example: two slices, one filtered at speed 2, one
     * subtitle and one clip at volume 0.5 give 2+2+1+2 = 7.
     */
    public int computeScore() {
        int duration = 0;
        if (multiVideoInfo != null && multiVideoInfo.getVideoSlices() != null) {
            List<VideoSlice> slices = multiVideoInfo.getVideoSlices();
            duration += slices.size();
            for (VideoSlice slice : slices) {
                if (slice.getFilterId() != 0) {
                    duration++;//滤镜
                }
                // A slice counts once here even when it has both a speed other than 1 and speed
                // points.
                if (slice.getSpeed() != 1f || (slice.getSpeedPoints() != null && !slice.getSpeedPoints().isEmpty())) {
                    duration++;//变速
                }
                if (slice.isCropped()) {
                    duration++;//裁剪
                }
                // Comparing with 0.999 rather than 1 means a volume of 1.0, or anything from 0.999
                // up, adds nothing.
                if (slice.getVolume() < 0.999f) {
                    duration++;//音量
                }

                if (TextureEffectAnimator.mirrorExifOrientation(slice.getZoomType()) != 0) {
                    duration++;//旋转翻转
                }
            }
        }
        // The loop variable is not read, so this adds the list's size.
        for (VideoTextureItem item : mSubtitleItems) {
            duration++;
        }

        // A null track list or a null clip list inside a track adds nothing.
        List<MultiAudioInfo> multiAudioInfos = this.multiAudioInfos;
        if (multiAudioInfos != null) {
            for (MultiAudioInfo info : multiAudioInfos) {
                List<AudioInfo> audioInfoList = info.getAudioInfoList();
                if (audioInfoList != null) {
                    duration += audioInfoList.size();
                    for (AudioInfo audioInfo : audioInfoList) {
                        if (audioInfo.getVolume() < 0.999f) {//音量
                            duration++;
                        }
                        if (audioInfo.getMusicBeats() != null && !audioInfo.getMusicBeats().isEmpty()) {//节拍
                            duration++;
                        }
                    }
                }
            }
        }
        return duration;
    }

    /**
     * Whenever multiVideoInfo is set, returns its duration even if audio runs longer. Otherwise it
     * returns the latest end time across audio tracks, reading only each track's last clip, so the
     * result is a track's end only when that clip ends latest. Example: tracks whose last clips
     * end at 3,000,000 and 5,000,000 microseconds give 5,000,000. No tracks, or only empty ones,
     * give 0.
     */
    public long getDurationUs() {
        if (multiVideoInfo != null) {
            return multiVideoInfo.getDurationUs();
        } else {
            long audioDurationUs = 0L;
            if (multiAudioInfos != null && !multiAudioInfos.isEmpty()) {
                for (MultiAudioInfo multiAudioInfo : multiAudioInfos) {
                    List<AudioInfo> audioInfoList = multiAudioInfo.getAudioInfoList();

                    if (audioInfoList != null && audioInfoList.size() > 0) {
                        long audioTrackDuration =
                                audioInfoList.get(audioInfoList.size() - 1).getEndTimeUs();
                        if (audioTrackDuration > audioDurationUs) {
                            audioDurationUs = audioTrackDuration;
                        }
                    }
                }
            }
            return audioDurationUs;
        }
    }

    public List<MultiAudioInfo> getMultiAudioInfos() {
        return multiAudioInfos;
    }

    public boolean isMustUseFFmpegAudioProvider() {
        return isMustUseFFmpegAudioProvider;
    }

    public void setMustUseFFmpegAudioProvider(boolean mustUseFFmpegAudioProvider) {
        isMustUseFFmpegAudioProvider = mustUseFFmpegAudioProvider;
    }

    public String getPreviewImagePath() {
        return previewImagePath;
    }

    public CoverModel getCoverModel() {
        return coverModel;
    }

    public @Nullable String getCoverPath() {
        return coverPath;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutFrameRate() {
        return outFrameRate;
    }

    public boolean isSWEncode() {
        return isSWEncode;
    }

    public void setMultiAudioInfos(
            List<MultiAudioInfo> multiAudioInfos) {
        this.multiAudioInfos = multiAudioInfos;
    }

    private void setFrameType(int frameType) {
        mFrameType = frameType;
    }

    private void setPreviewImagePath(String previewImagePath) {
        this.previewImagePath = previewImagePath;
    }

    /**
     * Stores the caller's list object itself, including null or an empty list, unlike the Builder
     * method of the same name, which ignores those.
     */
    public void setSubtitleItems(List<VideoTextureItem> subtitleItems) {
        mSubtitleItems = subtitleItems;
    }

    public void setStickerItems(List<StickerItem> stickerItems) {
        mStickerItems = stickerItems;
    }

    public void setStickerGroups(List<StickerGroup> stickerGroups) {
        mStickerGroups = stickerGroups;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSWEncode(boolean SWEncode) {
        isSWEncode = SWEncode;
    }

    /**
     * Only this constructor sets the 30 fps default; a model rebuilt from a Parcel takes whatever
     * frame rate was written.
     */
    public VideoEditorModel() {
        outFrameRate = 30;
    }

    public int getFrameType() {
        return mFrameType;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter the model; the other
     * list getters behave the same way.
     */
    public ArrayList<VideoDrawable> getVideoDrawables() {
        return mVideoDrawables;
    }

    public ArrayList<VideoDrawable> getOverlayVideoDrawables() {
        return mOverlayVideoDrawables;
    }

    /**
     * Appends to the overlay list when isOverlay is true, otherwise to the main list; a null
     * drawable is added as it is.
     */
    private void addVideoDrawable(VideoDrawable videoDrawable, boolean isOverlay) {
        if (isOverlay) {
            mOverlayVideoDrawables.add(videoDrawable);
        } else {
            mVideoDrawables.add(videoDrawable);
        }
    }

    /**
     * Null input is ignored; the given drawables keep their order and go after any already
     * present.
     */
    private void addVideoDrawables(List<? extends VideoDrawable> videoDrawables, boolean isOverlay) {
        if (videoDrawables != null) {
            if (isOverlay) {
                mOverlayVideoDrawables.addAll(videoDrawables);
            } else {
                mVideoDrawables.addAll(videoDrawables);
            }
        }
    }

    public List<VideoTextureItem> getSubtitleItems() {
        return mSubtitleItems;
    }

    public List<StickerItem> getStickerItems() {
        return mStickerItems;
    }

    public List<StickerGroup> getStickerGroups() {
        return mStickerGroups;
    }

    public String getDraftDirPath() {
        return mDraftDirPath;
    }

    private void setDraftDirPath(String draftDirPath) {
        mDraftDirPath = draftDirPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(multiAudioInfos);
        dest.writeParcelable(multiVideoInfo, flags);
        dest.writeString(previewImagePath);
        dest.writeString(savePath);
        dest.writeInt(outputHeight);
        dest.writeInt(outputWidth);
        dest.writeInt(outFrameRate);
        dest.writeString(mDraftDirPath);
        dest.writeInt(mFrameType);
        // writeSerializable uses Java serialization for the whole list, unlike the typed list
        // writes used for the other lists.
        dest.writeSerializable(mVideoDrawables);
        dest.writeSerializable(mOverlayVideoDrawables);
        dest.writeByte((byte) (isSWEncode ? 1 : 0));
        dest.writeInt(mSaveType);
        dest.writeString(mTemplateId);
        dest.writeString(mDefaultTitle);
        dest.writeByte((byte) (mSkipGenerating ? 1 : 0));
        dest.writeByte((byte) (mCreatedFromTemplate ? 1 : 0));
        dest.writeInt(mTemplateAuthorId);
        dest.writeTypedList(mStickerItems);
        dest.writeInt(decoderMaxWidth);
        dest.writeInt(decoderMaxHeight);
        dest.writeInt(bitRate);
        dest.writeInt(mOnlineTemplateId);
        dest.writeByte((byte) (isSystemSoftEncode ? 1 : 0));
        dest.writeParcelable(coverModel, flags);
        dest.writeString(coverPath);
        dest.writeByte((byte) (isMustUseFFmpegAudioProvider ? 1 : 0));
        dest.writeTypedList(mSubtitleItems);
        dest.writeTypedList(mStickerGroups);
        dest.writeInt(maxTrackCount);
        dest.writeByte((byte) (isPremium ? 1 : 0));
        dest.writeParcelable(projectShareConfigInfo, flags);
        dest.writeString(dataSavePath);
        dest.writeByte((byte) (isFFMpegMuxer ? 1 : 0));
    }

    public void setDecoderMaxWidth(int decoderMaxWidth) {
        this.decoderMaxWidth = decoderMaxWidth;
    }

    public void setDecoderMaxHeight(int decoderMaxHeight) {
        this.decoderMaxHeight = decoderMaxHeight;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getDecoderMaxWidth() {
        return decoderMaxWidth;
    }

    public int getDecoderMaxHeight() {
        return decoderMaxHeight;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getOnlineTemplateId() {
        return mOnlineTemplateId;
    }

    public void setOnlineTemplateId(int onlineTemplateId) {
        mOnlineTemplateId = onlineTemplateId;
    }

    public boolean isSystemSoftEncode() {
        return isSystemSoftEncode;
    }

    public boolean isFFMpegMuxer() {
        return isFFMpegMuxer;
    }

    public void setFFMpegMuxer(boolean FFMpegMuxer) {
        isFFMpegMuxer = FFMpegMuxer;
    }

    public void setSystemSoftEncode(boolean systemSoftEncode) {
        isSystemSoftEncode = systemSoftEncode;
    }

    /**
     * Returns a Builder over this very instance, not a copy: each setter changes this model at
     * once, and build() rewrites its JSON file and dataSavePath.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public ProjectShareConfigInfo getProjectShareConfigInfo() {
        return projectShareConfigInfo;
    }

    public void setProjectShareConfigInfo(
            ProjectShareConfigInfo projectShareConfigInfo) {
        this.projectShareConfigInfo = projectShareConfigInfo;
    }

    public void setDataSavePath(String dataSavePath) {
        this.dataSavePath = dataSavePath;
    }

    public String getDataSavePath() {
        return dataSavePath;
    }

    /**
     * Builds a multi-line debug summary: the three encoder flags, save and preview paths, output
     * size, frame rate, bit rate, frame type and video info. Audio tracks and subtitle drawables
     * follow only when their lists are non-empty. Values are formatted with the default locale.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append(String.format(Locale.getDefault(), "\nisSWEncode:%b,", isSWEncode));
        stringBuilder.append(String.format(Locale.getDefault(), "\nisSystemSoftEncode:%b,",isSystemSoftEncode));
        stringBuilder.append(String.format(Locale.getDefault(), "\nisFFMpegMuxer:%b,",isFFMpegMuxer));
        stringBuilder.append(String.format(Locale.getDefault(), "\npath:%s,", savePath));
        stringBuilder.append(String.format(Locale.getDefault(), "\npreviewImagePath:%s,", previewImagePath));
        stringBuilder.append(String.format(Locale.getDefault(), "\noutputWidth:%d,", outputWidth));
        stringBuilder.append(String.format(Locale.getDefault(), "\noutputHeight:%d,", outputHeight));
        stringBuilder.append(String.format(Locale.getDefault(), "\noutFrameRate:%d,", outFrameRate));
        stringBuilder.append(String.format(Locale.getDefault(), "\nbitRate:%d,", bitRate));
        stringBuilder.append(String.format(Locale.getDefault(), "\nmFrameType:%d,", mFrameType));
        stringBuilder.append(String.format(Locale.getDefault(), "\n\nvideoInfo:%s,", String.valueOf(multiVideoInfo)));
        if (multiAudioInfos != null && multiAudioInfos.size() > 0) {
            stringBuilder.append(String.format(Locale.getDefault(), "\n\naudioTrackNum:%d,", multiAudioInfos.size()));
            stringBuilder.append("\nmultiAudioInfos:[");
            for (MultiAudioInfo multiAudioInfo : multiAudioInfos) {
                stringBuilder.append(
                        String.format(Locale.getDefault(), "\n\nmultiAudioInfo:%s,",multiAudioInfo.toString()));
            }
            stringBuilder.append("\n],");
        }
        if (mSubtitleItems != null && mSubtitleItems.size() > 0) {
            stringBuilder.append(String.format(Locale.getDefault(), "\n\nvideoDrawableNum:%d,", mSubtitleItems.size()));
            stringBuilder.append("\nmVideoDrawables:[");
            for (int i = 0; i < mSubtitleItems.size(); ++i) {
                stringBuilder.append(
                        String.format(Locale.getDefault(), "\n\nvideoDrawable:%s",mSubtitleItems.get(i).videoSubtitleDrawable.toString()));
            }
            stringBuilder.append("\n]");
        }
        stringBuilder.append("\n}");
        return stringBuilder.toString();
    }

    ///获取真正的草稿,该方式可能会性能损耗
    @WorkerThread
    public DraftBrief getRealDraft() {
        // Loads the draft from the directory on the first call and caches it in the transient
        // field. With no directory set it returns null. A null result from loadFromDir is not
        // cached, so the next call reads the disk again, and a cached draft is not refreshed if
        // the directory changes later.
        if (mDraftBrief == null && mDraftDirPath != null) {
            File file = new File(mDraftDirPath);
            mDraftBrief = DraftBrief.loadFromDir(file);
        }
        return mDraftBrief;
    }

    /**
     * Fills a model through chained calls. The no-argument form starts from a new model at 30 fps,
     * while the other form edits the model it is given. Every setter writes straight into that
     * model, so the model changes before build() is called.
     */
    public static class Builder {
        private final VideoEditorModel mVideoEditorModel;

        public Builder() {
            mVideoEditorModel = new VideoEditorModel();
        }

        public Builder(VideoEditorModel videoEditorModel) {
            mVideoEditorModel = videoEditorModel;
        }

        public Builder setDraftDirPath(@NonNull String draftDirPath) {
            mVideoEditorModel.setDraftDirPath(draftDirPath);
            return this;
        }

        public Builder setMultiVideoInfo(
                MultiVideoInfo multiVideoInfo) {
            mVideoEditorModel.setMultiVideoInfo(multiVideoInfo);
            return this;
        }

        public Builder setMultiAudioInfos(List<MultiAudioInfo> multiAudioInfos) {
            mVideoEditorModel.setMultiAudioInfos(multiAudioInfos);
            return this;
        }

        public Builder setPreviewImagePath(String previewImagePath) {
            mVideoEditorModel.setPreviewImagePath(previewImagePath);
            return this;
        }

        public Builder setCoverPath(String coverPath) {
            mVideoEditorModel.coverPath = coverPath;
            return this;
        }

        public Builder setCoverModel(CoverModel coverModel) {
            mVideoEditorModel.coverModel = coverModel;
            return this;
        }

        public Builder setSavePath(String savePath) {
            mVideoEditorModel.setSavePath(savePath);
            return this;
        }

        /**
         * Sets width, then height; a new model has both at 0 until this is called.
         */
        public Builder setOutputVideoSize(int outputWidth, int outputHeight) {
            mVideoEditorModel.setOutputWidth(outputWidth);
            mVideoEditorModel.setOutputHeight(outputHeight);
            return this;
        }

        /**
         * Writes the field directly because the model has no public setter for the frame rate.
         */
        public Builder setOutputFrameRate(int outputFrameRate) {
            mVideoEditorModel.outFrameRate = outputFrameRate;
            return this;
        }

        public Builder setSystemSoftEncode(boolean systemSoftEncode) {
            mVideoEditorModel.setSystemSoftEncode(systemSoftEncode);
            return this;
        }

        public Builder setFFMpegMuxer(boolean useFFmpegMuxer) {
            mVideoEditorModel.setFFMpegMuxer(useFFmpegMuxer);
            return this;
        }

        public Builder setUseSWEncode(boolean useSWEncode) {
            mVideoEditorModel.setSWEncode(useSWEncode);
            return this;
        }

        public Builder setFrameType(int frameType) {
            mVideoEditorModel.setFrameType(frameType);
            return this;
        }

        public Builder addVideoDrawable(VideoDrawable videoDrawable, boolean isOverlay) {
            mVideoEditorModel.addVideoDrawable(videoDrawable, isOverlay);
            return this;
        }

        /**
         * Skips null or empty lists; non-empty ones are appended, so two calls with the same flag
         * add both lists.
         */
        public Builder addVideoDrawables(List<? extends VideoDrawable> videoDrawables, boolean isOverlay) {
            if (videoDrawables != null && !videoDrawables.isEmpty()) {
                mVideoEditorModel.addVideoDrawables(videoDrawables, isOverlay);
            }
            return this;
        }

        /**
         * Null or empty input is ignored and the current list is kept; otherwise the model holds
         * the caller's list object itself. setStickerItems and setStickerGroups below follow the
         * same rule.
         */
        public Builder setSubtitleItems(List<VideoTextureItem> subtitleItems) {
            if (subtitleItems != null && !subtitleItems.isEmpty()) {
                mVideoEditorModel.setSubtitleItems(subtitleItems);
            }
            return this;
        }

        public Builder setStickerItems(List<StickerItem> stickerItems) {
            if (stickerItems != null && !stickerItems.isEmpty()) {
                mVideoEditorModel.setStickerItems(stickerItems);
            }
            return this;
        }

        public Builder setStickerGroups(List<StickerGroup> stickerGroups) {
            if (stickerGroups != null && !stickerGroups.isEmpty()) {
                mVideoEditorModel.setStickerGroups(stickerGroups);
            }
            return this;
        }

        /**
         * Stored as given, with no check against the SAVE_TYPE constants.
         */
        public Builder setSaveType(int saveType) {
            mVideoEditorModel.mSaveType = saveType;
            return this;
        }

        public Builder setTemplateId(String templateId) {
            mVideoEditorModel.mTemplateId = templateId;
            return this;
        }

        public Builder setDefaultTitle(String defaultTitle) {
            mVideoEditorModel.mDefaultTitle = defaultTitle;
            return this;
        }

        public Builder setSkipGenerating(boolean skipGenerating) {
            mVideoEditorModel.mSkipGenerating = skipGenerating;
            return this;
        }

        public Builder setIsCreatedFromTemplate(boolean createdFromTemplate) {
            mVideoEditorModel.mCreatedFromTemplate = createdFromTemplate;
            return this;
        }

        public Builder setTemplateAuthorId(int templateAuthorId) {
            mVideoEditorModel.mTemplateAuthorId = templateAuthorId;
            return this;
        }

        /**
         * Sets both decoder limits in one call, width first.
         */
        public Builder setDecoderMaxSize(int decoderMaxWidth, int decoderMaxHeight) {
            mVideoEditorModel.setDecoderMaxWidth(decoderMaxWidth);
            mVideoEditorModel.setDecoderMaxHeight(decoderMaxHeight);
            return this;
        }

        public Builder setBitRate(int bitRate) {
            mVideoEditorModel.setBitRate(bitRate);
            return this;
        }

        public Builder setOnlineTemplateId(int onlineTemplateId) {
            mVideoEditorModel.mOnlineTemplateId = onlineTemplateId;
            return this;
        }

        public Builder setPremium(boolean premium) {
            mVideoEditorModel.isPremium = premium;
            return this;
        }

        public Builder setProjectShareConfigInfo(ProjectShareConfigInfo projectShareConfigInfo) {
            mVideoEditorModel.setProjectShareConfigInfo(projectShareConfigInfo);
            return this;
        }

        public Builder setDataSavePath(String dataSavePath) {
            mVideoEditorModel.setDataSavePath(dataSavePath);
            return this;
        }

        /**
         * Raises values below 5 to 5, so 3 becomes 5 and 8 stays 8; the model's own
         * setMaxTrackCount stores any value unchanged.
         */
        public Builder setMaxTrackCount(int maxTrackCount) {
            mVideoEditorModel.setMaxTrackCount(Math.max(5, maxTrackCount));
            return this;
        }

        /**
         * Serializes the current model to JSON with the application's Gson and writes it through
         * FileUtils.writeTextFileAtomic to the path FileUtils provides. It then stores that path
         * in dataSavePath and returns the same instance. Because toJson runs before
         * setDataSavePath, the written JSON holds the earlier dataSavePath value, which is null
         * for a new builder. Gson leaves out the transient draft field. The file is written on the
         * calling thread.
         */
        public VideoEditorModel build() {
            String jsonData = MediaApplication.getInstance2().getGson().toJson(mVideoEditorModel);
            String dataSavePath = FileUtils.getEditorModelJsonPath(MediaApplication.getInstance2());
            FileUtils.writeTextFileAtomic(dataSavePath, jsonData);
            mVideoEditorModel.setDataSavePath(dataSavePath);
            return mVideoEditorModel;
        }
    }
}
