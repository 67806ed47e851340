/*
 * Holds the look of one saved text style (font, colours, size, stroke, shadow, label box and
 * opacity) and flattens it to and from an Android Parcel. The Parcel constructor and writeToParcel
 * handle the eleven fields in one matching order, so a style can be nested inside
 * RecentTextStyleItem and rebuilt through CREATOR.
 */
package com.fendevan.editorwidget.subtitle.textstyle.recent;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentTextStyleBean implements Parcelable {

    public String fontName;
    public int textColor;
    public float fontSize;

    public int textStrokeColor;
    public float textStrokeWidthFraction;

    public int textShadowColor;
    public float textShadowRadius;

    public int labelColor;
    /**
     * RecentTextStyleItemView sets the label corner radius to this fraction times half the label's
     * shorter side.
     */
    public float labelCornerFraction;

    /**
     * This multiplier scales the alpha of each colour when the preview is drawn, so 1 keeps each
     * colour's own alpha and 0.5 halves it.
     */
    public float opacity;

    public float labelPaddingFraction;

    public RecentTextStyleBean() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If either side is
     * reordered, or a field is added to only one side, every later value shifts.
     */
    protected RecentTextStyleBean(Parcel in) {
        fontName = in.readString();
        textColor = in.readInt();
        fontSize = in.readFloat();
        textStrokeColor = in.readInt();
        textStrokeWidthFraction = in.readFloat();
        textShadowColor = in.readInt();
        textShadowRadius = in.readFloat();
        labelColor = in.readInt();
        labelCornerFraction = in.readFloat();
        opacity = in.readFloat();
        labelPaddingFraction = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fontName);
        dest.writeInt(textColor);
        dest.writeFloat(fontSize);
        dest.writeInt(textStrokeColor);
        dest.writeFloat(textStrokeWidthFraction);
        dest.writeInt(textShadowColor);
        dest.writeFloat(textShadowRadius);
        dest.writeInt(labelColor);
        dest.writeFloat(labelCornerFraction);
        dest.writeFloat(opacity);
        dest.writeFloat(labelPaddingFraction);
    }

    /**
     * RecentTextStyleItem's Parcel constructor uses this through readParcelable to rebuild the
     * nested style.
     */
    public static final Creator<RecentTextStyleBean> CREATOR = new Creator<RecentTextStyleBean>() {
        @Override
        public RecentTextStyleBean createFromParcel(Parcel in) {
            return new RecentTextStyleBean(in);
        }

        @Override
        public RecentTextStyleBean[] newArray(int size) {
            return new RecentTextStyleBean[size];
        }
    };
}
