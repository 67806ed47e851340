package com.fendevan.mediaselector;

import java.util.EnumSet;
import java.util.Set;

/**
 * The media types the picker can query and filter by. Each entry's string form is its MIME type,
 * which callers compare with MediaStore's MIME_TYPE column.
 */
public enum MimeType {
    // images
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    JPG("image/jpg"),
    HEIC("image/heic"),
    HEIF("image/heif"),

    // videos
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"),
    MKV("video/x-matroska"),
    FLV("video/x-flv"),
    WEBM("video/webm"),
    TS("video/mp2ts"),
    AVI("video/avi"),
    MP2P("video/mp2p");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP, JPG, HEIC, HEIF);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, FLV, WEBM, TS, AVI, MP2P);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
