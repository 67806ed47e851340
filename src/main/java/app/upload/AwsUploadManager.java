/*
 * Starts a resumable chunked upload of a local file to given part URLs. putUrls builds an uploader
 * with an empty reference id and runs it on the main thread via AsyncRun; chunk requests then
 * proceed asynchronously.
 */
package app.upload;

import logcore.Logger;
import app.logging.LogManager;

import com.qiniu.android.utils.AsyncRun;

import java.io.File;

public class AwsUploadManager {

    private final UploadConfig config;
    private final Logger logger = LogManager.getInstance().getLogger("AwsUploadManager");

    public AwsUploadManager(UploadConfig config) {
        this.config = config;
    }

    public void putUrls(String filePath, String key, String[] urls, UploadSession session) {
        logging.Logger.info("putUrls, key: %1$s, path: %2$s", key, filePath);
        AwsResumeUploader awsUploader = new AwsResumeUploader(key, "", urls, new File(filePath), config, session);
        AsyncRun.runInMain(awsUploader);
    }
}
