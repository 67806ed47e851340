package app.glide2;

import app.loader.HeaderedUrl;
import app.loader.UrlHeaders;

/**
 * Url model that carries request headers
 */
public class AuthenticatedUrl extends HeaderedUrl {
    /**
     * Adds nothing to HeaderedUrl; the separate type lets UrlStreamLoader accept only these URLs.
     */
    public AuthenticatedUrl(String url, UrlHeaders headers) {
        super(url, headers);
    }
}
