/*
 * Holds one clip on the editing timeline (a video, image, image sequence, built-in component or
 * function layer) together with its source range, speed, transitions, filters, audio levels, crop
 * and on-screen transform. Timing starts from the raw begin/end source range, passes through the
 * SpeedCurve helpers into a cached playback duration, and the preview, fade, keyframe and end-time
 * methods derive from that cache. Transform state such as scale, opacity, rotation, mask, border,
 * translation and blur is captured into Keyframe snapshots and restored from them. The same
 * snapshot carries that state through the Parcel round trip that copy, duplicate and splitSlice
 * rely on, so the write and read orders must stay field-for-field identical.
 */
package com.fendevan.data.bean;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caverock.androidsvg.utils.StrokeInfo;
import com.fendevan.data.bean.subtitle.LayoutContentInset;
import com.fendevan.data.project.EffectiveRender;
import com.fendevan.data.project.ProjectData;
import com.fendevan.data.project.field.common.MediaItemVolumeFileAdapter;
import com.fendevan.data.project.field.videoslice.BgmVolumeFileAdapter;
import com.fendevan.data.project.field.videoslice.VideoSliceBlendTypeAdapter;
import com.fendevan.data.project.field.videoslice.VideoSliceDraftDirPathAdapter;
import com.fendevan.data.project.field.videoslice.VideoSliceFreezeTimeUsAdapter;
import com.fendevan.data.project.field.videoslice.VideoSliceScaleModeAdapter;
import com.fendevan.data.project.field.videoslice.VideoSliceZoomTypeAdapter;
import com.fendevan.videogenerator.constant.VideoSliceConstants;
import com.fendevan.videogenerator.filter.BorderFilter;
import com.fendevan.videogenerator.filter.EditorImageCustomParamFilterHelper;
import com.fendevan.videogenerator.keyframe.KeyframeStatus4PIP;
import com.fendevan.core.media.audio.AudioData;
import com.fendevan.videogenerator.util.svg.flow.FlowSwitch;

import app.videoslice.util.BlurMaskInterpolationKt;
import app.videoslice.util.DalnoRelExtensionsKt;

import app.permission.ParcelUtils;
import app.permission.Interpolation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;

import callback.BooleanCallback;

import app.media2.AssetPathHelper;
import app.media2.SpeedCurve;
import app.media2.BitmapUtils;
import app.media2.ColorUtils2;
import app.media2.KeyframeSplitter;
import app.media2.SliceHelper;

import logging.Logger;

import resize.svg.FlowSwitchKt;

/**
 * Cloning here works by writing the slice to a Parcel and reading it back. Any field that
 * writeToParcel does not write, or that the Parcel constructor does not read, comes back in a copy
 * with its declared initializer value.
 */
public class VideoSlice extends EditorComponent implements Parcelable, MediaItem {
    /**
     * Stamped into version by the no-argument constructor; splitSlice passes the slice's version
     * on to SpeedCurve.generateSpeeds when it rebuilds the speeds of both halves.
     */
    public static final int VERSION_1 = 1;
    @Deprecated
    public static final int TYPE_TRANSITIONS_VIDEO = 5;
    /**
     * Type codes held in the type field. They are written to the parcel and marked as project
     * data, so changing a value changes how saved slices are read back. The predicates isVideo,
     * isImage, isInternalClip and isFunctionType group these codes.
     */
    public static final int TYPE_NORMAL_VIDEO = 0;
    public static final int TYPE_TRANSITIONS_SUBTITLE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_SEQUENCE_IMAGES = 6;
    public static final int TYPE_TRAILER_IMAGE = 3;
    public static final int TYPE_TRAILER_VIDEO = 4;
    /**
     * Default value of type. A main-track dummy whose background type is 0 reports false from
     * supportRotate, supportScale and supportTranslate, and isCanDuplicate rejects any dummy.
     */
    public static final int TYPE_DUMMY = -1;
    public static final int TYPE_DRAFT = 10000;
    public static final int TYPE_COMPONENT_SWITCH = 2001;
    public static final int TYPE_COMPONENT_LINE = 2002;
    public static final int TYPE_COMPONENT_PROGRESS = 2003;
    public static final int TYPE_CUSTOM_PATH = 3001;
    public static final int TYPE_FUNCTION_MAGNIFIER = 4001;
    public static final int TYPE_FUNCTION_MOSAIC = 4002;
    /**
     * Rebuilds a slice through the protected Parcel constructor, so it reads fields in exactly the
     * order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<VideoSlice> CREATOR = new Parcelable.Creator<VideoSlice>() {
        @Override
        public VideoSlice createFromParcel(Parcel source) {
            return new VideoSlice(source);
        }

        @Override
        public VideoSlice[] newArray(int size) {
            return new VideoSlice[size];
        }
    };

    /**
     * Cached playback length in microseconds, after the constant speed and any speed curve are
     * applied. A value of 0 makes getDurationUsWithSpeed recompute it on the next read, and
     * setRange, setEndTimeUs and the range constructors refresh it eagerly.
     */
    @ProjectData
    private long durationUsWithSpeed = 0;
    //视频片段Id
    @ProjectData(extra = true)
    private int sliceId;
    //转场片段ID
    private int transitionSliceId;
    // 视频信息
    @EffectiveRender
    private VideoInfo videoInfo;
    /**
     * 时间是自定义的，使用us
     */
    @ProjectData(serializedName = "beginUs")
    private long begin;
    @ProjectData(serializedName = "endUs")
    private long end;
    // 视频片段类型
    @ProjectData(extra = true)
    private int type = TYPE_DUMMY;
    @ProjectData(extra = true)
    private int builtingSubType = VideoSliceConstants.BuiltingSubType.NONE.getValue();
    // 图片路径
    @EffectiveRender
    @ProjectData(extra = true)
    private String imagePath;
    @EffectiveRender
    private String imageRemoveBgPath;
    @ProjectData(extra = true)
    private String imageRemoveBgMaskPath;
    //播放速度
    @ProjectData
    private float mSpeed = 1.0f;
    @EffectiveRender
    @ProjectData
    private FilterInfo filter = new FilterInfo();
    //视频音量
    @ProjectData(fieldAdapterClass = MediaItemVolumeFileAdapter.class)
    private float volume = AudioData.unitGain;
    @ProjectData(fieldAdapterClass = BgmVolumeFileAdapter.class)
    private float bgmVolume = AudioData.unitGain;
    @ProjectData(extra = true)
    private int imageWidth = 1;
    @ProjectData(extra = true)
    private int imageHeight = 1;
    @ProjectData
    private long startTimeUs;
    @ProjectData(serializedName = "fxParametersArray")
    private ArrayList<EffectSlice> effectSlices = new ArrayList<>();
    @ProjectData(fieldAdapterClass = VideoSliceZoomTypeAdapter.class)
    private byte mZoomType = 0;
    @ProjectData(serializedName = "backgroundModel")
    private BackgroundInfo background = new BackgroundInfo();
    @ProjectData(fieldAdapterClass = VideoSliceScaleModeAdapter.class, serializedName = "scaleMode")
    private int backgroundScaleMode = 1;
    @EffectiveRender
    @ProjectData
    private FRVRectF mCropRectF;
    @ProjectData
    private boolean isReverse;
    @ProjectData
    private SliceTransition transition = new SliceTransition();
    @ProjectData(serializedName = "fadeInIntervalUs")
    private long fadeInDurationUs;
    @ProjectData(serializedName = "fadeOutIntervalUs")
    private long fadeOutDurationUs;
    @Deprecated
    @ProjectData
    private float rotation;
    @ProjectData
    private ArrayList<PointF> speedPoints;
    /**
     * Length of the transition into the next slice. It is parcelled but carries no ProjectData
     * annotation. splitSlice and newCopy reset it to 0, and the preview and duration methods
     * subtract it or half of it.
     */
    private long endTransitionDurationUs = 0;
    private String packId;
    @ProjectData(extra = true)
    private String itemId;
    @ProjectData(extra = true)
    private String itemMd5;
    private String name;
    @EffectiveRender
    @ProjectData
    private boolean isMirror;
    @ProjectData
    private boolean isFlip;
    @ProjectData(fieldAdapterClass = VideoSliceBlendTypeAdapter.class, serializedName = "blendMode")
    private byte blend;
    @ProjectData
    private Chroma chroma = new Chroma();
    /**
     * stickerImages and framesDuration are parcelled as plain lists. The Parcel constructor always
     * creates framesDuration, even when it was written as null.
     */
    private ArrayList<String> stickerImages;
    private ArrayList<Integer> framesDuration;
    /**
     * Keyframe list, created lazily by getKeyframes so callers never receive null. setKeyframes
     * replaces it and notifies listeners.
     */
    private ArrayList<Keyframe> keyframeArray;
    @Deprecated
    private ArrayList<KeyframeStatus4PIP> keyframes;
    /**
     * Sampled speeds that follow the speed curve. They are parcelled with a length prefix; an
     * empty or null array is written as length 0 and comes back as null.
     */
    private float[] speeds;
    /**
     * identifier is the match key used by isIdentifierEqual. splitSlice clears it on the second
     * half so the two halves no longer match each other.
     */
    private String identifier;
    @ProjectData
    private float lockedRatio = 0;
    @ProjectData
    private boolean manualLocked;
    //资源库来源
    @ProjectData(extra = true)
    private int resourceLibraryType = 1001;
    //区分主轨道还是贴纸
    private boolean isMainTrack = true;
    @ProjectData(serializedName = "animatorParameters")
    private AnimationParameters animationParameters;
    //融入颜色
    private int blendColor;
    @ProjectData
    private String uuid;
    @ProjectData
    private String extractedAudioUuid;
    @ProjectData
    private com.fendevan.data.bean.ai.AIResultInfo aiResultInfo;
    //是否开启色值抠图
    private transient boolean isChromaEnable = true;
    @EffectiveRender
    @ProjectData
    private HashMap<String, String> svgColorMap;
    //SVG 有表现形式：时间形式（0、默认）、空间形式（1、组件）
    @ProjectData
    private int representationType = 0;
    @ProjectData
    private boolean dontKeepRatio = true;
    @ProjectData(extra = true)
    private ResizeProperty mResizeProperty;
    @ProjectData
    private double price = 0;
    //相册创建日期
    @ProjectData(extra = true)
    private long fileCreationDateMs;
    @ProjectData(serializedName = "colorImage")
    private BackgroundInfo colorImage;
    private String componentJSON;

    @EffectiveRender
    @ProjectData
    private StrokeInfo frameStrokeInfo = new StrokeInfo(0.0f, 0, 1);
    // The frame shape of a slice that fills a MelsaVex frame element; its identifier names the element.
    private MaskSVGInfo frameSVGInfo;
    @ProjectData
    @Nullable
    private BlurInfo blurInfo;
    /**
     * 用来标记对应 Draft 目录
     */
    @ProjectData(fieldAdapterClass = VideoSliceDraftDirPathAdapter.class)
    private String draftDirPath;

    /**
     * 用来标记片段是否静音
     */
    @ProjectData
    private boolean isMuted;

    @EffectiveRender
    @ProjectData(serializedName = "stroke")
    private CutoutStroke cutoutStroke;

    @ProjectData
    private Magnifier magnifier;

    @ProjectData
    private Mosaic mosaic;

    @EffectiveRender
    @ProjectData
    private ShadowsAttributes shadowsAttributes = new ShadowsAttributes();

