/*
 * Stores and reads a multi-page project record. loadFromDir and saveToFile move the whole object
 * to and from brief.json with the app's plain Gson. loadBriefStep reads one step file and keeps it
 * as a single-entry cache, and every page helper (loadCurrentPages, loadDraftMeta, loadDraft and
 * their list forms) starts from that step, so they all see the pages of currentStep. Template
 * facts and the thumbnail are derived from those pages on each call. copy and the Parcelable pair
 * carry the record's fields, and the parcel also carries the share config that JSON leaves out.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.videogenerator.draft.DraftManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.MediaApplication;
import logging.Logger;

/**
 * A multi-page draft: the project folder holds brief.json (this object), BriefSteps/ (one
 * BriefStep file per undo step, each listing the pages of that step) and one folder per page
 * (named by the page's localID, holding its meta.json and Steps/). DraftMeta is the single-page
 * form of the same record.
 */
@Keep
public class DraftBrief implements Parcelable {

    /**
     * Also the file saveToFile writes and the file loadFromDir requires; a folder without it gives
     * no brief.
     */
    public static final String BRIEF_FILE_NAME = "brief.json";
    /**
     * Appended to the brief file name, so the temporary file sits beside it as brief.json.tmp.
     */
    private static final String DATA_FILE_TMP_SUFFIX_ON_SAVE = ".tmp";

    private String name;
    private int clientType = 2;
    /**
     * createTimeMs copies this value and saveDirPath is built from createTimeMs, so these
     * initializers must stay in this order. A new brief therefore has equal create and modified
     * times.
     */
    private long lastModifiedTimeMs = System.currentTimeMillis();
    private int version = 124;
    private long createTimeMs = lastModifiedTimeMs;
    private long durationMs;
    private int clipCount;
    private int draftSource;
    private long draftSize;
    private long deleteTime;
    private boolean isDelete;
    private boolean isTemporary;
    /** Index into briefSteps of the step shown now (undo/redo move it). */
    private int currentStep;
    /** Step files relative to saveDirPath, e.g. "BriefSteps/1700000000000.json". */
    private List<String> briefSteps = new ArrayList<>();
    /**
     * The default folder comes from DraftManager and the creation time. Every construction,
     * including by Gson, copy and CREATOR, computes it before any stored value replaces it.
     */
    private String saveDirPath = DraftManager.getInstance().getDefaultBriefSavePath(createTimeMs);
    private boolean fullEditEver;
    private boolean forceFullEditing;
    private boolean freeEditMode;
    private long lastShareProjectTimeMS;
    private int frameType;
    private int validateVersion;
    private boolean isFromLocalParseProject;
    private ExportSetting exportSetting;
    private CoverModel coverModel;
    private ProjectCloudInfo projectCloudInfo;

    /** Not written to brief.json, as in DraftMeta; it travels in the parcel. */
    private transient ProjectShareConfigInfo projectShareConfigInfo;
    /** The step last read, so that pages changed in memory are the ones written back. */
    private transient BriefStep loadedStep;
    /**
     * The full path that loadedStep was read from; the cache is used only when a requested path
     * equals it.
     */
    private transient String loadedStepPath;
    // In-memory values a parse step adds (the template parser's "audioTuningMap"); not saved.
    private transient Map<String, Object> extra = new HashMap<>();

    /**
     * Gson and CREATOR both build through this constructor, so the field initializers, including
     * the empty extra map, apply to every instance.
     */
    public DraftBrief() {
    }

    @Nullable
    public static DraftBrief loadFromDir(String dir) {
        // Wraps the path in a File and follows the same rules.
        return loadFromDir(new File(dir));
    }

    @Nullable
    public static DraftBrief loadFromDir(File dir) {
        // A missing folder, or a folder without brief.json, gives null without logging; only read
        // or parse failures are logged.
        if (!dir.isDirectory()) {
            return null;
        }
        File briefFile = new File(dir, BRIEF_FILE_NAME);
        if (!briefFile.isFile()) {
            return null;
        }
        try {
            String json = new String(Files.readAllBytes(briefFile.toPath()), StandardCharsets.UTF_8);
            // Gson returns null for empty input, which the next check handles.
            DraftBrief brief = MediaApplication.getInstance2().getPlainGson().fromJson(json, DraftBrief.class);
            if (brief == null) {
                return null;
            }
            // A moved or copied project folder: its files are read from where brief.json is now.
            if (!dir.getPath().equals(brief.saveDirPath)) {
                // Only the in-memory path changes; brief.json keeps the old path until saveToFile
                // runs.
                brief.saveDirPath = dir.getPath();
            }
            return brief;
        } catch (Exception e) {
            // Any exception, including malformed JSON, is logged and becomes null.
            Logger.Companion.e(e, "Error loadFromDir " + dir);
        }
        return null;
    }

