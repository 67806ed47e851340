/*
 * Uploads one file as sequential HTTP PUTs, one chunk per request, to a list of per-part URLs,
 * then asks the media service to complete the upload with the collected ETags. A saved record lets
 * an interrupted upload resume. run loads saved URLs and progress, opens the file and calls
 * uploadFrom. uploadFrom reads one chunk into the shared buffer and sends it; on a 200 response it
 * stores the part's ETag, saves progress and recurses for the next offset. At the end of the file
 * completeUpload sends the ETag list, and the outcome reaches session.urlCallback through finish
 * or handleError.
 */
package app.upload;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import logcore.Logger;
import app.logging.LogManager;

import com.fendevan.common.model.ImmutableGetMediaLinkParam;
import com.fendevan.common.model.ImmutablePartUploadEtag;
import com.qiniu.android.http.ProgressHandler;
import com.qiniu.android.http.CountingRequestBody;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwsResumeUploader implements Runnable {

    /**
     * Part size of 5 MiB (5 * 1024 * 1024); it sets both the number of ETag slots and which URL an
     * offset maps to.
     */
    private static final long MULTI_UPLOAD_BLOCK_SIZE = 5242880L;

    private final String refInternalId;
    private final UploadConfig config;
    private final String key;
    private final UploadSession session;
    private final String recordKey;
    private final File sourceFile;
    private final long fileSize;
    private final Logger logger = LogManager.getInstance().getLogger("AwsResumeUploader");
    /**
     * One slot per part, filled by index as responses arrive or from a saved record, and sent as
     * parts 1 to n.
     */
    private final String[] etags;
    private final long lastModified;
    private final byte[] buffer;
    private final String[] urls;
    private final String uploadRecordKey;
    private RandomAccessFile file;

    AwsResumeUploader(String key, String refInternalId, String[] urls, File file, UploadConfig config, UploadSession session) {
        this.refInternalId = refInternalId;
        this.urls = urls;
        this.sourceFile = file;
        this.config = config;
        this.key = key;
        this.session = session;
        // With UploadConfig's default generator the key is key + "_._" + reversed absolute path,
        // e.g. key "a" and path "/x/y" give "a_._y/x/".
        this.recordKey = config.keyGenerator.gen(key, file);
        this.uploadRecordKey = recordKey + "_upload";
        this.fileSize = file.length();
        // chunkSizeAt never returns more than blockSize, so every chunk read fits in this buffer.
        this.buffer = new byte[config.blockSize];
        // Ceiling division: a 12 MiB file (12582912 bytes) gives (12582912 + 5242879) / 5242880 =
        // 3 parts, and an empty file gives 0.
        etags = new String[(int) ((fileSize + MULTI_UPLOAD_BLOCK_SIZE - 1) / MULTI_UPLOAD_BLOCK_SIZE)];
        lastModified = file.lastModified();
        saveUrls();
    }

    /**
     * For a 12 MiB file with 5 MiB blocks, offset 10485760 gives the final 2097152 bytes.
     */
    private long chunkSizeAt(long from) {
        // chunk 大小固定是传入的 blockSize，除了最后一个特殊处理
        return (fileSize - from >= config.blockSize) ? config.blockSize : fileSize - from;
    }

    @SuppressLint("CheckResult")
    private void completeUpload() {
        List<ImmutablePartUploadEtag> partUploadEtagList = new ArrayList<>();
        for (int i = 0; i < etags.length; i++) {
            ImmutablePartUploadEtag partUploadEtag = ImmutablePartUploadEtag.builder()
                    .part_index(i + 1).etag(etags[i]).build();
            partUploadEtagList.add(partUploadEtag);
        }
        ImmutableGetMediaLinkParam.Builder getLinkParamBuilder = ImmutableGetMediaLinkParam.builder()
                .addAllEtags(partUploadEtagList)
                .success(true);
        // The reference id and cover flag are added only when refInternalId is non-empty;
        // AwsUploadManager passes an empty string, so its uploads omit them.
        if (!TextUtils.isEmpty(refInternalId))
        getLinkParamBuilder
                .ref_internal_id(refInternalId)
                .is_cover_img(true);

        session.mediaService.getMediaLink(getLinkParamBuilder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
            @Override
            public void run() throws Exception {
                // Records are cleared only on success, so after a failed completion a later run on
                // the unchanged file loads offset == fileSize and goes straight back to
                // completeUpload.
                clearRecords();
                // Chunk progress is capped at 0.95, so 1.0 appears only once completion has
                // succeeded.
                session.progressHandler.progress(key, 1.0);
                // finish receives the upload key, and that key is what urlCallback.onUrl is given.
                finish(key);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                logger.error("makeFile", throwable);
                handleError(throwable);
            }
        });
    }

    /**
     * Each call happens only after the previous chunk's response, so requests never overlap and
     * the single buffer is never refilled while a body is still being sent.
     */
    private void uploadFrom(final long offset) {
        // The URL index comes from the fixed 5 MiB part size, not from config.blockSize; offset
        // 10485760 selects urls[2].
        final int index = (int) (offset / MULTI_UPLOAD_BLOCK_SIZE);

        // Offsets advance by exact chunk sizes, so the last one lands on fileSize; an empty file
        // completes at once with no ETags.
        if (offset == fileSize) {
            completeUpload();
        } else {
            final String url = urls[index];
            final int chunkSize = (int) chunkSizeAt(offset);
            uploadChunk(url, offset, chunkSize, new ProgressHandler() {
                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {
                            // Overall fraction across the file: offset 5242880 plus 1048576 bytes
                            // written, over 12582912, gives 0.5.
                            double percent = (double) (offset + bytesWritten) / (double) totalSize;
                            // 完成前进度最多显示 95%
                            if (percent > 0.95) {
                                percent = 0.95;
                            }

                            session.progressHandler.progress(key, percent);
                        }
                    },
                    new ResponseCallback() {

                        @Override
                        public void onResponse(Response response) {
                            response.close();
                            if (response.code() == 200) {
                                String eTag = response.headers().get("etag");
                                if (!TextUtils.isEmpty(eTag)) {
                                    // The ETag header value is quoted, so the quotes are stripped
                                    // to store the bare tag.
                                    etags[index] = eTag.replace("\"", "");
                                    // Progress is saved before the next chunk starts, so an
                                    // interruption resumes after this part instead of resending
                                    // it.
                                    saveProgress(offset + chunkSize);
                                    uploadFrom(offset + chunkSize);
                                }
                            } else {
                                logger.debug("upload failure " + response);
                                // Any status other than 200, including other 2xx codes, stops the
                                // chain and reports an error.
                                handleError(new IllegalStateException("upload failure " + response));
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            logger.error("nextTask", error);
                            handleError(error);
                        }
                    }, session.cancelSignal);
        }
    }

    /**
     * Used for every failure: it closes the file, then reports the error.
     */
    private void handleError(Throwable error) {
        // 释放读文件的资源
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        session.urlCallback.onError(error);
    }

    private void finish(String url) {
        // 释放读文件的资源
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        session.urlCallback.onUrl(url);
    }

    /**
     * Sends size bytes of dataBytes from offset as a PUT body; OkHttp runs the callbacks on its
     * own dispatcher threads, so the chunk chain advances off the main thread.
     */
    @SuppressLint("CheckResult")
    private void postChunk(String url, byte[] dataBytes, int offset, int size,
                           final ProgressHandler progressHandler, final ResponseCallback callback,
                           final UpCancellationSignal c) {
        logger.debug("post url " + url);

        logger.debug("post dataSize " + size);
        RequestBody body;
        if (dataBytes != null && dataBytes.length > 0) {
            body = RequestBody.create(dataBytes, MediaType.get("application/octet-stream"), offset,
                    size);
        } else {
            body = RequestBody.create(new byte[0]);
        }

        // The wrapper gets the progress handler, fileSize as the total and the cancellation
        // signal.
        if (progressHandler != null || c != null) {
            body = new CountingRequestBody(body, progressHandler, fileSize, c);
        }

        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();
        Call call = config.httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                callback.onResponse(response);
            }
        });
    }

    /**
     * Reads the chunk into the start of the shared buffer and posts it; a seek or read failure
     * goes to callback.onError and nothing is sent.
     */
    private void uploadChunk(String url, long offset, int chunkSize, final ProgressHandler progress,
                             final ResponseCallback callback, final UpCancellationSignal c) {
        try {
            file.seek(offset);
            file.read(buffer, 0, chunkSize);
        } catch (IOException e) {
            callback.onError(e);
            return;
        }

        postChunk(url, buffer, 0, chunkSize, progress, callback, c);
    }

    /**
     * Offset 0 is never stored, which matches loadProgress treating 0 as no progress.
     */
    private void saveProgress(long offset) {
        if (config.recorder == null) {
            return;
        }

        if (offset != 0) {
            String text = String.format(Locale.ENGLISH,
                    "{\"size\":%d,\"offset\":%d, \"modify_time\":%d, \"etags\":[%s]}",
                    fileSize, offset, lastModified, StringUtils.jsonJoin(etags));
            config.recorder.set(recordKey, text.getBytes());
        }
    }

    private void saveUrls() {
        if (config.recorder == null) {
            return;
        }

        String urlsJsonText = String.format(Locale.ENGLISH, "{\"urls\":[%s]}",
                StringUtils.jsonJoin(urls));
        config.recorder.set(uploadRecordKey, urlsJsonText.getBytes());
    }

    /**
     * Returns the saved offset only when the record parses, matches the file's size and
     * modification time, and holds ETags, which are copied into etags by position; otherwise it
     * returns 0.
     */
    private long loadProgress() {
        if (config.recorder == null) {
            return 0;
        }

        byte[] data = config.recorder.get(recordKey);
        if (data == null) {
            return 0;
        }

        String text = new String(data);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }

        long offset = jsonObject.optLong("offset", 0);
        long modifyTime = jsonObject.optLong("modify_time", 0);
        long size = jsonObject.optLong("size", 0);
        JSONArray eTagsArray = jsonObject.optJSONArray("etags");

        // A changed length or modification time discards the record, because the saved parts would
        // no longer match the file's bytes.
        if (offset == 0 || modifyTime != lastModified || size != fileSize || eTagsArray == null
                || eTagsArray.length() == 0) {
            return 0;
        }

        for (int i = 0; i < eTagsArray.length(); i++) {
            etags[i] = eTagsArray.optString(i);
        }

        return offset;
    }

    /**
     * Overwrites urls entries by position with the saved list when the record parses and has a
     * urls array.
     */
    private void loadUrls() {
        if (config.recorder == null) {
            return;
        }

        byte[] data = config.recorder.get(uploadRecordKey);
        if (data == null) {
            return;
        }

        String text = new String(data);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        JSONArray urlsArray = jsonObject.optJSONArray("urls");
        if (urlsArray == null) {
            return;
        }

        for (int i = 0; i < urlsArray.length(); i++) {
            urls[i] = urlsArray.optString(i);
        }
    }

    private void clearRecords() {
        if (config.recorder != null) {
            config.recorder.del(recordKey);
            config.recorder.del(uploadRecordKey);
        }
    }

    @Override
    public void run() {
        // Both loads happen before the file is opened, and loadProgress may fill etags for
        // completeUpload.
        loadUrls();
        long offset = loadProgress();
        try {
            file = new RandomAccessFile(sourceFile, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            logger.error("init accessFile", e);
            handleError(e);
            return;
        }
        uploadFrom(offset);
    }
}
