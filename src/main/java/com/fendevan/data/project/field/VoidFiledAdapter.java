package com.fendevan.data.project.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * For those fields that has no value, do not write or read
 */
public class VoidFiledAdapter extends FieldAdapter<Void> {

    /**
     * Void has no instances, so instance is null here despite the annotation. Both methods leave
     * the JSON and the target untouched.
     */
    @Override
    public void deserialize(@NonNull Void instance, @NonNull JsonElement element, @Nullable String version) {
        //do nothing
    }

    @Override
    public void serialize(@NonNull Void instance, @NonNull JsonObject obj, @NonNull String name, @Nullable String version) {
        //do nothing
    }
}