    /**
     * Writes brief.json in saveDirPath through a temporary file, so a failed write leaves the old
     * brief in place.
     */
    public void saveToFile() {
        File dir = new File(saveDirPath);
        if (!dir.exists()) {
            // Creates the project folder on first save, since a new brief's default saveDirPath
            // need not exist yet.
            dir.mkdirs();
        }
        // Gson leaves out the transient fields, so the share config, the cached step and extra are
        // not saved.
        String json = MediaApplication.getInstance2().getPlainGson().toJson(this);
        File tmpFile = new File(dir, BRIEF_FILE_NAME + DATA_FILE_TMP_SUFFIX_ON_SAVE);
        File briefFile = new File(dir, BRIEF_FILE_NAME);
        try (FileWriter writer = new FileWriter(tmpFile)) {
            writer.write(json);
        } catch (IOException e) {
            Logger.Companion.e(e, "Error save draft brief");
            return;
        }
        if (briefFile.exists()) {
            // Removed first because File.renameTo can fail when the target already exists on some
            // platforms.
            briefFile.delete();
        }
        tmpFile.renameTo(briefFile);
    }

    @Nullable
    public BriefStep loadCurrentBriefStep() {
        // currentStep goes through the same clamping, so a stale index past the end of the list
        // still yields the last step.
        return loadBriefStep(currentStep);
    }

    /**
     * An index past the end loads the last step; a negative one, or no steps, gives null.
     */
    @Nullable
    public BriefStep loadBriefStep(int index) {
        // All three cases return before any file access.
        if (briefSteps == null || briefSteps.isEmpty() || index < 0) {
            return null;
        }
        // With three steps, index 5 reads entry 2, while index 1 reads entry 1.
        String relativePath = briefSteps.get(Math.min(index, briefSteps.size() - 1));
        String path = saveDirPath + File.separator + relativePath;
        // Repeat calls for the same step return the same object, so edits made to its pages stay
        // visible until another step is read; reading a different step replaces the cache.
        if (loadedStep != null && path.equals(loadedStepPath)) {
            return loadedStep;
        }
        try {
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            BriefStep step = MediaApplication.getInstance2().getPlainGson().fromJson(json, BriefStep.class);
            if (step == null) {
                return null;
            }
            // The step learns its path relative to the folder, the same string that briefSteps
            // holds.
            step.setFileRelativePath(relativePath);
            loadedStep = step;
            // The cache is set only after a successful parse, so a failed read leaves the previous
            // step cached.
            loadedStepPath = path;
            return step;
        } catch (Exception e) {
            Logger.Companion.e(e, "Error load brief step " + path);
            return null;
        }
    }

    @Nullable
    public List<DraftPage> loadCurrentPages() {
        BriefStep step = loadCurrentBriefStep();
        // Null when no step can be loaded.
        return step == null ? null : step.getPages();
    }

    @Nullable
    public DraftPage loadCurrentDraftPage(int index) {
        List<DraftPage> pages = loadCurrentPages();
        // Out-of-range indexes give null rather than an exception; for example, index 3 of three
        // pages.
        if (pages == null || index < 0 || index >= pages.size()) {
            return null;
        }
        return pages.get(index);
    }

    @Nullable
    public DraftMeta loadDraftMeta(@Nullable DraftPage page) {
        if (page == null || page.getLocalID() == null) {
            return null;
        }
        // Each page's meta lives in a subfolder named by its localID; a page without a localID has
        // no meta.
        return DraftMeta.loadFromDir(saveDirPath + File.separator + page.getLocalID());
    }

    @Nullable
    public DraftMeta loadCurrentDraftMata(int index) {
        // Null for an out-of-range index or for a page without a localID.
        return loadDraftMeta(loadCurrentDraftPage(index));
    }

