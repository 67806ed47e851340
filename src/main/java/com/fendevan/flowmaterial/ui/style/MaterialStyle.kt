/*
 * Holds one named style series: font names for head, subhead and content text, a list of hex
 * colors with a main color, and three optional font attributes. It travels between Android
 * components through a Parcel. The secondary constructor reads the fields in the same order that
 * writeToParcel writes them. CREATOR rebuilds instances through that constructor.
 */
package com.fendevan.flowmaterial.ui.style

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute

data class MaterialStyle(
    /**
     * 当前系列的名称
     */
    val name: String = "",
    /**
     * 当前样式包含的头字体名称
     */
    val headFontName: String = "",
    /**
     * 当前样式包含的子头字体名称
     */
    val subheadFontName: String = "",
    /**
     * 当前样式包含的内容字体名称
     */
    val contentFontName: String = "",
    /**
     * 当前系列的颜色
     */
    val hexColors: List<String> = emptyList(),
    /**
     * 当前系列的主颜色
     */
    val mainHexColor: String = "",
    /**
     * 当前系列的头字体属性
     */
    val headFontAttribute: SubTitleFontAttribute? = null,
    /**
     * 当前系列的子头字体属性
     */
    val subheadFontAttribute: SubTitleFontAttribute? = null,
    /**
     * 当前系列的内容字体属性
     */
    val contentFontAttribute: SubTitleFontAttribute? = null,
) : Parcelable {
    /**
     * The !! calls throw a NullPointerException if any string or the color list comes back null.
     * The three font attributes may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readParcelable(MaterialStyle::class.java.classLoader),
        parcel.readParcelable(MaterialStyle::class.java.classLoader),
        parcel.readParcelable(MaterialStyle::class.java.classLoader)
    ){
    }

    /**
     * Changing the order here or adding a field needs the same change in the Parcel constructor,
     * or values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(headFontName)
        parcel.writeString(subheadFontName)
        parcel.writeString(contentFontName)
        parcel.writeStringList(hexColors)
        parcel.writeString(mainHexColor)
        parcel.writeParcelable(headFontAttribute, flags)
        parcel.writeParcelable(subheadFontAttribute, flags)
        parcel.writeParcelable(contentFontAttribute, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaterialStyle> {
        override fun createFromParcel(parcel: Parcel): MaterialStyle {
            return MaterialStyle(parcel)
        }

        override fun newArray(size: Int): Array<MaterialStyle?> {
            return arrayOfNulls(size)
        }
    }
}
