/*
 * Uploads a local template's cover image and music files, then publishes the template with the
 * resulting remote keys. The constructor fills a TemplatePublishParam from the template and builds
 * the WorkParam through the subclass's createWorkParam. startUpload collects one upload Single per
 * file, lets the subclass add more in prepareUploads, and runs them all together. Each finished
 * upload writes its key into publishParam or workParam through applyUploadResult. Only after every
 * upload completes is workParam serialized into the publish request. Success and failure are
 * reported through markSucceeded or fail, and both paths update LocalTemplateManager.
 */
package com.fendevan.template.component.upload;

import app.core.MediaApplication;
import com.fendevan.common.component.upload.BaseMultiMediaUploadTask;
import com.fendevan.common.component.upload.MediaUploader;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.media3.common.util.Log;

import com.fendevan.common.model.ImmutableAddMediaParam;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.data.bean.WorkParam;
import com.fendevan.data.bean.WorkParamMusic;
import com.fendevan.data.project.ProjectDataAdapter;
import com.fendevan.template.component.local.LocalTemplateManager;
import com.fendevan.template.component.model.LocalTemplate;
import com.fendevan.template.component.repository.TemplateRepository;
import com.fendevan.template.component.repository.model.OnlineTemplate;
import com.fendevan.template.component.repository.model.TemplatePublishParam;
import com.fendevan.vlog.base.models.ApiResponse;
import com.google.gson.Gson;

import transformers.ApiResponseObservableComposer;

import app.permission.DeviceUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

/**
 * 负责上传模板相关的资源并且上传模板
 */
public abstract class TemplateUploader<T extends LocalTemplate> extends BaseMultiMediaUploadTask {

    /**
     * Source of the template API used by publish to send the finished request.
     */
    protected final TemplateRepository repository;
    private final Gson gson;
    protected final String templateUuid;
    /**
     * Template being published; its UUID, title, tags, duration and creation type seed
     * publishParam.
     */
    protected final T template;
    /**
     * Serialized as JSON into the publish request; its music items also receive the uploaded URLs.
     */
    protected WorkParam workParam;
    /**
     * Request body built up in stages: static fields in the constructor, the background key after
     * the cover upload, and the params JSON just before the API call.
     */
    protected final TemplatePublishParam publishParam;

    /**
     * Cover file to upload. startUpload may replace it with the default cover path, so later
     * matching and getInternalId see the replaced value.
     */
    private String filePath;

    public TemplateUploader(TemplateRepository repository,
                            @NonNull String templateUuid,
                            int templateType,
                            String filePath,
                            T template, Gson gson) {
        super(templateUuid, templateType);
        this.repository = repository;
        this.filePath = filePath;
        // The UUID is read from the template, not taken from the templateUuid argument passed to
        // super.
        this.templateUuid = template.getUUID();
        this.gson = gson;
        this.template = template;
        // The duration is converted from microseconds to milliseconds by integer division, so
        // 15,000,000 µs becomes 15,000 and any remainder below one millisecond is dropped.
        this.publishParam = new TemplatePublishParam(template.getCreationType(),
                template.getDurationUs() / 1000, templateType, DeviceUtils.getAndroidId(MediaApplication.getApplication()));
        this.publishParam.setPlatform("iOS");
        this.publishParam.setMaxspeed(0);
        this.publishParam.setTitle(template.getTitle());
        this.publishParam.setTags(template.getTags());
        this.publishParam.setId(0);
        this.publishParam.setUuid(this.templateUuid);
        this.publishParam.setDataVersion(ProjectDataAdapter.CURRENT_VERSION);
        this.publishParam.setVersion(1);
        // Runs as the last step of the constructor, before any subclass constructor body. An
        // override must not rely on fields that its own class assigns.
        this.workParam = createWorkParam();
    }

    /**
     * Returns the current cover path, which can change once startUpload falls back to the default
     * cover.
     */
    public String getInternalId() {
        return filePath;
    }

    @Override
    public int getPriority() {
        return super.getPriority();
    }

    public void cancel() {
        // Sets the stored publish state to 0 and does nothing else to uploads that are still
        // running.
        LocalTemplateManager.INSTANCE.updateTemplatePublishState(templateUuid, 0);
    }

    @Override
    public void fail(Throwable e) {
        super.fail(e);
        // The base failure handling runs first, then the stored publish state is set to 3.
        LocalTemplateManager.INSTANCE.updateTemplatePublishState(templateUuid, 3);
    }

