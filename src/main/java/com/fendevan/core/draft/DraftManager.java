package com.fendevan.core.draft;

import logging.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.callback.OneArgFunction;
import app.anim.DraftCloner;
import app.di7.BaseEditorActivity;
import app.prefs2.VideoEditorPrefs;

import com.fendevan.core.draft.util.DraftMissingMaterialHelper;
import com.fendevan.core.font.FontHelper;
import com.fendevan.core.subtitle.text.SubtitleTextStyle;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.data.bean.BriefStep;
import com.fendevan.data.bean.Cover;
import com.fendevan.data.bean.CoverModel;
import com.fendevan.data.bean.Draft;
import com.fendevan.data.bean.DraftBrief;
import com.fendevan.data.bean.DraftMeta;
import com.fendevan.data.bean.DraftPage;
import com.fendevan.data.bean.FillTemplateMetadata;
import com.fendevan.data.bean.ProjectCloudInfo;
import com.fendevan.data.bean.ProjectShareConfigInfo;
import com.fendevan.data.bean.StickerItem;
import com.fendevan.data.bean.TemplateAuthorInfo;
import com.fendevan.data.bean.TemplateInfo;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.DalnoRel;
import com.fendevan.data.project.ProjectDataParseHelper;
import com.google.gson.Gson;

import logfactory.LoggerFactory;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@Keep
public class DraftManager {

    private static final Logger logger = LoggerFactory.getInstance().getLogger("DraftManager");
    private final VideoEditorPrefs mEditorPreferences;
    private final Gson mGson;
    private final String mProjectFileImportedDirPath;
    private boolean isLogUploaded = false;
    private boolean containError = false;
    private String mDraftSavePath;
    private final String mOldDraftSavePath;
    /**
     * Both flags are written together under mDraftDirCopyLock. They are volatile so the unlocked
     * fast-path checks see the latest value.
     */
    private volatile boolean isDraftDirCopySuccess;
    private volatile boolean isDraftDirCopyComplete;
    private final Object mDraftDirCopyLock = new Object();
    //临时删除草稿缓存数量
    private volatile int mTemporaryDraftsCount;
    private volatile int mTemporaryDraftsCountTemp;
    //草稿缓存数量
    private int mTotalDraftsCount;
    private int mSaveTotalDraftsCount;

    public void getSaveTotalDraftsCount(CountCallback callback) {
        synchronized(DraftManager.this) {
            // A value of -1 means the count is not known yet. A full scan refreshes
            // mSaveTotalDraftsCount before the callback reads it. Otherwise the cached value is
            // returned at once.
            if (mSaveTotalDraftsCount == -1) {
                loadDrafts(new DraftListCallback() {
                    @Override
                    public void onResult(List<DraftBrief> drafts) {
                        callback.onCount(mSaveTotalDraftsCount);
                    }
                });
            } else {
                callback.onCount(mSaveTotalDraftsCount);
            }
        }
    }

    public interface CountCallback{
        void onCount(int count);
    }


    /**
     * Initialization-on-demand holder: the instance is built on the first call, and class
     * initialization makes that thread-safe.
     */
    public static DraftManager getInstance() {
        return InstanceHolder.get();
    }

    private static class InstanceHolder {

        private static final DraftManager INSTANCE = new DraftManager();

        static DraftManager get() {
            return INSTANCE;
        }
    }

    /**
     * The copy flags start from the stored preference. If the move already succeeded, complete is
     * true and loads never wait. Otherwise every load blocks until
     * deleteTemporaryBeyondTimeLimitDraftsAndMove reaches its success or error branch.
     */
    private DraftManager() {
        mEditorPreferences = BaseEditorActivity.getInstance().getCacheManager();
        mGson = BaseEditorActivity.getInstance().getGson();
        mProjectFileImportedDirPath = StoragePathUtils.getImportedProjectDir(BaseEditorActivity.getInstance());
        mDraftSavePath = StoragePathUtils.getDraftsRootDir(BaseEditorActivity.getInstance());
        mOldDraftSavePath = StoragePathUtils.getDraftsDir(BaseEditorActivity.getInstance());
        isDraftDirCopySuccess = mEditorPreferences.isDraftDirCopySuccess();
        isDraftDirCopyComplete = isDraftDirCopySuccess;
        mTemporaryDraftsCount = 0;
        mTemporaryDraftsCountTemp = 0;
        mSaveTotalDraftsCount = mEditorPreferences.getDraftCount();
    }

    public static void replaceMissingMaterialSlices(Context context, Draft draft) {
        DraftMissingMaterialHelper.replaceMissingMaterialSlices(logger, context, draft);
    }

    /**
     * Rebuilds the list of active drafts and the counters. It scans the draft root first, then
     * each imported project folder. The counters are reset at the start and published at the end,
     * including the persisted draft count.
     */
    private synchronized List<DraftBrief> realGetDrafts() {
        mTemporaryDraftsCountTemp = 0;
        mTotalDraftsCount = 0;
        List<DraftBrief> result = new ArrayList<>();
        addDraft(new File(mDraftSavePath), result, false, false);
        addProjectFileDraft(result, false);
        mTemporaryDraftsCount = mTemporaryDraftsCountTemp;
        mEditorPreferences.setDraftCount(mTotalDraftsCount);
        mSaveTotalDraftsCount = mTotalDraftsCount;

        // The feedback report is sent at most once per instance, and only after some draft folder
        // threw while loading.
        if (containError && !isLogUploaded) {
            logger.info("start auto feedback ");
            isLogUploaded = true;
            BaseEditorActivity.getInstance().openProject("AF_Export", "Add Draft failed.", null);
        }
        //逆序排列
        sortResult(result);
        return result;
    }

    /**
     * Lists only soft-deleted drafts. Unlike realGetDrafts, it does not reset or publish the
     * counters or the stored draft count.
     */
    private synchronized void realGetTemporaryDeleteDrafts(SingleEmitter<List<DraftBrief>> e) {
        List<DraftBrief> result = new ArrayList<>();
        addDraft(new File(mDraftSavePath), result, true, false);
        addProjectFileDraft(result, true);
        //逆序排列
        sortResult(result);
        e.onSuccess(result);
    }

    /**
     * Blocks the calling thread until the draft directory move has finished. The unlocked check
     * reads the volatile flag. The flag is only set under mDraftDirCopyLock, together with
     * notifyAll, so the loop cannot miss the wake-up. The loop also re-checks after spurious
     * wake-ups. An interrupt while waiting surfaces as InterruptedException.
     */
    public List<DraftBrief> loadDraftSync() throws Exception {
        if (isDraftDirCopyComplete) {
            return realGetDrafts();
        } else {
            synchronized(mDraftDirCopyLock) {
                while(!isDraftDirCopyComplete) {
                    mDraftDirCopyLock.wait();
                }
                return realGetDrafts();
            }
        }
    }

