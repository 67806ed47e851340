/*
 * Rebuilds an effect slice's EffectInfo by looking up its stored uniqueKey in EffectRepository,
 * and on writing stores that key from the attached EffectInfo. DraftAdapter later drops slices
 * whose effect is still null.
 */
package com.fendevan.data.project;

import androidx.annotation.NonNull;

import com.fendevan.data.bean.EffectInfo;
import com.fendevan.data.bean.EffectSlice;
import com.google.gson.JsonObject;

import app.media2.EffectRepository;

import app.core.MediaApplication;

public class EffectSliceAdapter extends ProjectDataAdapter<EffectSlice> {
    private static final String SERIALIZED_NAME_UNIQUE_KEY = "uniqueKey";

    @Override
    protected void deserializeExtra(@NonNull EffectSlice effectSlice, @NonNull JsonObject json) {
        String uniqueKey = json.get(SERIALIZED_NAME_UNIQUE_KEY).getAsString();
        EffectInfo effectInfo = EffectRepository.INSTANCE.getEffectInfo(MediaApplication.getInstance2(), uniqueKey);
        // When the key is not found, the slice keeps whatever EffectInfo it already had.
        if (effectInfo != null) {
            effectSlice.setEffectInfo(effectInfo);
        }
    }

    @Override
    protected void serializeExtra(@NonNull EffectSlice effectSlice, @NonNull JsonObject json) {
        EffectInfo effectInfo = effectSlice.getEffectInfo();
        // No key is written for a slice without an effect.
        if (effectInfo != null) {
            json.addProperty(SERIALIZED_NAME_UNIQUE_KEY, effectInfo.getUniqueKey());
        }
    }
}
