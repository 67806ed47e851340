/*
 * Immutable value holder for one picture option. equals compares all four fields, and hashCode
 * mixes the same fields with multiplier 31, so equal instances hash alike.
 */
package com.fendevan.ai.ui.widget

class PictureInfo(
    val valueTitle: String,
    val url: String,
    val value: Any,
    val outputFileFormat:String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PictureInfo) return false

            if (valueTitle != other.valueTitle) return false
            if (url != other.url) return false
            // value is typed Any, so this check relies on that object's own equals.
            if (value != other.value) return false
            if (outputFileFormat != other.outputFileFormat) return false

            return true
        }

        override fun hashCode(): Int {
            var result = valueTitle.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + value.hashCode()
            result = 31 * result + outputFileFormat.hashCode()
            return result
        }

        override fun toString(): String {
            return "FrvPictureInfo(valueTitle=$valueTitle, url=$url, value=$value, outputFileFormat=$outputFileFormat)"
        }


    }
