/*
 * Stores figures about one generated video: slice, audio and filter counts, the largest source
 * width and height, duration, output width and height, a software-encode flag and a generation
 * time. The values are set through setters after the no-argument constructor, or rebuilt from a
 * Parcel through CREATOR. writeToParcel and the Parcel constructor must use the same field order
 * and types, or every value after the first mismatch is misread. toString joins the values into
 * one line for logs.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GenerateVideoInfo implements Parcelable {
    private int videoSliceNumber;
    private long audioNumber;
    private int filterNumber;
    private int srcMaxWidth;
    private int srcMaxHeight;
    private long duration;
    private boolean isSWEncode;
    private int width;
    private int height;
    private long generateTime;

    public int getVideoSliceNumber() {
        return videoSliceNumber;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, long, int, int, int, long,
     * int, int, long, then one byte. isSWEncode comes last here even though it is declared
     * earlier, so a new field must be added at the same point in both methods.
     */
    protected GenerateVideoInfo(Parcel in) {
        videoSliceNumber = in.readInt();
        audioNumber = in.readLong();
        filterNumber = in.readInt();
        srcMaxWidth = in.readInt();
        srcMaxHeight = in.readInt();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        generateTime = in.readLong();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isSWEncode = in.readByte() != 0;
    }

    /**
     * Parcel-based APIs use this creator to rebuild instances; newArray only allocates an array
     * whose slots are null.
     */
    public static final Creator<GenerateVideoInfo> CREATOR = new Creator<GenerateVideoInfo>() {
        @Override
        public GenerateVideoInfo createFromParcel(Parcel in) {
            return new GenerateVideoInfo(in);
        }

        @Override
        public GenerateVideoInfo[] newArray(int size) {
            return new GenerateVideoInfo[size];
        }
    };


    public long getAudioNumber() {
        return audioNumber;
    }

    public int getFilterNumber() {
        return filterNumber;
    }

    public int getSrcMaxWidth() {
        return srcMaxWidth;
    }

    public int getSrcMaxHeight() {
        return srcMaxHeight;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isSWEncode() {
        return isSWEncode;
    }

    public void setVideoSliceNumber(int videoSliceNumber) {
        this.videoSliceNumber = videoSliceNumber;
    }

    /**
     * Although the setter has a different name, it fills audioNumber, which getAudioNumber
     * returns.
     */
    public void setAudioTrackNumber(long audioTrackNumber) {
        this.audioNumber = audioTrackNumber;
    }

    public void setFilterNumber(int filterNumber) {
        this.filterNumber = filterNumber;
    }

    public void setSrcMaxWidth(int srcMaxWidth) {
        this.srcMaxWidth = srcMaxWidth;
    }

    public void setSrcMaxHeight(int srcMaxHeight) {
        this.srcMaxHeight = srcMaxHeight;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void setSWEncode(boolean isSWEncode) {
        this.isSWEncode = isSWEncode;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    /**
     * Stores the value as given without conversion, and getGenerateTime returns it unchanged.
     */
    public void setGenerateTimeMs(long generateTimeMs) {
        this.generateTime = generateTimeMs;
    }

    public GenerateVideoInfo() {
    }

    @Override
    public String toString() {
        // Concatenates the field values into a single line for log output.
        String string = "{"
                + ",audioNumber:" + audioNumber
                + ",filterNumber:" + filterNumber
                + ",srcMaxWidth:" + srcMaxWidth
                + ",srcMaxHeight:" + srcMaxHeight
                + ",duration:" + duration
                + ",isSWEncode=" + isSWEncode
                + ",width:" + width
                + ",height:" + height
                + ",generateTime:" + generateTime
                + "}";
        return string;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout that the Parcel constructor reads back, with the boolean
        // last as a single byte of 1 or 0.
        dest.writeInt(videoSliceNumber);
        dest.writeLong(audioNumber);
        dest.writeInt(filterNumber);
        dest.writeInt(srcMaxWidth);
        dest.writeInt(srcMaxHeight);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(generateTime);
        dest.writeByte((byte) (isSWEncode ? 1 : 0));
    }
}
