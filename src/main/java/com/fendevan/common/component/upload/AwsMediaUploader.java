/*
 * Uploads a media file in parts through AwsUploadManager, after the handler's addMedia call
 * returns the part endpoints. uploadWithIds fixes the part size at 5 MiB, and the addMedia reply
 * is moved to the main thread. handleUploadResponse then either starts the part upload or finishes
 * at once when no upload is needed. The four helpers in UploadSession report progress, check
 * cancellation, request the media link and end the Single, sharing the same handler, param,
 * response and emitter.
 */
package com.fendevan.common.component.upload;

import app.logging.LogManager;
import app.upload.AwsUploadManager;
import app.upload.UploadConfig;
import app.upload.UploadSession;

import androidx.annotation.Nullable;

import com.fendevan.common.model.AddMediaMultiPartInfo;
import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;
import com.fendevan.common.model.ImmutableAddMediaParam;
import com.fendevan.vlog.base.exceptions.RetrofitResponseException;
import com.fendevan.vlog.base.models.ApiResponse;
import com.google.gson.JsonElement;
import com.qiniu.android.storage.persistent.FileRecorder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Map;
import java.util.Set;

import logcore.Logger;

import okhttp3.OkHttpClient;

public class AwsMediaUploader implements MediaUploader {

    private final Logger logger = LogManager.getInstance().getLogger("AwsMediaUploader");

    private final AwsUploadManager awsUploader;

    private void handleUploadResponse(
            ApiResponse apiResponse,
            String sourceId,
            MediaUploadHandler handler,
            AddMediaParam param,
            SingleEmitter emitter)
            throws Exception {
        // Code 1 starts a part upload and requires multipart_info, and code 600000 completes with
        // no upload. Any other code, or null data, throws RetrofitResponseException, which
        // Single.create turns into onError.
        int code = apiResponse.code();
        AddMediaResponse response = (AddMediaResponse) apiResponse.data();
        if (code == 1 && response != null) {
            AddMediaMultiPartInfo multipartInfo = response.multipart_info();
            if (multipartInfo == null) {
                throw new RetrofitResponseException(code, apiResponse.msg());
            }
            Set<Map.Entry<String, JsonElement>> set =
                    multipartInfo.multipart_upload_endpoints().entrySet();
            // Endpoint keys are 1-based part numbers. For example, {"1": "\"u1\"", "2": "\"u2\""}
            // fills urls[0] = u1 and urls[1] = u2 once the JSON quotes are stripped. Keys must run
            // 1..n without gaps; otherwise parseInt or the array index throws and the Single
            // fails.
            String[] urls = new String[set.size()];
            for (Map.Entry<String, JsonElement> entry : set) {
                String url = entry.getValue().toString();
                urls[Integer.parseInt(entry.getKey()) - 1] = url.replace("\"", "");
            }
            // The Single is not completed here; it completes when UploadResultHandler receives
            // onUrl or onError.
            awsUploader.putUrls(
                    sourceId,
                    response.file_key(),
                    urls,
                    new UploadSession(
                            new ProgressReporter(this, handler, sourceId),
                            new CancellationChecker(this, emitter),
                            new MediaLinkCreator(this, handler, param, response),
                            new UploadResultHandler(
                                    this, handler, response, sourceId, param, emitter)));
        } else if (code == 600000 && response != null) {
            // the server already has this media, report it as done
            handler.onProgress(100, sourceId);
            handler.onUploadComplete(response, sourceId, param);
            emitter.onSuccess(
                    new UploadResult(response.internal_id(), response.file_key(), sourceId));
        } else {
            log.Logger.d("RetrofitResponseException%s", apiResponse.msg());
            throw new RetrofitResponseException(code, apiResponse.msg());
        }
    }

    private SingleSource createUploadSingle(
            String sourceId, MediaUploadHandler handler, AddMediaParam param, ApiResponse response)
            throws Exception {
        return Single.create(
                emmiter -> handleUploadResponse(response, sourceId, handler, param, emmiter));
    }

    private Single<UploadResult> uploadMedia(
            String sourceId, AddMediaParam addMediaParam, MediaUploadHandler handler) {
        // observeOn delivers the addMedia result on the main thread, so handleUploadResponse and
        // putUrls start there.
        return handler
                .addMedia(addMediaParam)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> createUploadSingle(sourceId, handler, addMediaParam, response));
    }

    public AwsMediaUploader(OkHttpClient client) {
        FileRecorder recorder;
        try {
            // The temporary file only serves to find the temp directory; it is deleted at once and
            // the directory holds the recorder's files. If this fails, the recorder is null.
            File recorderFile = File.createTempFile("aws", ".tmp");
            String dirPath = recorderFile.getParent();
            recorderFile.delete();
            log.Logger.d("Cache>> aws recorder dir path: %1$s", dirPath);
            recorder = new FileRecorder(dirPath);
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error("error while init aws recorder dir", ex);
            recorder = null;
        }

        UploadConfig config =
                new UploadConfig.Builder().setRecorder(recorder).setHttpClient(client).build();
        awsUploader = new AwsUploadManager(config);
    }

    @Override
    public Single<UploadResult> upload(
            String sourceId, AddMediaParam addMediaParam, MediaUploadHandler handler) {
        return uploadWithIds(sourceId, null, null, null, addMediaParam, handler);
    }

    @Override
    public Single<UploadResult> uploadWithIds(
            String sourceId,
            @Nullable String uploadId,
            @Nullable String fileKey,
            @Nullable String internalId,
            AddMediaParam addMediaParam,
            MediaUploadHandler handler) {
        logger.debug(String.format("observeMediaUpload fileKey:%s internalId:%s", fileKey, internalId));
        // default chunkSize 5M
        return uploadMedia(
                sourceId,
                ImmutableAddMediaParam.copyOf(addMediaParam).withMultipart_size(5L * 1024 * 1024),
                handler);
    }
}
