/*
 * Upgrades a saved editing draft in place through two counters: a local Android step number
 * handled by upgradeLocalVersion, and the draft version handled by upgradeToLatest and
 * upgradeLegacyStrokes. Each step changes subtitle, sticker, slice or audio data. The audio steps
 * probe media files through MediaProbe and reuse the results from two path-keyed caches. The
 * single shared instance holds these caches, and each upgradeLocalVersion call clears them first.
 * Helpers for the later steps are built on first use and then reused, and the upgraded draft is
 * written back through DraftManager when the caller asks, or always in upgradeLegacyStrokes.
 */
package app.draft.upgrade;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.draft.fix.AudioUuidClearer;
import app.draft.fix.FilterAdjustRestorer;
import app.draft.fix.FontNameResolver;
import app.draft.fix.KeyframeConverter;

import app.media2.CanvasScaleUtils;
import app.media2.SliceHelper;
import com.fendevan.core.util.MediaProbe;

import com.fendevan.data.bean.AudioInfo;
import com.fendevan.data.bean.Draft;
import com.fendevan.data.bean.EditorItem;
import com.fendevan.data.bean.ProjectShareConfigInfo;
import com.fendevan.data.bean.StickerItem;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.VideoTextureItem;
import com.fendevan.videogenerator.draft.DraftManager;
import com.fendevan.videogenerator.keyframe.KeyframeStatus4PIP;
import com.fendevan.core.media.audio.AudioData;
import com.fendevan.videogenerator.subtitle.KeyframeStatus;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.subtitles.FilmBackgroundDrawable;
import com.fendevan.videogenerator.subtitle.subtitles.FilmSubtitle;
import com.fendevan.videogenerator.subtitle.subtitles.FrameBackgroundDrawable;
import com.fendevan.videogenerator.subtitle.subtitles.FrameSubtitle;
import com.fendevan.videogenerator.subtitle.subtitles.WhiteBackgroundDrawable;
import com.fendevan.videogenerator.subtitle.subtitles.WhiteBackgroundSubtitle;
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer;
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable;

import data.draft.DraftMigrator;
import data.draft.KeyframeVolumeSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import log.Logger;

/**
 * The public entry points change the passed draft directly and return early when it is null; the
 * instance keeps probe caches and step helpers between calls.
 */
public class DraftUpgrader {

  /**
   * Holds probe results for music item paths, including null for failed probes, so each path is
   * probed at most once between cache clears.
   */
  private HashMap<String, MediaProbe.StreamInfo> audioCache = new HashMap<>();
  /**
   * Holds the same kind of results for slice and sticker video paths, kept apart from the music
   * path cache.
   */
  private HashMap<String, MediaProbe.StreamInfo> videoCache = new HashMap<>();
  /**
   * These helper fields start null; each step method creates its helper on first call and reuses
   * it for every later draft.
   */
  private DraftMigrator legacyUpgrader;
  private FilterAdjustRestorer upgrade118Helper;
  private KeyframeVolumeSync upgrade122Helper;
  private FontNameResolver upgradeStyleData;
  private AudioUuidClearer finalUpgrader;
  private KeyframeConverter resourceCleaner;

  /**
   * Calls action only for a non-null video slice whose VideoInfo is present, is flagged as having
   * AAC audio, and whose video path probes to a non-null stream; otherwise it returns silently.
   */
  private void applyToVideoSlice(VideoSlice slice, VideoInfoCallback action) {
    if (slice == null || action == null) {
      return;
    }
    if (!slice.isVideo()) {
      return;
    }
    if (slice.getVideoInfo() != null) {
      if (!slice.getVideoInfo().isHasAACAudio()) {
        return;
      }
      MediaProbe.StreamInfo mediaInfo;
      // Uses containsKey rather than a null check, so a cached null from a failed probe also
      // counts as a hit and the file is not probed again.
      if (videoCache.containsKey(slice.getVideoInfo().getVideoPath())) {
        mediaInfo = videoCache.get(slice.getVideoInfo().getVideoPath());
      } else {
        mediaInfo = MediaProbe.getAudioStream(slice.getVideoInfo().getVideoPath());
        videoCache.put(slice.getVideoInfo().getVideoPath(), mediaInfo);
      }
      if (mediaInfo == null) {
        return;
      }
      action.onVideoInfo(slice.getVideoInfo(), mediaInfo);
    }
  }

