/*
 * Application base class that runs the app's startup and hands out shared helpers. initCore sets
 * up file logging and plants a Timber tree that forwards warning-level and higher logs to per-tag
 * loggers. initialize runs the remaining startup steps in a fixed order, replaces the built-in
 * storage paths with ones from FileUtils, and restores the bundled transition clip when needed.
 * Four Gson variants and two preference stores are built on first request by synchronized getters
 * and then reused, so every caller shares one instance of each. Subclasses supply configure.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.InterfaceAdapter;
import com.fendevan.data.bean.AutoLayoutElement;
import com.fendevan.data.bean.BaseGridElement;
import com.fendevan.data.bean.EffectValueV2;
import com.fendevan.data.bean.FilterAdjust;
import com.fendevan.data.bean.adapter.AutoLayoutElementAdapter;
import com.fendevan.data.bean.adapter.EffectValueAdapter;
import com.fendevan.data.bean.adapter.FilterAdjustAdapter;
import com.fendevan.data.bean.adapter.GridLayoutElementAdapter;
import com.fendevan.data.bean.subtitle.Effect;
import com.fendevan.data.bean.subtitle.Element;
import com.fendevan.data.project.MacBooleanJsonDeserializer;
import com.fendevan.videogenerator.filter.FilterManager;
import com.fendevan.videogenerator.font.FontManager;
import com.fendevan.videogenerator.music.MusicBeatManager;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateElement;
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable;
import com.fendevan.videogenerator.videocanvas.VideoDrawable;
import com.fendevan.videogenerator.videocanvas.animator.VideoDrawableAnimator;
import com.fendevan.vlog.base.BaseApplication;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import app.cache.BitmapLoader;
import app.logging.LogManager;
import app.media2.EffectInterpolatorManager;
import media.FileUtils;
import app.media2.InterpolatorManager;
import app.settings.VideoEditorPrefs;

import app.startup.AppInitializer;

import java.io.File;
import java.util.Set;

import app.video.util.OverlayMaskManager;
import app.beat.BeatFileMigrator;
import app.dallator.DraftSource;
import app.scheduler.SchedulerHooks;
import com.fendevan.core.util.FxHelper;
import com.fendevan.core.util.GenerateSizeHelper;
import router.Router;

import timber.log.Timber;

public abstract class MediaApplication extends BaseApplication {

    /**
     * Each of these stays null until its matching getter first runs, and is then kept for the life
     * of the application.
     */
    private Gson gson;
    private Gson booleanGson;
    private Gson plainGson;
    private Gson lazyNumberGson;
    private VideoEditorPrefs prefs;
    private app.prefs2.VideoEditorPrefs cacheManager;

    /**
     * Fallback paths, used only until initialize replaces them with FileUtils results; a call made
     * before that, such as getMusicFile or keyFrameInfoFile, resolves against these.
     */
    private String transitionPath = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.transitions/small_transition.mp4";
    private String musicDir = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.music";
    private String muteAudioPath = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.music/mute.aac";
    private String tempAudioPath = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.temp/output_audio_temp.m4a";
    private String waveDataPath = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.music/wave_data";
    private String audioInfoPath = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.music/audio_info";
    private String keyFramePath = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.video/.key_frame_info";
    private String bFramePath = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.video/.b_frame";
    private String referenceFramePath = "/storage/emulated/0/Android/data/com.fendevan.vlog/files/.video/.reference_frame_info";

    /**
     * Casts the instance held by BaseApplication; if the registered application is not a
     * MediaApplication, this throws ClassCastException.
     */
    public static MediaApplication getInstance2() {
        return (MediaApplication) BaseApplication.Companion.getInstance();
    }

    public static MediaApplication getApplication() {
        return getInstance2();
    }

    public abstract void configure(String key, String defaultValue, @Nullable Set<String> annotations);

    /**
     * Creates the key-frame directory when it is absent, then returns a per-video JSON path inside
     * it without creating the file; an argument of "abc" yields keyFramePath/abc.json.
     */
    public String keyFrameInfoFile(String videoPathMd5) {
        File frameDir = new File(keyFramePath);
        if (!frameDir.exists()) {
            frameDir.mkdirs();
        }
        return keyFramePath + File.separator + videoPathMd5 + ".json";
    }

    /**
     * Not final, so subclasses can return true; this class returns false.
     */
    public boolean supportsOfflineMode() {
        return false;
    }

    @Override
    public void initialize() {
        // The base class initialization runs before every step below.
        super.initialize();
        // The scheduler hooks go in before any background work is queued.
        SchedulerHooks.INSTANCE.installHooks();
        Router.service(DraftSource.class).get().clearDraft();
        BeatFileMigrator.INSTANCE.migrate();
        AppInitializer.initialize(this);
        EffectInterpolatorManager.getInstance().loadInterpolators(this);
        InterpolatorManager.getInstance().loadInterpolators(MediaApplication.this);
        FilterManager.Companion.getInstance().init();
        // Paths are reassigned from FileUtils here; getTransitionPath below and later
        // keyFrameInfoFile calls read these new values.
        transitionPath = FileUtils.getSmallTransitionPath(MediaApplication.this);
        musicDir = FileUtils.getMusicDir(MediaApplication.this);
        muteAudioPath = FileUtils.getMuteAacPath(MediaApplication.this);
        tempAudioPath = FileUtils.getTempAudioOutputPath(MediaApplication.this);
        waveDataPath = FileUtils.getWaveDataPath(MediaApplication.this);
        audioInfoPath = FileUtils.getAudioInfoPath(MediaApplication.this);
        keyFramePath = FileUtils.getKeyFrameInfoPath(MediaApplication.this);
        bFramePath = FileUtils.getBFrameDir(MediaApplication.this);
        referenceFramePath = FileUtils.getReferenceFrameInfoPath(MediaApplication.this);
        MusicBeatManager.INSTANCE.setApplication(MediaApplication.this);
        // If nothing has requested it earlier, getGson() builds the shared Gson on this call, so
        // the mask manager receives the instance with all adapters registered.
        OverlayMaskManager.getInstance().init(MediaApplication.this.getGson(), MediaApplication.this.getApplicationContext());
        // copy the bundled transition clip when it is missing or not a valid video
        String path = getTransitionPath();
        // The || short-circuits, so isVideoFile is checked only for an existing file; either
        // failure triggers the asset copy to the resolved path.
        if (!FileUtils.fileExists(path) || !FileUtils.isVideoFile(path)) {
            FileUtils.copyAssetToFile(MediaApplication.this.getApplicationContext(),
                    "transitions/small_transition.mp4", path, true);
        }
        FontManager.Companion.getInstance().initAndFlowAllFont();
        // The tracker is set before computeSize runs, so its one-time size event can be sent.
        GenerateSizeHelper.getInstance().setLogger(getAppModule());
        GenerateSizeHelper.getInstance().computeSize();
        FxHelper.INSTANCE.init(MediaApplication.this);
    }

    @Override
    public void initCore() {
        // initialize  log
        String logPath = FileUtils.getLogDir(MediaApplication.this.getApplicationContext());
        // The default logger is set up before the named configs, and all of them share the same
        // log directory.
        LogManager.getInstance().initDefaultLogger(logPath);
        // Register log config
        LogManager.getInstance().registerConfig(logPath, "generate.log", "generate");
        // Each config pairs a file name with a tag; tags such as "audio" are the names Timber
        // callers use, and LevelFilteredLogTree forwards them to getLogger.
        LogManager.getInstance().registerConfig(logPath, "audio.log", "audio");
        LogManager.getInstance().registerConfig(logPath, "generate_media_info.log", "generate_media_info");
        LogManager.getInstance().registerConfig(logPath, "egl.log", "egl");
        // Planted last, after the logger and configs exist, so forwarded logs find them ready.
        Timber.plant(new LevelFilteredLogTree());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Forwards the trim level to the bitmap cache after the base handling.
        BitmapLoader.getInstance().trimMemory(level);
    }

    /**
     * Joins the music directory and the title without checking that the file exists; with title
     * "beat.mp3" the result is musicDir/beat.mp3.
     */
    public String getMusicFile(String title) {
        return musicDir + File.separator + title;
    }

    /**
     * Synchronized lazy init: concurrent first calls still build one instance, and later calls
     * return that instance.
     */
    public final synchronized Gson getGson() {
        if (gson == null) {
            // serializeSpecialFloatingPointValues lets NaN and infinities be written instead of
            // throwing. LAZILY_PARSED_NUMBER makes numbers in Object-typed fields arrive as
            // LazilyParsedNumber rather than Double.
            GsonBuilder builder = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            if (f != null) {
                                String name = f.getName();
                                if ("numFrames".equals(name)
                                        || "frameGains".equals(name)
                                        || "audioNumFrames".equals(name)
                                        || "audioFrameGains".equals(name)
                                        || "musicBeats".equals(name)
                                        || "keyFrameTimeUsList".equals(name)
                                        || "rFrameTimeUsList".equals(name)) {
                                    return true;
                                }
                                return false;
                            }
                            return true;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            // No class is excluded as a whole.
                            return false;
                        }
                    });

            // Each base type below is bound to an adapter. The InterfaceAdapter instances are
            // constructed with one or more package names, and AutoLayoutElement, BaseGridElement,
            // FilterAdjust and EffectValueV2 get dedicated adapters.
            gson = builder
                    .registerTypeAdapter(VideoDrawable.class,
                            new InterfaceAdapter<VideoDrawable>("com.fendevan.videogenerator.videocanvas.drawable",
                                    "com.fendevan.videogenerator.subtitle.text", "com.fendevan.videogenerator.subtitle.subtitles",
                                    "com.fendevan.videogenerator.subtitle"))
                    .registerTypeAdapter(BaseVideoTextureVideoDrawable.class,
                            new InterfaceAdapter<BaseVideoTextureVideoDrawable>("com.fendevan.videogenerator.subtitle.template",
                                    "com.fendevan.videogenerator.subtitle.subtitles"))
                    .registerTypeAdapter(VideoDrawableAnimator.class, new InterfaceAdapter<VideoDrawableAnimator>("com.fendevan.videogenerator.videocanvas.animator"))
                    .registerTypeAdapter(VideoSubtitleDrawable.class,
                            new InterfaceAdapter<VideoSubtitleDrawable>("com.fendevan.videogenerator.subtitle.subtitles"))
                    .registerTypeAdapter(BaseSubtitleTemplateElement.class,
                            new InterfaceAdapter<>("com.fendevan.videogenerator.subtitle.template"))
                    .registerTypeAdapter(Element.class,
                            new InterfaceAdapter<>("com.fendevan.data.bean.subtitle"))
                    .registerTypeAdapter(Effect.class,
                            new InterfaceAdapter<>("com.fendevan.data.bean.subtitle"))
                    .registerTypeAdapter(AutoLayoutElement.class, new AutoLayoutElementAdapter(false))
                    .registerTypeAdapter(BaseGridElement.class, new GridLayoutElementAdapter())
                    .registerTypeAdapter(FilterAdjust.class, new FilterAdjustAdapter())
                    .registerTypeAdapter(EffectValueV2.class, new EffectValueAdapter())
                    .create();
        }
        return gson;
    }

    /**
     * Created on first call with this application as context, and reused afterwards.
     */
    public final synchronized VideoEditorPrefs getVideoEditorPrefs() {
        if (prefs == null) {
            prefs = new VideoEditorPrefs(this);
        }
        return prefs;
    }

    /**
     * The editor's second store over the same "videoeditor" preferences, created on first use.
     */
    public final synchronized app.prefs2.VideoEditorPrefs getCacheManager() {
        if (cacheManager == null) {
            cacheManager = new app.prefs2.VideoEditorPrefs(this);
        }
        return cacheManager;
    }

    /**
     * Gson treats Boolean.class and boolean.class as distinct types, so the deserializer is
     * registered for both to cover boxed and primitive fields.
     */
    public final synchronized Gson getBooleanGson() {
        if (booleanGson == null) {
            booleanGson = new GsonBuilder().registerTypeAdapter(Boolean.class, new MacBooleanJsonDeserializer())
                    .registerTypeAdapter(boolean.class, new MacBooleanJsonDeserializer())
                    .create();
        }
        return booleanGson;
    }

    public final synchronized Gson getPlainGson() {
        if (plainGson == null) {
            // Uses default settings, with no adapters or exclusions; unlike getGson(), writing NaN
            // or infinity throws here.
            plainGson = new GsonBuilder().create();
        }
        return plainGson;
    }

    /**
     * Keeps numbers of untyped fields lazy, like getGson(), without its adapters or exclusions.
     */
    public final synchronized Gson getLazyNumberGson() {
        if (lazyNumberGson == null) {
            lazyNumberGson = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
        }
        return lazyNumberGson;
    }

    /**
     * An inner class, so each instance holds a reference to the application; the priority argument
     * follows android.util.Log values.
     */
    private class LevelFilteredLogTree extends Timber.Tree {
        @Override
        protected void log(int ordinal, @Nullable String tag, @NonNull String message, @Nullable Throwable thr) {
            // Priorities below 5 (VERBOSE 2, DEBUG 3, INFO 4) are dropped; Timber.w at 5 and
            // Timber.e at 6 pass through.
            if (ordinal < 5) return;
            // The tag is passed on unchanged, including null when Timber had none.
            LogManager.getInstance().getLogger(tag).log(ordinal, message, thr);
        }
    }

    /**
     * Returns the fallback path until initialize has reassigned it.
     */
    public String getTransitionPath() {
        return transitionPath;
    }
}
