/*
 * Uploads one media file in two stages. First the MediaUploadCallback's addMedia call registers
 * the file with a fixed multipart size. Then the response code decides between a multipart upload
 * through AwsUploadManager and an immediate success. The four handler objects passed to the engine
 * share the task id, the callback and the Rx emitter, so progress, cancellation, link creation and
 * completion all report through the same Single. The upload engine is built once per uploader with
 * an optional file recorder in the temp directory.
 */
package app.media;

import app.logging.Logger;
import app.logs.LoggerFactory;
import app.trace.DebugLog;
import app.upload.AwsUploadManager;
import app.upload.UploadConfig;
import app.upload.UploadHandlers;

import androidx.annotation.Nullable;

import com.fendevan.common.model.AddMediaMultiPartInfo;
import com.fendevan.common.model.AddMediaParam;
import com.fendevan.common.model.AddMediaResponse;
import com.fendevan.common.model.ImmutableAddMediaParam;
import com.fendevan.vlog.base.exceptions.RetrofitResponseException;
import com.fendevan.vlog.base.models.ApiResponse;
import com.google.gson.JsonElement;
import com.qiniu.android.storage.FileRecorder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class AwsMediaUploader implements MediaUploader {
    private final Logger logger = LoggerFactory.getInstance( ).getLogger("AwsMediaUploader");
    private final AwsUploadManager uploadEngine;

    public AwsMediaUploader(OkHttpClient okHttpClient) {
        // Stays null if the temp-directory lookup fails, and the config is then built without a
        // recorder.
        FileRecorder fileRecorder = null;
        try {
            // A temporary file is created only to learn the temp directory path and is deleted
            // right away; the recorder uses that directory.
            File recordFile = File.createTempFile("aws", ".tmp");
            String recordPath = recordFile.getParent();
            recordFile.delete();
            DebugLog.debug("Cache>> aws recorder dir path: %1$s", recordPath);
            fileRecorder = new FileRecorder(recordPath);
        } catch (Exception e) {
            e.printStackTrace( );
            logger.error("error while init aws recorder dir", e);
        }

        UploadConfig config = new UploadConfig.UploadConfigBuilder()
                .setRecorder(fileRecorder)
                .setHttpClient(okHttpClient)
                .build( );
        uploadEngine = new AwsUploadManager(config);
    }

    @Override
    public Single<MediaUploadResult> uploadMedia(String taskId, AddMediaParam param, MediaUploadCallback mediaUploadCallback) {
        // The three nullable ids are passed as null; in the multipart path they are only written
        // to the debug log.
        return uploadMediaWithMultipart(taskId, null, null, null, param, mediaUploadCallback);
    }

    @Override
    public Single<MediaUploadResult> uploadMediaWithMultipart(String taskId, @Nullable String coverMediaInternalId, @Nullable String fileKey, @Nullable String internalId, AddMediaParam param, MediaUploadCallback mediaUploadCallback) {
        logger.debug("observeMediaUpload fileKey:%s internalId:%s", fileKey, internalId);
        // The caller's param is copied with multipart_size set to a fixed value, so every upload
        // through this class asks the server for the same part size.
        AddMediaParam addMediaParam = ImmutableAddMediaParam
                .copyOf(param)
                .withMultipart_size(5242880L);
        return uploadWithAddMedia(taskId, addMediaParam, mediaUploadCallback);
    }

    private Single<MediaUploadResult> uploadWithAddMedia(String taskId, AddMediaParam param, MediaUploadCallback mediaUploadCallback) {
        // observeOn moves the response handling, including the start of the engine upload below,
        // onto the Android main thread.
        return mediaUploadCallback.addMedia(param)
                .observeOn(AndroidSchedulers.mainThread( ))
                .flatMap(apiResponse -> createUploadSource(taskId, mediaUploadCallback, param, apiResponse));
    }

    private SingleSource createUploadSource(String taskId, MediaUploadCallback mediaUploadCallback,
                                            AddMediaParam param, ApiResponse<AddMediaResponse> apiResponse) throws Exception {
        // Exceptions thrown inside this lambda, such as RetrofitResponseException, are delivered
        // by RxJava as onError of the returned Single.
        return Single.create(emitter -> {
            handleUploadResponse(apiResponse, taskId, mediaUploadCallback, param, emitter);
        });
    }

    private void handleUploadResponse(ApiResponse<AddMediaResponse> apiResponse, String taskId, MediaUploadCallback mediaUploadCallback,
                                      AddMediaParam param, SingleEmitter emitter) throws Exception {

        int code = apiResponse.code( );
        AddMediaResponse addMediaResponse = apiResponse.data( );
        // Both branches need a non-null data object; any other code, or a null data object, falls
        // through to the exception at the end.
        if (code == 1 && addMediaResponse != null) {
            // 多段上传
            AddMediaMultiPartInfo multiPartInfo = addMediaResponse.multipart_info();
            if (multiPartInfo == null) {
                // A success code without part information is treated as a failed response, with
                // the server's message.
                throw new RetrofitResponseException(code, apiResponse.msg());
            }
            Set<Map.Entry<String, JsonElement>> set = multiPartInfo.multipart_upload_endpoints().entrySet();
            // The array size is the endpoint count. Keys are expected to be 1 to n: keys "1", "2"
            // and "3" fill indexes 0, 1 and 2. A non-numeric key throws NumberFormatException, and
            // a key outside 1 to n throws ArrayIndexOutOfBoundsException, both reported as errors
            // of the Single.
            String[] upEndpoints = new String[set.size()];
            for (Map.Entry<String, JsonElement> item : set) {
                // toString of a JSON string element includes its surrounding quotes, and replace
                // removes them to leave the bare endpoint text.
                upEndpoints[Integer.parseInt(item.getKey()) - 1] = item.getValue().toString().replace("\"", "");
            }
            // The emitter is shared by the cancellation signal and the upload callback, so the
            // same subscription both stops the engine and receives its result.
            uploadEngine.putUrls(taskId, addMediaResponse.file_key(), upEndpoints,
                                 new UploadHandlers(new AwsProgressHandler(this, mediaUploadCallback, taskId),
                                                    new AwsCancellationSignal(this, emitter),
                                                    new AwsLinkBuilderCallback(this, mediaUploadCallback, param, addMediaResponse),
                                                    new AwsUploadCallback(this, mediaUploadCallback, addMediaResponse, taskId, param, emitter)
                                 )
            );
            // The Single stays pending here; AwsUploadCallback completes it when the engine
            // finishes.
            return;
        } else if (code == 600000 && addMediaResponse != null) {
            //秒传
            mediaUploadCallback.updateProgress(100, taskId);
            mediaUploadCallback.onUploadSucceeded(addMediaResponse, taskId, param);
            emitter.onSuccess(new MediaUploadResult(addMediaResponse.internal_id( ), addMediaResponse.file_key( ), taskId));
            return;
        }
        DebugLog.debug("RetrofitResponseException%s", apiResponse.msg());
        throw new RetrofitResponseException(code, apiResponse.msg());
    }
}
