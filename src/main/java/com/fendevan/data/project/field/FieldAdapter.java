/*
 * Contract for reading one field of an instance from a Gson element and writing it into a
 * JsonObject under a given name, with an optional format version.
 */
package com.fendevan.data.project.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class FieldAdapter<T> {

    public abstract void deserialize(@NonNull T instance, @NonNull JsonElement element, @Nullable String version);

    public abstract void serialize(@NonNull T instance, @NonNull JsonObject obj, @NonNull String name, @Nullable String version);
}
