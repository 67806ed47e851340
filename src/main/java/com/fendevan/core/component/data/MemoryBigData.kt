/*
 * Parcelable handle that carries only a tag across intents while the value itself stays in
 * BigDataCache. The factory stores the value under a random UUID tag. The receiver rebuilds the
 * handle from the tag and calls load with a Type to read the value back from memory or disk.
 */
package com.fendevan.core.component.data

import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Type
import java.util.UUID

class MemoryBigData<T : Any>(val tag: String) : BigData<T>(tag) {

    /**
     * This T shadows the class parameter, so the result type comes from the call site, not from
     * the handle.
     */
    fun <T> load(type: Type): T {
        return BigDataCache.get(tag, type)
    }

    fun store(t: T) {
        BigDataCache.set(tag, t)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
    }

    companion object Factory {

        @JvmField
        val CREATOR: Parcelable.Creator<MemoryBigData<*>> = ParcelCreator()

        fun <T : Any> wrap(value: T): MemoryBigData<T> {
            return createWithTag(value = value)
        }

        /**
         * Passing a tag that is already in use replaces the value stored under it in both caches.
         */
        fun <T : Any> createWithTag(tag: String = UUID.randomUUID().toString(), value: T): MemoryBigData<T> {
            return MemoryBigData<T>(tag).also { it.store(value) }
        }
    }

    class ParcelCreator : Parcelable.Creator<MemoryBigData<*>> {

        override fun createFromParcel(parcel: Parcel): MemoryBigData<*> {
            // The type argument is lost in the parcel, and callers supply it again through load.
            return MemoryBigData<Nothing>(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MemoryBigData<*>?> {
            return arrayOfNulls(size)
        }
    }
}