    @NonNull
    public List<DraftMeta> loadCurrentDraftMetas() {
        // Never null: no step, or unreadable metas, give a shorter or empty list in page order.
        List<DraftMeta> metas = new ArrayList<>();
        List<DraftPage> pages = loadCurrentPages();
        if (pages != null) {
            for (DraftPage page : pages) {
                DraftMeta meta = loadDraftMeta(page);
                if (meta != null) {
                    metas.add(meta);
                }
            }
        }
        return metas;
    }

    /**
     * The page's step is relative to the brief folder ("localID/Steps/123.json").
     */
    @Nullable
    public Draft loadDraft(@Nullable DraftPage page) {
        if (page == null || page.getStep() == null) {
            return null;
        }
        // The share config is passed along so the draft is read with it; it is null unless it was
        // set or parcelled in.
        return Draft.loadDraftByDataFile(projectShareConfigInfo, new File(saveDirPath + File.separator + page.getStep()));
    }

    @Nullable
    public Draft loadCurrentDraft(int index) {
        // Null when the index is out of range or the page has no step file.
        return loadDraft(loadCurrentDraftPage(index));
    }

    /**
     * The drafts of the current pages, in page order; pages whose draft can't be read are skipped.
     */
    @NonNull
    public List<Draft> loadCurrentDrafts() {
        // Never null, so callers can iterate without a check.
        List<Draft> drafts = new ArrayList<>();
        List<DraftPage> pages = loadCurrentPages();
        if (pages != null) {
            for (DraftPage page : pages) {
                Draft draft = loadDraft(page);
                if (draft != null) {
                    drafts.add(draft);
                }
            }
        }
        return drafts;
    }

    public String getCoverDirPath() {
        // Covers live in a fixed subfolder of the project folder.
        return saveDirPath + File.separator + DraftBriefKt.COVER_FOLDER_NAME;
    }

    /**
     * The cover picked for the project when its file is there, else the first page's thumbnail,
     * else "".
     */
    public String getThumbnailPath() {
        if (coverModel != null && coverModel.getImageFilePath() != null) {
            File cover = new File(getCoverDirPath(), coverModel.getImageFilePath());
            // A cover recorded in the model but missing on disk falls through to the page
            // thumbnail.
            if (cover.isFile()) {
                return cover.getPath();
            }
        }
        DraftPage page = loadCurrentDraftPage(0);
        // Only the first page of the current step is used, and its thumbnail path is resolved
        // against the project folder.
        return page == null ? "" : page.getThumbnailPath(saveDirPath);
    }

    public boolean isCreatedFromTemplate() {
        // Only the value 1 counts; any other draftSource is not from a template.
        return draftSource == 1;
    }

    /** Template facts live on the pages (TemplateInfo); the first page that has one decides. */
    @Nullable
    private TemplateInfo firstTemplateInfo() {
        // Loads the current step on each call, so each of the three template checks reads it,
        // served from the cache after the first.
        List<DraftPage> pages = loadCurrentPages();
        if (pages != null) {
            for (DraftPage page : pages) {
                if (page.getTemplateInfo() != null) {
                    return page.getTemplateInfo();
                }
            }
        }
        return null;
    }

    public boolean isImageTextTemplate() {
        TemplateInfo info = firstTemplateInfo();
        // The null check comes first so the boxed creation type is not unboxed when it is absent.
        return info != null && info.getCreationType() != null && info.getCreationType() == 4;
    }

    public boolean isPremium() {
        TemplateInfo info = firstTemplateInfo();
        // A missing price is not premium; only a price above 0 is.
        return info != null && info.getPrice() != null && info.getPrice() > 0;
    }

    public int getTemplateId() {
        TemplateInfo info = firstTemplateInfo();
        // Gives -1 when no page carries template info or the id is absent.
        return info != null && info.getId() != null ? info.getId() : -1;
    }

    public boolean isProtect() {
        // Reads the share config, which JSON loading never sets, so a brief fresh from loadFromDir
        // is not protected until the config is set.
        return projectShareConfigInfo != null && projectShareConfigInfo.isProtect();
    }

