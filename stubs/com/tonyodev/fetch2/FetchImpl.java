/*
 * Runs each queued request on a fixed pool sized by the concurrent limit, streaming the body into
 * a .part file that is renamed in when done. The downloads map says which run still owns an id, so
 * a paused or removed run reports nothing more. Every listener event is posted to the main thread.
 */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The stand-in's download client: one OkHttp call per request, at most the configured number at
 * once; a paused or removed request stops where it is.
 */
final class FetchImpl implements Fetch {
    private final FetchConfiguration configuration;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Download> downloads = new ConcurrentHashMap<>();
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

    FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        Download download = new Download(request);
        if (downloads.putIfAbsent(request.getId(), download) != null) {
            if (func2 != null) {
                mainHandler.post(() -> func2.call(new Error(new IllegalStateException("request already queued: " + request.getUrl()))));
            }
            return this;
        }
        post(listener -> listener.onQueued(download, false));
        if (func != null) {
            mainHandler.post(() -> func.call(request));
        }
        executor.execute(() -> run(download, request.getAutoRetryMaxAttempts()));
        return this;
    }

    @Override
    public Fetch pause(int id) {
        // Unlike Fetch2, which keeps a paused download stored so it can be resumed, this drops it,
        // and this interface has no resume.
        Download download = stop(id);
        if (download != null) {
            post(listener -> listener.onPaused(download));
        }
        return this;
    }

    @Override
    public Fetch remove(int id) {
        Download download = stop(id);
        if (download != null) {
            post(listener -> listener.onRemoved(download));
        }
        return this;
    }

    private Download stop(int id) {
        Download download = downloads.remove(id);
        Call call = calls.remove(id);
        if (call != null) {
            call.cancel();
        }
        return download;
    }

    private void run(Download download, int retriesLeft) {
        int id = download.getId();
        if (downloads.get(id) != download) {
            return;
        }
        Request request = download.getRequest();
        post(listener -> listener.onStarted(download, Collections.emptyList(), 1));
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        Call call = client.newCall(builder.build());
        calls.put(id, call);
        // Each attempt, retries included, fetches the whole body from the start with no Range
        // header, unlike Fetch2, which can continue a partial download.
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + request.getUrl());
            }
            File file = new File(request.getFile());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long total = body.contentLength();
            long done = 0;
            long started = System.currentTimeMillis();
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            // written beside the file and moved in whole, so the file is there only once complete
            File part = new File(file.getPath() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= configuration.progressReportingIntervalMillis) {
                        lastReport = now;
                        reportProgress(download, done, total, now - started);
                    }
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot move " + part + " to " + file);
            }
            if (downloads.remove(id, download)) {
                calls.remove(id);
                download.progress = 100;
                post(listener -> listener.onCompleted(download));
            }
        } catch (IOException e) {
            calls.remove(id);
            if (downloads.get(id) != download) {
                return; // paused or removed: that was reported already
            }
            if (retriesLeft > 0) {
                run(download, retriesLeft - 1);
            } else {
                downloads.remove(id, download);
                post(listener -> listener.onError(download, new Error(e), e));
            }
        }
    }

    private void reportProgress(Download download, long done, long total, long elapsedMillis) {
        download.progress = total > 0 ? (int) (done * 100 / total) : -1;
        long bytesPerSecond = elapsedMillis > 0 ? done * 1000 / elapsedMillis : 0;
        long eta = total > 0 && bytesPerSecond > 0 ? (total - done) * 1000 / bytesPerSecond : -1;
        post(listener -> listener.onProgress(download, eta, bytesPerSecond));
    }

    private interface Event {
        void send(FetchListener listener);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.send(listener);
            }
        });
    }
}