  /**
   * Private, so the holder's instance is the only one and it is reached through getInstance.
   */
  private DraftUpgrader() {
  }

  public static DraftUpgrader getInstance() {
    return InstanceHolder.instance;
  }

  private void applyToAudioInfo(AudioInfo audioInfo, AudioInfoCallback action) {
    if (audioInfo == null || action == null) {
      return;
    }
    String audioPath = audioInfo.getPath();
    // A null or empty path gets no probe and no cache entry, and the callback is skipped.
    if (TextUtils.isEmpty(audioPath)) {
      return; // ignore empty paths
    }
    MediaProbe.StreamInfo mediaInfo;
    if (audioCache.containsKey(audioPath)) {
      mediaInfo = audioCache.get(audioPath);
    } else {
      mediaInfo = MediaProbe.getAudioStream(audioPath);
      audioCache.put(audioPath, mediaInfo);
    }
    if (mediaInfo == null) {
      return;
    }
    action.onAudioInfo(audioInfo, mediaInfo);
  }

  /**
   * A null or empty list does nothing, and null entries are filtered out in applyToAudioInfo.
   */
  private void applyToMusicItems(Draft draft, AudioInfoCallback action) {
    List<AudioInfo> musicItems = draft.getMusicItems();
    if (musicItems != null && musicItems.size() > 0) {
      for (AudioInfo musicItem : musicItems) {
        applyToAudioInfo(musicItem, action);
      }
    }
  }

  /**
   * Brings the stored source length in line with the probed length, then clamps the slice so it
   * ends inside the file. Example: stored 10,000,000 us, probed 8,000,000 us, not whole, begin
   * 3,000,000, slice 6,000,000. The end at 9,000,000 is past 8,000,000, so the slice becomes
   * 5,000,000. With begin at 9,000,000 instead, begin resets to 0 and the slice covers all
   * 8,000,000.
   */
  private void fixAudioDuration(AudioInfo audio, MediaProbe.StreamInfo info) {
    long diff = Math.abs(audio.getSourceDurationUs() - info.getDurationUs());
    if (diff < AudioData.DURATION_TOLERANCE_US) {
      return; // source duration correct, no need to fix
    }
    boolean whole = audio.isWhole(); // record current state
    audio.setSourceDuration(info.getDurationUs());
    if (whole) {
      // whole model, use source duration
      audio.setSliceDuration(info.getDurationUs());
      audio.saveSliceDuration();
    } else if (audio.getBegin() >= audio.getSourceDuration()) {
      // start position beyond audio file, use the whole source
      audio.setBegin(0L);
      audio.setSliceDuration(info.getDurationUs());
      audio.saveSliceDuration();
    } else if (audio.getBegin() + audio.getSliceDuration() > audio.getSourceDuration()) {
      // slice model, end position beyond audio file
      audio.setSliceDuration(audio.getSourceDuration() - audio.getBegin());
      audio.saveSliceDuration();
    }
  }

  /**
   * Rescales subtitle shadow radius against a text scale of one eighth the font size and caps it
   * at 1. Example: font size 40 gives textScale 5, so radius 2 becomes 0.4, while radius 8 becomes
   * 1.6 and is capped to 1.0.
   */
  private void normalizeShadowRadius(Draft draft) {
    List<VideoTextureItem> subtitleItems = draft.getSubtitleItems();
    if (subtitleItems == null) {
      return;
    }
    for (VideoTextureItem subtitleItem : subtitleItems) {
      BaseVideoTextureVideoDrawable drawable = subtitleItem.videoSubtitleDrawable;
      if (drawable instanceof VideoSubtitleDrawable) {
        VideoSubtitleDrawable subtitleDrawable = (VideoSubtitleDrawable) drawable;
        float textScale = subtitleDrawable.getFontSize() * 0.125f;
        // A zero or negative font size gives no usable divisor, so that subtitle and its snapshots
        // are left untouched.
        if (textScale <= 0.0f) {
          continue;
        }
        if (subtitleDrawable.getTextShadowRadius() > 0) {
          subtitleDrawable.setTextShadowRadius(Math.min(
              subtitleDrawable.getTextShadowRadius() / textScale, 1.0f));
        }
        ArrayList<KeyframeStatus> snapshots =
            subtitleDrawable.getDeprecatedSnapshots();
        if (snapshots == null) {
          continue;
        }
        // Snapshot radii are divided by the drawable's own font-based scale, not by any font size
        // stored in the snapshot.
        for (KeyframeStatus status : snapshots) {
          if (status.textColorTheme.getShadowRadius() > 0) {
            status.textColorTheme.setShadowRadius(Math.min(
                status.textColorTheme.getShadowRadius() / textScale, 1.0f));
          }
        }
      }
    }
  }

