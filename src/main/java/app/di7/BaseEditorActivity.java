/*
 * Process-wide base that the rest of the app reaches through getInstance; it wires up startup work
 * and shared JSON tools. initialize first runs the parent setup and installs scheduler hooks. It
 * then hands a long chain of one-time setup to TaskExecutor, so that chain runs off the calling
 * thread. initCore separately sets up the log files. Four lazily created objects are each built
 * once, on first request, under the instance lock: the main Gson, a Gson with a custom boolean
 * deserializer, a lazy-number Gson and the editor prefs. Subclasses must implement openProject and
 * may override supportsOfflineMode.
 */
package app.di7;

import android.content.pm.ApplicationInfo;
import app.beat.BeatFileMigrator;
import app.bitmapcache.ImageLoader;
import app.dallator.DraftSource;
import app.logging.LogManager;
import app.prefs2.VideoEditorPrefs;
import app.scheduler.SchedulerHooks;
import router.Router;
import app.startup.AppInitializer;
import com.fendevan.vlog.base.BaseApplication;
import app.video.util.OverlayMaskManager;

import androidx.annotation.Nullable;

import com.fendevan.videogenerator.filter.FilterManager;
import com.fendevan.videogenerator.font.FontManager;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateElement;
import app.media2.EffectInterpolatorManager;
import com.fendevan.core.util.FxHelper;
import com.fendevan.core.util.GenerateSizeHelper;
import app.media2.InterpolatorManager;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.core.util.TaskExecutor;
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable;
import com.fendevan.videogenerator.videocanvas.VideoDrawable;
import com.fendevan.videogenerator.videocanvas.animator.VideoDrawableAnimator;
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
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.util.Set;

public abstract class BaseEditorActivity extends BaseApplication {

    private Gson gson;
    private VideoEditorPrefs cacheManager;
    private Gson boolGson;
    private Gson lazyNumberGson;

    public static BaseEditorActivity getInstance() {
        // The cast throws ClassCastException if the registered instance is any other subclass of
        // BaseApplication.
        return (BaseEditorActivity) BaseApplication.Companion.getInstance();
    }

    /**
     * True when the debuggable flag is set in this package's ApplicationInfo, so the result
     * follows the installed build rather than any runtime switch.
     */
    protected boolean isDebugMode() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Default answer for subclasses that do not override it.
     */
    public boolean supportsOfflineMode() {
        return false;
    }

    @Override
    public void initialize() {
        super.initialize();
        // The hooks are installed on the calling thread before the startup task is queued, so they
        // are already in place when that task starts.
        SchedulerHooks.INSTANCE.installHooks();
        initServices();
    }

