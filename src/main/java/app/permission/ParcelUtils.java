/*
 * Copies Parcelable objects by writing them into a Parcel taken from Parcel.obtain and reading
 * them back. Bundle and Intent sizes are measured the same way, by marshalling. The list copiers
 * call copyParcelable once per element. The Safe variant turns a failure into a shallow copy of
 * the list, and the OrNull variant turns it into null. The throwing versions pass exceptions to
 * the caller. Each Parcel goes back through recycle once its data has been read.
 */
package app.permission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * description:用于Parcel和transient相关的操作
 */
public class ParcelUtils {

    /**
     * 创建一个Parcelable的副本<br>
     * 原来的transient将失效
     *
     * @param parcelable parcelable
     * @param <T>        泛型
     * @return 副本 or null
     */
    public static <T extends Parcelable> T copyParcelable(@NonNull T parcelable) throws Exception {
        // Despite @NonNull, a null argument returns null. Because of this, copyParcelableList
        // keeps null elements as null.
        if (parcelable == null) {
            return null;
        }
        Parcel parcel = null;
        T copy;
        try {
            parcel = Parcel.obtain();
            // writeParcelable records the class name together with the data. readParcelable can
            // then rebuild the same concrete type, using the object's own class loader.
            parcel.writeParcelable(parcelable, 0);
            // Rewinds to the start; without this, the read would begin after the data just
            // written.
            parcel.setDataPosition(0);
            copy = parcel.readParcelable(parcelable.getClass().getClassLoader());
        } finally {
            if (parcel != null) {
                // Runs in finally, so the Parcel is recycled even if writing or reading throws.
                parcel.recycle();
            }
        }
        return copy;
    }

    /**
     * 创建一个Parcelable list的副本
     *
     * @param list list
     * @param <T>  泛型
     * @return 副本，在null的情况下返回null
     */
    public static <T extends Parcelable> ArrayList<T> copyParcelableList(List<T> list) throws Exception {
        if (list == null) {
            return null;
        }
        ArrayList<T> l = new ArrayList<>();
        for (T t : list) {
            // The first element that fails aborts the whole copy and the exception reaches the
            // caller.
            l.add(copyParcelable(t));
        }
        return l;
    }

    /**
     * 安全地copy一个list，如果copy失败，会返回原来的list（浅复制）
     *
     * @param list list
     * @param <T>  泛型
     * @return 副本，在null的情况下返回新的空list
     */
    public static <T extends Parcelable> ArrayList<T> copyParcelableListSafe(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        ArrayList<T> l = new ArrayList<>();
        try {
            for (T t : list) {
                l.add(copyParcelable(t));
            }
        } catch (Exception e) {
            // On any failure, the partly filled copy is dropped and replaced by a new list that
            // holds the original elements.
            l = new ArrayList<>(list);
        }
        return l;
    }

    /**
     * 创建一个Parcelable的副本<br>
     * 原来的transient将失效
     *
     * @param parcelable parcelable
     * @param <T>        泛型
     * @return 副本 or null
     */
    @Nullable
    public static <T extends Parcelable> T copyParcelableOrNull(T parcelable) {
        if (parcelable == null) {
            return null;
        }
        try {
            return copyParcelable(parcelable);
        } catch (Exception e) {
            // The error is only logged, so callers see null for both null input and a failed copy.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算 bundle 字节大小
     */
    public static int bundleSize(Bundle bundle){
        if (bundle == null) return 0;
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel,0);
        // dataSize after writing is the number of bytes the Bundle takes when marshalled.
        int size = parcel.dataSize();
        parcel.recycle();
        return size;
    }

    /**
     * 计算 intent 字节大小
     */
    public static int intentSize(Intent intent){
        if (intent == null) return 0;
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel,0);
        int size = parcel.dataSize();
        parcel.recycle();
        return size;
    }

}
