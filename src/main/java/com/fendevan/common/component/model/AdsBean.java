/*
 * A Gson-mapped, Serializable model of one advertisement entry, with id, type, media, link,
 * position, size, duration, and close and lifetime values. Fields match JSON keys by their own
 * names, except adType, which is read from ad_type. @Keep stops code shrinking from renaming the
 * fields and breaking that match. The AD_TYPE_ and AD_POSITION_ constants are fixed strings for
 * callers to compare against; nothing in this class checks fields against them.
 */
package com.fendevan.common.component.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告
 */
@Keep
public class AdsBean implements Serializable {
    public static final String AD_TYPE_ACTIVITY = "activity";
    public static final String AD_TYPE_VIDEO = "video";
    public static final String AD_TYPE_IMG = "img";
    public static final String AD_TYPE_GOOGLE = "google";
    public static final String AD_TYPE_AD = "ad";

    private int id;
    private String type;
    private String media;
    /**
     * The underscore lets Gson match a role_id key with no annotation; the accessors keep the same
     * spelling.
     */
    private String role_id;
    private String link;
    private String position;
    private Size size;
    private long duration;
    private int close;
    private int lifetime;
    @SerializedName("ad_type")
    private String adType;

    /**
     * Position strings mix case (CreationKit, Draft and Featured against export and create), so
     * comparisons must use them exactly as written.
     */
    public static final String AD_POSITION_CREATEKIT = "CreationKit";
    public static final String AD_POSITION_EXPORT = "export";

    public static final String AD_POSITION_CREATE = "create";
    public static final String AD_POSITION_DRAFT = "Draft";
    public static final String AD_POSITION_FEATURE = "Featured";

    public String getAdType() {
        return adType;
    }

    public int getClose() {
        return close;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getLifetime() {
        return lifetime;
    }

    public String getLink() {
        return link;
    }

    public String getMedia() {
        return media;
    }

    public String getPosition() {
        return position;
    }

    public String getRole_id() {
        return role_id;
    }

    public Size getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A non-static inner class, so each Size keeps a reference to an enclosing AdsBean; h and w
     * are plain floats with no unit given here.
     */
    public class Size implements Serializable {
        private float h;
        private float w;

        public float getH() {
            return h;
        }

        public float getW() {
            return w;
        }

        public void setH(float h) {
            this.h = h;
        }

        public void setW(float w) {
            this.w = w;
        }
    }


    @Override
    public String toString() {
        // size is printed with the toString inherited from Object, which gives a class name and
        // hash rather than h and w.
        return "AdsBean{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", media='" + media + '\'' +
                ", link='" + link + '\'' +
                ", position='" + position + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", role_id='" + role_id + '\'' +
                ", close=" + close +
                ", lifetime=" + lifetime +
                ", adType='" + adType + '\'' +
                '}';
    }
}
