/*
 * Plain data holder for an ad, filled by Gson from the JSON in a post's ad field. Gson sets the
 * private fields by name without calling the setters, and any key missing from the JSON leaves
 * null, 0 or false. @Keep preserves the field names under code shrinking so the JSON keys still
 * map to them.
 */
package com.fendevan.flow.ui.tutorial.post;

import androidx.annotation.Keep;

@Keep
public class PostAdBean {
    /**
     * Known values of type, to compare against getType; AppStore must match with its exact letter
     * case.
     */
    public static final String TYPE_APP_STORE = "AppStore";
    public static final String TYPE_WEB = "web";
    private String type;
    private String storeIdAndroid;
    private String link;
    private String highlightedBGColorHex;
    private int version;
    private String text;
    /**
     * A fractional or non-numeric JSON value here makes Gson throw JsonSyntaxException, which
     * getPostAdBean catches, so it returns null.
     */
    private int secondsToHighlight;
    private boolean activeLinkInApp;

    public String getHighlightedBGColorHex() {
        return highlightedBGColorHex;
    }

    public void setHighlightedBGColorHex(String highlightedBGColorHex) {
        this.highlightedBGColorHex = highlightedBGColorHex;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSecondsToHighlight() {
        return secondsToHighlight;
    }

    public void setSecondsToHighlight(int secondsToHighlight) {
        this.secondsToHighlight = secondsToHighlight;
    }

    public String getStoreIdAndroid() {
        return storeIdAndroid;
    }

    public void setStoreIdAndroid(String storeIdAndroid) {
        this.storeIdAndroid = storeIdAndroid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isActiveLinkInApp() {
        return activeLinkInApp;
    }

    public void setActiveLinkInApp(boolean activeLinkInApp) {
        this.activeLinkInApp = activeLinkInApp;
    }
}
