/*
 * Holds ten values: title, duration, generate and modify times, a privacy flag, zone, price, meta,
 * size and version. SerializedName gives the snake_case JSON keys of the three camelCase fields.
 * No field has a default, so every value must be supplied at construction. equals, hashCode and
 * toString are written by hand over all ten properties in declaration order.
 */
package com.fendevan.common.model.cloud

import com.google.gson.annotations.SerializedName

data class CreateProjectParams constructor(

        val title: String,
        val duration: Long,
        @SerializedName("generate_time")
        val generateTime: Long,
        @SerializedName("modifier_time")
        val modifierTime: Long,
        @SerializedName("is_private")
        val isPrivate: Boolean,
        val zone: String,
        val price: Int,
        val meta: String,
        val size: Long,
        val version: Int

) {

    /**
     * Two instances are equal only when all ten values match; a difference in any single field,
     * such as version, makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateProjectParams) return false

        if (title != other.title) return false
        if (duration != other.duration) return false
        if (generateTime != other.generateTime) return false
        if (modifierTime != other.modifierTime) return false
        if (isPrivate != other.isPrivate) return false
        if (zone != other.zone) return false
        if (price != other.price) return false
        if (meta != other.meta) return false
        if (size != other.size) return false
        if (version != other.version) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next property's hash, so order
     * matters. Swapping two steps changes the hashes while equality stays the same.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + generateTime.hashCode()
        result = 31 * result + modifierTime.hashCode()
        // The flag adds 1 when true and 0 when false, so it is the only step that does not call
        // hashCode.
        result = 31 * result + (if (isPrivate) 1 else 0)
        result = 31 * result + zone.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + meta.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateProjectParams(title=$title, duration=$duration, generateTime=$generateTime, modifierTime=$modifierTime, isPrivate=$isPrivate, zone=$zone, price=$price, meta=$meta, size=$size, version=$version)"
    }
}