  /**
   * Runs only when the draft enters at local version 101 or below, and covers both music items and
   * audio embedded in video slices.
   */
  private void applyAudioFixes(Draft draft) {
    fixAudioSourceDurations(draft);
    fixVideoAudioDurations(draft);
  }

  private void fixAudioSourceDurations(Draft draft) {
    applyToMusicItems(draft, new AudioInfoCallback() {
      @Override
      public void onAudioInfo(@NonNull AudioInfo audioInfo, MediaProbe.StreamInfo info) {
        fixAudioDuration(audioInfo, info);
      }
    });
  }

  /**
   * Covers timeline slices and sticker slices alike; probed microseconds are cut to milliseconds
   * by integer division, so 5,123,456 us is stored as 5123.
   */
  private void fixVideoAudioDurations(Draft draft) {
    forEachSliceAndAudio(draft, new VideoInfoCallback() {
      @Override
      public void onVideoInfo(@NonNull VideoInfo videoInfo, @NonNull MediaProbe.StreamInfo info) {
        videoInfo.setAudioDurationMs(info.getDurationUs() / 1000);
      }
    });
  }

  /**
   * Narrower than fixAudioSourceDurations because only music items of type 1 or 2 are corrected;
   * used when a draft enters the chain at local version 102.
   */
  private void fixMusicDurations(Draft draft) {
    applyToMusicItems(draft, new AudioInfoCallback() {
      @Override
      public void onAudioInfo(@NonNull AudioInfo audioInfo, MediaProbe.StreamInfo info) {
        int type = audioInfo.getType();
        if (type == 1 || type == 2) {
          fixAudioDuration(audioInfo, info);
        }
      }
    });
  }

  /**
   * Sets each snapshot's scale relative to the drawable's current font size; for example, a
   * snapshot at font size 60 on a drawable sized 40 gets scale 1.5.
   */
  private void normalizeSubtitleScale(Draft draft) {
    List<VideoTextureItem> subtitleItems = draft.getSubtitleItems();
    if (subtitleItems == null || subtitleItems.size() <= 0) {
      return;
    }
    for (VideoTextureItem subtitleItem : subtitleItems) {
      BaseVideoTextureVideoDrawable videoDrawable = subtitleItem.videoSubtitleDrawable;
      if (videoDrawable == null) {
        continue;
      }
      if (!(videoDrawable instanceof VideoSubtitleDrawable)) {
        continue;
      }
      VideoSubtitleDrawable drawable = (VideoSubtitleDrawable) videoDrawable;
      float fontSize = drawable.getFontSize();
      ArrayList<KeyframeStatus> snapshots = drawable.getDeprecatedSnapshots();
      if (snapshots != null && !snapshots.isEmpty()) {
        for (KeyframeStatus snapshot : snapshots) {
          snapshot.scale = snapshot.fontSize / fontSize;
        }
      }
    }
  }

  /**
   * Changes nothing, so a draft at local version 104 passes straight on to the 105 step.
   */
  private void noOpStep(Draft draft) {

  }

