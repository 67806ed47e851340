/*
 * Holds one editing project's data (video slices, stickers, subtitles, music, layout containers
 * and render settings) and moves it between a JSON data file on disk and Android parcels. Loading
 * reads data.json, falling back to a leftover data.json.tmp, and decrypts it when a share secret
 * is available. It then parses the text with the application's Gson, runs the processor and the
 * upgrader steps, and resets render indexes before returning the draft. Saving writes the given
 * bytes to the temp file and renames it over data.json. The transient component lists are rebuilt
 * from the persisted containers by the setup methods, which read the sticker and subtitle lists,
 * so those lists must be set first.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.project.ProjectData;
import com.fendevan.data.project.ProjectDataParseHelper;
import com.fendevan.data.project.field.draft.DraftFrameTypeAdapter;
import com.fendevan.videogenerator.draft.DraftManager;
import com.fendevan.videogenerator.draft.DraftProcessor;
import com.fendevan.videogenerator.draft.DraftRenderIndexKt;
import com.fendevan.core.media.audio.AudioData;
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer;
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import media.FileUtils;

import app.core.MediaApplication;

import app.logging.LogManager;

import app.draft.upgrade.DraftUpgrader;

import logging.Logger;

/**
 * Transient fields are skipped by Gson's default rules; projectShareConfigInfo and draftMeta are
 * transient yet still go into the parcel, while isCancel and pictureBeanList appear in neither
 * form.
 */
public class Draft implements Parcelable {

    /**
     * Appended to the data file name during a save: saveToFile writes data.json.tmp and renames
     * it, and loadFromDraftDir renames a leftover one back to data.json when data.json is missing.
     */
    private static final String DATA_FILE_TMP_SUFFIX_ON_SAVE = ".tmp";

    /**
     * Defaults to THUMBNAIL_TYPE_FRAME; newCopy and the parcel carry the current value across.
     */
    private int mThumbnailType = THUMBNAIL_TYPE_FRAME;
    private boolean mThumbnailChanged = false;

