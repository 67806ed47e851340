/*
 * Immutable upload settings built through UploadConfig.Builder. Only the recorder and HTTP client
 * have setters, so block size, concurrency, timeout and retry count keep their builder defaults,
 * and the key generator falls back to a default. Without a recorder no resume records are kept.
 */
package app.upload;

import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;

import java.io.File;

import okhttp3.OkHttpClient;

public class UploadConfig {

    public final int blockSize;
    public final int concurrency;
    public final int timeoutSeconds;
    public final Recorder recorder;
    public final KeyGenerator keyGenerator;
    public final int retryCount;
    public final OkHttpClient httpClient;

    public static class Builder {

        private Recorder recorder = null;
        private KeyGenerator keyGenerator = null;
        /**
         * Also the size of AwsResumeUploader's read buffer and of every chunk except the last.
         */
        private int blockSize = 5 * 1024 * 1024;
        private int concurrency = 10;
        private int timeoutSeconds = 60;
        private int retryCount = 3;
        public OkHttpClient httpClient;

        public UploadConfig build() {
            return new UploadConfig(this);
        }

        public Builder setHttpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * 设置断点记录文件
         */
        public Builder setRecorder(Recorder recorder) {
            this.recorder = recorder;
            return this;
        }
    }

    /**
     * Returns the given generator, or one that joins the key with the file's reversed absolute
     * path, or with the local file name (empty when null).
     */
    private KeyGenerator defaultKeyGenerator(KeyGenerator keyGenerator) {
        if (keyGenerator == null) {
            keyGenerator = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {
                    return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                }

                public String gen(String key, String localFileName) {
                    return key + "_._" + ((localFileName == null) ? "" : localFileName);
                }
            };
        }
        return keyGenerator;
    }

    private UploadConfig(Builder builder) {
        blockSize = builder.blockSize;
        concurrency = builder.concurrency;
        timeoutSeconds = builder.timeoutSeconds;
        recorder = builder.recorder;
        keyGenerator = defaultKeyGenerator(builder.keyGenerator);
        retryCount = builder.retryCount;
        httpClient = builder.httpClient;
    }
}
