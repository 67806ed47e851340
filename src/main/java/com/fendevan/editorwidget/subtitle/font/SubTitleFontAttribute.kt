/*
 * Carries subtitle font and text-layout settings and moves them across Android Parcels.
 * writeToParcel writes the fields in a fixed order: spacing and size numbers, the style-set count
 * followed by each style string, the font name and path, then each flag as an int. The creator
 * reads them back in exactly that order, so any field added or moved must change both sides
 * together.
 */
package com.fendevan.editorwidget.subtitle.font

import android.os.Parcel
import android.os.Parcelable
import app.media.CaseConstants
import java.util.LinkedHashSet

data class SubTitleFontAttribute(
    var fontSize: Float = 24f,
    var fontTextType: Int = 1,
    val lineSpacing: Float = 1f,
    val letterSpacing: Float = 0f,
    val paragraphSpacing: Float = 1f,
    val textCase: Int = CaseConstants.originalCaseOrdinal,
    val textStyleSet: Set<String> = linkedSetOf(),
    val fontName: String = "",
    val fontPath: String = "",
    val isBold: Boolean = false,
    val isBoldEnable: Boolean = false,
    val isItalic: Boolean = false,
    val isItalicEnable: Boolean = false,
    val isBoldItalic: Boolean = false,
    val isUnderLine: Boolean = false,
    val isVertical: Boolean = false,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(fontSize)
        out.writeInt(fontTextType)
        out.writeFloat(lineSpacing)
        out.writeFloat(letterSpacing)
        out.writeFloat(paragraphSpacing)
        out.writeInt(textCase)
        // The count goes first so the reader knows how many strings follow; they are written in
        // the set's iteration order.
        out.writeInt(textStyleSet.size)
        for (e in textStyleSet) {
            out.writeString(e)
        }
        out.writeString(fontName)
        out.writeString(fontPath)
        // Each flag becomes 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isBold) 1 else 0)
        out.writeInt(if (isBoldEnable) 1 else 0)
        out.writeInt(if (isItalic) 1 else 0)
        out.writeInt(if (isItalicEnable) 1 else 0)
        out.writeInt(if (isBoldItalic) 1 else 0)
        out.writeInt(if (isUnderLine) 1 else 0)
        out.writeInt(if (isVertical) 1 else 0)
    }

    /**
     * Zero declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is how Parcel finds the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubTitleFontAttribute> =
            SubTitleFontAttributeCreator()
    }

    class SubTitleFontAttributeCreator: Parcelable.Creator<SubTitleFontAttribute> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): SubTitleFontAttribute {
            val fontSize = `in`.readFloat()
            val fontTextType = `in`.readInt()
            val lineSpacing = `in`.readFloat()
            val letterSpacing = `in`.readFloat()
            val paragraphSpacing = `in`.readFloat()
            val textCase = `in`.readInt()
            val size = `in`.readInt()
            // LinkedHashSet keeps the strings in the order they were written; size is only a
            // capacity hint.
            val set = LinkedHashSet<String?>(size)
            repeat(size) {
                // readString can return null, so the set is typed nullable here and cast to
                // Set<String> on return.
                set.add(`in`.readString())
            }
            // Arguments are evaluated in the order written, which must match the parcel layout.
            return SubTitleFontAttribute(
                fontSize = fontSize,
                fontTextType = fontTextType,
                lineSpacing = lineSpacing,
                letterSpacing = letterSpacing,
                fontName = `in`.readString()!!,
                fontPath = `in`.readString()!!,
                isBold = `in`.readInt() != 0,
                isBoldEnable = `in`.readInt() != 0,
                isItalic = `in`.readInt() != 0,
                isItalicEnable = `in`.readInt() != 0,
                isBoldItalic = `in`.readInt() != 0,
                isUnderLine = `in`.readInt() != 0,
                isVertical = `in`.readInt() != 0,
                textStyleSet = set as Set<String>,
                textCase = textCase,
                paragraphSpacing = paragraphSpacing,
            )
        }

        /**
         * Returns a null-filled array of the requested length.
         */
        override fun newArray(size: Int): Array<SubTitleFontAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