    /**
     * Limits int values to the two THUMBNAIL_TYPE constants for annotation checks; SOURCE
     * retention means it is not available at runtime.
     */
    @IntDef({THUMBNAIL_TYPE_FRAME, THUMBNAIL_TYPE_LIBRARY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThumbnailType {

    }

    /**
     * Set through setCancel. saveToFile checks it before creating the directory and again after
     * creating the empty temp file, and returns without writing when it is true.
     */
    private transient boolean isCancel = false;

    /**
     * Carries the offending font list as it was passed, without copying it.
     */
    public static class ContainInfringementFontsException extends Exception {
        public List<String> infringementFonts;

        public ContainInfringementFontsException(List<String> infringementFonts) {
            this.infringementFonts = infringementFonts;
        }
    }

    /**
     * Holds three lists, one for each kind of unfinished media as the field names mark them; each
     * list is stored as passed and may be null.
     */
    public static class NotAllMediaTranscodedException extends Exception {
        public List<String> notTranscodedVideos;
        public List<String> notFrameInfoVideos;
        public List<AudioInfo> notTranscodedAudios;

        public NotAllMediaTranscodedException(List<String> notTranscodedVideos, List<String> notFrameInfoVideos, List<AudioInfo> notTranscodedAudios) {
            this.notTranscodedVideos = notTranscodedVideos;
            this.notFrameInfoVideos = notFrameInfoVideos;
            this.notTranscodedAudios = notTranscodedAudios;
        }
    }

    /**
     * Carries no data; the exception type alone signals the condition.
     */
    public static class MissingMaterialException extends Exception {
    }

    private static final String TAG = "Draft";

    /**
     * The constructor and setSaveDirPath join this name to the save directory to build mDataPath.
     */
    public static final String DATA_FILE_NAME = "data.json";

    public static final String STEPS_FOLDER_NAME = "Steps";

    /**
     * These are the only two values the ThumbnailType annotation allows.
     */
    public static final int THUMBNAIL_TYPE_FRAME = 0;
    public static final int THUMBNAIL_TYPE_LIBRARY = 1;

    @ProjectData(extra = true)
    @Deprecated
    private int mDraftSource;
    /**
     * 是否隐藏精剪入口
     */
    @ProjectData
    private boolean hideFullEditEntry = false;
    /**
     * 是否禁用调整画幅
     */
    @ProjectData
    private boolean fillDisableChangeFrame = false;
    /**
     * 一键成片是否保留用户视频音乐
     */
    @ProjectData
    private boolean fillKeepAudioOfUserVideo = false;
    /**
     * 是否锁定RatioWidth,RatioHeight
     */
    @ProjectData
    private boolean lockingRenderRatioSize = false;
    /**
     * 裁剪模式
     */
    @ProjectData
    private int fillCropMode = 0;

    @ProjectData(extra = true)
    private int maxTrackCount = 5;

    @ProjectData(extra = true)
    @Deprecated
    private boolean isTemplateFillFullEdited;

    @ProjectData(extra = true)
    @Deprecated
    private int templateId = -1;

    @ProjectData(extra = true)
    @Deprecated
    private int templateAuthorId = -1;

    @ProjectData(extra = true)
    @Deprecated
    private int templateType = 0;

    @ProjectData
    private int version = 124;

    @ProjectData
    private int clientType = 2;
    @ProjectData
    private int localVersionAndroid;
    @Deprecated
    private long mThumbnailPosition = 0;
    /**
     * 主轨道是否禁音
     */
    @ProjectData
    private boolean muteMainTracks = false;
    /**
     * ===== time based property ======
     */

    @Deprecated
    private long mCreateTime;
    @Deprecated
    private long mLastModifiedTime;
    /**
     * Stored in milliseconds rather than derived from the slices; getMultiVideoInfo converts it to
     * microseconds.
     */
    @ProjectData
    private long mDurationMs;

    /**
     * ===== path based property ======
     */
    @ProjectData(extra = true)
    private String mSaveDirPath;
    @ProjectData(extra = true)
    private String mDataPath;
    @ProjectData(extra = true)
    @Deprecated
    private String mThumbnailPath;

    @ProjectData(extra = true)
    @Deprecated
    private String mTitle;
    @ProjectData(serializedName = "headTransition")
    private SliceTransition beginSliceTransition;

    @ProjectData(serializedName = "tailTransition")
    private SliceTransition endSliceTransition;

    /**
     * Nullable even though the constructor sets an empty list, because setLayerOrder accepts null.
     */
    @Nullable
    @ProjectData
    private ArrayList<String> layerOrder;

    /**
     * 项目删除时间
     */
    @Deprecated
    private long mDeleteTime;

    @Deprecated
    private boolean isDelete;

    /**
     * ===== primary data =====
     */
    @ProjectData
    private ArrayList<VideoSlice> mVideoSlices;

    @ProjectData
    @Nullable
    private List<StickerItem> mStickerItems;

    @ProjectData
    @Nullable private List<VideoTextureItem> mSubtitleItems;

    @ProjectData
    @Nullable
    private List<AudioInfo> mMusicItems;

    private List<VideoTransition> mVideoTransitions;

    @ProjectData
    private long mCursorTimeMs;

    /**
     * ===== other data =====
     */
    @ProjectData(fieldAdapterClass = DraftFrameTypeAdapter.class)
    private int mFrameType;

    @ProjectData(extra = true)
    private float mOriginalRatio;

    /**
     * Transient, so it is kept out of the JSON, but newCopy shares it and writeToParcel writes it.
     */
    private transient ProjectShareConfigInfo projectShareConfigInfo;

    private long lastShareProjectTimeMS;

    @Deprecated
    private String mThumbnailLibraryPath;

    @ProjectData
    private ArrayList<StickerGroup> mStickerGroups;

    @ProjectData
    private DesignCanvas designCanvas;

    @ProjectData
    private ArrayList<AutoLayoutContainer> mAutoLayoutContainers;


    /**
     * Filled by setupAutoLayoutContainerComponent from mAutoLayoutContainers. The list is final,
     * so the getter hands out the same list that every setup call clears and refills.
     */
    private final transient ArrayList<AutoLayoutContainerComponent> mAutoLayoutContainerComponents =
            new ArrayList<>();

    /**
     * Filled by setupStickerGroupComponent from mStickerGroups and rebuilt in place on each call.
     */
    private final transient ArrayList<StickerGroupComponent> mStickerGroupComponents = new ArrayList<>();

    /**
     * Filled by setupGridLayoutComponent from the non-null entries of mGrids.
     */
    private final transient ArrayList<GridLayoutComponent> mGridLayoutComponents = new ArrayList<>();

    @ProjectData
    private int renderRatioWidth;
    @ProjectData
    private int renderRatioHeight;

    @ProjectData
    private int mActionType;
    @ProjectData
    private int mActionTargetType;

    @Deprecated
    private boolean isPremiumTemplate;

    @ProjectData
    private ArrayList<GridContainer> mGrids;
    @ProjectData
    private ArrayList<MelsaVex> flowFrames;
    /**
     * Filled by setupMelsaVexComponent from flowFrames. Like the other component lists it is final
     * and is rebuilt in place.
     */
    private final transient ArrayList<MelsaVexLayoutComponent> melsaVexLayoutComponents = new ArrayList<>();


    /**
     * Starts empty. It is not parceled or copied by newCopy and changes only through
     * setPictureBeanList.
     */
    private transient List<PictureColorsBean> pictureBeanList = new ArrayList<>();


    /**
     * Kept out of the JSON as a transient field, but parceled and shared by newCopy.
     */
    private transient DraftMeta draftMeta;


    @ProjectData(isColorHexString = true, serializedName = "lastElementHexColor")
    private int lastElementColor;

    /**
     * Uses one instant for both the create and modified times, derives the save directory from
     * that instant through DraftManager, and builds the data.json and thumb.jpg paths inside it,
     * as setSaveDirPath does. Each new draft gets its own begin and end SliceTransition objects
     * and an empty layerOrder, so these start out non-null.
     */
    public Draft() {
        mCreateTime = mLastModifiedTime = System.currentTimeMillis();
        mSaveDirPath = DraftManager.getInstance().getDefaultDraftSavePath(mCreateTime);
        mDataPath = mSaveDirPath + File.separator + Draft.DATA_FILE_NAME;
        mThumbnailPath = mSaveDirPath + File.separator + "thumb.jpg";
        beginSliceTransition = new SliceTransition((byte) 2);
        endSliceTransition = new SliceTransition((byte) 3);
        localVersionAndroid = 114;
        layerOrder = new ArrayList<>();
    }

    /**
     * Rejects only a null draft or a null slice list; an empty slice list passes.
     */
    private static boolean checkDraft(Draft draft) {
        if (draft == null || draft.mVideoSlices == null) {
            return false;
        }
        return true;
    }

    /**
     * @param draftDir data文件所在的目录
     * @return 目录不存在或者解析失败返回null
     */
    @Deprecated
    public static Draft loadFromDraftDir(@Nullable ProjectShareConfigInfo projectShareConfigInfo, File draftDir) {
        if (!draftDir.exists() && !draftDir.isDirectory()) {
            return null;
        }

        // When data.json is absent but a regular data.json.tmp exists, the temp file is renamed
        // into place before loading. This covers a save that deleted the old data file but stopped
        // before its rename. If the rename does not happen, loadDraftByDataFile finds no file and
        // returns null.
        File dataFile = new File(draftDir, DATA_FILE_NAME);
        try {
            if (!dataFile.exists()) {
                File draftDataTempFile = new File(draftDir, DATA_FILE_NAME + DATA_FILE_TMP_SUFFIX_ON_SAVE);
                if (draftDataTempFile.exists() && draftDataTempFile.isFile()) {
                    draftDataTempFile.renameTo(dataFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loadDraftByDataFile(projectShareConfigInfo, dataFile);
    }

    @Nullable
    public static Draft loadDraftByDataFile(@Nullable ProjectShareConfigInfo projectShareConfigInfo, File dataFile) {
        if ((!dataFile.exists() || !dataFile.isFile())) {
            return null;
        }

        String json = null;
        try {
            // Decryption is used only when a share config with an available secret is passed; in
            // every other case the file is read as plain text.
            if (projectShareConfigInfo != null && projectShareConfigInfo.getSecret() != null && projectShareConfigInfo.getSecret().isAvailable()) {
                Secret secret = projectShareConfigInfo.getSecret();
                json = ProjectDataParseHelper.INSTANCE.decryptString(dataFile, secret);
            } else {
                json = FileUtils.readFileToString(dataFile);
            }
            Draft draft = MediaApplication.getInstance2().getGson().fromJson(json, Draft.class);
            // Points mDataPath at the file actually read, replacing any path stored in the JSON,
            // so later saves through saveToFile target this file.
            draft.setDataPath(dataFile.getPath());
            if (checkDraft(draft)) {
                // These steps run only for drafts that passed checkDraft, so they can rely on a
                // non-null slice list. Render indexes are reset after the processor and the three
                // upgrade calls.
                DraftProcessor.getInstance().process(draft);
                //  升级
                DraftUpgrader.getInstance().upgradeLegacyStrokes(projectShareConfigInfo, draft);
                DraftUpgrader.getInstance().upgradeToLatest(projectShareConfigInfo, draft, true);
                DraftUpgrader.getInstance().upgradeLocalVersion(projectShareConfigInfo, draft, true);
                DraftRenderIndexKt.resetRenderIndexes(draft);
                return draft;
            } else {
                // A draft without a slice list is logged with its JSON and falls through to the
                // null return.
                LogManager
                        .getInstance()
                        .getLogger(TAG)
                        .error("Invalid draft,json is \n " + json);
            }
        } catch (Exception e) {
            // Catches any exception from reading, decrypting, parsing, processing or upgrading, so
            // callers receive null instead of an error.
            LogManager
                    .getInstance()
                    .getLogger(TAG)
                    .error("Error loadFromDraftDir,json is \n " + json, e);
        }
        return null;
    }

    /**
     * Walks the template tree depth first. It points each child at its container and recurses into
     * child containers, so every element below the root gets a parent link. A container whose
     * children are null is left unchanged.
     */
    private void updateSubtitleTemplateParent(BaseSubtitleTemplateContainer templateContainer) {
        if (templateContainer.getChildren() == null) {
            return;
        }
        for (BaseSubtitleTemplateElement element : templateContainer.getChildren()) {
            element.setParent(templateContainer);
            if (element instanceof BaseSubtitleTemplateContainer) {
                updateSubtitleTemplateParent((BaseSubtitleTemplateContainer) element);
            }
        }
    }

    public void deleteTempData() {
    }

    /**
     * Creates the list on first use, so this also works on drafts whose subtitle list is null.
     * Adding the same item twice stores it twice.
     */
    public void addSubtitle(VideoTextureItem videoSubtitleItem) {
        if (mSubtitleItems == null) {
            mSubtitleItems = new ArrayList<>();
        }
        mSubtitleItems.add(videoSubtitleItem);
    }

    public int getActionTargetType() {
        return mActionTargetType;
    }

    public int getActionType() {
        return mActionType;
    }

    /**
     * Returns the live final list, which the next setupAutoLayoutContainerComponent call clears
     * and refills.
     */
    public ArrayList<AutoLayoutContainerComponent> getAutoLayoutContainerComponents() {
        return mAutoLayoutContainerComponents;
    }

    public ArrayList<AutoLayoutContainer> getAutoLayoutContainers() {
        return mAutoLayoutContainers;
    }

    public SliceTransition getBeginSliceTransition() {
        return beginSliceTransition;
    }

    public int getClientType() {
        return clientType;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public long getCursorTimeMs() {
        return mCursorTimeMs;
    }

    public String getDataPath() {
        return mDataPath;
    }

    public long getDeleteTime() {
        return mDeleteTime;
    }

    public DesignCanvas getDesignCanvas() {
        return designCanvas;
    }

    public DraftMeta getDraftMeta() {
        return draftMeta;
    }

    @Deprecated
    public int getDraftSource() {
        return mDraftSource;
    }

    /**
     * Any code other than 1, 2 or 3, including the default 0, falls back to SOURCE_CREATE.
     */
    public String getDraftSourceType() {
        switch (mDraftSource) {
            case 3:
                return "SOURCE_MUSIC";
            case 2:
                return "SOURCE_SOTRYLINE";
            case 1:
                return "SOURCE_TEMPLATE";
            default:
                return "SOURCE_CREATE";
        }
    }

    /**
     * 毫秒
     */
    public long getDurationMs() {
        return mDurationMs;
    }

    public SliceTransition getEndSliceTransition() {
        return endSliceTransition;
    }

    public int getFillCropMode() {
        return fillCropMode;
    }

    public int getFrameType() {
        return mFrameType;
    }

    /**
     * Builds a new list of copyWithoutFrameInfo results in slice order, so adding to or removing
     * from the returned list leaves mVideoSlices unchanged. mVideoSlices must be non-null here.
     */
    public ArrayList<VideoSlice> getGeneratingVideoSlices() {
        ArrayList<VideoSlice> videoSliceArray = new ArrayList<>();
        for (VideoSlice videoSlice : mVideoSlices) {
            videoSliceArray.add(videoSlice.copyWithoutFrameInfo());
        }
        return videoSliceArray;
    }

    public ArrayList<GridLayoutComponent> getGridLayoutComponents() {
        return mGridLayoutComponents;
    }

    public ArrayList<GridContainer> getGrids() {
        // Creates and stores an empty list when none is set, so callers can add to the returned
        // list and the additions stay in the draft.
        if (mGrids == null) {
            mGrids = new ArrayList<>();
        }
        return mGrids;
    }

    public ArrayList<MelsaVex> getFlowFrames() {
        // Creates and stores an empty list when none is set, so the returned list always belongs
        // to the draft.
        if (flowFrames == null) {
            flowFrames = new ArrayList<>();
        }
        return flowFrames;
    }

    public void setFlowFrames(ArrayList<MelsaVex> flowFrames) {
        this.flowFrames = flowFrames;
    }

    public ArrayList<MelsaVexLayoutComponent> getMelsaVexLayoutComponents() {
        return melsaVexLayoutComponents;
    }

    public void setupMelsaVexComponent() {
        // Clears the list first so repeated calls do not stack components. Each component parses
        // its frame against the current sticker list, so the stickers must be set before this
        // call.
        melsaVexLayoutComponents.clear();
        for (MelsaVex melsaVex : getFlowFrames()) {
            MelsaVexLayoutComponent component = new MelsaVexLayoutComponent(melsaVex);
            component.parse(melsaVex, mStickerItems);
            melsaVexLayoutComponents.add(component);
        }
    }

    public int getLastElementColor() {
        return lastElementColor;
    }

    public long getLastModifiedTime() {
        return mLastModifiedTime;
    }

    public long getLastShareProjectTimeMS() {
        return lastShareProjectTimeMS;
    }

    @Nullable
    public ArrayList<String> getLayerOrder() {
        return layerOrder;
    }

    public int getLocalVersionAndroid() {
        return localVersionAndroid;
    }

    public int getMaxTrackCount() {
        return maxTrackCount;
    }

    /**
     * 生成多视图视频所需的内容
     */
    public MultiVideoInfo getMultiVideoInfo(boolean muteMainTracks) {
        // Works on the new list from getGeneratingVideoSlices, so muting sets the volume on that
        // list's elements. The duration, begin time and largest source size are collected in a
        // single pass over the slices.
        MultiVideoInfo multiVideoInfo = new MultiVideoInfo();
        multiVideoInfo.setVideoSlices(getGeneratingVideoSlices());
        long beginDuration = 0;
        // Becomes false at the first slice that is not type 1 and stays false, which ends the
        // leading run.
        boolean noStartTransition = true;
        int maxSourceWidth = 0;
        int maxSourceHeight = 0;

        for (VideoSlice slice : multiVideoInfo.getVideoSlices()) {
            // The volume is zeroed before the audio check below. So when muting, a slice counts
            // toward the max size only if 0 is not below AudioData.volumeEpsilon.
            if (muteMainTracks) {
                slice.setVolume(0);
            }
            // Only the leading run of type-1 slices adds to the begin time. For example, with
            // types 1, 1, 2, 1 and speed-adjusted durations of 2,000,000 and 3,000,000 us for the
            // first two slices, the begin time is 5,000,000 us; the last type-1 slice is not
            // counted because the run ended at the type-2 slice.
            if (slice.getType() == 1 && noStartTransition) {
                beginDuration += slice.getDurationUsWithSpeed();
            } else {
                noStartTransition = false;
            }

            // The largest source size is chosen by pixel area among slices that have audio and a
            // volume not below AudioData.volumeEpsilon. For example, 1920x1080 (2,073,600) replaces
            // 1280x720 (921,600). With equal areas, the earlier slice is kept.
            if (slice.audioAvailable() && !(slice.getVolume() < AudioData.volumeEpsilon)) {
                // The area starts at 0 from a 0 x 0 size, so the first qualifying slice with a
                // positive area replaces it.
                int size = maxSourceWidth * maxSourceHeight;
                VideoInfo vi = slice.getVideoInfo();
                if (size < vi.getWidth() * vi.getHeight()) {
                    maxSourceWidth = vi.getWidth();
                    maxSourceHeight = vi.getHeight();
                }
            }
        }

        // Converts the stored millisecond duration to microseconds, so 12,500 ms gives 12,500,000
        // us; the value is not recomputed from the slices.
        multiVideoInfo.setDurationUs(getDurationMs() * 1000);
        multiVideoInfo.setBeginTimeUs(beginDuration);
        multiVideoInfo.setMaxWidth(maxSourceWidth);
        multiVideoInfo.setMaxHeight(maxSourceHeight);
        return multiVideoInfo;
    }

    public List<AudioInfo> getMusicItems() {
        return mMusicItems;
    }

    @NonNull
    public DesignCanvas getNotNullDesignCanvas() {
        // When no canvas is set, builds a new fallback from the render ratio size on each call
        // without storing it. Edits to that object are lost, and repeated calls return different
        // instances.
        if (this.designCanvas == null) {
            return new DesignCanvas("", Units.PX.ordinal(), 144, renderRatioHeight, renderRatioWidth);
        } else {
            return this.designCanvas;
        }
    }

    public float getOriginalRatio() {
        return mOriginalRatio;
    }

    public List<PictureColorsBean> getPictureBeanList() {
        return pictureBeanList;
    }

    /**
     * A linear scan that returns the first index whose slice id matches, or -1 when none does.
     * mVideoSlices must be non-null.
     */
    public int getPositionBySliceId(int sliceId) {
        for (int i = 0; i < mVideoSlices.size(); i++) {
            if (mVideoSlices.get(i).getSliceId() == sliceId) {
                return i;
            }
        }
        return -1;
    }

    public int getRenderRatioHeight() {
        return renderRatioHeight;
    }

    public int getRenderRatioWidth() {
        return renderRatioWidth;
    }

    @Deprecated
    public String getSaveDirPath() {
        return mSaveDirPath;
    }

    public ArrayList<StickerGroupComponent> getStickerGroupComponents() {
        return mStickerGroupComponents;
    }

    @Nullable
    public ArrayList<StickerGroup> getStickerGroups() {
        return mStickerGroups;
    }

    @Nullable
    public List<StickerItem> getStickerItems() {
        return mStickerItems;
    }

    @Nullable public List<VideoTextureItem> getSubtitleItems() {
        return mSubtitleItems;
    }

    @Deprecated
    public int getTemplateAuthorId() {
        return templateAuthorId;
    }

    @Deprecated
    public int getTemplateId() {
        return templateId;
    }

    @Deprecated
    public int getTemplateType() {
        return templateType;
    }

    public String getThumbnailLibraryPath() {
        return mThumbnailLibraryPath;
    }

    @Deprecated
    public String getThumbnailPath() {
        return mThumbnailPath;
    }

    public long getThumbnailPosition() {
        return mThumbnailPosition;
    }

    @ThumbnailType
    public int getThumbnailType() {
        return mThumbnailType;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Collects distinct VideoInfo objects, slices first and then stickers, using contains and
     * therefore VideoInfo's equals method. Returns null instead of an empty list when nothing is
     * found.
     */
    public List<VideoInfo> getVideoInfos() {
        List<VideoInfo> videoInfos = new ArrayList<>();
        if (mVideoSlices != null) {
            for (VideoSlice videoSlice : mVideoSlices) {
                if (!videoInfos.contains(videoSlice.getVideoInfo())) {
                    videoInfos.add(videoSlice.getVideoInfo());
                }
            }
        }

        if (mStickerItems != null) {
            for (StickerItem stickerItem : mStickerItems) {
                // Every sticker item here must have a stickerDalnoRel.
                if (!videoInfos.contains(stickerItem.stickerDalnoRel.getVideoInfo())) {
                    videoInfos.add(stickerItem.stickerDalnoRel.getVideoInfo());
                }
            }
        }
        if (videoInfos.size() == 0) {
            return null;
        }
        return videoInfos;
    }

    @Nullable
    public VideoSlice getVideoSliceAt(int pos) {
        return pos >= 0 && pos < mVideoSlices.size() ? mVideoSlices.get(pos) : null;
    }

    public ArrayList<VideoSlice> getVideoSlices() {
        return mVideoSlices;
    }


    public List<VideoTransition> getVideoTransitions() {
        return mVideoTransitions;
    }

    /**
     * Returns true at the first slice of type 3 and false when none has it. mVideoSlices must be
     * non-null.
     */
    public boolean hasTrailer() {
        for (VideoSlice slice : mVideoSlices) {
            if (slice.getType() == 3) {
                return true;
            }
        }

        return false;
    }

    public boolean isCreatedFromTemplate() {
        // Reads the deprecated source code and is true only for the code 1.
        return mDraftSource == 1;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * 是否禁用调整画幅
     */
    public boolean isFillDisableChangeFrame() {
        return fillDisableChangeFrame;
    }

    /**
     * 一键成片是否保留用户视频音乐
     */
    public boolean isFillKeepAudioOfUserVideo() {
        return fillKeepAudioOfUserVideo;
    }

    /**
     * 是否隐藏精剪入口
     */
    public boolean isHideFullEditEntry() {
        return hideFullEditEntry;
    }

    /**
     * 是否锁定RatioWidth,RatioHeight
     */
    public boolean isLockingRenderRatioSize() {
        return lockingRenderRatioSize;
    }

    public boolean isMuteMainTracks() {
        return muteMainTracks;
    }

    @Deprecated
    public boolean isPremiumTemplate() {
        return isPremiumTemplate;
    }

    @Deprecated
    public boolean isTemplateFillFullEdited() {
        return isTemplateFillFullEdited;
    }

    public boolean isThumbnailChanged() {
        return mThumbnailChanged;
    }

    /**
     * The threshold is 400 * 1024 = 409,600 bytes and is inclusive: a 409,600-byte data file
     * counts as too large, while a 409,599-byte one does not. The check measures the file on disk,
     * so edits that have not been saved do not count.
     */
    public boolean isTooLargeToIntent() {
        long size = FileUtils.getFileSize(mDataPath);
        return size >= 400 * 1024;
    }

    public Draft newCopy() {
        // Values move across by plain assignment, so the copy shares the slice, sticker, subtitle,
        // music, transition, group, container, grid, flow-frame and layer lists, and the canvas
        // and meta objects, with this draft; a change to any of them shows in both. The copy keeps
        // the constructor's fresh create time and default save, data and thumbnail paths. Action
        // types, last element color, delete state and picture colors are not carried over and keep
        // their defaults.
        Draft draft = new Draft();
        draft.mTitle = mTitle;
        draft.mDurationMs = mDurationMs;
        draft.mVideoSlices = mVideoSlices;
        draft.mStickerItems = mStickerItems;
        draft.mSubtitleItems = mSubtitleItems;
        draft.mMusicItems = mMusicItems;
        draft.mVideoTransitions = mVideoTransitions;
        draft.mFrameType = mFrameType;
        draft.mOriginalRatio = mOriginalRatio;

        draft.mDraftSource = mDraftSource;
        draft.hideFullEditEntry = hideFullEditEntry;
        draft.fillDisableChangeFrame = fillDisableChangeFrame;
        draft.fillKeepAudioOfUserVideo = fillKeepAudioOfUserVideo;
        draft.lockingRenderRatioSize = lockingRenderRatioSize;
        draft.fillCropMode = fillCropMode;
        draft.isTemplateFillFullEdited = isTemplateFillFullEdited;

        draft.maxTrackCount = maxTrackCount;
        draft.templateId = templateId;
        draft.templateAuthorId = templateAuthorId;
        draft.version = version;
        draft.clientType = clientType;
        draft.projectShareConfigInfo = projectShareConfigInfo;
        draft.lastShareProjectTimeMS = lastShareProjectTimeMS;
        draft.localVersionAndroid = localVersionAndroid;
        draft.muteMainTracks = muteMainTracks;

        draft.mThumbnailPosition = mThumbnailPosition;
        draft.mThumbnailLibraryPath = mThumbnailLibraryPath;
        draft.mThumbnailType = mThumbnailType;
        draft.mThumbnailChanged = mThumbnailChanged;
        draft.mStickerGroups = mStickerGroups;
        draft.templateType = templateType;

        draft.mCursorTimeMs = mCursorTimeMs;
        draft.designCanvas = designCanvas;
        draft.mAutoLayoutContainers = mAutoLayoutContainers;
        draft.renderRatioWidth = renderRatioWidth;
        draft.renderRatioHeight = renderRatioHeight;

        draft.isPremiumTemplate = isPremiumTemplate;
        draft.layerOrder = layerOrder;
        draft.mGrids = mGrids;
        draft.flowFrames = flowFrames;
        draft.draftMeta = draftMeta;
        return draft;
    }

    /**
     * Writes the bytes to data.json.tmp beside mDataPath, deletes any existing data file and
     * renames the temp file over it. An IOException during the write skips the delete, so the
     * previous data file stays in place. If data.json is gone after a save, loadFromDraftDir
     * recovers it from the temp file.
     */
    public void saveToFile(byte[] contentBytes) {
        if (isCancel) {
            return;
        }
        // Creates mSaveDirPath, which holds mDataPath whenever both paths come from the
        // constructor or from setSaveDirPath.
        File draftDir = new File(mSaveDirPath);
        if (!draftDir.exists()) {
            draftDir.mkdirs();
        }

        File draftRawFile = new File(mDataPath + DATA_FILE_TMP_SUFFIX_ON_SAVE);
        FileUtils.createEmptyFile(draftRawFile.getAbsolutePath());
        // The second cancel check skips the write when a cancel arrives while the empty temp file
        // is being created.
        if (isCancel) {
            return;
        }
        FileOutputStream writer = null;
        try {
            writer = new FileOutputStream(draftRawFile);
            writer.write(contentBytes);

            File draftFile = new File(mDataPath);
            if (draftFile.exists()) {
                draftFile.delete();
            }
            draftRawFile.renameTo(draftFile);
        } catch (IOException e) {
            // Write errors are only logged, and the caller gets no signal of the failure.
            Logger.Companion.error(e, "Error save draft");
        } finally {
            // Flushes and closes the stream in finally, whether or not the write succeeded.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    Logger.Companion.error(e, "Error close writer");
                }
            }
        }
    }

    public void setActionTargetType(int actionTargetType) {
        this.mActionTargetType = actionTargetType;
    }

    public void setActionType(int actionType) {
        this.mActionType = actionType;
    }

    public void setAutoLayoutContainers(ArrayList<AutoLayoutContainer> autoLayoutContainers) {
        this.mAutoLayoutContainers = autoLayoutContainers;
    }

    public void setBeginSliceTransition(SliceTransition beginSliceTransition) {
        this.beginSliceTransition = beginSliceTransition;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public void setCursorTimeMs(long cursorTimeMs) {
        this.mCursorTimeMs = cursorTimeMs;
    }

    public void setDataPath(String dataPath) {
        this.mDataPath = dataPath;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDeleteTime(long deleteTime) {
        mDeleteTime = deleteTime;
    }

    public void setDesignCanvas(DesignCanvas designCanvas) {
        this.designCanvas = designCanvas;
    }

    public void setDraftMeta(DraftMeta draftMeta) {
        this.draftMeta = draftMeta;
    }

    @Deprecated
    public void setDraftSource(int draftSource) {
        this.mDraftSource = draftSource;
    }

    public void setDurationMs(long sourceDurationMs) {
        this.mDurationMs = sourceDurationMs;
    }

    public void setEndSliceTransition(SliceTransition endSliceTransition) {
        this.endSliceTransition = endSliceTransition;
    }

    public void setFillCropMode(int fillCropMode) {
        this.fillCropMode = fillCropMode;
    }

    public void setFillDisableChangeFrame(boolean fillDisableChangeFrame) {
        this.fillDisableChangeFrame = fillDisableChangeFrame;
    }

    public void setFillKeepAudioOfUserVideo(boolean fillKeepAudioOfUserVideo) {
        this.fillKeepAudioOfUserVideo = fillKeepAudioOfUserVideo;
    }

    public void setFrameType(int frameType) {
        mFrameType = frameType;
    }

    public void setGrids(ArrayList<GridContainer> grids) {
        mGrids = grids;
    }

    public void setHideFullEditEntry(boolean hideFullEditEntry) {
        this.hideFullEditEntry = hideFullEditEntry;
    }

    public void setLastElementColor(int lastElementColor) {
        this.lastElementColor = lastElementColor;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.mLastModifiedTime = lastModifiedTime;
    }

    public void setLastShareProjectTimeMS(long lastShareProjectTimeMS) {
        this.lastShareProjectTimeMS = lastShareProjectTimeMS;
    }

    public void setLayerOrder(@Nullable ArrayList<String> layerOrder) {
        this.layerOrder = layerOrder;
    }

    public void setLocalVersionAndroid(int localVersionAndroid) {
        this.localVersionAndroid = localVersionAndroid;
    }

    public void setLockingRenderRatioSize(boolean lockingRenderRatioSize) {
        this.lockingRenderRatioSize = lockingRenderRatioSize;
    }

    public void setMaxTrackCount(int maxTrackCount) {
        this.maxTrackCount = maxTrackCount;
    }

    public void setMusicItems(List<AudioInfo> musicItems) {
        this.mMusicItems = musicItems;
    }

    public void setMuteMainTracks(boolean muteMainTracks) {
        this.muteMainTracks = muteMainTracks;
    }

    public void setOriginalRatio(float originalRatio) {
        mOriginalRatio = originalRatio;
    }

    public void setPictureBeanList(List<PictureColorsBean> pictureBeanList) {
        this.pictureBeanList = pictureBeanList;
    }

    public void setRenderRatioHeight(int renderRatioHeight) {
        this.renderRatioHeight = renderRatioHeight;
    }

    public void setRenderRatioWidth(int renderRatioWidth) {
        this.renderRatioWidth = renderRatioWidth;
    }

    @Deprecated
    public void setSaveDirPath(String saveDirPath) {
        // Rebuilds the data and thumbnail paths from the new directory, overwriting any path set
        // earlier through setDataPath or setThumbnailPath.
        this.mSaveDirPath = saveDirPath;
        this.mDataPath = mSaveDirPath + File.separator + Draft.DATA_FILE_NAME;
        this.mThumbnailPath = mSaveDirPath + File.separator + "thumb.jpg";
    }

    public void setStickerGroups(ArrayList<StickerGroup> stickerGroups) {
        this.mStickerGroups = stickerGroups;
    }

    public void setStickerItems(List<StickerItem> stickerItems) {
        this.mStickerItems = stickerItems;
    }

    public void setSubtitleItems(List<VideoTextureItem> subtitleItems) {
        this.mSubtitleItems = subtitleItems;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.mThumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVideoSlices(ArrayList<VideoSlice> videoSlices) {
        mVideoSlices = videoSlices;
    }

    public void setVideoTransitions(List<VideoTransition> videoTransitions) {
        mVideoTransitions = videoTransitions;
    }

    public void setupAutoLayoutContainerComponent() {
        // Clears the list and rebuilds one component per auto-layout container, each parsed
        // against the current sticker and subtitle lists, then rebuilds the sticker-group and grid
        // components too. Clearing first keeps repeated calls from duplicating components.
        // Flow-frame components are rebuilt separately by setupMelsaVexComponent.
        mAutoLayoutContainerComponents.clear();
        if (mAutoLayoutContainers != null) {
            for (AutoLayoutContainer autoLayoutContainer : mAutoLayoutContainers) {
                AutoLayoutContainerComponent autoLayoutContainerComponent = new AutoLayoutContainerComponent(autoLayoutContainer);
                autoLayoutContainerComponent.parse(autoLayoutContainer, mStickerItems, mSubtitleItems);
                mAutoLayoutContainerComponents.add(autoLayoutContainerComponent);
            }
        }

        setupStickerGroupComponent();
        setupGridLayoutComponent();
    }

    public void setupGridLayoutComponent() {
        // Null entries in mGrids are skipped, so this list can end up shorter than mGrids.
        mGridLayoutComponents.clear();
        if (mGrids != null) {
            for (GridContainer gridContainer : mGrids) {
                if (gridContainer == null) {
                    continue;
                }
                GridLayoutComponent gridLayoutComponent = new GridLayoutComponent(gridContainer);
                gridLayoutComponent.parse(gridContainer, mStickerItems);
                mGridLayoutComponents.add(gridLayoutComponent);
            }
        }
    }

    public void setupStickerGroupComponent() {
        // Clears the list and rebuilds one component per group, parsed against the current sticker
        // and subtitle lists. A null group list leaves the component list empty.
        mStickerGroupComponents.clear();
        if (mStickerGroups != null) {
            for (StickerGroup stickerGroup : mStickerGroups) {
                StickerGroupComponent stickerGroupComponent = new StickerGroupComponent(stickerGroup);
                stickerGroupComponent.parse(stickerGroup, mStickerItems, mSubtitleItems);
                mStickerGroupComponents.add(stickerGroupComponent);
            }
        }
    }

    public void setupSubtitleTemplate() {
        // Only subtitle drawables that are template containers are walked; every other item is
        // left unchanged.
        if (mSubtitleItems != null) {
            for (VideoTextureItem item : mSubtitleItems) {
                //noinspection ConstantConditions
                if (item.videoSubtitleDrawable instanceof BaseSubtitleTemplateContainer) {
                    updateSubtitleTemplateParent(
                            (BaseSubtitleTemplateContainer) item.videoSubtitleDrawable);
                }
            }
        }
    }

    @Override
    public String toString() {
        // DateFormat.format with a long formats mCreateTime in the device's default time zone, as
        // yyyyMMdd_HHmmss.
        return "Draft: " + clientType + " ,version:" + version + " ,localVersionAndroid:" + localVersionAndroid + " ," + DateFormat.format("yyyyMMdd_HHmmss", mCreateTime).toString() + ", Duration: " + mDurationMs;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads values in exactly this order and type. Adding, removing or
        // reordering a field here without the same change there shifts every later value. The
        // flags are passed on to the nested writeParcelable calls.
        dest.writeString(this.mTitle);
        dest.writeLong(this.mCreateTime);
        dest.writeLong(this.mLastModifiedTime);
        dest.writeLong(this.mDurationMs);
        dest.writeString(this.mSaveDirPath);
        dest.writeString(this.mDataPath);
        dest.writeString(this.mThumbnailPath);
        dest.writeTypedList(this.mVideoSlices);
        dest.writeTypedList(this.mStickerItems);
        dest.writeTypedList(this.mSubtitleItems);
        dest.writeTypedList(this.mMusicItems);
        dest.writeTypedList(this.mVideoTransitions);
        dest.writeParcelable(this.beginSliceTransition, flags);
        dest.writeParcelable(this.endSliceTransition, flags);
        dest.writeInt(this.mFrameType);
        dest.writeFloat(this.mOriginalRatio);

        dest.writeInt(this.mDraftSource);
        dest.writeLong(this.mDeleteTime);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.isDelete ? 1 : 0));
        dest.writeByte((byte) (this.hideFullEditEntry ? 1 : 0));
        dest.writeByte((byte) (this.fillDisableChangeFrame ? 1 : 0));
        dest.writeByte((byte) (this.fillKeepAudioOfUserVideo ? 1 : 0));
        dest.writeByte((byte) (this.lockingRenderRatioSize ? 1 : 0));
        dest.writeInt(this.fillCropMode);
        dest.writeByte((byte) (this.isTemplateFillFullEdited ? 1 : 0));
        dest.writeInt(this.maxTrackCount);
        dest.writeInt(this.templateId);
        dest.writeInt(this.templateAuthorId);
        dest.writeInt(this.version);
        dest.writeInt(this.clientType);
        dest.writeParcelable(this.projectShareConfigInfo, flags);
        dest.writeLong(this.lastShareProjectTimeMS);
        dest.writeInt(this.localVersionAndroid);
        dest.writeByte((byte) (this.muteMainTracks ? 1 : 0));
        dest.writeLong(this.mThumbnailPosition);
        dest.writeString(this.mThumbnailLibraryPath);
        dest.writeInt(this.mThumbnailType);
        dest.writeByte((byte) (this.mThumbnailChanged ? 1 : 0));
        dest.writeTypedList(this.mStickerGroups);
        dest.writeInt(this.templateType);
        dest.writeLong(this.mCursorTimeMs);
        dest.writeParcelable(this.designCanvas, flags);
        dest.writeTypedList(this.mAutoLayoutContainers);
        dest.writeInt(this.renderRatioWidth);
        dest.writeInt(this.renderRatioHeight);
        dest.writeByte((byte) (this.isPremiumTemplate ? 1 : 0));
        dest.writeStringList(this.layerOrder);
        dest.writeInt(this.mActionType);
        dest.writeInt(this.mActionTargetType);
        dest.writeTypedList(this.mGrids);
        dest.writeParcelable(this.draftMeta, flags);
        dest.writeInt(this.lastElementColor);
        dest.writeTypedList(this.flowFrames);
    }

    /**
     * Mirrors writeToParcel field by field. A null list written with writeTypedList or
     * writeStringList reads back as null. Because this constructor does not run the public one, no
     * new save paths or timestamps are generated; fields missing from the parcel keep only their
     * initializers.
     */
    protected Draft(Parcel in) {
        this.mTitle = in.readString();
        this.mCreateTime = in.readLong();
        this.mLastModifiedTime = in.readLong();
        this.mDurationMs = in.readLong();
        this.mSaveDirPath = in.readString();
        this.mDataPath = in.readString();
        this.mThumbnailPath = in.readString();
        this.mVideoSlices = in.createTypedArrayList(VideoSlice.CREATOR);
        this.mStickerItems = in.createTypedArrayList(StickerItem.CREATOR);
        this.mSubtitleItems = in.createTypedArrayList(VideoTextureItem.CREATOR);
        this.mMusicItems = in.createTypedArrayList(AudioInfo.CREATOR);
        this.mVideoTransitions = in.createTypedArrayList(VideoTransition.CREATOR);
        this.beginSliceTransition = in.readParcelable(SliceTransition.class.getClassLoader());
        this.endSliceTransition = in.readParcelable(SliceTransition.class.getClassLoader());
        this.mFrameType = in.readInt();
        this.mOriginalRatio = in.readFloat();

        this.mDraftSource = in.readInt();
        this.mDeleteTime = in.readLong();
        this.isDelete = in.readByte() != 0;
        this.hideFullEditEntry = in.readByte() != 0;
        this.fillDisableChangeFrame = in.readByte() != 0;
        this.fillKeepAudioOfUserVideo = in.readByte() != 0;
        this.lockingRenderRatioSize = in.readByte() != 0;
        this.fillCropMode = in.readInt();
        this.isTemplateFillFullEdited = in.readByte() != 0;
        this.maxTrackCount = in.readInt();
        this.templateId = in.readInt();
        this.templateAuthorId = in.readInt();
        this.version = in.readInt();
        this.clientType = in.readInt();
        this.projectShareConfigInfo = in.readParcelable(ProjectShareConfigInfo.class.getClassLoader());
        this.lastShareProjectTimeMS = in.readLong();
        this.localVersionAndroid = in.readInt();
        this.muteMainTracks = in.readByte() != 0;
        this.mThumbnailPosition = in.readLong();
        this.mThumbnailLibraryPath = in.readString();
        this.mThumbnailType = in.readInt();
        this.mThumbnailChanged = in.readByte() != 0;
        this.mStickerGroups = in.createTypedArrayList(StickerGroup.CREATOR);
        this.templateType = in.readInt();
        this.mCursorTimeMs = in.readLong();
        this.designCanvas = in.readParcelable(DesignCanvas.class.getClassLoader());
        this.mAutoLayoutContainers = in.createTypedArrayList(AutoLayoutContainer.CREATOR);
        this.renderRatioWidth = in.readInt();
        this.renderRatioHeight = in.readInt();
        this.isPremiumTemplate = in.readByte() != 0;
        this.layerOrder = in.createStringArrayList();
        this.mActionType = in.readInt();
        this.mActionTargetType = in.readInt();
        this.mGrids = in.createTypedArrayList(GridContainer.CREATOR);
        this.draftMeta = in.readParcelable(DraftMeta.class.getClassLoader());
        this.lastElementColor = in.readInt();
        this.flowFrames = in.createTypedArrayList(MelsaVex.CREATOR);
    }

    /**
     * Lets Parcel rebuild drafts through the protected constructor and create typed arrays of a
     * given size.
     */
    public static final Creator<Draft> CREATOR = new Creator<Draft>() {
        @Override
        public Draft createFromParcel(Parcel source) {
            return new Draft(source);
        }

        @Override
        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };
}