    @Override
    public Disposable startUpload(final MediaUploader uploader) {
        final List<Single<Pair<String, String>>> uploads = new ArrayList<>();

        // Fall back to the default cover when the background file is missing
        if (!StoragePathUtils.fileExists(filePath)) {
            filePath = StoragePathUtils.getCoverJpgPath(MediaApplication.getApplication());
        }

        // The cover always comes first, so the list is never empty, and lastOrError always has a
        // value once every upload succeeds.
        uploads.add(uploadFile(uploader, filePath, 1));

        List<WorkParamMusic> music = workParam.getMusic();
        if (music != null) {
            for (WorkParamMusic item : music) {
                // This local variable shadows the field, so the cover path is not changed inside
                // the loop.
                String filePath;
                // A transcoded file is preferred over the saved original. If neither file exists,
                // the item gets no upload.
                if (StoragePathUtils.fileExists(item.getTranscodePath())) {
                    filePath = item.getTranscodePath();
                } else if (StoragePathUtils.fileExists(item.getSavePath())) {
                    filePath = item.getSavePath();
                } else {
                    filePath = null;
                }
                if (StoragePathUtils.fileExists(filePath)) {
                    uploads.add(uploadFile(uploader, filePath, 4));
                }
            }
        }
        prepareUploads(uploader, uploads);

        // The uploads run concurrently on the IO scheduler, and each result is applied as it
        // arrives. lastOrError waits until every upload has completed, so publish sees a fully
        // updated workParam. Any single upload error skips publishing and goes to onPublishFailed.
        return Single.merge(uploads)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::applyUploadResult)
                .lastOrError()
                .toObservable()
                .flatMap(this::publish)
                .map(new Function<ApiResponse<OnlineTemplate>, OnlineTemplate>() {
                    @Override
                    public OnlineTemplate apply(ApiResponse<OnlineTemplate> response) throws Exception {
                        Logger.d("onSuccess: %1$s", response);
                        // If data is null, this returns null from map, which RxJava 2 turns into
                        // an error delivered to onPublishFailed.
                        OnlineTemplate t = response.data();
                        if (t != null) {
                            LocalTemplateManager.INSTANCE.notifyTemplateUploaded(templateUuid, t);
                        }
                        return t;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPublished, this::onPublishFailed);
    }

    /**
     * Lets a subclass add further upload Singles to the list before they are merged. Every added
     * Single must emit a (localPath, key) pair.
     */
    abstract void prepareUploads(MediaUploader uploader, List<Single<Pair<String, String>>> uploads);

    /**
     * The pair is only the trigger from the last upload and is not read. The params JSON is built
     * here, so it includes every URL applied before this point.
     */
    private ObservableSource<ApiResponse<OnlineTemplate>> publish(Pair<String, String> pair) throws Exception {
        publishParam.setParams(gson.toJson(workParam));
        return repository.getTemplateApi().publishTemplate(publishParam)
                .subscribeOn(Schedulers.io())
                .compose(new ApiResponseObservableComposer<>());
    }

    private void onPublished(OnlineTemplate result) throws Exception {
        markSucceeded();
    }

    private void onPublishFailed(Throwable e) throws Exception {
        Logger.e(e, "Fail to upload");
        fail(e);
    }

    abstract WorkParam createWorkParam();

    /**
     * Routes one upload result by matching its local path: the cover path sets the background, and
     * a music item's transcode or save path sets that item's external URL. A (null, null) pair
     * from a skipped file matches any item whose checked path is null.
     */
    protected void applyUploadResult(Pair<String, String> pair) {
        Logger.d("applyUploadResult, pair: %1$s", pair);
        if (TextUtils.equals(filePath, pair.first)) {
            publishParam.setBackground(pair.second);
        }
        List<WorkParamMusic> music = workParam.getMusic();
        if (music != null) {
            for (WorkParamMusic item : music) {
                if (TextUtils.equals(item.getTranscodePath(), pair.first)) {
                    item.setExternalUrl(pair.second);
                } else if (TextUtils.equals(item.getSavePath(), pair.first)) {
                    item.setExternalUrl(pair.second);
                }
            }
        }
    }

    /**
     * Emits (path, fileKey) from the uploader on the IO scheduler, or (null, null) at once when
     * the file does not exist. The request is multipart with 5,242,880-byte (5 MiB) parts, and the
     * creation time is in epoch seconds.
     */
    protected Single<Pair<String, String>> uploadFile(MediaUploader uploader, String path,
                                                      int type) {
        if (StoragePathUtils.fileExists(path)) {
            return uploader
                    .uploadWithIds(path, null, null, null, prepareParam(
                            ImmutableAddMediaParam.builder()
                                    .is_cover_img(false)
                                    .is_multipart(true)
                                    .media_create_at(System.currentTimeMillis() / 1000)
                                    .media_type(type)
                                    .pixel_height(0)
                                    .pixel_width(0)
                                    .resolution("")
                                    .rotation(0)
                                    .multipart_size(5242880L)
                                    .build(), path), this)
                    .map(mediaKeyResponse -> {
                        Log.e("MusicTransCoder", " fileKey is " + mediaKeyResponse.fileKey);
                        return new Pair<>(path, mediaKeyResponse.fileKey);
                    }).subscribeOn(Schedulers.io());
        }
        return Single.just(new Pair<>(null, null));
    }
}
