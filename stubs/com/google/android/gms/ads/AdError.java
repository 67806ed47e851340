// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads: its classes, play-services-ads-api,
// are not served on Maven Central). Ads are not rebuilt: the SDK initialises with no adapter ready and every ad
// load fails with "no fill", so no ad is ever loaded or shown. Only the members the project calls.
package com.google.android.gms.ads;

public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
