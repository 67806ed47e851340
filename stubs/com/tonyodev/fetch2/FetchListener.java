package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Stand-in for Fetch2's listener (Fetch2 is not served on Maven Central): what a download goes
 * through, reported on the main thread.
 */
public interface FetchListener {
    void onQueued(Download download, boolean waitingOnNetwork);

    void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCompleted(Download download);

    void onPaused(Download download);

    void onRemoved(Download download);

    void onError(Download download, Error error, Throwable throwable);
}
