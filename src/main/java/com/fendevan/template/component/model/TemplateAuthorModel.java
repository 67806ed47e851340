/*
 * Holds a template author's numeric id, username, nickname and avatar, and carries them across
 * Parcels. The Parcel constructor reads the four fields in the order writeToParcel writes them, so
 * the two must change together.
 */
package com.fendevan.template.component.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateAuthorModel implements Parcelable {
    public int user_id;
    public String username;
    public String nickname;
    public String avatar;

    public TemplateAuthorModel(Parcel in) {
        this.user_id = in.readInt();
        this.username = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
    }

    public TemplateAuthorModel(int user_id, String username, String nickname, String avatar) {
        this.user_id = user_id;
        this.username = username;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_id);
        dest.writeString(this.username);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
    }

    /**
     * Used when template classes call readParcelable with this class's loader to restore their
     * author.
     */
    public static final Creator<TemplateAuthorModel> CREATOR = new Creator<TemplateAuthorModel>() {
        @Override
        public TemplateAuthorModel createFromParcel(Parcel in) {
            return new TemplateAuthorModel(in);
        }

        @Override
        public TemplateAuthorModel[] newArray(int size) {
            return new TemplateAuthorModel[size];
        }
    };
}
