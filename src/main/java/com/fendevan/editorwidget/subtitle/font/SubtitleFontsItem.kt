/*
 * Adapts a Font for the subtitle font list and detail sheet. Null-safe accessors fall back to 0.0
 * or empty text, and the search and family-name helpers read the font's name fields. The item
 * round-trips through a Parcel together with its nested family items. writeToParcel and
 * createFromParcel must keep the same order: font, category, child count, then each child written
 * the same way.
 */
package com.fendevan.editorwidget.subtitle.font

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontManager

/**
 * Wraps a Font; a non-empty familyItems makes this item stand for a whole family.
 * A category of -1 means none was given.
 */
class SubtitleFontsItem(
    val font: Font,
    val category: Int = -1,
    val familyItems: MutableList<SubtitleFontsItem> = arrayListOf()
) : Parcelable {

    /**
     * A missing price counts as 0.0, which the detail dialog shows as free.
     */
    val price: Double
        get() = font.price ?: 0.0

    /**
     * Prefers the elegant name, then the PostScript name, then an empty string.
     */
    val displayName: String
        get() = font.elegantName ?: postScriptName2

    val postScriptName2: String
        get() = font.postScriptName ?: ""

    val filePath: String
        get() = font.filePath ?: ""

    fun isImportLocal(): Boolean {
        return font.isImportLocalType()
    }

    /**
     * Takes the text before the first hyphen of displayName, or else the text before the first
     * space; e.g. "Roboto-Bold" gives "Roboto" and "Open Sans" gives "Open". If the leading
     * segment is empty, as in "-Bold", or the name has neither separator, it falls back to
     * font.family and then to displayName itself.
     */
    fun resolveFontFamily(): String {
        return try {
            val name = displayName
            val segments = name.split("-")
            if (segments.size >= 2) {
                segments[0].ifEmpty { font.family ?: displayName }
            } else {
                val politeSegments = name.split(" ")
                if (politeSegments.size >= 2) {
                    politeSegments[0].ifEmpty { font.family ?: displayName }
                } else {
                    font.family ?: displayName
                }
            }
        } catch (e: Exception) {
            font.family ?: displayName
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(font, flags)
        parcel.writeInt(category)
        // The child count is written before the children so createFromParcel knows how many
        // recursive reads to make.
        parcel.writeInt(familyItems.size)
        familyItems.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Case-insensitive substring match over the elegant name, family, style and PostScript name,
     * in that order. Null fields are skipped, so a font with all four null never matches, while an
     * empty key matches any non-null field.
     */
    fun matchesSearchKey(searchKey: String): Boolean {
        if (font.elegantName?.contains(searchKey, true) == true) {
            return true
        }
        if (font.family?.contains(searchKey, true) == true) {
            return true
        }
        if (font.style?.contains(searchKey, true) == true) {
            return true
        }
        if (font.postScriptName?.contains(searchKey, true) == true) {
            return true
        }
        return false
    }

    companion object CREATOR : Parcelable.Creator<SubtitleFontsItem> {
        fun fromFontName(fontName: String): SubtitleFontsItem {
            // Looks the font up by name through the FontManager singleton; the item gets category
            // -1 and no family items.
            return SubtitleFontsItem(FontManager.getInstance().getFontOrDefault(fontName))
        }

        override fun createFromParcel(parcel: Parcel): SubtitleFontsItem {
            return SubtitleFontsItem(
                parcel.readParcelable<Font>(SubtitleFontsItem::class.java.classLoader)!!,
                parcel.readInt(),
                arrayListOf<SubtitleFontsItem>().also { list ->
                    repeat(parcel.readInt()) {
                        // Each child is read with the same layout, so nested family items of any
                        // depth round-trip.
                        list.add(CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SubtitleFontsItem?> {
            return arrayOfNulls(size)
        }
    }


}
