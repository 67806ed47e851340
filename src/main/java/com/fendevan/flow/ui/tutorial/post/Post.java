/*
 * Parcelable model of a single post, used as a multi-item list entity whose item type is
 * post_type. writeToParcel and the parcel constructor must list the fields in the same order with
 * matching types, and each boolean travels as one byte. Identity rests on id alone. The ad field
 * holds JSON text that getPostAdBean parses lazily into a cached PostAdBean, and that cache is not
 * parceled.
 */
package com.fendevan.flow.ui.tutorial.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.core.MediaApplication;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendevan.common.model.Avatar;
import com.google.gson.JsonSyntaxException;

@Keep
public class Post implements Parcelable, MultiItemEntity {
    public static final int TYPE_UPLOAD = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_VIDEO = 3;

    public static final int REVIEW_TYPE_REJECTED = -1;
    public static final int REVIEW_TYPE_WAITING = 0;
    public static final int REVIEW_TYPE_ACCEPTED = 1;

    public Avatar avatar;
    public MediaUrl media_url;

    public int altitude;
    public String category;
    public String cover_img_url;
    public long generate_time;
    public int id;
    public String latitude;

    public int likes;

    public String location;

    public String longitude;
    public String media_internal_id;
    public int pixel_height;
    public int pixel_width;
    public int post_type;
    public String tags;
    public String title;
    public int user_id;
    public String username;
    public String weather;
    public String desc;
    public String cover_average_color;

    public int type;

    /**
     * JSON text for an ad, parsed by getPostAdBean; empty or null means there is no ad.
     */
    public String ad;

    public String nickname;
    public long duration;
    public String share_link;
    public boolean is_private;
    public String wechat_mini_program_link;
    public boolean liked;
    public int comments_count;
    public boolean is_selected;
    public boolean is_selectedcn;

    public Post() {
    }


    /**
     * Reads back in writeToParcel's order. A mismatch in order or type would shift every field
     * that follows.
     */
    protected Post(Parcel in) {

        altitude = in.readInt();
        // Either nested parcelable may be null: writeParcelable stores a null marker and
        // readParcelable returns null for it.
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        category = in.readString();
        cover_img_url = in.readString();
        generate_time = in.readLong();
        id = in.readInt();
        latitude = in.readString();
        likes = in.readInt();
        location = in.readString();
        longitude = in.readString();
        media_internal_id = in.readString();
        media_url = in.readParcelable(MediaUrl.class.getClassLoader());
        pixel_height = in.readInt();
        pixel_width = in.readInt();
        post_type = in.readInt();
        tags = in.readString();
        title = in.readString();
        user_id = in.readInt();
        username = in.readString();
        weather = in.readString();
        desc = in.readString();

        duration = in.readLong();
        share_link = in.readString();
        nickname = in.readString();
        // Each boolean is written as a byte, 1 or 0, and read back as true for any nonzero byte.
        is_private = in.readByte() != 0;
        cover_average_color = in.readString();
        wechat_mini_program_link = in.readString();
        liked = in.readByte() != 0;
        is_selected = in.readByte() != 0;
        is_selectedcn = in.readByte() != 0;
        comments_count = in.readInt();
        type = in.readInt();
        ad = in.readString();
    }

    /**
     * Two posts are equal when their runtime classes match exactly and their ids are equal. Other
     * fields such as likes or title are ignored, so an updated copy equals its older self.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass())
            return false;

        return id == ((Post) o).id;
    }

    @Override
    public int hashCode() {
        // Uses the id directly, which keeps it consistent with equals.
        return id;
    }

    /**
     * True if either selection flag is set.
     */
    public boolean isSelected() {
        return is_selected || is_selectedcn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(altitude);
        dest.writeParcelable(avatar, flags);
        dest.writeString(category);
        dest.writeString(cover_img_url);
        dest.writeLong(generate_time);
        dest.writeInt(id);
        dest.writeString(latitude);
        dest.writeInt(likes);
        dest.writeString(location);
        dest.writeString(longitude);
        dest.writeString(media_internal_id);
        dest.writeParcelable(media_url, flags);
        dest.writeInt(pixel_height);
        dest.writeInt(pixel_width);
        dest.writeInt(post_type);
        dest.writeString(tags);
        dest.writeString(title);
        dest.writeInt(user_id);
        dest.writeString(username);
        dest.writeString(weather);
        dest.writeString(desc);

        dest.writeLong(duration);
        dest.writeString(share_link);
        dest.writeString(nickname);
        dest.writeByte((byte) (is_private ? 1 : 0));
        dest.writeString(cover_average_color);
        dest.writeString(wechat_mini_program_link);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (is_selected ? 1 : 0));
        dest.writeByte((byte) (is_selectedcn ? 1 : 0));
        dest.writeInt(comments_count);
        dest.writeInt(type);
        dest.writeString(ad);
    }

    /**
     * Returns null for a null or empty ad before it looks at the cache. Otherwise the first
     * successful parse with the application's Gson is cached and returned on later calls, even if
     * ad is later set to different JSON. Malformed JSON prints the stack trace and returns null,
     * leaving the cache empty so the next call parses again.
     */
    public PostAdBean getPostAdBean() {
        if (TextUtils.isEmpty(ad)) return null;
        if (null != postAdBean) return postAdBean;
        try {
            postAdBean = MediaApplication.getInstance2().getGson().fromJson(ad, PostAdBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return postAdBean;
    }

    /**
     * Cache for getPostAdBean. It is left out of the parcel, so a Post rebuilt from a parcel
     * parses ad again.
     */
    private PostAdBean postAdBean;

    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    @Override
    public int getItemType() {
        return post_type;
    }

    @Override
    public String toString() {
        return "[Post, id: " + id + "]";
    }
}
