package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * Stand-in for Fetch2's listener base (Fetch2 is not served on Maven Central): every callback does
 * nothing until a subclass overrides it.
 */
public abstract class AbstractFetchListener implements FetchListener {
    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
    }

    @Override
    public void onCompleted(Download download) {
    }

    @Override
    public void onPaused(Download download) {
    }

    @Override
    public void onRemoved(Download download) {
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
    }
}