  /**
   * Gives each film, frame or white-background subtitle a newly built background drawable. The
   * frame and white variants copy the subtitle's label color into it, the film variant uses a
   * default drawable, and other subtitle types are left alone.
   */
  private void replaceSubtitleBackgrounds(Draft draftV2) {
    List<VideoTextureItem> subtitleItems = draftV2.getSubtitleItems();
    if (subtitleItems == null || subtitleItems.size() <= 0) {
      return;
    }
    for (VideoTextureItem subtitleItem : subtitleItems) {
      BaseVideoTextureVideoDrawable videoDrawable = subtitleItem.videoSubtitleDrawable;
      if (videoDrawable == null) {
        continue;
      }
      if (videoDrawable instanceof FilmSubtitle) {
        ((FilmSubtitle) videoDrawable).setBackgroundDrawable(new FilmBackgroundDrawable());
      } else if (videoDrawable instanceof FrameSubtitle) {
        FrameSubtitle subtitle = (FrameSubtitle) videoDrawable;
        FrameBackgroundDrawable drawable = new FrameBackgroundDrawable();
        drawable.setLabelColor(subtitle.getLabelColor());
        subtitle.setBackgroundDrawable(drawable);
      } else if (videoDrawable instanceof WhiteBackgroundSubtitle) {
        WhiteBackgroundSubtitle subtitle = (WhiteBackgroundSubtitle) videoDrawable;
        WhiteBackgroundDrawable drawable = new WhiteBackgroundDrawable();
        drawable.setLabelColor(subtitle.getLabelColor());
        subtitle.setBackgroundDrawable(drawable);
      }
    }
  }

  /**
   * Only writes a log line and makes no change to the draft.
   */
  private void logVersion107Step(Draft draft) {
    Logger.d("updateToLocalAndroid107");
  }

  /**
   * Works in two parts: first it rescales slice translations to the canvas ratio, then it divides
   * the font size of keyframed subtitles by their scale squared.
   */
  private void scaleSlicesToFrame(Draft draft) {
    Logger.d("updateToLocalAndroid108");
    List<VideoSlice> videoSlices = draft.getVideoSlices();
    if (videoSlices == null || videoSlices.size() <= 0) {
      return;
    }
    float canvasRatio = CanvasScaleUtils.getRatioByFrameType(draft.getFrameType(), draft.getOriginalRatio());
    for (VideoSlice slice : videoSlices) {
      float sliceRatio = SliceHelper.INSTANCE.contentRatio(slice, false);
      if (slice.getBackgroundScaleMode() == 0) {
        // The factor is the smaller ratio over the larger, so for positive ratios it is at most 1.
        // Example: canvas 0.5625 and slice 1.7778 give about 0.316, so a translation of 100
        // becomes about 31.6. Only slices with background scale mode 0 are touched.
        float factor;
        if (canvasRatio < sliceRatio) {
          factor = canvasRatio / sliceRatio;
        } else {
          factor = sliceRatio / canvasRatio;
        }
        slice.setTranslationX(slice.getTranslationX() * factor);
        slice.setTranslationY(slice.getTranslationY() * factor);
        if (slice.getDeprecatedKeyframes() != null && slice.getDeprecatedKeyframes().size() > 0) {
          for (KeyframeStatus4PIP status4PIP : slice.getDeprecatedKeyframes()) {
            status4PIP.translationX *= factor;
            status4PIP.translationY *= factor;
          }
        }
      }
    }
    List<VideoTextureItem> subtitleItems = draft.getSubtitleItems();
    // Returning here ends the method after the slice rescaling above has already been applied.
    if (subtitleItems == null || subtitleItems.size() == 0) {
      return;
    }
    Logger.d("updateToLocalAndroid109");
    for (VideoTextureItem subtitleItem : subtitleItems) {
      EditorItem item = subtitleItem.videoSubtitleDrawable;
      // Only subtitles with keyframes are changed; the others keep their font size.
      if (item == null || !item.hasKeyframes()) {
        continue;
      }
      if (subtitleItem.videoSubtitleDrawable instanceof VideoSubtitleDrawable) {
        BaseVideoTextureVideoDrawable videoSubtitleDrawable = subtitleItem.videoSubtitleDrawable;
        float scale = videoSubtitleDrawable.getScale();
        // A zero scale is skipped to avoid dividing by zero. Otherwise, for example, font size 40
        // at scale 2 becomes 40 / 2 / 2 = 10.
        if (scale == 0.0f) {
          continue;
        }
        VideoSubtitleDrawable subtitleDrawable = (VideoSubtitleDrawable) videoSubtitleDrawable;
        subtitleDrawable.setFontSize(subtitleDrawable.getFontSize() / scale / scale);
      }
    }
  }

