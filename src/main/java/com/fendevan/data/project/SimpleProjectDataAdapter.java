/*
 * Concrete adapter for types that need only the annotation-driven field handling; both extra hooks
 * are empty, so ProjectData fields marked extra are never read or written.
 */
package com.fendevan.data.project;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public class SimpleProjectDataAdapter<T> extends ProjectDataAdapter<T> {

    @Override
    protected void deserializeExtra(@NonNull T t, @NonNull JsonObject jsonObject) {
        // do nothing
    }

    @Override
    protected void serializeExtra(@NonNull T t, @NonNull JsonObject jsonObject) {
        // do nothing
    }
}
