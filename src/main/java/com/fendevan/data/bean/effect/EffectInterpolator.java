/*
 * Groups a list of EffectInterpolatorItem segments under an integer id; EffectInterpolatorManager
 * lookups in the other effect types return this type. The id and the list travel through a Parcel
 * together.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EffectInterpolator implements Parcelable {
    private int id;
    /**
     * May be null; the list is stored by reference, so changes made through getItems, or to the
     * list passed to setItems, show up here.
     */
    private List<EffectInterpolatorItem> items;

    public EffectInterpolator() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<EffectInterpolatorItem> getItems() {
        return items;
    }

    public void setItems(List<EffectInterpolatorItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeTypedList(this.items);
    }

    protected EffectInterpolator(Parcel in) {
        this.id = in.readInt();
        // A list that is present comes back as a new ArrayList built with the item CREATOR.
        this.items = in.createTypedArrayList(EffectInterpolatorItem.CREATOR);
    }

    public static final Parcelable.Creator<EffectInterpolator> CREATOR = new Parcelable.Creator<EffectInterpolator>() {
        @Override
        public EffectInterpolator createFromParcel(Parcel source) {
            return new EffectInterpolator(source);
        }

        @Override
        public EffectInterpolator[] newArray(int size) {
            return new EffectInterpolator[size];
        }
    };
}