    private void initServices() {
        // Startup work runs in the background
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The DraftSource service has to be registered with the router before this task
                // runs, since its result is used right away.
                DraftSource contract = Router.service(DraftSource.class).get();
                contract.clearDraft();
                BeatFileMigrator.INSTANCE.migrate();
                AppInitializer.initialize(BaseEditorActivity.this);
                EffectInterpolatorManager.getInstance().loadInterpolators(BaseEditorActivity.this);
                InterpolatorManager.getInstance().loadInterpolators(BaseEditorActivity.this);
                FilterManager.Companion.getInstance().init();
                // getGson is synchronized, so building the shared Gson here on the background
                // thread cannot race with a first call from another thread.
                OverlayMaskManager.getInstance().init(BaseEditorActivity.this.getGson(), getApplicationContext());
                // 拷贝小转场文件
                String smallTransitionDir = getProjectPath();
                // The bundled clip is copied when nothing exists at the target path or when what
                // exists fails the video check, so a file that fails the check is copied over
                // again on a later start.
                if (!StoragePathUtils.fileExists(smallTransitionDir) || !StoragePathUtils.isVideoFile(smallTransitionDir)) {
                    StoragePathUtils.copyAssetFile(getApplicationContext(), "transitions/small_transition.mp4", smallTransitionDir, true);
                }
                //初始化字体管理器
                FontManager.Companion.getInstance().initAndFlowAllFont();
                GenerateSizeHelper.getInstance().setLogger(getAppModule());
                GenerateSizeHelper.getInstance().computeSize();
                FxHelper.INSTANCE.init(BaseEditorActivity.this);
            }
        });
    }

    @Override
    public void initCore() {
        // Unlike initServices, log setup runs on the calling thread, so the loggers exist before
        // initCore returns.
        String logPath =  StoragePathUtils.getLogDir(getApplicationContext());
        LogManager.getInstance().initDefaultLogger(logPath);
        // Each registerConfig pairs a file in the log directory with the name in its third
        // argument; for example, "audio" maps to audio.log beside the default log.
        LogManager.getInstance().registerConfig(logPath, "generate.log", "generate");
        LogManager.getInstance().registerConfig(logPath, "audio.log", "audio");
        LogManager.getInstance().registerConfig(logPath, "generate_media_info.log", "generate_media_info");
        LogManager.getInstance().registerConfig(logPath, "egl.log", "egl");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the same trim level on after the parent has handled it, so ImageLoader can
        // release memory at that level.
        ImageLoader.getInstance().onTrimMemory(level);
    }

    public String getFilePath(final String fileName) {
        // Joins the music directory and fileName with the platform separator and does not check
        // fileName; for example, "beat.mp3" gives the music directory followed by "/beat.mp3" on
        // Android.
        return StoragePathUtils.getMusicDir(this) + File.separator + fileName;
    }

    public String getProjectPath() {
        // Despite its name, this returns the small transition clip path, which is also where
        // initServices copies the bundled transition file.
        return StoragePathUtils.getSmallTransitionPath(this);
    }

    public abstract void openProject(String projectId, String templateId, @Nullable Set<String> removeResources);

    public final synchronized Gson getGson() {
        // Built once under the instance lock and then reused, so every caller shares the same
        // configured instance.
        if (gson == null) {
            // NaN and infinite floats are written out instead of making serialization throw, and
            // numbers read into untyped fields stay lazily parsed rather than becoming Double. The
            // exclusion strategy applies to both writing and reading.
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // A missing field description is treated as excluded.
                            if (f == null) {
                                return true;
                            }
                            String name = f.getName();
                            // Fields with these names are skipped in every class, whatever type
                            // declares them, so they are never written to or read from JSON.
                            return "numFrames".equals(name) ||
                                    "keyFrameTimeUsList".equals(name) ||
                                    "rFrameTimeUsList".equals(name);
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    });
            // registerTypeAdapter binds each adapter to exactly the listed type, so a field
            // declared as a concrete subclass does not go through these adapters. Each
            // InterfaceAdapter receives the packages listed for its base type.
            gsonBuilder.registerTypeAdapter(VideoDrawable.class, new InterfaceAdapter<VideoDrawable>("com.fendevan.videogenerator.videocanvas.drawable", "com.fendevan.videogenerator.subtitle.text", "com.fendevan.core.subtitle.text", "com.fendevan.videogenerator.subtitle.subtitles", "com.fendevan.core.subtitle.subtitles", "com.fendevan.videogenerator.subtitle", "com.fendevan.core.subtitle"));
            gsonBuilder.registerTypeAdapter(BaseVideoTextureVideoDrawable.class, new InterfaceAdapter<BaseVideoTextureVideoDrawable>("com.fendevan.videogenerator.subtitle.template", "com.fendevan.core.subtitle.template", "com.fendevan.videogenerator.subtitle.subtitles", "com.fendevan.core.subtitle.subtitles"));
            gsonBuilder.registerTypeAdapter(VideoDrawableAnimator.class, new InterfaceAdapter<VideoDrawableAnimator>("com.fendevan.videogenerator.videocanvas.animator"));
            gsonBuilder.registerTypeAdapter(VideoSubtitleDrawable.class, new InterfaceAdapter<VideoSubtitleDrawable>("com.fendevan.videogenerator.subtitle.subtitles", "com.fendevan.core.subtitle.subtitles"));
            gsonBuilder.registerTypeAdapter(BaseSubtitleTemplateElement.class, new InterfaceAdapter<BaseSubtitleTemplateElement>("com.fendevan.videogenerator.subtitle.template", "com.fendevan.core.subtitle.template"));
            gsonBuilder.registerTypeAdapter(Element.class, new InterfaceAdapter<Element>("com.fendevan.data.bean.subtitle"));
            gsonBuilder.registerTypeAdapter(Effect.class, new InterfaceAdapter<Effect>("com.fendevan.data.bean.subtitle"));
            gsonBuilder.registerTypeAdapter(AutoLayoutElement.class, new AutoLayoutElementAdapter(false));
            gsonBuilder.registerTypeAdapter(BaseGridElement.class, new GridLayoutElementAdapter());
            gsonBuilder.registerTypeAdapter(FilterAdjust.class, new FilterAdjustAdapter());
            gsonBuilder.registerTypeAdapter(EffectValueV2.class, new EffectValueAdapter());
            gson = gsonBuilder.create();
        }
        return gson;
    }

    public final synchronized VideoEditorPrefs getCacheManager() {
        // Created on first request with this object as its context and kept for the life of the
        // instance.
        if (this.cacheManager == null) {
            this.cacheManager = new VideoEditorPrefs(this);
        }
        return this.cacheManager;
    }

    public final synchronized Gson getBoolGson() {
        if (boolGson == null) {
            // Independent of getGson: it has none of the exclusions or type adapters, only the
            // custom deserializer for both Boolean and primitive boolean.
            boolGson = new GsonBuilder()
                    .registerTypeAdapter(Boolean.class, new MacBooleanJsonDeserializer())
                    .registerTypeAdapter(Boolean.TYPE, new MacBooleanJsonDeserializer())
                    .create();
        }
        return boolGson;
    }

    public final synchronized Gson getLazyNumberGson() {
        if (lazyNumberGson == null) {
            // A plain Gson whose only change is the lazy number policy, for callers that need
            // untyped numbers kept unparsed without the project adapters.
            lazyNumberGson = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
        }
        return lazyNumberGson;
    }
}
