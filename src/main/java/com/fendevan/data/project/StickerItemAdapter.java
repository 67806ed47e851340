/*
 * Deserializes sticker items through the annotation-driven base after tagging a nested video slice
 * object with a boolean property, so the code that converts that object can tell it sits inside a
 * sticker. Both extra hooks are empty.
 */
package com.fendevan.data.project;

import androidx.annotation.NonNull;

import com.fendevan.data.bean.StickerItem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StickerItemAdapter extends ProjectDataAdapter<StickerItem> {
    @Override
    public StickerItem deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = (JsonObject) jsonElement;
        // 贴纸中的视频片段
        JsonElement videoSliceJE = jsonObject.get("stickerDalnoRel");
        // The tag is added to the input JSON tree itself, so it stays there after the call. A
        // non-object value fails the cast outside the base try and surfaces as ClassCastException.
        if (videoSliceJE != null) {
            // add a flag: custom_property_name_is_sticker_item_video_slice
            JsonObject videoSliceJO = (JsonObject) videoSliceJE;
            videoSliceJO.addProperty("custom_property_name_is_sticker_item_video_slice", true);
        }
        return super.deserialize(jsonElement, type, context);
    }


    @Override
    protected void deserializeExtra(@NonNull StickerItem stickerItem, @NonNull JsonObject jsonObject) {
        // do nothing
    }

    @Override
    protected void serializeExtra(@NonNull StickerItem stickerItem, @NonNull JsonObject jsonObject) {
        // do nothing
    }
}
