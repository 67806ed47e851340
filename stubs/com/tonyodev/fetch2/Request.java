package com.tonyodev.fetch2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Fetch2's download request (Fetch2 is not served on Maven Central): a url saved to a
 * file; the id follows from both, so the same url and file make the same request.
 */
public class Request {
    private final String url;
    private final String file;
    private final String tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String hash;
    private int autoRetryMaxAttempts;

    public Request(String url, String file, String tag) {
        this.url = url;
        this.file = file;
        this.tag = tag;
    }

    public int getId() {
        return (url.hashCode() * 31) + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public String getTag() {
        return tag;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getAutoRetryMaxAttempts() {
        return autoRetryMaxAttempts;
    }

    public void setAutoRetryMaxAttempts(int attempts) {
        autoRetryMaxAttempts = attempts;
    }
}
