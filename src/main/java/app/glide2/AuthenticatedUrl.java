package app.glide2;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/**
 * Url model that carries request headers
 */
public class AuthenticatedUrl extends GlideUrl {
    /**
     * Adds nothing to GlideUrl; the separate type lets UrlStreamLoader accept only these URLs.
     */
    public AuthenticatedUrl(String url, Headers headers) {
        super(url, headers);
    }
}
