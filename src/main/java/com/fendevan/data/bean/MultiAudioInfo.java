/*
 * Groups a list of AudioInfo entries with two flags, one for MediaCodec transcoding and one for
 * FFmpeg transcoding, and passes them across Parcels. The list is written with writeTypedList and
 * read back through AudioInfo.CREATOR. The two flags follow as bytes, in the same order in both
 * directions. getAudioInfoList never returns null, even when the field is null.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiAudioInfo implements Parcelable {

    /**
     * The field can be null, since it starts as null and setAudioInfoList accepts null.
     */
    private List<AudioInfo> audioInfoList;

    private boolean audioNeedMediaCodecTranscode;

    private boolean audioNeedFFmpegTranscode;

    public MultiAudioInfo() {
    }

    protected MultiAudioInfo(Parcel in) {
        // createTypedArrayList returns null if a null list was written, so the field may remain
        // null after unparcelling.
        audioInfoList = in.createTypedArrayList(AudioInfo.CREATOR);
        audioNeedMediaCodecTranscode = in.readByte() != 0;
        audioNeedFFmpegTranscode = in.readByte() != 0;
    }

    public static final Creator<MultiAudioInfo> CREATOR = new Creator<MultiAudioInfo>() {
        @Override
        public MultiAudioInfo createFromParcel(Parcel in) {
            return new MultiAudioInfo(in);
        }

        @Override
        public MultiAudioInfo[] newArray(int size) {
            return new MultiAudioInfo[size];
        }
    };

    /**
     * When the field is null, this returns a new empty list that is not stored, so anything added
     * to it is lost. A non-null list is returned directly, so edits to it change this object.
     */
    public List<AudioInfo> getAudioInfoList() {
        return audioInfoList == null ? new ArrayList<>() : audioInfoList;
    }

    public boolean isAudioNeedFFmpegTranscode() {
        return audioNeedFFmpegTranscode;
    }

    public boolean isAudioNeedMediaCodecTranscode() {
        return audioNeedMediaCodecTranscode;
    }

    public void setAudioInfoList(List<AudioInfo> audioInfoList) {
        this.audioInfoList = audioInfoList;
    }

    public void setAudioNeedFFmpegTranscode(boolean audioNeedFFmpegTranscode) {
        this.audioNeedFFmpegTranscode = audioNeedFFmpegTranscode;
    }

    public void setAudioNeedMediaCodecTranscode(boolean audioNeedMediaCodecTranscode) {
        this.audioNeedMediaCodecTranscode = audioNeedMediaCodecTranscode;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("{audioInfoList:[");
        // Entries are separated by a comma and a blank line, for example
        // "audioInfo:A,\n\naudioInfo:B". A null or empty list produces only the brackets.
        if (audioInfoList != null && audioInfoList.size() > 0) {
            for (int i = 0; i < audioInfoList.size(); i++) {
                stringBuilder.append(String.format(Locale.getDefault(), "audioInfo:%s", audioInfoList.get(i).toString()));
                if (i != audioInfoList.size() - 1) {
                    stringBuilder.append(",\n\n");
                }
            }
        }
        stringBuilder.append("\n]}");
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a marker for null, which createTypedArrayList reads back as null.
        dest.writeTypedList(audioInfoList);
        dest.writeByte((byte) (audioNeedMediaCodecTranscode ? 1 : 0));
        dest.writeByte((byte) (audioNeedFFmpegTranscode ? 1 : 0));
    }
}
