package com.fendevan.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A post author's avatar as the posts API sends it: the image URL at its default size.
 */
@Keep
public class Avatar implements Parcelable {

    public String size_default;

    public Avatar() {
    }

    protected Avatar(Parcel in) {
        size_default = in.readString();
    }

    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel in) {
            return new Avatar(in);
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(size_default);
    }
}
