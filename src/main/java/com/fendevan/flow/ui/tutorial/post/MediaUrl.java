/*
 * Parcelable holder for five string fields named by quality level, plus a transcoded flag. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so any new field
 * must go at the same position in both.
 */
package com.fendevan.flow.ui.tutorial.post;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MediaUrl implements Parcelable {

    public String default_quality;
    public String hd;
    public String sd;
    public String smooth;
    public String ultra_clear;
    public int has_transcoded;

    public MediaUrl() {
    }

    protected MediaUrl(Parcel in) {
        default_quality = in.readString();
        hd = in.readString();
        sd = in.readString();
        smooth = in.readString();
        ultra_clear = in.readString();
        has_transcoded = in.readInt();
    }

    public static final Creator<MediaUrl> CREATOR = new Creator<MediaUrl>() {
        @Override
        public MediaUrl createFromParcel(Parcel in) {
            return new MediaUrl(in);
        }

        @Override
        public MediaUrl[] newArray(int size) {
            return new MediaUrl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only exactly 1 counts as transcoded; values such as 0, 2 or -1 give false.
     */
    public final boolean hasTranscoded() {
        return has_transcoded == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(default_quality);
        dest.writeString(hd);
        dest.writeString(sd);
        dest.writeString(smooth);
        dest.writeString(ultra_clear);
        dest.writeInt(has_transcoded);
    }
}