  /**
   * Copies probed stream start times into music items in microseconds and into audio embedded in
   * video, converted to milliseconds by integer division.
   */
  private void fixSourceStartTimes(Draft draft) {
    Logger.d("updateToLocalAndroid109");
    applyToMusicItems(draft, new AudioInfoCallback() {
      @Override
      public void onAudioInfo(@NonNull AudioInfo audioInfo, @NonNull MediaProbe.StreamInfo info) {
        audioInfo.setSourceStartTimeUs(info.getStartTimeUs());
      }
    });
    forEachSliceAndAudio(draft, new VideoInfoCallback() {
      @Override
      public void onVideoInfo(VideoInfo videoInfo, MediaProbe.StreamInfo info) {
        videoInfo.setAudioSourceStartTimeMs(info.getStartTimeUs() / 1000);
      }
    });
  }

  /**
   * Passes every subtitle drawable, sticker slice and video slice to one reused KeyframeConverter;
   * a null list is skipped, but its elements are passed as they are.
   */
  private void clearResourceCache(Draft draft) {
    Logger.d("updateToLocalAndroid110");
    if (resourceCleaner == null) {
      resourceCleaner = new KeyframeConverter();
    }
    if (draft.getSubtitleItems() != null) {
      for (VideoTextureItem subtitleItem : draft.getSubtitleItems()) {
        resourceCleaner.migrateSnapshots(subtitleItem.videoSubtitleDrawable);
      }
    }
    if (draft.getStickerItems() != null) {
      for (StickerItem stickerItem : draft.getStickerItems()) {
        resourceCleaner.convertDeprecatedKeyframes(stickerItem.stickerDalnoRel);
      }
    }
    if (draft.getVideoSlices() != null) {
      for (VideoSlice videoSlice : draft.getVideoSlices()) {
        resourceCleaner.convertDeprecatedKeyframes(videoSlice);
      }
    }
  }

  /**
   * Gives every subtitle template container the fixed template type 99998, and leaves other
   * drawables unchanged.
   */
  private void setSubtitleTemplateType(Draft draft) {
    if (draft.getSubtitleItems() != null) {
      for (VideoTextureItem subtitleItem : draft.getSubtitleItems()) {
        BaseVideoTextureVideoDrawable drawable = subtitleItem.videoSubtitleDrawable;
        if (drawable instanceof SubtitleTemplateStackContainer) {
          ((SubtitleTemplateStackContainer) drawable).setTemplateType(99998);
        }
      }
    }
  }

  /**
   * This step and the three below each create their helper once, on first call, and reuse it for
   * later drafts.
   */
  private void upgradeStyleDataStep(Draft draft) {
    if (upgradeStyleData == null) {
      upgradeStyleData = new FontNameResolver();
    }
    upgradeStyleData.replaceFontNames(draft);
  }

  private void upgradeTrackDataStep(Draft draft) {
    if (upgrade118Helper == null) {
      upgrade118Helper = new FilterAdjustRestorer();
    }
    upgrade118Helper.restoreFilterAdjusts(draft);
  }

  private void upgradeKeyframeDataStep(Draft draft) {
    if (finalUpgrader == null) {
      finalUpgrader = new AudioUuidClearer();
    }
    finalUpgrader.clearExtractedAudioUuids(draft);
  }

  private void upgradeClipDataStep(Draft draft) {
    if (upgrade122Helper == null) {
      upgrade122Helper = new KeyframeVolumeSync();
    }
    upgrade122Helper.syncVolumes(draft);
  }

  /**
   * Visits the timeline slices first, then the slice of each non-null sticker; null slices are
   * then filtered out in applyToVideoSlice.
   */
  private void forEachSliceAndAudio(Draft draft, VideoInfoCallback action) {
    ArrayList<VideoSlice> videoSlices = draft.getVideoSlices();
    if (videoSlices != null && videoSlices.size() > 0) {
      for (VideoSlice videoSlice : videoSlices) {
        applyToVideoSlice(videoSlice, action);
      }
    }
    List<StickerItem> stickerItems = draft.getStickerItems();
    if (stickerItems != null && stickerItems.size() > 0) {
      for (StickerItem stickerItem : stickerItems) {
        if (stickerItem == null) {
          continue;
        }
        applyToVideoSlice(stickerItem.stickerDalnoRel, action);
      }
    }
  }