    /** A copy of the record (the step list is copied, the beans it holds are shared). */
    public DraftBrief copy() {
        DraftBrief c = new DraftBrief();
        c.name = name;
        c.clientType = clientType;
        c.lastModifiedTimeMs = lastModifiedTimeMs;
        c.version = version;
        c.createTimeMs = createTimeMs;
        c.durationMs = durationMs;
        c.clipCount = clipCount;
        c.draftSource = draftSource;
        c.draftSize = draftSize;
        c.deleteTime = deleteTime;
        c.isDelete = isDelete;
        c.isTemporary = isTemporary;
        c.currentStep = currentStep;
        // The new list holds the same path strings; a null list stays null.
        c.briefSteps = briefSteps == null ? null : new ArrayList<>(briefSteps);
        c.saveDirPath = saveDirPath;
        c.fullEditEver = fullEditEver;
        c.forceFullEditing = forceFullEditing;
        c.freeEditMode = freeEditMode;
        c.lastShareProjectTimeMS = lastShareProjectTimeMS;
        c.frameType = frameType;
        c.validateVersion = validateVersion;
        c.isFromLocalParseProject = isFromLocalParseProject;
        c.exportSetting = exportSetting;
        c.coverModel = coverModel;
        c.projectCloudInfo = projectCloudInfo;
        // The share config is carried over, but the cached step, its path and extra are not: the
        // copy starts with an empty extra map and reads its step afresh.
        c.projectShareConfigInfo = projectShareConfigInfo;
        return c;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public long getLastModifiedTimeMs() {
        return lastModifiedTimeMs;
    }

    public void setLastModifiedTimeMs(long lastModifiedTimeMs) {
        this.lastModifiedTimeMs = lastModifiedTimeMs;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getCreateTimeMs() {
        return createTimeMs;
    }

    public void setCreateTimeMs(long createTimeMs) {
        this.createTimeMs = createTimeMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public int getClipCount() {
        return clipCount;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public int getDraftSource() {
        return draftSource;
    }

    public void setDraftSource(int draftSource) {
        this.draftSource = draftSource;
    }

    public long getDraftSize() {
        return draftSize;
    }

    public void setDraftSize(long draftSize) {
        this.draftSize = draftSize;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    public void setTemporary(boolean temporary) {
        isTemporary = temporary;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Not checked against briefSteps; loadBriefStep clamps it when the step is read.
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    @Nullable
    public List<String> getBriefSteps() {
        return briefSteps;
    }

    public void setBriefSteps(@Nullable List<String> briefSteps) {
        // Replacing the list does not clear the step cache, so an entry with the same full path
        // still returns the cached step.
        this.briefSteps = briefSteps;
    }

    public Map<String, Object> getExtra() {
        // Returns the map itself, so callers add and read entries directly; its contents are lost
        // on save, copy and parcel.
        return extra;
    }

    /** The project's id: the name of the folder the draft is saved in. */
    public String getProjectId() {
        // For example, a saveDirPath ending in /drafts/p1 gives p1.
        return saveDirPath == null ? null : new File(saveDirPath).getName();
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        // Changes where every load and save looks, including the step cache key, so a step cached
        // from the old folder is no longer returned.
        this.saveDirPath = saveDirPath;
    }

    public boolean getFullEditEver() {
        return fullEditEver;
    }

    public void setFullEditEver(boolean fullEditEver) {
        this.fullEditEver = fullEditEver;
    }

    public boolean getForceFullEditing() {
        return forceFullEditing;
    }

    public void setForceFullEditing(boolean forceFullEditing) {
        this.forceFullEditing = forceFullEditing;
    }

    public boolean getFreeEditMode() {
        return freeEditMode;
    }

    public void setFreeEditMode(boolean freeEditMode) {
        this.freeEditMode = freeEditMode;
    }

    public long getLastShareProjectTimeMS() {
        return lastShareProjectTimeMS;
    }

    public void setLastShareProjectTimeMS(long lastShareProjectTimeMS) {
        this.lastShareProjectTimeMS = lastShareProjectTimeMS;
    }

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public int getValidateVersion() {
        return validateVersion;
    }

    public void setValidateVersion(int validateVersion) {
        this.validateVersion = validateVersion;
    }

    public boolean isFromLocalParseProject() {
        return isFromLocalParseProject;
    }

    public void setFromLocalParseProject(boolean fromLocalParseProject) {
        isFromLocalParseProject = fromLocalParseProject;
    }

    @Nullable
    public ExportSetting getExportSetting() {
        return exportSetting;
    }

    public void setExportSetting(@Nullable ExportSetting exportSetting) {
        this.exportSetting = exportSetting;
    }

    @Nullable
    public CoverModel getCoverModel() {
        return coverModel;
    }

    public void setCoverModel(@Nullable CoverModel coverModel) {
        this.coverModel = coverModel;
    }

    @Nullable
    public ProjectCloudInfo getProjectCloudInfo() {
        return projectCloudInfo;
    }

    public void setProjectCloudInfo(@Nullable ProjectCloudInfo projectCloudInfo) {
        this.projectCloudInfo = projectCloudInfo;
    }

    @Nullable
    public ProjectShareConfigInfo getProjectShareConfigInfo() {
        return projectShareConfigInfo;
    }

    public void setProjectShareConfigInfo(@Nullable ProjectShareConfigInfo projectShareConfigInfo) {
        this.projectShareConfigInfo = projectShareConfigInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: CREATOR reads the same fields in the same order. Each
     * nullable bean is preceded by an int flag, 0 for null and 1 for present.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeInt(clientType);
        out.writeLong(lastModifiedTimeMs);
        out.writeInt(version);
        out.writeLong(createTimeMs);
        out.writeLong(durationMs);
        out.writeInt(clipCount);
        out.writeInt(draftSource);
        out.writeLong(draftSize);
        out.writeLong(deleteTime);
        out.writeInt(isDelete ? 1 : 0);
        out.writeInt(isTemporary ? 1 : 0);
        out.writeInt(currentStep);
        // A null list is written as null, and createStringArrayList in CREATOR gives null back.
        out.writeStringList(briefSteps);
        out.writeString(saveDirPath);
        out.writeInt(fullEditEver ? 1 : 0);
        out.writeInt(forceFullEditing ? 1 : 0);
        out.writeInt(freeEditMode ? 1 : 0);
        out.writeLong(lastShareProjectTimeMS);
        out.writeInt(frameType);
        out.writeInt(validateVersion);
        out.writeInt(isFromLocalParseProject ? 1 : 0);
        writeFlagged(out, exportSetting, flags);
        writeFlagged(out, coverModel, flags);
        writeFlagged(out, projectCloudInfo, flags);
        writeFlagged(out, projectShareConfigInfo, flags);
    }

    /**
     * Each bean's own writeToParcel follows its flag, matching the CREATOR.createFromParcel calls
     * on the read side.
     */
    private static void writeFlagged(Parcel out, @Nullable Parcelable value, int flags) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            value.writeToParcel(out, flags);
        }
    }

    public static final Creator<DraftBrief> CREATOR = new Creator<DraftBrief>() {
        @Override
        public DraftBrief createFromParcel(Parcel in) {
            // Starts from the constructor's defaults, so the cached step and extra begin empty,
            // and the default saveDirPath is computed and then overwritten.
            DraftBrief b = new DraftBrief();
            b.name = in.readString();
            b.clientType = in.readInt();
            b.lastModifiedTimeMs = in.readLong();
            b.version = in.readInt();
            b.createTimeMs = in.readLong();
            b.durationMs = in.readLong();
            b.clipCount = in.readInt();
            b.draftSource = in.readInt();
            b.draftSize = in.readLong();
            b.deleteTime = in.readLong();
            b.isDelete = in.readInt() != 0;
            b.isTemporary = in.readInt() != 0;
            b.currentStep = in.readInt();
            b.briefSteps = in.createStringArrayList();
            b.saveDirPath = in.readString();
            b.fullEditEver = in.readInt() != 0;
            b.forceFullEditing = in.readInt() != 0;
            b.freeEditMode = in.readInt() != 0;
            b.lastShareProjectTimeMS = in.readLong();
            b.frameType = in.readInt();
            b.validateVersion = in.readInt();
            b.isFromLocalParseProject = in.readInt() != 0;
            // A 0 flag means the bean was null and nothing more was written for it.
            b.exportSetting = in.readInt() == 0 ? null : ExportSetting.CREATOR.createFromParcel(in);
            b.coverModel = in.readInt() == 0 ? null : CoverModel.CREATOR.createFromParcel(in);
            b.projectCloudInfo = in.readInt() == 0 ? null : ProjectCloudInfo.CREATOR.createFromParcel(in);
            // The order of these four reads must match the four writeFlagged calls.
            b.projectShareConfigInfo = in.readInt() == 0 ? null : ProjectShareConfigInfo.CREATOR.createFromParcel(in);
            return b;
        }

        @Override
        public DraftBrief[] newArray(int size) {
            return new DraftBrief[size];
        }
    };
}
