/*
 * Splits a URL string at "?" into pieces, taking the piece at startIndex as the path and the next
 * piece as "&"-separated key=value parameters.
 */
package com.fendevan.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits a url into its path and query parameters.
 */
public class UrlParser {
    public static class ParsedUrl {
        public String path;
        public Map<String, String> params;
    }

    /**
     * Null or blank input leaves both fields null; params also stay null when no piece follows the
     * path.
     */
    public static ParsedUrl parseUrl(String url, int startIndex) {
        ParsedUrl parsedUrl = new ParsedUrl();
        if (url == null) {
            return parsedUrl;
        }

        url = url.trim();
        if (url.equals("")) {
            return parsedUrl;
        }

        String[] values = url.split("\\?");
        parsedUrl.path = values[startIndex];
        if (values.length <= startIndex + 1) {  //There is no query piece after the path
            return parsedUrl;
        }

        String[] params = values[startIndex + 1].split("&");


        parsedUrl.params = new HashMap<>();
        for (String param : params) {
            // A pair without "=" is skipped and text after a second "=" is lost: "a/b?x=1&y" with
            // startIndex 0 gives path "a/b" and params {x=1}; a repeated key keeps its last value.
            String[] pair = param.split("=");
            if (pair.length < 2) {
                continue;
            }
            parsedUrl.params.put(pair[0], pair[1]);
        }

        return parsedUrl;
    }
}
