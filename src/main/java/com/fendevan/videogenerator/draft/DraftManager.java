/*
 * Keeps the video editor's draft projects on disk as a process-wide singleton that lists, saves,
 * steps through undo history, copies, soft-deletes and purges them. A project directory holds a
 * DraftBrief whose list of BriefSteps files is the undo history. Each BriefStep names pages, and
 * each page points to a JSON Draft under a page subdirectory's Steps folder. Older layouts (a bare
 * Draft, or a DraftMeta with its own step list) are converted while drafts are listed, through
 * upgradeDraftByFile, upgradeDraft and upgradeMeta. deleteTemporaryBeyondTimeLimitDraftsAndMove
 * also performs a one-time copy of the old drafts root into the new one, and every listing waits
 * on mDraftDirCopyLock until that pass has finished. Draft counters are rebuilt on each full
 * listing and adjusted on save and delete.
 */
package com.fendevan.videogenerator.draft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.text.format.DateFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.core.MediaApplication;
import app.logging.LogManager;
import app.permission.ParcelUtils;
import app.settings.VideoEditorPrefs;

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
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.project.ProjectDataParseHelper;
import com.fendevan.videogenerator.font.FontHelper;
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;
import com.google.gson.Gson;

import media.FileUtils;

import kotlin.jvm.functions.Function1;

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

import logcore.Logger;


import com.fendevan.core.draft.util.DraftMissingMaterialHelper;

/**
 * Keep stops code shrinking from removing or renaming the class, so its members stay reachable by
 * name.
 */
@Keep
public class DraftManager {

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation thread-safe without explicit locking.
     */
    private static class InstanceHolder {
        private static final DraftManager INSTANCE = new DraftManager();
    }

    public static DraftManager getInstance() {
        return DraftManager.InstanceHolder.INSTANCE;
    }

    private static final Logger logger = LogManager.getInstance().getLogger("DraftManager");
    /**
     * Monitor used for the draft-root copy. Listings wait on it while isDraftDirCopyComplete is
     * false, and both the success and the failure path of the copy call notifyAll on it.
     */
    private final Object mDraftDirCopyLock = new Object();
    private final VideoEditorPrefs mEditorPreferences;
    private final Gson mGson;
    /**
     * Root of imported projects. Each child folder of this root is itself scanned for project
     * directories, one level deeper than the main drafts root.
     */
    private final String mProjectFileImportedDirPath;
    /**
     * Live draft count. realGetDrafts resets and recounts it, saveDraftBrief raises it for a new
     * directory, and deleteDraft lowers it.
     */
    private int mTotalDraftsCount;
    /**
     * Together with containError, this limits the automatic feedback report to one per process,
     * sent only after some scan has hit an exception.
     */
    private boolean isLogUploaded = false;
    private boolean containError = false;

    /**
     * Not final because a failed copy in deleteTemporaryBeyondTimeLimitDraftsAndMove switches it
     * back to mOldDraftSavePath.
     */
    private String mDraftSavePath;
    private final String mOldDraftSavePath;

    /**
     * Volatile so the unlocked fast-path reads in loadDraftSync and getTemporaryDeleteDrafts see
     * writes made under the lock. Success is persisted in preferences; Complete only says a copy
     * pass ended, whether it worked or not.
     */
    private volatile boolean isDraftDirCopySuccess;
    private volatile boolean isDraftDirCopyComplete;
    /**
     * During a scan, addDraft counts into mTemporaryDraftsCountTemp. realGetDrafts copies that
     * into mTemporaryDraftsCount only at the end, so readers never see a partly counted value.
     */
    private volatile int mTemporaryDraftsCount = 0;
    private volatile int mTemporaryDraftsCountTemp = 0;

    /**
     * Mirror of the count stored in preferences. A value of -1 makes getSaveTotalDraftsCount run a
     * full load before it reports.
     */
    private int mSaveTotalDraftsCount;

    private DraftManager() {
        mEditorPreferences = MediaApplication.getInstance2().getVideoEditorPrefs();
        mGson = MediaApplication.getInstance2().getGson();
        mProjectFileImportedDirPath = FileUtils.getImportedProjectPath(MediaApplication.getInstance2());
        String draftSavePathInFiles = FileUtils.getDraftsDirInFiles(MediaApplication.getInstance2());
        mDraftSavePath = draftSavePathInFiles;
        mOldDraftSavePath = FileUtils.getDraftsDir(MediaApplication.getInstance2());
        // Complete starts equal to Success. If an earlier run already finished the copy, listings
        // proceed at once; otherwise they block until deleteTemporaryBeyondTimeLimitDraftsAndMove
        // runs.
        isDraftDirCopySuccess = mEditorPreferences.isDraftDirCopySuccess();
        isDraftDirCopyComplete = isDraftDirCopySuccess;
        mSaveTotalDraftsCount = mEditorPreferences.getDraftCount();
    }

    /**
     * Produces the bytes written for a draft's JSON. They are plain UTF-8 when there is no config,
     * no secret, or the secret reports itself unavailable; otherwise ProjectDataParseHelper
     * encrypts them with that secret. copyDraftBrief passes the original draft's config so a
     * copied project is written the same way as its source.
     */
    private byte[] getSaveBytes(@Nullable ProjectShareConfigInfo configInfo, String gsonString) {
        byte[] d;
        if (configInfo == null || configInfo.getSecret() == null || !configInfo.getSecret().isAvailable()) {
            d = gsonString.getBytes(StandardCharsets.UTF_8);
        } else {
            d = ProjectDataParseHelper.INSTANCE.encryptString(configInfo.getSecret(), gsonString);
        }
        return d;
    }

    public int getTemporaryDraftsCount() {

        return mTemporaryDraftsCount;
    }

    /**
     * Reports live drafts plus the soft-deleted ones counted during the last live scan, so a
     * project in the recycle list is still included here.
     */
    public int getTotalDraftsCount() {
        return mTotalDraftsCount + mTemporaryDraftsCount;
    }