    //原始图片的freezeTime path
    private String freezeTimeUsImagePath;
    //原始视频的freezeTime
    @ProjectData(fieldAdapterClass = VideoSliceFreezeTimeUsAdapter.class)
    private long freezeTimeUs = -1;
    /**
     * The transient fields below are skipped by Java serialization. Of them, only isSelected is
     * written to the parcel, so the others fall back to their initializers in a copy; this is why
     * splitSlice copies mCurrentStepTime across by hand.
     */
    private transient long gifDuration;
    private transient Draft referenceDraft;
    //区分选中与未选中
    private transient boolean isSelected;
    /**
     * While true, isFreezeTimeUsAvailable returns false, so getRenderImagePath ignores the
     * freeze-frame image.
     */
    private transient boolean isSinglePlay;
    //预览时的时间列表
    private transient List<Long> mPreviewTimeUsList;
    //录制时的时间列表
    private transient List<Long> mRecordPreviewTimeUsList;
    private transient long mCurrentStepTime;
    private transient long mRecordStepTime;
    /**
     * mStateStack is created on demand by assumeStack.
     */
    private transient Stack<Bundle> mStateStack;
    @Nullable
    private transient FlowSwitch flowSwitch;
    /**
     * contentRect and rotationMatrix are scratch objects reused across calls so that measuring
     * does not allocate a new RectF or Matrix each time.
     */
    private transient RectF contentRect = new RectF();
    private transient Matrix rotationMatrix = new Matrix();
    /**
     * normalizedWidth and normalizedHeight hold -1 until computeSize or updateComponentSize sets
     * them, and the getComponentNormalized size getters return them as they are.
     */
    private transient float normalizedWidth = -1;
    private transient float normalizedHeight = -1;
    @ProjectData
    private boolean fillingHighlight;
    /**
     * These runtime transform values have no ProjectData annotation and no field of their own in
     * the parcel. They survive a copy only through the keyframe snapshot written near the end of
     * writeToParcel and applied by updateByKeyframe.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float backgroundScale = 1f;
    private float opacity = 1f;
    private float renderRotation = 0f;
    /**
     * A border width of 0 adds no padding in getVideoSliceDrawSize. The colour is mixed between
     * keyframes by calculateKeyframe.
     */
    private int borderColor = Color.WHITE;
    private float borderWidth = 0f;
    /**
     * mask is never replaced; setMask copies the given mask into this instance.
     */
    private Mask mask = new Mask();
    /**
     * mTranslationX and mTranslationY are offsets of the centre from 0.5 in normalized container
     * space, so 0 means the slice is centred.
     */
    private float mTranslationX = 0f;
    private float mTranslationY = 0f;
    private int validKeyPosition = 0;
    private int version;

    /**
     * The other constructors chain here to get a full-frame crop, speed 1 and VERSION_1. The
     * Parcel constructor does not chain here; it takes the crop and speed from the parcel.
     */
    public VideoSlice() {
        mCropRectF = new FRVRectF(0, 0, 1, 1);
        mSpeed = 1;
        version = VERSION_1;
    }

    public VideoSlice(int videoSliceType, VideoInfo video) {
        this();
        this.videoInfo = video;
        this.type = videoSliceType;
    }

    public VideoSlice(int id, int videoType, VideoInfo video) {
        this();
        this.sliceId = id;
        this.videoInfo = video;
        this.type = videoType;
    }

    /**
     * The raw span assigned first is replaced at once by refreshDurationUsWithSpeed, which also
     * clamps begin and accounts for speed.
     */
    public VideoSlice(int id, int videoType, VideoInfo video, long beginTimeUs, long endTimeUs) {
        this(id, videoType, video);
        begin = beginTimeUs;
        end = endTimeUs;
        durationUsWithSpeed = endTimeUs - beginTimeUs;
        refreshDurationUsWithSpeed();
    }

