/*
 * Pairs one saved text style with its storage metadata and a view type for the multi-type grid
 * adapter, and parcels both together. Type 0 marks the add tile and type 1 a saved style.
 * fromTextAttribute builds a type 1 item from a LabelStyled. Callers fill recordId and timestamps
 * afterwards, as RecentTextStylesFrameLayout does after a database insert.
 */
package com.fendevan.editorwidget.subtitle.textstyle.recent;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendevan.videogenerator.subtitle.LabelStyled;

public class RecentTextStyleItem implements Parcelable, MultiItemEntity {

    public long recordId;
    public int index;
    public long createdTime;
    public long updatedTime;
    public long syncTime;
    public int sortWeight;

    public RecentTextStyleBean style;

    /**
     * Item view type, used by RecentTextStylesAdapter
     */
    private final int itemType;

    /**
     * Defaults to type 1, which RecentTextStylesAdapter maps to the saved-style tile layout.
     */
    public RecentTextStyleItem() {
        this.itemType = 1;
    }

    /**
     * Pass 0 here for the add tile. Any type other than 0 or 1 has no layout registered in
     * RecentTextStylesAdapter.
     */
    public RecentTextStyleItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Mirrors writeToParcel: six metadata values, then the nested style, then itemType last.
     * Because itemType is final, it can only be set in a constructor.
     */
    protected RecentTextStyleItem(Parcel in) {
        recordId = in.readLong();
        index = in.readInt();
        createdTime = in.readLong();
        updatedTime = in.readLong();
        syncTime = in.readLong();
        sortWeight = in.readInt();
        // If style was null when written, writeParcelable wrote a null marker, and this read gives
        // null back.
        style = in.readParcelable(RecentTextStyleBean.class.getClassLoader());
        itemType = in.readInt();
    }

    public static final Creator<RecentTextStyleItem> CREATOR = new Creator<RecentTextStyleItem>() {
        @Override
        public RecentTextStyleItem createFromParcel(Parcel in) {
            return new RecentTextStyleItem(in);
        }

        @Override
        public RecentTextStyleItem[] newArray(int size) {
            return new RecentTextStyleItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Copies ten style values from the LabelStyled into a new bean. Every field not copied here
     * keeps its Java default (0 or null), including recordId and the timestamps.
     */
    public static RecentTextStyleItem fromTextAttribute(LabelStyled styled) {
        RecentTextStyleItem result = new RecentTextStyleItem();

        RecentTextStyleBean styleBean = new RecentTextStyleBean();
        styleBean.textColor = styled.getTextColor();
        styleBean.fontSize = styled.getFontSize();
        styleBean.fontName = styled.getFontName();
        styleBean.labelColor = styled.getLabelColor();
        styleBean.labelCornerFraction = styled.getLabelCornerFraction();
        styleBean.opacity = styled.getOpacity();
        styleBean.textShadowColor = styled.getTextShadowColor();
        styleBean.textShadowRadius = styled.getTextShadowRadius();
        styleBean.textStrokeColor = styled.getTextStrokeColor();
        styleBean.textStrokeWidthFraction = styled.getTextStrokeWidthFraction();

        result.style = styleBean;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId);
        dest.writeInt(index);
        dest.writeLong(createdTime);
        dest.writeLong(updatedTime);
        dest.writeLong(syncTime);
        dest.writeInt(sortWeight);
        // Passing flags through lets the nested style follow the same write rules as this item.
        dest.writeParcelable(style, flags);
        dest.writeInt(itemType);
    }
}