  /**
   * Multiplies subtitle stroke widths, including those in deprecated snapshots, by 0.05 for client
   * type 2 drafts at version 0, 107 or 108. For example, 4.0 becomes 0.2, and zero widths stay
   * zero.
   */
  public void upgradeLegacyStrokes(@Nullable ProjectShareConfigInfo projectShareConfigInfo,
                                   Draft draftV2) {
    if (draftV2 == null) {
      return;
    }
    if (draftV2.getClientType() != 2) {
      return;
    }
    Logger.d("checkVersion " + draftV2);
    int version = draftV2.getVersion();
    // Drafts at other versions are neither changed nor saved. Because this method sets version 122
    // below, a second call returns here and the scaling is not applied twice.
    if (version != 0 && version != 107 && version != 108) {
      return; // no fixes needed
    }
    List<VideoTextureItem> subtitleItems = draftV2.getSubtitleItems();
    if (subtitleItems != null) {
      for (VideoTextureItem subtitleItem : subtitleItems) {
        BaseVideoTextureVideoDrawable videoSubtitleDrawable =
                subtitleItem.videoSubtitleDrawable;
        if (!(videoSubtitleDrawable instanceof VideoSubtitleDrawable)) {
          continue;
        }
        VideoSubtitleDrawable drawable = (VideoSubtitleDrawable) videoSubtitleDrawable;
        if (drawable.getTextStrokeWidthFraction() != 0.0f) {
          float newValue =
                  drawable.getTextStrokeWidthFraction() * 0.05f;
          drawable.setTextStrokeWidthFraction(newValue);
        }
        ArrayList<KeyframeStatus> snapshots = drawable.getDeprecatedSnapshots();
        if (snapshots != null) {
          for (KeyframeStatus snapshot : snapshots) {
            if (snapshot.textColorTheme.getStrokeWidthFraction() != 0.0f) {
              float newValue = snapshot.textColorTheme.getStrokeWidthFraction() *
                      0.05f;
              snapshot.textColorTheme.setStrokeWidthFraction(newValue);
            }
          }
        }
      }
    }
    // Saves unconditionally, unlike the other entry points, which take an alwaysSave flag.
    draftV2.setVersion(122);
    DraftManager.getInstance().saveDraftToFile(projectShareConfigInfo, draftV2);
  }

