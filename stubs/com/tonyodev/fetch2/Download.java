package com.tonyodev.fetch2;

/**
 * Stand-in for Fetch2's download state (Fetch2 is not served on Maven Central): the request's id,
 * its file and how far it got, in percent (-1 while the size is unknown).
 */
public final class Download {
    private final Request request;
    volatile int progress;

    Download(Request request) {
        this.request = request;
    }

    public int getId() {
        return request.getId();
    }

    public String getUrl() {
        return request.getUrl();
    }

    public String getFile() {
        return request.getFile();
    }

    public int getProgress() {
        return progress;
    }

    Request getRequest() {
        return request;
    }
}