    /**
     * The duration is refreshed a second time because the chained constructor computed it while
     * mSpeed was still 1. The filter is copied into the existing FilterInfo rather than shared
     * with the caller.
     */
    public VideoSlice(int id, int videoType, VideoInfo video, long beginTimeUs, long endTimeUs,
                      String path, long stepTIme, FilterInfo filterInfo, float speed) {
        this(id, videoType, video, beginTimeUs, endTimeUs);
        imagePath = path;
        mSpeed = speed;
        mCurrentStepTime = stepTIme;
        filter.copy(filterInfo);
        refreshDurationUsWithSpeed();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added on one side and
     * not the other, or placed out of order, shifts every later read. Fields not read here keep
     * their declared initializers, such as mask, contentRect and the scale and transform defaults.
     */
    protected VideoSlice(Parcel in) {
        this.sliceId = in.readInt();
        this.transitionSliceId = in.readInt();
        this.videoInfo = in.readParcelable(VideoInfo.class.getClassLoader());
        this.begin = in.readLong();
        this.end = in.readLong();
        this.type = in.readInt();
        this.builtingSubType = in.readInt();
        this.imagePath = in.readString();
        this.imageRemoveBgPath = in.readString();
        this.imageRemoveBgMaskPath = in.readString();
        this.filter = in.readParcelable(FilterInfo.class.getClassLoader());
        this.mSpeed = in.readFloat();
        this.volume = in.readFloat();
        this.fadeInDurationUs = in.readLong();
        this.fadeOutDurationUs = in.readLong();
        this.bgmVolume = in.readFloat();
        this.imageWidth = in.readInt();
        this.imageHeight = in.readInt();
        this.mZoomType = in.readByte();
        this.startTimeUs = in.readLong();
        this.mCropRectF = in.readParcelable(FRVRectF.class.getClassLoader());
        this.background = in.readParcelable(BackgroundInfo.class.getClassLoader());
        this.backgroundScaleMode = in.readInt();
        this.rotation = in.readFloat();
        this.speedPoints = in.createTypedArrayList(PointF.CREATOR);
        this.durationUsWithSpeed = in.readLong();
        this.endTransitionDurationUs = in.readLong();
        this.isReverse = in.readByte() != 0;
        // zOrder lives in the parent class, so it is restored through the setter in the same
        // position where writeToParcel writes getZOrder().
        setZOrder(in.readInt());
        this.packId = in.readString();
        this.itemId = in.readString();
        this.itemMd5 = in.readString();
        this.name = in.readString();
        this.isMirror = in.readByte() != 0;
        this.isFlip = in.readByte() != 0;
        this.blend = in.readByte();
        this.chroma = in.readParcelable(Chroma.class.getClassLoader());
        this.stickerImages = in.createStringArrayList();
        // readList fills an existing list, so the list has to be created before the call.
        this.framesDuration = new ArrayList<>();
        in.readList(this.framesDuration, Integer.class.getClassLoader());
        this.setValidKeyPosition(in.readInt());
        this.effectSlices = in.createTypedArrayList(EffectSlice.CREATOR);
        this.transition = in.readParcelable(SliceTransition.class.getClassLoader());
        // A length prefix of 0 marks no speeds and leaves the array null; otherwise an array of
        // that size is allocated before readFloatArray fills it.
        int length = in.readInt();
        if (length > 0) {
            this.speeds = new float[length];
            in.readFloatArray(this.speeds);
        }
        this.identifier = in.readString();
        this.lockedRatio = in.readFloat();
        this.manualLocked = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.resourceLibraryType = in.readInt();
        this.isMainTrack = in.readByte() != 0;
        this.animationParameters = in.readParcelable(AnimationParameters.class.getClassLoader());
        this.blendColor = in.readInt();
        this.uuid = in.readString();
        this.extractedAudioUuid = in.readString();
        this.fillingHighlight = in.readByte() != 0;
        this.fileCreationDateMs = in.readLong();
        this.lockedInEditor = in.readByte() != 0;
        this.svgColorMap = in.readHashMap(String.class.getClassLoader());
        this.representationType = in.readInt();
        this.dontKeepRatio = in.readByte() != 0;
        this.mResizeProperty = in.readParcelable(ResizeProperty.class.getClassLoader());
        this.price = in.readDouble();
        // setKeyframes also fires notifyKeyframesChanged, so listeners see the restored keyframes
        // straight away.
        this.setKeyframes(in.createTypedArrayList(Keyframe.CREATOR));
        // The snapshot written as createKeyframe(0) restores background scale, scaleX, scaleY,
        // opacity, rotation, mask, border, centre and blur, none of which is written to the parcel
        // separately.
        this.updateByKeyframe(in.readParcelable(Keyframe.class.getClassLoader()));
        this.colorImage = in.readParcelable(BackgroundInfo.class.getClassLoader());
        this.frameStrokeInfo = in.readParcelable(StrokeInfo.class.getClassLoader());
        this.componentJSON = in.readString();
        this.freezeTimeUs = in.readLong();
        this.freezeTimeUsImagePath = in.readString();
        // blurInfo is read again after the snapshot because the snapshot holds an empty BlurInfo
        // when the original had none; this read puts back the original null.
        this.blurInfo = in.readParcelable(BlurInfo.class.getClassLoader());
        this.draftDirPath = in.readString();
        this.isMuted = in.readByte() != 0;
        this.cutoutStroke = in.readParcelable(CutoutStroke.class.getClassLoader());
        this.magnifier = in.readParcelable(Magnifier.class.getClassLoader());
        this.mosaic = in.readParcelable(Mosaic.class.getClassLoader());
        this.shadowsAttributes = in.readParcelable(ShadowsAttributes.class.getClassLoader());
        // svg is declared further down in the class, but it is still read here in the same
        // position where writeToParcel writes it.
        this.svg = in.readString();
        this.frameSVGInfo = in.readParcelable(MaskSVGInfo.class.getClassLoader());
        this.aiResultInfo = in.readParcelable(com.fendevan.data.bean.ai.AIResultInfo.class.getClassLoader());
    }

    /**
     * Cuts slice in place at playDurationUs into its source range and returns the second half
     * under sliceId. For begin 1_000_000, end 5_000_000 and playDurationUs 2_000_000, slice keeps
     * 1_000_000..2_999_999 and the returned half covers 3_000_000..5_000_000. The value is applied
     * to the source range directly, with no speed conversion. Both halves get their speed curves
     * split and their keyframes divided, and both have their playback durations recomputed.
     */
    public static VideoSlice splitSlice(VideoSlice slice, int sliceId, long playDurationUs) {
        // Fraction of the source range at which the cut falls; it is used only to split the speed
        // curve. In the example above it is 2_000_000 / 4_000_000 = 0.5. getDurationUs is read
        // before end is changed.
        float playProgress = playDurationUs * 1.0f / slice.getDurationUs();
        long endTimeUs = slice.getEnd();
        long sourceDuration = playDurationUs;
        // The first half ends one microsecond before the second half begins, so no source time
        // belongs to both halves. getBegin reports 0 for a begin below 4000, and both bounds are
        // measured from that value.
        slice.end = slice.getBegin() + sourceDuration - 1;

        // The copy is taken after end has been shortened, so its range is overwritten just below.
        // Everything else, including speed, filter, crop and mask, is inherited from the first
        // half.
        VideoSlice other = slice.copy();
        other.sliceId = sliceId;
        other.begin = slice.getBegin() + sourceDuration;
        other.end = endTimeUs;
        // The second half gets a new identity and no effects, animations or begin transition, so
        // these decorations are not duplicated across the cut. The end transition is left on the
        // first half.
        other.identifier = null;
        other.uuid = UUID.randomUUID().toString();
        other.effectSlices = new ArrayList<>();
        other.animationParameters = null;
        other.transition = new SliceTransition();
        other.endTransitionDurationUs = 0;
        // mCurrentStepTime is transient and not parcelled, so the copy would otherwise have lost
        // it.
        other.mCurrentStepTime = slice.mCurrentStepTime;
        // Each half gets the part of the curve on its own side of playProgress, and its sampled
        // speeds are regenerated from that part and the half's own source duration.
        if (slice.getSpeedPoints() != null && !slice.getSpeedPoints().isEmpty()) {
            ArrayList<PointF> curve1 = new ArrayList<>();
            ArrayList<PointF> curve2 = new ArrayList<>();
            SpeedCurve.splitCurve(slice.getSpeedPoints(), curve1, curve2, playProgress);
            slice.setSpeedPoints(curve1);
            slice.setSpeeds(SpeedCurve.generateSpeeds(curve1, slice.getDurationUs(), slice.getVersion()));
            other.setSpeedPoints(curve2);
            other.setSpeeds(SpeedCurve.generateSpeeds(curve2, other.getDurationUs(), slice.getVersion()));
        }
        // Keyframes are divided before the durations are refreshed, and refreshDurationUsWithSpeed
        // then notifies keyframe listeners on both slices.
        KeyframeSplitter.splitKeyframes(slice, other, playDurationUs);
        slice.refreshDurationUsWithSpeed();
        other.refreshDurationUsWithSpeed();
        return other;
    }

    /**
     * Splits a sticker at a timeline time. The timeline offset from the sticker's start is
     * converted into source time through the speed settings, and half the mixing begin transition
     * is added, matching the keyframe and preview start shifts, before splitSlice cuts there.
     */
    public static VideoSlice splitStickerSlice(VideoSlice sticker, int sliceId, long splitTimeUs) {
        long offset = SpeedCurve.toSpeedAdjustedTime(sticker, splitTimeUs - sticker.getStartTimeUs());
        VideoSlice other = splitSlice(sticker, sliceId, offset + sticker.getBeginTransitionDurationUs() / 2);
        // The second half starts on the timeline exactly at the split time.
        other.startTimeUs = splitTimeUs;
        return other;
    }

    private void assumeStack() {
        if (mStateStack == null) {
            mStateStack = new Stack<>();
        }
    }

    /**
     * Returns the shared contentRect instance, filled with the unrotated original content size.
     * Its values change on the next call, so a caller that keeps it must copy it first.
     */
    private RectF getContentRect() {
        contentRect.set(0, 0, getOriginContentWidth(), getOriginContentHeight());
        return contentRect;
    }

    /**
     * Clearing the cache makes the next getFlowSwitch call reload from the current type and image
     * path.
     */
    private void resetComponent() {
        flowSwitch = null;
    }

    @ProjectData
    private String svg;

    /**
     * Free X/Y resizing is allowed for slices shown as components (representationType 1) and for
     * mosaic function slices, whatever the resize property says.
     */
    private boolean supportResizeXY() {
        return representationType == 1 || type == TYPE_FUNCTION_MOSAIC;
    }

    /**
     * Audio actions are enabled only when the menu is visible and no audio has been extracted from
     * the slice yet.
     */
    public boolean audioAvailable() {
        return audioMenuVisible() && audioMenuEnableOnVisible();
    }

    public boolean audioMenuEnableOnVisible() {
        return TextUtils.isEmpty(extractedAudioUuid);
    }

    public boolean audioMenuVisible() {
        // The menu shows only for a source with AAC audio, a constant speed from 0.5 to 100
        // inclusive, no speed curve or sampled speeds, and no reverse playback.
        return videoInfo.isHasAACAudio() && getSpeed() >= 0.5f && getSpeed() <= 100f && getSpeedPoints() == null && getSpeeds() == null && !isReverse;
    }

    @NonNull
    @Override
    public Keyframe calculateKeyframe(Keyframe frame1, Keyframe frame2, float opacity, float time) {
        Keyframe keyframe1 = super.calculateKeyframe(frame1, frame2, opacity, time);
        int color = ColorUtils2.blendColors(opacity, frame1.getBorderModel().getColor(), frame2.getBorderModel().getColor());
        float alpha = Interpolation.lerp(opacity, frame1.getBorderModel().getWidth(), frame2.getBorderModel().getWidth());
        keyframe1.setBorderModel(new BorderModel(alpha, color));
        // interpolateBlur writes into the result's blur, so one is created first when the parent
        // left it null.
        if (keyframe1.getBlur() == null) {
            BlurInfo blur1 = new BlurInfo();
            keyframe1.setBlur(blur1);
        }
        BlurMaskInterpolationKt.interpolateBlur(keyframe1.getBlur(), opacity, frame1.getBlur(), frame2.getBlur());
        return keyframe1;
    }

    /**
     * Only slices that are not internal clips, not locked by hand and not magnifier or mosaic
     * function layers can be replaced when a template is filled.
     */
    public boolean canFillInTemplate() {
        return !this.isInternalClip() && (!this.isManualLocked()) && (!this.isFunctionType());
    }

    @Override
    protected void computeSize() {
        // The sticker flag is the inverse of isMainTrack and the border is included. The result
        // becomes the normalized size that the component size getters report.
        float[] size = getVideoSliceDrawSize(!isMainTrack, getContainerWidth(), getContainerHeight(), false);
        normalizedWidth = size[0];
        normalizedHeight = size[1];
    }

    public boolean containPremiumMaterial() {
        // Premium when the slice's own price or its filter's price is non-zero.
        return this.price != 0 || getFilterPrice() != 0;
    }


    /**
     * Deep copy through a parcel round trip. It keeps uuid and identifier but resets
     * transitionSliceId to 0. Transient fields other than isSelected return to their defaults.
     */
    public VideoSlice copy() {
        VideoSlice instance = ParcelUtils.copyParcelableOrNull(this);
        instance.setTransitionSliceId(0);
        return instance;
    }

    /**
     * The copy owns a fresh VideoInfo read from the parcel, so stripping frame information from it
     * leaves the original slice untouched.
     */
    public VideoSlice copyWithoutFrameInfo() {
        VideoSlice slice = copy();
        VideoInfo videoInfo = slice.getVideoInfo();
        if (videoInfo != null) {
            videoInfo.setupWithoutFrameInfo();
        }
        return slice;
    }

    @NonNull
    @Override
    public Keyframe createKeyframe(long timeUs) {
        // The offset is measured from the keyframe start used by getKeyframeStartTimeUs. For
        // startTimeUs 10_000_000, a mixing transition of 1_000_000 and timeUs 12_000_000, the
        // offset is 2_000_000, which is calibrated to 1_500_000.
        long offset = timeUs - getStartTimeUs();
        long calibratedOffset = this.isTransitionNeedMix()
                ? offset - (getTransitionDurationUs() / 2)
                : offset;
        Keyframe keyframe = new Keyframe();
        keyframe.setType(KeyframeType.KeyframeTypeImage.getType());
        keyframe.setTimeOffsetUs(calibratedOffset);
        keyframe.setScale(getBackgroundScale());
        keyframe.setAlpha(getOpacity());
        keyframe.updatePosition(getComponentNormalizedCenterX(), getComponentNormalizedCenterY());
        keyframe.setRotationDeg(getRenderRotation());
        keyframe.setScaleX(getScaleX());
        keyframe.setScaleY(getScaleY());
        Mask mask = getMask();
        // The mask is copied so that later edits to the slice's mask do not change keyframes
        // already taken.
        if (mask != null) {
            keyframe.setMask(mask.copy());
        }
        keyframe.setBorderModel(new BorderModel(getBorderWidth(), getBorderColor()));
        keyframe.setVolume(getVolume());
        // A null blur is stored as an empty BlurInfo, so snapshots always carry a blur. An
        // existing blur is cloned through a parcel so the snapshot and the slice stay independent.
        if (blurInfo == null) {
            keyframe.setBlur(new BlurInfo());
        } else {
            keyframe.setBlur(ParcelUtils.copyParcelableOrNull(blurInfo));
        }
        return keyframe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creates an empty AnimationParameters on first access, so this getter never returns null. The
     * in, out and loop parameter getters below do not create one and return null instead.
     */
    public AnimationParameters getAnimationParameters() {
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        return animationParameters;
    }

    @Nullable
    @Override
    public AudioInfoItem getAudioInfoItem() {
        // The VideoInfo doubles as the audio info, even for image types, whose videoInfo may be
        // absent.
        return videoInfo;
    }

    public double getAverageSpeed() {
        // Ratio of source length to playback length. A 4_000_000 source range that plays in
        // 2_000_000 gives 2.0.
        return getDurationUs() * 1.0 / getDurationUsWithSpeed();
    }

    public BackgroundInfo getBackground() {
        return background;
    }

    public void setBackground(BackgroundInfo background) {
        this.background = background;
    }

    public int getBackgroundColor() {
        // A null background reports colour 0.
        if (background == null) {
            return 0;
        }
        return background.getColor();
    }

    public void setBackgroundColor(int color) {
        if (background == null) {
            background = new BackgroundInfo();
        }
        // The background type is set to 0 before the colour is stored, creating a background first
        // if it is missing.
        background.setType(0);
        background.setColor(color);
    }

    public float getBackgroundScale() {
        return backgroundScale;
    }

    public void setBackgroundScale(float scale) {
        this.backgroundScale = scale;
        // The background scale feeds the draw size, so listeners are told that the content size
        // changed.
        notifyContentSizeChanged();
    }

    public int getBackgroundScaleMode() {
        return backgroundScaleMode;
    }

    public void setBackgroundScaleMode(int backgroundScaleMode) {
        this.backgroundScaleMode = backgroundScaleMode;
    }

    @Override
    public long getBegin() {
        // Begins shorter than 4000 microseconds read as 0; only this getter does this, while
        // getDurationUs and getPreviewBegin use the raw value.
        return begin < 4000 ? 0 : begin;
    }

    public long getBeginAndEndTransitionDurationUs() {
        // Adds the begin transition only when it mixes; the end transition length is always added.
        return getBeginTransitionDurationUs() + endTransitionDurationUs;
    }

    public long getBeginTransitionDurationUs() {
        return transition.isNeedMix()
                ? transition.getDurationUs()
                : 0;
    }

    public float getBgmVolume() {
        return bgmVolume;
    }

    public void setBgmVolume(float volume) {
        this.bgmVolume = volume;
    }

    public byte getBlend() {
        return blend;
    }

    public void setBlend(byte blend) {
        this.blend = blend;
    }

    public int getBlendColor() {
        return blendColor;
    }

    public void setBlendColor(int blendColor) {
        this.blendColor = blendColor;
    }

    @Nullable
    public BlurInfo getBlurInfo() {
        return blurInfo;
    }

    public void setBlurInfo(@Nullable BlurInfo blurInfo) {
        this.blurInfo = blurInfo;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        notifyContentSizeChanged();
    }

    public int getBuiltingSubType() {
        return builtingSubType;
    }

    public void setBuiltingSubType(int builtingSubType) {
        this.builtingSubType = builtingSubType;
    }

    public Chroma getChroma() {
        return chroma;
    }

    public void setChroma(Chroma chroma) {
        this.chroma = chroma;
    }

    /**
     * These chroma accessors delegate to the chroma object and dereference it directly, so
     * setChroma must not be given null if they are to be called afterwards.
     */
    public int getChromaColor() {
        return chroma.getColor();
    }

    public void setChromaColor(int chromaColor) {
        chroma.setColor(chromaColor);
    }

    public float getChromaIntensity() {
        return chroma.getIntensity();
    }

    public void setChromaIntensity(float chromaIntensity) {
        chroma.setIntensity(chromaIntensity);
    }

    public float getChromaSpill() {
        return chroma.getSpill();
    }

    public void setChromaSpill(float chromaSpill) {
        chroma.setSpill(chromaSpill);
    }

    public void setChromaPointPercent(Float x_percent, Float y_percent) {
        chroma.setPositionX(x_percent);
        chroma.setPositionY(y_percent);
    }

    public BackgroundInfo getColorImage() {
        return colorImage;
    }

    public void setColorImage(BackgroundInfo colorImage) {
        this.colorImage = colorImage;
    }

    public String getComponentJSON() {
        return componentJSON;
    }

    public void setComponentJSON(String componentJSON) {
        this.componentJSON = componentJSON;
    }

    @Override
    public float getComponentNormalizedCenterX() {
        // The centre is the translation plus 0.5, which makes this the inverse of
        // updateComponentNormalizedCenter.
        return getTranslationX() + 0.5f;
    }

    @Override
    public float getComponentNormalizedCenterY() {
        return getTranslationY() + 0.5f;
    }

    @Override
    public float getComponentNormalizedHeight() {
        return normalizedHeight;
    }

    @Override
    public float getComponentNormalizedWidth() {
        return normalizedWidth;
    }

    @Override
    public float getComponentOpacity() {
        return getOpacity();
    }

    @Override
    public void setComponentOpacity(float opacity) {
        setOpacity(opacity);
    }

    @Override
    public float getComponentRotateDegree() {
        return getRenderRotation();
    }

    @Override
    public void setComponentRotateDegree(float rotateDegree) {
        setRenderRotation(rotateDegree);
    }

    @Override
    public float getComponentScale() {
        return getBackgroundScale();
    }

    @Override
    public void setComponentScale(float scale) {
        setBackgroundScale(scale);
    }

    public float getContentHeight() {
        // Height of the bounding box of the original content after rotation by the deprecated
        // rotation field. A 1920x1080 source rotated 90 degrees gives 1920. The shared matrix is
        // reset first so that earlier calls do not accumulate.
        rotationMatrix.reset();
        rotationMatrix.setRotate(getRotation());
        RectF contentRect = new RectF(0, 0, getOriginContentWidth(), getOriginContentHeight());
        rotationMatrix.mapRect(contentRect);
        return contentRect.height();
    }

    public float getContentWidth() {
        // Width of the same rotated bounding box; for 1920x1080 at 90 degrees it is 1080.
        rotationMatrix.reset();
        rotationMatrix.setRotate(getRotation());
        RectF contentRect = new RectF(0, 0, getOriginContentWidth(), getOriginContentHeight());
        rotationMatrix.mapRect(contentRect);
        return contentRect.width();
    }

    public float getCropAngle() {
        return mCropRectF.angle;
    }

    public void setCropAngle(float angle) {
        this.mCropRectF.angle = angle;
    }

    public float getCropHeight() {
        // The crop rectangle is normalized, so the rotated content height times the crop's height
        // fraction gives pixels. With a height of 1080 and a crop from 0.25 to 0.75, the result is
        // 540.
        return getContentHeight() * mCropRectF.height();
    }

    public FRVRectF getCropRectF() {
        return mCropRectF;
    }

    public void setCropRectF(FRVRectF mCropRectF) {
        // Copies the values into the existing crop rectangle and notifies, because the crop
        // changes the draw size.
        this.mCropRectF.set(mCropRectF);
        notifyContentSizeChanged();
    }

    public void setCropRect(RectF cropRect) {
        this.mCropRectF.set(cropRect);
        notifyContentSizeChanged();
    }

    public float getCropWidth() {
        return getContentWidth() * mCropRectF.width();
    }

    public long getCurrentStepTime() {
        return mCurrentStepTime;
    }

    public void setCurrentStepTime(long currentStepTime) {
        this.mCurrentStepTime = currentStepTime;
    }

    @Deprecated
    public EditorImageCustomParamFilterHelper.ParamGroup getCustomFilterParamGroup() {
        return filter.getParamGroup();
    }

    @Nullable
    public CutoutStroke getCutoutStroke() {
        return cutoutStroke;
    }

    public void setCutoutStroke(CutoutStroke cutoutStroke) {
        this.cutoutStroke = cutoutStroke;
    }

    public String getDataPath() {
        // Prefers the image path when it is non-empty, falls back to the video path, and gives
        // null when there is no VideoInfo either.
        String path = TextUtils.isEmpty(getImagePath()) ? getVideoInfo() == null ? null : getVideoInfo().getVideoPath() : getImagePath();
        return path;
    }

    public ArrayList<KeyframeStatus4PIP> getDeprecatedKeyframes() {
        return keyframes;
    }

    @Nullable
    public String getDraftDirPath() {
        return this.draftDirPath;
    }

    public void setDraftDirPath(String path) {
        this.draftDirPath = path;
    }

    @Override
    public long getDurationUs() {
        // The raw source span, read from the fields without the 4000 rule applied in getBegin.
        return end - begin;
    }

    public long getDurationUsWithSpeed() {
        // Recomputes on demand while the cache reads 0, so a zero-length result is computed again
        // on every call.
        if (durationUsWithSpeed == 0) {
            refreshDurationUsWithSpeed();
        }
        return durationUsWithSpeed;
    }

    public long getDurationUsWithSpeedWithoutBeginTransition() {
        // A mixing begin transition is subtracted in full; otherwise half of its duration is
        // subtracted. The cached field is read directly, without the lazy refresh.
        return transition.isNeedMix()
                ? durationUsWithSpeed - transition.getDurationUs()
                : durationUsWithSpeed - transition.getDurationUs() / 2L;
    }

    public long getDurationUsWithSpeedWithoutEndTransition() {
        return durationUsWithSpeed - endTransitionDurationUs;
    }

    public long getDurationUsWithSpeedWithoutTransition() {
        // Subtracts half the begin transition and the whole end transition. For a playback of
        // 5_000_000, a begin of 1_000_000 and an end of 400_000, the result is 4_100_000.
        return durationUsWithSpeed - transition.getDurationUs() / 2 - this.endTransitionDurationUs;
    }

    /**
     * @return 片段类型：主轨还是贴纸
     */
    @Override
    @NonNull
    public EditorItemType getEditorItemType() {
        // Main-track slices report MAIN and all others STICKER, which sets how the editor
        // classifies the item.
        return isMainTrack()
                ? EditorItemType.MAIN
                : EditorItemType.STICKER;
    }

    public ArrayList<EffectSlice> getEffectSlices() {
        return effectSlices;
    }

    @Override
    public long getEnd() {
        return end;
    }

    @Override
    public long getEndTimeUs() {
        // The end is inclusive, so the last played microsecond is one before start plus duration:
        // start 0 with 3_000_000 of playback ends at 2_999_999.
        return startTimeUs + getDurationUsWithSpeed() - 1;
    }

    public long getEndTransitionDurationUs() {
        return endTransitionDurationUs;
    }

    public String getExtractedAudioUuid() {
        return this.extractedAudioUuid;
    }

    @Override
    public long getFadeInDurationUs() {
        // Fades are clamped to half the playback length so that fade in and fade out never
        // overlap. A stored fade of 3_000_000 on a 4_000_000 playback reads as 2_000_000.
        long libHalfDurationUs = getDurationUsWithSpeed() / 2;
        return Math.min(fadeInDurationUs, libHalfDurationUs);
    }

    @Override
    public void setFadeInDurationUs(long fadeInDurationUs) {
        this.fadeInDurationUs = fadeInDurationUs;
    }

    @Override
    public long getFadeOutDurationUs() {
        long libHalfDurationUs = getDurationUsWithSpeed() / 2;
        return Math.min(fadeOutDurationUs, libHalfDurationUs);
    }

    @Override
    public void setFadeOutDurationUs(long fadeOutDurationUs) {
        this.fadeOutDurationUs = fadeOutDurationUs;
    }

    public long getFileCreationDateMs() {
        return this.fileCreationDateMs;
    }

    public void setFileCreationDateMs(long fileCreationDateMs) {
        this.fileCreationDateMs = fileCreationDateMs;
    }

    public FilterInfo getFilter() {
        return filter;
    }

    public void setFilter(FilterInfo filter) {
        // A null argument is replaced by a fresh FilterInfo, so filter is never null after this
        // call.
        this.filter = filter == null ? new FilterInfo() : filter;
    }

    @Nullable
    public ArrayList<FilterAdjust> getFilterAdjustArray() {
        return filter.getAdjustArray();
    }

    public void setFilterAdjustArray(ArrayList<FilterAdjust> filterAdjustArray) {
        filter.setAdjustArray(filterAdjustArray);
    }

    public int getFilterId() {
        return filter.getId();
    }

    public float getFilterIntensity() {
        return filter.getIntensity();
    }

    public double getFilterPrice() {
        return filter.getPrice();
    }

    public void setFilterIdAndPrice(int filterId, double price) {
        // For TYPE_TRANSITIONS_SUBTITLE_VIDEO, the id and price are ignored and the filter type is
        // set to 0. Every other type stores both values.
        if (type == TYPE_TRANSITIONS_SUBTITLE_VIDEO) {
            filter.setType((byte) 0);
        } else {
            filter.setId(filterId);
            filter.setPrice(price);
        }
    }

    public void setFilterAdjust(FilterAdjust filterAdjust) {
        filter.setFilterAdjust(filterAdjust);
    }

    public void setFilterIntensity(float intensity) {
        filter.setIntensity(intensity);
    }

    @Nullable
    public FlowSwitch getFlowSwitch() {
        // The switch is loaded once and cached until resetComponent runs. Any type other than
        // TYPE_COMPONENT_SWITCH gets null without anything being loaded.
        if (flowSwitch != null) {
            return flowSwitch;
        }
        if (type != TYPE_COMPONENT_SWITCH) {
            return null;
        }
        flowSwitch = FlowSwitchKt.loadFlowSwitch(imagePath, BitmapUtils.getPath(DalnoRelExtensionsKt.toPlainParams(this)));
        return flowSwitch;
    }

    public boolean isFlip() {
        return isFlip;
    }

    public void setFlip(boolean flip) {
        isFlip = flip;
    }

    public MaskSVGInfo getFrameSVGInfo() {
        return frameSVGInfo;
    }

    public void setFrameSVGInfo(MaskSVGInfo frameSVGInfo) {
        this.frameSVGInfo = frameSVGInfo;
    }

    /**
     * Types 3 and 4 of a MelsaVex frame fill the frame minus its insets: the caller passes that
     * area, already normalized and with the parent's scale divided out.
     */
    public void updateComponentSizeByMelsaVex(int elementType, float normalizedWidth, float normalizedHeight, float parentScale) {
        // Only the two normalized sizes are used. updateComponentSize stores them, derives the
        // background scale and fits the crop to their ratio.
        updateComponentSize(normalizedWidth, normalizedHeight);
    }

    public StrokeInfo getFrameStrokeInfo() {
        return frameStrokeInfo;
    }

    public void setFrameStrokeInfo(StrokeInfo strokeInfo) {
        frameStrokeInfo = strokeInfo;
    }

    public ArrayList<Integer> getFramesDuration() {
        return framesDuration;
    }

    public void setFramesDuration(ArrayList<Integer> framesDuration) {
        this.framesDuration = framesDuration;
    }

    public long getFreezeTimeUs() {
        return freezeTimeUs;
    }

    public void setFreezeTimeUs(long freezeTimeUs) {
        this.freezeTimeUs = freezeTimeUs;
    }

    public String getFreezeTimeUsImagePath() {
        return freezeTimeUsImagePath;
    }

    public void setFreezeTimeUsImagePath(String freezeTimeUsImagePath) {
        this.freezeTimeUsImagePath = freezeTimeUsImagePath;
    }

    public long getGifDuration() {
        return gifDuration;
    }

    public void setGifDuration(long gifDuration) {
        this.gifDuration = gifDuration;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        // The cached FlowSwitch was loaded from the old path, so it is dropped.
        resetComponent();
    }

    public String getImageRemoveBgMaskPath() {
        return imageRemoveBgMaskPath == null ? "" : imageRemoveBgMaskPath;
    }

    public void setImageRemoveBgMaskPath(String imageRemoveBgMaskPath) {
        this.imageRemoveBgMaskPath = imageRemoveBgMaskPath;
    }

    public String getImageRemoveBgPath() {
        return imageRemoveBgPath == null ? "" : imageRemoveBgPath;
    }

    public void setImageRemoveBgPath(String imageRemoveBgPath) {
        this.imageRemoveBgPath = imageRemoveBgPath;
        resetComponent();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public AnimationParameter getInAnimationParameter() {
        if (animationParameters != null) {
            return animationParameters.getInItem();
        }
        return null;
    }

    public void setInAnimationParameter(AnimationParameter inAnimationParameter) {
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setInItem(inAnimationParameter);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemMd5() {
        return itemMd5;
    }

    public void setItemMd5(String itemMd5) {
        this.itemMd5 = itemMd5;
    }


    @Override
    public long getKeyframeStartTimeUs() {
        // When the begin transition mixes, keyframe time starts halfway into it, the same shift
        // that createKeyframe subtracts.
        long startTimeUs = getStartTimeUs();
        if (!isTransitionNeedMix()) {
            return startTimeUs;
        }
        return startTimeUs + (getTransitionDurationUs() / 2);
    }

    @Override
    public void setKeyframes(@Nullable ArrayList<Keyframe> keyframeArray) {
        this.keyframeArray = keyframeArray;
        this.notifyKeyframesChanged();
    }

    @Override
    @NonNull
    public ArrayList<Keyframe> getKeyframes() {
        if (keyframeArray == null) {
            keyframeArray = new ArrayList<>();
        }
        return keyframeArray;
    }

    public float getLockedRatio() {
        return lockedRatio;
    }

    public void setLockedRatio(float lockedRatio) {
        this.lockedRatio = lockedRatio;
    }

    public AnimationParameter getLoopAnimationParameter() {
        if (animationParameters != null) {
            return animationParameters.getLoopItem();
        }
        return null;
    }

    public void setLoopAnimationParameter(AnimationParameter loopAnimationParameter) {
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setLoopItem(loopAnimationParameter);
    }

    @Nullable
    public Magnifier getMagnifier() {
        return magnifier;
    }

    public void setMagnifier(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    public boolean isMainTrack() {
        return isMainTrack;
    }

    public void setMainTrack(boolean mainTrack) {
        isMainTrack = mainTrack;
    }

    /**
     * Forces the non-sticker path, so the background scale mode chooses between fit and cover.
     */
    public float[] getMainTrackDrawSize(int containerWidth, int containerHeight, boolean excludeBorderEffect) {
        return getVideoSliceDrawSize(
                false,
                containerWidth,
                containerHeight,
                excludeBorderEffect
        );
    }

    public boolean isManualLocked() {
        return manualLocked;
    }

    public void setManualLocked(boolean manualLocked) {
        this.manualLocked = manualLocked;
    }

    @Nullable
    @Override
    public Mask getMask() {
        return mask;
    }

    @Override
    public void setMask(Mask mask) {
        // Copies the values into the slice's own mask instead of storing the argument, so the
        // caller's mask and the slice's mask stay separate objects.
        this.mask.setMask(mask);
    }

    @Override
    @Nullable
    public String getMediaPath() {
        // Only TYPE_NORMAL_VIDEO returns a video path; the image types return imagePath; every
        // other type, including trailer video, gives null.
        if (getType() == TYPE_NORMAL_VIDEO) {
            return getVideoInfo().getVideoPath();
        } else if (isImage()) {
            return getImagePath();
        }
        return null;
    }

    @Override
    @Nullable
    public String getMediaUUID() {
        return this.uuid;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }

    @Nullable
    public Mosaic getMosaic() {
        return mosaic;
    }

    public void setMosaic(Mosaic mosaic) {
        this.mosaic = mosaic;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getOriginContentHeight() {
        // Video types take the source size from VideoInfo; every other type uses the stored image
        // size.
        return isVideo() ? videoInfo.getHeight() : imageHeight;
    }

    public float getOriginContentWidth() {
        return isVideo() ? videoInfo.getWidth() : imageWidth;
    }

    public long getOriginalDurationUsForTrimmingWithoutSpeed() {
        // The upper bound for trimming, measured without speed. Normal and trailer videos use
        // their real length converted from milliseconds, trailer images are fixed at 3_000_000
        // microseconds, and every other type allows 3_600_000_000 microseconds.
        switch (type) {
            case TYPE_NORMAL_VIDEO:
            case TYPE_TRAILER_VIDEO:
                return videoInfo.getDurationMs() * 1000L;
            case TYPE_TRAILER_IMAGE:
                return 3_000_000L;
            default:
                return 3600_000_000L;
        }
    }

    public String getOriginalImagePath() {
        return imagePath;
    }

    public AnimationParameter getOutAnimationParameter() {
        if (animationParameters != null) {
            return animationParameters.getOutItem();
        }
        return null;
    }

    public void setOutAnimationParameter(AnimationParameter outAnimationParameter) {
        if (animationParameters == null) {
            animationParameters = new AnimationParameters();
        }
        animationParameters.setOutItem(outAnimationParameter);
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public long getPreviewBegin() {
        // Without a mixing transition, the preview starts at the raw begin. Otherwise half the
        // transition, converted into source time by the speed, is skipped: begin 1_000_000,
        // transition 1_000_000 and speed 2 give 2_000_000.
        if (!transition.isNeedMix()) {
            return begin;
        }
        return Math.round(this.begin + transition.getDurationUs() * mSpeed / 2.0);
    }

    /**
     * 预览时的时长
     */
    public long getPreviewDurationUs() {
        // Half of the begin and end transitions together is removed from the playback length. For
        // 5_000_000 with a 1_000_000 mixing begin and a 400_000 end, the result is 4_300_000.
        return getDurationUsWithSpeed() - getBeginAndEndTransitionDurationUs() / 2L;
    }

    public long getPreviewEnd() {
        // Counterpart of getPreviewBegin at the end: half the end transition times the speed is
        // taken off the raw end and rounded.
        return Math.round(this.end - endTransitionDurationUs * mSpeed / 2.0);
    }

    public long getPreviewEndTimeUs() {
        // Inclusive end, one microsecond before the preview start plus the preview duration.
        return getPreviewStartTimeUs() + getPreviewDurationUs() - 1L;
    }

    public long getPreviewStartTimeUs() {
        // Shifted by half the begin transition only when it mixes, matching getPreviewBegin in
        // source time.
        return transition.isNeedMix()
                ? startTimeUs + transition.getDurationUs() / 2L
                : startTimeUs;
    }

    /**
     * 预览时间点，去掉转场部分时长
     */
    public List<Long> getPreviewTimeUsList(long startTimeUsInTimeline, int lastMidPointNumber) {
        if (mPreviewTimeUsList == null || mPreviewTimeUsList.size() == 0) {
            return null;
        }
        List<Long> timeList = new ArrayList<>();
        long lastVal = mPreviewTimeUsList.get(0);
        // The first element is only checked here, because the loop's lastVal/val comparison starts
        // at index 1.
        if (startTimeUsInTimeline == lastVal) {
            timeList.add(lastVal);
        }
        int count = 0;
        for (int i = 1; i < mPreviewTimeUsList.size(); i++) {
            long val = mPreviewTimeUsList.get(i);
            if (startTimeUsInTimeline > lastVal && startTimeUsInTimeline < val) {
                timeList.add(lastVal);
            }
            if (val >= startTimeUsInTimeline) {
                timeList.add(val);
                count++;
            }
            if (count >= lastMidPointNumber) {
                break;
            }
            lastVal = val;
        }
        return timeList;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Same selection as getPreviewTimeUsList, applied to the recording time list instead.
     */
    public List<Long> getRecordPreviewTimeUsList(long startTimeUsInTimeline, int lastMidPointNumber) {
        if (mRecordPreviewTimeUsList == null || mRecordPreviewTimeUsList.size() == 0) {
            return null;
        }
        List<Long> timeList = new ArrayList<>();
        long lastVal = mRecordPreviewTimeUsList.get(0);
        if (startTimeUsInTimeline == lastVal) {
            timeList.add(lastVal);
        }
        int count = 0;
        for (int i = 1; i < mRecordPreviewTimeUsList.size(); i++) {
            long val = mRecordPreviewTimeUsList.get(i);
            if (startTimeUsInTimeline > lastVal && startTimeUsInTimeline < val) {
                timeList.add(lastVal);
            }
            if (val >= startTimeUsInTimeline) {
                timeList.add(val);
                count++;
            }
            if (count >= lastMidPointNumber) {
                break;
            }
            lastVal = val;
        }
        return timeList;
    }

    public long getRecordStepTime() {
        return mRecordStepTime;
    }

    public void setRecordStepTime(long stepTime) {
        mRecordStepTime = stepTime;
    }

    public Draft getReferenceDraft() {
        return referenceDraft;
    }

    public void setReferenceDraft(Draft referenceDraft) {
        this.referenceDraft = referenceDraft;
    }

    public String getRenderImagePath() {
        // Priority order: function layers render a fixed white asset image, then an available
        // freeze-frame image, then a non-empty background-removed image, and finally the original
        // imagePath.
        if (isFunctionType()) {
            return AssetPathHelper.getAssetPath("asset_tag_color_white.png");
        }
        if (isFreezeTimeUsAvailable()) {
            return getFreezeTimeUsImagePath();
        }
        if (!TextUtils.isEmpty(imageRemoveBgPath)) {
            return imageRemoveBgPath;
        }
        return imagePath;
    }

    public float getRenderRotation() {
        return renderRotation;
    }

    public void setRenderRotation(float rotateDegree) {
        this.renderRotation = rotateDegree;
    }

    public int getRepresentationType() {
        return representationType;
    }

    public void setRepresentationType(int representationType) {
        this.representationType = representationType;
    }

    @Nullable
    public LayoutContentInset getResizeCapInset() {
        // Converts the resize property into content insets; this may be null when the slice has no
        // resize property.
        return ResizeKt.toResizeCapInset(mResizeProperty);
    }

    @Nullable
    public ResizeProperty getResizeProperty() {
        return mResizeProperty;
    }

    public void setResizeProperty(ResizeProperty mResizeProperty) {
        this.mResizeProperty = mResizeProperty;
    }

    @Override
    public float getResizeXMinSize() {
        // When resizing along X is allowed, or the parent is a grid layout, the minimum width is
        // the cap-inset width measured against the draw width with scaleX divided out, or 0
        // without insets. Otherwise the current width is the minimum, so the slice cannot shrink.
        RectF drawRect = getDrawRectWithMatrix(false);
        if (supportResizeX() || getParent() instanceof GridLayoutComponent) {
            if (getResizeCapInset() != null) {
                float capInsetWidth = getResizeCapInset().getWidth() * (drawRect.width() / getScaleX());
                return capInsetWidth;
            } else {
                return 0;
            }
        } else {
            return drawRect.width();
        }
    }

    @Override
    public float getResizeYMinSize() {
        // Same rule as getResizeXMinSize applied to the height, with scaleY divided out.
        RectF drawRect = getDrawRectWithMatrix(false);
        if (supportResizeY() || getParent() instanceof GridLayoutComponent) {
            if (getResizeCapInset() != null) {
                float capInsetHeight = getResizeCapInset().getHeight() * (drawRect.height() / getScaleY());
                return capInsetHeight;
            } else {
                return 0;
            }
        }
        return drawRect.height();
    }

    public int getResourceLibraryType() {
        return resourceLibraryType;
    }

    public void setResourceLibraryType(int resourceLibraryType) {
        this.resourceLibraryType = resourceLibraryType;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public ShadowsAttributes getShadowsAttributes() {
        return shadowsAttributes;
    }

    public void setShadowsAttributes(ShadowsAttributes shadowsAttributes) {
        this.shadowsAttributes = shadowsAttributes;
    }

    public int getSliceId() {
        return sliceId;
    }

    public void setSliceId(int sliceId) {
        this.sliceId = sliceId;
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public void setSpeed(float speed) {
        // Only the field changes here; durationUsWithSpeed stays stale until
        // refreshDurationUsWithSpeed or setRange runs.
        this.mSpeed = speed;
    }

    public ArrayList<PointF> getSpeedPoints() {
        return speedPoints;
    }

    public void setSpeedPoints(ArrayList<PointF> speedPoints) {
        this.speedPoints = speedPoints;
    }

    public float[] getSpeeds() {
        return speeds;
    }

    public void setSpeeds(float[] speeds) {
        this.speeds = speeds;
    }

    @Override
    public long getStartTimeUs() {
        return startTimeUs;
    }

    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    /**
     * Forces the sticker path, which always uses the covering calculation.
     */
    public float[] getStickerDrawSize(int containerWidth, int containerHeight, boolean excludeBorderEffect) {
        return getVideoSliceDrawSize(
                true,
                containerWidth,
                containerHeight,
                excludeBorderEffect
        );
    }

    public ArrayList<String> getStickerImages() {
        return stickerImages;
    }

    public void setStickerImages(ArrayList<String> stickerImages) {
        this.stickerImages = stickerImages;
    }

    public long getStickerOriginalDurationUs() {
        return getOriginalDurationUsForTrimmingWithoutSpeed();
    }

    public String getSvg() {
        return this.svg;
    }

    public void setSvg(String svg) {
        this.svg = svg;
    }

    @Nullable
    public HashMap<String, String> getSvgColorMap() {
        return svgColorMap;
    }

    public void setSvgColorMap(HashMap<String, String> svgColorMap) {
        this.svgColorMap = svgColorMap;
    }

    @NonNull
    public SliceTransition getTransition() {
        // Recreates the transition if it was ever set to null, so callers always receive one. The
        // other transition methods read the field directly.
        if (transition == null) {
            transition = new SliceTransition();
        }
        return transition;
    }

    public void setTransition(SliceTransition transition) {
        // Copies the values into the existing transition instead of keeping the caller's object.
        this.transition.setTransition(transition);
    }

    public void setTransition(short type, byte direction, long durationUs, OverlayMask overlayMask) {
        // Unlike the three-argument overload, this one sets the overlay mask instead of clearing
        // it.
        transition.setShowType(type);
        transition.setDirectionType(direction);
        transition.setDurationUs(durationUs);
        transition.setOverlayMask(overlayMask);
    }

    public byte getTransitionDirectionType() {
        return transition.getDirectionType();
    }

    public void setTransitionDirectionType(byte transitionDirectionType) {
        transition.setDirectionType(transitionDirectionType);
    }

    public long getTransitionDurationUs() {
        return transition.getDurationUs();
    }

    public void setTransitionDurationUs(long durationUs) {
        transition.setDurationUs(durationUs);
    }

    public short getTransitionShowType() {
        return transition.getShowType();
    }

    public void setTransitionShowType(short transitionShowType) {
        transition.setShowType(transitionShowType);
    }

    public int getTransitionSliceId() {
        return transitionSliceId;
    }

    public void setTransitionSliceId(int transitionSliceId) {
        this.transitionSliceId = transitionSliceId;
    }

    public byte getTransitionType() {
        return transition.getTransitionType();
    }

    public float getTranslationX() {
        return mTranslationX;
    }

    public void setTranslationX(float mTranslationX) {
        this.mTranslationX = mTranslationX;
    }

    public float getTranslationY() {
        return mTranslationY;
    }

    public void setTranslationY(float mTranslationY) {
        this.mTranslationY = mTranslationY;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        resetComponent();
    }

    public String getUuid() {
        return this.uuid;
    }

    public com.fendevan.data.bean.ai.AIResultInfo getAiResultInfo() {
        return aiResultInfo;
    }

    public void setAiResultInfo(com.fendevan.data.bean.ai.AIResultInfo aiResultInfo) {
        this.aiResultInfo = aiResultInfo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @NonNull
    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public int getValidKeyPosition() {
        return validKeyPosition;
    }

    @Override
    public void setValidKeyPosition(int vkp) {
        validKeyPosition = vkp;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public float[] getVideoSliceDrawSize(int containerWidth, int containerHeight, boolean excludeBorderEffect) {
        // The sticker flag is derived from isMainTrack.
        return getVideoSliceDrawSize(!isMainTrack, containerWidth, containerHeight, excludeBorderEffect);
    }

    /**
     * Returns the slice's width and height normalized to the container, after crop, border
     * padding, background scale and per-axis scale. Main-track slices with a scale mode other than
     * 1 fit inside the container; stickers and mode 1 cover it. A square crop in a 1600x900
     * container at scale 1 fits as {0.5625, 1} and covers as {1, 1.777}.
     */
    public float[] getVideoSliceDrawSize(
            boolean isSticker,
            int containerWidth,
            int containerHeight,
            boolean excludeBorderEffect
    ) {
        float[] result = new float[2];
        float containerRatio = ((float) containerWidth / (float) containerHeight);
        // The content ratio comes from the cropped content size, so a crop changes the aspect used
        // below.
        float[] contentSize = SliceHelper.INSTANCE.cropSize(this);
        float contentRatio = contentSize[0] / contentSize[1];
        float scaleX = getBackgroundScale();
        float scaleY = getBackgroundScale();

        if (!excludeBorderEffect) {
            // A positive border width, with a colour other than 67082, adds a padding size
            // computed by BorderFilter. Each axis scale grows by (content + padding) / content, so
            // content 1000 with padding 100 scales by 1.1.
            float fillingSize = (getBorderWidth() > 0 && getBorderColor() != 67082)
                    ? BorderFilter.Companion.calculateBorderWidth(
                    getBorderWidth(),
                    containerWidth,
                    containerHeight,
                    contentSize[0],
                    contentSize[1]
            )
                    : 0;
            scaleX = scaleX * (contentSize[0] + fillingSize) / contentSize[0];
            scaleY = scaleY * (contentSize[1] + fillingSize) / contentSize[1];
        }

        // Per-axis scaling is applied after the border so that it stretches the padded size as
        // well.
        scaleX *= getScaleX();
        scaleY *= getScaleY();

        // A container narrower than the content makes the width fill and shrinks the height by
        // containerRatio / contentRatio; a wider container does the reverse. Either way the whole
        // content stays inside.
        if (getBackgroundScaleMode() != 1
                && !isSticker) {
            if (containerRatio < contentRatio) {
                result[0] = scaleX;
                result[1] = (containerRatio / contentRatio) * scaleY;
            } else {
                result[0] = (contentRatio / containerRatio) * scaleX;
                result[1] = scaleY;
            }
        } else {
            // Cover: for a container at least as wide as the content, the width fills and the
            // height overflows by containerRatio / contentRatio, and the other way round for a
            // narrower container.
            if (containerRatio >= contentRatio) {
                result[0] = scaleX;
                result[1] = (containerRatio / contentRatio) * scaleY;
            } else {
                result[0] = (contentRatio / containerRatio) * scaleX;
                result[1] = scaleY;
            }
        }

        return result;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public byte getZoomType() {
        return mZoomType;
    }

    public void setZoomType(byte type) {
        this.mZoomType = type;
    }

    @Override
    public void handleComponentResize(final float scaleFactor, @NonNull EditorComponentPinPosition pinPosition) {
        // The scale change runs inside centerForPinPosition, which returns the centre that keeps
        // the pinned point in place; the new centre is applied afterwards.
        PointF center = centerForPinPosition(pinPosition, () -> {
            setBackgroundScale(getBackgroundScale() * scaleFactor);
            return null;
        });
        updateComponentNormalizedCenter(center.x, center.y);
    }

    @Override
    public boolean hasSpeedConfigured() {
        // False only when the speed is exactly 1 and there are no sampled speeds; a speed curve
        // alone without sampled speeds counts as unconfigured.
        return !(getSpeed() == 1 && (speeds == null || speeds.length <= 0));
    }

    public boolean isCanDuplicate() {
        // Trailer images and dummy slices cannot be duplicated.
        return type != TYPE_TRAILER_IMAGE && type != TYPE_DUMMY;
    }

    public boolean isCanReplace() {
        return type != TYPE_TRANSITIONS_SUBTITLE_VIDEO;
    }

    public boolean isChromaEnable() {
        return isChromaEnable;
    }

    public void setChromaEnable(boolean chromaEnable) {
        isChromaEnable = chromaEnable;
    }

    public boolean isComponent() {
        return type == TYPE_COMPONENT_SWITCH;
    }

    @Override
    public boolean isComponentFillingHighlight() {
        return fillingHighlight;
    }

    public void setFillingHighlight(boolean fillingHighlight) {
        this.fillingHighlight = fillingHighlight;
    }

    public boolean isCropOutOfBounds() {
        // A crop rectangle wider or taller than the full frame, beyond 1 in normalized units,
        // counts as out of bounds.
        return (mCropRectF.width() > 1 || mCropRectF.height() > 1);
    }

    public boolean isCropped() {
        if (mCropRectF == null) {
            return false;
        }
        // An edge that moves more than 0.001 from the full frame (0,0,1,1) counts as cropped,
        // which absorbs float rounding. A null crop counts as not cropped.
        return Math.abs(mCropRectF.left - 0) > 0.001f
                || Math.abs(mCropRectF.top - 0) > 0.001f
                || Math.abs(mCropRectF.right - 1) > 0.001f
                || Math.abs(mCropRectF.bottom - 1) > 0.001f;
    }

    public boolean isCustomPathSvg() {
        // Requires both the custom path type and a non-empty SVG string.
        return this.type == TYPE_CUSTOM_PATH && !TextUtils.isEmpty(this.svg);
    }

    public boolean isDontKeepRatio() {
        return dontKeepRatio;
    }

    public void setDontKeepRatio(boolean dontKeepRatio) {
        this.dontKeepRatio = dontKeepRatio;
    }

    public boolean isFreezeTimeUsAvailable() {
        // A freeze frame applies only to normal videos with a freeze time of 0 or more, a stored
        // frame image, and no single play.
        return type == TYPE_NORMAL_VIDEO
                && freezeTimeUs >= 0
                && !TextUtils.isEmpty(freezeTimeUsImagePath)
                && !isSinglePlay;
    }

    public boolean isFunctionType() {
        return type == TYPE_FUNCTION_MAGNIFIER
                || type == TYPE_FUNCTION_MOSAIC;
    }

    @Override
    public boolean isHasFadeIn() {
        return getFadeInDurationUs() > 0;
    }

    @Override
    public boolean isHasFadeOut() {
        return getFadeOutDurationUs() > 0;
    }

    /**
     * 比较 VideoSlice 是否相同
     */
    public boolean isIdentifierEqual(VideoSlice v) {
        // When the other slice has no identifier, the slices match by type and content instead:
        // image types compare imagePath, normal videos compare the video path and the raw begin
        // and end, and every other type never matches. Otherwise the identifiers are compared, and
        // a null identifier on this slice gives false.
        if (TextUtils.isEmpty(v.identifier)) {
            if (v.type == type) {
                if (isImage()) {
                    return getImagePath().equals(v.getImagePath());
                } else if (type == TYPE_NORMAL_VIDEO &&
                        getVideoInfo().getVideoPath()
                                .equals(v.getVideoInfo().getVideoPath())
                        && this.begin == v.begin
                        && this.end == v.end) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        } else {
            return v.identifier.equals(identifier);
        }
    }

    public boolean isImage() {
        // Component switches count as images, so getMediaPath and getOriginContentWidth treat them
        // like still images.
        return type == TYPE_IMAGE
                || type == TYPE_SEQUENCE_IMAGES
                || type == TYPE_COMPONENT_SWITCH;
    }

    public boolean isInternalClip() {
        // Subtitle-transition videos, trailer images and the built-in colour images count as
        // internal clips.
        return type == TYPE_TRANSITIONS_SUBTITLE_VIDEO
                || type == TYPE_TRAILER_IMAGE
                || isTypeImageMaterialAssetTag();
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public boolean isLockRatio() {
        // A locked ratio applies only when one is stored and keeping the ratio is not turned off.
        return lockedRatio != 0 && !isDontKeepRatio();
    }

    @Override
    public boolean isLocked() {
        // The slice is locked if either flag is set; setLocked writes both flags together, so
        // unlocking clears the manual lock as well.
        return lockedInEditor || manualLocked;
    }

    /**
     * 添加一个参数，专门用于给修改画面锁定使用
     */
    @ProjectData
    private boolean lockedInEditor;

    public boolean isLockedInEditor() {
        return lockedInEditor;
    }

    public void setLockedInEditor(boolean lockedInEditor) {
        this.lockedInEditor = lockedInEditor;
    }

    @Override
    public void setLocked(boolean locked) {
        lockedInEditor = locked;
        manualLocked = locked;
    }

    public boolean isMissingMaterial() {
        // A video whose path ends with small_transition.mp4 counts as missing; an image or image
        // sequence without an imagePath also counts as missing. All other types never do.
        switch (type) {
            case TYPE_NORMAL_VIDEO:
            case TYPE_TRAILER_VIDEO: {
                return videoInfo.getVideoPath().endsWith("small_transition.mp4");
            }
            case TYPE_IMAGE:
            case TYPE_SEQUENCE_IMAGES: {
                return TextUtils.isEmpty(imagePath);
            }
        }

        return false;
    }

    public boolean isMixTransition() {
        return this.transition.isNeedMix();
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public void setMuted(boolean mute) {
        isMuted = mute;
    }

    // 原始 1000 类型视为 None
    public boolean isNoneTransition() {
        return this.transition.getShowType() == 1000;
    }

    public boolean isOnlineElement() {
        // Only these four resource library codes count as online elements.
        return resourceLibraryType == 1002
                || resourceLibraryType == 2003
                || resourceLibraryType == 3001
                || resourceLibraryType == 3002;
    }

    @Override
    public boolean isPlayable() {
        return this.isVideo();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSinglePlay() {
        return isSinglePlay;
    }

    public void setSinglePlay(boolean singlePlay) {
        isSinglePlay = singlePlay;
    }

    public boolean isTransitionNeedMix() {
        return this.transition.isNeedMix();
    }

    public boolean isTypeImageMaterialAssetTag() {
        if (type != TYPE_IMAGE) {
            return false;
        }

        return builtingSubType == VideoSliceConstants.BuiltingSubType.COLOR_BLACK.getValue()
                || builtingSubType == VideoSliceConstants.BuiltingSubType.COLOR_WHITE.getValue()
                || builtingSubType == VideoSliceConstants.BuiltingSubType.COLOR_CLEAR.getValue();
    }

    public boolean isVideo() {
        // The deprecated TYPE_TRANSITIONS_VIDEO still counts as video, so its source size comes
        // from VideoInfo.
        return type == TYPE_NORMAL_VIDEO || type == TYPE_TRAILER_VIDEO || type == TYPE_TRANSITIONS_VIDEO;
    }

    public boolean isVideoOrImageClip() {
        return type == TYPE_IMAGE || type == TYPE_NORMAL_VIDEO || type == TYPE_TRAILER_VIDEO;
    }

    @Override
    public boolean isWholeAudio() {
        // Allows a 10_000 microsecond tolerance after the audio length in milliseconds is
        // converted: 5000 ms of audio against a 4_995_000 range counts as whole.
        return Math.abs(videoInfo.getAudioDurationMs() * 1000L - getDurationUs()) < 10000;
    }

    public boolean isWholeVideo() {
        // Same 10_000 microsecond tolerance, measured against the video's length.
        return Math.abs(videoInfo.getDurationMs() * 1000L - getDurationUs()) < 10000;
    }

    public long mixTransitionDurationUs() {
        return this.transition.isNeedMix() ? this.transition.getDurationUs() : 0;
    }

    /**
     * Builds on copy(), which already resets transitionSliceId, then gives the copy a new id and
     * UUID and clears the end transition, since the copy has no neighbour yet.
     */
    public VideoSlice newCopy(int newSliceId) {
        VideoSlice item = copy();
        item.setSliceId(newSliceId);
        item.setUuid(UUID.randomUUID().toString());
        item.setEndTransitionDurationUs(0);
        return item;
    }

    /**
     * Compares crop, type, video id, begin, end, rotation and image path. Both slices must have a
     * VideoInfo, because getVideoId is read on each.
     */
    public boolean paramEquals(VideoSlice videoSlice) {
        if (videoSlice == null) {
            return false;
        } else {
            return getCropRectF().equals(videoSlice.getCropRectF())
                    && getType() == videoSlice.getType()
                    && getVideoInfo().getVideoId() == videoSlice.getVideoInfo().getVideoId()
                    && getBegin() == videoSlice.getBegin()
                    && getRotation() == videoSlice.getRotation()
                    && getEnd() == videoSlice.getEnd()
                    && TextUtils.equals(getImagePath(), videoSlice.getImagePath());
        }
    }

    /**
     * Before the duration is recomputed, begin is clamped to 0 and kept at least 50_000
     * microseconds before end. A begin of 4_980_000 with an end of 5_000_000 becomes 4_950_000,
     * and the new duration is then passed to keyframe listeners.
     */
    public void refreshDurationUsWithSpeed() {
        if (begin < 0) begin = 0;
        if (begin > end - 50000) begin = end - 50000;

        durationUsWithSpeed = SpeedCurve.getSlicePlaybackDurationUs(this);
        notifyKeyframesChanged();
    }

    public void resetTransition() {
        transition.reset();
    }

    /**
     * Both state hooks have empty bodies; transition state is saved separately through
     * saveTransitionState.
     */
    @Override
    public void restoreState() {
    }

    @Override
    public void saveState() {
    }

    public void saveTransitionState() {
        transition.saveState();
    }

    /**
     * Writes the raw bounds, then refreshDurationUsWithSpeed clamps begin and recomputes the
     * playback length.
     */
    public void setRange(long begin, long end) {
        this.begin = begin;
        this.end = end;
        refreshDurationUsWithSpeed();
    }

    /**
     * Clears any overlay mask, unlike the four-argument overload.
     */
    public void setTransition(short type, byte direction, long durationUs) {
        transition.setDirectionType(direction);
        transition.setDurationUs(durationUs);
        transition.setShowType(type);
        transition.setOverlayMask(null);
    }

    /**
     * Converts a timeline end time into a source length. The playback offset from startTimeUs goes
     * through the harmonic-duration helper, which uses the sampled speeds or falls back to the
     * constant speed, and is added to getBegin.
     */
    public void setEndTimeUs(long endTimeUs) {
        long sliceEndTime = endTimeUs - startTimeUs;
        long sliceDuration = SpeedCurve.computeHarmonicDurationWithFallback(sliceEndTime, getSpeeds(), getSpeed());
        end = getBegin() + sliceDuration;
        refreshDurationUsWithSpeed();
    }

    public void setEndTransitionDurationUs(long endTransitionDurationUs) {
        this.endTransitionDurationUs = endTransitionDurationUs;
    }

    public void setExtractedAudioUuid(String uuid) {
        extractedAudioUuid = uuid;
    }

    /**
     * Sets the cache directly without the begin clamping done by refreshDurationUsWithSpeed, but
     * still notifies keyframe listeners.
     */
    public void setDurationUsWithSpeed(long durationUs) {
        this.durationUsWithSpeed = durationUs;
        notifyKeyframesChanged();
    }

    public void setEffectSlices(ArrayList<EffectSlice> effectSlices) {
        this.effectSlices = effectSlices;
    }

    public void setAnimationParameters(AnimationParameters animationParameters) {
        this.animationParameters = animationParameters;
    }

    public void setOverlayMask(OverlayMask overlayMask) {
        transition.setOverlayMask(overlayMask);
    }

    public void setPreviewTimeUsList(List<Long> previewTimeUsList) {
        mPreviewTimeUsList = previewTimeUsList;
    }

    public void setRecordPreviewTimeUsList(List<Long> previewTimeUsList) {
        mRecordPreviewTimeUsList = previewTimeUsList;
    }

    /**
     * Grouping is limited to stickers that are not function layers, on top of whatever the parent
     * allows.
     */
    @Override
    public boolean supportGroup() {
        return super.supportGroup() && !isMainTrack() && !this.isFunctionType();
    }

    @Override
    public boolean supportResizeX() {
        // Free resizing along X comes either from the resize property's X setting or from
        // supportResizeXY.
        if ((mResizeProperty != null && mResizeProperty.getX() != null && mResizeProperty.getX().supportFreeResize())
                || supportResizeXY()) return true;
        return false;
    }

    @Override
    public boolean supportResizeY() {
        if ((mResizeProperty != null && mResizeProperty.getY() != null && mResizeProperty.getY().supportFreeResize())
                || supportResizeXY()) return true;
        return false;
    }

    @Override
    public boolean supportRotate() {
        // Rotation is refused only when all three hold: the slice is on the main track, is a
        // dummy, and has background type 0. The same rule applies to scale and translate.
        return !isMainTrack || type != TYPE_DUMMY || background.getType() != 0;
    }

    @Override
    public boolean supportScale() {
        return !isMainTrack || type != TYPE_DUMMY || background.getType() != 0;
    }

    @Override
    public boolean supportTranslate() {
        return !isMainTrack || type != TYPE_DUMMY || background.getType() != 0;
    }

    @Override
    public String toString() {
        // Builds a one-line debug dump in the default locale. Optional parts such as image data,
        // filter, speed, volumes and zoom appear only when they differ from their defaults.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append(String.format(Locale.getDefault(), "type:%d,", type));
        sb.append(String.format(Locale.getDefault(), "sliceId:%d,", sliceId));
        sb.append(String.format(Locale.getDefault(), "transitionSliceId:%d,", transitionSliceId));
        sb.append(String.format(Locale.getDefault(), "videoInfo:%s,", videoInfo));
        sb.append(String.format(Locale.getDefault(), "begin:%d,", begin));
        sb.append(String.format(Locale.getDefault(), "end:%d,", end));
        sb.append(String.format(Locale.getDefault(), "startTimeUs:%d,", startTimeUs));
        sb.append(String.format(Locale.getDefault(), "previewDurationUs:%d,", getPreviewDurationUs()));
        sb.append(String.format(Locale.getDefault(), "durationUs:%d,", end - begin));
        sb.append(String.format(Locale.getDefault(), "durationUsWithSpeed:%d,", durationUsWithSpeed));
        if (!TextUtils.isEmpty(imagePath)) {
            sb.append(String.format(Locale.getDefault(), "imagePath:%s,", imagePath));
            sb.append(String.format(Locale.getDefault(), "imageWidth:%d,", imageWidth));
            sb.append(String.format(Locale.getDefault(), "imageHeight:%d,", imageHeight));
        }
        if (!TextUtils.isEmpty(imageRemoveBgPath)) {
            sb.append(String.format(Locale.getDefault(), "imagePath:%s,", imageRemoveBgPath));
        }
        if (filter.getType() != 0) {
            sb.append(String.format(Locale.getDefault(), "jp.co.cyberagent.android.gpuimage.filter:%s,", filter.toString()));
        }
        if (mSpeed != 1) {
            sb.append("mSpeed:" + mSpeed + ",");
        }

        if (volume != AudioData.unitGain)	{
            sb.append("volume:" + volume + ",");
        }

        if (bgmVolume != AudioData.unitGain)	{
            sb.append("bgmVolume:" + bgmVolume + ",");
        }
        if (mZoomType != 0) {
            sb.append(String.format(Locale.getDefault(), "mZoomType:%d,", mZoomType));
        }
        sb.append(String.format(Locale.getDefault(), "mCropRectF:%s,", mCropRectF.toShortString()));
        sb.append(String.format(Locale.getDefault(), "transition:%s,", this.transition));
        sb.append(String.format(Locale.getDefault(), "endTransitionDurationUs:%d,", this.endTransitionDurationUs));
        sb.append(String.format(Locale.getDefault(), "previewDurationUs:%d,", getPreviewDurationUs()));
        if (speedPoints != null) {
            sb.append(String.format(Locale.getDefault(), "speedPoint size:%d", speedPoints.size()));
        }
        // getKeyframes creates the list if it is missing, so printing can allocate an empty
        // keyframe list.
        sb.append("keyframes:" + getKeyframes() + ",");
        sb.append("backgroundScaleMode:" + backgroundScaleMode + ",");
        sb.append("isMuted:" + isMuted + ",");
        sb.append("freezeTimeUs:" + freezeTimeUs + ",");
        sb.append("freezeTimeUsImagePath:" + freezeTimeUsImagePath + ",");
        sb.append("}");

        return sb.toString();
    }

    /**
     * Applies a keyframe snapshot to the live transform. setBackgroundScale and setBorderWidth
     * each notify on their own, and a final notification runs after everything has been applied.
     * Volume is not applied here; see updateByKeyframeDecode.
     */
    @Override
    public void updateByKeyframe(Keyframe keyframe) {
        setScaleX(keyframe.getScaleX());
        setScaleY(keyframe.getScaleY());
        setBackgroundScale(keyframe.getScale());
        setOpacity(keyframe.getAlpha());
        setRenderRotation(keyframe.getRotationDeg());
        setMask(keyframe.getMask());
        setBorderColor(keyframe.getBorderModel().getColor());
        setBorderWidth(keyframe.getBorderModel().getWidth());
        // The keyframe stores the centre; updateComponentNormalizedCenter converts it into a
        // translation from 0.5.
        updateComponentNormalizedCenter(keyframe.getCenterX(), keyframe.getCenterY());
        setBlurInfo(keyframe.getBlur());
        notifyContentSizeChanged();
    }

    @Override
    public void updateByKeyframeDecode(@NonNull Keyframe keyframe) {
        // Decoding applies the parent's handling and then also restores the per-keyframe volume.
        super.updateByKeyframeDecode(keyframe);
        setVolume(keyframe.getVolume());
    }

    @Override
    public void updateComponentNormalizedCenter(float f, float f2) {
        // A centre of (0.7, 0.5) becomes a translation of (0.2, 0).
        setTranslationX(f - 0.5f);
        setTranslationY(f2 - 0.5f);
    }

    @Override
    public void updateComponentSize(float normalizedWidth, float normalizedHeight) {
        super.updateComponentSize(normalizedWidth, normalizedHeight);
        this.normalizedWidth = normalizedWidth;
        this.normalizedHeight = normalizedHeight;

        float normalizedScaleRatio =
                (getContainerWidth() * normalizedWidth) / (getContainerHeight() * normalizedHeight);
        if (getContainerWidth() * 1f / getContainerHeight() >= normalizedScaleRatio) {
            setBackgroundScale(normalizedWidth);
        } else {
            setBackgroundScale(normalizedHeight);
        }
        // The crop is then fitted to the new pixel aspect ratio, so the content fills the resized
        // box.
        SliceHelper.INSTANCE.fitCropRect(this, normalizedScaleRatio);
    }

    public void updateKeyframeBorder(int pos, final int borderColor, final float borderWidth) {
        // Changes only the border of the keyframe at pos, through the parent's updateKeyframe
        // callback.
        updateKeyframe(pos, new BooleanCallback<Keyframe, Keyframe>() {
            @Override
            public Keyframe invoke(Keyframe keyframe) {
                keyframe.setBorderModel(new BorderModel(borderWidth, borderColor));
                return keyframe;
            }
        });
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sliceId);
        dest.writeInt(this.transitionSliceId);
        dest.writeParcelable(this.videoInfo, flags);
        dest.writeLong(this.begin);
        dest.writeLong(this.end);
        dest.writeInt(this.type);
        dest.writeInt(this.builtingSubType);
        dest.writeString(this.imagePath);
        dest.writeString(this.imageRemoveBgPath);
        dest.writeString(this.imageRemoveBgMaskPath);
        dest.writeParcelable(this.filter, flags);
        dest.writeFloat(this.mSpeed);
        dest.writeFloat(this.volume);
        dest.writeLong(this.fadeInDurationUs);
        dest.writeLong(this.fadeOutDurationUs);
        dest.writeFloat(this.bgmVolume);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
        dest.writeByte(this.mZoomType);
        dest.writeLong(this.startTimeUs);
        dest.writeParcelable(this.mCropRectF, flags);
        dest.writeParcelable(this.background, flags);
        dest.writeInt(this.backgroundScaleMode);
        dest.writeFloat(this.rotation);
        dest.writeTypedList(this.speedPoints);
        dest.writeLong(this.durationUsWithSpeed);
        dest.writeLong(this.endTransitionDurationUs);
        dest.writeByte((byte) (isReverse ? 1 : 0));
        dest.writeInt(this.getZOrder());
        dest.writeString(this.packId);
        dest.writeString(this.itemId);
        dest.writeString(this.itemMd5);
        dest.writeString(this.name);
        dest.writeByte((byte) (isMirror ? 1 : 0));
        dest.writeByte((byte) (isFlip ? 1 : 0));
        dest.writeByte(this.blend);
        dest.writeParcelable(this.chroma, flags);
        dest.writeStringList(this.stickerImages);
        dest.writeList(this.framesDuration);
        dest.writeInt(this.getValidKeyPosition());
        dest.writeTypedList(this.effectSlices);
        dest.writeParcelable(this.transition, flags);
        // Writes a length prefix; an empty array is written as 0, so it is read back as null.
        if (this.speeds != null && speeds.length > 0) {
            dest.writeInt(speeds.length);
            dest.writeFloatArray(speeds);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(this.identifier);
        dest.writeFloat(this.lockedRatio);
        dest.writeByte((byte) (manualLocked ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(this.resourceLibraryType);
        dest.writeByte((byte) (isMainTrack ? 1 : 0));
        dest.writeParcelable(this.animationParameters, flags);
        dest.writeInt(this.blendColor);
        dest.writeString(this.uuid);
        dest.writeString(this.extractedAudioUuid);
        dest.writeByte((byte) (fillingHighlight ? 1 : 0));
        dest.writeLong(this.fileCreationDateMs);
        dest.writeByte((byte) (this.lockedInEditor ? 1 : 0));
        dest.writeMap(this.svgColorMap);
        dest.writeInt(this.representationType);
        dest.writeByte((byte) (this.dontKeepRatio ? 1 : 0));
        dest.writeParcelable(this.mResizeProperty, flags);
        dest.writeDouble(this.price);
        dest.writeTypedList(this.getKeyframes());
        // A snapshot of the live transform, taken at offset 0, stands in for scale, opacity,
        // rotation, mask, border, centre and blur, which have no field of their own in the parcel.
        dest.writeParcelable(this.createKeyframe(0), flags);
        dest.writeParcelable(this.colorImage, flags);
        dest.writeParcelable(this.frameStrokeInfo, flags);
        dest.writeString(this.componentJSON);
        dest.writeLong(this.freezeTimeUs);
        dest.writeString(this.freezeTimeUsImagePath);
        dest.writeParcelable(this.blurInfo, flags);
        dest.writeString(this.draftDirPath);
        dest.writeByte((byte) (isMuted ? 1 : 0));
        dest.writeParcelable(this.cutoutStroke, flags);
        dest.writeParcelable(this.magnifier, flags);
        dest.writeParcelable(this.mosaic, flags);
        dest.writeParcelable(this.shadowsAttributes, flags);
        dest.writeString(this.svg);
        dest.writeParcelable(this.frameSVGInfo, flags);
        dest.writeParcelable(this.aiResultInfo, flags);
    }

    /**
     * Tries a plain parcel copy first and uses newCopy with the same id if that gives null. Either
     * way, the result receives a new UUID, while transitionSliceId and the end transition are kept
     * in the plain-copy case.
     */
    @Override
    public @NonNull
    VideoSlice duplicate() {
        VideoSlice result = ParcelUtils.copyParcelableOrNull(this);
        if (result == null) {
            result = this.newCopy(sliceId);
        }
        result.setUuid(randomUUID());
        return result;
    }

    /**
     * Writes the crop bounds in place and notifies, since the draw size depends on the crop.
     */
    public void setCropRectF(float left, float top, float right, float bottom) {
        mCropRectF.set(left, top, right, bottom);
        notifyContentSizeChanged();
    }

    @Override
    public void handleComponentResize(final float scaleXFactor, final float scaleYFactor, @NonNull EditorComponentPinPosition pinPosition) {
        Logger.d("handleComponentResize scaleXFactor " + scaleXFactor);
        Logger.d("handleComponentResize scaleYFactor " + scaleYFactor);
        // Component-style slices resize their mask and component box per axis, which also refits
        // the crop through updateComponentSize. Any other slice scales scaleX and scaleY instead.
        // In both cases the change runs inside centerForPinPosition, and the returned centre keeps
        // the pinned edge or corner in place.
        if (representationType == 1) {
            PointF center = centerForPinPosition(pinPosition, () -> {
                mask.setScaleX(mask.getScaleX() * scaleXFactor);
                mask.setScaleY(mask.getScaleY() * scaleYFactor);
                updateComponentSize(scaleXFactor * getComponentNormalizedWidth(), scaleYFactor * getComponentNormalizedHeight());
                return null;
            });
            updateComponentNormalizedCenter(center.x, center.y);
        } else {
            PointF center = centerForPinPosition(pinPosition, () -> {
                scaleX *= scaleXFactor;
                scaleY *= scaleYFactor;
                notifyContentSizeChanged();
                return null;
            });
            updateComponentNormalizedCenter(center.x, center.y);
        }
    }


}