  /**
   * Returns true only when the local version was recognised and moved to 114. It returns false for
   * a null draft and for any local version outside the handled set, such as a draft already at
   * 114, and then nothing is saved.
   */
  public boolean upgradeLocalVersion(@Nullable ProjectShareConfigInfo projectShareConfigInfo,
                                     Draft draftV2, boolean alwaysSave) {
    if (draftV2 == null) {
      return false;
    }
    // Emptied at the start of every call, so each run probes files anew instead of reusing results
    // from an earlier draft.
    videoCache.clear();
    audioCache.clear();
    if (draftV2.getClientType() == 2) {
      // music durations are only fixed separately when the full audio fix did not run
      boolean audioFixed = false;
      // Cases have no break until 113, so a draft entering at N runs every step from N through 113
      // in order. For example, entry at 105 runs the background swap, the 107 log, slice scaling,
      // start-time fixes, keyframe conversion, template typing, font names, filter adjusts and
      // audio uuid clearing.
      switch (draftV2.getLocalVersionAndroid()) {
        case 0:
          draftV2.setLocalVersionAndroid(1);
        case 1:
          draftV2.setLocalVersionAndroid(100);
        case 100:
          normalizeShadowRadius(draftV2);
          draftV2.setLocalVersionAndroid(101);
        case 101:
          applyAudioFixes(draftV2);
          draftV2.setLocalVersionAndroid(102);
          audioFixed = true;
        // audioFixed is true only when entry was at 101 or below, where applyAudioFixes already
        // fixed all music items; entry at 102 runs only the type 1 or 2 fix.
        case 102:
          if (!audioFixed) {
            fixMusicDurations(draftV2);
          }
        case 103:
          normalizeSubtitleScale(draftV2);
        case 104:
          noOpStep(draftV2);
        case 105:
          replaceSubtitleBackgrounds(draftV2);
        case 106:
          logVersion107Step(draftV2);
        case 107:
          scaleSlicesToFrame(draftV2);
        case 108:
          fixSourceStartTimes(draftV2);
        case 109:
          clearResourceCache(draftV2);
        case 110:
          setSubtitleTemplateType(draftV2);
        case 111:
          upgradeStyleDataStep(draftV2);
        case 112:
          upgradeTrackDataStep(draftV2);
        case 113:
          upgradeKeyframeDataStep(draftV2);
          break;
        // Any other local version, including 114 and above, is left unchanged and reported as not
        // upgraded.
        default:
          return false;
      }

      // version 114
      draftV2.setLocalVersionAndroid(114);
      if (alwaysSave) {
        DraftManager.getInstance().saveDraftToFile(projectShareConfigInfo, draftV2);
      }
      return true;
    }

    // Other client types skip the audio, shadow, scale, background and slice steps; the only
    // versions they accept are 0 and 109 through 112.
    switch (draftV2.getLocalVersionAndroid()) {
      // Version 0 goes straight to the 109-era steps and does not fall through; the 109 recorded
      // here is overwritten with 114 below.
      case 0:
        draftV2.setLocalVersionAndroid(109);
        clearResourceCache(draftV2);
        setSubtitleTemplateType(draftV2);
        upgradeStyleDataStep(draftV2);
        break;
      case 109:
        clearResourceCache(draftV2);
      case 110:
        setSubtitleTemplateType(draftV2);
      case 111:
        upgradeStyleDataStep(draftV2);
      // Version 112 goes straight to the shared tail, and every accepted version runs
      // upgradeTrackDataStep after the switch.
      case 112:
        break;
      default:
        return false;
    }
    upgradeTrackDataStep(draftV2);
    draftV2.setLocalVersionAndroid(114);
    if (alwaysSave) {
      DraftManager.getInstance().saveDraftToFile(projectShareConfigInfo, draftV2);
    }
    return true;
  }

  /**
   * Upgrades the draft to version 124.
   *
   * @param alwaysSave whether to save the draft when its version changed
   */
  public void upgradeToLatest(@Nullable ProjectShareConfigInfo projectShareConfigInfo,
                              Draft draftV2, boolean alwaysSave) {
    // Uses the draft version, not the local Android version. A draft below 113 is migrated first
    // and then, if still below 122, gets keyframe volume sync, in that order.
    if (draftV2 == null) {
      return;
    }
    if (draftV2.getVersion() >= 124) {
      // no fixes needed
      return;
    }
    Logger.d("checkVersion v2 " + draftV2);
    if (draftV2.getVersion() < 113) {
      if (legacyUpgrader == null) {
        legacyUpgrader = new DraftMigrator();
      }
      legacyUpgrader.migrate(draftV2);
    }
    if (draftV2.getVersion() < 122) {
      upgradeClipDataStep(draftV2);
      draftV2.setVersion(122);
    }
    // version 124
    boolean shouldSave = alwaysSave && draftV2.getVersion() != 124;
    draftV2.setVersion(124);
    if (shouldSave) {
      DraftManager.getInstance().saveDraftToFile(projectShareConfigInfo, draftV2);
    }
  }

  /**
   * Receives a slice's VideoInfo together with the probed stream of its video file.
   */
  private interface VideoInfoCallback {

    void onVideoInfo(@NonNull VideoInfo videoInfo, @NonNull MediaProbe.StreamInfo info);
  }

  /**
   * Receives a music item together with the probed stream of its path.
   */
  private interface AudioInfoCallback {

    void onAudioInfo(@NonNull AudioInfo audioInfo, @NonNull MediaProbe.StreamInfo info);
  }

  /**
   * Holder idiom: the JVM builds the instance when this class is first initialised, which happens
   * on the first getInstance call.
   */
  private static class InstanceHolder {

    private static final DraftUpgrader instance = new DraftUpgrader();
  }
}