    /**
     * Scans each child directory of dir as a project. It tries a DraftBrief first; if there is
     * none, it tries a DraftMeta, and if that is missing too it upgrades a bare Draft into a meta.
     * A meta is then upgraded into a brief. Briefs marked temporary are never returned. An
     * exception on one child is logged and sets containError, and the scan moves on to the next
     * child. With oneLevel set, the scan stops after the first brief it adds.
     */
    private void addDraft(File dir, List<DraftBrief> result, boolean isDeleted, boolean oneLevel) {
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File child : files) {
            try {
                if (child.isDirectory()) {
                    String saveDirPath = child.getAbsolutePath();
                    DraftBrief briefItem = DraftBrief.loadFromDir(child);
                    if (briefItem == null) {
                        DraftMeta meta = DraftMeta.loadFromDir(child);
                        if (meta == null) {
                            logger.info("addDraft meta is null");
                            meta = upgradeDraftByFile(child, saveDirPath);
                        }
                        if (meta != null) {
                            briefItem = upgradeMeta(meta, saveDirPath);
                        }
                    }
                    boolean shouldBreak = false;
                    if (briefItem != null) {
                        // Equivalent to briefItem.isDelete() == isDeleted. A live scan (isDeleted
                        // false) keeps non-deleted briefs, and the recycle scan (true) keeps only
                        // deleted ones.
                        if ((!isDeleted || briefItem.isDelete()) && (isDeleted || !briefItem.isDelete())) {
                            if (!briefItem.isTemporary()) {
                                result.add(briefItem);
                                mTotalDraftsCount++;
                                shouldBreak = true;
                            }
                        }
                        // Soft-deleted projects are counted only during the live scan, which is
                        // how realGetDrafts derives mTemporaryDraftsCount.
                        if (!isDeleted && briefItem.isDelete()) {
                            mTemporaryDraftsCountTemp++;
                        }
                    }
                    // shouldBreak is set only when a brief was added, so a folder whose first
                    // children are skipped still yields its first matching project.
                    if (shouldBreak && oneLevel) {
                        break;
                    }
                }
            } catch (Exception e) {
                logger.error("error while addDraft", e);
                containError = true;
            }
        }
    }

    /**
     * Passes each imported folder to addDraft with oneLevel true, so at most one brief is added
     * per imported folder.
     */
    private void addProjectFileDraft(List<DraftBrief> list, boolean isDeleted) {
        File file = new File(mProjectFileImportedDirPath);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File child : files) {
            addDraft(child, list, isDeleted, true);
        }
    }

    /**
     * Copies the brief's whole directory, then re-points the copy. The time used is now plus
     * offsetDay*1000 ms, which is exactly now for copyDraft's offset of 0. The copy goes to a
     * date-stamped directory under the drafts root unless originDirPath is given. It returns false
     * only for a null copy.
     */
    private boolean copyDraftBrief(DraftBrief copyDraft, DraftBrief originDraft, int offsetDay, @Nullable String originDirPath) {
        if (copyDraft == null) {
            return false;
        }
        long time = System.currentTimeMillis() + offsetDay * 1000L;
        String saveDir = getInstance().getDefaultBriefSavePath(time);
        // A given target directory is emptied first, so files from an earlier copy cannot survive
        // beside the new ones.
        if (!TextUtils.isEmpty(originDirPath)) {
            FileUtils.deleteRecursivelyByPath(originDirPath);
            saveDir = originDirPath;
        }
        FileUtils.copyDirectory(originDraft.getSaveDirPath(), saveDir);
        copyDraft.setCreateTimeMs(time);
        copyDraft.setSaveDirPath(saveDir);
        copyDraft.setLastModifiedTimeMs(time);
        copyDraft.saveToFile();
        // Sub-metas store absolute directories. Replacing the source brief path with the copy's
        // path makes them point inside the copy.
        List<DraftMeta> draftMetas = copyDraft.loadCurrentDraftMetas();
        for (DraftMeta subMeta : draftMetas) {
            subMeta.setSaveDirPath(subMeta.getSaveDirPath().replace(originDraft.getSaveDirPath(), copyDraft.getSaveDirPath()));
            subMeta.saveToFile();
        }
        // Each current draft gets its image, video and font paths rewritten and is saved again.
        // Without this step, the copy would keep using the source project's material files.
        List<Draft> lastSteps = copyDraft.loadCurrentDrafts();
        for (int i = 0; i < lastSteps.size(); i++) {
            Draft subDraft = lastSteps.get(i);
            updateDraftMaterialPathWhenCopy(originDraft.getProjectShareConfigInfo(), subDraft, originDraft.getSaveDirPath(), copyDraft.getSaveDirPath());
        }
        return true;
    }

    /**
     * Purges projects in dir whose brief is soft-deleted with a deleteTime at least days old, or
     * marked temporary with a createTime at least days old. For days = 30 the limit is
     * 2,592,000,000 ms. Directories without a loadable brief are left alone.
     */
    private void deleteDraftByDir(File dir, int days) {
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        // 单个项目夹
        for (File child : files) {
            if (child.isDirectory()) {
                DraftBrief briefItem = DraftBrief.loadFromDir(child);
                if (briefItem != null && ((briefItem.isDelete() && (System.currentTimeMillis() - briefItem.getDeleteTime()) >= TimeUnit.DAYS.toMillis(days)) || (briefItem.isTemporary() && (System.currentTimeMillis() - briefItem.getCreateTimeMs()) >= TimeUnit.DAYS.toMillis(days)))) {
                    // deleteDraft also lowers the counters and persists the stored count, so
                    // purging affects the counts the same way a user deletion does.
                    deleteDraft(briefItem.getSaveDirPath());
                }
            }
        }
    }

    /**
     * Applies the same age purge to every folder under the imported-project root.
     */
    private void deleteDraftByProjectFileDir(int days) {
        File file = new File(mProjectFileImportedDirPath);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File child : files) {
            deleteDraftByDir(child, days);
        }
    }

    /**
     * Runs the old-font import on an io thread. Both its result and any error are discarded.
     */
    @SuppressLint("CheckResult")
    private void finishDeleteTemporaryBeyondTimeLimitDraftsAndMove() {
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                importOldProjectFont();
                emitter.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(aBoolean -> {

                }, throwable -> {

                });
    }

    /**
     * Loads soft-deleted drafts on an io thread and hands them to callback on the main thread. The
     * volatile check skips the lock once the copy pass has ended. Otherwise it waits in a loop,
     * which also absorbs spurious wakeups. Errors are only logged, and the callback is not called.
     */
    private Disposable getTemporaryDeleteDrafts(@NonNull final DraftsCallback callback) {
        return Single.create(new SingleOnSubscribe<List<DraftBrief>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<DraftBrief>> emitter) throws Exception {
                if (isDraftDirCopyComplete) {
                    realGetTemporaryDeleteDrafts(emitter);
                } else {
                    synchronized (mDraftDirCopyLock) {
                        while (!isDraftDirCopyComplete) {
                            mDraftDirCopyLock.wait();
                        }
                        realGetTemporaryDeleteDrafts(emitter);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DraftBrief>>() {
            @Override
            public void accept(List<DraftBrief> drafts) throws Exception {
                callback.onDraftsLoaded(drafts);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                logger.error("getTemporaryDeleteDrafts", throwable);
            }
        });
    }

    /**
     * Runs once per install, gated by a preferences flag. For each imported folder, it takes the
     * first entry that listFiles returns and collects every file in that entry's Font subfolder.
     * It passes the collected paths with 1003 to FontHelper.getFontBounds and then sets the flag.
     * If the root is missing, the list is empty and the flag is still set. If the root exists but
     * is empty, the method returns before setting the flag.
     */
    private void importOldProjectFont() {

        if (!MediaApplication.getInstance2().getVideoEditorPrefs().isOldProjectFontImported()) {
            File importedDraft = new File(mProjectFileImportedDirPath);
            List<String> trustedFontPaths = new ArrayList<>();

            if (!importedDraft.exists() || !importedDraft.isDirectory()) {

            } else {
                File[] files = importedDraft.listFiles();
                if (files == null || files.length < 1) {
                    return;
                }
                for (File dir : files) {
                    if (dir.isDirectory()) {
                        File[] files1 = dir.listFiles();
                        if (files1 == null || files1.length < 1) {
                            continue;
                        }
                        String oldDraftPath = files1[0].getAbsolutePath();
                        String oldDraftFontPath = oldDraftPath + File.separator + "Font";
                        File dirFile = new File(oldDraftFontPath);
                        if (!dirFile.exists() || !dirFile.isDirectory()) {
                            continue;
                        }
                        File[] files2 = dirFile.listFiles();
                        if (files2 == null || files2.length < 1) {
                            continue;
                        }
                        for (File font : files2) {
                            trustedFontPaths.add(font.getAbsolutePath());
                        }
                    }
                }
            }

            FontHelper.getFontBounds(trustedFontPaths, 1003);
            MediaApplication.getInstance2().getVideoEditorPrefs().markOldProjectFontImported();
        }
    }

    /**
     * Synchronized so two full listings cannot reset and increment the shared counters at the same
     * time. It counts the main root and the imported roots, publishes the soft-deleted count, and
     * persists the live total. It sends one feedback report if any scan failed, then sorts the
     * result.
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
        // containError is never reset here, so once it is set only the isLogUploaded flag prevents
        // a repeat report.
        if (containError && !isLogUploaded) {
            logger.info("start auto feedback ");
            isLogUploaded = true;
            MediaApplication.getInstance2().configure("AF_Export", "Add Draft failed.", null);
        }
        sortResult(result);
        return result;
    }

    /**
     * Runs the same scans in recycle mode (isDeleted true). It does not reset or publish the
     * counters, although addDraft still increments mTotalDraftsCount for each brief it adds.
     */
    private synchronized void realGetTemporaryDeleteDrafts(SingleEmitter<List<DraftBrief>> emitter) {
        List<DraftBrief> result = new ArrayList<>();
        addDraft(new File(mDraftSavePath), result, true, false);
        addProjectFileDraft(result, true);
        sortResult(result);
        emitter.onSuccess(result);
    }

    public static void replaceMissingMaterialSlices(Context context, Draft draft) {
        DraftMissingMaterialHelper.repairMissingMaterials(logging.Logger.getInstance(), context, draft);
    }

    /**
     * Orders newest lastModified first; equal times are ordered by createTime, oldest first. For
     * times 500 and 900, 900 comes first. Two briefs both at 700 with createTime 10 and 20 come
     * out 10 then 20.
     */
    private void sortResult(List<DraftBrief> result) {
        if (!result.isEmpty()) {
            Collections.sort(result, new Comparator<DraftBrief>() {
                @Override
                public int compare(DraftBrief brief, DraftBrief brief2) {
                    if (brief == brief2) {
                        return 0;
                    }
                    long t1 = brief.getLastModifiedTimeMs();
                    long t2 = brief2.getLastModifiedTimeMs();
                    if (t1 != t2) {
                        return t2 > t1 ? 1 : -1;
                    }
                    //时间完全一样的情况下排序
                    return Long.compare(brief.getCreateTimeMs(), brief2.getCreateTimeMs());
                }
            });
        }
    }

    /**
     * Stamps the current time into each page's meta of the step. A null step or an empty page list
     * does nothing.
     */
    private void updateAllDraftPageMeta(String rootDir, @Nullable BriefStep step) {
        if (step != null && step.getPages() != null && step.getPages().size() != 0) {
            List<DraftPage> pages = step.getPages();
            for (DraftPage page : pages) {
                updateDraftPageMeta(rootDir, page.getLocalID());
            }
        }
    }

    /**
     * Rewrites material paths that begin with originDirPath: slice images and videos, sticker
     * slices, and fonts of text styles. It then saves the draft with configInfo. String.replace
     * changes every occurrence of the prefix in a path, not only the leading one.
     */
    private void updateDraftMaterialPathWhenCopy(ProjectShareConfigInfo configInfo, Draft draft, String originDirPath, String newDirPath) {
        List<VideoSlice> videoSlices = draft.getVideoSlices();
        for (VideoSlice videoSlice : videoSlices) {
            updateVideoSlicePath(videoSlice, originDirPath, newDirPath);
        }
        if (draft.getStickerItems() != null) {
            for (StickerItem subStickerItem : draft.getStickerItems()) {
                updateVideoSlicePath(subStickerItem.stickerDalnoRel, originDirPath, newDirPath);
            }
        }
        // Only styles whose font file lies inside the source project are selected. Fonts stored
        // elsewhere keep their paths.
        List<SubtitleTextStyle> subtitleTextStyles = DraftHelperKt.findTextStyles(draft, new Function1<SubtitleTextStyle, Boolean>() {
            @Override
            public Boolean invoke(SubtitleTextStyle subtitleTextStyle) {
                return !TextUtils.isEmpty(subtitleTextStyle.getFontPath()) && subtitleTextStyle.getFontPath().startsWith(originDirPath);
            }
        });
        for (SubtitleTextStyle item : subtitleTextStyles) {
            logger.debug("updateFontPath originalFontPath " + item.getFontPath());
            item.setFontPath(item.getFontPath().replace(originDirPath, newDirPath));
            logger.debug("updateFontPath newFontPath " + item.getFontPath());
        }

        // Saving after the rewrite is what makes the new paths permanent. Without it, only the
        // in-memory Draft would change.
        saveDraftToFile(configInfo, draft);
    }

    /**
     * Loads the meta at rootDir/localID and stamps the current time into it. An empty localID, or
     * a directory without a meta, does nothing.
     */
    private void updateDraftPageMeta(String rootDir, String localID) {
        if (TextUtils.isEmpty(localID)) {
            return;
        }
        DraftMeta draftMeta = DraftMeta.loadFromDir(rootDir + File.separator + localID);
        if (draftMeta != null) {
            draftMeta.setLastModifiedTimeMs(System.currentTimeMillis());
            draftMeta.saveToFile();
        }
    }

    /**
     * Only paths that start with originPath are changed. A slice with no VideoInfo keeps its video
     * untouched.
     */
    private void updateVideoSlicePath(VideoSlice videoSlice, String originPath, String newPath) {
        if (!TextUtils.isEmpty(videoSlice.getImagePath()) && videoSlice.getImagePath().startsWith(originPath)) {
            logger.debug("updateDalnoRelPath originalImagePath " + videoSlice.getImagePath());
            videoSlice.setImagePath(videoSlice.getImagePath().replace(originPath, newPath));
            logger.debug("updateDalnoRelPath newImagePath " + videoSlice.getImagePath());
        }
        if (videoSlice.getVideoInfo() != null) {
            VideoInfo videoInfo = videoSlice.getVideoInfo();
            String videoPath = videoSlice.getVideoInfo().getVideoPath();
            if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith(originPath)) {
                logger.debug("updateDalnoRelPath originalVideoPath " + videoPath);
                videoInfo.setVideoPath(videoPath.replace(originPath, newPath));
                logger.debug("updateDalnoRelPath newVideoPath " + videoInfo.getVideoPath());
            }
        }
    }

    /**
     * Loads a bare Draft from fileDir. When its stored save directory differs from the actual
     * directory, it re-points the draft and copies the thumbnail from the path read before the
     * change to the path read after it, if the old file exists. It then builds a meta with
     * upgradeDraft. It returns null when no Draft can be loaded.
     */
    private DraftMeta upgradeDraftByFile(File fileDir, String saveDirPath) {
        Draft draft = Draft.loadFromDraftDir(null, fileDir);
        if (draft != null) {
            if (!TextUtils.equals(draft.getSaveDirPath(), saveDirPath)) {
                String orgPath = draft.getThumbnailPath();
                draft.setSaveDirPath(saveDirPath);
                if (FileUtils.fileExists(orgPath)) {
                    FileUtils.copyFile(orgPath, draft.getThumbnailPath());
                }
            }
            return upgradeDraft(draft);
        }
        return null;
    }


    /**
     * Converts a changed meta cover into a brief CoverModel. Cover type 0 with an existing frame
     * file becomes type 1, mapping 1 to the frame's file name. Type 1 with an existing library
     * file becomes type 2, mapping 2 to that file's name. The file is copied into the brief's
     * cover directory. A non-null cover that matches neither case sets the model to null.
     */
    private void upgradeMetaCoverToBriefCover(DraftBrief brief, DraftMeta draftMeta) {
        if (draftMeta.getCoverChanged()) {
            Cover cover = draftMeta.getCover();
            CoverModel coverModel = null;
            if (cover != null) {
                if (cover.getType() == 0 && FileUtils.fileExists(cover.getFramePath())) {
                    coverModel = new CoverModel();
                    coverModel.setType(1);
                    coverModel.setTimestampUs(cover.getTimestampUs());
                    HashMap<Integer, String> map = new HashMap<>();
                    map.put(1, FileUtils.getFileName(cover.getFramePath(), false));

                    FileUtils.copyFileToDir(cover.getFramePath(), brief.getCoverDirPath());
                    coverModel.setTypeFilenameMap(map);
                } else if (cover.getType() == 1 && FileUtils.fileExists(cover.getLibraryPath())) {
                    coverModel = new CoverModel();
                    coverModel.setType(2);
                    HashMap<Integer, String> map = new HashMap<>();
                    map.put(2, FileUtils.getFileName(cover.getLibraryPath(), false));

                    FileUtils.copyFileToDir(cover.getLibraryPath(), brief.getCoverDirPath());
                    coverModel.setTypeFilenameMap(map);
                }
                brief.setCoverModel(coverModel);
            }
        }
    }

    /**
     * Builds one BriefStep file per old meta step, each holding a single page whose id is the name
     * of the new page directory. A loaded draft with client type 2 is re-pointed into the target
     * Steps folder and saved again. Any other step keeps only its file name, and no price is
     * computed for it.
     */
    private void upgradeMetaStepToBriefStep(DraftBrief targetBrief, DraftMeta sourceMeta, String targetDraftSavePath, String targetStepPath) {
        List<String> sourceMetaOrgSteps = sourceMeta.getSteps();
        List<String> targetBriefSteps = new ArrayList<>();
        File tempFileDri = new File(targetDraftSavePath);
        String pageLocalId = tempFileDri.getName();
        for (int i = 0; i < sourceMetaOrgSteps.size(); i++) {
            Draft loadedDraft = sourceMeta.loadDraft(i);
            String targetDraftStep;
            if (loadedDraft != null && loadedDraft.getClientType() == 2) {
                File draftFile = new File(loadedDraft.getDataPath());
                loadedDraft.setSaveDirPath(targetDraftSavePath);
                String fileName = draftFile.getName();
                loadedDraft.setDataPath(targetStepPath + File.separator + fileName);
                targetDraftStep = fileName;
                saveDraftToFile(sourceMeta.getProjectShareConfigInfo(), loadedDraft);
            } else {
                // sourceMeta already points at the new page directory here, because upgradeMeta
                // re-points it first. The name is taken from that path.
                String originDraftStep = sourceMeta.getSaveDirPath() + File.separator + sourceMetaOrgSteps.get(i);
                File originFile = new File(originDraftStep);
                targetDraftStep = originFile.getName();
                loadedDraft = null;
            }
            // A pricing failure is logged and leaves the price at 0, which means no materials
            // price is set on the page.
            double materialsPrice = 0;
            try {
                if (loadedDraft != null) {
                    materialsPrice = DraftHelperKt.totalPremiumPrice(loadedDraft);
                }
            } catch (Exception e) {
                logger.error("getMaterialsPrice error", e);
            }

            List<DraftPage> targetPages = new ArrayList<>();
            DraftPage targetPage = new DraftPage();
            targetPage.setLocalID(tempFileDri.getName());
            // The step path is relative to the brief directory, in the form
            // pageId/Steps/file.json, matching the form onlySaveDraftAndMeta writes.
            targetPage.setStep(pageLocalId + File.separator + "Steps" + File.separator + targetDraftStep);
            //包含模板信息
            if (sourceMeta.isCreatedFromTemplate()) {
                TemplateInfo templateInfo = new TemplateInfo();
                templateInfo.setCreationType(sourceMeta.getTemplateCreationType());
                templateInfo.setId(sourceMeta.getTemplateId());
                if (sourceMeta.isPremium()) {
                    templateInfo.setPrice(1.99);
                }
                TemplateAuthorInfo authorInfo = new TemplateAuthorInfo();
                authorInfo.setUserId(sourceMeta.getTemplateAuthorId());
                templateInfo.setAuthor(authorInfo);
                targetPage.setTemplateInfo(templateInfo);
            }
            if (materialsPrice > 0) {
                targetPage.setMaterialsPrice(materialsPrice);
            }
            targetPages.add(targetPage);
            BriefStep step = new BriefStep(pageLocalId, targetPages);
            // The brief step file takes the same file name as the draft step. The list holds the
            // path relative to the brief.
            String briefTargetPath = targetBrief.getSaveDirPath() + File.separator + "BriefSteps" + File.separator + targetDraftStep;
            targetBriefSteps.add("BriefSteps" + File.separator + targetDraftStep);
            FileUtils.writeTextFileAtomic(briefTargetPath, MediaApplication.getInstance2().getPlainGson().toJson(step));
        }
        // Math.max keeps an empty step list at current step 0 instead of -1. With three steps, the
        // current step becomes 2, the newest.
        targetBrief.setCurrentStep(Math.max(0, targetBriefSteps.size() - 1));
        targetBrief.setBriefSteps(targetBriefSteps);
    }

    /**
     * Copies the meta's plain fields into the brief. The brief's directory becomes the meta's old
     * directory, and upgradeMeta nests the new page directory inside it.
     */
    private void upgradeMetaToBrief(DraftBrief targetDraft, DraftMeta sourceDraftMeta) {
        targetDraft.setSaveDirPath(sourceDraftMeta.getSaveDirPath());
        targetDraft.setName(sourceDraftMeta.getName());
        targetDraft.setCreateTimeMs(sourceDraftMeta.getCreateTimeMs());
        targetDraft.setLastModifiedTimeMs(sourceDraftMeta.getLastModifiedTimeMs());
        targetDraft.setVersion(sourceDraftMeta.getVersion());
        targetDraft.setClientType(sourceDraftMeta.getClientType());
        targetDraft.setExportSetting(sourceDraftMeta.getExportSetting());
        targetDraft.setDeleteTime(sourceDraftMeta.getDeleteTime());
        targetDraft.setDelete(sourceDraftMeta.isDelete());
        targetDraft.setTemporary(sourceDraftMeta.isTemporary());
        targetDraft.setDurationMs(sourceDraftMeta.getDurationMs());
        targetDraft.setDraftSource(sourceDraftMeta.getDraftSource());
        targetDraft.setLastShareProjectTimeMS(sourceDraftMeta.getLastShareProjectTimeMS());
        targetDraft.setClipCount(sourceDraftMeta.getClipCount());
    }

    @Deprecated
    public synchronized void save(DraftMeta con, Draft draft) {
        // Meta-based save that is not temporary.
        save(con, draft, false);
    }

    @Deprecated
    public synchronized void save(@Nullable DraftMeta con, Draft draft, boolean isTemporary) {
        // Meta-based save. A null draft or meta does nothing. If the user had undone steps, the
        // redo tail is deleted first. For example, with currentStep 1 and four steps, the files at
        // indices 2 and 3 are removed. The new step is written under Steps with a millisecond
        // timestamp name.
        if (draft == null || con == null) {
            return;
        }
        ArrayList<String> oldDrafts = new ArrayList<>(con.getSteps());
        int currentStep = con.getCurrentStep();
        int originLength = oldDrafts.size();
        logger.debug("save  before " + originLength + " " + currentStep);
        if (currentStep + 1 < originLength) {
            try {
                List<String> weakNeedRemove = oldDrafts.subList(currentStep + 1, originLength);
                for (String string : weakNeedRemove) {
                    logger.debug("save remove index " + oldDrafts.indexOf(string));
                    FileUtils.deleteRecursivelyByPath(con.getSaveDirPath() + File.separator + string);
                }
                // removeAll compares by value, so any other entry with the same path as a removed
                // one is dropped as well.
                oldDrafts.removeAll(weakNeedRemove);
            } catch (Exception e) {
                logger.log(Log.WARN, "error while save draft", e);
            }
        }
        // The step path is stored relative to the meta directory, and the data path is that
        // relative path resolved against it.
        String rootPath = "Steps" + File.separator + System.currentTimeMillis() + ".json";
        draft.setSaveDirPath(con.getSaveDirPath());
        draft.setDataPath(con.getSaveDirPath() + File.separator + rootPath);
        draft.setClientType(2);
        String toJson = mGson.toJson(draft);
        draft.saveToFile(getSaveBytes(con.getProjectShareConfigInfo(), toJson));
        oldDrafts.add(rootPath);

        con.setLastModifiedTimeMs(System.currentTimeMillis());
        con.setTemporary(isTemporary);
        con.setSteps(oldDrafts);
        // The current step always points at the step just added, which makes it the new end of the
        // history.
        con.setCurrentStep(oldDrafts.size() - 1);
        con.saveToFile();

        logger.debug("save  after " + oldDrafts.size());
    }

    /**
     * Clears the draft's cancel flag before writing, so the saved file never carries it. The bytes
     * come from getSaveBytes, and a null draft is ignored.
     */
    public void saveDraftToFile(@Nullable ProjectShareConfigInfo configInfo, Draft draft) {
        if (draft == null) {
            return;
        }
        String toJson = mGson.toJson(draft);
        byte[] bytes = getSaveBytes(configInfo, toJson);
        draft.setCancel(false);
        draft.saveToFile(bytes);
    }

    /**
     * Redo on a meta. It persists the advanced index before loading that step. When the meta is
     * already at the last step, it returns null and changes nothing.
     */
    @Deprecated
    public Draft loadNextDraft(DraftMeta con) {
        List<String> steps = con.getSteps();
        int currentStep = con.getCurrentStep() + 1;
        logger.debug("loadNextDraft " + currentStep);
        if (steps.size() > currentStep) {
            con.setCurrentStep(currentStep);
            con.saveToFile();
            return con.loadDraft(currentStep);
        } else {
            return null;
        }
    }

    /**
     * Undo on a meta. It moves back one step only while the new index is at least 0; otherwise it
     * returns null and changes nothing.
     */
    @Deprecated
    public Draft loadPreDraft(DraftMeta con) {
        List<String> steps = con.getSteps();
        int currentStep = con.getCurrentStep() - 1;
        logger.debug("loadPreDraft " + currentStep);
        if (currentStep >= 0 && steps.size() > currentStep) {
            con.setCurrentStep(currentStep);
            con.saveToFile();
            return con.loadDraft(currentStep);
        } else {
            return null;
        }
    }

    /**
     * Turns a Draft into a DraftMeta in the Draft's own directory. It reuses meta.json if present,
     * otherwise starts a new meta seeded with the thumbnail file name. It copies the draft's
     * fields, appends a new timestamped step, and writes the draft and then the meta atomically.
     * Writing in that order means meta.json never lists a step file that has not been written.
     */
    public DraftMeta upgradeDraft(Draft draft) {
        DraftMeta targetMeta = null;
        String metaPath = draft.getSaveDirPath() + File.separator + "meta.json";
        File metaFile = new File(metaPath);
        DraftMeta orgMeta = DraftMeta.loadByMetaFile(metaFile);
        if (orgMeta == null) {
            orgMeta = new DraftMeta();
            logger.info("meta file not exist");
            orgMeta.setThumbnailFileName(FileUtils.getFileName(draft.getThumbnailPath(), false));
        }
        //fill metadata
        targetMeta = orgMeta;
        targetMeta.setName(draft.getTitle());
        targetMeta.setCreateTimeMs(draft.getCreateTime());
        targetMeta.setVersion(draft.getLocalVersionAndroid());

        targetMeta.setTemplateId(draft.getTemplateId());
        targetMeta.setTemplateCreationType(draft.getTemplateType());

        targetMeta.setTemplateAuthorId(draft.getTemplateAuthorId());
        targetMeta.setFullEditEver(draft.isTemplateFillFullEdited());
        targetMeta.setPremium(draft.isPremiumTemplate());

        targetMeta.setDelete(draft.isDelete());
        targetMeta.setDeleteTime(draft.getDeleteTime());
        targetMeta.setDraftSource(draft.getDraftSource());
        targetMeta.setDurationMs(draft.getDurationMs());
        targetMeta.setLastModifiedTimeMs(System.currentTimeMillis());

        targetMeta.setClipCount(draft.getVideoSlices() != null ? draft.getVideoSlices().size() : 0);
        targetMeta.setSaveDirPath(draft.getSaveDirPath());
        targetMeta.setFullEditEver(draft.isTemplateFillFullEdited());
        if (draft.isThumbnailChanged()) {
            // Thumbnail type 0 maps to 0, 1 to 1, and any other value to 0. A draft with type 5,
            // for example, gets cover type 0.
            int type = draft.getThumbnailType() == 0 ? 0 : draft.getThumbnailType() == 1 ? 1 : 0;
            Cover cover = new Cover(type, draft.getThumbnailPosition(), draft.getThumbnailPath(), draft.getThumbnailLibraryPath());
            targetMeta.setCover(cover);
            targetMeta.setCoverChanged(true);
        }

        //dir handle
        String dirPah = draft.getSaveDirPath() + File.separator + "Steps";
        FileUtils.ensureDir(dirPah);
        String newDraftPath = dirPah + File.separator + System.currentTimeMillis() + ".json";
        draft.setDataPath(newDraftPath);
        ArrayList<String> steps = targetMeta.getSteps();
        steps.add("Steps" + File.separator + FileUtils.getFileName(newDraftPath, false));
        targetMeta.setSteps(steps);
        targetMeta.setCurrentStep(steps.size() - 1);
        FileUtils.writeTextFileAtomic(newDraftPath, mGson.toJson(draft));
        FileUtils.writeTextFileAtomic(metaPath, mGson.toJson(targetMeta));
        return targetMeta;
    }

    /**
     * Converts a meta project into a brief. The new page directory is a random UUID folder inside
     * the old meta directory. Steps, meta.json, the thumbnail and an optional TemplateDraft.json
     * are copied into it before the meta is re-pointed. That order matters because
     * upgradeMetaStepToBriefStep resolves step names against the meta's new directory. The brief
     * is saved last.
     */
    public DraftBrief upgradeMeta(DraftMeta sourceMeta, String originSaveDirPath) {
        DraftBrief targetDraft = new DraftBrief();
        upgradeMetaToBrief(targetDraft, sourceMeta);
        upgradeMetaCoverToBriefCover(targetDraft, sourceMeta);
        String targetDraftSavePath = getDefaultDraftSavePath(targetDraft.getSaveDirPath());
        String targetStepPath = targetDraftSavePath + File.separator + "Steps";

        FileUtils.copyDirectory(originSaveDirPath + File.separator + "Steps", targetStepPath);
        FileUtils.copyFile(originSaveDirPath + File.separator + "meta.json", targetDraftSavePath + File.separator + "meta.json");
        FileUtils.copyFile(originSaveDirPath + File.separator + sourceMeta.getThumbnailFileName(), targetDraftSavePath + File.separator + sourceMeta.getThumbnailFileName());
        //复制模板信息
        if (FileUtils.fileExists(originSaveDirPath + File.separator + "TemplateDraft.json")) {
            FileUtils.copyFile(originSaveDirPath + File.separator + "TemplateDraft.json", targetDraftSavePath + File.separator + "TemplateDraft.json");
        }
        sourceMeta.setSaveDirPath(targetDraftSavePath);
        sourceMeta.saveToFile();

        // Stores the meta's full-edit flags in a separate template-metadata file under the brief
        // directory.
        FillTemplateMetadata metadata = new FillTemplateMetadata(sourceMeta.getFullEditEver(), sourceMeta.getForceFullEditing());
        String fileTemplatePath = FileUtils.getFillTemplateMetadataPath(targetDraft.getSaveDirPath());
        FileUtils.writeTextFileAtomic(fileTemplatePath, MediaApplication.getInstance2().getPlainGson().toJson(metadata));

        upgradeMetaStepToBriefStep(targetDraft, sourceMeta, targetDraftSavePath, targetStepPath);
        targetDraft.saveToFile();
        return targetDraft;
    }


    /**
     * Purges old soft-deleted and temporary drafts, and performs the copy of the draft root if it
     * has not yet succeeded. Until the copy succeeds, purging runs on the old root, so stale
     * projects are not copied over. Both completion paths then import old fonts.
     */
    @SuppressLint("CheckResult")
    public void deleteTemporaryBeyondTimeLimitDraftsAndMove(int days) {
        String dirPath = mDraftSavePath;
        if (!isDraftDirCopySuccess) {
            logger.info("deleteTemporaryBeyondTimeLimitDraftsAndMove==>>need move");
            dirPath = mOldDraftSavePath;
        }

        Single.just(dirPath)
                .flatMap(new Function<String, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(String s) throws Exception {
                        File file = new File(s);
                        deleteDraftByDir(file, days);
                        deleteDraftByProjectFileDir(days);
                        return Single.just(true);
                    }
                })
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        // After a successful copy, this step is skipped. It neither takes the lock
                        // nor wakes anyone, because waiters already pass the volatile check.
                        if (isDraftDirCopySuccess) {
                            return true;
                        }
                        synchronized (mDraftDirCopyLock) {
                            // The copy runs under the lock and ends with notifyAll, so waiting
                            // listings resume only after the flags are set.
                            boolean copySuccess = FileUtils.copyDirectoryContents(mOldDraftSavePath, mDraftSavePath, false);
                            if (!copySuccess) {
                                logger.info("copyDir false");
                                // Throwing sends control to the error consumer, which records the
                                // failure and releases the waiters.
                                throw new RuntimeException("copyDir false");
                            } else {
                                MediaApplication.getInstance2().getVideoEditorPrefs().markDraftDirCopySuccess();
                                isDraftDirCopyComplete = true;
                                isDraftDirCopySuccess = true;
                                mDraftDirCopyLock.notifyAll();
                            }
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                finishDeleteTemporaryBeyondTimeLimitDraftsAndMove();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                logger.error("deleteTemporaryBeyondTimeLimitDraftsAndMove", throwable);
                // On failure, the copy is marked complete but unsuccessful, and the drafts root
                // falls back to the old path. Waiting listings then read the old root instead of
                // blocking forever. The preference flag is not set, so the copy is tried again on
                // a later call.
                if (!isDraftDirCopySuccess) {
                    synchronized (mDraftDirCopyLock) {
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


    public synchronized BriefStep save(DraftBrief brief, Draft draft) {
        // Single-page save of a non-temporary draft, updating lastModified.
        return save(brief, draft, false);
    }

    public synchronized BriefStep save(DraftBrief brief, Draft draft, boolean isTemporary) {
        // Takes page 0 and meta 0 of the current step as the page being edited. Every page of the
        // current step is passed on unchanged.
        DraftPage page = brief.loadCurrentDraftPage(0);
        DraftMeta meta = brief.loadCurrentDraftMata(0);
        return save(brief, page, brief.loadCurrentPages(), meta, draft, isTemporary, true);
    }

    @Nullable
    public synchronized BriefStep save(DraftBrief brief, DraftPage page, List<DraftPage> pages, DraftMeta meta, Draft draft) {
        // Explicit-page save that is not temporary, with the modified time updated.
        return save(brief, page, pages, meta, draft, false, true);
    }

    /**
     * @param brief         草稿mate对象
     * @param editDraftPage 编辑中的分页数据
     * @param pages         可能是保存后的值，也可能是原来的值。
     * @param meta          可为空
     * @param draft         具体保存的内容
     * @param isTemporary   是否是临时草稿
     */
    @Nullable
    @WorkerThread
    public synchronized BriefStep save(DraftBrief brief, DraftPage editDraftPage, List<DraftPage> pages, DraftMeta meta, Draft draft, boolean isTemporary, boolean isCloudUpdate) {
        // Without a brief or edit page it returns null and writes nothing. A null draft writes no
        // page step, but a new brief step is still recorded with the pages as given. When a step
        // is written, every page with the same local id is pointed at the new file path.
        if (brief == null || editDraftPage == null) {
            return null;
        }
        String filePath = null;
        if (draft != null) {
            filePath = onlySaveDraftAndMeta(brief, editDraftPage, meta, draft);
        }
        if (pages == null) {
            pages = new ArrayList<>();
        }
        if (filePath != null) {
            for (DraftPage item : pages) {
                if (!TextUtils.isEmpty(item.getLocalID()) && TextUtils.equals(item.getLocalID(), editDraftPage.getLocalID())) {
                    item.setStep(filePath);
                }
            }
        }

        // Every save adds a new BriefSteps file named by the current milliseconds. Two saves in
        // the same millisecond would target the same file.
        String oldDraftSteps = "BriefSteps" + File.separator + System.currentTimeMillis() + ".json";
        String briefDraftPath = brief.getSaveDirPath() + File.separator + oldDraftSteps;
        BriefStep briefStep = new BriefStep();
        briefStep.setLatestPageLocalID(editDraftPage.getLocalID());
        briefStep.setPages(pages);
        FileUtils.writeTextFileAtomic(briefDraftPath, MediaApplication.getInstance2().getPlainGson().toJson(briefStep));
        List<String> oldDrafts = new ArrayList<>();
        if (brief.getBriefSteps() != null) {
            oldDrafts.addAll(brief.getBriefSteps());
        }
        int currentStep = brief.getCurrentStep();
        int originLength = oldDrafts.size();
        logger.debug("save brief  before " + originLength + " " + currentStep);
        // Trims the redo tail before appending. For example, with currentStep 0 and three entries,
        // the entries at 1 and 2 and their files are deleted, and the new step becomes index 1.
        if (currentStep + 1 < originLength) {
            try {
                List<String> weakNeedRemove = oldDrafts.subList(currentStep + 1, originLength);
                for (String string : weakNeedRemove) {
                    logger.debug("save brief remove index " + oldDrafts.indexOf(string));
                    FileUtils.deleteRecursivelyByPath(brief.getSaveDirPath() + File.separator + string);
                }
                oldDrafts.removeAll(weakNeedRemove);
            } catch (Exception e) {
                logger.log(Log.WARN, "save brief error while save draft", e);
            }
        }
        oldDrafts.add(oldDraftSteps);
        // When isCloudUpdate is false, as in saveAndChangeLastModifyTime, the brief's modified
        // time and the cloud local-modify time are both left unchanged.
        if (isCloudUpdate) {
            long cTime = System.currentTimeMillis();
            brief.setLastModifiedTimeMs(cTime);
            //同步更新本地最后一次修改时间
            if (brief.getProjectCloudInfo() != null) {
                ProjectCloudInfo cloudInfo = brief.getProjectCloudInfo();
                cloudInfo.setLastLocalModifyTime(cTime);
                brief.setProjectCloudInfo(cloudInfo);
            }
        }
        brief.setTemporary(isTemporary);
        brief.setBriefSteps(oldDrafts);
        // The current step always moves to the newly appended entry.
        brief.setCurrentStep(oldDrafts.size() - 1);
        // The brief takes the frame type of the page draft just saved.
        if (draft != null) {
            brief.setFrameType(draft.getFrameType());
        }
        brief.saveToFile();
        logger.debug("save brief after " + oldDrafts.size());
        // Returns the step as re-read from the saved brief, not the in-memory BriefStep built
        // above.
        return brief.loadCurrentBriefStep();
    }

    /**
     * Multi-page save. drafts is indexed like pages, so any page with a local id needs a draft at
     * the same index; a shorter list throws IndexOutOfBoundsException. A null entry in drafts
     * leaves that page's step unchanged. The latest page id comes from currentViewPagerPosition
     * and stays empty if that position is out of range.
     */
    @WorkerThread
    @Nullable
    public synchronized BriefStep save(DraftBrief brief, List<DraftPage> pages, List<Draft> drafts, int currentViewPagerPosition, boolean isTemporary) {
        if (brief == null || drafts == null) {
            return null;
        }
        if (pages == null) {
            pages = new ArrayList<>();
        }
        String pageId = "";
        for (int i = 0; i < pages.size(); i++) {
            DraftPage item = pages.get(i);
            if (!TextUtils.isEmpty(item.getLocalID())) {
                Draft multiTempDraft = drafts.get(i);
                String filePath = multiTempDraft != null ? onlySaveDraftAndMeta(brief, item, null, multiTempDraft) : null;
                if (filePath != null) {
                    item.setStep(filePath);
                }
            }
            if (i == currentViewPagerPosition) {
                pageId = item.getLocalID();
            }
        }

        String oldDraftSteps = "BriefSteps" + File.separator + System.currentTimeMillis() + ".json";
        String briefDraftPath = brief.getSaveDirPath() + File.separator + oldDraftSteps;
        BriefStep briefStep = new BriefStep();
        briefStep.setLatestPageLocalID(pageId);
        briefStep.setPages(pages);
        FileUtils.writeTextFileAtomic(briefDraftPath, MediaApplication.getInstance2().getPlainGson().toJson(briefStep));
        List<String> oldDrafts = new ArrayList<>();
        if (brief.getBriefSteps() != null) {
            oldDrafts.addAll(brief.getBriefSteps());
        }
        int currentStep = brief.getCurrentStep();
        int originLength = oldDrafts.size();
        logger.debug("save brief  before " + originLength + " " + currentStep);
        if (currentStep + 1 < originLength) {
            try {
                List<String> weakNeedRemove = oldDrafts.subList(currentStep + 1, originLength);
                for (String string : weakNeedRemove) {
                    logger.debug("save brief remove index " + oldDrafts.indexOf(string));
                    FileUtils.deleteRecursivelyByPath(brief.getSaveDirPath() + File.separator + string);
                }
                oldDrafts.removeAll(weakNeedRemove);
            } catch (Exception e) {
                logger.log(Log.WARN, "save brief error while save draft", e);
            }
        }
        oldDrafts.add(oldDraftSteps);

        // Unlike the single-page save, this one always refreshes the modified time and does not
        // touch the cloud info or the frame type.
        brief.setLastModifiedTimeMs(System.currentTimeMillis());
        brief.setTemporary(isTemporary);
        brief.setBriefSteps(oldDrafts);
        brief.setCurrentStep(oldDrafts.size() - 1);
        brief.saveToFile();
        logger.debug("save brief after " + oldDrafts.size());
        return brief.loadCurrentBriefStep();
    }

    /**
     * Saves the draft into a new step file of its page and updates the page and, if given, the meta;
     * the brief itself is not saved.
     *
     * @return the step path relative to the brief directory
     */
    public String onlySaveDraftAndMeta(@NonNull DraftBrief brief, @NonNull DraftPage page, @Nullable DraftMeta meta, @NonNull Draft draftToBeSave) {
        // Returns null when any argument is null, despite the annotations. The step path is
        // relative to the brief, and the draft's directory becomes the page folder.
        if (brief == null || page == null || draftToBeSave == null) {
            return null;
        }
        String rootPath = page.getLocalID() + File.separator + "Steps" + File.separator + System.currentTimeMillis() + ".json";
        draftToBeSave.setSaveDirPath(brief.getSaveDirPath() + File.separator + page.getLocalID());
        draftToBeSave.setDataPath(brief.getSaveDirPath() + File.separator + rootPath);
        draftToBeSave.setClientType(2);
        String toJson = mGson.toJson(draftToBeSave);
        draftToBeSave.saveToFile(getSaveBytes(brief.getProjectShareConfigInfo(), toJson));

        // The meta is re-pointed at the page folder, so a meta created elsewhere ends up tied to
        // this page.
        if (meta != null) {
            meta.setSaveDirPath(brief.getSaveDirPath() + File.separator + page.getLocalID());
            meta.setLastModifiedTimeMs(System.currentTimeMillis());
            meta.saveToFile();
        }

        page.setStep(rootPath);
        return rootPath;
    }


    /**
     * A brief counts as new when its directory did not exist before saveToFile, so re-saving an
     * existing brief leaves the count unchanged.
     */
    public synchronized void saveDraftBrief(DraftBrief draft) {
        boolean isNewDraft = !FileUtils.fileExists(draft.getSaveDirPath());
        draft.saveToFile();
        if (isNewDraft) {
            mTotalDraftsCount++;
        }
    }

    public synchronized void saveDraftMeta(DraftMeta meta) {
        meta.saveToFile();
    }

    /**
     * 彻底删除
     */
    public synchronized void deleteDraft(@NonNull final String path) {
        // If the path's grandparent is the imported-project root, the whole imported folder (the
        // parent) is removed, and the result logged is that of deleting it again. All three
        // counters are decremented whether or not deletion worked, and the stored count is
        // persisted.
        File originDir = new File(path);
        File parent = originDir.getParentFile();
        if (parent != null) {
            if (TextUtils.equals(parent.getParent(), mProjectFileImportedDirPath)) {
                FileUtils.deleteRecursively(parent);
                originDir = parent;
            }
        }
        boolean deleteSuccess = FileUtils.deleteRecursively(originDir);
        logger.debug("deleteDraft " + deleteSuccess);
        mTemporaryDraftsCount--;
        mTotalDraftsCount--;
        mSaveTotalDraftsCount--;
        mEditorPreferences.setDraftCount(mSaveTotalDraftsCount);
    }


    /**
     * Soft delete: the brief is marked deleted with a timestamp and saved, so it appears in the
     * recycle listing until the age purge removes it.
     */
    public synchronized void deleteDraftTemporary(final DraftBrief delete) {
        mTemporaryDraftsCount++;
        delete.setDelete(true);
        delete.setDeleteTime(System.currentTimeMillis());
        saveDraftBrief(delete);
    }

    /**
     * Clears the delete flag of every brief in the list, saves each one and lowers the
     * soft-deleted count once per brief. An empty list changes nothing.
     */
    public synchronized void recoveryTemporaryDeleteDraft(List<DraftBrief> brief) {
        for (DraftBrief draftBrief : brief) {
            draftBrief.setDelete(false);
            saveDraftBrief(draftBrief);
            mTemporaryDraftsCount--;
        }
    }

    @Nullable
    public BriefStep loadNextBriefStep(DraftBrief brief, @Nullable String editPageID) {
        // Redo on a brief. It advances and persists only when a later step exists. Either way it
        // returns the current step and stamps the edit page's meta, so calling it at the end still
        // reloads the latest step.
        List<String> oldDrafts = brief.getBriefSteps();
        int currentStep = brief.getCurrentStep() + 1;
        logger.debug("loadNextBriefStep " + currentStep);
        if (oldDrafts != null && oldDrafts.size() > currentStep) {
            brief.setLastModifiedTimeMs(System.currentTimeMillis());
            brief.setCurrentStep(currentStep);
            brief.saveToFile();
        }
        BriefStep step = brief.loadCurrentBriefStep();
        updateDraftPageMeta(brief.getSaveDirPath(), editPageID);
        return step;
    }

    @Nullable
    public BriefStep loadPreBriefStep(DraftBrief brief, @Nullable String editPageID) {
        // Undo on a brief. It moves back only while the new index is at least 0, and otherwise
        // returns the unchanged current step.
        List<String> oldDrafts = brief.getBriefSteps();
        int currentStep = brief.getCurrentStep() - 1;
        logger.debug("loadPreBriefStep " + currentStep);
        if (oldDrafts != null && currentStep >= 0 && oldDrafts.size() > currentStep) {
            brief.setLastModifiedTimeMs(System.currentTimeMillis());
            brief.setCurrentStep(currentStep);
            brief.saveToFile();
        }
        BriefStep step = brief.loadCurrentBriefStep();
        updateDraftPageMeta(brief.getSaveDirPath(), editPageID);
        return step;
    }

    @Nullable
    public BriefStep loadNextBriefStepAndUpdateAllDraftPageMeta(DraftBrief brief) {
        // Passes no edit page, then stamps the metas of every page in the resulting step instead.
        BriefStep step = loadNextBriefStep(brief, null);
        updateAllDraftPageMeta(brief.getSaveDirPath(), step);
        return step;
    }

    @Nullable
    public BriefStep loadPreBriefStepAndUpdateAllDraftPageMeta(DraftBrief brief) {
        BriefStep step = loadPreBriefStep(brief, null);
        updateAllDraftPageMeta(brief.getSaveDirPath(), step);
        return step;
    }

    @Nullable
    public Draft loadNextDraft(DraftBrief con) {
        // The edit page is page 0 of the current step before moving. After the move, the draft of
        // page 0 of the new step is loaded; an empty or null step yields null.
        DraftPage editPage = con.loadCurrentDraftPage(0);
        BriefStep mStep = loadNextBriefStep(con, editPage == null ? null : editPage.getLocalID());
        Draft draft = null;
        if (mStep != null) {
            List<DraftPage> tempPages = mStep.getPages();
            if (tempPages != null && !tempPages.isEmpty()) {
                DraftPage mPage = tempPages.get(0);
                draft = con.loadDraft(mPage);
            }
        }
        return draft;
    }

    @Nullable
    public Draft loadPreDraft(DraftBrief con) {
        // Undo that returns the draft of the first page in the previous step, or null when that
        // step has no pages.
        DraftPage editPage = con.loadCurrentDraftPage(0);
        BriefStep mStep = loadPreBriefStep(con, editPage == null ? null : editPage.getLocalID());
        Draft draft = null;
        if (mStep != null) {
            List<DraftPage> tempPages = mStep.getPages();
            if (tempPages != null && !tempPages.isEmpty()) {
                DraftPage mPage = tempPages.get(0);
                draft = con.loadDraft(mPage);
            }
        }
        return draft;
    }


    /**
     * Blocks the calling thread until the draft-root copy pass has ended, then runs a full
     * listing. An interrupt while waiting surfaces as InterruptedException.
     */
    public List<DraftBrief> loadDraftSync() throws Exception {
        List<DraftBrief> drafts;
        if (isDraftDirCopyComplete) {
            drafts = realGetDrafts();
        } else {
            synchronized (mDraftDirCopyLock) {
                while (!isDraftDirCopyComplete) {
                    mDraftDirCopyLock.wait();
                }
                drafts = realGetDrafts();
            }
        }
        return drafts;
    }

    /**
     * Runs loadDraftSync on an io thread and delivers the list on the main thread. Errors are only
     * logged, and the callback is not called.
     */
    public Disposable loadDrafts(@NonNull final DraftsCallback callback) {
        return Single.create(new SingleOnSubscribe<List<DraftBrief>>() {
            @Override
            public void subscribe(SingleEmitter<List<DraftBrief>> emitter) throws Exception {
                emitter.onSuccess(loadDraftSync());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DraftBrief>>() {
                    @Override
                    public void accept(List<DraftBrief> drafts) throws Exception {
                        callback.onDraftsLoaded(drafts);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logger.error("getDrafts", throwable);
                    }
                });
    }

    public Disposable loadTemporaryDeleteDrafts(DraftsCallback callback) {
        return getTemporaryDeleteDrafts(callback);
    }

    public interface DraftsCallback {
        void onDraftsLoaded(List<DraftBrief> drafts) throws InterruptedException;
    }

    /**
     * A stored count of -1 triggers a full load, and the callback then reports the count
     * recomputed by realGetDrafts. Any other value is reported at once on the calling thread.
     */
    public synchronized void getSaveTotalDraftsCount(final CountCallback callback) {
        if (mSaveTotalDraftsCount == -1) {
            loadDrafts(new DraftsCallback() {
                @Override
                public void onDraftsLoaded(List<DraftBrief> drafts) {
                    callback.onCountLoaded(mSaveTotalDraftsCount);
                }
            });
        } else {
            callback.onCountLoaded(mSaveTotalDraftsCount);
        }
    }

    public interface CountCallback {
        void onCountLoaded(int count);
    }

    /**
     * Works on a parcel copy of originDraft. A failed parcel copy throws a NullPointerException; the
     * Single form below emits it instead of a result.
     */
    public DraftBrief copyDraft(DraftBrief originDraft, @Nullable String targetDirPath) {
        // Copies synchronously; null when the brief's files could not be copied.
        DraftBrief copy = ParcelUtils.copyParcelableOrNull(originDraft);
        // A null parcel copy is reported by throwing rather than by returning null. With offset 0
        // the copy is stamped with the current time, and a null targetDirPath places it in a new
        // date-stamped directory.
        if (copy == null) {
            throw new NullPointerException("draftBriefCopy is null");
        }
        return copyDraftBrief(copy, originDraft, 0, targetDirPath) ? copy : null;
    }

    /**
     * The returned Single runs the copy on an io thread when subscribed and stays on io for
     * delivery. A null copy becomes a NullPointerException error.
     */
    public Single<DraftBrief> copyDraft(DraftBrief originDraft) {
        return Single.create(new SingleOnSubscribe<DraftBrief>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<DraftBrief> emitter) throws Exception {
                DraftBrief copy = copyDraft(originDraft, null);
                if (copy == null) {
                    emitter.onError(new NullPointerException());
                } else {
                    emitter.onSuccess(copy);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }


    @Nullable
    public synchronized BriefStep saveAndChangeLastModifyTime(DraftBrief brief, DraftPage page, List<DraftPage> pages, DraftMeta meta, Draft draft, boolean isTemporary) {
        // Delegates with isCloudUpdate false, which leaves the brief's modified time unchanged.
        return save(brief, page, pages, meta, draft, isTemporary, false);
    }

    public DraftBrief createAndSaveDraft(DraftBrief brief, Draft draft) {
        // Builds a brief with one fresh page whose id is a random UUID. Its meta directory is the
        // brief directory plus that id, matching the folder that onlySaveDraftAndMeta writes into.
        List<DraftPage> pages = new ArrayList<>();
        DraftPage page = new DraftPage();
        page.setLocalID(UUID.randomUUID().toString());
        pages.add(page);
        DraftMeta draftMeta = new DraftMeta();
        draftMeta.setSaveDirPath(brief.getSaveDirPath() + File.separator + page.getLocalID());
        save(brief, page, pages, draftMeta, draft);
        return brief;
    }

    public String getDefaultBriefSavePath(long time) {
        // The directory name has one-second precision, so two briefs created in the same second
        // get the same path.
        return getInstance().getDraftSavePath() + File.separator + DateFormat.format("yyyyMMdd_HHmmss", time);
    }

    public String getDefaultDraftSavePath(String briefDraftSavePath) {
        // Page directories are random UUID folders inside the brief directory, so page folders do
        // not collide.
        return briefDraftSavePath + File.separator + UUID.randomUUID().toString();
    }

    public String getDefaultDraftSavePath(long time) {
        // Gives the same result as getDefaultBriefSavePath for the same time.
        return getInstance().getDraftSavePath() + File.separator + DateFormat.format("yyyyMMdd_HHmmss", time);
    }

    String getDraftSavePath() {
        // Returns the current root, which is the old root after a failed copy pass.
        return mDraftSavePath;
    }

}