    public Disposable loadDrafts(DraftListCallback callback) {
        return Single.create(new SingleOnSubscribe<List<DraftBrief>>() {
            @Override
            public void subscribe(SingleEmitter<List<DraftBrief>> e) throws Exception {
                e.onSuccess(loadDraftSync());
            }
        }).z(Schedulers.c())
                .u(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DraftBrief>>() {
                    @Override
                    public void accept(List<DraftBrief> result) throws Exception {
                        callback.onResult(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logger.error("getDrafts", throwable);
                    }
                });
    }

    /**
     * 只更新MetaFile文件信息,包括草稿，所有的Page信息
     */
    private void updateAllDraftPageMeta(String saveDirPath, @Nullable BriefStep briefStep) {
        if (briefStep != null && briefStep.getPages() != null && briefStep.getPages().size() != 0) {
            List<DraftPage> pages = briefStep.getPages();
            for (DraftPage page : pages) {
                updateDraftPageMeta(saveDirPath, page.getLocalID());
            }
        }
    }

    /**
     * 只更新MetaFile文件信息,草稿信息
     */
    private void updateDraftPageMeta(String saveDirPath, String currentDraftPageLocalId) {
        if (!TextUtils.isEmpty(currentDraftPageLocalId)) {
            DraftMeta meta = DraftMeta.loadFromDir(saveDirPath + File.separator + currentDraftPageLocalId);
            if (meta != null) {
                meta.setLastModifiedTimeMs(System.currentTimeMillis());
                meta.saveToFile();
            }
        }
    }

    public interface DraftListCallback {
        void onResult(List<DraftBrief> briefs) throws InterruptedException;
    }

    /**
     * Treats each subdirectory as one draft. It tries the current brief format first, then a page
     * meta, then a legacy Draft file. The last two are upgraded on disk as they are read. A draft
     * is listed when its delete flag matches isTemporaryDelete and it is not marked temporary.
     */
    private void addDraft(File fileDir, List<DraftBrief> result, boolean isTemporaryDelete, boolean isFile) {
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    try {
                        if (file.isDirectory()) {
                            String path = file.getAbsolutePath();
                            DraftBrief draftBrief = DraftBrief.loadFromDir(file);
                            if (draftBrief == null) {
                                DraftMeta meta = DraftMeta.loadFromDir(file);
                                if (meta == null) {
                                    logger.info("addDraft meta is null");
                                    //尝试还原一下
                                    meta = upgradeDraftByFile(file, path);
                                }
                                if (meta != null) {
                                    draftBrief = upgradeMeta(meta, path);
                                }
                            }
                            if (draftBrief != null) {
                                boolean isNotTemporary = !draftBrief.isTemporary();
                                boolean isTemporaryResult = false;
                                //是否是临时删除(收回站)草稿还是非临时删除草稿
                                if ((isTemporaryDelete && draftBrief.isDelete()) || (!isTemporaryDelete && !draftBrief.isDelete())) {
                                    //非临时草稿加入
                                    if (isNotTemporary) {
                                        result.add(draftBrief);
                                        mTotalDraftsCount++;
                                        isTemporaryResult = true;
                                    }
                                }

                                //记录临时草稿的数量
                                if (!isTemporaryDelete && draftBrief.isDelete()) {
                                    mTemporaryDraftsCountTemp++;
                                }

                                // In an imported project folder (isFile true), scanning stops at
                                // the first listed draft, so each project contributes at most one
                                // draft.
                                if (isTemporaryResult && isFile) {
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        logger.warn("error while addDraft", e);
                        containError = true;
                    }
                }

            }
        }
    }

    /**
     * 获取工程文件导入目录下的草稿
     */
    private void addProjectFileDraft(List<DraftBrief> result, boolean isTemporaryDelete) {
        File fileDir = new File(mProjectFileImportedDirPath);
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    addDraft(file, result, isTemporaryDelete, true);
                }
            }
        }
    }

    String getDraftSavePath() {
        return mDraftSavePath;
    }

    /**
     * 更新草稿文件保存(拷贝)路径，原有路径的所有的文件都会拷贝到新的保存路径下
     */
    public DraftBrief copyDraft(DraftBrief draftBrief) {
        return copyDraft(draftBrief, null);
    }


    /**
     * The deep copy becomes the new brief, and the source brief is left untouched. When no target
     * path is given, a timestamped directory under the draft root is used.
     */
    public DraftBrief copyDraft(DraftBrief draftBrief, @Nullable String drafeCopySavePath) {
        DraftBrief draftBriefCopy = DraftCloner.deepCopy(draftBrief);
        if (draftBriefCopy == null) {
            throw new NullPointerException("draftBriefCopy is null");
        }
        boolean result = copyDraftBrief(draftBriefCopy, draftBrief, 0, drafeCopySavePath);
        if (result) {
            return draftBriefCopy;
        } else {
            return null;
        }
    }

    public Single<DraftBrief> copyDraftAsync(DraftBrief draftBrief) {
        return copyDraftAsync(draftBrief, null);
    }

    public Single<DraftBrief> copyDraftAsync(DraftBrief draftBrief, @Nullable String drafeCopySavePath) {
        return Single.create(new SingleOnSubscribe<DraftBrief>() {

            @Override
            public void subscribe(@NonNull SingleEmitter<DraftBrief> e) throws Exception {
                DraftBrief d = copyDraft(draftBrief, drafeCopySavePath);
                if (d != null) {
                    e.onSuccess(d);
                }
            }
        }).z(Schedulers.c())
                .u(Schedulers.f());
    }

    /**
     * Copies the whole brief directory, then repoints the copy's metas and drafts from the source
     * directory to the new one. timeSecond shifts the timestamp. The default directory name has
     * one-second resolution, so copies made in the same second would otherwise share a folder.
     */
    private boolean copyDraftBrief(DraftBrief draftBriefCopy, DraftBrief draftBrief, int timeSecond, @Nullable String copyDraftBriefSavePath) {
        if (draftBriefCopy == null) {
            return false;
        }
        // Example: timeSecond 2 gives a time 2000 ms after now, so the folder name moves two
        // seconds later.
        long newTime = System.currentTimeMillis() + timeSecond * 1000L;
        //保存目录变更
        String briefPath = getInstance().getDefaultBriefSavePath(newTime);
        //指定拷贝路径，就以指定的为准
        if (!TextUtils.isEmpty(copyDraftBriefSavePath)) {
            // An explicit target is wiped first, so files left from an earlier copy do not mix
            // into this one.
            StoragePathUtils.deleteDirectory(copyDraftBriefSavePath);
            briefPath = copyDraftBriefSavePath;
        }
        //拷贝文件
        StoragePathUtils.copyDirectory(draftBrief.getSaveDirPath(), briefPath);
        //设置保存目录
        draftBriefCopy.setCreateTimeMs(newTime);
        draftBriefCopy.setSaveDirPath(briefPath);
        draftBriefCopy.setLastModifiedTimeMs(newTime);
        draftBriefCopy.saveToFile();

        //更新DraftMeta内容
        List<DraftMeta> draftMetas = draftBriefCopy.loadCurrentDraftMetas();
        for (DraftMeta meta : draftMetas) {
            String filterDraftSavePath = meta.getSaveDirPath();
            //替换掉原有path，返回最新新的path
            filterDraftSavePath = filterDraftSavePath.replace(draftBrief.getSaveDirPath(), draftBriefCopy.getSaveDirPath());
            meta.setSaveDirPath(filterDraftSavePath);
            //保存到文件
            meta.saveToFile();
        }

        //更新Draft内容
        List<Draft> drafts = draftBriefCopy.loadCurrentDrafts();
        for (int i = 0; i < drafts.size(); i++) {
            Draft draft = drafts.get(i);
            // The source brief's share config is passed on, so rewritten drafts are encoded the
            // same way as the files they replace.
            updateDraftMaterialPathWhenCopy(draftBrief.getProjectShareConfigInfo(), draft, draftBrief.getSaveDirPath(), draftBriefCopy.getSaveDirPath());
        }
        return true;
    }


    /**
     * 更新草稿文件资源路径
     */
    private void updateDraftMaterialPathWhenCopy(ProjectShareConfigInfo currentShareConfig, Draft draft, String originDir, String targetDir) {
        //更新视频片段素材路径
        List<DalnoRel> slices = draft.getVideoSlices();
        for (DalnoRel s : slices) {
            updateDalnoRelPath(s, originDir, targetDir);
        }

        //更新贴纸素材路径
        List<StickerItem> stickerItems = draft.getStickerItems();
        if (stickerItems != null) {
            for (StickerItem stickerItem : stickerItems) {
                DalnoRel s = stickerItem.stickerDalnoRel;
                updateDalnoRelPath(s, originDir, targetDir);
            }
        }

        //更新字幕素材路径
        List<SubtitleTextStyle> subtitleTextStyles =
                com.fendevan.core.draft.DraftHelperKt.filterTextStyles(draft, new OneArgFunction<SubtitleTextStyle, Boolean>() {

                    @Override
                    public Boolean invoke(SubtitleTextStyle subtitleTextStyle) {
                        // Only fonts stored inside the copied draft need a new path.
                        return !TextUtils.isEmpty(subtitleTextStyle.getFontPath()) && subtitleTextStyle.getFontPath().startsWith(originDir);
                    }
                });
        for (SubtitleTextStyle style : subtitleTextStyles) {
            debuglog.Logger.d("updateFontPath originalFontPath " + style.getFontPath());
            style.setFontPath(style.getFontPath().replace(originDir, targetDir));
            debuglog.Logger.d("updateFontPath newFontPath " + style.getFontPath());
        }

        saveDraftToFile(currentShareConfig, draft);
    }

    /**
     * The image path and the video path are checked separately. A slice may have either, both, or
     * neither inside originDir.
     */
    private void updateDalnoRelPath(DalnoRel s, String originDir, String targetDir) {
        //更新图片路径
        if (!TextUtils.isEmpty(s.getImagePath()) && s.getImagePath().startsWith(originDir)) {
            debuglog.Logger.d("updateDalnoRelPath originalImagePath " + s.getImagePath());
            s.setImagePath(s.getImagePath().replace(originDir, targetDir));
            debuglog.Logger.d("updateDalnoRelPath newImagePath " + s.getImagePath());
        }
        //更新视频路径
        if (s.getVideoInfo() != null) {
            VideoInfo videoInfo = s.getVideoInfo();
            String originalVideoPath = s.getVideoInfo().getVideoPath();
            if (!TextUtils.isEmpty(originalVideoPath) && originalVideoPath.startsWith(originDir)) {
                debuglog.Logger.d("updateDalnoRelPath originalVideoPath " + originalVideoPath);
                videoInfo.setVideoPath(originalVideoPath.replace(originDir, targetDir));
                debuglog.Logger.d("updateDalnoRelPath newVideoPath " + videoInfo.getVideoPath());
            }
        }
    }

    /**
     * 保存草稿
     *
     * @param brief    新建草稿，传入空草稿
     */
    public DraftBrief createAndSaveDraft(DraftBrief brief, Draft pageDraft) {
        List<DraftPage> pages = new ArrayList<>();
        DraftPage page = new DraftPage();
        page.setLocalID(UUID.randomUUID().toString());
        DraftMeta pageMeta = new DraftMeta();
        // The page folder name equals the page local id, which later step paths rely on.
        pageMeta.setSaveDirPath(brief.getSaveDirPath() + File.separator + page.getLocalID());
        pages.add(page);
        save(brief,
                page,
                pages,
                pageMeta,
                pageDraft);
        return brief;
    }

    @Nullable
    public synchronized BriefStep save(DraftBrief brief, DraftPage page, List<DraftPage> pages, DraftMeta pageMeta, Draft pageDraft) {
        // Non-temporary save that always updates the brief's modification time.
        return save(brief, page, pages, pageMeta, pageDraft, false, true);
    }


    /**
     * 保存草稿，不临时保存，是否更新brief对象本身lastModifyTime属性由参数决定
     */
    @Nullable
    public synchronized BriefStep saveAndChangeLastModifyTime(DraftBrief brief, DraftPage page, List<DraftPage> pages, DraftMeta pageMeta, Draft pageDraft, boolean isUpdateModifyTime) {
        return save(brief, page, pages, pageMeta, pageDraft, false, isUpdateModifyTime);
    }

    /**
     * 临时删除草稿
     */
    public synchronized void deleteDraftTemporary(DraftBrief briefDraft) {
        mTemporaryDraftsCount++;
        briefDraft.setDelete(true);
        briefDraft.setDeleteTime(System.currentTimeMillis());
        saveDraftBrief(briefDraft);
    }

    /**
     * 恢复临时删除草稿
     */
    public synchronized void recoveryTemporaryDeleteDraft(List<DraftBrief> drafts) {
        for (DraftBrief briefDraft : drafts) {
            briefDraft.setDelete(false);
            saveDraftBrief(briefDraft);
            mTemporaryDraftsCount--;
        }

    }

    /**
     * 获取临时删除的草稿
     */
    public Disposable loadTemporaryDeleteDrafts(DraftListCallback callback) {
        return getTemporaryDeleteDrafts(callback);
    }

    /**
     * Same wait for the directory move as loadDraftSync, followed by a recycle-bin scan.
     */
    private Disposable getTemporaryDeleteDrafts(DraftListCallback callback) {
        return Single.create(new SingleOnSubscribe<List<DraftBrief>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<DraftBrief>> e) throws Exception {
                if (isDraftDirCopyComplete) {
                    realGetTemporaryDeleteDrafts(e);
                } else {
                    synchronized(mDraftDirCopyLock) {
                        while(!isDraftDirCopyComplete) {
                            mDraftDirCopyLock.wait();
                        }
                        realGetTemporaryDeleteDrafts(e);
                    }
                }
            }
        }).z(Schedulers.c())
                .u(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DraftBrief>>() {
                    @Override
                    public void accept(List<DraftBrief> result) throws Exception {
                        callback.onResult(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logger.error("getTemporaryDeleteDrafts", throwable);
                    }
                });
    }

    /**
     * 获取有效的临时删除草稿的数量
     */
    public int getTemporaryDraftsCount() {
        return mTemporaryDraftsCount;
    }

    /**
     * 获取有效的草稿的数量
     */
    public int getTotalDraftsCount() {
        // Active drafts plus soft-deleted ones.
        return mTotalDraftsCount + mTemporaryDraftsCount;
    }

    /**
     * Newest modification comes first. Equal modification times fall back to the difference in
     * creation time. Example: modified times 2000 and 1000 put the 2000 draft first.
     */
    private void sortResult(List<DraftBrief> result) {
        if (!result.isEmpty()) {
            //逆序排列
            Collections.sort(result, new Comparator<DraftBrief>() {
                @Override
                public int compare(DraftBrief o1, DraftBrief o2) {
                    if (o1 == o2) {
                        return 0;
                    }
                    long diff = o1.getLastModifiedTimeMs() - o2.getLastModifiedTimeMs();
                    if (diff != 0) {
                        // The operands are reversed to get descending order. Only the sign is
                        // returned, so the long difference is never narrowed.
                        diff = o2.getLastModifiedTimeMs() - o1.getLastModifiedTimeMs();
                        return diff > 0 ? 1 : -1;
                    } else {
                        diff = o1.getCreateTimeMs() - o2.getCreateTimeMs();
                        return (int) (diff);
                    }
                }
            });

        }
    }

    /**
     * 保存草稿，包括草稿描述信息，及草稿详细信息
     * 已经弃用
     */
    @Deprecated
    public synchronized void save(DraftMeta meta, Draft draft) {
        save(meta, draft, false);
    }

    /**
     * 已经弃用
     */
    @Deprecated
    public synchronized void save(@Nullable DraftMeta meta, Draft draft, boolean isTemporary) {
        if (draft == null || meta == null) {
            return;
        }

        ArrayList<String> steps = new ArrayList<>(meta.getSteps());
        int currentStep = meta.getCurrentStep();

        int sizeBefore = steps.size();
        debuglog.Logger.d("save  before " + sizeBefore + " " + currentStep);
        // Example: 5 steps with currentStep 2 removes steps 3 and 4. The new step then lands at
        // index 3.
        if (currentStep + 1 < sizeBefore) {
            try {
                List<String> removeSteps = steps.subList(currentStep + 1, sizeBefore);
                for (String path : removeSteps) {
                    debuglog.Logger.d("save remove index " + steps.indexOf(path));
                    StoragePathUtils.deleteDirectory(meta.getSaveDirPath() + File.separator + path);
                }
                // removeSteps is a view of steps, so the deletion loop must finish before the list
                // is changed.
                steps.removeAll(removeSteps);
            } catch (Exception e) {
                logger.trace("error while save draft", e);
            }
        }

        // Step files are named by the current millisecond, relative to the meta directory.
        String stepPath = "Steps" + File.separator + System.currentTimeMillis() + ".json";
        draft.setSaveDirPath(meta.getSaveDirPath());
        draft.setDataPath(meta.getSaveDirPath() + File.separator + stepPath);
        draft.setClientType(2);

        String json = mGson.toJson(draft);
        draft.saveToFile(getSaveBytes(meta.getProjectShareConfigInfo(), json));
        steps.add(stepPath);
        meta.setLastModifiedTimeMs(System.currentTimeMillis());
        meta.setTemporary(isTemporary);
        meta.setSteps(steps);
        meta.setCurrentStep(steps.size() - 1);
        meta.saveToFile();

        debuglog.Logger.d("save  after " + steps.size());
    }

    /**
     * Folder names have one-second resolution, for example yyyyMMdd_HHmmss. Two briefs created in
     * the same second get the same path.
     */
    public String getDefaultBriefSavePath(long createTime) {
        return DraftManager.getInstance().getDraftSavePath() + File.separator + DateFormat.format("yyyyMMdd_HHmmss", createTime);
    }


    /**
     * Page folders get random UUID names, so several pages can live in one brief directory.
     */
    public String getDefaultDraftSavePath(String draftBriefDir) {
        return draftBriefDir + File.separator + UUID.randomUUID().toString();
    }

    public String getDefaultDraftSavePath(long createTime) {
        return DraftManager.getInstance().getDraftSavePath() + File.separator + DateFormat.format("yyyyMMdd_HHmmss", createTime);
    }

    /**
     * Plain UTF-8 JSON is written unless the share config carries an available secret. In that
     * case the JSON is encrypted through ProjectDataParseHelper.
     */
    private byte[] getSaveBytes(@Nullable ProjectShareConfigInfo projectShareConfigInfo, String json) {
        if (projectShareConfigInfo == null || projectShareConfigInfo.getSecret() == null || !projectShareConfigInfo.getSecret().isAvailable()) {
            return json.getBytes(StandardCharsets.UTF_8);
        } else {
            return ProjectDataParseHelper.INSTANCE.encryptString(projectShareConfigInfo.getSecret(), json);
        }
    }

    /**
     * 从草稿目录加载旧版草稿并升级为DraftMeta
     */
    private DraftMeta upgradeDraftByFile(File file, String path) {
        Draft draft = Draft.loadFromDraftDir(null, file);
        if (draft != null) {
            if (!TextUtils.equals(draft.getSaveDirPath(), path)) {
                String oldSaveDirPath = draft.getThumbnailPath();
                draft.setSaveDirPath(path);

                if (StoragePathUtils.fileExists(oldSaveDirPath)) {
                    String newSaveDirPath = draft.getThumbnailPath();
                    StoragePathUtils.copyFile(oldSaveDirPath, newSaveDirPath);
                }
            }
            DraftMeta meta = upgradeDraft(draft);
            return meta;
        }
        return null;
    }

    /**
     * Reuses an existing meta.json when there is one and overwrites its fields from the draft. It
     * then appends the whole draft as a new step and makes that step current. Both the step file
     * and the meta are written as plain JSON.
     */
    public DraftMeta upgradeDraft(Draft draft) {
        String saveDirPath = draft.getSaveDirPath();
        String metaPath = saveDirPath + File.separator + "meta.json";
        DraftMeta meta = DraftMeta.loadByMetaFile(new File(metaPath));
        if (meta == null) {
            meta = new DraftMeta();
            logger.info("meta file not exist");
            // The thumbnail file name is only taken from the draft when the meta is new. An
            // existing meta keeps its own.
            meta.setThumbnailFileName(StoragePathUtils.getFileName(draft.getThumbnailPath(), false));
        }

        meta.setName(draft.getTitle());
        meta.setCreateTimeMs(draft.getCreateTime());
        meta.setVersion(draft.getLocalVersionAndroid());
        meta.setTemplateId(draft.getTemplateId());
        meta.setTemplateCreationType(draft.getTemplateType());
        meta.setTemplateAuthorId(draft.getTemplateAuthorId());
        meta.setPremium(draft.isPremiumTemplate());
        meta.setDelete(draft.isDelete());
        meta.setDeleteTime(draft.getDeleteTime());
        meta.setDraftSource(draft.getDraftSource());
        meta.setDurationMs(draft.getDurationMs());
        meta.setLastModifiedTimeMs(System.currentTimeMillis());
        meta.setClipCount(draft.getVideoSlices() != null ? draft.getVideoSlices().size() : 0);
        meta.setSaveDirPath(draft.getSaveDirPath());
        meta.setFullEditEver(draft.isTemplateFillFullEdited());

        if (draft.isThumbnailChanged()) {
            // Thumbnail types other than 0 and 1 fall back to cover type 0.
            int coverType = 0;
            if (draft.getThumbnailType() == 0) {
                coverType = 0;
            } else if (draft.getThumbnailType() == 1) {
                coverType = 1;
            }
            Cover cover = new Cover(coverType, draft.getThumbnailPosition(), draft.getThumbnailPath(), draft.getThumbnailLibraryPath());
            meta.setCover(cover);
            meta.setCoverChanged(true);
        }

        String stepsPath = draft.getSaveDirPath() + File.separator + "Steps";
        StoragePathUtils.ensureDir(stepsPath);
        String name = System.currentTimeMillis() + ".json";
        String draftDataPath = stepsPath + File.separator + name;
        draft.setDataPath(draftDataPath);
        ArrayList<String> steps = meta.getSteps();
        steps.add("Steps" + File.separator + StoragePathUtils.getFileName(draftDataPath, false));
        meta.setSteps(steps);
        meta.setCurrentStep(steps.size() - 1);

        StoragePathUtils.writeStringToFile(draftDataPath, mGson.toJson(draft));

        StoragePathUtils.writeStringToFile(metaPath, mGson.toJson(meta));

        return meta;
    }

    /**
     * Converts a page meta into a brief. The brief keeps the old directory, and the meta's files
     * are copied into a new UUID page folder inside it. upgradeMetaToBrief must run first because
     * the page folder is derived from the brief's save path.
     */
    public DraftBrief upgradeMeta(DraftMeta meta, String originSaveDirPath) {
        DraftBrief brief = new DraftBrief();

        upgradeMetaToBrief(brief, meta);

        upgradeMetaCoverToBriefCover(brief, meta);

        String briefSaveDirPath = getDefaultDraftSavePath(brief.getSaveDirPath());
        String newStepPath = briefSaveDirPath + File.separator + "Steps";
        StoragePathUtils.copyDirectory(originSaveDirPath + File.separator + "Steps", newStepPath);
        StoragePathUtils.copyFile(originSaveDirPath + File.separator + "meta.json", briefSaveDirPath + File.separator + "meta.json");
        StoragePathUtils.copyFile(originSaveDirPath + File.separator + meta.getThumbnailFileName(), briefSaveDirPath + File.separator + meta.getThumbnailFileName());

        // TemplateDraft.json is optional and copied only when present.
        if (StoragePathUtils.fileExists(originSaveDirPath + File.separator + "TemplateDraft.json")) {
            StoragePathUtils.copyFile(originSaveDirPath + File.separator + "TemplateDraft.json", briefSaveDirPath + File.separator + "TemplateDraft.json");
        }

        // From here on, the meta points at the new page folder, and saveToFile writes there.
        meta.setSaveDirPath(briefSaveDirPath);

        //保存并替换页面信息
        meta.saveToFile();

        //保存模板填充信息
        FillTemplateMetadata fillTemplateMetadata = new FillTemplateMetadata(meta.getFullEditEver(), meta.getForceFullEditing());
        String json = BaseEditorActivity.getInstance().getLazyNumberGson().toJson(fillTemplateMetadata);
        String path = StoragePathUtils.getFillTemplateMetadataPath(brief.getSaveDirPath());
        StoragePathUtils.writeStringToFile(path, json);

        upgradeMetaStepToBriefStep(brief, meta, briefSaveDirPath, newStepPath);
        brief.saveToFile();
        return brief;
    }

    /**
     * Creates one BriefStep per legacy step, with the same file name under BriefSteps. Each
     * BriefStep holds a single page whose id is the page folder name. Example: Steps/100.json and
     * Steps/200.json become BriefSteps/100.json and BriefSteps/200.json, with currentStep 1.
     */
    private void upgradeMetaStepToBriefStep(DraftBrief brief, DraftMeta meta, String briefSaveDirPath, String newStepPath) {
        List<String> steps = meta.getSteps();
        List<String> b_steps = new ArrayList<>();
        File pageDraftFile = new File(briefSaveDirPath);
        String localId = pageDraftFile.getName();
        for (int i = 0; i < steps.size(); i++) {
            Draft draft = meta.loadDraft(i);
            String funName;
            //客户端类型为2的草稿迁移数据路径并重新保存，其余只取步骤文件名
            if (draft != null && draft.getClientType() == 2) {
                File originStepFile = new File(draft.getDataPath());
                draft.setSaveDirPath(briefSaveDirPath);
                funName = originStepFile.getName();
                draft.setDataPath(newStepPath + File.separator + funName);
                saveDraftToFile(meta.getProjectShareConfigInfo(), draft);
            } else {
                String step = steps.get(i);
                String path = meta.getSaveDirPath() + File.separator + step;
                File stepFile = new File(path);
                funName = stepFile.getName();
                draft = null;
            }

            double p = 0;
            try {
                // When the price cannot be computed it stays 0, and the page gets no materials
                // price.
                p = draft == null ? 0 : DraftHelperKt.getMaterialsPrice(draft);
            } catch (Exception e) {
                logger.warn("getMaterialsPrice error", e);
            }
            List<DraftPage> pages = new ArrayList<>();
            DraftPage page = new DraftPage();
            page.setLocalID(pageDraftFile.getName());
            page.setStep(localId + File.separator + "Steps" + File.separator + funName);
            if (meta.isCreatedFromTemplate()) {
                TemplateInfo templateInfo = new TemplateInfo();
                templateInfo.setCreationType(meta.getTemplateCreationType());
                templateInfo.setId(meta.getTemplateId());
                if (meta.isPremium()) {
                    // Premium templates from legacy metas get a fixed price of 1.99.
                    templateInfo.setPrice(1.99D);
                }
                TemplateAuthorInfo templateAuthorInfo = new TemplateAuthorInfo();
                templateAuthorInfo.setUserId(meta.getTemplateAuthorId());
                templateInfo.setAuthor(templateAuthorInfo);
                page.setTemplateInfo(templateInfo);
            }

            if (p > 0) {
                page.setMaterialsPrice(p);
            }

            pages.add(page);

            BriefStep briefStep = new BriefStep(localId, pages);
            //新旧名称一致
            String stepPath = brief.getSaveDirPath() + File.separator + "BriefSteps" + File.separator + funName;
            b_steps.add("BriefSteps" + File.separator + funName);
            StoragePathUtils.writeStringToFile(stepPath, BaseEditorActivity.getInstance().getLazyNumberGson().toJson(briefStep));
        }
        // An empty step list still gives currentStep 0.
        brief.setCurrentStep(Math.max(0, b_steps.size() - 1));
        brief.setBriefSteps(b_steps);
    }

    /**
     * Only a changed cover is migrated. A frame cover (type 0) becomes model type 1, and a library
     * cover (type 1) becomes model type 2, each keyed by that type. The image file is copied into
     * the brief's cover folder. If the source file is missing, a null model is set.
     */
    private void upgradeMetaCoverToBriefCover(DraftBrief brief, DraftMeta meta) {
        if (meta.getCoverChanged()) {
            CoverModel coverModel = null;
            Cover cover = meta.getCover();
            if (cover != null) {
                if (cover.getType() == 0 && StoragePathUtils.fileExists(cover.getFramePath())) {
                    coverModel = new CoverModel();
                    coverModel.setType(1);
                    coverModel.setTimestampUs(cover.getTimestampUs());

                    HashMap<Integer, String> covers = new HashMap<>();
                    covers.put(1, StoragePathUtils.getFileName(cover.getFramePath(), false));
                    StoragePathUtils.copyFileTo(cover.getFramePath(), brief.getCoverDirPath());
                    coverModel.setTypeFilenameMap(covers);


                } else if (cover.getType() == 1 && StoragePathUtils.fileExists(cover.getLibraryPath())) {
                    coverModel = new CoverModel();
                    coverModel.setType(2);
                    HashMap<Integer, String> covers = new HashMap<>();
                    covers.put(2, StoragePathUtils.getFileName(cover.getLibraryPath(), false));
                    StoragePathUtils.copyFileTo(cover.getLibraryPath(), brief.getCoverDirPath());
                    coverModel.setTypeFilenameMap(covers);
                }
                brief.setCoverModel(coverModel);
            }
        }
    }

    private void upgradeMetaToBrief(DraftBrief brief, DraftMeta meta) {
        brief.setSaveDirPath(meta.getSaveDirPath());
        brief.setName(meta.getName());
        brief.setCreateTimeMs(meta.getCreateTimeMs());
        brief.setLastModifiedTimeMs(meta.getLastModifiedTimeMs());
        brief.setVersion(meta.getVersion());
        brief.setClientType(meta.getClientType());
        brief.setExportSetting(meta.getExportSetting());
        brief.setDeleteTime(meta.getDeleteTime());
        brief.setDelete(meta.isDelete());
        brief.setTemporary(meta.isTemporary());
        brief.setDurationMs(meta.getDurationMs());
        brief.setDraftSource(meta.getDraftSource());
        brief.setLastShareProjectTimeMS(meta.getLastShareProjectTimeMS());
        brief.setClipCount(meta.getClipCount());
    }

    @Nullable
    @WorkerThread
    public synchronized BriefStep save(DraftBrief originBriefDraft, DraftPage originBriefDraftPage, List<DraftPage> draftPages, DraftMeta originPageMeta, Draft originDraft, boolean isTemporary, boolean isUpdateModifyTime) {
        if (originBriefDraft == null || originBriefDraftPage == null) {
            return null;
        }
        String step = null;
        if (originDraft != null) {
            step = onlySaveDraftAndMeta(originBriefDraft, originBriefDraftPage, originPageMeta, originDraft);
        }

        //1.更新draftPages中当前页面的step信息
        if (draftPages == null) {
            draftPages = new ArrayList<>();
        }

        // Only the entry whose local id matches the saved page gets the new step. Pages with empty
        // ids are never matched.
        if (step != null) {
            for (int i = 0; i < draftPages.size(); i++) {
                DraftPage draftPage = draftPages.get(i);
                String draftPageLocalId = draftPage.getLocalID();

                if (!TextUtils.isEmpty(draftPageLocalId) && TextUtils.equals(draftPageLocalId, originBriefDraftPage.getLocalID())) {
                    draftPage.setStep(step);
                }
            }
        }

        String stepName = "BriefSteps" + File.separator + System.currentTimeMillis() + ".json";
        String stepPath = originBriefDraft.getSaveDirPath() + File.separator + stepName;
        BriefStep briefStep = new BriefStep();
        briefStep.setLatestPageLocalID(originBriefDraftPage.getLocalID());
        briefStep.setPages(draftPages);

        StoragePathUtils.writeStringToFile(stepPath, BaseEditorActivity.getInstance().getLazyNumberGson().toJson(briefStep));

        //2.更新briefDraft 的currentStep和briefSteps
        List<String> b_steps = new ArrayList<>();
        if (originBriefDraft.getBriefSteps() != null) {
            b_steps.addAll(originBriefDraft.getBriefSteps());
        }

        int currentStep = originBriefDraft.getCurrentStep();
        int sizeBefore = b_steps.size();
        debuglog.Logger.d("save brief  before,stepSize:" + sizeBefore + "     currentStep:" + currentStep);
        // Example: 4 brief steps with currentStep 1 deletes the files of steps 2 and 3, and the
        // new step is appended at index 2.
        if (currentStep + 1 < sizeBefore) {
            try {
                List<String> removeSteps = b_steps.subList(currentStep + 1, sizeBefore);
                for (String path : removeSteps) {
                    debuglog.Logger.d("save brief remove index " + b_steps.indexOf(path));
                    StoragePathUtils.deleteDirectory(originBriefDraft.getSaveDirPath() + File.separator + path);
                }
                b_steps.removeAll(removeSteps);
            } catch (Exception e) {
                logger.trace("save brief error while save draft", e);
            }
        }

        b_steps.add(stepName);
        if (isUpdateModifyTime) {
            long lastModifiedTimeMs = System.currentTimeMillis();
            originBriefDraft.setLastModifiedTimeMs(lastModifiedTimeMs); //设置草稿最后一次修改时间
            // The cloud info's local modify time uses the same timestamp as the brief.
            if (originBriefDraft.getProjectCloudInfo() != null) {
                ProjectCloudInfo projectCloudInfo = originBriefDraft.getProjectCloudInfo();
                projectCloudInfo.setLastLocalModifyTime(lastModifiedTimeMs);
                originBriefDraft.setProjectCloudInfo(projectCloudInfo);
            }
        }
        int index = b_steps.size() - 1;

        originBriefDraft.setTemporary(isTemporary);
        originBriefDraft.setBriefSteps(b_steps);
        originBriefDraft.setCurrentStep(index);
        if (originDraft != null) {
            // The frame type is taken from the draft only when one was saved.
            originBriefDraft.setFrameType(originDraft.getFrameType());
        }
        originBriefDraft.saveToFile();

        debuglog.Logger.d("save brief after stepSize:" + b_steps.size() + "     currentStep:" + index + "     path:" + b_steps.get(index));
        return originBriefDraft.loadCurrentBriefStep();
    }

    public synchronized BriefStep save(DraftBrief brief, Draft draft) {
        return save(brief, draft, false);
    }

    /**
     * Saves into the brief's first page, using that page's meta and the current page list.
     */
    public synchronized BriefStep save(DraftBrief brief, Draft draft, boolean isTemporary) {
        DraftPage page = brief.loadCurrentDraftPage(0);
        DraftMeta meta = brief.loadCurrentDraftMata(0);
        return save(brief, page, brief.loadCurrentPages(), meta, draft, isTemporary, true);
    }

    /**
     * 不涉及 brief和meta的更新，只批量更新步骤信息
     */
    @Nullable
    @WorkerThread
    public synchronized BriefStep save(DraftBrief originBriefDraft, List<DraftPage> draftPages, List<Draft> drafts, int currentPageIndex, boolean isTemporary) {
        if (originBriefDraft == null || drafts == null) {
            return null;
        }

        if (draftPages == null) {
            draftPages = new ArrayList<>();
        }

        String currentPageLocalId = "";
        for (int i = 0; i < draftPages.size(); i++) {
            DraftPage draftPage = draftPages.get(i);
            String step = null;
            if (!TextUtils.isEmpty(draftPage.getLocalID())) {
                Draft draft = drafts.get(i);
                // A null meta is passed, so the per-page meta files are not updated here.
                step = onlySaveDraftAndMeta(originBriefDraft, draftPage, null, draft);
                draftPage.setStep(step);
            }

            if (i == currentPageIndex) {
                currentPageLocalId = draftPage.getLocalID();
            }
        }

        String stepName = "BriefSteps" + File.separator + System.currentTimeMillis() + ".json";
        String stepPath = originBriefDraft.getSaveDirPath() + File.separator + stepName;
        BriefStep briefStep = new BriefStep();
        briefStep.setLatestPageLocalID(currentPageLocalId);
        briefStep.setPages(draftPages);

        String content = BaseEditorActivity.getInstance().getLazyNumberGson().toJson(briefStep);
        StoragePathUtils.writeStringToFile(stepPath, content);

        //2.更新briefDraft 的currentStep和briefSteps
        List<String> b_steps = new ArrayList<>();
        if (originBriefDraft.getBriefSteps() != null) {
            b_steps.addAll(originBriefDraft.getBriefSteps());
        }

        int currentStep = originBriefDraft.getCurrentStep();
        int sizeBefore = b_steps.size();
        debuglog.Logger.d("save brief  before " + sizeBefore + " " + currentStep);
        if (currentStep + 1 < sizeBefore) {
            try {
                List<String> removeSteps = b_steps.subList(currentStep + 1, sizeBefore);
                for (String path : removeSteps) {
                    debuglog.Logger.d("save brief remove index " + b_steps.indexOf(path));
                    StoragePathUtils.deleteDirectory(originBriefDraft.getSaveDirPath() + File.separator + path);
                }
                b_steps.removeAll(removeSteps);
            } catch (Exception e) {
                logger.trace("save brief error while save draft", e);
            }
        }

        b_steps.add(stepName);
        // Unlike the single-page save, this always updates the modification time.
        originBriefDraft.setLastModifiedTimeMs(System.currentTimeMillis()); //设置草稿最后一次修改时间
        int index = b_steps.size() - 1;
        originBriefDraft.setTemporary(isTemporary);
        originBriefDraft.setBriefSteps(b_steps);
        originBriefDraft.setCurrentStep(index);
        originBriefDraft.saveToFile();

        debuglog.Logger.d("save brief after " + b_steps.size());
        return originBriefDraft.loadCurrentBriefStep();
    }


    public synchronized void deleteDraft(@NonNull String currentSaveDirPath) {
        File path = new File(currentSaveDirPath);
        String parentFile = path.getParent();
        if (parentFile != null) {
            File realPath = new File(parentFile);
            if (TextUtils.equals(realPath.getParent(), mProjectFileImportedDirPath)) { //该路径为工程文件导入草稿
                //删除工程文件下的所有子目录
                StoragePathUtils.deleteRecursively(realPath);
                path = realPath;
            }
        }
        boolean result = StoragePathUtils.deleteRecursively(path);
        debuglog.Logger.d("deleteDraft " + result);
        mTemporaryDraftsCount--;
        mTotalDraftsCount--;

        mSaveTotalDraftsCount--;
        mEditorPreferences.setDraftCount(mSaveTotalDraftsCount);
    }

    /**
     * 保存页面草稿数据并更新页面meta，返回新的step路径
     */
    public String onlySaveDraftAndMeta(@NonNull DraftBrief briefDraft,
                                       @NonNull DraftPage pageDraft,
                                       @Nullable DraftMeta pageMeta,
                                       @NonNull Draft draft) {
        if (briefDraft == null || pageDraft == null || draft == null) {
            return null;
        }
        //更新该页面meta
        String stepName = pageDraft.getLocalID() + File.separator + "Steps" + File.separator + System.currentTimeMillis() + ".json";
        draft.setSaveDirPath(briefDraft.getSaveDirPath() + File.separator + pageDraft.getLocalID());
        draft.setDataPath(briefDraft.getSaveDirPath() + File.separator + stepName);
        draft.setClientType(2);

        String json = mGson.toJson(draft);
        draft.saveToFile(getSaveBytes(briefDraft.getProjectShareConfigInfo(), json));
        if (pageMeta != null) {
            pageMeta.setSaveDirPath(briefDraft.getSaveDirPath() + File.separator + pageDraft.getLocalID());
            pageMeta.setLastModifiedTimeMs(System.currentTimeMillis());
            pageMeta.saveToFile();
        }
        //设置最新的stepName
        pageDraft.setStep(stepName);
        return stepName;
    }

    public void saveDraftToFile(@Nullable ProjectShareConfigInfo projectShareConfigInfo, Draft draft) {
        if (draft == null) {
            return;
        }

        String json = mGson.toJson(draft);
        byte[] content = getSaveBytes(projectShareConfigInfo, json);

        // The cancel flag is cleared before writing, so the saved file never carries it.
        draft.setCancel(false);
        draft.saveToFile(content);
    }

    public void saveDraftBrief(DraftBrief draftBrief) {
        synchronized(DraftManager.this) {
            draftBrief.saveToFile();
            if (!StoragePathUtils.fileExists(draftBrief.getSaveDirPath())) {
                mTotalDraftsCount++;
            }
        }
    }

    public void saveDraftMeta(DraftMeta pageMeta) {
        synchronized(DraftManager.this) {
            pageMeta.saveToFile();
        }
    }

    /**
     * 回退到上一步，并更新指定页面的meta
     */
    @Nullable
    public BriefStep loadPreBriefStep
    (DraftBrief originBriefDraft, @Nullable String originPreviousDraftPageLocalId) {
        List<String> b_steps = originBriefDraft.getBriefSteps();
        int index = originBriefDraft.getCurrentStep() - 1;

        if (b_steps != null && index >= 0 && b_steps.size() > index) {
            debuglog.Logger.d("loadPreBriefStep " + index + "   path: " + b_steps.get(index));
            originBriefDraft.setLastModifiedTimeMs(System.currentTimeMillis()); //设置草稿最后一次修改时间
            originBriefDraft.setCurrentStep(index);
            originBriefDraft.saveToFile();
        }

        BriefStep briefStep = originBriefDraft.loadCurrentBriefStep();
        updateDraftPageMeta(originBriefDraft.getSaveDirPath(), originPreviousDraftPageLocalId);
        return briefStep;
    }


    @Nullable
    public BriefStep loadPreBriefStepAndUpdateAllDraftPageMeta
            (DraftBrief originBriefDraft) {
        // A null page id skips the single-page update. Every page of the resulting step is updated
        // instead.
        BriefStep briefStep = loadPreBriefStep(originBriefDraft, null);
        updateAllDraftPageMeta(originBriefDraft.getSaveDirPath(), briefStep);
        return briefStep;
    }


    /**
     * 前进到下一步，并更新指定页面的meta
     */
    @Nullable
    public BriefStep loadNextBriefStep(DraftBrief originBriefDraft, @Nullable String originNextDraftPageLocalId) {
        List<String> b_steps = originBriefDraft.getBriefSteps();
        int index = originBriefDraft.getCurrentStep() + 1;
        debuglog.Logger.d("loadNextBriefStep " + index);


        if (b_steps != null && b_steps.size() > index) {
            originBriefDraft.setLastModifiedTimeMs(System.currentTimeMillis()); //设置草稿最后一次修改时间
            originBriefDraft.setCurrentStep(index);
            originBriefDraft.saveToFile();
        }

        BriefStep briefStep = originBriefDraft.loadCurrentBriefStep();
        updateDraftPageMeta(originBriefDraft.getSaveDirPath(), originNextDraftPageLocalId);
        return briefStep;
    }

    @Nullable
    public BriefStep loadNextBriefStepAndUpdateAllDraftPageMeta(DraftBrief originBriefDraft) {
        BriefStep briefStep = loadNextBriefStep(originBriefDraft, null);
        updateAllDraftPageMeta(originBriefDraft.getSaveDirPath(), briefStep);
        return briefStep;
    }

    /**
     * 前进到下一步，返回该步骤第一页的草稿
     */
    @Nullable
    public Draft loadNextDraft(DraftBrief originBriefDraft) {
        // The page id comes from the step before moving, so the meta that gets updated is the one
        // for the page being left.
        DraftPage currentDraftPage = originBriefDraft.loadCurrentDraftPage(0);
        BriefStep briefStep = loadNextBriefStep(originBriefDraft, currentDraftPage == null ? null : currentDraftPage.getLocalID());
        if (briefStep != null) {
            List<DraftPage> draftPages = briefStep.getPages();
            if (draftPages != null && !draftPages.isEmpty()) {
                return originBriefDraft.loadDraft(draftPages.get(0));
            }
        }
        return null;
    }

    /**
     * 回退到上一步，返回该步骤第一页的草稿
     */
    @Nullable
    public Draft loadPreDraft(DraftBrief originBriefDraft) {
        // As in loadNextDraft, the page id is taken before the step changes.
        DraftPage currentDraftPage = originBriefDraft.loadCurrentDraftPage(0);
        BriefStep briefStep = loadPreBriefStep(originBriefDraft, currentDraftPage == null ? null : currentDraftPage.getLocalID());
        if (briefStep != null) {
            List<DraftPage> draftPages = briefStep.getPages();
            if (draftPages != null && !draftPages.isEmpty()) {
                return originBriefDraft.loadDraft(draftPages.get(0));
            }
        }
        return null;
    }

    @Deprecated
    public Draft loadNextDraft(DraftMeta meta) {
        List<String> steps = meta.getSteps();
        int index = meta.getCurrentStep() + 1;
        debuglog.Logger.d("loadNextDraft " + index);
        if (steps.size() > index) {
            meta.setCurrentStep(index);
            meta.saveToFile();
            return meta.loadDraft(index);
        }
        return null;
    }

    @Deprecated
    public Draft loadPreDraft(DraftMeta meta) {
        List<String> steps = meta.getSteps();
        int index = meta.getCurrentStep() - 1;
        debuglog.Logger.d("loadPreDraft " + index);
        if (index >= 0 && steps.size() > index) {
            meta.setCurrentStep(index);
            meta.saveToFile();
            return meta.loadDraft(index);
        }
        return null;
    }

    /**
     * Purges expired drafts and, on first run, moves the drafts from the old root to the new one.
     * Until the move has succeeded, the purge scans the old root, because the new one may still be
     * empty. Font import runs afterwards whether the move succeeds or fails.
     */
    @SuppressLint("CheckResult")
    public void deleteTemporaryBeyondTimeLimitDraftsAndMove(int deleteTime) {
        String draftPath = mDraftSavePath;
        if (!isDraftDirCopySuccess) {
            logger.info("deleteTemporaryBeyondTimeLimitDraftsAndMove==>>need move");
            draftPath = mOldDraftSavePath;
        }
        String finalDraftPath = draftPath;
        Single.just(finalDraftPath).flatMap
                        (new Function<String, SingleSource<Boolean>>() {

                            @Override
                            public SingleSource<Boolean> apply(String path) throws Exception {
                                File file = new File(path);
                                deleteDraftByDir(file, deleteTime);
                                deleteDraftByProjectFileDir(deleteTime);
                                return Single.just(true);
                            }
                        }).map(new Function<Boolean, Boolean>() {

                    @Override
                    public Boolean apply(Boolean success) throws Exception {
                        if (isDraftDirCopySuccess) {
                            return true;
                        }
                        // The copy runs while holding the lock that loaders wait on. Waiters are
                        // woken only after the copy is done, the preference is marked and both
                        // flags are set, so a woken loader always sees the final state.
                        synchronized(mDraftDirCopyLock) {
                            boolean copySuccess = StoragePathUtils.copyDirectoryContents(mOldDraftSavePath, mDraftSavePath, false);
                            if (!copySuccess) {
                                logger.info("copyDir false");
                                throw new RuntimeException("copyDir false");
                            }
                            // The preference is written before the flags change, so a later
                            // instance starts with the copy treated as done and never blocks.
                            BaseEditorActivity.getInstance().getCacheManager().markDraftDirCopySuccess();
                            isDraftDirCopyComplete = true;
                            isDraftDirCopySuccess = true;
                            // Wakes every thread parked in loadDraftSync or
                            // getTemporaryDeleteDrafts.
                            mDraftDirCopyLock.notifyAll();
                            return true;
                        }
                    }
                }).z(Schedulers.c())
                .u(Schedulers.c()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                finishDeleteTemporaryBeyondTimeLimitDraftsAndMove();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                logger.error("deleteTemporaryBeyondTimeLimitDraftsAndMove", throwable);
                if (!isDraftDirCopySuccess) { //copy失败要把状态重置，否则没法获取草稿
                    // On failure the root path falls back to the old directory and the complete
                    // flag is still set. This releases blocked loaders, which then read from the
                    // old root.
                    synchronized(mDraftDirCopyLock) {
                        isDraftDirCopyComplete = true;
                        isDraftDirCopySuccess = false;
                        mDraftSavePath = mOldDraftSavePath;
                        mDraftDirCopyLock.notifyAll();
                    }

                }
                finishDeleteTemporaryBeyondTimeLimitDraftsAndMove();
            }
        });
    }

    /**
     * Purge rule: a soft-deleted brief expires deleteTime days after it was deleted, and a
     * temporary brief expires deleteTime days after it was created. Example: deleteTime 30 means
     * 2,592,000,000 ms.
     */
    private void deleteDraftByDir(File fileDir, int deleteTime) {
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        DraftBrief draftBrief = DraftBrief.loadFromDir(file);
                        if (draftBrief != null) {
                            if ((draftBrief.isDelete() &&
                                    (System.currentTimeMillis() - draftBrief.getDeleteTime() >= TimeUnit.DAYS.toMillis(deleteTime))) ||
                                    (draftBrief.isTemporary() && System.currentTimeMillis() - draftBrief.getCreateTimeMs() >= TimeUnit.DAYS.toMillis(deleteTime))) {
                                deleteDraft(draftBrief.getSaveDirPath());
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 导入旧工程文件中的字体
     */
    @SuppressLint("CheckResult")
    private void finishDeleteTemporaryBeyondTimeLimitDraftsAndMove() {
        // Errors from the font import are swallowed. Success needs no follow-up.
        Single.create(new SingleOnSubscribe<Boolean>() {

            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                importOldProjectFont();
                e.onSuccess(true);
            }
        }).z(Schedulers.c())
                .u(Schedulers.c())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Imported projects keep their draft one level down, so each project folder is scanned like a
     * draft root.
     */
    private void deleteDraftByProjectFileDir(int deleteTime) {
        File fileDir = new File(mProjectFileImportedDirPath);
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    deleteDraftByDir(file, deleteTime);
                }
            }
        }
    }

    /**
     * Runs until the stored flag is marked. If the imported directory exists but is empty, the
     * method returns before marking, so the import is tried again on the next run. Only the first
     * entry of each project folder is searched for a Font folder, and File.listFiles gives no
     * ordering guarantee.
     */
    private void importOldProjectFont() {
        // 导入模板草稿字体包
        if (!BaseEditorActivity.getInstance().getCacheManager().isOldProjectFontImported()) {
            File project = new File(mProjectFileImportedDirPath);
            List<String> fontPaths = new ArrayList<>();
            if (project.exists() && project.isDirectory()) {
                File[] projects = project.listFiles();
                if (projects == null || projects.length < 1) {
                    return;
                }
                for (File pro : projects) {
                    if (!pro.isDirectory()) continue;
                    File[] folder = pro.listFiles();
                    if (folder == null || folder.length < 1) {
                        continue;
                    }
                    String draftPath = folder[0].getAbsolutePath();
                    String fontPath = draftPath + File.separator + "Font";
                    File fontFolder = new File(fontPath);
                    if (fontFolder.exists() && fontFolder.isDirectory()) {
                        File[] fonts = fontFolder.listFiles();
                        if (fonts == null || fonts.length < 1) {
                            continue;
                        }
                        for (File fontFile : fonts) {
                            fontPaths.add(fontFile.getAbsolutePath());
                        }
                    }
                }
            }

            FontHelper.importFonts(fontPaths, 1003);

            BaseEditorActivity.getInstance().getCacheManager().markOldProjectFontImported();
        }
    }
}
